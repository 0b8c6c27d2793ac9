/*
 * Shows a non-cancelable red-envelope result dialog whose layout depends on whether a hint is
 * given. An empty or null hint means success: it shows the opened-envelope image, the price and
 * the receive button text. Any other hint means failure: the price is hidden, the empty-envelope
 * image is shown and the hint text is displayed with a confirm button. The button always
 * dismisses, and it shows a success toast only in the success case.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MDialog;

public class CustomVideoReward {
    /**
     * hint doubles as the outcome flag, and price is used only when hint is empty.
     */
    public void builder(final Context context, final String hint, String price) {
        final MDialog mDialog = new MDialog(context);
        mDialog.setCancelable(false);
        mDialog.initDialog().setDismissClickEveryWhere(false).setBGTransparente()
                .setCustomView(R.layout.dialog_video_reward, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ImageView iv_bg = view.findViewById(R.id.iv_bg);
                        TextView tv_state = view.findViewById(R.id.tv_state),
                                tv_price = view.findViewById(R.id.tv_price),
                                tv_hint = view.findViewById(R.id.tv_hint),
                                tv_btn = view.findViewById(R.id.tv_btn);
                        if (TextUtils.isEmpty(hint)) {
                            PictureUtlis.loadImageViewHolder(context, R.mipmap.bg_envelope_have, iv_bg);
                            tv_price.setText(price);
                            tv_state.setText(context.getString(R.string.envelope_success));
                            tv_hint.setText(context.getString(R.string.gold_beans));
                            tv_btn.setText(context.getString(R.string.immediately_to_receive));
                        } else {
                            tv_price.setVisibility(View.GONE);
                            PictureUtlis.loadImageViewHolder(context, R.mipmap.bg_envelope_no, iv_bg);
                            tv_state.setText(context.getString(R.string.envelope_regret));
                            tv_hint.setText(hint);
                            tv_btn.setText(context.getString(R.string.confirms));
                        }
                        tv_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Repeats the same emptiness test as the layout choice, so the
                                // toast matches what the user saw.
                                if (TextUtils.isEmpty(hint)) {
                                    MToast.showToast("领取成功!");
                                }
                                mDialog.dismiss();
                            }
                        });
                    }
                }).show();
    }
}
