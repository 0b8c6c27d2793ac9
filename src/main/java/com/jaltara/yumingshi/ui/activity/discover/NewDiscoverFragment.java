/*
 * Builds a screen of four child fragments under a sliding tab bar. onCreateView inflates the
 * layout and binds the tab bar and pager, then initView pairs each title in mTitles with the
 * fragment at the same index and hands both lists and the pager to the tab bar. The binding is
 * released in onDestroyView.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DiscoverTopImageBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.discover.adapter.NewDiscoverImageAdapter;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DiscoverFlashFragment;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DiscoverLifeFragment;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DiscoverRecommendFragment;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DiscoverVideoFragment;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewDiscoverFragment extends BaseFragment {
    private NewDiscoverImageAdapter adapter;
    @BindView(R.id.fragment_new_discover_tab)
    SlidingTabLayout mTab;
    @BindView(R.id.fragment_new_discover_view_page)
    NoScrollViewPager mViewPage;
    Unbinder unbinder;
    /**
     * Order must match the fragment order in initView, since titles and fragments are paired by
     * index.
     */
    private String[] mTitles = {"推荐", "小视频", "生活", "快讯"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<DiscoverTopImageBean> imageList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_discover, container, false);
        // Binding must come before initView, which uses mTab and mViewPage.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Cleared first because the list outlives the view and initView runs on every
        // onCreateView; without this a recreated view would get eight fragments.
        mFragments.clear();
        mFragments.add(new DiscoverRecommendFragment());
        mFragments.add(new DiscoverVideoFragment());
        mFragments.add(new DiscoverLifeFragment());
        mFragments.add(new DiscoverFlashFragment());
        mTab.setViewPager(mViewPage, mTitles, getActivity(), mFragments);
        mViewPage.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view is gone.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
