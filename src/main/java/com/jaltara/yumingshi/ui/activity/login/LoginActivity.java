/*
 * Runs the account-and-password login screen and its side routes: numeric login, WeChat login,
 * registration, password recovery, a help screen and a guide page. Remembered accounts live in a
 * local SQLite table that setAccountList reads into list, showAccountList shows as a dropdown
 * under the name field, and a successful login writes back to. Password login goes through
 * getPhoneDeviceID, and WeChat login starts in getWxInfo and continues in onResume once a code is
 * found in preferences. requestSuccess stores the returned profile in shared preferences,
 * authenticates the chat socket, sets the activity result, posts refresh events and opens
 * MainActivity, while requestErrorcallback handles lockout and new-device verification.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.socket.SocketListener;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.LoginAccountBean;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji.TianxieYanzhengmaActivity;
import com.jaltara.yumingshi.ui.activity.problem.HaveProblemActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.ui.adapter.LoginAccountAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.DeviceUtils;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.widge.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, BaseActivity.RequestErrorCallback {

    //数字登录返回标识
    public static final int TAG_NUMLOGIN = 256;

    /**
     * Starts false to match the masked input type set in initData, and the iv_psw handler flips it
     * on each tap.
     */
    private boolean pswVisible = false;
    /**
     * Holds at most 8 remembered accounts; the dropdown adapter is built on this same list, so a
     * removal here must happen at the same position the adapter reports.
     */
    private List<LoginAccountBean> list = new ArrayList<>();

    /**
     * Handle shared by setAccountList and the dropdown delete action; finish closes it, and
     * setAccountList reopens it if it is null or closed.
     */
    private SQLiteDatabase sqLiteDatabase;

    @BindView(R.id.toptitle_back)
    ImageView toptitleBack;

    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.iv_guangbi)
    ImageView ivGuangbi;
    @BindView(R.id.iv_account_list)
    ImageView ivAccountList;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.iv_psw)
    ImageView ivPsw;

    /**
     * Captured from the fields when the login button passes validation, then read by
     * getPhoneDeviceID and forwarded to the verification screen in the new-device flow.
     */
    private String login_name;
    private String login_pwd;

    /**
     * Filled in initData from DeviceUtils.buildDeviceUUID and sent with both the password and the
     * WeChat login requests.
     */
    private String phoneId = null;
    /**
     * A new dialog is built on each showAccountList call, and the item click handler dismisses
     * whichever instance this field holds.
     */
    private Dialog accountDialog;

    @Override
    public int initResource() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // Registers this screen with the app's custom activity stack.
        App.getInstance().mActivityStack.customAddActivity(this);
        CommonUtlis.setTitleBar(this, "登录", "", true);
        toptitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActivityBack();
            }
        });

        // Preloads remembered accounts so the dropdown already has rows on its first open.
        setAccountList();

        etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Sends failed responses to requestErrorcallback in this class.
        setRequestErrorCallback(this);
        phoneId = DeviceUtils.buildDeviceUUID(mContext);

        // Prefills the last logged-in account name, empty when none is stored; this runs before
        // the watcher below is attached, so the prefill itself does not toggle the clear icon.
        etLoginName.setText(preferences.getString("SP_LOGINZHANHAO", ""));

        etLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the name field has at least one character.
                if (s.length() > 0) {
                    ivGuangbi.setVisibility(View.VISIBLE);
                } else {
                    ivGuangbi.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, so a TAG_NUMLOGIN result from either the
        // numeric login screen or the verification screen reaches this branch; any type other than
        // 成功 leaves this screen open.
        if (resultCode == TAG_NUMLOGIN) {
            //判断登录结果
            if (data.getStringExtra("type").equals("成功")) {
                //返回上一级界面
                Intent i = new Intent();
                //设置返回数据
                i.putExtra("onlyid", data.getStringExtra("onlyid"));
                // Passes the child's onlyid on to this screen's caller with result code 101 before
                // closing.
                setResult(101, i);
                //关闭界面
                finish();
            }
        }
    }

    /**
     * Reopens the database when needed, creates the table if absent, and rebuilds list from
     * scratch; zhanghao is the primary key, so each account has at most one row.
     */
    private void setAccountList() {
        if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
            sqLiteDatabase = openOrCreateDatabase("shang_cheng.db", MODE_PRIVATE, null);
        }
        sqLiteDatabase.execSQL("CREATE TABLE if not exists qiehuan_zhanghao (zhanghao VARCHAR PRIMARY KEY, mima VARCHAR, imgUrl VARCHAR)");
        Cursor cursor = sqLiteDatabase.rawQuery("select * from qiehuan_zhanghao", null);
        list.clear();
        // The cursor is read to the end but only the first 8 rows are kept; columns are read by
        // index 0, 1, 2 in the order the table declares zhanghao, mima, imgUrl.
        while (cursor.moveToNext()) {
            if (list.size() < 8) {
                LoginAccountBean loginAccountBean = new LoginAccountBean();
                loginAccountBean.setAccount(cursor.getString(0));
                loginAccountBean.setPassword(cursor.getString(1));
                loginAccountBean.setHead(cursor.getString(2));
                list.add(loginAccountBean);
            }
        }
        cursor.close();
    }


    /**
     * Builds a one-column list dialog of the remembered accounts and places it directly under the
     * account name field.
     */
    private void showAccountList() {
        accountDialog = new Dialog(this, R.style.dialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_account, null);
        accountDialog.setContentView(view);
        accountDialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_login_account);
        LoginAccountAdapter loginAccountAdapter = new LoginAccountAdapter(R.layout.item_dialog_login_account, list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(loginAccountAdapter);
        loginAccountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a row fills only the account name; the password field is left as it is.
                etLoginName.setText(list.get(position).getAccount());
                accountDialog.dismiss();
            }
        });
        loginAccountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.dialog_login_account_delete:
                        // Deletes the row from the table and the same position from list, then
                        // redraws, so the database, list and adapter stay aligned.
                        sqLiteDatabase.delete("qiehuan_zhanghao", "zhanghao=?", new String[]{list.get(position).getAccount()});
                        list.remove(position);
                        loginAccountAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // Restores the down arrow whenever the dropdown closes, whether by a pick, an outside tap
        // or a dismiss call.
        accountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ivAccountList.setImageResource(R.mipmap.ic_login_xia);
            }
        });

        Window window = accountDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Status bar height is looked up by its system resource name and subtracted below.
        int statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
        int[] location = new int[2];
        etLoginName.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        // This call overwrites the window coordinates from the line above, so location ends up
        // holding screen coordinates.
        etLoginName.getLocationOnScreen(location); //获取在整个屏幕内的绝对坐标

        params.x = 0;
        Log.e("ASD", "x" + location[0] + "width" + etLoginName.getWidth());
        // Puts the dialog's top at the bottom edge of the name field. Example: field top at screen
        // y 300, height 120, status bar 60, gives y = 300 + 120 - 60 = 360.
        params.y = location[1] + etLoginName.getHeight() - statusBarHeight;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        accountDialog.show();
    }

    @OnClick({R.id.iv_num_login, R.id.iv_wx_login, R.id.iv_account_list, R.id.iv_guangbi, R.id.iv_psw, R.id.tv_register_overseas, R.id.tv_login_forgetpwd,
            R.id.btn_login, R.id.activity_login_problem, R.id.activity_login_guide})
    @Override
    public void onClick(View v) {
        // Handles every tap bound by the @OnClick list above.
        switch (v.getId()) {
            case R.id.iv_num_login://数字登录
                startActivityForResult(new Intent(mContext, NumLoginActivity.class), TAG_NUMLOGIN);
                break;
            case R.id.iv_wx_login:
                // getWxInfo shows the loading dialog itself; when WeChat is not available the
                // dialog is dismissed instead.
                if (CommonUtlis.isWXAppInstalledAndSupported(mContext)) {
                    getWxInfo();
                } else {
                    LoadDialog.dismiss(mContext);
                }
                break;
            case R.id.iv_account_list:
                // With accounts already loaded the arrow flips up before showing; with an empty
                // list the table is reread first so accounts saved since the last load appear.
                if (list.size() > 0) {
                    ivAccountList.setImageResource(R.mipmap.ic_login_shang);
                    showAccountList();
                } else {
                    setAccountList();
                    showAccountList();
                }
                break;
            case R.id.iv_guangbi:
                // Clears both the name and the password.
                etLoginName.setText("");
                etLoginPwd.setText("");
                break;
            case R.id.iv_psw:
                if (pswVisible) {
                    pswVisible = !pswVisible;
                    ivPsw.setImageResource(R.mipmap.ic_biyan);
                    etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    pswVisible = !pswVisible;
                    ivPsw.setImageResource(R.mipmap.ic_zhenyan);
                    etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // password text.
                etLoginPwd.setSelection(etLoginPwd.getText().toString().length());
                break;
            case R.id.tv_register_overseas://注册
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_login_forgetpwd://忘记密码
                Intent intent = new Intent(mContext, WangjimimaActivity.class);
                intent.putExtra("forgetpwd", "忘记登录密码");
                intent.putExtra("type", "login");
                startActivity(intent);
                break;
            case R.id.btn_login://登录
                // When onMoreClick returns true the tap is ignored and no request is sent.
                if (onMoreClick(v)) {
                    return;
                }
                login_name = etLoginName.getText().toString();
                login_pwd = etLoginPwd.getText().toString();
                // Checks run in order: both fields empty, then name empty, then password empty;
                // only when both are filled does the request go out.
                if (TextUtils.isEmpty(login_name) && TextUtils.isEmpty(login_pwd)) {
                    MToast.showToast("请输入账号和密码");
                } else if (TextUtils.isEmpty(login_name)) {
                    MToast.showToast("请输入有效账号");
                } else if (TextUtils.isEmpty(login_pwd)) {
                    MToast.showToast("请输入密码");
                } else getPhoneDeviceID();
                break;
            case R.id.activity_login_problem:
                startActivity(new Intent(mContext, HaveProblemActivity.class));
                break;
            case R.id.activity_login_guide:
                Intent intent2 = new Intent(mContext, WebActivity.class);
                // The guide page URL is built from ConstantUtlis.USE_URL through CommonUtlis.mUrl.
                intent2.putExtra("url", CommonUtlis.mUrl(ConstantUtlis.USE_URL));
                startActivity(intent2);
                break;
        }
    }

    //帐密登录
    public void getPhoneDeviceID() {
        // A 32-character password is sent as it stands and any other length is hashed with
        // MD5Utlis.Md5 first. Example: abc123 (6 characters) is hashed, while a 32-character
        // value, including one typed by hand, is passed through unchanged.
        if (login_pwd.length() == 32) {
            // The request handle is kept in requestHandleArrayList next to the other requests this
            // screen starts.
            requestHandleArrayList.add(requestAction.numAccountLogin(this, login_name, login_pwd, phoneId));
        } else {
            requestHandleArrayList.add(requestAction.numAccountLogin(this, login_name, MD5Utlis.Md5(login_pwd), phoneId));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject data, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, data, loadingType);
        // Uses its own database handle rather than sqLiteDatabase, creating the table if needed,
        // and closes it after the switch.
        SQLiteDatabase sld = openOrCreateDatabase("shang_cheng.db", MODE_PRIVATE, null);
        sld.execSQL("CREATE TABLE if not exists qiehuan_zhanghao (zhanghao VARCHAR PRIMARY KEY, mima VARCHAR, imgUrl VARCHAR)");
        ContentValues values = new ContentValues();

        switch (requestCode) {
            // Request code 2 reads the member-prefixed keys and sets the overseas flag to 否 and
            // the WeChat-bound flag to 是 as fixed values.
            case 2:
                if ("注册成功".equals(JSONUtlis.getString(data, "logging_status"))) {
                    // Marks a registration voucher only when the status reads 注册成功.
                    MemoryVariableUtlis.isRegister_voucher = true;
                }
                // only the status is logged; the response carries the password and session code
                L.e("logging_status: " + JSONUtlis.getString(data, "logging_status"));
                editor.putString("SP_LOGINTYPE", "成功");
                editor.putString("SP_HAIWAIZHUCE", "否");
                editor.putString("SP_LOGINZHANHAO", JSONUtlis.getString(data, "会员账号"));
                editor.putString("SP_USERPHONE", JSONUtlis.getString(data, "会员账号"));
                editor.putString("SP_BANGDINGPHONE", JSONUtlis.getString(data, "会员手机号"));
                editor.putString("SP_GENDER", JSONUtlis.getString(data, "性别"));
                editor.putString("SP_USERSMRZ", JSONUtlis.getString(data, "认证状态"));
                editor.putString("SP_RANDOMCODE", JSONUtlis.getString(data, "会员随机码"));
                editor.putString("SP_USERIMG", JSONUtlis.getString(data, "会员头像"));
                editor.putString("SP_NICKNAME", JSONUtlis.getString(data, "会员昵称"));
                editor.putString("SP_MYPWD", JSONUtlis.getString(data, "是否设置过支付密码"));
                editor.putString("SP_MYLOGINPWD", JSONUtlis.getString(data, "是否设置过登录密码"));
                editor.putString("SP_LOCATION", JSONUtlis.getString(data, "位置"));
                editor.putString("SP_ONLYID", JSONUtlis.getString(data, "唯一id"));
                editor.putString("SP_KEFUCENTER", JSONUtlis.getString(data, "是否显示客服中心"));
                editor.putString("SP_SUPERMERCHANT", JSONUtlis.getString(data, "是否显示超级商家"));
                editor.putString("SP_TRUENAME", JSONUtlis.getString(data, "真实名"));
                editor.putString("YAOQINGMA", JSONUtlis.getString(data, "invite_code"));
                editor.putString("SP_SHIFOUBANGDINGWX", "是");

                // The request-info map holds the account and random code, then merges saved phone
                // info; putAll runs last, so a phone-info key with the same name replaces the
                // value put here.
                Map<String, Object> map = new HashMap<>();
                map.put("账号", JSONUtlis.getString(data, "会员账号"));
                map.put("随机码", JSONUtlis.getString(data, "会员随机码"));
                map.putAll(CommonUtlis.loadMap("SP_PHONEINFO_JSON"));
                CommonUtlis.saveMap("SP_REQUESTINFO_JSON", map);

                // imSocket reads SP_USERPHONE and SP_RANDOMCODE, which this block writes, so the
                // commit comes before it.
                editor.commit();
                imSocket();
                values.put("zhanghao", JSONUtlis.getString(data, "会员账号"));
                values.put("mima", JSONUtlis.getString(data, "登录密码"));
                values.put("imgUrl", JSONUtlis.getString(data, "会员头像"));
                // replace inserts or overwrites by the zhanghao primary key, so logging in again
                // with a known account updates its row instead of adding one.
                sld.replace("qiehuan_zhanghao", null, values);

                Intent i = new Intent();
                //设置返回数据
                i.putExtra("onlyid", JSONUtlis.getString(data, "唯一id"));
                // A second setResult follows; the later call wins, so the caller gets TAG_NUMLOGIN
                // with type and onlyid.
                setResult(101, i);

                Intent intent = new Intent();
                intent.putExtra("type", "成功");
                intent.putExtra("onlyid", JSONUtlis.getString(data, "唯一id"));
                setResult(TAG_NUMLOGIN, intent);

                // Tells the contacts and message screens, and three fragments through EventBus, to
                // refresh for the new user.
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                EventBus.getDefault().post(new RefreshUIEvent<String>("StudyListFragment"));
                EventBus.getDefault().post(new RefreshUIEvent<String>("StudyFragment"));
                EventBus.getDefault().post(new RefreshUIEvent<String>("SpeechFragment"));
                // Closes this screen, which also closes the dropdown database handle, and then
                // opens MainActivity.
                finish();
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            // Request code 162 reads shorter keys such as 账号, 随机码 and 头像, and takes the overseas
            // and WeChat-bound flags from the response instead of fixed values.
            case 162:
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

                Map<String, Object> mapphone2 = new HashMap<>();
                mapphone2.put("账号", JSONUtlis.getString(data, "账号"));
                mapphone2.put("随机码", JSONUtlis.getString(data, "随机码"));
                mapphone2.putAll(CommonUtlis.loadMap("SP_PHONEINFO_JSON"));
                CommonUtlis.saveMap("SP_REQUESTINFO_JSON", mapphone2);
                editor.commit();
                imSocket();

                values.put("zhanghao", JSONUtlis.getString(data, "账号"));
                values.put("mima", JSONUtlis.getString(data, "登录密码"));
                values.put("imgUrl", JSONUtlis.getString(data, "头像"));
                sld.replace("qiehuan_zhanghao", null, values);

                Intent i2 = new Intent();
                //设置返回数据
                i2.putExtra("onlyid", JSONUtlis.getString(data, "唯一id"));
                setResult(101, i2);

                Intent intent2 = new Intent();
                intent2.putExtra("type", "成功");
                intent2.putExtra("onlyid", JSONUtlis.getString(data, "唯一id"));
                setResult(TAG_NUMLOGIN, intent2);

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                EventBus.getDefault().post(new RefreshUIEvent<String>("StudyListFragment"));
                EventBus.getDefault().post(new RefreshUIEvent<String>("StudyFragment"));
                EventBus.getDefault().post(new RefreshUIEvent<String>("SpeechFragment"));
                finish();
                startActivity(new Intent(mContext, MainActivity.class));
                break;
        }
        sld.close();
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject data) throws Exception {
        // Lockout status shows a one-button dialog with the same text.
        if (JSONUtlis.getString(data, "状态").equals("当前账户登录过于频繁已被锁定,请24小时之后重试")) {
            DialogUtlis.oneBtnNormal(getmDialog(), "当前账户登录过于频繁已被锁定,请24小时之后重试");
        } else if (JSONUtlis.getString(data, "状态").equals("与上次登录的设备不同")) {
            // For a new device the bound phone is masked before display. Example: 12345678901 (11
            // digits) becomes 123****8901, while 12345678 becomes ****5678; Math.max keeps a
            // number shorter than 4 characters whole.
            final String finalPhone = JSONUtlis.getString(data, "phone");
            Log.e("phoneeee1", finalPhone);
            String strPhone = "";
            if (finalPhone.length() != 11) {
                strPhone = "****" + finalPhone.substring(Math.max(0, finalPhone.length() - 4), finalPhone.length());
            } else {
                strPhone = finalPhone.substring(0, 3) + "****" + finalPhone.substring(finalPhone.length() - 4, finalPhone.length());
            }
            DialogUtlis.twoBtnNormal(getmDialog(), "提示", "由于你在新设备登录，我们需要验证你的身份，是否发送验证码到该账号绑定的手机号" + strPhone, true, "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog and leaves the user on this screen.
                    dismissDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("phoneeee2", finalPhone);

                    dismissDialog();
                    // Confirm opens the code-entry screen with the phone, the account and the
                    // password exactly as typed; its TAG_NUMLOGIN result is handled in
                    // onActivityResult.
                    Intent intent1 = new Intent(LoginActivity.this, TianxieYanzhengmaActivity.class);
                    intent1.putExtra("type", "common_phone");
                    intent1.putExtra("newPhoneNum", finalPhone);
                    intent1.putExtra("storage", true);
                    intent1.putExtra("zhanghao", login_name);
                    intent1.putExtra("mima", login_pwd);


                    startActivityForResult(intent1, TAG_NUMLOGIN);
                }
            });

        } else
            MToast.showToast(JSONUtlis.getString(data, "状态"));
    }

    /**
     * Authenticates the chat socket with the stored account and random code, and skips the call
     * when no account is stored.
     */
    private void imSocket() {
        if (!TextUtils.isEmpty(preferences.getString("SP_USERPHONE", ""))) {
            SocketListener.getInstance().connectionRenZheng(preferences.getString("SP_USERPHONE", ""), preferences.getString("SP_RANDOMCODE", ""));
        }
    }

    /**
     * 微信登录
     */
    public void getWxInfo() {
        // Shows the loading dialog and sends a WeChat auth request with the snsapi_userinfo scope;
        // the code is not returned here but read later in onResume from SP_WXCODE.
        LoadDialog.show(mContext);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_ts_test";
        App.getInstance().wxapi.sendReq(req);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a stored WeChat code, sends the WeChat login with the device id and then calls
        // CommonUtlis.clearWechatData; without one, dismisses the loading dialog, which also
        // covers returning from WeChat with no code.
        String wxCode = preferences.getString("SP_WXCODE", null);
        if (!TextUtils.isEmpty(wxCode)) {
            requestHandleArrayList.add(requestAction.WXLogin(this, wxCode, phoneId));
            CommonUtlis.clearWechatData();
        } else {
            LoadDialog.dismiss(mContext);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every Jzvd video player when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event runs onActivityBack; repeated events from a held key are
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onActivityBack();
        }
        return false;
    }

    private void onActivityBack() {
        // When the stored flag is 退出, any running MainActivity is finished and a new one is
        // started with selectFlag 1. The flag is then cleared in every case before this screen
        // closes.
        if (preferences.getString("SP_LOGINTJIEMIANYPE", "").equals("退出")) {
            if (MainActivity.mainActivity != null) {
                MainActivity.mainActivity.finish();
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectFlag", 1);
            startActivity(intent);
        }
        editor.putString("SP_LOGINTJIEMIANYPE", "");
        editor.commit();//提交修改;
        finish();
    }

    @Override
    public void finish() {
        // Closes the dropdown's database handle if it is open, then closes with the activity_close
        // animation and no enter animation.
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }
}
