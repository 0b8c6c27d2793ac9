/*
 * Collects a real-name verification: an uploaded photo, a name and an ID number. Tapping the
 * picture asks for camera and storage permission, then starts an MPhoto upload whose success
 * callback stores the returned string in pic and shows it. Submit sends the request only once all
 * three inputs are present. A successful response saves the verified state and the returned real
 * name to preferences, then shows a dialog whose button closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import org.json.JSONException;
import org.json.JSONObject;

public class CertifitationActivity extends BaseActivity {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;

    /**
     * Holds the string passed to the upload's onSuccess, and stays null until an upload succeeds,
     * which keeps submit blocked.
     */
    private String pic;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "个人身份信息");

    }

    @Override
    public int initResource() {
        return R.layout.activity_certifitation;
    }


    /**
     * The picture and the submit button share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_submit, R.id.iv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Checks run in order (photo, then name, then number), and the first one missing
                // stops the submit.
                if (TextUtils.isEmpty(pic)) {
                    MToast.showToast("");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    MToast.showToast("");
                    return;
                }
                if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
                    MToast.showToast("");
                    return;
                }
                // The request gets the trimmed number first and the name second, and its handle is
                // kept in requestHandleArrayList.
                requestHandleArrayList.add(requestAction.shop_check_realnames(this, etNum.getText().toString().trim(), etName.getText().toString().trim(), pic));
                break;
            case R.id.iv_pic:
                // The picker opens only from superPermission, which runs once CAMERA and
                // READ_EXTERNAL_STORAGE are granted, and perm_camera is the rationale text.
                checkPermission(
                        new CheckPermListener() {
                            @Override
                            public void superPermission() {

                                MPhoto.init(new MPhoto.Builder()
                                        .init(mContext)
                                        .setPath("publicimage")
                                        .setResultCallback(new MPhoto.OnResultCallback() {
                                            @Override
                                            public void onSuccess(final String data) {
                                                // pic is set directly in the callback, while drawing
                                                // the image into ivPic is posted with runOnUiThread
                                                // because it touches a view.
                                                pic = data;
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        PictureUtlis.loadImageViewHolder(mContext, data, ivPic);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                // A failed upload is only logged, and pic keeps its
                                                // earlier value.
                                                L.e("图片上传失败", message);
                                            }

                                        }));
                            }
                        }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject requestObj, int loadingType) throws JSONException {
        // The base handling runs before the local state is stored.
        super.requestSuccess(requestCode, requestObj, loadingType);
        editor.putString("SP_USERSMRZ", "已认证");
        // getString throws JSONException when "真实名" is missing, so the method exits before commit
        // and the dialog never shows.
        editor.putString("SP_TRUENAME", requestObj.getString("真实名"));
        editor.commit();
        // The dialog's only button finishes the activity, returning the user to the previous
        // screen.
        DialogUtlis.oneBtnNormal(getmDialog(), "认证成功", false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CertifitationActivity.this.finish();
            }
        });
    }
}
