/*
 * Shows an entry screen whose background, content and button images are fetched as server
 * resources, and opens VirtualStockActivity from the button. onCreateView inflates the layout,
 * binds the views and then requests the three resources. onDestroyView releases the binding. The
 * button navigates only when check_login_tiaozhuang returns true.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.selvonix.wlwsdk.utils.PictureUtlis;

public class StockFragment extends BaseFragment {

    @BindView(R.id.iv_content)
    ImageView ivContent;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.iv_btn)
    ImageView ivBtn;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_stock, container, false);
        unbinder = ButterKnife.bind(this, inflate);

        // The result array follows the order of the keys, so s[0] goes to the background, s[1] to
        // the content image and s[2] to the button.
        ResourceController.getInstance(mContext).getResource(new String[]{"娱乐背景", "娱乐须知", "娱乐按钮"}, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] s) {
                super.getSuccess(s);
                // R.mipmap.ic_default_logo is passed to each image load together with its resource
                // value.
                PictureUtlis.loadImageWithWidth(mContext, s[0], R.mipmap.ic_default_logo, ivBg);
                PictureUtlis.loadImageWithWidth(mContext, s[1], R.mipmap.ic_default_logo, ivContent);
                PictureUtlis.loadImageCenterInside(mContext, s[2], R.mipmap.ic_default_logo, ivBtn);

            }
        });

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is torn down; the next onCreateView binds
        // again.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_btn)
    public void onViewClicked() {
        // When check_login_tiaozhuang returns false, nothing else happens here.
        boolean is = check_login_tiaozhuang();
        if (is){
            startActivity(new Intent(mContext, VirtualStockActivity.class));
        }
    }
}
