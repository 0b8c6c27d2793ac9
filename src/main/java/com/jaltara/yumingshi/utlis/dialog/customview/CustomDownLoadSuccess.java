/*
 * Shows a cancelable dialog whose single button closes it and then tries to bring an external app
 * forward by starting its launcher activity through an explicit component. If that app is not
 * installed, the resulting ActivityNotFoundException is caught and a toast asks the user to
 * install it.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MDialog;

public class CustomDownLoadSuccess {
    public void builder(Context context) {
        MDialog mDialog = new MDialog(context);
        mDialog.setCancelable(true);
        mDialog
                .initDialog()
                .setDismissClickEveryWhere(false)
                .setDialogBG(R.drawable.bg_dialog_transparent)
                .setCustomView(R.layout.dialog_son_download_success, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        View mBtnComplete = view.findViewById(R.id.btn_complete);
                        mBtnComplete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismissing first means the dialog closes whether or not the
                                // launch below succeeds.
                                mDialog.dismiss();
                                try {
                                    Intent weChatIntent = new Intent(Intent.ACTION_MAIN);
                                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                    weChatIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    // NEW_TASK is needed because context need not be an Activity,
                                    // and starting an activity from a non-Activity context without
                                    // this flag throws.
                                    weChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // An explicit component pins the package and class. An absent
                                    // app therefore fails with ActivityNotFoundException rather
                                    // than opening a chooser.
                                    weChatIntent.setComponent(comp);
                                    context.startActivity(weChatIntent);
                                } catch (ActivityNotFoundException ae) {
                                    MToast.showToast("检查到您手机没有安装微信，请安装后使用该功能");
                                }
                            }
                        });
                    }
                }).show();
    }
}
