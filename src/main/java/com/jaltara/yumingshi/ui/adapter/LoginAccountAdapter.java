/*
 * Lists saved login accounts with a circular head image and the account text, and registers each
 * row's delete view as a child-click target, so the removal is handled by whoever sets the
 * adapter's child click listener.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.LoginAccountBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class LoginAccountAdapter extends BaseQuickAdapter<LoginAccountBean, BaseViewHolder> {

    public LoginAccountAdapter(int layoutResId, @Nullable List<LoginAccountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginAccountBean item) {
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getHead(), (ImageView) helper.getView(R.id
                .dialog_login_account_head));
        helper.setText(R.id.dialog_login_account_account, item.getAccount());
        helper.addOnClickListener(R.id.dialog_login_account_delete);
    }
}
