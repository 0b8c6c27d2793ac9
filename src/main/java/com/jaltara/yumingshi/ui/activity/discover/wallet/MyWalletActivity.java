/*
 * Shows three balances taken from the launching Intent, builds three list pages under a sliding
 * tab bar, and opens the recharge or withdraw screens from buttons. The stored money1, money2 and
 * bountyCoin strings are what those buttons pass on. refreshView replaces them together with the
 * on-screen text, so any later click forwards the refreshed values.
 */
package com.jaltara.yumingshi.ui.activity.discover.wallet;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.fragment.WalletListFragment;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.activity_my_wallet_bounty_coin)
    TextView tvBountyCoin;
    @BindView(R.id.activity_my_wallet_tab)
    SlidingTabLayout mTab;
    @BindView(R.id.activity_my_wallet_view_page)
    NoScrollViewPager mViewPage;
    @BindView(R.id.activity_my_wallet_explain)
    TextView tvExplain;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;

    /**
     * Tab titles line up by position with the three fragments added in initData. setViewPager
     * receives both, so their order and count should match.
     */
    private String[] mTitles = {"多汇币", "娱乐币", "赏金币"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String bountyCoin;
    private String money1, money2;

    @Override
    public int initResource() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, MemoryVariableUtlis.accountName + "钱包");
        money1 = getIntent().getStringExtra("money1");
        money2 = getIntent().getStringExtra("money2");
        bountyCoin = getIntent().getStringExtra("bountyCoin");
        tvMoney1.setText(money1);
        tvMoney2.setText(money2);
        tvBountyCoin.setText(bountyCoin);

        // The first two pages share the "more" type and differ only by label; the third uses
        // "admire" with an empty label.
        mFragments.add(WalletListFragment.newInstance("more", "多汇币"));
        mFragments.add(WalletListFragment.newInstance("more", "娱乐币"));
        mFragments.add(WalletListFragment.newInstance("admire", ""));

        mTab.setViewPager(mViewPage, mTitles, this, mFragments);
    }

    /**
     * One handler serves three buttons and dispatches by view id; any other id does nothing.
     */
    @OnClick({R.id.btn_money1, R.id.btn_money2, R.id.activity_my_wallet_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The withdraw screen receives the current bountyCoin string, the explanation text as
            // its tip, and the bili ratio read from the first fragment, which it uses as a
            // divisor.
            case R.id.activity_my_wallet_withdraw:
                startActivity(new Intent(mContext, BountyWithdrawActivity.class)
                        .putExtra("bountyCoin", bountyCoin)
                        .putExtra("tip", tvExplain.getText().toString())
                        .putExtra("bili", ((WalletListFragment) mFragments.get(0)).getBili()));
                break;
            case R.id.btn_money1:
                startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", money1));
                break;
            // This path passes a fixed type label rather than a balance.
            case R.id.btn_money2:
                startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                break;
        }
    }

    /**
     * The parameters shadow the fields, so the fields are updated explicitly. The withdraw
     * button therefore passes the latest bountyCoin. tvExplain is set only here,
     * so its text at click time becomes the withdraw screen's tip.
     */
    public void refreshView(String money1, String money2, String bountyCoin, String withdrawal) {
        this.money1 = money1;
        this.money2 = money2;
        this.bountyCoin = bountyCoin;
        tvMoney1.setText(money1);
        tvMoney2.setText(money2);
        tvBountyCoin.setText(bountyCoin);
        tvExplain.setText(withdrawal);
    }
}
