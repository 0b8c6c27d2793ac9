// Stand-in for the old WeChat SDK (not served): no WeChat app is reachable here, so registration and every
// request fail (return false), as the SDK does when WeChat is not installed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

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
    }
}
