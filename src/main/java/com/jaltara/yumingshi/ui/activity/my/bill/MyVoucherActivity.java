/*
 * Shows the voucher screen: a segmented tab bar above a ViewPager holding one VoucherFragment per
 * entry in mTitles, plus a notice panel whose body text is fetched asynchronously. initData needs
 * the bound views to be set already. It sets the title, starts the resource request and builds the
 * fragments in title order. It then links tab and pager in both directions, so selecting either
 * one moves the other.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.fragment.VoucherFragment;
import com.jaltara.yumingshi.ui.adapter.MyPageAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;

import java.util.ArrayList;

public class MyVoucherActivity extends BaseActivity {

  @BindView(R.id.activity_my_voucher_tab)
  SegmentTabLayout mTab;
  @BindView(R.id.activity_my_voucher_view_page)
  ViewPager mViewPage;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_content)
  TextView tvContent;
  /**
   * Order matters: index i of this array is both tab i and page i, and each string is passed to
   * VoucherFragment.getInstance for its page.
   */
  private String[] mTitles = {"全部", "现金消费券", "商城券", "异业券", "油惠券"};
  private MyPageAdapter adapter;
  private ArrayList<Fragment> mFragments = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int initResource() {
    return R.layout.activity_my_voucher;
  }

  @Override
  public void initData() {
    CommonUtlis.setTitleBar(this, getString(R.string.my_voucher));
    tvTitle.setText("代金券使用须知");
    // Only the first element of the returned array is shown; the text arrives in the callback, so
    // the panel body stays empty until then.
    ResourceController.getInstance(mContext).getResource("代金券使用须知", new ResourceController
        .MResourceListener() {
      @Override
      public void getSuccess(String[] resource) {
        super.getSuccess(resource);
        tvContent.setText(resource[0]);
      }
    });
    // One fragment per title, added in the same order so that pager positions line up with tab
    // positions.
    for (int i = 0; i < mTitles.length; i++) {
      mFragments.add(VoucherFragment.getInstance(mTitles[i]));
    }
    adapter = new MyPageAdapter(getSupportFragmentManager(), mFragments);
    mViewPage.setAdapter(adapter);
    mTab.setTabData(mTitles);
    // Tapping a tab moves the pager; reselecting the current tab does nothing.
    mTab.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int i) {
        mViewPage.setCurrentItem(i);
      }

      @Override
      public void onTabReselect(int i) {

      }
    });
    // Swiping pages moves the tab highlight back, keeping the two controls in step.
    mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        mTab.setCurrentTab(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }
}
