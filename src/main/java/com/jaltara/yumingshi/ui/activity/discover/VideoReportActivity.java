/*
 * Runs a report form for a released item. It loads problem options from the server, lets the user
 * toggle any of them, enter a description and contact details, and attach up to four images. Then
 * it submits everything in one request. photoPathList drives the image strip, with an empty-string
 * entry acting as the add slot, and selectList holds the matching picker media. On submit, any
 * chosen images are uploaded first. The upload callback stores the URLs and posts to mHandler,
 * which sends the report. The server callbacks fill the option grid, retry a failed option load,
 * or close the screen after a successful submit.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.VideoReportProblemBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.ReleaseGoodsAdapter;
import com.jaltara.yumingshi.ui.activity.discover.adapter.VideoReportProblemAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoReportActivity extends BaseActivity {
    @BindView(R.id.activity_video_report_problem)
    RecyclerView rvProblem;
    @BindView(R.id.activity_video_report_describe)
    EditText etDescribe;
    @BindView(R.id.activity_video_report_describe_num)
    TextView tvDescribeNum;
    @BindView(R.id.activity_video_report_picture)
    RecyclerView rvPicture;
    @BindView(R.id.activity_video_report_contact)
    EditText etContact;
    private VideoReportProblemAdapter problemAdapter;
    private ReleaseGoodsAdapter pictureAdapter;

    /**
     * The picture adapter is given this same list instance, so every change here must be followed
     * by a notify call to keep the strip in step.
     */
    private ArrayList<String> photoPathList = new ArrayList<>();
    /**
     * Holds the URLs returned by the upload; the list is serialised to JSON as one request
     * parameter.
     */
    private List<String> photoUrlList = new ArrayList<>();
    /**
     * Used as the picker's preselection and as the preview source; a delete removes the same
     * position here and in photoPathList to keep the two aligned.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Both values come from the launching intent and are passed through unchanged with the report.
     */
    private String releaseId,type;
    /**
     * Rebuilt from the chosen options on every submit, then sent as a JSON array.
     */
    private List<String> problemList = new ArrayList<>();
    private List<VideoReportProblemBean> problemBeanList = new ArrayList<>();
    /**
     * Serves both as the picker's selection limit and as the size used to decide whether the add
     * slot may still add images.
     */
    private int maxPhoto = 4;
    /**
     * Makes sure the option-load failure toast appears only once, even though the retries
     * continue.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initResource() {
        return R.layout.activity_video_report;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.report_title));
        // The result comes back through requestSuccess under code 364, which fills the option
        // grid.
        requestHandleArrayList.add(requestAction.shop_find_report_list(this));
        releaseId = getIntent().getStringExtra("releaseId");
        type = getIntent().getExtras().getString("type","");
        // photoPathList is still empty here, so the loop adds nothing to selectList and the strip
        // starts as [""], showing only the add slot.
        initPictureAdapter();
        initProblemAdapter();
        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current character count using the format string resource.
                tvDescribeNum.setText(String.format(getString(R.string.report_describe_num), editable.length()));
            }
        });
    }

    @OnClick(R.id.activity_video_report_submit)
    public void onViewClicked() {
        // Cleared first so that repeated taps on submit do not pile up duplicate options.
        problemList.clear();
        for (int i = 0; i < problemBeanList.size(); i++) {
            if (problemBeanList.get(i).isChoose()) {
                problemList.add(problemBeanList.get(i).getProblemContent());
            }
        }
        // At least one option must be chosen; otherwise a toast asks the user to pick one and
        // nothing is sent.
        if (problemList != null && problemList.size() > 0){
            // A non-empty first path means at least one real image, since the placeholder is always
            // last. With images, the request goes out only after the upload callback. Without
            // images, it goes out at once with the current (empty) URL list.
            if (!photoPathList.isEmpty() && !photoPathList.get(0).equals("")) {
                startRelease();
            } else {
                requestHandleArrayList.add(requestAction.shop_find_report(this, releaseId, new Gson().toJson(photoUrlList), new Gson().toJson(problemList), etDescribe.getText().toString(), etContact.getText().toString(), type));
            }
        }else{
            MToast.showToast("请选择举报内容问题");
        }
    }

    private void initProblemAdapter() {
        problemAdapter = new VideoReportProblemAdapter(R.layout.item_video_report_problem, problemBeanList);
        // Shows the options in a vertical grid with two columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvProblem.setLayoutManager(manager);
        rvProblem.setAdapter(problemAdapter);

        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped option and redraws only that item.
                if (problemBeanList.get(position).isChoose()) {
                    problemBeanList.get(position).setChoose(false);
                } else {
                    problemBeanList.get(position).setChoose(true);
                }
                problemAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initPictureAdapter() {
        for (int i = 0; i < photoPathList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(photoPathList.get(i));
            selectList.add(localMedia);
        }
        // Adds the trailing empty entry that represents the add slot.
        photoPathList.add("");
        pictureAdapter = new ReleaseGoodsAdapter(R.layout.item_release_goods, photoPathList);
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_release_goods_img:
                        try {
                            // The position indexes selectList, so it matches the tapped image only
                            // while the two lists stay aligned; any exception from the preview is
                            // swallowed.
                            PictureSelector.create(VideoReportActivity.this)
                                    .externalPicturePreview(position, selectList);
                        } catch (Exception e) {

                        }
                        break;
                    case R.id.item_release_goods_add:
                        // The strip is full only when it has four entries and the last one is a
                        // real path. For example, [a,b,c,""] still allows adding, while [a,b,c,d]
                        // shows the limit toast.
                        if (photoPathList.size() == maxPhoto && !photoPathList.get(maxPhoto - 1).equals("")) {
                            MToast.showToast("最多上传4张");
                        } else {
                            addPhoto();
                        }
                        break;
                    case R.id.item_release_goods_delete:
                        // If the list was full, removing an entry leaves no trailing slot, so one
                        // is added back; for example, [a,b,c,d] with position 1 removed becomes
                        // [a,c,d] and then [a,c,d,""].
                        photoPathList.remove(position);
                        if (!photoPathList.get(photoPathList.size() - 1).equals("")) {
                            photoPathList.add("");
                        }
                        selectList.remove(position);
                        pictureAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(manager);
        rvPicture.setAdapter(pictureAdapter);
    }

    private void addPhoto() {
            // The storage check runs inside the camera check's callback, so the gallery opens only
            // after both permission callbacks have fired.
            checkPermission(new CheckPermListener() {
                @Override
                public void superPermission() {
                    checkPermission(new CheckPermListener() {
                        @Override
                        public void superPermission() {
                            // Opens the gallery for images only, preselects the current picks, and
                            // caps the selection at maxPhoto; the result arrives in
                            // onActivityResult under CHOOSE_REQUEST.
                            PictureSelector.create(VideoReportActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .previewVideo(true)
                                    .openClickSound(true)
                                    .maxSelectNum(maxPhoto)
                                    .isGif(true)
                                    .previewEggs(true)
                                    .previewImage(false)
                                    .selectionMedia(selectList)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    }, R.string.perm_readstorage, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }, R.string.perm_camera, Manifest.permission.CAMERA);
    }

    /**
     * Created on the main thread, so the no-argument Handler posts to the main looper; the report
     * request is therefore built there, whatever thread the upload callback runs on.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The text fields are read when the message is handled, so edits made while the upload
            // runs are included.
            requestHandleArrayList.add(requestAction.shop_find_report(VideoReportActivity.this, releaseId, new Gson().toJson(photoUrlList), new Gson().toJson(problemList), etDescribe.getText().toString(), etContact.getText().toString(), type));
        }
    };

    private void startRelease() {
        // Removes the add-slot entry so that only real paths are handed to the uploader.
        if (photoPathList.get(photoPathList.size() - 1).equals("")) {
            photoPathList.remove(photoPathList.size() - 1);
        }
        new UploadResources(mContext)
                .setDatas(photoPathList)
                .setCallBack(new UploadResources.OnUploadCallBack() {
                    @Override
                    public void uploadSuccess(ArrayList<String> urls, ArrayList<String> videoPics, int line) {
                        // Clears the list first so that a repeated upload replaces the earlier
                        // URLs instead of adding to them.
                        photoUrlList.clear();
                        // Only the uploaded URLs are sent; videoPics is not
                        // used.
                        photoUrlList.addAll(urls);
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void uploadFailure(int errorCode) {

                    }
                }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker leaves the current selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    if (selectList.size() > 0) {
                        // Rebuilds the paths from the picker result and adds the slot only below
                        // the limit; for example, two picks give [p1,p2,""], and four picks give
                        // [p1,p2,p3,p4].
                        photoPathList.clear();
                        for (int m = 0; m < selectList.size(); m++) {
                            photoPathList.add(selectList.get(m).getPath());
                        }
                        if (photoPathList.size() < maxPhoto)
                            photoPathList.add("");
                        pictureAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int type) throws JSONException {
        super.requestSuccess(requestCode, json, type);
        switch (requestCode) {
            case 364:
                // Reads "list" as a JSON array of strings and replaces all options with unchosen
                // entries for them.
                List<String> list = new Gson().fromJson(JSONUtlis.getString(json, "list"), new TypeToken<List<String>>() {
                }.getType());
                problemBeanList.clear();
                for (int k = 0; k < list.size(); k++) {
                    VideoReportProblemBean bean = new VideoReportProblemBean();
                    bean.setChoose(false);
                    bean.setProblemContent(list.get(k));
                    problemBeanList.add(bean);
                }
                problemAdapter.notifyDataSetChanged();
                break;
            case 365:
                // Code 365 shows the success toast and closes the screen.
                MToast.showToast("提交成功！");
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject json, int type) {
        super.onFailure(requestCode, json, type);
        switch (requestCode) {
            case 364:
                // Each failure of the option load sends the request again, with no limit on the
                // number of retries.
                requestHandleArrayList.add(requestAction.shop_find_report_list(this));
                if (flag) {
                    MToast.showToast("问题选项获取失败，正在重新获取");
                    flag = false;
                }
                break;
        }
    }

}
