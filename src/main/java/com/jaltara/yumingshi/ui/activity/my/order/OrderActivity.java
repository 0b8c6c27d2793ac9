/*
 * Builds the order screen from one OrderFragment per entry of TITLES. Each fragment gets its title
 * as the "title" argument, and the pages sit in a ViewPager whose tabs come from the TabLayout.
 * The "显示页面" extra picks the starting tab by matching a title exactly; a missing or unknown value
 * opens the first tab.
 */
package com.jaltara.yumingshi.ui.activity.my.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: one OrderFragment per order state. Extra "显示页面" names the tab to open.
 */
public class OrderActivity extends BaseActivity {

    /**
     * This order is both the pager order and the index searched for the starting page, so
     * reordering changes which tab a given extra selects.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @Override
    public int initResource() {
        return R.layout.activity_order;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的订单");
        final List<Fragment> fragments = new ArrayList<>();
        for (String title : TITLES) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            // OrderFragment sends its "title" as the list type.
            bundle.putString("title", title);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.vp_order);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The limit equals the page count, so all other pages stay offscreen and no page's view is
        // torn down while swiping between tabs.
        viewPager.setOffscreenPageLimit(TITLES.length);
        TabLayout tabLayout = findViewById(R.id.tl_order);
        tabLayout.setupWithViewPager(viewPager);
        // indexOf gives -1 for a null or unmatched extra. For example, "待发货" gives 2, while an
        // unknown title gives -1, which Math.max turns into 0.
        int page = Arrays.asList(TITLES).indexOf(getIntent().getStringExtra("显示页面"));
        viewPager.setCurrentItem(Math.max(page, 0));
    }
}
