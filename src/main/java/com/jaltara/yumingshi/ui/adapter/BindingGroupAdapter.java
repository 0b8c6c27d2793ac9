/*
 * Shows each BindingGroupBean as a group row with a portrait, a name and a checkbox image,
 * followed by a nested list of its teachers. Every bind builds a new inner adapter over the item's
 * teacher list and sets a new layout manager. Tapping a teacher's content opens a dialog with that
 * teacher's full name and introduction. Edit and checkbox taps go to the outer adapter's child
 * click listener.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.BindingGroupBean;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.List;

public class BindingGroupAdapter extends BaseQuickAdapter<BindingGroupBean, BaseViewHolder> {
    private String type;

    public BindingGroupAdapter(@Nullable List<BindingGroupBean> data,String type) {
        super(R.layout.item_study_add_group, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BindingGroupBean item) {
        PictureUtlis.loadCircularImageViewHolder(mContext,item.getPortrait(),R.mipmap.ic_default_round,
                (ImageView) helper.getView(R.id.iv_portrait));

        helper.setText(R.id.tv_author,item.getName())
                .setImageResource(R.id.iv_choose,
                        item.isChoose() ? R.mipmap.checked_03_select : R.mipmap.checked_03_unselect)
                .setGone(R.id.btn_edit,"edit".equals(type))
                .addOnClickListener(R.id.btn_edit)
                .addOnClickListener(R.id.iv_choose);
        RecyclerView recyclerView = helper.getView(R.id.rv_group);
        BaseQuickAdapter<BindingGroupBean.TeacherBean, BaseViewHolder> adapter = new BaseQuickAdapter<BindingGroupBean.TeacherBean, BaseViewHolder>
                (R.layout.item_teacher_introduction,item.getList()) {
            @Override
            protected void convert(BaseViewHolder helper, BindingGroupBean.TeacherBean item) {
                helper.setText(R.id.tv_author,item.getName())
                        .setText(R.id.tv_content,item.getIntroduction())
                        .addOnClickListener(R.id.cl_content);
            }
        };
        recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The position here is inside the inner list, so it indexes the captured item's teacher
        // list rather than the outer data.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DialogUtlis.customMoreText(new MDialog(mContext),
                        ((BindingGroupBean.TeacherBean) item.getList().get(position)).getName(),
                        ((BindingGroupBean.TeacherBean) item.getList().get(position)).getIntroduction());
            }
        });
    }

}
