// Stand-in for the old WeChat SDK (not served): a text to share.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    public WXTextObject() {
    }
}
