/*
 * Shows a bottom sheet with two buttons that share a web page to WeChat, using the url, title,
 * description and thumbnail image from a ShareParameter. A tap starts an asynchronous Glide load
 * of the image and then dismisses the dialog. When the load finishes or fails, the request is sent
 * through the app's shared WeChat API and the caller's listener receives the button's position.
 * Position 0 targets the Moments timeline; any other position targets a chat session.
 */
package com.jaltara.yumingshi.utlis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.App;
import com.selvonix.wlwsdk.utils.ImageCompress;
import com.selvonix.wlwsdk.utils.WXUtil;

/**
 * 微信分享弹窗
 */
public class ShareWeChatDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ShareOnClickListener shareOnClickListener;

    private ImageView iv0, iv1;
    private ShareParameter shareParameter;
    /**
     * Latest loaded thumbnail. The Glide callback sets it just before sendShare reads it, and it
     * is null when loading failed.
     */
    Drawable img;

    public ShareWeChatDialog(@NonNull Context context, ShareParameter shareParameter, ShareOnClickListener listener) {
        super(context, R.style.ShareDialogStyle);
        this.context = context;
        this.shareParameter = shareParameter;
        this.shareOnClickListener = listener;
        init();
    }

    private void init() {
        View v = View.inflate(context, R.layout.dialog_share_wechat, null);
        this.setContentView(v);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        iv0 = v.findViewById(R.id.iv_share_0);
        iv1 = v.findViewById(R.id.iv_share_1);

        iv0.setOnClickListener(this);
        iv1.setOnClickListener(this);
    }

    /**
     * Both Glide outcomes lead to sendShare, so the share is sent with or without a thumbnail.
     */
    private void shareWechat(final int position) {
        //加载缩略图
        Glide.with(context).load(shareParameter.getImg()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                img = resource;
                sendShare(position);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Cleared so that a thumbnail from an earlier tap is not reused after a failed
                // load.
                img = null;
                sendShare(position);
            }
        });

    }

    private void sendShare(int position) {
        SendMessageToWX.Req req=new SendMessageToWX.Req();

        WXWebpageObject wxWebpageObject=new WXWebpageObject();
        wxWebpageObject.webpageUrl=shareParameter.getUrl();
        WXMediaMessage wxMediaMessage=new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title=shareParameter.getTitle();
        wxMediaMessage.description=shareParameter.getDescription();
        // Thumbnail bytes are attached only when an image actually loaded.
        if (img != null) {
            wxMediaMessage.thumbData=WXUtil.bmpToByteArray(ImageCompress.drawableToBitmap(img),true);
        }
        // A millisecond timestamp suffix gives each request its own transaction id.
        req.transaction="webpage"+System.currentTimeMillis();
        req.message=wxMediaMessage;
        // Position 0 comes from iv_share_0 and posts to the timeline. Position 1 comes from
        // iv_share_1 and sends to a chat.
        if (position == 0) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        //调用api接口，发送数据到微信
        App.getInstance().wxapi.sendReq(req);

        // The caller is notified after the request is sent. onClick may already have dismissed
        // the dialog by then.
        shareOnClickListener.onClick(position);
    }

    @Override
    public void onClick(View v) {
        // Each button starts the share and then dismisses right away. The share itself completes
        // later, inside the Glide callback.
        switch (v.getId()) {
            case R.id.iv_share_0:
                shareWechat(0);
                dismiss();
                break;
            case R.id.iv_share_1:
                shareWechat(1);
                dismiss();
                break;
        }
    }

    public interface ShareOnClickListener {
        void onClick(int position);
    }
}
