package com.jaltara.yumingshi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls this with the result of a login or a share. A granted login leaves its auth code in
 * SP_WXCODE and a completed share leaves its transaction in SP_WXSHARE; the screen the user returns to
 * reads and clears them in onResume (WXLogin, WXBinding, shop_order_share).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!App.getInstance().wxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SharedPreferences.Editor editor = SharedPreferencesUtils.getInstance().getSharedPreferences().edit();
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                editor.putString(ConstantUtlis.SP_WXCODE, ((SendAuth.Resp) resp).code);
            } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                editor.putString(ConstantUtlis.SP_WXSHARE, TextUtils.isEmpty(resp.transaction) ? "分享成功" : resp.transaction);
            }
            editor.commit();
        }
        finish();
    }
}
