// Stand-in for the old WeChat SDK (not served): the message of a share request.
package com.tencent.mm.sdk.modelmsg;

public final class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
        this(null);
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** Content of a message: web page, text or image. */
    public interface IMediaObject {
    }
}
