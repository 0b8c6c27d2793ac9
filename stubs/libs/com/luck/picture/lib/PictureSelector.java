// Stand-in for PictureSelector 2.x (not served): opens the system picker and reads its result; previews go
// to the system viewer.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.FileUriExposedException;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return activity;
    }

    /** The picked media: the LocalMedia list extra, else the clip data, else the data uri. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable extra = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (extra instanceof List) {
            result.addAll((List<LocalMedia>) extra);
            return result;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(toMedia(uri));
                }
            }
        } else if (data.getData() != null) {
            result.add(toMedia(data.getData()));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        LocalMedia media = new LocalMedia(path);
        // Compressed and cropped paths are set to the picked path itself, while the library fills
        // them only after it has compressed or cropped the file.
        media.setCompressPath(path);
        media.setCutPath(path);
        return media;
    }

    /** Shows the picture at position in the system viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        // Only the picture at position is opened; the library's own preview screen starts there
        // and lets the user swipe through the whole list.
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        view(medias.get(position).getPath(), "image/*");
    }

    /** Plays the video in the system player. */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    private void view(String path, String type) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
        start(intent, -1);
    }

    void start(Intent intent, int requestCode) {
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException | FileUriExposedException e) {
            // no app on the device handles it
        }
    }
}
