/*
 * Shows a non-cancelable version-update dialog with the given content text. The update icon tries
 * to open the app's own store page through MarketUtil.toMarket and shows a toast when that reports
 * failure. When isCompel is true the close icon is hidden, so the shown code offers no way to
 * dismiss the dialog.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.utlis.MarketUtil;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MDialog;

public class CustomUpdate {
    public void builder(final Context context, String updataContent, boolean isCompel) {
        final MDialog mDialog = new MDialog(context);
        // Back-press and outside taps cannot close it; only the close icon dismisses it.
        mDialog.setCancelable(false);
        mDialog.initDialog().setDismissClickEveryWhere(false).setBGTransparente()
                .setCustomView(R.layout.dialog_version_update, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        tv_content.setText(updataContent);
                        ImageView iv_updata = view.findViewById(R.id.iv_updata);
                        iv_updata.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses this app's package name as the store target; the dialog
                                // stays open whether or not a store opened.
                                if (!MarketUtil.toMarket(context, context.getPackageName(), null)) {
                                    MToast.showToast("未找到应用商店！");
                                }
                            }
                        });
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        iv_close.setVisibility(isCompel ? View.GONE : View.VISIBLE);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });
                    }
                }).show();
    }


}
