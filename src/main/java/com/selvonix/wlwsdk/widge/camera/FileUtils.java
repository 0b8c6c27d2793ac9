package com.selvonix.wlwsdk.widge.camera;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for recorded and downloaded media.
 */
public class FileUtils {

    private FileUtils() {
    }

    /** The current time as yyyyMMdd_HHmmssSSS, for unique file and object names. */
    public static String getTimeString() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }

    /**
     * A new, not yet created file VID_<time>.mp4 in the app's external movies folder, or in its
     * cache folder when external storage is unavailable.
     */
    public static File getUploadVideoFile(Context context) {
        File dir = context.getExternalFilesDir("video");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "video");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "VID_" + getTimeString() + ".mp4");
    }

    /**
     * Copies the stream into file and closes the stream. Returns the file's path, or null when it
     * could not be written (a partial file is deleted).
     */
    public static String downloadFile(InputStream inputStream, File file) {
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
