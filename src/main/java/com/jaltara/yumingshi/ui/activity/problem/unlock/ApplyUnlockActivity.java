/*
 * Collects an unlock application for one account and sends it. The application holds a category
 * chosen with two option views, two ID-card photos picked through MPhoto, and a typed problem
 * description, along with the account from the launching Intent. The name comes from the "name"
 * extra. The "account" extra is read again at submit time instead of being stored. Photo paths
 * wait in photoOne and photoTwo until the submit branch of onViewClicked finds name, both photos
 * and details non-empty. A reply whose "状态" equals "成功" shows a toast and closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.problem.unlock;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.widget.MyEditText;
import com.zxy.tiny.Tiny;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请解封账户
 */
public class ApplyUnlockActivity extends BaseActivity {
    @BindView(R.id.activity_apply_unlock_me_loss)
    TextView mMeLoss;
    @BindView(R.id.activity_apply_unlock_system_titles)
    TextView mSystemTitles;
    @BindView(R.id.activity_apply_unlock_id_card_name)
    TextView mIdCardName;
    @BindView(R.id.activity_apply_unlock_id_card_prc_one)
    ImageView mIdCardPrcOne;
    @BindView(R.id.activity_apply_unlock_id_card_prc_two)
    ImageView mIdCardPrcTwo;
    @BindView(R.id.activity_apply_unlock_problem_details)
    MyEditText mProblemDetails;
    private String idCardName;
    /**
     * Path strings from the MPhoto success callback; they stay null until a photo is picked, which
     * TextUtils.isEmpty counts as missing.
     */
    private String photoOne;
    private String photoTwo;
    private String problemDetails;
    /**
     * Category sent under "类别"; set to "自己申请" in initData and switched between that and "系统冻结" by
     * the two option views.
     */
    private String type;
    /**
     * Reused for every submit attempt, so each put overwrites the previous value for its key.
     */
    private HashMap<String, Object> hashMap;

    @Override
    public int initResource() {
        return R.layout.activity_apply_unlock;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.apply_unlock_account), "", true);
        type = "自己申请";
        hashMap = new HashMap<>();
        // The name view is read back on submit, so an absent extra leaves it empty and submission
        // stops at the name hint toast.
        mIdCardName.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.activity_apply_unlock_me_loss, R.id.activity_apply_unlock_system_titles, R.id.activity_apply_unlock_id_card_prc_one, R.id.activity_apply_unlock_id_card_prc_two, R.id.activity_apply_unlock_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_apply_unlock_btn:
                idCardName = mIdCardName.getText().toString();
                problemDetails = mProblemDetails.getText().toString();
                // Checks run in a fixed order and stop at the first gap, so one tap shows at most
                // one toast; e.g. with a name and front photo but no handheld photo, the third
                // message shows and nothing is sent.
                if (TextUtils.isEmpty(idCardName)) {
                    MToast.showToast(getString(R.string.hint_id_card_name));
                } else if (TextUtils.isEmpty(photoOne)) {
                    MToast.showToast("请上传身份证正面照");
                } else if (TextUtils.isEmpty(photoTwo)) {
                    MToast.showToast("请上传手持身份证正面照");
                } else if (TextUtils.isEmpty(problemDetails)) {
                    MToast.showToast("请根据要求填写问题详述");
                } else {
                    // UnlockAccountActivity sends type "0" to the same shop_count_unlock call for
                    // the lookup; here type "1" sends the application with category, both photo
                    // paths and details.
                    hashMap.put("账号", getIntent().getStringExtra("account"));
                    hashMap.put("type", "1");
                    hashMap.put("类别", type);
                    hashMap.put("身份证正面", photoOne);
                    hashMap.put("手持身份证", photoTwo);
                    hashMap.put("问题详述", problemDetails);
                    // The handle is kept in requestHandleArrayList, and requestSuccess below
                    // reacts to the reply.
                    requestHandleArrayList.add(requestAction.shop_count_unlock(this, hashMap));
                }
                break;
            case R.id.activity_apply_unlock_id_card_prc_one:
                // Slot 0 fills photoOne and the front-photo view; slot 1 fills photoTwo and the
                // handheld-photo view.
                choosePhoto(0);
                break;
            case R.id.activity_apply_unlock_id_card_prc_two:
                choosePhoto(1);
                break;
            case R.id.activity_apply_unlock_me_loss:
                // Bounds must be set by hand because setCompoundDrawables, unlike the
                // WithIntrinsicBounds variant, uses the drawable's own bounds and draws nothing
                // while they are empty.
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_unlock_choose);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mMeLoss.setCompoundDrawables(drawable, null, null, null);
                // Clearing the other option's icon and swapping both backgrounds leaves only the
                // tapped option marked.
                mSystemTitles.setCompoundDrawables(null, null, null, null);
                mMeLoss.setBackground(getResources().getDrawable(R.drawable.bg_line1_0_ff5655));
                mSystemTitles.setBackground(getResources().getDrawable(R.drawable.bg_line1_0_999999));
                type = "自己申请";
                break;
            case R.id.activity_apply_unlock_system_titles:
                drawable = getResources().getDrawable(R.mipmap.icon_unlock_choose);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSystemTitles.setCompoundDrawables(drawable, null, null, null);
                mMeLoss.setCompoundDrawables(null, null, null, null);
                mSystemTitles.setBackground(getResources().getDrawable(R.drawable.bg_line1_0_ff5655));
                mMeLoss.setBackground(getResources().getDrawable(R.drawable.bg_line1_0_999999));
                type = "系统冻结";
                break;
            default:
        }
    }

    /**
     * The parameter named type is the photo slot index and shadows the category field, so the
     * category is not touched here.
     */
    private void choosePhoto(final int type) {
        // Camera permission is checked first; the storage check, and with it the picker, starts
        // only from the camera check's superPermission callback.
        checkPermission(new CheckPermListener() {

            @Override
            public void superPermission() {
                checkPermission(new CheckPermListener() {

                    @Override
                    public void superPermission() {

                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        // Passes a size limit of 200 to Tiny's file compression for the picked
                        // image.
                        options.size = 200;
                        MPhoto.init(new MPhoto.Builder().init(mContext).setTitle("图片选择").setCompressOptions(options).setResultCallback(new MPhoto.OnResultCallback() {
                            @Override
                            public void onSuccess(String photo) {
                                if (type == 0) {
                                    photoOne = photo;
                                    // runOnUiThread makes the ImageView update happen on the main
                                    // thread whatever thread delivers onSuccess.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PictureUtlis.loadImageViewHolder(mContext, photoOne, R.mipmap.bg_unlock_id_card, mIdCardPrcOne);

                                        }
                                    });
                                } else {
                                    photoTwo = photo;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PictureUtlis.loadImageViewHolder(mContext, photoTwo, R.mipmap.bg_unlock_id_card, mIdCardPrcTwo);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // A failed pick is only logged and the photo field keeps its old
                                // value, so a slot never filled still blocks submission.
                                Log.e("上传图片失败", msg);
                            }
                        }));

                    }
                }, R.string.perm_readstorage, Manifest.permission.READ_EXTERNAL_STORAGE);

            }
        }, R.string.perm_camera, Manifest.permission.CAMERA);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        // The request code is not checked here, unlike in UnlockAccountActivity, so any successful
        // reply with "状态" equal to "成功" closes the screen.
        String state = JSONUtlis.getString(json, "状态");
        if (state.equals("成功")) {
            MToast.showToast("申请已发送");
            finish();
        }
    }
}
