/*
 * Shows two AfterServiceFragment pages in a NoScrollViewPager and lets a radio group choose
 * between them. initData registers the activity as the group's listener and then builds the pages.
 * onCheckedChanged turns the checked button's id into page index 0 or 1. initData reads the bound
 * rgAfterService and vpAfterServicePage, so it must run after the views are bound. The title bar's
 * back icon closes the activity.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.TabFragmentAdapter;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AfterServiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_after_service)
    RadioGroup rgAfterService;
    @BindView(R.id.vp_after_service_page)
    NoScrollViewPager vpAfterServicePage;
    /**
     * Set by initFragment to the page at index 0; the next field holds the page at index 1.
     */
    private AfterServiceFragment afterServiceFragment1;
    private AfterServiceFragment afterServiceFragment2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_after_service;
    }

    @Override
    public void initData() {
        rgAfterService.setOnCheckedChangeListener(this);
        initFragment();
    }

    private void initFragment() {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        // The array length decides how many pages are made. Each entry is both the tab title given
        // to the adapter and the "title" argument of its own fragment.
        String[] titles = {"申请售后", "申请记录"};
        for (int i = 0; i < titles.length; i++) {
            AfterServiceFragment titleFragment = new AfterServiceFragment();
            if (i == 0) {
                afterServiceFragment1 = titleFragment;
            } else {
                afterServiceFragment2 = titleFragment;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", titles[i]);
            titleFragment.setArguments(bundle);
            fragmentList.add(titleFragment);
        }
        TabFragmentAdapter mAdapter = new TabFragmentAdapter(fragmentList, titles, getSupportFragmentManager(), this);
        vpAfterServicePage.setAdapter(mAdapter);
        // With two pages, a limit of 2 keeps both fragments retained while switching, so neither
        // page is rebuilt.
        vpAfterServicePage.setOffscreenPageLimit(2);
        vpAfterServicePage.setCurrentItem(0);
    }

    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other id leaves the current page unchanged.
        switch (i) {
            case R.id.rb_after_service_type0:
                vpAfterServicePage.setCurrentItem(0);
                break;
            case R.id.rb_after_service_type1:
                vpAfterServicePage.setCurrentItem(1);
                break;
        }
    }
}
