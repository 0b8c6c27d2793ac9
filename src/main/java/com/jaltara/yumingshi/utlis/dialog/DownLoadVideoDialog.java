/*
 * Shows a horizontal progress dialog while a video downloads through AliOss, once the download
 * permission has been granted. Progress values are offset by 20, so the bar starts partly filled
 * before any bytes arrive. The download runs on a new thread. On success, the caller's callback
 * runs on the UI thread, followed by a media-scan broadcast for the saved file. A denied
 * permission or a failed download dismisses the dialog.
 */
package com.jaltara.yumingshi.utlis.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.selvonix.wlwsdk.server.AliOss.AliOss;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.io.File;
import java.util.List;

public class DownLoadVideoDialog extends ProgressDialog {

    /**
     * Used for the permission request, the download and the broadcast. downloadSuccess casts it to
     * Activity, so it must be an Activity.
     */
    private Context context;

    public DownLoadVideoDialog(Context context) {
        super(context);
        this.context = context;

        setTitle("视频下载中，请稍候...");
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//水平显示
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches cannot close the dialog; only code that calls dismiss
        // can.
        setCancelable(false);
        // Placeholder maximum until the real total is known. With progress at 20, the bar first
        // shows 20 of 120.
        setMax(120);
    }

    /**
     * 开始下载
     *
     * @param url 地址
     */
    public void showDownLoad(final String url, final MDialogInterface.DownLoadVideoInter downLoadVideoInter) {
        // Set before show, so the bar appears with the 20-unit offset already filled.
        setProgress(20);
        PermissionUtil.download(context, 0, new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(int requestCode) {

                try {
                    // The download runs on its own thread instead of the calling one.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AliOss aliOss = new AliOss();
                            aliOss.download(context, url, new AliOss.Download() {
                                @Override
                                public void downloadProgress(long currentSize, long totalSize) {
                                    // Both values are shifted by 20 to keep the starting offset.
                                    // For example, 500 of 1000 bytes shows as 520 of 1020.
                                    setProgress((int) currentSize + 20);
                                    setMax((int) totalSize + 20);
                                    // Closes the dialog as soon as all bytes are reported,
                                    // independently of the downloadSuccess callback.
                                    if (currentSize == totalSize) {
                                        dismiss();
                                    }
                                }

                                @Override
                                public void downloadSuccess(final String filePath) {
                                    ((Activity) (context)).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs inside a Runnable posted through the Activity,
                                            // so the caller's callback executes on the UI thread.
                                            downLoadVideoInter.downloadSuccess();
                                            //显示相册
                                            File file = new File(filePath);
                                            Intent mediaScanIntent = new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            // Asks the media scanner to index the saved file so
                                            // that gallery apps can list it.
                                            mediaScanIntent.setData(Uri.fromFile(file));
                                            context.sendBroadcast(mediaScanIntent);
                                        }
                                    });
                                }

                                @Override
                                public void downloadFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    // The caller's callback is not called on failure; the user
                                    // only sees the toast.
                                    dismiss();
                                    MToast.showToast("下载失败");
                                }
                            });
                        }
                    }).start();
                } catch (Exception e) {
                    // Reached only for exceptions thrown while creating or starting the thread.
                    // Errors inside the thread's run method do not come here.
                    MToast.showToast("视频地址有误!");
                    dismiss();
                }
            }

            @Override
            public void onRequestPermissionFailure(int requestCode, List<String> deniedPermissions) {
                // Both denial paths simply close the dialog without telling the caller.
                dismiss();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> deniedPermissions) {
                dismiss();
            }
        });

        // Shown right after the permission request, so the dialog is visible while the prompt and
        // the download proceed.
        show();
    }
}
