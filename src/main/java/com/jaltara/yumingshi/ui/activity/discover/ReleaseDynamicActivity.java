/*
 * Lets the user write a post with text and either up to nine images or one video, pick a
 * visibility value and, for images, an album, and then publish it. Selected media paths live in
 * photoPathList, which feeds the photo grid and ends with an empty string while more items can be
 * added; selectList keeps the picker's own records in step with it. A text-only post is sent at
 * once. Otherwise startRelease uploads the files, and the upload callback posts to mHandler, which
 * builds the picture JSON and sends the publish request. A successful publish reply closes the
 * screen.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.AlbumListBean;
import com.jaltara.yumingshi.bean.PictureBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.ReleasePhotoAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseDynamicActivity extends BaseActivity {
    @BindView(R.id.activity_release_dynamic_photo)          RecyclerView        rvPhoto;
    @BindView(R.id.activity_release_dynamic_content)        EditText            etContent;
    @BindView(R.id.activity_release_dynamic_permissions_type)
    TextView            tvPermissionsType;
    @BindView(R.id.activity_release_dynamic_upload_to_name) TextView            tvUploadToName;
    @BindView(R.id.activity_release_dynamic_upload_to)      LinearLayout        llUploadTo;

    private ReleasePhotoAdapter     photoAdapter;

    /**
     * Remote URLs returned by the upload, in upload order; the list is replaced as a whole on each
     * successful upload.
     */
    private List<String> photoUrlList    = new ArrayList<>();
    /**
     * Local paths shown in the grid. An empty-string entry stands for the add slot: an empty first
     * entry means nothing is selected, and a trailing one is kept while below the limit, so three
     * images give [a, b, c, ""].
     */
    private ArrayList<String> photoPathList    = new ArrayList<>();
    /**
     * Picker results from the last selection; used for previews and passed back to the image
     * picker so earlier picks stay selected.
     */
    private List<LocalMedia>        selectList      = new ArrayList<>();
    private List<PictureBean>       pictureList     = new ArrayList<>();
    /**
     * Album names for the album dialog, indexed in step with albumList; once non-empty it is
     * reused instead of requesting the list again.
     */
    private List<String>            albumNameList   = new ArrayList<>();
    private List<AlbumListBean>     albumList       = new ArrayList<>();
    /**
     * Set when the first selected path contains .mp4; it switches the picker mode, the upload
     * mode, the post type and whether the album row is shown.
     */
    private boolean                 isVideo;
    private String  type;
    /**
     * Both start empty and are sent unchanged if the user never picks an album or a visibility.
     */
    private String  albumId         = "";
    private String  permissionsType = "";
    /**
     * Cover image URL for a video, taken from the upload callback.
     */
    private String  videoPic;
    /**
     * Grid limits: nine entries for images, one for a video; a full selection carries no trailing
     * add slot.
     */
    private int     maxPhoto        = 9;
    private int     maxVideo        = 1;
    /**
     * Value handed back by the upload callback and passed through to the publish request; it stays
     * 0 for a text-only post.
     */
    private int     uploadLine;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For a video, the cover URL goes first, ahead of the video URL.
            if (isVideo) {
                photoUrlList.add(0, videoPic);
            }
            pictureList.clear();
            for (int i = 0; i < photoUrlList.size(); i++) {
                // Empty URLs are skipped, so they never become PictureBean entries.
                if (!TextUtils.isEmpty(photoUrlList.get(i))) {
                    PictureBean pictureBean = new PictureBean();
                    pictureBean.setPictureUrl(photoUrlList.get(i));
                    pictureList.add(pictureBean);
                }
            }
            // The PictureBean list goes out as a Gson JSON array together with the album, the
            // visibility, the type and the text.
            requestHandleArrayList.add(requestAction.p_publish_Talk(
                    ReleaseDynamicActivity.this,
                    albumId, permissionsType, type, etContent.getText().toString(), new Gson().toJson(pictureList), uploadLine));
        }
    };

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.release_dynamics));
        initPhotoAdapter();
    }

    /**
     * Seeds the list with one empty entry so the grid starts with only the add slot, then lays it
     * out in three vertical staggered columns.
     */
    private void initPhotoAdapter() {
        photoPathList.add("");
        photoAdapter = new ReleasePhotoAdapter(R.layout.item_release_photo, photoPathList);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_release_photo_img:
                        try {
                            // Previews the video by its path, or opens the image previewer at the
                            // tapped position over selectList.
                            if (isVideo) {
                                PictureSelector.create(ReleaseDynamicActivity.this).externalPictureVideo(selectList.get(0).getPath());
                            } else {
                                PictureSelector.create(ReleaseDynamicActivity.this).externalPicturePreview(position, selectList);
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.item_release_photo_delete:
                        // Deleting a video resets the grid to just the add slot.
                        if (isVideo) {
                            photoPathList.clear();
                            photoPathList.add("");
                        } else {
                            // A full image grid has no add slot, so one is appended before the
                            // removal; nine images become ten entries, then eight images plus the
                            // slot.
                            if (!photoPathList.get(photoPathList.size() - 1).equals("")) {
                                photoPathList.add("");
                            }
                            photoPathList.remove(position);
                        }
                        // selectList is trimmed at the same index so previews and reselection stay
                        // aligned with the grid.
                        selectList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.item_release_photo_add:
                        // With nothing selected yet, the picker accepts any media type but only
                        // one item; that result sets isVideo, which decides whether later
                        // additions are images or a video.
                        if (photoPathList.size() > 0 && TextUtils.isEmpty(photoPathList.get(0))) {
                            PictureSelector.create(ReleaseDynamicActivity.this)
                                    .openGallery(PictureMimeType.ofAll())
                                    .previewVideo(true)
                                    .openClickSound(true)
                                    .maxSelectNum(1)
                                    .videoMaxSecond(120)
                                    .recordVideoSecond(120)
                                    .isGif(true)
                                    .previewImage(false)
                                    .forResult(188, 9, 1);
                        } else {
                            // A grid of exactly nine entries with a non-empty last one is full;
                            // otherwise the picker for the current mode opens.
                            if (photoPathList.size() == maxPhoto && !photoPathList.get(maxPhoto - 1).equals("")) {
                                MToast.showToast("最多上传9张");
                            } else {
                                addPhoto();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvPhoto.setLayoutManager(gridLayoutManager);
        rvPhoto.setAdapter(photoAdapter);
    }

    @OnClick({R.id.activity_release_dynamic_btn, R.id.activity_release_dynamic_permissions, R.id.activity_release_dynamic_upload_to})
    public void onViewClicked(View view) {
        // Returns early whenever onMoreClick reports the click as handled.
        if (onMoreClick(view)) {
            return;
        }
        switch (view.getId()) {
            // 发布
            case R.id.activity_release_dynamic_btn:
                // An empty first entry means no media; with no text either, nothing is sent.
                if (photoPathList.size() > 0 && TextUtils.isEmpty(photoPathList.get(0)) && TextUtils.isEmpty(etContent.getText())) {
                    MToast.showToast("请输入内容或选择视频图片");
                } else {
                    // Text only: the picture list is cleared, so the request carries an empty JSON
                    // array and no upload happens.
                    if (photoPathList.size() > 0 && TextUtils.isEmpty(photoPathList.get(0))) {
                        type = "文字";
                        pictureList.clear();
                        requestHandleArrayList.add(requestAction.p_publish_Talk(
                                ReleaseDynamicActivity.this,
                                albumId, permissionsType, type, etContent.getText().toString(), new Gson().toJson(pictureList), uploadLine));
                    } else {
                        // The type value depends on whether text comes with the media and on
                        // isVideo.
                        if (TextUtils.isEmpty(etContent.getText())) {
                            type = isVideo ? "视频" : "图片";
                            startRelease();
                        } else {
                            type = isVideo ? "视文" : "图文";
                            startRelease();
                        }
                    }
                }
                break;
            // 权限
            case R.id.activity_release_dynamic_permissions:
                ArrayList<String> permissionsTypeList = new ArrayList<>();
                permissionsTypeList.add("公开");
                permissionsTypeList.add("仅自己可见");
                permissionsTypeList.add("仅好友可见");
                DialogUtlis.customListView(
                        getmDialog(), "提示", permissionsTypeList, new MDialogInterface.ListViewOnClickInter() {
                            @Override
                            public void onItemClick(String itemName, int positions) {
                                tvPermissionsType.setText(itemName);
                                // The stored value is chosen by position, not by the displayed
                                // text, and differs from the label shown.
                                if (positions == 0) {
                                    permissionsType = "公开";
                                } else if (positions == 1) {
                                    permissionsType = "仅自己";
                                } else {
                                    permissionsType = "仅好友";
                                }
                            }
                        }
                );
                break;
            // 上传至
            case R.id.activity_release_dynamic_upload_to:
                // Album names are fetched once; later clicks reuse the cached list.
                if (albumNameList.size() > 0) {
                    showAlbumName();
                } else {
                    requestHandleArrayList.add(requestAction.shop_Myalbum_list(this));
                }
                break;
        }
    }

    /**
     * Dialog positions index albumList directly, which relies on albumNameList having been filled
     * in the same order.
     */
    private void showAlbumName() {
        DialogUtlis.customListView(getmDialog(), "选择相册", albumNameList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String itemName, int positions) {
                tvUploadToName.setText(itemName);
                albumId = albumList.get(positions).getId();
            }
        });
    }

    /**
     * Drops the trailing add slot so only real paths are uploaded; [a, b, ""] uploads a and b.
     */
    private void startRelease() {
        if (photoPathList.get(photoPathList.size() - 1).equals("")) {
            photoPathList.remove(photoPathList.size() - 1);
        }
        new UploadResources(mContext)
                .setProgressDialogTitle((isVideo ? "视频" : "图片") + "上传中，请稍候...")
                .setDatas(photoPathList)
                .setVideo(isVideo)
                .setCallBack(new UploadResources.OnUploadCallBack() {
                    @Override
                    public void uploadSuccess(ArrayList<String> submitFileUrl, ArrayList<String> submitVideoPic, int loadLine) {
                        // Results are copied into fields, and publishing is deferred to mHandler
                        // instead of being done inside the callback.
                        uploadLine = loadLine;
                        if (isVideo) {
                            videoPic = submitVideoPic.get(0);
                        }
                        photoUrlList.clear();
                        photoUrlList.addAll(submitFileUrl);
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void uploadFailure(int errorCode) {
                    }
                })
                .start();
    }

    private void addPhoto() {
        // Asks for camera permission first and, from its callback, for storage read permission;
        // the picker opens only from the inner callback.
        checkPermission(new CheckPermListener() {
            @Override public void superPermission() {
                checkPermission(new CheckPermListener() {
                    @Override public void superPermission() {
                        // Video mode allows one clip of up to 15 seconds with no camera option;
                        // image mode allows nine items and preselects the current selectList.
                        if (isVideo) {
                            PictureSelector.create(ReleaseDynamicActivity.this)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .previewVideo(true)
                                    .openClickSound(true)
                                    .isCamera(false)
                                    .maxSelectNum(1)
                                    .videoMaxSecond(15)
                                    .recordVideoSecond(15)
                                    .forResult(188, -1, -1);
                        } else {
                            PictureSelector.create(ReleaseDynamicActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .previewVideo(true)
                                    .openClickSound(true)
                                    .maxSelectNum(9)
                                    .isGif(true)
                                    .previewEggs(true)
                                    .previewImage(false)
                                    .selectionMedia(selectList)
                                    .forResult(188, -1, -1);
                        }
                    }
                }, R.string.perm_readstorage, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }, R.string.perm_camera, Manifest.permission.CAMERA);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code that every picker launch in this class uses.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList.clear();
            // The new result replaces the whole previous selection, since the image picker is
            // started from selectList.
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() > 0) {
                photoPathList.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    photoPathList.add(selectList.get(i).getPath());
                }
                // The media type is judged from the first path's extension, and the album row is
                // hidden for a video.
                isVideo = photoPathList.get(0).contains(".mp4");
                if (isVideo) {
                    llUploadTo.setVisibility(View.GONE);
                } else {
                    llUploadTo.setVisibility(View.VISIBLE);
                }
                // An add slot is appended only while below the mode's limit, so one video or nine
                // images leave none.
                if (isVideo) {
                    if (photoPathList.size() < maxVideo) {
                        photoPathList.add("");
                    }
                } else {
                    if (photoPathList.size() < maxPhoto) {
                        photoPathList.add("");
                    }
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override public void requestSuccess(int requestCode, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, result, loadingType);
        switch (requestCode) {
            // 相册列表
            case 512:
                // albumList is rebuilt from the reply's list field; an empty list only shows a
                // toast, so the next click asks again.
                albumList.clear();
                List<AlbumListBean> list = new Gson().fromJson(JSONUtlis.getString(result, "list"), new TypeToken<List<AlbumListBean>>(){}.getType());
                if (list.size() > 0) {
                    albumList.addAll(list);
                    for (int i = 0; i < albumList.size(); i++) {
                        albumNameList.add(albumList.get(i).getName());
                    }
                    showAlbumName();
                } else {
                    MToast.showToast("暂无相册请先创建相册!");
                }
                break;
            // 发表动态
            case 517:
                // A successful publish reply shows a toast and closes the screen.
                MToast.showToast("发表成功");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_release_dynamic;
    }
}
