// Stand-in for the old WeChat SDK (not served): base of WeChat's responses, carried in the Intent extras
// that WeChat hands to the app's wxapi.WXEntryActivity.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    /** One of ConstantsAPI.COMMAND_*. */
    public abstract int getType();

    /** Writes the response into the extras WeChat sends. */
    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_errstr", errStr);
        bundle.putString("_wxapi_baseresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
    }

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
