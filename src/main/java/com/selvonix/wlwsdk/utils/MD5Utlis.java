/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if the MD5 algorithm is unavailable. Both the full hex string and its middle 16 characters are
 * also printed to standard output.
 */
package com.selvonix.wlwsdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utlis {
    /*
     * 计算字符串的MD5值
     */
    public static String Md5(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes as bytes in
            // that encoding.
            digest.update(content.getBytes());
            byte[] b = digest.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < b.length; i++) {
                int tmp = b[i];
                // Maps a signed byte to 0 to 255, so -1 becomes 255 and then "ff". Values under 16
                // get a leading zero, so 10 becomes "0a".
                if (tmp < 0) tmp += 256;
                if (tmp < 16) sb.append("0");
                sb.append(Integer.toHexString(tmp));
            }
            System.out.println("result: " + sb.toString());
            System.out.println("result: " + sb.toString().substring(8, 24));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
