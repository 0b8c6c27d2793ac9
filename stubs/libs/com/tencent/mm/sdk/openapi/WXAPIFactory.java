// Stand-in for the old WeChat SDK (not served): no WeChat app is reachable here, so registration and every
// request fail (return false), as the SDK does when WeChat is not installed. A response that WeChat would
// hand to the app (as Intent extras) is still read by handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new UninstalledWXAPI(appId);
    }

    private static final class UninstalledWXAPI implements IWXAPI {
        private String appId;

        UninstalledWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || handler == null) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt("_wxapi_command_type", 0)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
