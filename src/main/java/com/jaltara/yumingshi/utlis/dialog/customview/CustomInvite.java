/*
 * Fills a caller-supplied, non-cancelable MDialog with a card showing a name and a round picture.
 * The confirm button runs the caller's listener as given, with no dismiss added here. The close
 * icon only dismisses.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MDialog;

public class CustomInvite {
    /**
     * pic goes to PictureUtlis for circular loading, and name becomes the author text.
     * onClickListener is attached unchanged, so it alone decides whether the dialog closes after
     * confirming.
     */
    public void builder(final MDialog mDialog, final Context context, final String pic, final String name, final View.OnClickListener onClickListener) {
        mDialog.setCancelable(false);
        mDialog
                .initDialog()
                .setDismissClickEveryWhere(false)
                .setCustomView(R.layout.dialog_son_invite, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        TextView mTvAuthor = view.findViewById(R.id.tv_author);
                        ImageView mIvPic = view.findViewById(R.id.iv_pic);
                        ImageView mIvClose = view.findViewById(R.id.iv_close);
                        Button mBtnComplete = view.findViewById(R.id.btn_complete);
                        mTvAuthor.setText(name);
                        PictureUtlis.loadCircularImageViewHolder(context, pic, mIvPic);
                        mBtnComplete.setOnClickListener(onClickListener);
                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With cancel disabled, this is the one dismiss path this class
                                // wires itself.
                                mDialog.dismiss();
                            }
                        });
                    }
                }).show();
    }
}
