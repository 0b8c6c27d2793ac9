/*
 * Backs a ViewPager with a fixed list of fragments and gives a tab strip one title per page; the
 * context argument is accepted but not kept.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments with one title per page.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public TabFragmentAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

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
        // A null titles array or a position past its end gives a null title instead of an
        // exception; e.g. three fragments with two titles leave page 2 untitled.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
