/*
 * Drives one red-envelope dialog through one network request. onStart spins the open button, and
 * onSuccess passes a response to requestSuccess only when its status is 成功. requestSuccess reads
 * the envelope state, then either updates the dialog's views or opens GetEnvelopeActivity, and in
 * every case writes that state to the chat database and refreshes the chat row. The other
 * callbacks only stop the spin, with a toast on failure or on a non-success status. All views and
 * the chat message come in through the constructor, so an instance is tied to the dialog that
 * created it.
 */
package com.jaltara.yumingshi.server.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.chatsdk.chatui.ChatUiManager;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.chat.envelope.GetEnvelopeActivity;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.widge.RedAnimation;

import org.json.JSONException;
import org.json.JSONObject;

public class RedController implements OnDataListener
{
    /**
     * These strings are compared exactly with the response's 红包状态 value; any other value takes the
     * default branch, which only stops the spin.
     */
    public final static String REG_GET = "已抢到";
    public final static String REG_NO_GET = "未抢到";
    public final static String REG_TIME_OUT = "已超时";
    private Context context;
    private ChatEntity chatEntity;
    private MDialog mDialog;
    private String redId, type, content;
    private ImageView ivOpen;
    private TextView tvContent, tvCheck;

    public RedController(Context context, MDialog mDialog, ChatEntity chatEntity, String redId, String type, String content, TextView tvContent, TextView tvCheck, ImageView ivOpen) {
        this.context = context;
        this.mDialog = mDialog;
        this.chatEntity = chatEntity;
        this.redId = redId;
        this.type = type;
        this.content = content;
        this.tvContent = tvContent;
        this.tvCheck = tvCheck;
        this.ivOpen = ivOpen;
    }

    /**
     * 开始请求前调用
     *
     * @param requestTag   该条请求的唯一标记
     * @param liveTag      该条请求在队列中存活的标签
     */
    @Override
    public void onStart(int requestTag, int liveTag) {
        // INFINITE keeps the button spinning until a callback calls clearAnimation. Every outcome
        // clears it except 已抢到, which dismisses the whole dialog instead.
        RedAnimation rotateAnimation = new RedAnimation();
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        ivOpen.startAnimation(rotateAnimation);
    }

    /**
     * 请求成功时回调本方法
     *
     * @param requestTag   该条请求的唯一标记
     * @param response     返回的json数据
     * @param liveTag      该条请求在队列中存活的标签
     */
    @Override
    public void requestSuccess(int requestTag, JSONObject response, int liveTag) throws JSONException {
        String state = JSONUtlis.getString(response, "红包状态");
        switch (state) {
            case REG_GET://已抢到
            {
                // The dialog is closed before the detail screen starts, so it is not left behind
                // when the user returns.
                mDialog.dismiss();
                Intent intent = new Intent(context, GetEnvelopeActivity.class);
                intent.putExtra("redId", redId);
                intent.putExtra("content", content);
                // Only the exact type 个人红包 is sent as friend; any other value, including null, is
                // treated as a group envelope.
                if ("个人红包".equals(type)) {
                    intent.putExtra("type", "friend");
                } else {
                    intent.putExtra("type", "group");
                    // isMy is yes when the sender id equals the part of extraId before the first
                    // dash. For example, extraId "123-abc" with sender "123" gives yes, and sender
                    // "456" gives no.
                    if (chatEntity.getSenderId().equals(chatEntity.getExtraId().split("-")[0])) {
                        intent.putExtra("isMy", "yes");
                    } else {
                        intent.putExtra("isMy", "no");
                    }
                }
                context.startActivity(intent);
                break;
            }
            case REG_NO_GET://未抢到
            {
                // Not grabbed hides the open button and shows the check link; the timeout branch
                // below hides both and shows a different message.
                ivOpen.setVisibility(View.GONE);
                tvCheck.setVisibility(View.VISIBLE);
                tvContent.setText(context.getString(R.string.red_content));
                ivOpen.clearAnimation();
                break;
            }
            case REG_TIME_OUT://超时
            {
                ivOpen.setVisibility(View.GONE);
                tvCheck.setVisibility(View.GONE);
                tvContent.setText(context.getString(R.string.red_timeout));
                ivOpen.clearAnimation();
                break;
            }
            default:
                ivOpen.clearAnimation();
                break;
        }
        // This runs for every state, including unrecognised ones, so the stored message and its
        // chat row always carry whatever state the server returned.
        ChatDataBase.getInstance().upDateRedState(chatEntity.getMsgId(), chatEntity.getExtraId(), state);
        ChatUiManager.getInstance().refreshItem(chatEntity.getMsgId(), state);
    }

    /**
     * 服务器成功返回数据时回调本方法
     *
     * @param requestTag   该条请求的唯一标记
     * @param response     返回的json数据
     * @param liveTag      该条请求在队列中存活的标签
     */
    @Override
    public void onSuccess(int requestTag, JSONObject response, int liveTag) {
        L.d("requestTag: " + requestTag + " onSuccess: " + response);
        try {
            // A non-success response shows the status text itself as the toast. A JSONException
            // thrown from requestSuccess is only printed, and no view is reset on that path.
            if (JSONUtlis.getString(response, "状态").equals("成功")) {
                requestSuccess(requestTag, response, liveTag);
            } else {
                ivOpen.clearAnimation();
                MToast.showToast(JSONUtlis.getString(response, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 因无网络等原因请求失败时回调本方法
     *
     * @param requestTag   该条请求的唯一标记
     * @param response     返回的json数据
     * @param liveTag      该条请求在队列中存活的标签
     */
    @Override
    public void onFailure(int requestTag, JSONObject response, int liveTag) {
        // Whatever causes the failure, the user always gets the same network message.
        ivOpen.clearAnimation();
        MToast.showToast("请求超时,请检查你的网络!");
    }

    /**
     * 取消本次请求时回调本方法
     *
     * @param requestTag   该条请求的唯一标记
     * @param liveTag      该条请求在队列中存活的标签
     */
    @Override
    public void onCancel(int requestTag, int liveTag) {
        // Cancelling only stops the spin; the dialog stays as it is.
        ivOpen.clearAnimation();
    }
}
