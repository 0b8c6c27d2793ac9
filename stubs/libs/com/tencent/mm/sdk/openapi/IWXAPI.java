// Stand-in for the old WeChat SDK (not served): the WeChat app entry point.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /** Reads the response WeChat put into the intent and hands it to the handler; false when there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
