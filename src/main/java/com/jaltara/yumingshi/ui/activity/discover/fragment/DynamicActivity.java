/*
 * Shows the friends feed screen. It sets the title bar, then adds a DynamicFragment in "all" mode
 * to the fragment container. The fragment is given the stored user id only when myUserId is
 * non-empty; otherwise it gets an empty string.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

public class DynamicActivity extends BaseActivity {
    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "朋友圈");
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "all");
        bundle.putString("onlyId", TextUtils.isEmpty(myUserId) ? "" : preferences.getString("SP_ONLYID", ""));
        dynamicFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, dynamicFragment).commit();
    }

    @Override
    public int initResource() {
        return R.layout.activity_dynamic;
    }
}
