/*
 * Shows one friend request, passed in as the "applyBean" extra, and lets the user accept it,
 * refuse it or start a chat. setState maps the request's state string to the status text and
 * buttons that are visible. Accept and refuse send requests. requestSuccess then updates the
 * bean's state, shows the screen again, and reports the new state to the caller with
 * ForResultConstant.APPLY. On acceptance it also broadcasts a contacts refresh.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ApplyBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendApplyActivity extends BaseActivity {

    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_author)
    TextView tvName;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.tv_validate)
    TextView tvValidate;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_state2)
    TextView tvState2;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.btn_pass)
    Button btnPass;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;

    @Override
    public int initResource() {
        return R.layout.activity_friend_apply;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.NewFriendInfo_title));

        // If the extra is missing, the views stay unfilled and setState is skipped.
        applyBean = getIntent().getParcelableExtra("applyBean");
        if (applyBean == null) {
            return;
        }
        PictureUtlis.loadCircularImageViewHolder(mContext, applyBean.getPortrait(), ivPortrait);
        tvName.setText(applyBean.getName());
        tvNotes.setText(applyBean.getNotes());
        // The validate and reward texts come from format strings with the bean's value put in.
        tvValidate.setText(String.format(mContext.getString(R.string.NewFriendInfo_validate), applyBean.getValidate()));
        tvArea.setText(applyBean.getArea());
        tvReward.setText(String.format(getString(R.string.GroupApply_reward), applyBean.getReward()));
        setState();
    }

    /**
     * Six states are handled. "已添加" and "已同意" show the message button, and "已同意" also shows a
     * status line. "添加" shows the accept and refuse buttons. The last three states show only a
     * status text. Any other state leaves visibility as it was, and a null state throws
     * NullPointerException, as a switch on a null String does.
     */
    private void setState() {
        switch (applyBean.getState()) {
            case "已添加":
                tvState2.setVisibility(View.GONE);
                btnSendMessage.setVisibility(View.VISIBLE);
                btnPass.setVisibility(View.GONE);
                btnRefuse.setVisibility(View.GONE);
                break;
            case "已同意":
                tvState2.setText(getString(R.string.NewFriendInfo_agree));
                tvState2.setVisibility(View.VISIBLE);
                btnSendMessage.setVisibility(View.VISIBLE);
                btnPass.setVisibility(View.GONE);
                btnRefuse.setVisibility(View.GONE);
                break;
            case "添加":
                tvState2.setVisibility(View.GONE);
                btnSendMessage.setVisibility(View.GONE);
                btnPass.setVisibility(View.VISIBLE);
                btnRefuse.setVisibility(View.VISIBLE);
                break;
            case "已拒绝":
                tvState2.setText(getString(R.string.NewFriendInfo_oneself_refuse));
                tvState2.setVisibility(View.VISIBLE);
                btnSendMessage.setVisibility(View.GONE);
                btnPass.setVisibility(View.GONE);
                btnRefuse.setVisibility(View.GONE);
                break;
            case "被拒绝":
                tvState2.setText(getString(R.string.NewFriendInfo_friend_refuse));
                tvState2.setVisibility(View.VISIBLE);
                btnSendMessage.setVisibility(View.GONE);
                btnPass.setVisibility(View.GONE);
                btnRefuse.setVisibility(View.GONE);
                break;
            case "等待验证":
                tvState2.setText(getString(R.string.NewFriendInfo_wai_for));
                tvState2.setVisibility(View.VISIBLE);
                btnSendMessage.setVisibility(View.GONE);
                btnPass.setVisibility(View.GONE);
                btnRefuse.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Set only in initData. requestSuccess changes its state before setState reads it again.
     */
    private ApplyBean applyBean;

    @OnClick({R.id.btn_send_message, R.id.btn_pass, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_message:
                // The receiver id is the applicant's account, the same value sent to accept and
                // refuse.
                Intent intent = new Intent(new Intent(mContext, ConversationActivity.class));
                intent.putExtra("receiverId", applyBean.getAccount());
                intent.putExtra("receiverName", applyBean.getName());
                startActivity(intent);
                break;
            case R.id.btn_pass:
                // The shown state changes only in requestSuccess, after the server replies, not
                // here.
                requestHandleArrayList.add(requestAction.group_agreeFriend(this, applyBean.getAccount()));
                break;
            case R.id.btn_refuse:
                requestHandleArrayList.add(requestAction.group_refuseFriend(this, applyBean.getAccount()));
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        // One intent serves whichever branch runs; any other request code sets no result.
        Intent intent = new Intent();
        switch (requestCode) {
            // friend request accepted
            case 336:
                // The bean's state must be set before setState, which reads it. Acceptance moves
                // to "已添加", which leaves only the message button visible.
                applyBean.setState("已添加");
                setState();
                intent.putExtra("state", "已添加");
                setResult(ForResultConstant.APPLY, intent);

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                break;
            // friend request refused
            case 337:
                // Unlike acceptance, refusal broadcasts no contacts refresh.
                applyBean.setState("已拒绝");
                setState();
                intent.putExtra("state", "已拒绝");
                setResult(ForResultConstant.APPLY, intent);
                break;
        }
    }
}
