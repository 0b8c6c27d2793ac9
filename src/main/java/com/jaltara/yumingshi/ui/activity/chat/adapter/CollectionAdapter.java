/*
 * Shows saved chat messages. convert sets the name and time, registers the forward, delete and
 * picture views as child click targets, then picks one content view by message type. Text fills
 * tv_content, images load into iv_pic, and voice goes to the row's own VoiceController. The custom
 * ViewHolder carries that controller, so the controller lives with the recycled row view rather
 * than with the item.
 */
package com.jaltara.yumingshi.ui.activity.chat.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.VoiceController;
import com.jaltara.yumingshi.ui.activity.chat.bean.CollectionBean;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean, CollectionAdapter.ViewHolder> {
    public CollectionAdapter(@Nullable List<CollectionBean> data) {
        super(R.layout.item_msg_collection,data);
    }

    @Override
    protected void convert(ViewHolder helper, CollectionBean item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_time, item.getTime())
                .addOnClickListener(R.id.tv_forward)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.iv_pic);
        // Each matched case sets all three views, so a recycled row drops content from its
        // previous type. A type matching no case leaves the views as they were last bound.
        switch (item.getMsgType()) {
            case "文字"://文字
                helper.setGone(R.id.tv_content, true)
                        .setGone(R.id.iv_pic, false)
                        .setGone(R.id.rl_voice, false)
                    .setText(R.id.tv_content,item.getMsgContent());
                break;
            case "图片"://图片
                helper.setGone(R.id.tv_content, false)
                        .setGone(R.id.iv_pic, true)
                        .setGone(R.id.rl_voice, false);
                PictureUtlis.loadImageViewHolder(mContext,item.getMsgContent(),helper.getView(R.id.iv_pic));
                break;
            case "语音"://语音
                helper.setGone(R.id.tv_content, false)
                        .setGone(R.id.iv_pic, false)
                        .setGone(R.id.rl_voice, true);
                // The duration string is parsed as a float and turned into a bubble length by the
                // controller. The length is stored on the item and then passed to startPlay,
                // together with the time, the content and the time, bubble and animation views.
                item.setVoiceLenght(helper.voiceController.setVoiceLenght(mContext, ParseUtils.parseFloat(item.getVoiceTime())));
                helper.voiceController.startPlay(helper.getView(R.id.tv_chat_recodertime), helper.getView(R.id.fl_chat_lenght),
                        helper.getView(R.id.v_chat_anim), item.getVoiceLenght(), item.getVoiceTime(), item.getMsgContent());

                break;
        }


    }
    public class ViewHolder extends BaseViewHolder {
        VoiceController voiceController = new VoiceController();//语音播放控制类
        /**
         * The base adapter creates holders of this type from the row view through this
         * constructor.
         */
        public ViewHolder(View view) {
            super(view);
        }
    }
}
