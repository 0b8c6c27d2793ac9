/*
 * Fills a caller-supplied MDialog with a prompt made of a fixed title and text, an agreement
 * checkbox and an explanation link. The second button runs RegisterInter and dismisses only while
 * the box is ticked; otherwise a toast asks for it. The first button just dismisses.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;

public class CustomRegister {
    /**
     * Set inside the custom callback and read by the confirm click, so one instance holds the
     * views of the dialog it built last.
     */
    private CheckBox checkBox;
    private TextView tvExplain;

    public void builder(final MDialog mDialog, final View.OnClickListener explainOnClick, final MDialogInterface.RegisterInter registerInter) {
        mDialog
                .initDialog()
                .withTitie("提示")
                .withContene("检测到该手机号属于新用户登录，确认登录默认注册为平台新用户")
                .setCustomView(R.layout.dialog_son_register, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        checkBox = view.findViewById(R.id.checkbox_read);
                        tvExplain = view.findViewById(R.id.tv_explain);
                        // The caller's listener handles the explanation tap; the dialog stays
                        // open.
                        tvExplain.setOnClickListener(explainOnClick);
                    }
                })
                .setBtn2(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // checkBox is assigned only when custom runs, so this click relies on the
                        // custom view having been built first.
                        if (checkBox.isChecked()) {
                            registerInter.callback();
                            mDialog.dismiss();
                        } else {
                            MToast.showToast("请勾选协议");
                        }
                    }
                })
                .show();
    }
}
