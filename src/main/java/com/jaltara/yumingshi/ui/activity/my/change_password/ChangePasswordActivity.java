/*
 * Password-management screen with two pages, one for the login password and one for the pay
 * password, switched by a segmented tab bar over a ViewPager. initData fills the notice area from
 * ResourceController, creates the two fragments, and links tab bar and pager in both directions so
 * a tapped tab moves the pager and a swiped page highlights its tab. initResource supplies the
 * layout, and the back control finishes the activity.
 */
package com.jaltara.yumingshi.ui.activity.my.change_password;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.change_password.fragment.ChangeLoginPasswordFragment;
import com.jaltara.yumingshi.ui.activity.my.change_password.fragment.ChangePayPasswordFragment;
import com.jaltara.yumingshi.ui.adapter.MyPageAdapter;

import java.util.ArrayList;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.activity_change_password_tab)
    SegmentTabLayout mTab;
    @BindView(R.id.activity_change_password_view_page)
    ViewPager mViewPage;
    /**
     * Tab labels by position; their order must match the fragments added to mFragments in
     * initData.
     */
    private String[] mTitles = {"登录密码", "支付密码"};
    private MyPageAdapter adapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initData() {
        tvTitle.setText("密码管理须知");
        // The notice text arrives asynchronously through the listener; only the first element of
        // the returned array is shown, and tvContent keeps its layout text until then.
        ResourceController.getInstance(mContext).getResource("密码管理须知", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] imgUrls) {
                super.getSuccess(imgUrls);
                tvContent.setText(imgUrls[0]);
            }
        });
        // Index 0 is the login-password page and index 1 the pay-password page, matching the order
        // of mTitles.
        mFragments.add(new ChangeLoginPasswordFragment());
        mFragments.add(new ChangePayPasswordFragment());
        adapter = new MyPageAdapter(getSupportFragmentManager(), mFragments);
        mViewPage.setAdapter(adapter);
        mTab.setTabData(mTitles);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moves the pager to the tapped tab; reselecting the current tab does nothing.
                mViewPage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe back onto the tab bar so the two controls stay in step.
                mTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.activity_change_password_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int initResource() {
        return R.layout.activity_change_password;
    }
}
