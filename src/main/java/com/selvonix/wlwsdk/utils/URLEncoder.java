package com.selvonix.wlwsdk.utils;

import java.io.UnsupportedEncodingException;

/**
 * URL encoding for query values: like java.net.URLEncoder, but a space becomes %20 and "*" and
 * "~" are encoded and kept the way RFC 3986 wants them ("%2A", "~").
 */
public class URLEncoder {

    private URLEncoder() {
    }

    public static String encode(String s, String charset) throws UnsupportedEncodingException {
        return java.net.URLEncoder.encode(s, charset)
                .replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~");
    }
}
