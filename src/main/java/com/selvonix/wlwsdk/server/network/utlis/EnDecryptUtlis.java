package com.selvonix.wlwsdk.server.network.utlis;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request body encryption: AES-128/ECB/PKCS5Padding. The AES key is the UTF-8 bytes of the given
 * key, zero-padded or cut to 16 bytes; the cipher text travels as Base64 without line breaks.
 */
public class EnDecryptUtlis {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private EnDecryptUtlis() {
    }

    private static SecretKeySpec keySpec(String key) {
        byte[] bytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        return new SecretKeySpec(bytes, "AES");
    }

    /** Encrypts UTF-8 text; returns Base64 text. */
    public static String aesEncrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    /** Decrypts Base64 text made by aesEncrypt with the same key; null when it does not decrypt. */
    public static String aesDecrypt(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            byte[] decrypted = cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
