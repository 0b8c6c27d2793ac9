/*
 * Fills a caller-supplied, non-cancelable MDialog with the dialog_son_red card. The caller's
 * RedInter first receives the content text, check text and open image. Then redState picks which
 * text shows and which of the open image and check text are visible. The back image dismisses.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;

public class CustomRed {
    /**
     * redState must not be null, because a switch on a null String throws NullPointerException.
     */
    public void builder(final MDialog mDialog, final String name, final String content, final String portrait, final String redState, final MDialogInterface.RedInter redInter) {
        mDialog.setCancelable(false);
        mDialog
                .initDialog()
                .setDismissClickEveryWhere(false)
                .setBGTransparente()
                .setCustomView(R.layout.dialog_son_red, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        TextView mTvAuthor = view.findViewById(R.id.tv_author);
                        TextView mTvContent = view.findViewById(R.id.tv_content);
                        TextView mTvCheck = view.findViewById(R.id.tv_check);
                        ImageView mIvOpen = view.findViewById(R.id.iv_open);
                        ImageView mIvPortrait = view.findViewById(R.id.iv_portrait);
                        ImageView mIvBack = view.findViewById(R.id.iv_back);
                        // The callback runs before the switch, so text or visibility it sets on
                        // these three views is overwritten by the matching branch below, while
                        // listeners it attaches stay.
                        redInter.callback(mTvContent, mTvCheck, mIvOpen);
                        mTvAuthor.setText(name);

                        // An empty state shares the first branch. A value matching no case changes
                        // neither text nor visibility, which leaves the layout defaults and
                        // whatever the callback set.
                        switch (redState) {
                            case "":
                            case "已抢到":
                                // Only this branch shows the caller's content; the other two take
                                // their text from string resources.
                                mTvContent.setText(content);
                                mIvOpen.setVisibility(View.VISIBLE);
                                mTvCheck.setVisibility(View.GONE);
                                break;
                            //未领取
                            case "未抢到":
                                mTvContent.setText(mDialog.getContext().getString(R.string.red_content));
                                mIvOpen.setVisibility(View.GONE);
                                mTvCheck.setVisibility(View.VISIBLE);
                                break;
                            //已超时
                            case "已超时":
                                mTvContent.setText(mDialog.getContext().getString(R.string.red_timeout));
                                mIvOpen.setVisibility(View.GONE);
                                // Both action views are hidden here, so the back image is the only
                                // way out wired in this state.
                                mTvCheck.setVisibility(View.GONE);
                                break;
                        }
                        // The portrait loads through the dialog's own context, since builder takes
                        // no Context.
                        PictureUtlis.loadCircularImageViewHolder(mDialog.getContext(), portrait, mIvPortrait);
                        mIvBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                    }
                }).show();
    }
}
