/*
 * Shows a guide made of pictures passed in by the launching intent, moving forward one picture per
 * tap on the top image. Each tap hides the top image and loads the next picture into it. Once that
 * load succeeds, the top image is shown again and the same picture is copied into the background
 * image. At the last picture the completion panel appears. Completing with the read box ticked
 * stores a per-user, per-type preference flag and closes the activity, while the back key stays
 * blocked until canBack is set.
 */
package com.jaltara.yumingshi.ui.activity.guid;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.HomeGuidBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;

import java.util.ArrayList;

public class HomeGuidSonActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.cl_complete)
    ConstraintLayout clComplete;

    @BindView(R.id.checkbox_read)
    CheckBox checkboxRead;

    /**
     * Pictures to page through; clicked is the index of the picture now shown, starting at the
     * first.
     */
    private ArrayList<HomeGuidBean.SonPic> picList = new ArrayList<HomeGuidBean.SonPic>();
    private int clicked = 0;
    private String type;
    /**
     * Set only when loading the next picture fails; dispatchKeyEvent lets the back key through
     * only after that.
     */
    private boolean canBack;

    @Override
    public int initResource() {
        return R.layout.activity_home_guid_son;
    }

    @Override
    public void initData() {
        StatusBarUtil.transparencyBar(this);
        // The first picture (index 0) is loaded into both image views, so the tappable top layer
        // and the background start out matching.
        picList.addAll(getIntent().getParcelableArrayListExtra("picList"));
        // A missing type becomes an empty string, which still forms part of the preference key.
        type = getIntent().getExtras().getString("type","");
        PictureUtlis.loadImageViewHolder(mContext, picList.get(clicked).getSonPic(), ivPic);
        PictureUtlis.loadImageViewHolder(mContext, picList.get(clicked).getSonPic(), ivPic2);
    }

    @OnClick({R.id.tv_explain, R.id.iv_pic2, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic2:
                // A GONE view takes no clicks, so the user cannot tap again while the next picture
                // loads; onResourceReady makes it visible again.
                ivPic2.setVisibility(View.GONE);
                clicked += 1;
                PictureUtlis.loadImageViewHolder(mContext, picList.get(clicked).getSonPic(), ivPic2, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // A failed load leaves the top image hidden, so the back key is unblocked
                        // and the same flag written on completion is stored here.
                        canBack = true;
                        editor.putBoolean(myUserId + "ShowHomeGuid_"+type, true);
                        editor.commit();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        ivPic2.setVisibility(View.VISIBLE);
                        // The background gets the new picture only after the top layer has loaded
                        // it, so the two layers change together.
                        PictureUtlis.loadImageViewHolder(mContext, picList.get(clicked).getSonPic(), ivPic);
                        return false;
                    }
                });
                // With three pictures, the second tap makes clicked 2, which equals size - 1, so
                // the top image stops taking clicks and the completion panel is shown.
                if (clicked == (picList.size() - 1)) {
                    ivPic2.setClickable(false);
                    clComplete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_complete:
                // Pressing complete without ticking the box only shows a toast and keeps the guide
                // open.
                if (!checkboxRead.isChecked()){
                    MToast.showToast("请确认已读");
                    break;
                }
                // The flag is written only when a user id is present, but finish runs either way.
                if (checkboxRead.isChecked()&&!TextUtils.isEmpty(myUserId)){
                    editor.putBoolean(myUserId + "ShowHomeGuid_"+type, true);
                    editor.commit();
                }
                finish();
                break;
            case R.id.tv_explain:
                // Opens the protocol page in the in-app web activity.
                Intent protocolIntent = new Intent(mContext, WebActivity.class);
                protocolIntent.putExtra("url", ConstantUtlis.PROTOCOL_URL3);
                startActivity(protocolIntent);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is swallowed until leaving the guide is allowed
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (canBack) {
                return super.dispatchKeyEvent(event);
            } else {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
