// Stand-in for AndroidVideoCache 2.7.x (not served): hashing helper.
package com.danikula.videocache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ProxyCacheUtils {
    private ProxyCacheUtils() {
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of string. */
    public static String computeMD5(String string) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
