/*
 * Completes an account created through WeChat. It binds a phone number confirmed by SMS and, when
 * preferences show no login password yet, also asks for an account name and password. needAccount,
 * read once in initData, decides which rows show, which checks submit makes and whether the
 * account and hashed password are sent or left empty. The reply for code 167 rewrites the stored
 * account, phone and random code, reconnects the chat link only when the account changed, and
 * opens MainActivity.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.socket.SocketListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.CountryListActivity;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.utlis.StringUtils;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料 after a WeChat sign-up: binds a phone with an SMS code and, when the account has no
 * login password yet, sets an account name and a password.
 */
public class WXWanshanZiLiaoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The result code CountryListActivity answers with, as on the other login screens.
     */
    private static final int TAG_COUNTRY = 103;
    /**
     * The code type sent with every SMS request from this screen.
     */
    private static final String CODE_TYPE = "绑定手机号";

    @BindView(R.id.et_gl_shoujihao)
    EditText etGlShoujihao;
    @BindView(R.id.et_gl_yanzhengma)
    EditText etGlYanzhengma;
    @BindView(R.id.tv_gl_yanzhengma)
    TextView tvGlYanzhengma;
    @BindView(R.id.btn_gl_phone)
    Button btnGlPhone;
    @BindView(R.id.et_gl_zhanghao)
    EditText et_gl_zhanghao;
    @BindView(R.id.et_gl_pwd)
    EditText etGlPwd;
    @BindView(R.id.et_gl_confirm_pwd)
    EditText etGlConfirmPwd;
    @BindView(R.id.ll_wx_wanshan_ziliao_zhanghao)
    LinearLayout ll_wx_wanshan_ziliao_zhanghao;
    @BindView(R.id.ll_wx_wanshan_ziliao_mima)
    LinearLayout ll_wx_wanshan_ziliao_mima;
    @BindView(R.id.im_gl_agreement)
    ImageView im_gl_agreement;
    @BindView(R.id.tv_gl_quhao)
    TextView tv_gl_quhao;
    @BindView(R.id.et_gl_area)
    TextView et_gl_area;

    private String areaCode = "86";
    /**
     * The agreement state; change it only through setAgreed so the check image stays in step.
     */
    private boolean agreed;
    /** Account and password are asked only when the account has no login password yet. */
    private boolean needAccount;

    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGlYanzhengma.setText((millisUntilFinished / 1000) + "S后获取");
        }

        @Override
        public void onFinish() {
            tvGlYanzhengma.setText(R.string.get_verification_code);
            tvGlYanzhengma.setClickable(true);
        }
    };

    @Override
    public int initResource() {
        return R.layout.activity_wx_wanshan_zi_liao;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "完善资料");
        et_gl_area.setText("中国");
        tv_gl_quhao.setText("+" + areaCode);
        // Any value other than "是", including a missing key read as "", counts as no password, so
        // the account and password rows show.
        needAccount = !"是".equals(preferences.getString("SP_MYLOGINPWD", ""));
        ll_wx_wanshan_ziliao_zhanghao.setVisibility(needAccount ? View.VISIBLE : View.GONE);
        ll_wx_wanshan_ziliao_mima.setVisibility(needAccount ? View.VISIBLE : View.GONE);
        // Each visit starts with the agreement unchecked.
        setAgreed(false);
    }

    private void setAgreed(boolean agreed) {
        this.agreed = agreed;
        im_gl_agreement.setImageResource(agreed ? R.mipmap.ic_xuanzhong : R.mipmap.ic_xuanzhong_no);
    }

    private String phone() {
        String phone = etGlShoujihao.getText().toString().trim();
        // An empty field stays empty even abroad, so the emptiness checks in onClick and submit
        // still work: with areaCode "852" and no input the result is "", not "+852".
        return "86".equals(areaCode) || TextUtils.isEmpty(phone) ? phone : "+" + areaCode + phone;
    }

    @OnClick({R.id.tv_gl_yanzhengma, R.id.btn_gl_phone, R.id.ll_gl_area, R.id.rl_gl_agreement, R.id.tv_gl_agreement})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_gl_area:
                startActivityForResult(new Intent(mContext, CountryListActivity.class), TAG_COUNTRY);
                break;
            case R.id.rl_gl_agreement:
                setAgreed(!agreed);
                break;
            case R.id.tv_gl_agreement:
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", CommonUtlis.mUrl(ConstantUtlis.PROTOCOL_URL3)));
                break;
            case R.id.tv_gl_yanzhengma:
                if (TextUtils.isEmpty(phone())) {
                    MToast.showToast("请输入手机号码");
                } else {
                    requestHandleArrayList.add(requestAction.YZM(this, phone(), CODE_TYPE));
                }
                break;
            case R.id.btn_gl_phone:
                if (onMoreClick(v)) {
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each with its own toast:
     * phone, code, then account and password only when needAccount holds, and the agreement last.
     */
    private void submit() {
        String code = etGlYanzhengma.getText().toString().trim();
        String account = et_gl_zhanghao.getText().toString().trim();
        String pwd = etGlPwd.getText().toString();
        if (TextUtils.isEmpty(phone())) {
            MToast.showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MToast.showToast("请输入验证码");
            return;
        }
        if (needAccount) {
            if (TextUtils.isEmpty(account)) {
                MToast.showToast("请输入账号");
                return;
            }
            // Accepted lengths are 7 to 14, the same rule the set-password screen uses.
            if (pwd.length() <= 6 || pwd.length() >= 15) {
                MToast.showToast("请输入有效密码");
                return;
            }
            if (!StringUtils.judgePasswordFormat(pwd)) {
                MToast.showToast("密码必须字母大小写与数字相结合");
                return;
            }
            if (!pwd.equals(etGlConfirmPwd.getText().toString())) {
                // A mismatch clears only the confirmation field.
                etGlConfirmPwd.getText().clear();
                MToast.showToast("您输入的两次密码不一致，请重新输入");
                return;
            }
        }
        if (!agreed) {
            MToast.showToast("请先同意用户协议");
            return;
        }
        // When needAccount is false, both account and password go out as empty strings; otherwise
        // the password is sent as its MD5 hash.
        requestHandleArrayList.add(requestAction.WXPerfectData(this, areaCode, phone(), code,
                needAccount ? account : "", needAccount ? MD5Utlis.Md5(pwd) : ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == TAG_COUNTRY && data != null) {
            et_gl_area.setText(data.getStringExtra("国家与地区"));
            String code = data.getStringExtra("国家码");
            if (code != null) {
                // As on the other screens, a leading plus is stripped: "+44" becomes "44" and is
                // shown as "+44".
                areaCode = code.startsWith("+") ? code.substring(1) : code;
                tv_gl_quhao.setText("+" + areaCode);
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject data, int type) throws JSONException {
        super.requestSuccess(requestCode, data, type);
        switch (requestCode) {
            case 3:
                MToast.showToast("验证码已发送");
                tvGlYanzhengma.setClickable(false);
                countDownTimer.start();
                break;
            case 167:
                String account = JSONUtlis.getString(data, "账号");
                String randomCode = JSONUtlis.getString(data, "随机码");
                // The stored account is read before the puts below replace it; if that order were
                // swapped, the comparison would always find the same account.
                boolean newAccount = !account.equals(preferences.getString("SP_LOGINZHANHAO", ""));
                editor.putString("SP_BANGDINGPHONE", JSONUtlis.getString(data, "手机号"));
                editor.putString("SP_LOGINZHANHAO", account);
                editor.putString("SP_USERPHONE", account);
                editor.putString("SP_RANDOMCODE", randomCode);
                // A password set through this form is recorded, so later visits skip the account
                // and password rows.
                if (needAccount) {
                    editor.putString("SP_MYLOGINPWD", "是");
                }
                // The request info map is rebuilt from the new account and random code plus the
                // entries stored under SP_PHONEINFO_JSON, whose keys win on a clash.
                Map<String, Object> requestInfo = new HashMap<>();
                requestInfo.put("账号", account);
                requestInfo.put("随机码", randomCode);
                requestInfo.putAll(CommonUtlis.loadMap("SP_PHONEINFO_JSON"));
                CommonUtlis.saveMap("SP_REQUESTINFO_JSON", requestInfo);
                editor.commit();
                // When the account is unchanged, the existing chat link is kept; otherwise the old
                // session signs out first and a new one authenticates with the new account and
                // random code.
                if (newAccount) {
                    SocketListener.getInstance().signoutRenZheng();
                    SocketListener.getInstance().connectionRenZheng(account, randomCode);
                }
                MToast.showToast("资料已完善");
                // finish removes the form, so pressing back in MainActivity does not return to it.
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks never reach the label of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
