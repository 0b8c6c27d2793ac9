package com.chat.chatsdk.chatui.keyboard.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Voice clips travel as Base64 text inside messages; these turn a recorded file into that text and
 * back into a playable file.
 */
public class Base64Utils {
    private static final String TAG = "Base64Utils";

    private Base64Utils() {
    }

    /**
     * Reads the whole file as Base64 without line breaks. A missing or unreadable file gives "".
     */
    public static String fileToBase64(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Log.e(TAG, "fileToBase64: " + e);
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * Decodes the text into a file in the temp folder. The name comes from the text, so the same
     * clip is written once and reused. The file is always returned; bad data leaves it empty.
     */
    public static File base64ToFile(String base64) {
        String data = base64 == null ? "" : base64;
        File dir = new File(System.getProperty("java.io.tmpdir", "/tmp"), "chat_voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "voice_" + digest(data) + ".amr");
        if (file.isFile() && file.length() > 0) {
            return file;
        }
        OutputStream out = null;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            out = new FileOutputStream(file);
            out.write(bytes);
        } catch (IllegalArgumentException | IOException e) {
            Log.e(TAG, "base64ToFile: " + e);
        } finally {
            close(out);
        }
        return file;
    }

    private static String digest(String data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(data.hashCode()) + "_" + data.length();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
