// Stand-in for lzy ImagePicker's ImageGridActivity (not served): instead of its own grid it opens the
// system gallery (or the camera with the extra "TAKE"), keeps the picture as a local file and answers
// result code 1004 with the picked ImageItems in "extra_result_items", as the library does.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        boolean camera = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        try {
            startActivityForResult(intent, camera ? REQUEST_CAMERA : REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = resultCode == RESULT_OK && data != null ? save(requestCode, data) : null;
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ImageItem item = new ImageItem();
            item.path = path;
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            // Always a single item here, whereas the library's grid lets the user pick several, up
            // to its set limit.
            setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    /** The picture as a file of its own: the camera's photo, or a copy of the picked one. */
    private String save(int requestCode, Intent data) {
        try {
            File file = File.createTempFile("picked_", ".jpg", getCacheDir());
            if (requestCode == REQUEST_CAMERA) {
                // Without EXTRA_OUTPUT the camera returns only a small thumbnail bitmap in "data",
                // so the saved photo is low resolution; the library has the camera write the
                // full-size picture to a file.
                Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
                if (!(photo instanceof Bitmap)) {
                    return null;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return file.getAbsolutePath();
            }
            Uri uri = data.getData();
            if (uri == null) {
                return null;
            }
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
