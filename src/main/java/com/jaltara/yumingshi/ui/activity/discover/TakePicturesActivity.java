/*
 * Each of three buttons starts a different source: photo capture, video capture or the album
 * picker. Each source has its own request code. onActivityResult turns the answer into local file
 * paths. Captured content is copied or encoded into the cache directory under a timestamp name,
 * while album picks keep the path the picker reports. release passes a non-empty list to
 * ReleaseActivity and closes this screen; an empty list only shows a failure toast, so the user
 * can try again.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.utils.MToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the picture or the short video (at most 15 s) of a new work, or picks up to 6 pictures
 * from the album, then hands the files to ReleaseActivity ("data" paths, "isVideo", and
 * "isDiscover" = the caller's "type"). The camera is the system's capture screen, the stand-in
 * for a camera of its own.
 */
public class TakePicturesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Distinct codes let onActivityResult tell which source answered.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;
    private static final int REQUEST_ALBUM = 3;

    @Override
    public int initResource() {
        return R.layout.activity_take_pictures;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "拍摄");
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_take_video).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
                break;
            case R.id.btn_take_video:
                // The duration extra is in seconds, so 15 means fifteen seconds.
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        .putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15), REQUEST_VIDEO);
                break;
            case R.id.btn_album:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(6)
                        .forResult(REQUEST_ALBUM);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a result without data returns quietly, with no toast.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        switch (requestCode) {
            case REQUEST_PHOTO:
                // Without an output file the capture screen answers with a picture uri or a bitmap.
                String photo = data.getData() != null ? copyToFile(data.getData(), ".jpg") : saveBitmap(data.getParcelableExtra("data"));
                if (photo != null) {
                    paths.add(photo);
                }
                // An empty list here leads release to show the failure toast.
                release(paths, false);
                break;
            case REQUEST_VIDEO:
                // A video answer without a uri also ends as an empty list and a toast.
                if (data.getData() != null) {
                    String video = copyToFile(data.getData(), ".mp4");
                    if (video != null) {
                        paths.add(video);
                    }
                }
                release(paths, true);
                break;
            case REQUEST_ALBUM:
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                // Album paths are used as given, with no copy into the cache.
                for (int i = 0; i < medias.size(); i++) {
                    paths.add(medias.get(i).getPath());
                }
                release(paths, false);
                break;
        }
    }

    private void release(ArrayList<String> paths, boolean isVideo) {
        // Reached when every conversion above failed.
        if (paths.isEmpty()) {
            MToast.showToast("拍摄失败，请重试");
            return;
        }
        Intent intent = new Intent(mContext, ReleaseActivity.class);
        intent.putStringArrayListExtra("data", paths);
        intent.putExtra("isVideo", isVideo);
        // The caller's "type" is passed through unchanged and is null if the caller sent none.
        intent.putExtra("isDiscover", getIntent().getStringExtra("type"));
        startActivity(intent);
        // Finishing means Back from ReleaseActivity skips this screen.
        finish();
    }

    private File newFile(String suffix) {
        // The millisecond timestamp keeps successive captures from overwriting each other.
        return new File(getCacheDir(), "take_" + System.currentTimeMillis() + suffix);
    }

    private String copyToFile(Uri uri, String suffix) {
        File file = newFile(suffix);
        // try-with-resources closes both streams on every path, including the early return below.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null when the provider has nothing to open.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read signals the end with -1, writing only the n bytes
            // actually read.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private String saveBitmap(Bitmap bitmap) {
        // The capture result may carry no "data" bitmap.
        if (bitmap == null) {
            return null;
        }
        File file = newFile(".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90, written straight to the new cache file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
