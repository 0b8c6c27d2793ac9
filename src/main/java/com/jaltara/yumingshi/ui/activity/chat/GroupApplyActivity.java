/*
 * Shows one group application or group-event notice, passed in as an ApplyBean extra, and lets the
 * user agree to it or refuse it. initData reads the bean and sets the title and portrait. It then
 * branches on the bean's state text to fill the name, note, validation, reward and status views,
 * and to show either the application panel or the admin-event panel. onViewClicked sends an agree
 * or refuse request with the group id, account and name. requestSuccess then hides the buttons,
 * moves state to the agreed or refused text and returns that state with the current user id as the
 * activity result.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ApplyBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupApplyActivity extends BaseActivity {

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
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_apply_join)
    LinearLayout llApplyJoin;
    @BindView(R.id.tv_group_admin)
    TextView tvGroupAdmin;
    @BindView(R.id.tv_group_admin2)
    TextView tvGroupAdmin2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cl_out)
    ConstraintLayout clOut;
    @BindView(R.id.tv_state2)
    TextView tvState2;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    /**
     * Parcelable extra under the key "applyBean"; initData dereferences it at once, so the
     * starting Intent must supply it.
     */
    private ApplyBean applyBean;
    /**
     * Current state text: it starts as the bean's state and is replaced after a successful agree
     * or refuse, so the new value can be returned to the caller.
     */
    private String state;

    @Override
    public int initResource() {
        return R.layout.activity_group_apply;
    }

    @Override
    public void initData() {
        applyBean = getIntent().getParcelableExtra("applyBean");
        // Default title; the three admin-event states below overwrite it with their own title.
        CommonUtlis.setTitleBar(this, getString(R.string.GroupApply_title));
        PictureUtlis.loadCircularImageViewHolder(mContext, applyBean.getPortrait(), ivPortrait);
        state = applyBean.getState();
        // Dispatch is on the exact state string from the bean, so a value that matches no case
        // leaves only the title and portrait filled.
        switch (state) {
            // Both pending spellings share one branch; the agree and refuse buttons are shown only
            // here, and only when the type is not "加群".
            case "待处理":
            case "等待验证":
                //待处理
                tvValidate.setVisibility(View.VISIBLE);
                tvValidate.setText(String.format(getString(R.string.validate_info), applyBean.getValidate()));
                llApplyJoin.setVisibility(View.VISIBLE);
                tvGroupName.setText(applyBean.getGroupName());
                if ("加群".equals(applyBean.getType())) {
                    //申请人为自己
                    tvName.setText(applyBean.getGroupName());
                    tvNotes.setText(applyBean.getGroupId());
                    tvState2.setVisibility(View.VISIBLE);
                    tvState2.setText(getString(R.string.GroupApply_wai_for));
                } else {
                    tvName.setText(applyBean.getName());
                    tvNotes.setText(applyBean.getNotes());
                    btnAgree.setVisibility(View.VISIBLE);
                    btnRefuse.setVisibility(View.VISIBLE);
                    // For the second type "邀请添加", the raw validate text replaces the formatted one
                    // and the group panel is hidden; otherwise the reward line is shown with the
                    // bean's reward filled into its format.
                    if ("邀请添加".equals(applyBean.getType2())) {
                        tvValidate.setText(applyBean.getValidate());
                        llApplyJoin.setVisibility(View.GONE);
                    } else {
                        tvReward.setVisibility(View.VISIBLE);
                        tvReward.setText(String.format(getString(R.string.GroupApply_reward), applyBean.getReward()));
                    }
                }
                break;
            // Puts the group's name and id in the header, and the status always names the manager
            // and manager type; unlike "已拒绝", there is no check against the current user.
            case "被拒绝":
                tvName.setText(applyBean.getGroupName());
                tvNotes.setText(applyBean.getGroupId());
                tvValidate.setVisibility(View.VISIBLE);
                tvValidate.setText(String.format(getString(R.string.validate_info), applyBean.getValidate()));
                llApplyJoin.setVisibility(View.VISIBLE);
                tvGroupName.setText(applyBean.getGroupName());
                tvState2.setVisibility(View.VISIBLE);
                tvState2.setText(String.format(getString(R.string.GroupApply_refuse_apply2), applyBean.getManageName(), applyBean.getManageType()));
                break;
            case "已拒绝":
                tvName.setText(applyBean.getName());
                tvNotes.setText(applyBean.getNotes());
                tvValidate.setVisibility(View.VISIBLE);
                tvValidate.setText(String.format(getString(R.string.validate_info), applyBean.getValidate()));
                llApplyJoin.setVisibility(View.VISIBLE);
                tvGroupName.setText(applyBean.getGroupName());
                tvState2.setVisibility(View.VISIBLE);
                // When the current user's id equals the manage account, the short first-person
                // text is used; otherwise the manager's name and type are formatted in.
                if (myUserId.equals(applyBean.getManageAccount())) {
                    tvState2.setText(getString(R.string.GroupApply_refuse_apply));
                } else {
                    tvState2.setText(String.format(getString(R.string.GroupApply_refuse_apply2), applyBean.getManageName(), applyBean.getManageType()));
                }
                if ("邀请添加".equals(applyBean.getType2())) {
                    tvValidate.setText(applyBean.getValidate());
                    llApplyJoin.setVisibility(View.GONE);
                }
                break;
            case "已同意":
                tvValidate.setVisibility(View.VISIBLE);
                tvValidate.setText(String.format(getString(R.string.validate_info), applyBean.getValidate()));
                llApplyJoin.setVisibility(View.VISIBLE);
                tvGroupName.setText(applyBean.getGroupName());
                tvState2.setVisibility(View.VISIBLE);
                // For "加群" the header shows the group and the status always names the manager; for
                // other types the same user-id comparison as in "已拒绝" picks the status text.
                if ("加群".equals(applyBean.getType())) {
                    //申请人为自己
                    tvName.setText(applyBean.getGroupName());
                    tvNotes.setText(applyBean.getGroupId());
                    tvState2.setText(String.format(getString(R.string.GroupApply_agree_apply), applyBean.getManageName(), applyBean.getManageType()));
                } else {
                    tvName.setText(applyBean.getName());
                    tvNotes.setText(applyBean.getNotes());
                    if (myUserId.equals(applyBean.getManageAccount())) {
                        tvState2.setText(getString(R.string.GroupApply_agree));
                    } else {
                        tvState2.setText(String.format(getString(R.string.GroupApply_agree_apply), applyBean.getManageName(), applyBean.getManageType()));
                    }
                    if ("邀请添加".equals(applyBean.getType2())) {
                        tvValidate.setText(applyBean.getValidate());
                        llApplyJoin.setVisibility(View.GONE);
                    }
                }
                break;
            // The three admin-event cases differ only in title and fixed action text; each puts
            // the group in the header and fills the clOut panel with the manager's name and time2,
            // and none touches the validation views or the buttons.
            case "移除群聊":
                CommonUtlis.setTitleBar(this, getString(R.string.GroupApply_title3));
                tvName.setText(applyBean.getGroupName());
                tvNotes.setText(applyBean.getGroupId());
                clOut.setVisibility(View.VISIBLE);
                tvGroupAdmin.setText(applyBean.getManageName());
                tvGroupAdmin2.setText(getString(R.string.GroupApply_out));
                tvTime.setText(applyBean.getTime2());
                break;
            case "取消管理员":
                CommonUtlis.setTitleBar(this, getString(R.string.GroupApply_title4));
                tvName.setText(applyBean.getGroupName());
                tvNotes.setText(applyBean.getGroupId());
                clOut.setVisibility(View.VISIBLE);
                tvGroupAdmin.setText(applyBean.getManageName());
                tvGroupAdmin2.setText(getString(R.string.GroupApply_cancle_admin));
                tvTime.setText(applyBean.getTime2());
                break;
            case "设置管理员":
                CommonUtlis.setTitleBar(this, getString(R.string.GroupApply_title2));
                tvName.setText(applyBean.getGroupName());
                tvNotes.setText(applyBean.getGroupId());
                clOut.setVisibility(View.VISIBLE);
                tvGroupAdmin.setText(applyBean.getManageName());
                tvGroupAdmin2.setText(getString(R.string.GroupApply_admin));
                tvTime.setText(applyBean.getTime2());
                break;
        }
    }

    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                requestHandleArrayList.add(requestAction.group_agreeFlock(this, applyBean.getGroupId(), applyBean.getAccount(), applyBean.getName()));

                break;
            case R.id.btn_refuse:
                requestHandleArrayList.add(requestAction.group_refuseFlock(this, applyBean.getGroupId(), applyBean.getAccount(), applyBean.getName()));
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        // super runs first; then the request code picks the outcome, and codes other than 343 and
        // 344 leave the screen and the result unchanged.
        super.requestSuccess(requestCode, jsonObject, loadingType);
        Intent intent = new Intent();
        switch (requestCode) {
            // Marks the item agreed: hides the reward line and both buttons, and sets result 101
            // with the new state and myUserId as manageAccount. The status then shows the same
            // text initData shows when the manage account equals myUserId.
            case 343:
                //同意群聊邀请
                tvReward.setVisibility(View.GONE);
                state = "已同意";
                btnAgree.setVisibility(View.GONE);
                btnRefuse.setVisibility(View.GONE);
                intent.putExtra("state", state);
                intent.putExtra("manageAccount", myUserId);
                setResult(101, intent);
                tvState2.setVisibility(View.VISIBLE);
                tvState2.setText(getString(R.string.GroupApply_agree));
                MToast.showToast(getString(R.string.GroupApply_agree));
                break;
            // Mirrors the 343 branch with "已拒绝" and the refuse text, matching the initData branch
            // taken when myUserId is the manage account.
            case 344:
                //拒绝群聊邀请
                tvReward.setVisibility(View.GONE);
                state = "已拒绝";
                btnAgree.setVisibility(View.GONE);
                btnRefuse.setVisibility(View.GONE);
                intent.putExtra("state", state);
                intent.putExtra("manageAccount", myUserId);
                setResult(101, intent);
                tvState2.setVisibility(View.VISIBLE);
                tvState2.setText(getString(R.string.GroupApply_refuse_apply));
                MToast.showToast(getString(R.string.GroupApply_refuse_apply));
                break;
        }
    }
}
