// Stand-in for the old WeChat SDK (not served): the command types of requests and responses.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

    private ConstantsAPI() {
    }
}
