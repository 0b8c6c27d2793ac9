/*
 * Gives each screen one shared set of tools: reply handling, login and account checks, runtime
 * permissions and click debouncing. Requests the screen starts are meant to keep their
 * RequestHandle in requestHandleArrayList, so onDestroy can cancel them all. The loading dialog is
 * shown in onStart and hidden in onSuccess, onFailure or onCancel, depending on loadingType. The
 * check helpers read flags cached in SharedPreferences. When a flag is missing they show a toast,
 * a dialog or the login screen, then return false so the caller stops. checkPermission keeps its
 * listener and permission list in fields, so the later grant paths can run that same listener.
 */
package com.jaltara.yumingshi.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.socket.SocketListener;
import com.loopj.android.http.RequestHandle;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.network.RequestAction;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.my.CertifitationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.widge.LoadDialog;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens. onCreate sets the layout from initResource, binds the views, puts the
 * screen on the App's activity stack and calls initData. Network replies whose "状态" is "成功" go to
 * requestSuccess; "随机码不正确" ends the login and leads to LoginActivity; any other status goes to the
 * RequestErrorCallback, or is shown as a toast when none is set. Pending requests are cancelled in
 * onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnDataListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "BaseActivity";
    /**
     * Passed to EasyPermissions with each request, and checked again in onActivityResult to pick
     * out permission round-trips from other results.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;

    /**
     * Gets replies whose status is neither success nor the login-conflict value. It may throw, and
     * onSuccess catches and logs whatever it throws.
     */
    public interface RequestErrorCallback {
        void requestErrorcallback(int requestTag, JSONObject errorResponse) throws Exception;
    }

    /**
     * Work to run once every permission named in checkPermission is held. It can be called from
     * checkPermission, onPermissionsGranted or onActivityResult.
     */
    public interface CheckPermListener {
        void superPermission();
    }

    protected RequestErrorCallback requestErrorCallback;
    protected Context mContext;
    protected Bundle savedInstanceState;
    protected RequestAction requestAction = new RequestAction();
    /**
     * cancelRequestHandle cancels and then empties whatever handles are in this list. The list is
     * also handed to LoadDialog.show.
     */
    protected ArrayList<RequestHandle> requestHandleArrayList = new ArrayList<>();
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;
    /**
     * Login account from SP_LOGINZHANHAO, or empty when none is stored.
     */
    protected String myUserId;
    /**
     * Shared by the prompts of this screen and, through getmDialog, by BaseFragment children of
     * this activity.
     */
    protected MDialog mDialog;
    /**
     * Screens stay in portrait unless they set this (before or in initData) and pick their own
     * orientation.
     */
    protected boolean canLand;

    /**
     * Both hold the values of the latest checkPermission call. A later call overwrites them, so
     * only the newest check can fire its listener.
     */
    private String[] mPerms;
    private CheckPermListener mListener;
    /**
     * Starting at NO_ID with time 0 means the first click is never counted as a repeat.
     */
    private int lastClickId = View.NO_ID;
    private long lastClickTime;

    /**
     * @return the layout of the screen
     */
    public abstract int initResource();

    /**
     * Called at the end of onCreate, after the views are bound.
     */
    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in this order on purpose. The stack entry, preferences and dialog exist
        // before the layout is inflated. ButterKnife.bind needs the views from setContentView.
        // initData comes last, so it sees bound views and ready fields.
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mContext = this;
        App.getInstance().mActivityStack.addActivity(this);
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        editor = preferences.edit();
        myUserId = preferences.getString("SP_LOGINZHANHAO", "");
        mDialog = new MDialog(this);
        if (!canLand) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(initResource());
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again so a login or logout done on another screen is picked up.
        myUserId = preferences.getString("SP_LOGINZHANHAO", "");
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and the dialog is dismissed, so neither outlives the
        // window. The stack entry is removed last.
        super.onDestroy();
        cancelRequestHandle();
        dismissDialog();
        App.getInstance().mActivityStack.removeActivity(this);
    }

    public RequestAction getRequestAction() {
        return requestAction;
    }

    public ArrayList<RequestHandle> getRequestHandleArrayList() {
        return requestHandleArrayList;
    }

    public void setRequestErrorCallback(RequestErrorCallback requestErrorCallback) {
        this.requestErrorCallback = requestErrorCallback;
    }

    /**
     * Builds the dialog lazily, so callers always get a non-null instance, even when mDialog was
     * never set.
     */
    public MDialog getmDialog() {
        if (mDialog == null) {
            mDialog = new MDialog(this);
        }
        return mDialog;
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStart(int requestTag, int loadingType) {
        L.d(TAG, "onStart: " + requestTag);
        // loadingType 0 shows the loading dialog here and hides it on success, 1 only shows it and
        // 2 only hides it.
        if (loadingType == 0 || loadingType == 1) {
            LoadDialog.show(mContext, requestHandleArrayList);
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject result, int loadingType) {
        L.d(TAG, "requestTag: " + requestTag + " onSuccess: " + result);
        if (loadingType == 0 || loadingType == 2) {
            LoadDialog.dismiss(mContext);
        }
        try {
            String state = JSONUtlis.getString(result, "状态");
            if ("成功".equals(state)) {
                // Tag 10000 succeeding also leads to the login screen; requestSuccess still runs.
                if (requestTag == 10000) {
                    dismissDialog();
                    loginOut();
                }
                requestSuccess(requestTag, result, loadingType);
            } else if ("随机码不正确".equals(state)) {
                // Stored personal data is cleared and the contacts and message screens are told to
                // refresh before the prompt appears. So the old account is dropped even if no
                // button is tapped.
                CommonUtlis.clearPersonalData();
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                DialogUtlis.twoBtnNormal(getmDialog(), "提示", "该账号在其他设备登录\n请重新登录", false, "取消", "冻结账户", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        loginOut();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if (requestErrorCallback != null) {
                requestErrorCallback.requestErrorcallback(requestTag, result);
            } else {
                MToast.showToast(state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.e("数据异常-1 = " + e);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("数据异常-2 = " + e);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the screens above a LoginActivity that is already in the
     * task, instead of stacking a second one. The socket login is signed out after the start call.
     */
    private void loginOut() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        SocketListener.getInstance().signoutRenZheng();
        overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * Empty by default. Screens override it to read successful replies, and a JSONException they
     * throw is logged by onSuccess.
     */
    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
    }

    /**
     * Unlike onSuccess, this hides the loading dialog whatever the loadingType. It always shows
     * the timeout toast and never calls the error callback.
     */
    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        L.e(TAG, "onFailure: " + requestTag + " errorResponse: " + errorResponse);
        MToast.showToast("请求超时,请检查你的网络!");
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onCancel(int requestTag, int loadingType) {
        L.e(TAG, "onCancel: " + requestTag);
        LoadDialog.dismiss(mContext);
    }

    /**
     * 取消网络请求
     */
    public void cancelRequestHandle() {
        // Null handles are skipped. Clearing the list afterwards makes a second call a no-op.
        for (int i = 0; i < requestHandleArrayList.size(); i++) {
            RequestHandle handle = requestHandleArrayList.get(i);
            if (handle != null) {
                handle.cancel(true);
            }
        }
        requestHandleArrayList.clear();
    }

    /**
     * 登录检测
     */
    public boolean check_login() {
        // Only the exact stored value 成功 counts as logged in. A missing key reads as empty and
        // returns false.
        return preferences.getString("SP_LOGINTYPE", "").equals("成功");
    }

    /**
     * 绑定手机号检测
     */
    public boolean check_bindingPhone() {
        // isEmpty covers both a missing key and an empty stored value.
        if (TextUtils.isEmpty(preferences.getString("SP_BANGDINGPHONE", ""))) {
            MToast.showToast("请先绑定手机号！");
            return false;
        }
        return true;
    }

    /**
     * 登录检测,如果没有登录，则跳转到登录界面
     */
    public boolean check_login_tiaozhuang() {
        if (check_login()) {
            return true;
        }
        // No CLEAR_TOP here, so the current screen stays below the login screen and comes back
        // after it.
        startActivity(new Intent(mContext, LoginActivity.class));
        overridePendingTransition(R.anim.activity_open, 0);
        return false;
    }

    /**
     * 检测是否设置密码
     *
     * @return true ：已经设置密码  false：没设置密码
     */
    public boolean checkIsSetPwd() {
        // A missing key reads as empty, so a user with no stored flag is sent on to set a
        // password.
        if (!preferences.getString("SP_MYPWD", "").equals("是")) {
            CommonUtlis.toSetPwd(mContext, getmDialog());
            return false;
        }
        return true;
    }

    /**
     * 实名认证检测: without "已认证" the message is shown with a way to the verification screen.
     */
    public boolean checkCertification(String message) {
        if ("已认证".equals(preferences.getString("SP_USERSMRZ", ""))) {
            return true;
        }
        // Returns false right away while the dialog stays open. Only the second listener opens
        // CertifitationActivity, and both listeners dismiss the dialog first.
        DialogUtlis.twoBtnNormal(getmDialog(), "提示", message, true, "取消", "去认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                startActivity(new Intent(mContext, CertifitationActivity.class));
            }
        });
        return false;
    }

    /**
     * A second click on the same view within one second is a repeat: returns true, and the caller
     * drops it.
     */
    public boolean onMoreClick(View view) {
        long now = System.currentTimeMillis();
        // Example on one view: clicks at 0 ms and 800 ms give true for the second. A third click
        // at 1900 ms is compared with 800, which is 1100 ms apart, so it gives false. The time is
        // stored even for repeats, so steady rapid taps keep being dropped.
        boolean repeat = view.getId() == lastClickId && now - lastClickTime < 1000;
        lastClickId = view.getId();
        lastClickTime = now;
        return repeat;
    }

    /**
     * Runs the listener once all permissions are held, asking for them first. Only one pending
     * check is kept.
     */
    public void checkPermission(CheckPermListener mListener, int resString, String... mPerms) {
        // The fields are set before the check, so the grant paths that run later see this call's
        // listener.
        this.mListener = mListener;
        this.mPerms = mPerms;
        if (EasyPermissions.hasPermissions(mContext, mPerms)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            // EasyPermissions shows the rationale from resString and then asks. The answer returns
            // through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(resString), PERMISSION_REQUEST_CODE, mPerms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers the return from the settings screen opened by AppSettingsDialog. The permissions
        // are checked again, because the user may have changed them there.
        if ((requestCode == PERMISSION_REQUEST_CODE || requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) && mPerms != null
                && EasyPermissions.hasPermissions(mContext, mPerms) && mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The granted list can be only part of mPerms, so the whole set is checked again before
        // the listener runs.
        if (mPerms != null && EasyPermissions.hasPermissions(mContext, mPerms) && mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog. An ordinary denial does nothing, and
        // the listener is not run.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("设置")
                    .setRationale(R.string.perm_tip)
                    .build()
                    .show();
        }
    }
}
