/*
 * Fills one row of a list of ApplyBean entries about friend and group requests, choosing the
 * author and note text from the entry's state and type. The composed message is stored back on the
 * bean through setShowInfo. A row with an empty type is shown as a plain request with the name and
 * validation text, and otherwise the state selects one of several group-event layouts. A second
 * pass over the state then sets the add button and may clear the state label written earlier.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ApplyBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<ApplyBean, BaseViewHolder> {

    public ApplyAdapter(int layoutResId, @Nullable List<ApplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyBean item) {
        helper.setText(R.id.tv_state,item.getState())
                .setGone(R.id.view_line,true)
                .addOnClickListener(R.id.btn_add)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.cl_item_content);
        // Stays empty, and is stored as empty, when the type is empty or the state matches none of
        // the cases below.
        String showInfo = "";
        if (TextUtils.isEmpty(item.getType())){
            helper.setText(R.id.tv_author,item.getName())
                    .setText(R.id.tv_notes,item.getValidate());
        }else{
            // The four admin and membership events show the group as author and a formatted note
            // naming the manager, or naming the leaving member for "退出群聊". Their state label is
            // cleared at the end of convert.
            switch (item.getState()){
                case "设置管理员":
                    helper.setText(R.id.tv_author,item.getGroupName())
                            .setText(R.id.tv_notes,String.format(mContext.getString(R.string.GroupApply_apply2),item.getManageName()));
                    showInfo = String.format(mContext.getString(R.string.GroupApply_apply2),item.getManageName());
                    break;
                case "取消管理员":
                    helper.setText(R.id.tv_author,item.getGroupName())
                            .setText(R.id.tv_notes,String.format(mContext.getString(R.string.GroupApply_apply6),item.getManageName()));
                    showInfo = String.format(mContext.getString(R.string.GroupApply_apply6),item.getManageName());
                    break;
                case "移除群聊":
                    helper.setText(R.id.tv_author,item.getGroupName())
                            .setText(R.id.tv_notes,String.format(mContext.getString(R.string.GroupApply_apply3),item.getManageName()));
                    showInfo = String.format(mContext.getString(R.string.GroupApply_apply3),item.getManageName());
                    break;
                case "退出群聊":
                    helper.setText(R.id.tv_state,"")
                            .setText(R.id.tv_author,item.getGroupName())
                            .setText(R.id.tv_notes,String.format(mContext.getString(R.string.GroupApply_apply7),item.getName()));
                    showInfo = String.format(mContext.getString(R.string.GroupApply_apply7),item.getName());
                    break;
                case "待处理":
                case "已同意":
                case "已拒绝":
                case "被拒绝":
                case "等待验证":
                    // For a join request ("加群"), the stored message depends on the outcome. Agreed
                    // and refused use the manager's name and type, and other states reuse the note
                    // text. Any other type shows the applicant instead of the group.
                    if ("加群".equals(item.getType())){
                        helper.setText(R.id.tv_state,item.getState())
                                .setText(R.id.tv_author,item.getGroupName())
                                .setText(R.id.tv_notes,String.format(mContext.getString(R.string.GroupApply_apply4),item.getGroupName()));
                        if ("已同意".equals(item.getState())){
                            showInfo = String.format(mContext.getString(R.string.GroupApply_agree_apply),
                                    item.getManageName(),item.getManageType());
                        }else if ("被拒绝".equals(item.getState())){
                            showInfo = String.format(mContext.getString(R.string.GroupApply_refuse_apply2),
                                    item.getManageName(),item.getManageType());
                        }else{
                            showInfo = String.format(mContext.getString(R.string.GroupApply_apply4),item.getGroupName());
                        }
                    }else{
                        helper.setText(R.id.tv_state,item.getState())
                                .setText(R.id.tv_author,item.getName());
                        // An invitation ("邀请添加" in type2) shows the validation text as it is.
                        // Otherwise the stored message puts the applicant's name in front of the
                        // formatted note.
                        if ("邀请添加".equals(item.getType2())){
                            helper.setText(R.id.tv_notes,item.getValidate());
                            showInfo = item.getValidate();
                        }else{
                            helper.setText(R.id.tv_notes,String.format(mContext.getString(R.string.GroupApply_apply1),item.getGroupName()));
                            showInfo = item.getName()+String.format(mContext.getString(R.string.GroupApply_apply1),item.getGroupName());
                        }
                    }
                    break;
            }
        }
        item.setShowInfo(showInfo);
        PictureUtlis.loadCircularImageViewHolder(mContext,item.getPortrait(),R.mipmap.ic_default_round,
                (ImageView) helper.getView(R.id.iv_portrait));
        // The add button shows, with an empty state label, for states "添加" and "邀请添加" and for
        // pending ("待处理") rows of type "管理群". Every other row hides it, because true passed to
        // setGone means visible.
        if (item.getState().equals("添加") || item.getState().equals("邀请添加")){
            helper.setText(R.id.tv_state,"").setGone(R.id.btn_add,true);
        }else if (item.getState().equals("待处理") && "管理群".equals(item.getType())){
            helper.setText(R.id.tv_state,"").setGone(R.id.btn_add,true);
        } else {
            helper.setGone(R.id.btn_add,false);
        }
        if (item.getState().equals("设置管理员") || item.getState().equals("取消管理员")
                || item.getState().equals("移除群聊") || item.getState().equals("退出群聊")){
            helper.setText(R.id.tv_state,"");
        }
    }

}
