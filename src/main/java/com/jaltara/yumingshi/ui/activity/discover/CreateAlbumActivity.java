/*
 * Runs one screen in four modes chosen by the "type" intent extra: creating an album, uploading
 * photos to an album picked from a list, uploading to an album given by the intent, or changing an
 * album's name and visibility. Picked photo paths live in photoPathList, with a trailing empty
 * string standing for the add tile, and stay index-aligned with selectList. On submit the local
 * files are uploaded first, and the returned URLs reach mHandler, which builds URL-encoded JSON
 * and sends the create or upload request. requestSuccess then either closes the screen with a
 * toast or, for the album list, opens the album chooser.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.jaltara.yumingshi.bean.AlbumListBean;
import com.jaltara.yumingshi.bean.PictureBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.ReleasePhotoAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.URLEncoder;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAlbumActivity extends BaseActivity {

    @BindView(R.id.activity_create_album_name)
    EditText etAlbumName;
    @BindView(R.id.activity_create_album_permissions_type)
    TextView tvPermissionsType;
    @BindView(R.id.activity_create_album_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Mode string from the intent; it picks the visible sections in initData, the submit path in
     * onViewClicked and the request that mHandler sends.
     */
    private String type;
    @BindView(R.id.activity_create_album_permissions)
    LinearLayout llPermissions;
    @BindView(R.id.activity_create_album_upload_to)
    LinearLayout llUploadTo;
    private ReleasePhotoAdapter photoAdapter;
    /**
     * Local paths shown by the grid; while fewer than maxPhoto photos are chosen the last entry is
     * "" for the add tile, which uploadPic strips before uploading.
     */
    private ArrayList<String> photoPathList = new ArrayList<>();
    /**
     * Picker results, index-aligned with the real paths in photoPathList, so a delete removes the
     * same position from both; it is also handed back to the picker to preselect the current
     * photos.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Rebuilt in mHandler from the non-empty uploaded URLs and serialized as the photo payload of
     * the request.
     */
    private List<PictureBean> pictureList = new ArrayList<>();
    /**
     * Remote URLs from the last successful upload, replaced as a whole in uploadSuccess and read
     * by mHandler.
     */
    private List<String> photoUrlList = new ArrayList<>();
    /**
     * Names shown in the album chooser, in the same order as albumList so a chosen position maps
     * back to its album id; once filled, later taps reuse it instead of requesting the list again.
     */
    private List<String> albumNameList = new ArrayList<>();
    private List<AlbumListBean> albumList = new ArrayList<>();
    @BindView(R.id.activity_create_album_upload_to_name)
    TextView tvUploadToName;
    /**
     * Target album: read from the intent in upload and edit modes, or set by showAlbumName in
     * upload_choose mode.
     */
    private String albumId;
    /**
     * Values the intent supplied in edit mode; submit compares the fields against them and refuses
     * to send when neither changed.
     */
    private String permissionsType;
    private String name;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public int initResource() {
        return R.layout.activity_create_album;
    }

    @Override
    public void initData() {
        // Only the four strings below are handled; any other value leaves every section visible
        // and still builds the photo grid.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "create":
                // 新建相册
                CommonUtlis.setTitleBar(this, getString(R.string.create_album));
                // Creating needs only a name, a visibility and optional photos, so the album
                // chooser is hidden.
                llUploadTo.setVisibility(View.GONE);
                break;
            case "upload_choose":
                // 选择相册上传
                CommonUtlis.setTitleBar(this, getString(R.string.upload));
                // The album already exists and is chosen from the list, so the name and visibility
                // inputs are hidden.
                etAlbumName.setVisibility(View.GONE);
                llPermissions.setVisibility(View.GONE);
                break;
            case "upload":
                // 直接上传
                CommonUtlis.setTitleBar(this, getString(R.string.upload));
                llUploadTo.setVisibility(View.GONE);
                etAlbumName.setVisibility(View.GONE);
                llPermissions.setVisibility(View.GONE);
                albumId = getIntent().getStringExtra("albumId");
                break;
            case "edit":
                CommonUtlis.setTitleBar(this, getString(R.string.edit_album));
                // Editing changes only the name and visibility, so the photo grid and album
                // chooser are hidden, and the current values are shown so the user edits from
                // them.
                mRecyclerView.setVisibility(View.GONE);
                llUploadTo.setVisibility(View.GONE);
                albumId = getIntent().getStringExtra("albumId");
                name = getIntent().getStringExtra("name");
                permissionsType = getIntent().getStringExtra("permissionsType");
                etAlbumName.setText(name);
                tvPermissionsType.setText(permissionsType);
                break;
        }
        // Runs in every mode, even edit where the grid is hidden, so photoPathList always starts
        // with the add placeholder.
        initPhotoAdapter();
    }

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread's looper and
     * can read the name and visibility views whichever thread the upload callback fires on.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: URLs [u1, "", u2] yield two PictureBean entries, which become a JSON array
            // URL-encoded as UTF-8; if encoding throws, json stays empty and the request is still
            // sent.
            pictureList.clear();
            for (int i = 0; i < photoUrlList.size(); i++) {
                if (!TextUtils.isEmpty(photoUrlList.get(i))) {
                    PictureBean bean = new PictureBean();
                    bean.setPictureUrl(photoUrlList.get(i));
                    pictureList.add(bean);
                }
            }
            Gson gson = new Gson();
            String json = "";
            try {
                json = URLEncoder.encode(gson.toJson(pictureList), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Edit mode never uploads photos, so only the create and the two upload modes are
            // handled here.
            switch (type) {
                case "create":
                    // 新建相册
                    requestHandleArrayList.add(requestAction.shop_my_album_create(CreateAlbumActivity.this, etAlbumName.getText().toString(), tvPermissionsType.getText().toString(), json));
                    break;
                case "upload_choose":
                case "upload":
                    // 直接上传
                    requestHandleArrayList.add(requestAction.shop_album_upload(CreateAlbumActivity.this, albumId, json));
                    break;
            }
        }
    };

    @OnClick({R.id.activity_create_album_permissions, R.id.activity_create_album_upload_to, R.id.activity_create_album_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_create_album_permissions:
                // 权限
                ArrayList<String> items = new ArrayList<>();
                // The chosen label text itself is what the create and update requests send as the
                // visibility value.
                items.add("公开");
                items.add("仅自己可见");
                DialogUtlis.customListView(getmDialog(), "提示", items, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String message, int position) {
                        tvPermissionsType.setText(message);
                    }
                });
                break;
            case R.id.activity_create_album_upload_to:
                // 上传至
                if (albumNameList.size() > 0) {
                    showAlbumName();
                } else {
                    requestHandleArrayList.add(requestAction.shop_Myalbum_list(this));
                }
                break;
            case R.id.activity_create_album_btn:
                // 提交上传
                switch (type) {
                    case "create":
                        // 新建相册
                        if (TextUtils.isEmpty(etAlbumName.getText())) {
                            MToast.showToast("请填写相册名称");
                        } else if (photoPathList.size() > 0 && !photoPathList.get(0).equals("")) {
                            uploadPic();
                        } else {
                            requestHandleArrayList.add(requestAction.shop_my_album_create(this, etAlbumName.getText().toString(), tvPermissionsType.getText().toString(), ""));
                        }
                        break;
                    case "upload_choose":
                        // 选择相册上传
                        if (TextUtils.isEmpty(tvUploadToName.getText())) {
                            MToast.showToast("请选择相册");
                        } else if (photoPathList.size() > 0 && photoPathList.get(0).equals("")) {
                            MToast.showToast("请选择上传照片");
                        } else {
                            uploadPic();
                        }
                        break;
                    case "upload":
                        // 直接上传
                        if (photoPathList.size() > 0 && photoPathList.get(0).equals("")) {
                            MToast.showToast("请选择上传照片");
                        } else {
                            uploadPic();
                        }
                        break;
                    case "edit":
                        // 修改
                        if (name.equals(etAlbumName.getText().toString()) && permissionsType.equals(tvPermissionsType.getText().toString())) {
                            MToast.showToast("请修改后在上传");
                        } else {
                            requestHandleArrayList.add(requestAction.shop_my_album_update(this, etAlbumName.getText().toString(), tvPermissionsType.getText().toString(), albumId));
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Grid cap, equal to the maxSelectNum given to the picker; a full grid of 9 paths has no add
     * placeholder.
     */
    private int maxPhoto = 9;

    private void initPhotoAdapter() {
        // Seeds the add tile; the adapter is built over photoPathList, and every later change to
        // it is followed by notifyDataSetChanged.
        photoPathList.add("");
        photoAdapter = new ReleasePhotoAdapter(R.layout.item_release_photo, photoPathList);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_release_photo_delete:
                        // When the grid was full there is no placeholder, so one is appended
                        // before removing to bring the add tile back. Example: 9 paths, delete
                        // position 2: appending gives 10 entries, removal leaves 8 paths plus the
                        // placeholder.
                        if (!photoPathList.get(photoPathList.size() - 1).equals("")) {
                            photoPathList.add("");
                        }
                        photoPathList.remove(position);
                        selectList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.item_release_photo_img:
                        try {
                            PictureSelector.create(CreateAlbumActivity.this).externalPicturePreview(position, selectList);
                        } catch (Exception e) {
                            // preview failures are ignored
                        }
                        break;
                    case R.id.item_release_photo_add:
                        // Full means 9 entries with a real path in the last slot; any other state
                        // opens the picker.
                        if (photoPathList.size() == maxPhoto && !photoPathList.get(maxPhoto - 1).equals("")) {
                            MToast.showToast("最多上传9张");
                        } else {
                            addPhoto();
                        }
                        break;
                }

            }
        });
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * 添加照片
     */
    private void addPhoto() {
        // Asks for camera permission first, then for read-storage permission inside its callback,
        // and opens the picker only after both pass; the chosen photos come back in
        // onActivityResult under CHOOSE_REQUEST.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        PictureSelector.create(CreateAlbumActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .previewVideo(true)// 是否可预览视频
                                .openClickSound(true)// 是否开启点击声音
                                .maxSelectNum(9)// 最大图片选择数量
                                .isGif(true)// 是否显示gif图片
                                .previewEggs(true)
                                .previewImage(false)// 是否可预览图片
                                .selectionMedia(selectList)// 是否传入已选图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }, R.string.perm_readstorage, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }, R.string.perm_camera, Manifest.permission.CAMERA);
    }


    private void showAlbumName() {
        // The tapped position indexes albumList, which works because albumNameList was filled from
        // albumList in the same order.
        DialogUtlis.customListView(getmDialog(), "选择相册", albumNameList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String message, int position) {
                tvUploadToName.setText(message);
                albumId = albumList.get(position).getId();
            }
        });
    }

    private void uploadPic() {
        // Drops the trailing add placeholder so only real paths are uploaded; the grid's own list
        // is changed in place.
        if (photoPathList.get(photoPathList.size() - 1).equals("")) {
            photoPathList.remove(photoPathList.size() - 1);
        }
        // On success the returned URLs replace photoUrlList and an empty message hands control to
        // mHandler, which sends the album request from the handler's thread.
        UploadResources uploadResources = new UploadResources(mContext).setDatas(photoPathList).setCallBack(new UploadResources.OnUploadCallBack() {
            @Override
            public void uploadSuccess(ArrayList<String> urls, ArrayList<String> videoPics, int line) {
                photoUrlList.clear();
                photoUrlList.addAll(urls);
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void uploadFailure(int errorCode) {

            }
        });
        uploadResources.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    if (selectList.size() > 0) {
                        photoPathList.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            photoPathList.add(selectList.get(i).getPath());
                        }
                        if (photoPathList.size() < maxPhoto) {
                            photoPathList.add("");
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        // Dispatches on the code of the finished request; the create, upload and update answers
        // each show a toast and close the screen.
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 509:
                // 新建相册
                MToast.showToast("创建成功");
                finish();
                break;
            case 512:
                // 相册列表
                albumList.clear();
                // Parses the "list" field of the response into AlbumListBean objects; their names
                // are appended to albumNameList in list order, then the chooser opens.
                List<AlbumListBean> albumListBeans = new Gson().fromJson(JSONUtlis.getString(response, "list"), new TypeToken<List<AlbumListBean>>() {
                }.getType());
                if (albumListBeans.size() > 0) {
                    albumList.addAll(albumListBeans);
                    for (int i = 0; i < albumList.size(); i++) {
                        albumNameList.add(albumList.get(i).getName());
                    }
                    showAlbumName();
                } else {
                    MToast.showToast("暂无相册请先创建相册!");
                }
                break;
            case 513:
                // 上传照片
                MToast.showToast("上传成功");
                finish();
                break;
            case 510:
                // 修改相册
                MToast.showToast("修改成功");
                finish();
                break;
        }
    }
}
