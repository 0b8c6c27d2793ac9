/*
 * Shows a travel screen made of three remotely configured images and a three-second circular
 * countdown. When the countdown reaches zero it opens the travel web page in WebActivity, but only
 * if check_login passes. onCreateView inflates the layout, binds the fields, requests the image
 * urls and sets up the progress bar, and onDestroyView releases the binding. setUserVisibleHint
 * restarts or stops the countdown as the fragment becomes visible or hidden. Tapping the button
 * stops the countdown and opens the page at once, after check_login_tiaozhuang passes.
 */
package com.jaltara.yumingshi.ui.fragment;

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
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.CircleTextProgressbar;

public class TravelFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel, container, false);
        // Binding has to come first, because progressbar and the image fields are still null until
        // it runs.
        unbinder = ButterKnife.bind(this, view);
        // The urls come back in the same order as these names, so urls[0], urls[1] and urls[2] go
        // to the background, the content and the button.
        ResourceController.getInstance(mContext).getResource(new String[]{"旅游背景", "旅游须知", "旅游按钮"}, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] urls) {
                super.getSuccess(urls);
                PictureUtlis.loadImageWithWidth(mContext, urls[0], R.mipmap.ic_default_logo, ivBg);
                PictureUtlis.loadImageWithWidth(mContext, urls[1], R.mipmap.ic_default_logo, ivContent);
                PictureUtlis.loadImageCenterInside(mContext, urls[2], R.mipmap.ic_default_logo, ivBtn);
            }
        });
        progressbar.setTimeMillis(3 * 1000);
        progressbar.setOutLineColor(mContext.getResources().getColor(R.color.colorMainGreen));
        progressbar.setProgressColor(mContext.getResources().getColor(R.color.colorMainGreen));
        progressbar.setProgressLineWidth(3);
        progressbar.setTextColor(mContext.getResources().getColor(R.color.colorMainGreen));
        progressbar.setProgressType(CircleTextProgressbar.ProgressType.COUNT_BACK);
        // The 0 passed here comes back as 'what' in onProgress, and this listener ignores it.
        progressbar.setCountdownProgressListener(0, new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                // Without this cap the label would read 4 for progress 90 to 100 (for example
                // 95/30+1 = 4), so it is held at 3.
                if (progress >= 90) {
                    progressbar.setText(String.valueOf(3));
                } else {
                    // Integer division yields one label per third, for example 75 → 3, 45 → 2, 15
                    // → 1.
                    progressbar.setText(String.valueOf(progress / 30 + 1));
                }

                // At 0 the label "1" set just above is replaced with "0". Navigation happens only
                // when check_login passes; otherwise the countdown simply ends on the page.
                if (progress == 0) {
                    progressbar.setText(String.valueOf(0));
                    if (check_login()) {
                        startActivity(new Intent(mContext, WebActivity.class).putExtra("url", CommonUtlis.mUrl((ConstantUtlis.Travel_URL))));
                    }

                }
            }
        });
        return view;
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.progressbar)
    CircleTextProgressbar progressbar;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, which is why setUserVisibleHint checks progressbar for
        // null.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_btn)
    public void onViewClicked() {
        // The countdown is halted before the login check, so a tap ends it even when navigation is
        // refused below.
        progressbar.setText(String.valueOf(0));
        progressbar.setProgress(0);
        progressbar.stop();
        // This is a different check from the check_login used by the countdown, and the method
        // returns without navigating when it fails.
        if (!check_login_tiaozhuang()) {
            return;
        }
        startActivity(new Intent(mContext, WebActivity.class).putExtra("url", CommonUtlis.mUrl((ConstantUtlis.Travel_URL))));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView has bound the fields or after
        // onDestroyView has cleared them, and in both cases progressbar is null.
        if (progressbar == null) {
            return;
        }
        if (isVisibleToUser) {
            if (check_login()) {
                progressbar.reStart();
            } else {
                // When the user is not logged in, progress is set to 0 without restarting, so no
                // automatic navigation follows.
                progressbar.setProgress(0);
            }
        } else {
            progressbar.stop();
        }
    }
}
