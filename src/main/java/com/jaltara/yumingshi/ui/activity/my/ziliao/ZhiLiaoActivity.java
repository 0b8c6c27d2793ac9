/*
 * Shows the profile fields stored in preferences and redraws them on every resume, so changes made
 * on the phone, verification or other screens appear on return. Nickname and signature are edited
 * in SingleLineInputActivity and come back through onActivityResult. Avatar, gender, birthday and
 * location come from pickers and dialogs. Each edit goes through updateMyData, which queues the
 * preference key and value and sends the field to the server. Answers tagged 12 take entries from
 * the queue in order, and only a successful one writes the value to preferences and redraws, so
 * the screen changes only after the server accepts an edit.
 */
package com.jaltara.yumingshi.ui.activity.my.ziliao;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.login.BindingPhoneActivity;
import com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji.GenghuanShoujiHaoma01Activity;
import com.jaltara.yumingshi.ui.activity.my.ziliao.shimingrenzheng.RenZheng01Activity;
import com.jaltara.yumingshi.ui.activity.my.ziliao.shimingrenzheng.RenZheng03Activity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayDeque;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料: shows the own profile and edits one field at a time through UpdateMyData.
 */
public class ZhiLiaoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to SingleLineInputActivity and matched again in onActivityResult.
     */
    private static final int REQUEST_NICKNAME = 0;
    private static final int REQUEST_SIGNATURE = 1;

    @BindView(R.id.img_mydata_tx)
    ImageView imgMydataTx;
    @BindView(R.id.tv_mydata_nicheng)
    TextView tvMydataNicheng;
    @BindView(R.id.tv_mydata_xingbie)
    TextView tvMydataXingbie;
    @BindView(R.id.tv_mydata_shengri)
    TextView tvMydataShengri;
    @BindView(R.id.tv_mydata_shoujihao)
    TextView tvMydataShoujihao;
    @BindView(R.id.tv_mydata_renzheng)
    TextView tvMydataRenzheng;
    @BindView(R.id.tv_mydata_qianming)
    TextView tvMydataQianming;
    @BindView(R.id.tv_mydata_position)
    TextView tvMydataPosition;
    @BindView(R.id.rl_mydata_shoujihao)
    RelativeLayout rlMydataShoujihao;
    @BindView(R.id.rl_mydata_renzheng)
    RelativeLayout rlMydataRenzheng;
    @BindView(R.id.tv_zhanghao)
    TextView tvzhanghao;
    @BindView(R.id.rl_mydata_erweima)
    RelativeLayout rl_mydata_erweima;

    /** The preference key and value of the field being saved; applied when UpdateMyData succeeds. */
    private String pendingKey;
    private String pendingValue;
    /** Key and value of each update sent and not yet answered, oldest first. */
    private final ArrayDeque<String[]> sentFields = new ArrayDeque<>();
    /**
     * Last province and city picked here, handed back to the picker as its starting point; both
     * are null until the first pick.
     */
    private String province, city;

    @Override
    public int initResource() {
        return R.layout.activity_zhi_liao;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "个人资料");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showData runs here rather than in initData, so values written by other screens show when
        // returning to this one.
        showData();
    }

    private void showData() {
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, imgMydataTx);
        tvzhanghao.setText(myUserId);
        tvMydataNicheng.setText(preferences.getString("SP_NICKNAME", ""));
        tvMydataXingbie.setText(preferences.getString("SP_GENDER", ""));
        tvMydataShengri.setText(preferences.getString("SP_BIRTHDAY", ""));
        tvMydataQianming.setText(preferences.getString("SP_PERSONALIZEDSIGNATURE", ""));
        tvMydataPosition.setText(preferences.getString("SP_LOCATION", ""));
        String phone = preferences.getString("SP_BANGDINGPHONE", "");
        if (TextUtils.isEmpty(phone)) {
            tvMydataShoujihao.setText("未绑定");
        } else if (phone.length() >= 7) {
            // Keeps the first three characters and everything from the eighth on, so "12345678901"
            // shows as "123****8901"; a number shorter than seven characters is shown whole.
            tvMydataShoujihao.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            tvMydataShoujihao.setText(phone);
        }
        // Any stored value other than exactly "已认证" is shown as not verified.
        tvMydataRenzheng.setText("已认证".equals(preferences.getString("SP_USERSMRZ", "")) ? "已认证" : "未认证");
    }

    /**
     * field is the server's name for the value and spKey the preference it is stored under on
     * success. The queue entry is added before the request is sent, so the answer always finds it.
     */
    private void updateMyData(String field, String spKey, String value) {
        sentFields.add(new String[]{spKey, value});
        HashMap<String, Object> data = new HashMap<>();
        data.put(field, value);
        requestHandleArrayList.add(requestAction.UpdateMyData(this, data));
    }

    @OnClick({R.id.rl_mydata_touxiang, R.id.rl_mydata_nicheng, R.id.rl_mydata_xingbie, R.id.rl_mydata_shengri,
            R.id.rl_mydata_shoujihao, R.id.rl_mydata_renzheng, R.id.rl_mydata_qianming, R.id.rl_mydata_position,
            R.id.rl_mydata_erweima})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mydata_touxiang:
                // Camera and storage access are requested first; the picker only opens once
                // checkPermission calls superPermission.
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        MPhoto.init(new MPhoto.Builder()
                                .init(mContext)
                                .setTitle("头像选择")
                                .setPath("Userimage")
                                .setResultCallback(new MPhoto.OnResultCallback() {
                                    @Override
                                    public void onSuccess(final String data) {
                                        // Posting to the UI thread means updateMyData, with its
                                        // queue and request list, runs on the main thread
                                        // whichever thread delivers the result.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                updateMyData("头像", "SP_USERIMG", data);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        // A failed pick or upload is only logged; nothing is
                                        // queued or sent.
                                        L.e("设置头像失败", message);
                                    }
                                }));
                    }
                }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.rl_mydata_nicheng:
                startActivityForResult(new Intent(mContext, SingleLineInputActivity.class)
                        .putExtra("title", "昵称")
                        .putExtra("sum", 10)
                        .putExtra("currentString", tvMydataNicheng.getText().toString()), REQUEST_NICKNAME);
                break;
            case R.id.rl_mydata_qianming:
                startActivityForResult(new Intent(mContext, SingleLineInputActivity.class)
                        .putExtra("title", "个性签名")
                        .putExtra("sum", 30)
                        .putExtra("currentString", tvMydataQianming.getText().toString()), REQUEST_SIGNATURE);
                break;
            case R.id.rl_mydata_xingbie:
                // The dialog preselects index 0 for "男" and 1 for anything else, including no
                // stored gender.
                int which = "男".equals(preferences.getString("SP_GENDER", "")) ? 0 : 1;
                DialogUtlis.customSex(getmDialog(), which, new MDialogInterface.SexChoiceInter() {
                    @Override
                    public void onClick(int position) {
                        updateMyData("性别", "SP_GENDER", position == 0 ? "男" : "女");
                    }
                });
                break;
            case R.id.rl_mydata_shengri:
                DialogUtlis.customDateView(getmDialog(), new MDialogInterface.DataInter() {
                    @Override
                    public void data(int year, int month, int day) {
                        // Month and day are padded to two digits, so month 3 and day 5 give
                        // "-03-05" after the year.
                        updateMyData("生日", "SP_BIRTHDAY", String.format("%d-%02d-%02d", year, month, day));
                    }
                });
                break;
            case R.id.rl_mydata_position:
                DialogUtlis.cityPickerView(mContext, province, city, new MDialogInterface.CityPickerInter() {
                    @Override
                    public void data(String p, String c, String district, String cityNumber) {
                        province = p;
                        city = c;
                        // Only province and city are saved, joined by one space; district and city
                        // number are dropped.
                        updateMyData("位置", "SP_LOCATION", p + " " + c);
                    }
                });
                break;
            case R.id.rl_mydata_shoujihao:
                // With no bound phone the row leads to binding; otherwise it leads to changing the
                // number.
                if (TextUtils.isEmpty(preferences.getString("SP_BANGDINGPHONE", ""))) {
                    startActivity(new Intent(mContext, BindingPhoneActivity.class));
                } else {
                    startActivity(new Intent(mContext, GenghuanShoujiHaoma01Activity.class));
                }
                break;
            case R.id.rl_mydata_renzheng:
                if ("已认证".equals(preferences.getString("SP_USERSMRZ", ""))) {
                    startActivity(new Intent(mContext, RenZheng03Activity.class));
                } else {
                    startActivity(new Intent(mContext, RenZheng01Activity.class));
                }
                break;
            case R.id.rl_mydata_erweima:
                startActivity(new Intent(mContext, FenXiangEWeiMaActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor gives no RESULT_OK, so nothing is sent.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NICKNAME:
                updateMyData("昵称", "SP_NICKNAME", data.getStringExtra("update"));
                break;
            case REQUEST_SIGNATURE:
                updateMyData("个性签名", "SP_PERSONALIZEDSIGNATURE", data.getStringExtra("update"));
                break;
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject result, int loadingType) {
        // Every answer to an update, refused or not, belongs to the oldest update still waiting.
        if (requestTag == 12) {
            // poll returns null on an empty queue, which leaves pendingKey null so requestSuccess
            // writes nothing.
            String[] field = sentFields.poll();
            pendingKey = field == null ? null : field[0];
            pendingValue = field == null ? null : field[1];
        }
        super.onSuccess(requestTag, result, loadingType);
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        if (requestTag == 12) {
            // A failed or cancelled update still uses up its queue entry, so later answers stay
            // paired with the right field.
            sentFields.poll();
        }
        super.onFailure(requestTag, errorResponse, loadingType);
    }

    @Override
    public void onCancel(int requestTag, int loadingType) {
        if (requestTag == 12) {
            sentFields.poll();
        }
        super.onCancel(requestTag, loadingType);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        // pendingKey is set only by onSuccess for code 12. Clearing it after writing stops a
        // second call from storing the same value again.
        if (requestCode == 12 && pendingKey != null) {
            editor.putString(pendingKey, pendingValue);
            // commit writes the preference at once, before showData reads it back.
            editor.commit();
            pendingKey = null;
            showData();
        }
    }
}
