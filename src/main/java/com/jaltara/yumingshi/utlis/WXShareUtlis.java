/*
 * Shares link, text or image content from a JSONObject to WeChat. web_share is the entry point.
 * For image and link shares it first loads the JSON "imgurl" with Glide, then passes the drawable
 * to wxShare, or null if loading failed. Text shares call wxShare at once. wxShare builds a
 * SendMessageToWX.Req for the share type, picks the timeline or chat scene from the JSON "type",
 * and sends it through App.getInstance().wxapi.
 */
package com.jaltara.yumingshi.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.jaltara.yumingshi.ui.App;
import com.selvonix.wlwsdk.utils.ImageCompress;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.WXUtil;

import org.json.JSONObject;

/**
 * Description: 微信分享
 */
public class WXShareUtlis {
    public WXShareUtlis() {
    }

    /**
     * 网页类的分享
     */
    public void web_share(final Context context,final JSONObject jsonObject, final String shareType) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Types are matched by their literal labels; any other value sends nothing.
        switch (shareType){
            case "图片":
            case "链接":
                //先加载图片再分享
                Glide.with(context).load(JSONUtlis.getString(jsonObject,"imgurl")).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        wxShare(shareType,jsonObject,resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WXWebpageObject webpagpeObj = new WXWebpageObject();
                        // A failed image load passes a null resource: a link is still shared
                        // without a thumbnail, and an image share is dropped.
                        wxShare(shareType,jsonObject,null);
                    }
                });
                break;
            case "文本":
                // Text shares need no image, so they skip loading.
                wxShare(shareType,jsonObject,null);
                break;
        }
    }

    //微信分享
    private void wxShare(String shareType,JSONObject jsonObject,Drawable resource) {
        // A new request is built for each send; shareType decides which branch fills in the
        // message.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage msg;
        switch (shareType){
            case "链接":
                //链接分享
                WXWebpageObject webpageObj = new WXWebpageObject();
                // Link shares read "url", "title" and "description"; a thumbnail is added only
                // when the image loaded.
                webpageObj.webpageUrl = JSONUtlis.getString(jsonObject,"url");
                msg = new WXMediaMessage(webpageObj);
                msg.title = JSONUtlis.getString(jsonObject,"title");
                msg.description = JSONUtlis.getString(jsonObject,"description");
                if (resource!=null) {
                    Bitmap thumbBmp = ImageCompress.drawableToBitmap(resource);
                    msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
                }
                // The transaction is a type prefix plus a millisecond timestamp, which identifies
                // this request.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                break;
            case "文本":
                WXTextObject textObj = new WXTextObject();
                // The JSON "description" serves both as the text body and as the message
                // description.
                textObj.text = JSONUtlis.getString(jsonObject,"description");
                msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                msg.description = JSONUtlis.getString(jsonObject,"description");
                req.transaction = "textshare" + System.currentTimeMillis();
                req.message = msg;
                break;
            case "图片":
                // 初始化一个WXImageObject对象，填写分享图片
                if (resource==null) {
                    return;
                }
                Bitmap bmp = ImageCompress.drawableToBitmap(resource);
                WXImageObject imgObj = new WXImageObject(bmp);

                // 初始化一个WXMediaMessage对象
                msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                // 设置缩略图
                bmp.recycle();
                if (resource!=null) {
                    Bitmap thumbBmp = ImageCompress.drawableToBitmap(resource);
                    msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
                }
                // 构造一个Req
                req.transaction = "imgshareappdata" + System.currentTimeMillis();
                req.message = msg;
                break;
        }
        // Only the exact value "朋友圈" targets the timeline; any other or missing "type" goes to a
        // chat session.
        if ("朋友圈".equals(JSONUtlis.getString(jsonObject,"type"))){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // The request is handed to the WeChat API object held by the App instance.
        App.getInstance().wxapi.sendReq(req);
    }
}
