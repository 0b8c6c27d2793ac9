/*
 * Titles the screen "更多服务" and adds a MySonFragment to R.id.container. The fragment gets
 * "showMore" set to false, plus the isFacilitator and grade values from the launching intent.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.os.Bundle;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

public class FragmentMoreActivity extends BaseActivity {

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "更多服务");
        MySonFragment mySonFragment = new MySonFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showMore", false);
        mySonFragment.setArguments(bundle);
        // Missing extras fall back to false for isFacilitator and to null for grade.
        mySonFragment.setGrade(getIntent().getBooleanExtra("isFacilitator", false), getIntent().getStringExtra("grade"));
        // commit only schedules the add, and the fragment attaches later, after the current
        // main-thread work.
        getSupportFragmentManager().beginTransaction().add(R.id.container, mySonFragment).commit();
    }

    @Override
    public int initResource() {
        return R.layout.activity_fragment_more;
    }
}
