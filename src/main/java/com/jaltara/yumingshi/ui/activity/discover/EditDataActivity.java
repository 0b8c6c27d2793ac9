/*
 * Shows the signed-in user's avatar, nickname, gender and introduction from preferences, and lets
 * the user change each one. Every change is sent through updateMyData, which queues a field code
 * (0 avatar, 1 gender, 2 nickname, 3 introduction) before sending the request. For tag 12,
 * onSuccess, onFailure and onCancel each take the oldest code off that queue. requestSuccess then
 * uses the code taken by onSuccess to write the new value to preferences and to its view. Nickname
 * and introduction edits come back from SingleLineInputActivity through onActivityResult, gender
 * comes from a choice dialog, and the avatar comes from the MPhoto picker.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.Manifest;
import android.content.Intent;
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
import com.jaltara.yumingshi.ui.activity.my.ziliao.SingleLineInputActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayDeque;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：编辑个人资料页
 */
public class EditDataActivity extends BaseActivity {

    @BindView(R.id.activity_edit_data_head)
    ImageView ivHead;//头像
    @BindView(R.id.activity_edit_data_nickname)
    TextView tvNickname;//昵称
    @BindView(R.id.activity_edit_data_sex)
    TextView tvSex;//性别
    @BindView(R.id.activity_edit_data_signature)
    TextView tvSignature;//个人签名

    /**
     * Each holds the value most recently chosen for its field, and requestSuccess writes whichever
     * value is held when the answer arrives, not the one held when the request was sent.
     */
    private String nickname, sex, signature, introduction, headUrl;
    /**
     * sexs is 0 for "男" and 1 otherwise. type marks which field the update being applied is for: 0 avatar,
     * 1 gender, 2 nickname, 3 introduction.
     */
    private int sexs, type;
    // Field codes of updates sent and not yet answered, oldest first.
    private final ArrayDeque<Integer> pendingTypes = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads every view from preferences when the activity comes back into view, so the
        // screen reflects values saved while it was hidden.
        initData();
    }

    @Override
    public void initData() {
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, ivHead);
        CommonUtlis.setTitleBar(this, "编辑个人资料");
        tvSex.setText(preferences.getString("SP_GENDER", "女"));
        // Any stored value other than "男", including the "女" default used when nothing is stored,
        // gives 1. For example, a stored "男" gives 0 and a missing value gives 1, matching how the
        // gender dialog maps its choice back.
        sexs = !preferences.getString("SP_GENDER", "女").equals("男") ? 1 : 0;
        tvNickname.setText(preferences.getString("SP_NICKNAME", ""));
        introduction = preferences.getString("SP_PERSONDATA", "点击此处添加个人介绍");
        // Also covers a stored empty string, which getString returns as is rather than falling
        // back to the default, so both missing and blank introductions show the prompt text.
        if (TextUtils.isEmpty(introduction)) {
            introduction = "点击此处添加个人介绍";
        }
        tvSignature.setText(introduction);
    }

    @Override
    public int initResource() {
        return R.layout.activity_edit_data;
    }

    //更改个人资料
    private void updateMyData(int id, HashMap<String, Object> data) {
        // Each request's field code is queued, so every success applies the field of the oldest
        // request still waiting for a response.
        pendingTypes.add(id);
        requestHandleArrayList.add(requestAction.UpdateMyData(this, data));
    }

    @OnClick({R.id.activity_edit_data_head, R.id.activity_edit_data_nickname, R.id.activity_edit_data_sex, R.id.activity_edit_data_signature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_edit_data_head://头像
                // The avatar picker opens only once the camera and storage permissions are
                // granted; otherwise superPermission is not reached from this branch.
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        //修改头像
                        MPhoto.init(new MPhoto.
                                Builder()
                                .init(mContext)
                                .setTitle("头像选择")
                                .setPath("Userimage")
                                .setResultCallback(new MPhoto.OnResultCallback() {
                                    @Override
                                    public void onSuccess(final String data) {
                                        // The result is handled on the UI thread, so headUrl, the
                                        // pending-code queue and the request list are changed from
                                        // the same thread as the other handlers.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                headUrl = data;
                                                HashMap<String, Object> datas = new HashMap<>();
                                                datas.put("头像", data);
                                                updateMyData(0, datas);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        Log.e("设置头像失败", message);
                                    }
                                }));
                    }
                }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.activity_edit_data_nickname://昵称
                Intent nickname = new Intent(this, SingleLineInputActivity.class);
                nickname.putExtra("title", "昵称");
                nickname.putExtra("currentString", tvNickname.getText().toString());
                // Request code 0 is the nickname editor, and onActivityResult turns it into field
                // code 2. The introduction editor below uses request code 1, which becomes field
                // code 3.
                startActivityForResult(nickname, 0);
                break;
            case R.id.activity_edit_data_sex://性别
                DialogUtlis.customSex(getmDialog(), sexs, new MDialogInterface.SexChoiceInter() {
                    @Override
                    public void onClick(int which) {
                        sexs = which;
                        // The dialog index uses the same mapping as initData: 0 is "男" and any
                        // other index is "女".
                        sex = sexs == 0 ? "男" : "女";
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("性别", sex);
                        updateMyData(1, data);
                    }
                });
                break;
            case R.id.activity_edit_data_signature://个人签名
                Intent signature = new Intent(this, SingleLineInputActivity.class);
                signature.putExtra("title", "个人介绍");
                signature.putExtra("currentString", tvSignature.getText().toString());
                startActivityForResult(signature, 1);
                break;
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject result, int loadingType) {
        // Every answer to an update, refused or not, belongs to the oldest request still waiting.
        if (requestTag == 12 && !pendingTypes.isEmpty()) {
            // The empty check matters because polling an empty deque gives null, and unboxing that
            // into the int type would throw. If the queue is empty, type keeps the code from the
            // previous answer.
            type = pendingTypes.poll();
        }
        super.onSuccess(requestTag, result, loadingType);
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        if (requestTag == 12) {
            // The code is dropped without use so that later answers stay matched to their own
            // requests.
            pendingTypes.poll();
        }
        super.onFailure(requestTag, errorResponse, loadingType);
    }

    @Override
    public void onCancel(int requestTag, int loadingType) {
        if (requestTag == 12) {
            pendingTypes.poll();
        }
        super.onCancel(requestTag, loadingType);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject data, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, data, loadingType);
        if (requestCode == 12) {
            // The switch acts only when requestCode is 12, and type has already been taken from
            // the queue in onSuccess. Each case saves with commit before updating the view.
            switch (type) {
                case 0:
                    editor.putString("SP_USERIMG", headUrl);
                    editor.commit();
                    PictureUtlis.loadCircularImageViewHolder(mContext, headUrl, R.mipmap.ic_portrait_default, ivHead);
                    break;
                case 1:
                    editor.putString("SP_GENDER", sex);
                    editor.commit();
                    tvSex.setText(sex);
                    break;
                case 2:
                    editor.putString("SP_NICKNAME", nickname);
                    editor.commit();
                    tvNickname.setText(nickname);
                    break;
                case 3:
                    editor.putString("SP_PERSONDATA", signature);
                    editor.commit();
                    tvSignature.setText(signature);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The extra is read only when the result is RESULT_OK. A cancelled editor
                    // sends no update and leaves the nickname field as it was.
                    nickname = data.getStringExtra("update");
                    HashMap<String, Object> datas = new HashMap<>();
                    datas.put("昵称", nickname);
                    updateMyData(2, datas);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    signature = data.getStringExtra("update");
                    HashMap<String, Object> datas = new HashMap<>();
                    datas.put("个人介绍", signature);
                    updateMyData(3, datas);
                }
                break;
        }
    }
}
