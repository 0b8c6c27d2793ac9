/*
 * Shows a non-cancelable dialog listing the caller's ResignKimsBean items through a
 * ResignKimAdapter over a background image chosen by list size. Two wired paths close it. The
 * close icon only dismisses. A tap on a clickable child view in any row opens MyVoucherActivity
 * and then dismisses.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ResignKimsBean;
import com.jaltara.yumingshi.ui.activity.my.bill.MyVoucherActivity;
import com.jaltara.yumingshi.ui.adapter.ResignKimAdapter;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.List;

/**
 * 重签优惠券
 */

public class CustomCoupon {
    /**
     * list must be non-null, because size() is read first inside the custom-view callback. The
     * same list object is then handed to the adapter.
     */
    public void builder(Context context, List<ResignKimsBean> list) {
        MDialog mDialog = new MDialog(context);
        mDialog.setCancelable(false);
        mDialog
                .initDialog()
                .setDismissClickEveryWhere(false)
                .setBGTransparente()
                .setWidth(0.9)
                .setCustomView(R.layout.dialog_coupon, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ImageView mIvBg = view.findViewById(R.id.iv_bg);
                        // Sizes 1 and 2 each get their own background. Every other size, including
                        // 0 and anything above 2, falls to the third image; for example, a list of
                        // 5 shows ic_resign_kim_one_three.
                        if (list.size() == 1) {
                            PictureUtlis.loadImageWithWidth(context, R.mipmap.ic_resign_kim_one, mIvBg);
                        } else if (list.size() == 2) {
                            PictureUtlis.loadImageWithWidth(context, R.mipmap.ic_resign_kim_one_two, mIvBg);
                        } else {
                            PictureUtlis.loadImageWithWidth(context, R.mipmap.ic_resign_kim_one_three, mIvBg);
                        }
                        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
                        ResignKimAdapter mAdapter = new ResignKimAdapter(R.layout.item_dialog_resign_kim, list);
                        mRecyclerView.setLayoutManager(new MLinearLayoutManager(context));
                        mRecyclerView.setAdapter(mAdapter);
                        // This fires only for child views the adapter registers as clickable.
                        // position is ignored, so every row leads to the same screen.
                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // mDialog is the local captured from builder, so this closes the
                                // dialog that owns this list, after the activity start is
                                // requested.
                                context.startActivity(new Intent(context, MyVoucherActivity.class));
                                mDialog.dismiss();
                            }
                        });
                        ImageView mIvClose = view.findViewById(R.id.iv_close);
                        // With cancel disabled, this icon and the row-child click are the only
                        // dismiss paths wired here.
                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                    }
                }).show();
    }
}
