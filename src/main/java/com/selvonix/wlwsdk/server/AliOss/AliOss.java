/*
 * Uploads local files or byte arrays to an object storage bucket and downloads stored objects back
 * to a local file, using temporary credentials fetched from an STS server. A batch upload resets
 * position, then ImageCompress and lineUp call each other: each file is compressed unless isVideo
 * is set, then put by start, and each success advances position until every public URL is
 * collected and one success callback receives them all. The instance fields mContext, position,
 * aliyunPath, endpoint and bucketName are shared by all calls on the instance. setUploadPath or
 * download change the last three, so later uploads go to that line. start and download block the
 * calling thread until their request finishes.
 */
package com.selvonix.wlwsdk.server.AliOss;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selvonix.wlwsdk.utils.ImageCompress;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.widge.camera.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class AliOss {

    /**
     * Set by upload, start and download before getOss reads it to build the client.
     */
    private Context mContext;
    /**
     * Public URL prefix joined to the object key on success, e.g. path1 + "Shop/IMG_t.jpg" for the
     * Shop folder.
     */
    private String aliyunPath = path1;
    /** Setting: the OSS and STS base address, e.g. a local stand-in; unset, the addresses below. */
    private static final String OSS = System.getProperty("yumingshi.oss");
    /**
     * With the property set to X this becomes X + "/sts"; unset, the fixed address is used.
     */
    private static final String STS_URL = OSS == null ? "https://sts.example:1885/" : OSS + "/sts";
    private String STS_SERVER_URL = STS_URL;
    private String endpoint = endpoint1;
    private String bucketName = bucketName1;
    /**
     * 0-based index into the current batch's file list. It is reset by upload and advanced in
     * lineUp, so an instance tracks one batch at a time.
     */
    private int position = 0;

    public static final int LINE_00 = 0;
    public static final int LINE_01 = 1;
    private static final String path1 = OSS == null ? "https://media-bucket.oss-shenzhen.example/" : OSS + "/media-bucket/";
    private static final String endpoint1 = OSS == null ? "https://oss-cn-shenzhen.aliyuncs.com" : OSS;
    private static final String bucketName1 = "media-bucket";

    private static final String path2 = "https://media-bucket-accel.oss-accelerate.example/";
    private static final String endpoint2 = "https://oss-accelerate.aliyuncs.com";
    private static final String bucketName2 = "media-bucket-accel";

    //阿里OSS图片目录
    public static final String IMAGE_COMMODITY = "Commodityimage";// 商品
    public static final String IMAGE_USER = "Userimage";          // 用户
    public static final String IMAGE_SHOP = "Shop";               // 商铺
    public static final String IMAGE_MESSAGE = "Refund";          // 退款协商
    public static final String IMAGE_REFUNDS = "news";            // 通知
    public static final String IMAGE_EVALUATE = "evaluate";       // 评论
    public static final String IMAGE_PUBLIC = "publicimage";      // 公共图像
    public static final String IMAGE_VIDEO = "video";             // 视频


    /**
     * 调用云服务器的STS服务获取授权
     */
    public OSS getOss(String endpoint) {      // 其中endpoint是OSS的服务域名
        // A new client and credential provider are built on every start and download call. Tokens
        // are fetched from STS_SERVER_URL, which both lines share.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(STS_SERVER_URL);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);   // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000);       // Socket超时，15秒
        conf.setMaxConcurrentRequest(5);        // 最大并发请求数，5个
        conf.setMaxErrorRetry(2);              // 失败后最大重试次数，2次
        return new OSSClient(mContext, endpoint, credentialProvider, conf);
    }


    /**
     * Any value other than LINE_00 or LINE_01 leaves all four fields unchanged. Returns this so it
     * can be chained before upload.
     */
    public AliOss setUploadPath(int line) {
        switch (line) {
            case LINE_00:
                aliyunPath = path1;
                STS_SERVER_URL = STS_URL;
                endpoint = endpoint1;
                bucketName = bucketName1;
                break;
            case LINE_01:
                aliyunPath = path2;
                STS_SERVER_URL = STS_URL;
                endpoint = endpoint2;
                bucketName = bucketName2;
                break;
        }
        return this;
    }

    /**
     * 上传
     */
    public void upload(Context ctx, String folder, String data, boolean isVideo, OnUploadCallBack onUploadCallBack) {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(data);
        upload(ctx, folder, arrayList, isVideo, onUploadCallBack);
    }


    public void upload(Context ctx, String folder, ArrayList<String> uploadPath, boolean isVideo, OnUploadCallBack onUploadCallBack) {
        this.mContext = ctx;
        // An empty or null folder falls back to IMAGE_PUBLIC, so keys start with "publicimage/".
        if (TextUtils.isEmpty(folder)) folder = IMAGE_PUBLIC;
        // The list must hold at least one path, because the first step reads filePaths.get(0),
        // which throws on an empty list.
        position = 0;
        ImageCompress(new ArrayList<String>(), folder, uploadPath, isVideo, onUploadCallBack);
    }

    public void start(Context ctx, String folder, String photoUrl, byte[] data, boolean isVideo, OnUploadCallBack callBack) {
        this.mContext = ctx;
        if (TextUtils.isEmpty(folder)) folder = IMAGE_PUBLIC;
        String objectKey;
        if (isVideo) {
            // Video keys ignore folder and always go under "video/". Images go under the given
            // folder with a timestamped name.
            objectKey = "video/VID_" + FileUtils.getTimeString() + ".mp4";
        } else {
            objectKey = folder + "/IMG_" + FileUtils.getTimeString() + ".jpg";
        }

        PutObjectRequest put = null;
        // An empty photoUrl means the byte array is uploaded. Otherwise photoUrl is passed as the
        // local file path the SDK reads from.
        if (TextUtils.isEmpty(photoUrl)) {
            put = new PutObjectRequest(bucketName, objectKey, data);
        } else {
            put = new PutObjectRequest(bucketName, objectKey, photoUrl);
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                L.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                callBack.uploadProgress(currentSize, totalSize);
            }
        });
        // 异步上传，可以设置进度回调
        OSS oss = getOss(endpoint);
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ArrayList<String> uploadPath = new ArrayList<String>();
                // The reported URL is the prefix current at success time plus the key. The list
                // always holds exactly one entry here.
                uploadPath.add(aliyunPath + objectKey);
                callBack.uploadSuccess(uploadPath);
                L.e("AliOss", "---上传图片成功---" + aliyunPath + objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                    L.e("AliOss-ClientException", clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常。
                    L.e("AliOss-ErrorCode", serviceException.getErrorCode());
                    L.e("AliOss-RequestId", serviceException.getRequestId());
                    L.e("AliOss-HostId", serviceException.getHostId());
                    L.e("AliOss-RawMessage", serviceException.getRawMessage());
                }
                // Direct callers of start always receive -1 as the failure position.
                callBack.uploadFailure(request, clientExcepion, serviceException, -1);
            }
        });
        //阻塞方法，直到任务执行完毕。
        task.waitUntilFinished();
    }

    /**
     * 压缩图片
     */
    private void ImageCompress(ArrayList<String> uploadedPaths, String folder, ArrayList<String> filePaths, boolean isVideo, OnUploadCallBack callBack) {
        // Videos skip compression entirely and go straight to upload.
        if (isVideo) {
            lineUp(uploadedPaths, folder, filePaths, isVideo, callBack);
            return;
        }
        // Compression result is only used as a pass or fail check. On success the path at position
        // is uploaded, and bitmap and outfile are not passed on.
        ImageCompress.Tiny(filePaths.get(position), new ImageCompress.TinyCallback() {

            @Override
            public void onCallback(boolean isSuccess, Bitmap bitmap, String outfile) {
                if (isSuccess) {
                    lineUp(uploadedPaths, folder, filePaths, isVideo, callBack);
                } else {
                    // This failure index is 0-based, the same as the one lineUp reports, so the
                    // second file reports 1 whether it fails here or in its upload.
                    callBack.uploadFailure(null, null, null, position);
                }
            }
        }, null);
    }


    /**
     * 排队
     */
    private void lineUp(ArrayList<String> uploadedPaths, String folder, ArrayList<String> filePaths, boolean isVideo, OnUploadCallBack callBack) {
        // The file path is passed as photoUrl with null data, so start takes the file-path branch.
        start(mContext, folder, filePaths.get(position), null, isVideo, new OnUploadCallBack() {
            @Override
            public void uploadProgress(long currentSize, long totalSize) {
                L.e("AliOss=" + "正在上传第" + uploadedPaths.size() + "图片");
                // A single file reports byte progress. A batch reports finished count over total,
                // e.g. (1, 3) while the second of three files uploads.
                if (filePaths.size() == 1) {
                    callBack.uploadProgress(currentSize, totalSize);
                } else {
                    callBack.uploadProgress(uploadedPaths.size(), filePaths.size());
                }
            }

            @Override
            public void uploadSuccess(ArrayList<String> uploadedPaths_) {
                uploadedPaths.add(uploadedPaths_.get(0));
                // The batch ends only when every file has a URL. Otherwise position moves on and
                // the next file is compressed and started from inside this callback, so uploads
                // run one after another.
                if (uploadedPaths.size() == filePaths.size()) {
                    callBack.uploadSuccess(uploadedPaths);
                } else {
                    position++;
                    ImageCompress(uploadedPaths, folder, filePaths, isVideo, callBack);
                }
                L.e("AliOss=" + "第" + uploadedPaths.size() + "上传图片成功");
            }

            @Override
            public void uploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException, int position_) {
                Log.d("AliOss", "第" + (position + 1) + "上传图片失败");
                // Reports the shared 0-based position, not the position_ passed in, which start()
                // always sends as -1.
                callBack.uploadFailure(request, clientExcepion, serviceException, position);
            }
        });
    }

    /**
     * 下载
     */
    public void download(Context ctx, String uploadUrl, Download download) {
        this.mContext = ctx;
        String folder = "";
        // The bucket is chosen by which public prefix the URL contains. Stripping the prefix gives
        // the object key, e.g. path1 + "video/VID_x.mp4" becomes "video/VID_x.mp4". This also
        // overwrites endpoint, bucketName and aliyunPath, so later uploads on this instance use them too.
        if (uploadUrl.contains(path1)) {
            folder = uploadUrl.replace(path1, "");
            aliyunPath = path1;
            endpoint = endpoint1;
            bucketName = bucketName1;
        } else if (uploadUrl.contains(path2)) {
            folder = uploadUrl.replace(path2, "");
            aliyunPath = path2;
            endpoint = endpoint2;
            bucketName = bucketName2;
        } else {
            // A URL matching neither prefix reports failure with all-null arguments and sends no
            // request.
            download.downloadFailure(null, null, null);
            return;
        }
        // The stripped key and the bucket picked above select the object.
        GetObjectRequest request = new GetObjectRequest(bucketName, folder);
        request.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                download.downloadProgress(currentSize, totalSize);
            }
        });
        // 调用OSSClient的AsyncGetObject函数
        OSS oss = getOss(endpoint);
        OSSAsyncTask task = oss.asyncGetObject(request, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                InputStream inputStream = result.getObjectContent();
                // The object is always written to the file FileUtils.getUploadVideoFile returns,
                // whatever its type. A null path from downloadFile is reported as a failure with
                // null arguments.
                File file = FileUtils.getUploadVideoFile(ctx);
                String path = FileUtils.downloadFile(inputStream, file);
                if (path != null) {
                    download.downloadSuccess(path);
                } else {
                    download.downloadFailure(null, null, null);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                download.downloadFailure(request, clientExcepion, serviceException);
            }
        });
        // 等待直到任务完成
        task.waitUntilFinished();
    }

    /**
     * 下载回调
     */
    public interface Download {
        /**
         * Called from the SDK progress listener with bytes received so far and the total size.
         */
        void downloadProgress(long currentSize, long totalSize);

        void downloadSuccess(String path);

        void downloadFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
    }

    /**
     * 上传回调
     */
    public interface OnUploadCallBack {
        /**
         * Byte counts for a single upload, but file counts for a batch of more than one.
         */
        void uploadProgress(long currentSize, long totalSize);

        /**
         * Holds one URL per file, in upload order.
         */
        void uploadSuccess(ArrayList<String> uploadedPaths);

        /**
         * request and exceptions are all null when compression fails or nothing was sent. position
         * is -1 from start and the 0-based file index from a batch.
         */
        void uploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException, int position);
    }

}
