/*
 * Lets the user pick a minimum gift amount for joining the group whose id arrives in the intent,
 * or skip with zero, and sends that choice to the server. initData loads a notice text and the
 * gift list. Once the gift list arrives, initAdapter shows it in a four-column grid whose child
 * clicks go to onItemChildClick, which keeps one selection in positionOld. onViewClicked sends the
 * request with the amount stored in reward, and requestSuccess later reads that same field to
 * broadcast the result before closing.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.RewardGiftBean;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.server.controller.RewardGiftController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.adapter.GroupRewardAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.GridDivider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入群打赏设置
 */
public class GroupJoinRewardActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_reward)
    RecyclerView rvReward;
    /**
     * Backing list handed to the adapter; it is refilled in place, so the adapter keeps working on
     * this same instance.
     */
    private ArrayList<RewardGiftBean> rewardGiftBeans = new ArrayList<>();
    private String groupId;
    /**
     * Amount last sent to the server, kept so requestSuccess can broadcast exactly the value that
     * was submitted.
     */
    private String reward;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(GroupJoinRewardActivity.this, "入群打赏设置");
        groupId = getIntent().getStringExtra("groupId");
        tvTitle.setText("入群打赏温馨提示");
        ResourceController.getInstance(mContext).getResource("入群打赏温馨提示", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] contents) {
                super.getSuccess(contents);
                // Only the first returned string is shown as the notice body.
                tvContent.setText(contents[0]);
            }
        });
        RewardGiftController.getInstance(mContext).getList(new RewardGiftController.RewardGiftListener() {
            @Override
            public void getSuccess(ArrayList<RewardGiftBean> datas, String value, String describe) {
                // Clearing before adding keeps entries from doubling if the gift list is delivered
                // again.
                rewardGiftBeans.clear();
                rewardGiftBeans.addAll(datas);
                // The adapter is created only after data arrives, so the grid stays empty until
                // the gift list request succeeds.
                initAdapter();
            }

            @Override
            public void getFailure() {
                MToast.showToast("获取礼物列表失败!!!");
            }
        });
    }

    private void initAdapter() {
        GroupRewardAdapter adapter = new GroupRewardAdapter(rewardGiftBeans);
        adapter.setOnItemChildClickListener(this);
        rvReward.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvReward.addItemDecoration(new GridDivider(mContext, 2, 4, mContext.getResources().getColor(R.color.gray2)));
        rvReward.setAdapter(adapter);
    }


    @Override
    public int initResource() {
        return R.layout.activity_group_join_reward;
    }

    @OnClick({R.id.btn_skip, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                // Skipping submits an amount of "0" rather than leaving the setting untouched.
                reward = "0";
                requestHandleArrayList.add(requestAction.group_operateFlock_reward(GroupJoinRewardActivity.this, groupId, reward));
                break;
            case R.id.btn_complete:
                // positionOld stays -1 until a gift has been tapped, so completing without a
                // choice only shows a hint and sends nothing.
                if (positionOld == -1) {
                    MToast.showToast("请先选择一款礼物作为入群最低打赏金额");
                    return;
                }
                // The submitted amount is the money value of the highlighted gift, read from the
                // same list the adapter displays.
                reward = rewardGiftBeans.get(positionOld).getMoney();
                requestHandleArrayList.add(requestAction.group_operateFlock_reward(GroupJoinRewardActivity.this, groupId, reward));
                break;
        }

    }

    /**
     * Index of the currently highlighted gift, or -1 while none has been chosen.
     */
    private int positionOld = -1;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Keeps at most one gift marked: tapping 5 after 2 marks 5, clears 2 and sets positionOld
        // to 5, while tapping 5 again leaves it marked.
        rewardGiftBeans.get(position).setChoose(true);
        adapter.notifyItemChanged(position);
        if (positionOld != -1 && positionOld != position) {
            rewardGiftBeans.get(positionOld).setChoose(false);
            adapter.notifyItemChanged(positionOld);
        }
        positionOld = position;
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        // Listeners receive this screen's tag and the submitted amount through EventBus before the
        // screen closes; this runs for any successful request the activity made.
        EventBus.getDefault().post(new RefreshUIEvent("GroupJoinRewardActivity", reward));
        MToast.showToast("设置成功");
        finish();
    }
}
