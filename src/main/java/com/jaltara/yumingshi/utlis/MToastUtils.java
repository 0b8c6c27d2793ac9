/*
 * Shows a toast, via MToast, that is centred and uses a custom layout with an icon the caller can
 * show or hide.
 */
package com.jaltara.yumingshi.utlis;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.MToast;

public class MToastUtils {
    /**
     * 显示自定义布局的Toast，可选显示图标
     */
    public static void showShopToast(final String string,final boolean isYes) {
        // The view is built inside the callback because MToast supplies the Context, text and
        // Toast there.
        MToast.showToast(string, new MToast.ToastCallback() {
            @Override
            public void toastCallback(Context mContext, String toastString, Toast mToast) {
                mToast.setGravity(Gravity.CENTER, 0, 0);// 居中显示
                View view = View.inflate(mContext, R.layout.toast_buju,null);
                ImageView iv_toast_ic = view.findViewById(R.id.iv_toast_ic);
                // GONE rather than INVISIBLE, so the hidden icon takes no layout space beside the
                // text.
                if (isYes){
                    iv_toast_ic.setVisibility(View.VISIBLE);
                }else {
                    iv_toast_ic.setVisibility(View.GONE);
                }
                TextView tv_toast_info = view.findViewById(R.id.tv_toast_info);
                tv_toast_info.setText(toastString);
                // The custom view must be set before show(), or the toast would use its default
                // view.
                mToast.setView(view);
                mToast.show();
            }
        });
    }


}
