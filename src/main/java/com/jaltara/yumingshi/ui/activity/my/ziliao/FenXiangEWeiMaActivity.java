/*
 * Shows the user's avatar, nickname, account and gender from preferences, then asks the server for
 * a personal code. The QR image is drawn only when the answer tagged 401 arrives. The drawn bitmap
 * is kept in qrBitmap, which both share targets read, so sharing is refused with a toast until
 * that answer has come back. Sharing sends the same bitmap as a WeChat image message, either to a
 * chat or to Moments, through the app-wide API object.
 */
package com.jaltara.yumingshi.ui.activity.my.ziliao;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.WXUtil;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的二维码: the card others scan to add me as a friend, shareable to a WeChat chat or to Moments.
 */
public class FenXiangEWeiMaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_ewm_touxiang)
    ImageView ivEwmTouxiang;
    @BindView(R.id.tv_ewm_name)
    TextView tvEwmName;
    @BindView(R.id.tv_ewm_num)
    TextView tvEwmNum;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.iv_sex)
    ImageView ivSex;

    /**
     * Null until the code answer is handled; share() checks it before building any message.
     */
    private Bitmap qrBitmap;

    @Override
    public int initResource() {
        return R.layout.activity_fen_xiang_e_wei_ma;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的二维码");
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, ivEwmTouxiang);
        tvEwmName.setText(preferences.getString("SP_NICKNAME", ""));
        tvEwmNum.setText("账号：" + myUserId);
        // Any gender value other than exactly "男", including an empty one, shows the woman badge.
        ivSex.setImageResource("男".equals(preferences.getString("SP_GENDER", "")) ? R.mipmap.bg_my_data_man : R.mipmap.bg_my_data_woman);
        // The handle joins requestHandleArrayList with the activity's other requests; the QR only
        // appears once requestSuccess sees code 401.
        requestHandleArrayList.add(requestAction.shop_creat_code(this, "个人", ""));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int type) throws JSONException {
        super.requestSuccess(requestCode, response, type);
        if (requestCode == 401) {
            // The same payload the scanner reads for a friend card.
            JSONObject code = new JSONObject();
            code.put("type", "friend");
            code.put("id", myUserId);
            code.put("codeId", JSONUtlis.getString(response, "关联id"));
            code.put("showNative", "showNative");
            // The JSON text is encoded into a 400 by 400 pixel image, and that same bitmap is
            // later shared unscaled as the full image.
            qrBitmap = CodeUtils.createImage(code.toString(), 400, 400, null);
            ivEwm.setImageBitmap(qrBitmap);
        }
    }

    @OnClick({R.id.rl_ewm_weixin, R.id.rl_ewm_pengyouquan})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ewm_weixin:
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.rl_ewm_pengyouquan:
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
        }
    }

    private void share(int scene) {
        if (qrBitmap == null) {
            MToast.showToast("二维码生成中，请稍候");
            return;
        }
        // When the check fails the method just returns here, and nothing is sent.
        if (!CommonUtlis.isWXAppInstalledAndSupported(mContext)) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(qrBitmap);
        // A 150 by 150 copy is made and turned into bytes for the preview in thumbData, while the
        // full bitmap goes as the image itself.
        msg.thumbData = WXUtil.bmpToByteArray(Bitmap.createScaledBitmap(qrBitmap, 150, 150, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes the transaction tag differ from one tap to the next.
        req.transaction = "imgshareappdata" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        App.getInstance().wxapi.sendReq(req);
    }
}
