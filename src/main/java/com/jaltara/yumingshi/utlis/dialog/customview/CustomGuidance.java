/*
 * Shows a non-cancelable dialog with two exits. Tapping the guidance image opens WebActivity with
 * the given url under the "url" extra, then dismisses. Tapping the close icon adds the stored
 * SP_LOGINZHANHAO value to App.showGuid, then dismisses.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.widge.MDialog;

public class CustomGuidance {
    public void builder(Context context, String url) {
        MDialog mDialog = new MDialog(context);
        mDialog.setCancelable(false);
        mDialog
                .initDialog()
                .setDismissClickEveryWhere(false)
                .setBGTransparente()
                .setCustomView(R.layout.dialog_guidance, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ImageView mIvGuidance = view.findViewById(R.id.iv_guidance);
                        mIvGuidance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // url is put in as given. The receiving screen must look it up
                                // under the same "url" key.
                                Intent mIntent = new Intent(context, WebActivity.class);
                                mIntent.putExtra("url", url);
                                context.startActivity(mIntent);
                                // The start is requested before dismissing, while mDialog is still
                                // showing.
                                mDialog.dismiss();
                            }
                        });
                        ImageView mIvClose = view.findViewById(R.id.iv_close);
                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the close path adds to App.showGuid; opening the guidance
                                // does not. When no value is stored under the key, the "" default
                                // is what gets added.
                                App.showGuid.add(SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_LOGINZHANHAO", ""));
                                mDialog.dismiss();
                            }
                        });
                    }
                }).show();
    }
}
