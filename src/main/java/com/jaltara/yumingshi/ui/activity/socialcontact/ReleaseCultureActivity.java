/*
 * Lets the user pick one local video, give it a title and a category, upload it, and then publish
 * it. initData opens the gallery picker at once and requests the category list; the list reply
 * fills the chooser, and when there is only one category the chooser is hidden and that category
 * is chosen. The picker returns under request code 188, which stores the local path and shows a
 * preview. Release checks the video, the title and the category in that order. It then uploads the
 * file, and the upload callback stores the remote video and cover addresses and posts to mHandler,
 * which sends the publish request; its success reply closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.socialcontact.bean.CultureTypeBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseCultureActivity extends BaseActivity {
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    /**
     * Category names in the same order as cultureTypeBeans, so a position picked in the dialog
     * indexes both lists.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<CultureTypeBean> cultureTypeBeans = new ArrayList<>();
    private int typePosition = -1;//所选分类的位置
    private String videoUrl;//视频地址
    private String videoImg;//视频封面地址
    /**
     * Local path of the picked video; set to empty when the picker returns nothing, which blocks
     * release.
     */
    private String videoUrl0;

    @Override
    public int initResource() {
        return R.layout.activity_release_culture;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Culture_release_video));
        addVideo();
        //获取类型
        requestHandleArrayList.add(requestAction.Trad_get_init(this, "发布", getIntent().getStringExtra("type")));
    }


    private void addVideo() {
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                PictureSelector.create(ReleaseCultureActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .previewVideo(true)
                        .openClickSound(true)
                        .isCamera(false)
                        .maxSelectNum(1)
                        .forResult(188);
            }
        }, R.string.perm_readstorage, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * 选择类型
     */
    private void showTypeDialog() {
        // If the categories have not arrived yet, the tap re-requests them instead of opening the
        // dialog; the user has to tap again after the reply.
        if (typeList.size() > 0) {
            DialogUtlis.customListView(getmDialog(), getString(R.string.Culture_choose_type), typeList, new MDialogInterface.ListViewOnClickInter() {
                @Override
                public void onItemClick(String value, int position) {
                    tvType.setText(value);
                    typePosition = position;
                    dismissDialog();
                }
            });
        } else {
            requestHandleArrayList.add(requestAction.Trad_get_init(this, "发布", getIntent().getStringExtra("type")));
        }
    }

    @OnClick({R.id.iv_video, R.id.tv_type, R.id.btn_release})
    public void onViewClicked(View view) {
        // A click that onMoreClick flags as repeated gets a toast and is otherwise ignored.
        if (onMoreClick(view)) {
            MToast.showToast("请勿重复点击");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_video:
                addVideo();
                break;
            case R.id.tv_type:
                showTypeDialog();
                break;
            case R.id.btn_release:
                if (TextUtils.isEmpty(videoUrl0)) {
                    MToast.showToast(getString(R.string.Culture_choose_video));
                } else if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    MToast.showToast(getString(R.string.Culture_input_title1));
                } else if (typePosition == -1) {
                    MToast.showToast(getString(R.string.Culture_choose_type));
                } else {
                    startRelease();
                }
                break;
        }
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 450:
                // The whole category list is replaced on each reply, and typeList is rebuilt from
                // it so the dialog and the ids stay aligned.
                cultureTypeBeans = new Gson().fromJson(JSONUtlis.getString(response, "data"), new TypeToken<List<CultureTypeBean>>() {
                }.getType());
                typeList.clear();
                for (int i = 0; i < cultureTypeBeans.size(); i++) {
                    typeList.add(cultureTypeBeans.get(i).getName());
                }
                // With exactly one category the selector is hidden and index 0 is chosen, so the
                // typePosition check in onViewClicked passes without user input.
                if (cultureTypeBeans.size() == 1) {
                    llType.setVisibility(View.GONE);
                    typePosition = 0;
                } else {
                    llType.setVisibility(View.VISIBLE);
                }
                break;
            case 452:
                MToast.showToast("发布成功");
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 188:
                    // The result is copied into a new list and only its first entry is used,
                    // matching maxSelectNum(1).
                    List<LocalMedia> mSelectList = new ArrayList<>(PictureSelector.obtainMultipleResult(data));
                    if (mSelectList.size() > 0) {
                        videoUrl0 = mSelectList.get(0).getPath();
                        PictureUtlis.loadImageViewHolder(mContext, videoUrl0, R.mipmap.ic_release_add_photo, ivVideo);
                    } else {
                        videoUrl0 = "";
                        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_release_course, ivVideo);
                    }
                    break;
            }
        }
    }

    // sends the release request after the upload callback
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestHandleArrayList.add(requestAction.Trad_issue_video(ReleaseCultureActivity.this, etTitle.getText().toString(), cultureTypeBeans.get(typePosition).getId(), videoUrl, videoImg));
        }
    };

    private void startRelease() {
        try {
            new UploadResources(mContext)
                    .setProgressDialogTitle("视频上传中，请稍候...")
                    .setDatas(videoUrl0)
                    .setVideo(true)
                    .setCallBack(new UploadResources.OnUploadCallBack() {
                        @Override
                        public void uploadSuccess(ArrayList<String> datas, ArrayList<String> images, int line) {
                            // Only one file is uploaded, so the first cover and the first address
                            // are the ones for this video.
                            videoImg = images.get(0);
                            videoUrl = datas.get(0);
                            mHandler.sendEmptyMessage(0);
                        }

                        @Override
                        public void uploadFailure(int code) {

                        }
                    })
                    .start();
        } catch (Exception e) {
            // An exception while building or starting the upload leaves nothing sent and asks the
            // user to pick the video again.
            e.printStackTrace();
            MToast.showToast("请重新选择视频");
        }
    }
}
