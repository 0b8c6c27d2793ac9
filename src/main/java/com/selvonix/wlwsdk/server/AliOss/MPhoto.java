/*
 * Runs a single photo pick from the dialog through to the upload. init asks for camera or gallery,
 * pick adds a headless PickFragment that starts the matching activity, and its onActivityResult
 * starts a thread that runs Builder.process to compress the photo and upload it with AliOss. The
 * Builder is passed by reference through every step and holds the callback, so success and failure
 * come back through it. Every failure is logged, but only an OnResultCallback hears it.
 */
package com.selvonix.wlwsdk.server.AliOss;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.selvonix.wlwsdk.utils.ImageCompress;
import com.selvonix.wlwsdk.utils.L;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks one photo (camera or gallery), compresses it and uploads it to OSS. The callback gets the
 * uploaded file's URL, on a background thread. The context given to the Builder must be an
 * Activity: the pick result is received by a headless fragment added to it.
 * <pre>
 * MPhoto.init(new MPhoto.Builder().init(activity).setTitle("头像选择").setPath(AliOss.IMAGE_USER)
 *         .setResultCallback(callback));
 * </pre>
 */
public class MPhoto {

    private static final String FRAGMENT_TAG = "MPhoto";
    /**
     * These request codes tell this fragment's own results apart; any other request code is
     * ignored in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0x4D50;
    private static final int REQUEST_GALLERY = 0x4D51;

    private MPhoto() {
    }

    /** Asks camera or gallery, then runs the pick. */
    public static void init(final Builder builder) {
        // A non-Activity context has no FragmentManager to host the pick fragment, so the request
        // fails at once.
        if (!(builder.context instanceof Activity)) {
            builder.fail("MPhoto needs an Activity context");
            return;
        }
        final Activity activity = (Activity) builder.context;
        new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item: 0 is the camera and 1 is the
                        // gallery. Cancelling the dialog calls no callback at all.
                        pick(activity, builder, which == 0);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void pick(Activity activity, Builder builder, boolean camera) {
        FragmentManager manager = activity.getFragmentManager();
        Fragment old = manager.findFragmentByTag(FRAGMENT_TAG);
        // Removing a leftover fragment under the same tag keeps only one pick pending.
        if (old != null) {
            manager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        PickFragment fragment = new PickFragment();
        fragment.builder = builder;
        fragment.camera = camera;
        // The builder is handed over in fields, not arguments, so a fragment recreated by the
        // system has a null builder. commitAllowingStateLoss avoids an exception when the
        // Activity's state has already been saved.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Receives the camera or gallery result for one pick, then removes itself. */
    public static class PickFragment extends Fragment {
        Builder builder;
        boolean camera;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Recreated by the system without its request: nothing to deliver to.
                remove();
                return;
            }
            Intent intent;
            int requestCode;
            if (camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                requestCode = REQUEST_CAMERA;
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                requestCode = REQUEST_GALLERY;
            }
            try {
                // The activity is started from the fragment, so its result comes back to this
                // fragment's onActivityResult.
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                builder.fail(camera ? "没有可用的相机" : "没有可用的相册");
                remove();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, final Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The builder is read before remove so the request can still be finished after the
            // fragment is gone.
            final Builder request = builder;
            remove();
            if (request == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
                return;
            }
            // Without EXTRA_OUTPUT the camera returns its thumbnail inside the result Intent, so a
            // null Intent means no photo from either source.
            if (resultCode != Activity.RESULT_OK || data == null) {
                request.fail("已取消选择");
                return;
            }
            // The background work holds the application context rather than the Activity.
            final Context appContext = request.context.getApplicationContext();
            final boolean fromCamera = requestCode == REQUEST_CAMERA;
            // The file copy and the compression in process run on this thread rather than the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    request.process(appContext, data, fromCamera);
                }
            }).start();
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    public static class Builder {
        private Context context;
        /**
         * These defaults apply when setTitle or setPath is not called.
         */
        private String title = "图片选择";
        private String path = AliOss.IMAGE_PUBLIC;
        private Tiny.FileCompressOptions compressOptions;
        private OnSuccess callback;

        public Builder init(Context context) {
            this.context = context;
            return this;
        }

        /** Title of the camera/gallery choice. */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** OSS folder to upload into (AliOss.IMAGE_*); publicimage by default. */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /** Compression of the picked photo before upload; size is the target in KB. */
        public Builder setCompressOptions(Tiny.FileCompressOptions compressOptions) {
            this.compressOptions = compressOptions;
            return this;
        }

        /** An OnResultCallback also hears failures and cancels. */
        public Builder setResultCallback(OnSuccess callback) {
            this.callback = callback;
            return this;
        }

        private void fail(String message) {
            L.e("MPhoto", message);
            // Only an OnResultCallback hears the failure; a plain OnSuccess gets nothing.
            if (callback instanceof OnResultCallback) {
                ((OnResultCallback) callback).onFailure(message);
            }
        }

        private void process(Context appContext, Intent data, boolean fromCamera) {
            // A one-slot array lets the anonymous callback hand back the compressed file path. The
            // slot is read as soon as Tiny returns, and a null there, whether from a failed result
            // or one not yet delivered, is reported as unreadable.
            final String[] outfile = new String[1];
            ImageCompress.TinyCallback compressed = new ImageCompress.TinyCallback() {
                @Override
                public void onCallback(boolean isSuccess, Bitmap bitmap, String file) {
                    outfile[0] = isSuccess ? file : null;
                }
            };
            if (fromCamera) {
                Bundle extras = data.getExtras();
                // The camera thumbnail sits under the data extra; anything that isn't a Bitmap
                // goes to Tiny as null.
                Object photo = extras == null ? null : extras.get("data");
                ImageCompress.Tiny(photo instanceof Bitmap ? (Bitmap) photo : null, compressed, compressOptions);
            } else {
                // Gallery results arrive as Uris, so they are copied to a real file path before
                // compression.
                String copy = copyToFile(appContext, data.getData());
                ImageCompress.Tiny(copy, compressed, compressOptions);
            }
            if (outfile[0] == null) {
                fail("图片读取失败");
                return;
            }
            new AliOss().upload(appContext, path, outfile[0], false, new AliOss.OnUploadCallBack() {
                @Override
                public void uploadProgress(long currentSize, long totalSize) {
                }

                @Override
                public void uploadSuccess(ArrayList<String> uploadedPaths) {
                    if (callback != null) {
                        // Only one file is uploaded, so its URL is the first entry.
                        callback.onSuccess(uploadedPaths.get(0));
                    }
                }

                @Override
                public void uploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException, int position) {
                    fail("图片上传失败");
                }
            });
        }

        private static String copyToFile(Context context, Uri uri) {
            if (uri == null) {
                return null;
            }
            // A file Uri already names a path on disk, so it is used as is, without copying.
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            InputStream in = null;
            OutputStream out = null;
            try {
                in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                // Each pick gets a fresh cache file named pick_, then a generated part, then .img,
                // so picks don't overwrite each other.
                File file = File.createTempFile("pick_", ".img", context.getCacheDir());
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                // The stream is copied in 8 KB chunks until read returns -1 at the end.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return file.getAbsolutePath();
            } catch (IOException | SecurityException e) {
                // An unreadable stream or a missing permission returns null, which ends up as the
                // unreadable failure in process.
                return null;
            } finally {
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The uploaded photo's URL. */
    public interface OnSuccess {
        void onSuccess(String url);
    }

    /** The uploaded photo's URL, or why there is none (cancelled, unreadable, upload failed). */
    public interface OnResultCallback extends OnSuccess {
        void onFailure(String message);
    }
}
