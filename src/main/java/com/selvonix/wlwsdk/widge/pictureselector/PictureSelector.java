/*
 * Wraps the picture library's selector. create and openGallery return a SelectionModel whose
 * setters pass straight through to the library's model. forResult stores the image and video caps
 * in static fields before opening the picker, and obtainMultipleResult reads them when the result
 * arrives. The caps therefore come from whichever forResult ran last in the process.
 */
package com.selvonix.wlwsdk.widge.pictureselector;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Gallery picker front: the picture library's picker, with separate caps on images and videos in
 * one pick. forResult(requestCode, maxImageNum, maxVideoNum) opens it; obtainMultipleResult then
 * keeps at most maxImageNum images and maxVideoNum videos (-1: no cap), in pick order.
 */
public class PictureSelector {

    /**
     * Shared by every instance. They stay -1 until forResult sets them, and any negative value
     * means no cap.
     */
    private static int sMaxImageNum = -1;
    private static int sMaxVideoNum = -1;

    private final com.luck.picture.lib.PictureSelector mSelector;

    private PictureSelector(Activity activity) {
        mSelector = com.luck.picture.lib.PictureSelector.create(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofAll(), ofImage() or ofVideo(). */
    public SelectionModel openGallery(int mimeType) {
        return new SelectionModel(mSelector.openGallery(mimeType));
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        mSelector.externalPicturePreview(position, medias);
    }

    public void externalPictureVideo(String path) {
        mSelector.externalPictureVideo(path);
    }

    /** The picked media of the last forResult, within its image and video caps. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> picked = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
        List<LocalMedia> result = new ArrayList<>();
        int images = 0;
        int videos = 0;
        // Keeps each pick, in order, while its kind is under its cap. With caps of 2 images and 1
        // video, the picks image, video, image, video, image keep image, video, image.
        for (LocalMedia media : picked) {
            // A path counts as video when it contains /video/ or ends in one of the listed
            // extensions. Anything else, including a null path, counts as an image.
            if (isVideo(media.getPath())) {
                if (sMaxVideoNum < 0 || videos < sMaxVideoNum) {
                    videos++;
                    result.add(media);
                }
            } else if (sMaxImageNum < 0 || images < sMaxImageNum) {
                images++;
                result.add(media);
            }
        }
        return result;
    }

    private static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        // Lower-cased with a fixed locale so the extension checks do not depend on the device
        // language.
        String lower = path.toLowerCase(Locale.US);
        return lower.contains("/video/") || lower.endsWith(".mp4") || lower.endsWith(".3gp")
                || lower.endsWith(".mov") || lower.endsWith(".avi") || lower.endsWith(".mkv")
                || lower.endsWith(".webm");
    }

    /** Options of one pick, passed on to the library's picker. */
    public static class SelectionModel {
        private final PictureSelectionModel mModel;

        SelectionModel(PictureSelectionModel model) {
            mModel = model;
        }

        /**
         * Caps the total number of picks in the library's picker, apart from the per-kind caps of
         * forResult.
         */
        public SelectionModel maxSelectNum(int maxSelectNum) {
            mModel.maxSelectNum(maxSelectNum);
            return this;
        }

        public SelectionModel previewVideo(boolean enable) {
            mModel.previewVideo(enable);
            return this;
        }

        public SelectionModel previewImage(boolean enable) {
            mModel.previewImage(enable);
            return this;
        }

        public SelectionModel previewEggs(boolean enable) {
            mModel.previewEggs(enable);
            return this;
        }

        public SelectionModel openClickSound(boolean enable) {
            mModel.openClickSound(enable);
            return this;
        }

        public SelectionModel isGif(boolean enable) {
            mModel.isGif(enable);
            return this;
        }

        public SelectionModel isCamera(boolean enable) {
            mModel.isCamera(enable);
            return this;
        }

        public SelectionModel videoMaxSecond(int seconds) {
            mModel.videoMaxSecond(seconds);
            return this;
        }

        public SelectionModel recordVideoSecond(int seconds) {
            mModel.recordVideoSecond(seconds);
            return this;
        }

        public SelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
            mModel.selectionMedia(selectionMedia);
            return this;
        }

        /** Opens the picker; the result arrives in onActivityResult with requestCode. */
        public void forResult(int requestCode, int maxImageNum, int maxVideoNum) {
            // Saved before the picker opens because obtainMultipleResult reads them later, in
            // onActivityResult. The library gets only maxSelectNum; these caps are applied
            // afterwards, when the result is filtered.
            sMaxImageNum = maxImageNum;
            sMaxVideoNum = maxVideoNum;
            mModel.forResult(requestCode);
        }
    }
}
