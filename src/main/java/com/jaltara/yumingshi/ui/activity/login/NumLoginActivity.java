/*
 * Signs a user in with a phone number and an SMS code. Picking a country in CountryListActivity
 * rewrites areaCode. The code button sends the number built by smsPhone and, on the reply for code
 * 3, locks itself behind a 60-second countdown. The login button sends the area code and bare
 * number separately, together with a device id. The reply for code 163 goes through saveLogin,
 * which stores the session, opens the chat link, records the account for switching and refreshes
 * the chat and study screens, before the result goes back to the caller.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.socket.SocketListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.CountryListActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.DeviceUtils;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号登录: phone number with its country code and an SMS code; a new number is registered by
 * the server. Returns LoginActivity.TAG_NUMLOGIN with "type" and "onlyid".
 */
public class NumLoginActivity extends BaseActivity implements View.OnClickListener {

    /** CountryListActivity answers with this result code. */
    private static final int TAG_COUNTRY = 103;

    /**
     * ButterKnife fills these views when the activity is bound, so they cannot be private; the
     * click handlers and the countdown callbacks all expect them to be set.
     */
    @BindView(R.id.tv_overseas_area)
    TextView tvOverseasArea;
    @BindView(R.id.tv_overseas_quhao)
    TextView tvOverseasQuhao;
    @BindView(R.id.et_login_overseas_phone)
    EditText etLoginOverseasPhone;
    @BindView(R.id.et_login_overseas_code)
    EditText etLoginOverseasCode;
    @BindView(R.id.tv_login_overseas_code)
    TextView tvLoginOverseasCode;

    /**
     * The country code without its plus sign. smsPhone compares it with "86", and onActivityResult
     * replaces it with the picked country's code.
     */
    private String areaCode = "86";

    /**
     * Runs for 60 seconds and ticks each second. Integer division shows whole seconds left, so
     * 59,400 ms left reads "59S后获取". onFinish restores the get-code text and makes the label
     * clickable again, undoing the lock set in requestSuccess.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvLoginOverseasCode.setText((millisUntilFinished / 1000) + "S后获取");
        }

        @Override
        public void onFinish() {
            tvLoginOverseasCode.setText(R.string.get_verification_code);
            tvLoginOverseasCode.setClickable(true);
        }
    };

    @Override
    public int initResource() {
        return R.layout.activity_num_login;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "手机号登录");
        tvOverseasArea.setText("中国");
        tvOverseasQuhao.setText("+" + areaCode);
    }

    /** The number the SMS goes to: plain for China, with the country code otherwise. */
    private String smsPhone(String phone) {
        // With areaCode "86", "12345678" goes out unchanged; with areaCode "852" it becomes
        // "+85212345678".
        return "86".equals(areaCode) ? phone : "+" + areaCode + phone;
    }

    @OnClick({R.id.tv_overseas_area, R.id.tv_login_overseas_code, R.id.btn_login})
    @Override
    public void onClick(View v) {
        String phone = etLoginOverseasPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_overseas_area:
                startActivityForResult(new Intent(mContext, CountryListActivity.class), TAG_COUNTRY);
                break;
            case R.id.tv_login_overseas_code:
                if (TextUtils.isEmpty(phone)) {
                    MToast.showToast("请输入手机号码");
                } else {
                    requestHandleArrayList.add(requestAction.YZM(this, smsPhone(phone), "登录验证码"));
                }
                break;
            case R.id.btn_login:
                // When onMoreClick reports true, the tap is dropped before any field is checked.
                if (onMoreClick(v)) {
                    return;
                }
                String code = etLoginOverseasCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MToast.showToast("请输入手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    MToast.showToast("请输入验证码");
                } else {
                    // Unlike the SMS request, the login gets areaCode and the bare number as
                    // separate values, plus a device id from DeviceUtils.
                    requestHandleArrayList.add(requestAction.phoneLogin(this, areaCode, phone, code,
                            DeviceUtils.buildDeviceUUID(mContext)));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, marks a country pick; a reply without data keeps
        // the current country.
        if (resultCode == TAG_COUNTRY && data != null) {
            tvOverseasArea.setText(data.getStringExtra("国家与地区"));
            String code = data.getStringExtra("国家码");
            if (code != null) {
                // A leading plus is stripped so areaCode always has one form: "+852" and "852"
                // both become "852", which is shown as "+852". A null code updates only the
                // country name and keeps the old areaCode.
                areaCode = code.startsWith("+") ? code.substring(1) : code;
                tvOverseasQuhao.setText("+" + areaCode);
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject data, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, data, loadingType);
        switch (requestCode) {
            case 3:
                MToast.showToast("验证码已发送");
                // The label is locked only after the server accepted the request, and the
                // countdown's onFinish unlocks it again.
                tvLoginOverseasCode.setClickable(false);
                countDownTimer.start();
                break;
            case 163:
                saveLogin(mContext, data, JSONUtlis.getString(data, "账号"), JSONUtlis.getString(data, "登录密码"));
                Intent intent = new Intent();
                intent.putExtra("type", "成功");
                intent.putExtra("onlyid", JSONUtlis.getString(data, "唯一id"));
                // LoginActivity.TAG_NUMLOGIN serves as the result code; the extras carry "成功" and
                // the reply's unique id.
                setResult(LoginActivity.TAG_NUMLOGIN, intent);
                finish();
                break;
        }
    }

    /**
     * Stores the session of a login reply the way the account login does, opens the chat link and
     * refreshes the chat and study screens. A non-null account is kept in the saved-account list
     * with the given password.
     */
    public static void saveLogin(Context context, JSONObject data, String account, String password) {
        // All preference writes go through this one editor and land together at commit. The
        // reply's account is stored under both SP_USERPHONE and SP_LOGINZHANHAO.
        SharedPreferences.Editor editor = SharedPreferencesUtils.getInstance().getSharedPreferences().edit();
        editor.putString("SP_BANGDINGPHONE", JSONUtlis.getString(data, "手机号"));
        editor.putString("SP_HAIWAIZHUCE", JSONUtlis.getString(data, "是否海外注册"));
        editor.putString("SP_LOGINTYPE", "成功");
        editor.putString("SP_USERPHONE", JSONUtlis.getString(data, "账号"));
        editor.putString("SP_USERSMRZ", JSONUtlis.getString(data, "实名认证"));
        editor.putString("SP_RANDOMCODE", JSONUtlis.getString(data, "随机码"));
        editor.putString("SP_USERIMG", JSONUtlis.getString(data, "头像"));
        editor.putString("SP_NICKNAME", JSONUtlis.getString(data, "昵称"));
        editor.putString("SP_GENDER", JSONUtlis.getString(data, "性别"));
        editor.putString("SP_LOCATION", JSONUtlis.getString(data, "位置"));
        editor.putString("SP_MYPWD", JSONUtlis.getString(data, "是否设置过支付密码"));
        editor.putString("SP_MYLOGINPWD", JSONUtlis.getString(data, "是否设置过登录密码"));
        editor.putString("SP_ONLYID", JSONUtlis.getString(data, "唯一id"));
        editor.putString("SP_SUPERMERCHANT", JSONUtlis.getString(data, "是否显示超级商家"));
        editor.putString("SP_KEFUCENTER", JSONUtlis.getString(data, "是否显示客服中心"));
        editor.putString("SP_TRUENAME", JSONUtlis.getString(data, "真实名"));
        editor.putString("SP_LOGINZHANHAO", JSONUtlis.getString(data, "账号"));
        editor.putString("SP_SHIFOUBANGDINGWX", JSONUtlis.getString(data, "是否绑定微信"));
        editor.putString("YAOQINGMA", JSONUtlis.getString(data, "invite_code"));
        // The request info map starts with the account and random code, then takes every entry
        // stored under SP_PHONEINFO_JSON. Because putAll runs last, a key of the same name there
        // wins.
        Map<String, Object> requestInfo = new HashMap<>();
        requestInfo.put("账号", JSONUtlis.getString(data, "账号"));
        requestInfo.put("随机码", JSONUtlis.getString(data, "随机码"));
        requestInfo.putAll(CommonUtlis.loadMap("SP_PHONEINFO_JSON"));
        CommonUtlis.saveMap("SP_REQUESTINFO_JSON", requestInfo);
        // commit writes synchronously, so the session is stored before the socket authenticates
        // with the same account and random code.
        editor.commit();
        SocketListener.getInstance().connectionRenZheng(JSONUtlis.getString(data, "账号"), JSONUtlis.getString(data, "随机码"));

        if (account != null) {
            SQLiteDatabase db = context.openOrCreateDatabase("shang_cheng.db", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE if not exists qiehuan_zhanghao (zhanghao VARCHAR PRIMARY KEY, mima VARCHAR, imgUrl VARCHAR)");
            ContentValues values = new ContentValues();
            values.put("zhanghao", account);
            values.put("mima", password);
            values.put("imgUrl", JSONUtlis.getString(data, "头像"));
            // zhanghao is the primary key, so replace overwrites the password and avatar of an
            // account already in the list instead of adding a second row.
            db.replace("qiehuan_zhanghao", null, values);
            db.close();
        }

        BroadcastManager.getInstance(context).sendBroadcast("B_REFRESH_UI_CONTACTS");
        BroadcastManager.getInstance(context).sendBroadcast("B_REFRESH_UI_MESSAGE");
        EventBus.getDefault().post(new RefreshUIEvent<String>("StudyListFragment"));
        EventBus.getDefault().post(new RefreshUIEvent<String>("StudyFragment"));
        EventBus.getDefault().post(new RefreshUIEvent<String>("SpeechFragment"));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the label after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
