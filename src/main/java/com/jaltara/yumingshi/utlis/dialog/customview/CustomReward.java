/*
 * Builds and shows a gift-reward dialog for an author, showing their portrait and name, the user's
 * balance, the exchange-rate tip and a four-column grid of gifts. The dialog view is built first.
 * initGift then fetches the gift list, balance and rate, and initAdapter binds that list to the
 * grid. Tapping a gift checks its cost against the balance. If the balance covers it and a payment
 * password is on record, the dialog closes and the gift id goes to the caller's RewardGiftInter;
 * otherwise the user is prompted. The close and recharge buttons are handled by this class's
 * onClick.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.RewardGiftBean;
import com.jaltara.yumingshi.server.controller.RewardGiftController;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.GridDivider;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.ArrayList;

public class CustomReward implements View.OnClickListener {
    private Context context;

    /**
     * The same list instance is given to the adapter, so the success callback refills it in place
     * rather than replacing it.
     */
    private ArrayList<RewardGiftBean> rewardGiftBeans;
    private BaseQuickAdapter adapter;

    private TextView tv_money, tv_tip;
    private RecyclerView rv_reward;

    private MDialog mDialog;
    private MDialogInterface.RewardGiftInter rewardGiftInter;
    private String giftId;
    private double myMoney, money;

    /**
     * positionOld is the currently selected grid position, -1 when nothing is selected yet; acount
     * multiplies a gift's price into the cost and stays 1 here.
     */
    private int positionOld = -1, acount = 1;

    public CustomReward() {

    }

    /**
     * Stores the context and callback first because the click handlers use them later; the view
     * setup inside custom also fills the tv_money, tv_tip and rv_reward fields used afterwards.
     */
    public void builder(Context context, final String portrait, final String name, MDialogInterface.RewardGiftInter rewardGiftInter) {
        this.context = context;
        this.rewardGiftInter = rewardGiftInter;
        mDialog = new MDialog(context);
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(false)
                .setWidth(0.9)
                .setCustomView(R.layout.dialog_son_reward, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ImageView iv_close = view.findViewById(R.id.iv_close),
                                iv_portrait = view.findViewById(R.id.iv_portrait);
                        TextView tv_author = view.findViewById(R.id.tv_author),
                                tv_recharge = view.findViewById(R.id.tv_recharge);
                        tv_money = view.findViewById(R.id.tv_money);
                        rv_reward = view.findViewById(R.id.rv_reward);
                        tv_tip = view.findViewById(R.id.tv_tip);
                        PictureUtlis.loadCircularImageViewHolder(context, portrait, R.mipmap.ic_default_round, iv_portrait);
                        tv_author.setText(name);
                        iv_close.setOnClickListener(CustomReward.this);
                        tv_recharge.setOnClickListener(CustomReward.this);
                        // initGift must run before initAdapter so that the adapter wraps the list
                        // returned by getList; the success callback calls adapter, so it depends
                        // on the adapter having been created by then.
                        initGift();
                        initAdapter();
                    }
                }).show();
    }

    private void initGift() {
        rewardGiftBeans = RewardGiftController.getInstance(context).getList(new RewardGiftController.RewardGiftListener() {

            @Override
            public void getSuccess(ArrayList<RewardGiftBean> list, String balance, String rate) {
                rewardGiftBeans.clear();
                rewardGiftBeans.addAll(list);
                adapter.notifyDataSetChanged();
                // Balance is shown prefixed by the account unit name and also parsed into myMoney,
                // which every later affordability check reads.
                tv_money.setText(MemoryVariableUtlis.accountName + balance);
                myMoney = ParseUtils.parseDouble(balance);
                // With rate "10" the tip reads "(10" + unit + "=1元人民币)".
                tv_tip.setText("(" + rate + MemoryVariableUtlis.accountName + "=1元人民币)");
            }

            @Override
            public void getFailure() {
                MToast.showToast("获取礼物列表失败!!!");
            }
        });
    }

    private void initAdapter() {
        // Each cell shows the gift image, name and price with the unit name; the highlighted
        // border appears only when isChoose is true, and clicks on cl_gift reach the child-click
        // listener below.
        adapter = new BaseQuickAdapter<RewardGiftBean, BaseViewHolder>(R.layout.item_reward_gift, rewardGiftBeans) {
            @Override
            protected void convert(BaseViewHolder holder, RewardGiftBean bean) {
                PictureUtlis.loadImageCenterInside(mContext, bean.getImage(), R.color.transparent, (ImageView) holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_author, bean.getName())
                        .setText(R.id.tv_money, bean.getMoney() + MemoryVariableUtlis.accountName)
                        .setBackgroundRes(R.id.cl_gift, bean.isChoose() ? R.drawable.bg_line1_01b65b : R.color.transparent)
                        .addOnClickListener(R.id.cl_gift);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                rewardGiftBeans.get(position).setChoose(true);
                rewardGiftBeans.get(position).setChoose(true);
                // Clears and redraws the previous selection only when it exists and differs, so
                // tapping the same gift twice just keeps it selected.
                if (positionOld != -1 && positionOld != position) {
                    rewardGiftBeans.get(positionOld).setChoose(false);
                    CustomReward.this.adapter.notifyItemChanged(positionOld);
                }
                CustomReward.this.adapter.notifyItemChanged(position);
                positionOld = position;
                // With acount 1 and a gift priced "5", money is 5.0; a balance of 3.0 then fails
                // the check below and only the toast appears, while the selection stays
                // highlighted.
                money = acount * ParseUtils.parseDouble(rewardGiftBeans.get(position).getMoney());
                giftId = rewardGiftBeans.get(position).getId();
                if (myMoney < money) {
                    MToast.showToast("账户余额不足请先充值");
                } else {
                    // The gift is sent only when the SP_MYPWD preference equals "是". Any other
                    // value, including the empty default, goes to CommonUtlis.toSetPwd with a
                    // fresh MDialog and leaves the reward dialog open.
                    if (SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_MYPWD", "").equals("是")) {
                        mDialog.dismiss();
                        rewardGiftInter.send(giftId);
                    } else {
                        CommonUtlis.toSetPwd(context, new MDialog(context));
                    }
                }

            }
        });
        // Four columns; the GridDivider colour comes from gray2.
        rv_reward.setLayoutManager(new GridLayoutManager(context, 4));
        rv_reward.addItemDecoration(new GridDivider(context, 2, 4, context.getResources().getColor(R.color.gray2)));
        rv_reward.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                mDialog.dismiss();
                break;
            case R.id.tv_recharge:
                mDialog.dismiss();
                // Dismisses before handing the current parsed balance to remit, so the caller gets
                // the last value read from the server, or 0 if none arrived.
                rewardGiftInter.remit(myMoney);
                break;
            default:
                break;
        }


    }
}
