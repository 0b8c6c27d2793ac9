/*
 * Gates entry to the video recording screen on a permission check from the server. initData loads
 * an introduction image and sends the permissions request. A successful response sets canNext,
 * while an error response routed to requestErrorcallback clears it and saves the server's status
 * text. Either button then opens TakePicturesActivity once runtime video permissions are granted,
 * or, when canNext is false, shows the saved text in a one-button dialog.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseTakePVActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {

    @BindView(R.id.iv_video_text)
    ImageView ivVideoText;

    /**
     * False until a request succeeds, so a tap before the check has answered takes the dialog
     * path.
     */
    private boolean canNext;
    /**
     * Status text from the last error response, shown as the dialog body.
     */
    private String message;

    @Override
    public int initResource() {
        return R.layout.activity_choose_take_pv;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "拍视频得奖励");
        // Registering this activity makes error responses reach requestErrorcallback below.
        setRequestErrorCallback(this);

        ResourceController.getInstance(mContext).getResource("奖励介绍", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] urls) {
                // Only the first url is used; a placeholder image shows while it loads.
                PictureUtlis.loadImageViewHolder(mContext, urls[0], R.mipmap.ic_default_round, ivVideoText);
            }
        });


        // The outcome of this request decides canNext through requestSuccess or
        // requestErrorcallback.
        requestHandleArrayList.add(requestAction.shop_index_getPermissions(this));
    }

    @OnClick({R.id.btn_1, R.id.btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
            case R.id.btn_2:
                if (canNext){
                    final Intent intent = new Intent(mContext, TakePicturesActivity.class);
                    // Passes the caller's "type" extra on unchanged.
                    intent.putExtra("type",getIntent().getStringExtra("type"));
                    // The recording screen opens only once video permissions are granted, and
                    // this screen closes then. A refusal, or "never ask again", only shows a toast
                    // and keeps this screen.
                    PermissionUtil.takeVideo(mContext, 0, new PermissionUtil.RequestPermission() {
                        @Override
                        public void onRequestPermissionSuccess(int requestCode) {

                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onRequestPermissionFailure(int requestCode, List<String> permissions) {
                            MToast.showToast("缺少相应权限!!!");
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> permissions) {
                            MToast.showToast("缺少相应权限!!!");
                        }
                    });
                }else {
                    DialogUtlis.oneBtnNormal(getmDialog(),message);
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        // Any successful request handled here unlocks the buttons.
        canNext = true;
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject response) throws Exception {
        //功能受限
        canNext = false;
        // Saves the server's status text for the dialog shown on the next tap.
        message = JSONUtlis.getString(response,"状态");
    }
}
