/*
 * Lets the user compose and publish a post of up to six images or one video with text, plus either
 * linked goods (when opened in "discover" mode) or an optional bounty red packet. Local media
 * paths and goods images sit in lists shown by two grid adapters, each ending in an empty-string
 * entry that acts as the add tile while the list is below its cap. Publishing validates the form,
 * may verify a payment password, uploads the media through UploadResources, then hands the
 * uploaded URLs to mHandler, which builds and sends the publish request. Picker, goods-chooser and
 * server results return through onActivityResult and requestSuccess, which update the shared lists
 * and the balance.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ChooseGoodsBean;
import com.jaltara.yumingshi.bean.PictureBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.ReleaseGoodsAdapter;
import com.jaltara.yumingshi.ui.activity.discover.adapter.ReleasePhotoAdapter;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.autolayout.AutoLinearLayout;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseActivity extends BaseActivity {

    @BindView(R.id.activity_release_photo) RecyclerView rvPhoto;
    @BindView(R.id.activity_release_content) EditText etContent;
    @BindView(R.id.activity_release_goods) RecyclerView rvGoods;
    @BindView(R.id.activity_release_bounty_money) EditText etBountyMoney;
    @BindView(R.id.activity_release_bounty_number) EditText etBountyNumber;

    //视频封面图
    private String videoPic;

    /**
     * Remote URLs from the upload, replaced as a whole on each successful upload and read by
     * mHandler.
     */
    private List<String> photoUrlList = new ArrayList<>();
    /**
     * Local paths shown in the photo grid; while the count is below the current mode's cap, an
     * extra empty string at the end marks the add tile, so code that reads the real media must
     * skip or strip it.
     */
    private ArrayList<String> photoPathList = new ArrayList<>();
    private ReleasePhotoAdapter photoAdapter;

    /**
     * Goods images for the goods grid, with the same trailing empty-string add tile, index-aligned
     * with chooseList apart from that tile.
     */
    private List<String> goodsUrlList = new ArrayList<>();
    private ReleaseGoodsAdapter goodsAdapter;

    /**
     * Goods picked in ChooseGoodsActivity; sent back to it as the current selection and serialized
     * to JSON in the publish request.
     */
    private List<ChooseGoodsBean> chooseList = new ArrayList<>();

    //上传的线路
    private int uploadLine;

    //是否为视频
    private boolean isVideo;

    /**
     * Rebuilt from photoUrlList on each publish, holding only non-empty URLs, and sent as JSON in
     * image mode.
     */
    private List<PictureBean> pictureList = new ArrayList<>();

    /**
     * Picker entries parallel to the real paths, passed back to the picker as the current
     * selection and used for previews.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    //最多6张照片
    private int maxPhoto = 6;
    //最多一个视频
    private int maxVideo = 1;
    //最多4个商品
    private int maxGoods = 4;

    @BindView(R.id.activity_release_tv_bounty) TextView tvBounty;
    /**
     * Balance as a string, "0" until the balance response arrives; passed with the bounty amount
     * to CommonUtlis.checkMoney before the password dialog can open.
     */
    private String remitCoin = "0";
    @BindView(R.id.activity_release_remit_money)
    TextView tvRemitMoney;
    @BindView(R.id.activity_release_ll_bounty) LinearLayout llBounty;
    @BindView(R.id.activity_release_ll_goods) AutoLinearLayout llGoods;

    @Override
    public int initResource() {
        return R.layout.activity_release;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-queries the balance whenever the activity returns to the front, for example after the
        // recharge screen, so the balance label can reflect a top-up.
        requestHandleArrayList.add(requestAction.shop_find_Money(this));
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.release));
        tvRemitMoney.setText(String.format(getString(R.string.envelope_pay_account_remit2), String.format(getString(R.string.NewFriendInfo_duohuibi1))));
        // The handle is kept in requestHandleArrayList and the response arrives in requestSuccess.
        requestHandleArrayList.add(requestAction.shop_find_Money(this));

        //金额最多两位小数，以"."开头时补0，不允许多余的前导0
        etBountyMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the fraction at two digits: for "12.345" the dot is at index 2 and 6 - 1 -
                // 2 = 3 > 2, so the text becomes subSequence(0, 5) = "12.34" with the cursor at
                // the end. setText re-enters this listener, but the new text passes every check
                // unchanged, so the recursion stops.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etBountyMoney.setText(s);
                        etBountyMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etBountyMoney.setText(s);
                    etBountyMoney.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "05" has "5" at index 1 and is cut
                // back to "0", while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etBountyMoney.setText(s.subSequence(0, 1));
                        etBountyMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only the "discover" entry shows the goods picker and hides the bounty fields;
        // onViewClicked also demands at least one chosen good only in that case.
        if ("discover".equals(getIntent().getStringExtra("isDiscover"))) {
            llGoods.setVisibility(View.VISIBLE);
            tvBounty.setVisibility(View.GONE);
            llBounty.setVisibility(View.GONE);
        } else {
            llGoods.setVisibility(View.GONE);
            tvBounty.setVisibility(View.VISIBLE);
            llBounty.setVisibility(View.VISIBLE);
        }

        initPhotoAdapter();
        initGoodsAdapter();

    }

    private void initPhotoAdapter() {
        // The launching intent must carry the initial media paths under "data"; they seed both the
        // grid and selectList.
        photoPathList.addAll(getIntent().getStringArrayListExtra("data"));
        isVideo = getIntent().getBooleanExtra("isVideo", false);

        for (int i = 0; i < photoPathList.size(); i++) {
            LocalMedia image = new LocalMedia();
            image.setPath(photoPathList.get(i));
            selectList.add(image);
        }

        // The mode sets the post type sent with the publish request and the cap for the add tile:
        // with one video allowed, a list already holding the video gets no empty tile.
        if (isVideo) {
            type = "小视频";
            if (photoPathList.size() < maxVideo) photoPathList.add("");
            //视频最多30行
            etContent.setMaxLines(30);
        } else {
            type = "生活";
            if (photoPathList.size() < maxPhoto) photoPathList.add("");
            //图片最多300行
            etContent.setMaxLines(300);
        }

        photoAdapter = new ReleasePhotoAdapter(R.layout.item_release_photo, photoPathList);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_release_photo_add://添加图片
                        // The grid counts as full only when it holds six entries and the last one
                        // is a real path rather than the add tile.
                        if (photoPathList.size() == maxPhoto &&
                                !photoPathList.get(maxPhoto - 1).equals("")) {
                            MToast.showToast("最多上传6张");
                        } else {
                            addPhoto();
                        }
                        break;
                    case R.id.item_release_photo_delete://删除图片
                        // In video mode deletion resets the grid to just the add tile.
                        if (isVideo) {
                            photoPathList.clear();
                            photoPathList.add("");
                        } else {
                            // A full grid has no add tile, so one is appended before removing; for
                            // example six photos, delete index 2: seven entries, then five photos
                            // plus the empty tile.
                            if (!photoPathList.get(photoPathList.size() - 1).equals("")) {
                                photoPathList.add("");
                            }
                            photoPathList.remove(position);
                        }
                        // Keeps selectList aligned by index with the remaining paths for previews
                        // and for reselection in the picker.
                        selectList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.item_release_photo_img:
                        //预览视频或图片
                        try {
                            // Any exception thrown by the preview is caught and ignored, leaving
                            // the screen as it was.
                            if (isVideo) {
                                PictureSelector.create(ReleaseActivity.this).externalPictureVideo(selectList.get(0).getPath());
                            } else {
                                PictureSelector.create(ReleaseActivity.this).externalPicturePreview(position, selectList);
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });

        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.setAdapter(photoAdapter);
    }

    private void initGoodsAdapter() {
        // Starts with only the add tile, since no goods are chosen yet.
        goodsUrlList.add("");
        goodsAdapter = new ReleaseGoodsAdapter(R.layout.item_release_goods, goodsUrlList);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_release_goods_add://添加商品
                        Intent it = new Intent(ReleaseActivity.this, ChooseGoodsActivity.class);
                        // The current selection goes along, and the result returns to
                        // onActivityResult under request code 0.
                        it.putExtra("chooseList", (Serializable) chooseList);
                        startActivityForResult(it, 0);
                        break;
                    case R.id.item_release_goods_delete://删除商品
                        // Removing first and then appending an add tile when the last entry is a
                        // goods image restores the tile after deleting from a full grid: four
                        // goods, delete one, three images plus the tile. chooseList drops the same
                        // index so both stay aligned.
                        goodsUrlList.remove(position);
                        if (!goodsUrlList.get(goodsUrlList.size() - 1).equals("")) {
                            goodsUrlList.add("");
                        }
                        chooseList.remove(position);
                        goodsAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setAdapter(goodsAdapter);
    }

    /**
     * Post type, set from the mode in initPhotoAdapter and sent in the publish request.
     */
    private String type;

    @OnClick({R.id.activity_release_btn, R.id.activity_release_go_recharge})
    public void onViewClicked(View view) {
        // onMoreClick from BaseActivity can end the handling before any check runs.
        if (onMoreClick(view)) return;
        switch (view.getId()) {
            case R.id.activity_release_btn:
                // Checks run in order and only the first failing one shows a toast; the bounty
                // amount and count must be both filled or both empty.
                if (photoPathList.get(0).equals("")) {
                    MToast.showToast("请添加" + (isVideo ? "视频" : "图片"));
                } else if (TextUtils.isEmpty(type)) {
                    MToast.showToast("请选择类型");
                } else if (TextUtils.isEmpty(etBountyMoney.getText())
                        && !TextUtils.isEmpty(etBountyNumber.getText())) {
                    MToast.showToast("请设置赏金红包金额");
                } else if (!TextUtils.isEmpty(etBountyMoney.getText())
                        && TextUtils.isEmpty(etBountyNumber.getText())) {
                    MToast.showToast("请设置红包个数");
                } else if ("discover".equals(getIntent().getStringExtra("isDiscover")) && chooseList.size() <= 0) {
                    MToast.showToast("请选择关联商品");
                } else if (TextUtils.isEmpty(etBountyMoney.getText())) {
                    startRelease();
                } else if (CommonUtlis.checkMoney(remitCoin, etBountyMoney.getText().toString()) && checkIsSetPwd()) {
                    DialogUtlis.customPwd(getmDialog(), etBountyMoney.getText().toString(), true, new MDialogInterface.PasswordInter() {
                        @Override
                        public void callback(String string) {
                            // Input shorter than six characters only shows a toast; otherwise the
                            // MD5 hash of the password is sent for verification, and the code-140
                            // success in requestSuccess starts the upload.
                            if (!TextUtils.isEmpty(string) && string.length() >= 6) {
                                requestHandleArrayList.add(requestAction.VerifyPaypwd(ReleaseActivity.this, preferences.getString("SP_ONLYID", ""), MD5Utlis.Md5(string)));
                            } else {
                                MToast.showToast("请输入支付密码");
                            }
                        }
                    });
                }
                break;
            case R.id.activity_release_go_recharge:
                startActivity(new Intent(mContext, BeansRechargeActivity.class));
                break;
        }
    }

    private void startRelease() {
        // Strips the trailing add tile in place so that only real paths are uploaded.
        if (photoPathList.get(photoPathList.size() - 1).equals("")) {
            photoPathList.remove(photoPathList.size() - 1);
        }
        new UploadResources(mContext).setProgressDialogTitle((isVideo ? "视频" : "图片") + "上传中，请稍候...")
                .setDatas(photoPathList).setVideo(isVideo).setCallBack(new UploadResources.OnUploadCallBack() {
            @Override
            public void uploadFailure(int uploadType) {
            }

            @Override
            public void uploadSuccess(ArrayList<String> list, ArrayList<String> picList, int uploadLine) {
                // uploadLine is kept for the publish request, and in video mode the first entry of
                // picList is stored as the cover image.
                ReleaseActivity.this.uploadLine = uploadLine;
                if (isVideo) videoPic = picList.get(0);
                photoUrlList.clear();
                photoUrlList.addAll(list);
                // The publish request is built in handleMessage on the looper of the thread that
                // created the activity, not inside the upload callback.
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pictureList.clear();
            for (int i = 0; i < photoUrlList.size(); i++) {
                if (!TextUtils.isEmpty(photoUrlList.get(i))) {
                    PictureBean pictureBean = new PictureBean();
                    pictureBean.setPictureUrl(photoUrlList.get(i));
                    pictureList.add(pictureBean);
                }
            }

            // A bounty counts as attached when either field has text; onViewClicked has already
            // required the two to be filled together.
            if (TextUtils.isEmpty(etBountyMoney.getText()) &&
                    TextUtils.isEmpty(etBountyNumber.getText())) {
                isBounty = false;
            } else {
                isBounty = true;
            }

            Gson gson = new Gson();
            // Video posts send the cover URL and the first uploaded URL; image posts send
            // pictureList as JSON in that position.
            if (isVideo) {
                requestHandleArrayList.add(requestAction.shop_user_shareWithfind_goods(ReleaseActivity.this, etContent.getText().toString(),
                        type, gson.toJson(chooseList), videoPic, photoUrlList.get(0), isBounty, etBountyMoney.getText().toString(), etBountyNumber.getText().toString(), uploadLine));
            } else {
                requestHandleArrayList.add(requestAction.shop_user_shareWithfind_goods(ReleaseActivity.this, etContent.getText().toString(),
                        type, gson.toJson(chooseList), gson.toJson(pictureList), isBounty, etBountyMoney.getText().toString(), etBountyNumber.getText().toString(), uploadLine));
            }
        }
    };

    private boolean isBounty = false;

    private void addPhoto() {
        // Camera permission is requested first, and read-storage permission only once it is
        // granted; the picker opens only after both.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        // Both branches return to onActivityResult with request code 188; the
                        // video picker allows one clip of at most 15 seconds, the image picker up
                        // to six images starting from selectList.
                        if (isVideo) {
                            PictureSelector.create(ReleaseActivity.this)
                                    .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .previewVideo(true)// 是否可预览视频 true or false
                                    .openClickSound(true)// 是否开启点击声音 true or false
                                    .isCamera(false)// 是否显示拍照按钮 true or false
                                    .maxSelectNum(1)// 最大图片选择数量 int
                                    .videoMaxSecond(15)// 显示多少秒以内的视频or音频也可适用 int
                                    .recordVideoSecond(15)//视频秒数录制 int
                                    .forResult(188);//结果回调onActivityResult code
                        } else {
                            PictureSelector.create(ReleaseActivity.this)
                                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .previewVideo(true)// 是否可预览视频 true or false
                                    .openClickSound(true)// 是否开启点击声音 true or false
                                    .maxSelectNum(6)// 最大图片选择数量 int
                                    .isGif(true)// 是否显示GIF true or false
                                    .previewEggs(true)// 预览时底部是否显示完成栏 true or false
                                    .previewImage(false)// 是否可预览图片 true or false
                                    .selectionMedia(selectList)// 是否传入已选图片 List
                                    .forResult(188);//结果回调onActivityResult code
                        }
                    }
                }, R.string.perm_readstorage, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }, R.string.perm_camera, Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled or failed result changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker's result replaces selectList; when it is non-empty, photoPathList
                    // is rebuilt from it with the add tile appended below the cap, so four images
                    // give five entries. An empty result leaves photoPathList untouched.
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    if (selectList.size() > 0) {
                        photoPathList.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            photoPathList.add(selectList.get(i).getPath());
                        }
                        if (isVideo) {
                            if (photoPathList.size() < maxVideo) photoPathList.add("");
                        } else {
                            if (photoPathList.size() < maxPhoto) photoPathList.add("");
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
                case 0:
                    // The chooser returns the full selection, so both goods lists are rebuilt; the
                    // add tile is appended unless exactly four goods came back, so two goods give
                    // three entries.
                    chooseList.clear();
                    goodsUrlList.clear();
                    chooseList.addAll((Collection<? extends ChooseGoodsBean>) data.getSerializableExtra("chooseList"));
                    for (int i = 0; i < chooseList.size(); i++) {
                        goodsUrlList.add(chooseList.get(i).getGoodsImg());
                    }
                    if (goodsUrlList.size() != maxGoods) goodsUrlList.add("");
                    goodsAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonobject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonobject, loadingType);
        // Per the case comments, a publish success closes the screen, code 140 continues to
        // startRelease, and code 350 updates remitCoin and the balance label.
        switch (requestCode) {
            case 324: //发布
                MToast.showToast("上传成功");
                finish();
                break;
            case 140: //验证支付密码
                startRelease();
                break;
            case 350: //查询金豆
                remitCoin = JSONUtlis.getString(jsonobject, "金豆");
                tvRemitMoney.setText(String.format(getString(R.string.envelope_pay_account_remit), remitCoin));
                break;
        }
    }
}
