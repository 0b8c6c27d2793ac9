/*
 * Fills a caller-supplied MDialog with a masked password entry under a fixed title and an optional
 * message line shown in one of two sizes. Once the typed text reaches six characters, it goes to
 * the caller's PasswordInter and the dialog is dismissed. The close icon dismisses without calling
 * back.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.widge.PwdInputView;

public class CustomPwd {
    public void builder(final MDialog mDialog, final String message, final boolean isPay, final MDialogInterface.PasswordInter passwordInter) {
        mDialog
                .initDialog()
                .setCustomView(R.layout.dialog_son_paypwd_yanzheng, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        PwdInputView mPvPwd = view.findViewById(R.id.pv_paypwd);
                        TextView mTvTitle = view.findViewById(R.id.tv_title);
                        ImageView mIvClose = view.findViewById(R.id.iv_close);
                        TextView mTvMessage = view.findViewById(R.id.tv_message);
                        // The title is fixed whatever isPay says; isPay only changes the message
                        // size below.
                        mTvTitle.setText("请输入支付密码");
                        // isEmpty covers both null and "". GONE removes the row from layout, so no
                        // blank space is left for it.
                        if (TextUtils.isEmpty(message)) {
                            mTvMessage.setVisibility(View.GONE);
                        } else {
                            mTvMessage.setVisibility(View.VISIBLE);
                            mTvMessage.setText(message);
                            // setTextSize(float) takes scaled pixels, so with isPay the message
                            // shows at 50sp and otherwise at 20sp.
                            if (isPay) {
                                mTvMessage.setTextSize(50f);
                            } else {
                                mTvMessage.setTextSize(20f);
                            }
                        }
                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                        // Typed characters stay masked rather than shown.
                        mPvPwd.setDisplayPasswords(false);
                        mPvPwd.setRadiusBg(0);
                        mPvPwd.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Checked after every edit, and exactly 6 triggers it. For
                                // example, the sixth character fires the callback once with all
                                // six characters, and a seventh would not pass this test. The
                                // callback runs before dismiss, so it sees the dialog still open.
                                if (s.toString().length() == 6) {
                                    passwordInter.callback(s.toString());
                                    mDialog.dismiss();
                                }
                            }
                        });
                    }
                }).show();
    }
}
