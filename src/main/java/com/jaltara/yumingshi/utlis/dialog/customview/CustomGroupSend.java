/*
 * Fills a caller-supplied MDialog with a send form: a horizontal row of the chosen contacts, a
 * text field and a send button. The send button hands the typed text to the caller's
 * GroupSendInter and leaves the dialog open, so closing after sending is up to the caller. The
 * close icon only dismisses. PeopleAdapter renders each contact as a round portrait plus a display
 * name.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ChooseContactsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CustomGroupSend {
    /**
     * All arguments are captured by the view callback and used after builder returns. chooseList
     * goes to the adapter as it is, without a copy made here.
     */
    public void builder(final MDialog mDialog, final Context context, final ArrayList<ChooseContactsBean> chooseList, final MDialogInterface.GroupSendInter groupSendInter) {
        mDialog.setCancelable(true);
        mDialog
                .initDialog()
                .setDismissClickEveryWhere(false)
                .setCustomView(R.layout.dialog_son_groupsend, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        RecyclerView mRvPeople = view.findViewById(R.id.rv_people);
                        ImageView mIvClose = view.findViewById(R.id.iv_close);
                        final EditText mEtContent = view.findViewById(R.id.et_content);
                        Button mBtnSend = view.findViewById(R.id.btn_send);
                        MLinearLayoutManager mLayoutManager = new MLinearLayoutManager(context);
                        // HORIZONTAL lays the contact avatars out in one scrolling row instead of
                        // a column.
                        mLayoutManager.setOrientation(MLinearLayoutManager.HORIZONTAL);
                        mRvPeople.setLayoutManager(mLayoutManager);
                        mRvPeople.setAdapter(new PeopleAdapter(chooseList));
                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                        mBtnSend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Text is passed as typed, so an empty field yields "". Nothing
                                // here dismisses after the callback.
                                groupSendInter.callback(mEtContent.getText().toString());
                            }
                        });
                    }
                }).show();
    }

    /**
     * Binds each ChooseContactsBean into an item_groupsend_people row.
     */
    private class PeopleAdapter extends BaseQuickAdapter<ChooseContactsBean, BaseViewHolder> {
        public PeopleAdapter(@Nullable List<ChooseContactsBean> data) {
            super(R.layout.item_groupsend_people, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseContactsBean item) {
            // mContext is the adapter's context field inherited from BaseQuickAdapter.
            PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.iv_portrait));
            // The note name wins when set. TextUtils.isEmpty treats null and "" alike, so either
            // falls back to the nickname; for example, note "" with nickname "A" shows "A".
            if (TextUtils.isEmpty(item.getNoteName())) {
                helper.setText(R.id.tv_author, item.getNickName());
            } else {
                helper.setText(R.id.tv_author, item.getNoteName());
            }
        }
    }
}
