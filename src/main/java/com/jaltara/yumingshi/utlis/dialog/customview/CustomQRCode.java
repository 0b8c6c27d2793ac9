/*
 * Fills a caller-supplied, cancelable MDialog with the dialog_son_qrcode layout and hands its
 * name, picture, code image and two tip views to the caller's QrCodeInter. No button or close
 * listener is wired here, so content and any extra wiring come from the callback.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;

public class CustomQRCode {
    public void builder(final MDialog mDialog, final MDialogInterface.QrCodeInter qrCodeInter) {
        mDialog.setCancelable(true);
        mDialog
                .initDialog()
                .setDismissClickEveryWhere(false)
                .setCustomView(R.layout.dialog_son_qrcode, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        TextView mTvAuthor = view.findViewById(R.id.tv_author);
                        ImageView mIvPic = view.findViewById(R.id.iv_pic);
                        ImageView mIvQrCode = view.findViewById(R.id.iv_qr_code);
                        TextView mTvTips = view.findViewById(R.id.tv_tips);
                        TextView mTvTips2 = view.findViewById(R.id.tv_tips2);
                        // The callback runs inside custom, once these views have been looked up in
                        // the inflated layout. It gets them in this order: author, picture, code
                        // image, tips, tips2.
                        qrCodeInter.callback(mTvAuthor, mIvPic, mIvQrCode, mTvTips, mTvTips2);
                    }
                }).show();
    }
}
