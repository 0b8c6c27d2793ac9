/*
 * Saves a bitmap as a JPEG at quality 60 into a folder under external storage, then broadcasts a
 * media-scanner request so the gallery picks up the file; the result is true only when compression
 * reports success and no IOException occurs.
 */
package com.jaltara.yumingshi.utlis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        //生成路径
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dirName = "hygo";
        File appDir = new File(root + File.separator + dirName);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds plus ".jpg", so each save within the folder
        // normally gets a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        //保存文件
        File file = new File(appDir, fileName);
        boolean isSuccess=false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Compression returns false if encoding fails, yet the scan broadcast below still
            // runs; that false is returned at the end.
            isSuccess=bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (isSuccess) {
            return true;
        }
        return false;
    }
}
