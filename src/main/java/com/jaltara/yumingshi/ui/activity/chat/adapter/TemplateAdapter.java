/*
 * Binds message templates to rows showing sort, label, state and content, with text, image or
 * voice content chosen by message type. A sent state switches the send button to a resend caption
 * and changes the state text color. Delete mode is one adapter-wide flag shown as a checkbox per
 * row, and each holder keeps its own voice controller to measure and play voice clips.
 */
package com.jaltara.yumingshi.ui.activity.chat.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.VoiceController;
import com.jaltara.yumingshi.ui.activity.chat.bean.TemplateBean;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * 描述：模板
 */
public class TemplateAdapter extends BaseQuickAdapter<TemplateBean, TemplateAdapter.ViewHolder> {
    // 是否显示删除状态
    private boolean isDel;

    public TemplateAdapter(@Nullable List<TemplateBean> data) {
        super(R.layout.item_msg_template,data);
    }

    /**
     * Only stores the flag; rows show the change once they are rebound, so the caller has to
     * refresh the adapter.
     */
    public void setDel(boolean del) {
        isDel = del;
    }

    @Override
    protected void convert(ViewHolder helper, TemplateBean item) {
        // The edit, delete and send buttons, the picture and the card are registered as child
        // click targets, leaving their handling to the host.
        helper.setText(R.id.tv_sort,item.getSort())
                .setText(R.id.tv_label,item.getLabel())
                .setVisible(R.id.iv_del,isDel)
                .setBackgroundRes(R.id.iv_del,item.isChoose()? R.mipmap.checked_01_select: R.mipmap.checked_01_unselect)
                .setText(R.id.tv_state,item.getState())
                .setText(R.id.btn_send,"已发送".equals(item.getState())?"再次发送":"发送")
                .setTextColor(R.id.tv_state,"已发送".equals(item.getState())?mContext.getResources().getColor(R.color.black3):mContext.getResources().getColor(R.color.colorMainGreen))
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.btn_send)
                .addOnClickListener(R.id.iv_pic)
                .addOnClickListener(R.id.cv_content);
        // Each branch sets all three content views' visibility because holders are recycled; a
        // message type outside these three keeps the previous row's visibility and content.
        switch (item.getMsgType()) {
            case "\u6587\u5b57": // 文字
                helper.setGone(R.id.tv_content,true)
                        .setGone(R.id.iv_pic,false)
                        .setGone(R.id.rl_voice,false)
                        .setText(R.id.tv_content,item.getMsgContent());
                break;
            case "\u56fe\u7247": // 图片
                helper.setGone(R.id.tv_content,false)
                        .setGone(R.id.iv_pic,true)
                        .setGone(R.id.rl_voice,false);
                PictureUtlis.loadImageViewHolder(mContext,item.getMsgContent(),(ImageView) helper.getView(R.id.iv_pic));
                break;
            case "\u8bed\u97f3": // 语音
                helper.setGone(R.id.tv_content,false)
                        .setGone(R.id.iv_pic,false)
                        .setGone(R.id.rl_voice,true);
                // The display length is computed from the parsed voice time and stored on the item
                // before startPlay reads it back.
                item.setVoiceLenght(helper.voiceController.setVoiceLenght(mContext, ParseUtils.parseFloat(item.getVoiceTime())));
                helper.voiceController.startPlay((TextView) helper.getView(R.id.tv_chat_recodertime),
                        helper.getView(R.id.fl_chat_lenght),
                        helper.getView(R.id.v_chat_anim),
                        item.getVoiceLenght(),
                        item.getVoiceTime(),
                        item.getMsgContent());
                break;

        }
    }

    /**
     * The controller is created once with the holder and reused on every rebind of that row.
     */
    public class ViewHolder extends BaseViewHolder {
        VoiceController voiceController = new VoiceController();
        public ViewHolder(View view) {
            super(view);
        }
    }
}
