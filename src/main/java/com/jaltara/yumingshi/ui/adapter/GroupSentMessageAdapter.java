/*
 * Binds group broadcast records to rows showing the time, the recipient count, the recipient names
 * and one message body. The record's type selects text, image or voice display, each read from a
 * JSON string in the record's content. Image, send and delete taps are registered as child clicks
 * for the adapter's child click listener. Each row's holder owns a VoiceController that sizes and
 * plays the voice body.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GroupSentMessageBean;
import com.jaltara.yumingshi.server.controller.VoiceController;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class GroupSentMessageAdapter extends BaseQuickAdapter<GroupSentMessageBean, GroupSentMessageAdapter.ViewHolder> {

    public GroupSentMessageAdapter(@Nullable List<GroupSentMessageBean> data) {
        super(R.layout.item_group_sent_message, data);
    }

    @Override
    protected void convert(ViewHolder helper, GroupSentMessageBean item) {
        // Recipient names are stored joined by "_____GroupSend_____"; the replacement turns
        // "A_____GroupSend_____B" into "A, B".
        helper.setText(R.id.tv_time, item.getTime()).setText(R.id.tv_number, String.format(mContext.getString
                (R.string.group_sent_people_num), item.getPeopleNum())).setText(R.id.tv_name, item.getName().replace
                ("_____GroupSend_____", ", ")).addOnClickListener(R.id.iv_img).addOnClickListener(R.id.btn_send)
                .addOnClickListener(R.id.btn_del);
        // Each known type shows exactly one of the text, image and voice views and hides the other
        // two, so a recycled row never shows two bodies.
        switch (item.getType()) {
            case "文本":
                helper.setGone(R.id.tv_message, true).setGone(R.id.iv_img, false).setGone(R.id.rl_voice, false).setText(R.id
                        .tv_message, JSONUtlis.getString(JSONUtlis.getJSONObject(item.getContent()), "text"));
                break;
            case "图片":
                helper.setGone(R.id.tv_message, false).setGone(R.id.iv_img, true).setGone(R.id.rl_voice, false);
                PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(JSONUtlis.getJSONObject(item
                        .getContent()), "url"), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_img));
                break;
            case "语音":
                helper.setGone(R.id.tv_message, false).setGone(R.id.iv_img, false).setGone(R.id.rl_voice, true);
                // 1.0 stays in place when recoderTime is missing or not a number, because any
                // parse failure is swallowed.
                float recoderTime = 1.0f;
                try {
                    recoderTime = Float.parseFloat((JSONUtlis.getString(JSONUtlis.getJSONObject(item.getContent()), "recoderTime")));
                } catch (Exception ignored) {
                }
                // The float is turned back into text and parsed again; the length from
                // setVoiceLenght and the truncated duration (3.7 becomes "3") go to startPlay
                // together with recoderData.
                int lenght = helper.voiceController.setVoiceLenght(mContext, ParseUtils.parseFloat(recoderTime + ""));
                helper.voiceController.startPlay((TextView) helper.getView(R.id.tv_chat_recodertime), helper.getView(R
                                .id.fl_chat_lenght), helper.getView(R.id.v_chat_anim), lenght, (int) recoderTime + "",
                        JSONUtlis.getString(JSONUtlis.getJSONObject(item.getContent()), "recoderData"));
                break;
        }
    }

    /**
     * Each holder creates its own VoiceController, so voice state stays with the recycled row view
     * rather than with a record.
     */
    public class ViewHolder extends BaseViewHolder {
        VoiceController voiceController = new VoiceController();

        public ViewHolder(View view) {
            super(view);
        }
    }
}
