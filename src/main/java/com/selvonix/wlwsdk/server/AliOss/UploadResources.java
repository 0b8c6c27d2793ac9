/*
 * Uploads local image or video files to Alibaba Cloud OSS through AliOss, can show a horizontal
 * progress dialog, and reports the resulting URLs through OnUploadCallBack. Settings are made with
 * chained setters, and start begins the run. start either finds the device's country through a
 * permission request and a location fix, or goes straight to upload. For video, a thumbnail of the
 * first file is compressed and uploaded first, its URLs are kept in videoPics, and only then are
 * the video files uploaded. Each OSS upload runs on a new Thread, and the upload line lives in a
 * static field shared by all instances.
 */
package com.selvonix.wlwsdk.server.AliOss;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.selvonix.wlwsdk.utils.ImageCompress;
import com.selvonix.wlwsdk.utils.LocationUtils;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片视频上传工具类
 * 请依次调用setVideo、setFolderName、setDatas、setCallBack、start
 * 或者调用setVideo、 setFolderName、 setDatas、 setProgressDialogTitle、 setShowProgress、 setCallBack、start
 */
public class UploadResources {

    private boolean isVideo;//是否是视频
    private String folderName = null;//上传到阿里云的文件夹名称
    /**
     * setDatas(ArrayList) stores the caller's list object itself, so changes the caller makes to
     * it before the upload runs are seen here.
     */
    private ArrayList<String> datas = new ArrayList<>();//需要上传到阿里云的本地路径集合
    private ProgressDialog progressDialog;//进度框
    private boolean isShowProgress = true;//是否显示进度框（默认显示）
    private String progressDialogTitle = "图片上传中，请稍候...";//进度框的标题（默认显示 图片上传中，请稍候...）

    private static final int TAG_LOCATION = 0;//定位请求码
    /**
     * Because this is static, a value set by setLine or chosen in one run carries over to every
     * later instance; -1 means not yet chosen and becomes 0 before uploading.
     */
    private static int line = -1;//国内：0 国外：1
    /**
     * Only the location path sets this, so when start skips location it stays at its default
     * false.
     */
    private boolean isChina;

    /**
     * Filled with the thumbnail URLs after a thumbnail upload succeeds, and passed to
     * uploadSuccess. It is cleared only at that point, so an image upload passes whatever it last
     * held, which is empty on a new instance.
     */
    private ArrayList<String> videoPics = new ArrayList<>();//视频的预览集合
    /**
     * Must be set before start, because both the empty-list branch and the AliOss callbacks call
     * it without a null check.
     */
    private OnUploadCallBack callBack;//回调
    private static UploadResources instance;

    private Context mContext;

    public UploadResources(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A cached country name means location was already found in this process, so the permission
     * and location steps are skipped.
     */
    public void start() {
        if (TextUtils.isEmpty(MemoryVariableUtlis.myLocationCountry)) {
            location();
        } else {
            upload();
        }
    }

    private void location() {
        // Every branch of this permission callback ends in showSelectLineDialog, so the upload
        // goes ahead whether or not location succeeds.
        PermissionUtil.location(mContext, TAG_LOCATION, new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(int requestCode) {
                LocationUtils.getInstance().getLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        if (amapLocation != null) {
                            if (amapLocation.getErrorCode() == 0) {
                                // Cached so that later start calls skip location.
                                MemoryVariableUtlis.myLocationCountry = amapLocation.getCountry();
                                // isChina is true when the reported country name is contained in
                                // the string "中国".
                                if ("中国".contains(amapLocation.getCountry())) {
                                    isChina = true;
                                } else {
                                    isChina = false;
                                }
                            } else {
                                isChina = false;
                            }
                        } else {
                            isChina = false;
                        }
                        // Stopping and destroying the location client after the first result means
                        // only one fix is taken per call.
                        showSelectLineDialog();
                        LocationUtils.getInstance().onStopLocation();
                        LocationUtils.getInstance().onDestroyLocation();
                    }
                });
            }

            @Override
            public void onRequestPermissionFailure(int requestCode, List<String> permissions) {
                MToast.showToast("定位失败-未获取权限");
                isChina = false;
                showSelectLineDialog();
                LocationUtils.getInstance().onStopLocation();
                LocationUtils.getInstance().onDestroyLocation();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> permissions) {
                isChina = false;
                showSelectLineDialog();
            }
        });
    }

    /**
     * 确定上传线路（未设置时默认国内线路）后上传
     */
    private void showSelectLineDialog() {
        // Outside China with no line chosen yet, the line is fixed to 0 (domestic) before the
        // upload. In every other case the upload runs with the current line.
        if (!isChina && line == -1) {
            List<String> lines = new ArrayList<>();
            lines.add("国内线路");
            lines.add("国外线路");
            line = 0;
            upload();
        } else {
            upload();
        }
    }

    /**
     * 上传
     */
    private void upload() {
        // mContext must be able to show a dialog. The dialog cannot be cancelled by the user and
        // is closed only on success, on failure or for an empty list.
        if (isShowProgress) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle(progressDialogTitle);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); //样式（水平进度条）
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setProgress(0);
            // The starting maximum is the file count when there are several files, else 100: 3
            // files give 3, and one file gives 100. uploadProgress later replaces it with the
            // maximum AliOss reports.
            progressDialog.setMax(datas.size() > 1 ? datas.size() : 100);
        }

        // When isVideo is set but the list is empty, control falls to the else branch, and the
        // empty list is reported as a failure of item 0.
        if (isVideo && !datas.isEmpty()) {
            //从视频中截取一帧当预览图
            Bitmap bitmap_pic = ImageCompress.byteToBitmap(ThumbnailUtils.createVideoThumbnail(datas.get(0), MediaStore.Video.Thumbnails.MINI_KIND));
            ImageCompress.Tiny(bitmap_pic, new ImageCompress.TinyCallback() {
                @Override
                public void onCallback(boolean isSuccess, Bitmap bitmap, String smPath) {
                    ArrayList<String> paths = new ArrayList<>();
                    // Only the first path produces the thumbnail. If compression fails the list
                    // stays empty, and the thumbnail upload fails as item 0.
                    if (isSuccess) paths.add(smPath);
                    //上传预览图到阿里云
                    uploadAliOss(folderName, paths, true, true);
                }
            }, null);
        } else {
            // Images go straight to OSS with both flags false, so there is no thumbnail step and
            // no duration handling.
            uploadAliOss(folderName, datas, false, false);
        }
    }

    /**
     * 上传到阿里OSS
     *
     * @param folderName ：上传的文件名
     * @param list       ：本地路径集合
     * @param isVideo    ：是否是视频（视频需要去掉时长）
     */
    private void uploadAliOss(final String folderName, final ArrayList<String> list, final boolean isVideo, final boolean isVideoPic) {
        // Each call starts its own thread, so the thumbnail stage and the video stage run on
        // separate threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                line = line == -1 ? 0 : line;//默认国内线路
                // Worked cases: the thumbnail call (true, true) gives false, the follow-on video
                // call (true, false) gives true, and image calls (false, false) give false. Only
                // the video files themselves get duration handling.
                final boolean isVideoUpload = isVideoPic ? false : isVideo;//被截取视频的预览图不去掉时长
                // An empty list, for example after a failed thumbnail compression, is reported as
                // a failure at index 0 without contacting OSS.
                if (list.size() == 0) {//datas为空异常处理
                    callBack.uploadFailure(0);
                    if (progressDialog != null) progressDialog.dismiss();
                    MToast.showToast("第1个上传失败，请重新上传");
                } else {
                    new AliOss()
                            .setUploadPath(line)
                            .upload(mContext, folderName, list, isVideoUpload, new AliOss.OnUploadCallBack() {

                                @Override
                                public void uploadProgress(long position, long max) {
                                    if (progressDialog != null) {
                                        // Both values are cast from long to int for the dialog.
                                        progressDialog.setProgress((int) position);
                                        progressDialog.setMax((int) max);
                                    }
                                }

                                @Override
                                public void uploadSuccess(ArrayList<String> videoUrls) {
                                    if (isVideoPic) {//截取视频的预览图的上传结果
                                        videoPics.clear();
                                        videoPics.addAll(videoUrls);
                                        // Second stage: the original datas are uploaded into the
                                        // "video" folder, not folderName. isVideoPic is false
                                        // here, so this branch is not taken again.
                                        uploadAliOss("video", datas, true, false);//上传视频
                                    } else {//视频或图片的上传结果
                                        if (progressDialog != null) progressDialog.dismiss();
                                        // line is reported so the caller knows which upload line
                                        // was used.
                                        callBack.uploadSuccess(videoUrls, videoPics, line);
                                    }
                                }

                                @Override
                                public void uploadFailure(PutObjectRequest request, ClientException e1, ServiceException e2, int i) {
                                    if (progressDialog != null) progressDialog.dismiss();
                                    // i is the zero-based index of the failed item and is shown to
                                    // the user as i + 1, so index 2 shows 第3个.
                                    callBack.uploadFailure(i);
                                    MToast.showToast("第" + (i + 1) + "个上传失败，请重新上传");
                                }
                            });
                }
            }
        }).start();
    }

    /**
     * @param progressDialogTitle： 进度框标题（默认显示 图片上传中，请稍候...）
     */
    public UploadResources setProgressDialogTitle(String progressDialogTitle) {
        this.progressDialogTitle = progressDialogTitle;
        return this;
    }

    /**
     * @param folderName： 上传到阿里云的文件夹名称
     */
    public UploadResources setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /**
     * @param line： 上传线路（0国内，1国外）
     */
    public UploadResources setLine(int line) {
        // This writes the static field, so the chosen line applies to all instances and to later
        // runs.
        this.line = line;
        return this;
    }

    /**
     * @param datas： 上传的路径集合
     */
    public UploadResources setDatas(ArrayList<String> datas) {
        this.datas = datas;
        return this;
    }

    /**
     * Wraps one path in a new single-element list.
     */
    public UploadResources setDatas(String data) {
        ArrayList<String> datas = new ArrayList<>();
        datas.add(data);
        this.datas = datas;
        return this;
    }

    public UploadResources setVideo(boolean video) {
        isVideo = video;
        return this;
    }

    public UploadResources setCallBack(OnUploadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * 设定是否显示进度框
     */
    public UploadResources setShowProgress(boolean isShowProgress) {
        this.isShowProgress = isShowProgress;
        return this;
    }

    /**
     * uploadSuccess receives the uploaded file URLs, the thumbnail URLs for video, and the line
     * used. uploadFailure receives the zero-based index of the item that failed.
     */
    public interface OnUploadCallBack {

        void uploadSuccess(ArrayList<String> data, ArrayList<String> videoPic, int line);

        void uploadFailure(int i);
    }


}
