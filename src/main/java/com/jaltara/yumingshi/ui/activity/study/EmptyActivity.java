/*
 * Shows a screen with no content except a title bar, whose text comes from the "title" string
 * passed in the launching intent.
 */
package com.jaltara.yumingshi.ui.activity.study;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

public class EmptyActivity extends BaseActivity {
    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,getIntent().getStringExtra("title"));
    }

    @Override
    public int initResource() {
        return R.layout.activity_empty;
    }
}
