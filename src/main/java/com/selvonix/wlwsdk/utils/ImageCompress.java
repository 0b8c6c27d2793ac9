package com.selvonix.wlwsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zxy.tiny.Tiny;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * JPEG compression of images before upload, and bitmap conversions. Compression runs on the
 * calling thread and reports through the callback before returning.
 */
public class ImageCompress {

    /** Longest side of a compressed image, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int START_QUALITY = 90;
    private static final int MIN_QUALITY = 20;

    private ImageCompress() {
    }

    /**
     * Compresses the image file at path into a new JPEG file. The result is scaled down to at
     * most 1280 px on its longest side and, when options give a size (KB), re-encoded at lower
     * quality until it fits. A file that cannot be decoded or written reports isSuccess false.
     */
    public static void Tiny(String path, TinyCallback callback, Tiny.FileCompressOptions options) {
        Bitmap bitmap = null;
        if (path != null && new File(path).isFile()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            bitmap = BitmapFactory.decodeFile(path, decode);
        }
        compress(bitmap, callback, options);
    }

    /** Compresses a bitmap into a new JPEG file, like Tiny(String, ...). */
    public static void Tiny(Bitmap bitmap, TinyCallback callback, Tiny.FileCompressOptions options) {
        compress(bitmap, callback, options);
    }

    private static void compress(Bitmap source, TinyCallback callback, Tiny.FileCompressOptions options) {
        if (source == null) {
            callback.onCallback(false, null, null);
            return;
        }
        Bitmap bitmap = scaleDown(source);
        float maxKb = options == null ? 0 : options.size;
        int quality = START_QUALITY;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxKb > 0 && out.size() > maxKb * 1024 && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        FileOutputStream fos = null;
        try {
            File file = File.createTempFile("tiny_", ".jpg");
            fos = new FileOutputStream(file);
            out.writeTo(fos);
            fos.flush();
            callback.onCallback(true, bitmap, file.getAbsolutePath());
        } catch (IOException e) {
            L.e("ImageCompress", "write failed: " + e);
            callback.onCallback(false, bitmap, null);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static int sampleSize(int width, int height) {
        int sample = 1;
        int longest = Math.max(width, height);
        while (longest / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Round-trips a bitmap through JPEG bytes (quality 100), giving a compact decoded copy; null
     * gives null.
     */
    public static Bitmap byteToBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The drawable drawn into a new ARGB bitmap of its intrinsic size (1x1 when it has none). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            return source.copy(Bitmap.Config.ARGB_8888, false);
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public interface TinyCallback {
        void onCallback(boolean isSuccess, Bitmap bitmap, String outfile);
    }
}
