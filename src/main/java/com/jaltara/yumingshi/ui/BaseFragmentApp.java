/*
 * A base Fragment that loads the stored login state and serves as the network callback for its
 * subclasses. Each reply goes through onSuccess, which reads the "状态" field and then does one of
 * three things: passes the reply to the overridable requestSuccess, forces a logout with a dialog,
 * or reports the error through RequestErrorCallback or a toast. Request handles kept in
 * requestHandleArrayList are cancelled in onPause. The loading and prompt dialogs are borrowed
 * from the host BaseActivity. checkPermission keeps the listener and permission set so that the
 * later EasyPermissions and activity-result callbacks can re-check the same set and then call
 * superPermission.
 */
package com.jaltara.yumingshi.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.socket.SocketListener;
import com.loopj.android.http.RequestHandle;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.network.RequestAction;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragmentApp extends Fragment implements OnDataListener,EasyPermissions.PermissionCallbacks {
    private final static String TAG = "BaseFragment";
    /**
     * onSuccess calls this only when "状态" is neither "成功" nor "随机码不正确"; anything it throws is
     * caught and logged by onSuccess.
     */
    public interface RequestErrorCallback {
        void requestErrorcallback(int requestTag, JSONObject errorResponse) throws Exception;
    }
    /**
     * onDestroy sets this to null, so a late error reply falls back to the toast instead of
     * reaching a destroyed screen.
     */
    protected RequestErrorCallback requestErrorCallback;
    public void setRequestErrorCallback(RequestErrorCallback requestErrorCallback) {
        this.requestErrorCallback = requestErrorCallback;
    }

    protected MDialog mDialog;
    public MDialog getmDialog() {
        if (mDialog != null){
            return mDialog;
        }
       // The dialog is fetched once from the host and cached, so the host activity must be a
       // BaseActivity or this cast fails.
       mDialog = ((BaseActivity)getActivity()).getmDialog();
        return  mDialog;
    }
    /**
     * This acts only on the cached dialog, so it does nothing if getmDialog has never been called.
     */
    public void dismissDialog(){
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
    protected Context mContext;
    protected RequestAction requestAction;
    /**
     * LoadDialog.show receives this list when loading starts, and cancelRequestHandle cancels
     * every entry.
     */
    protected ArrayList<RequestHandle> requestHandleArrayList = new ArrayList<>();
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;
    protected String myUserId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        // One editor is created here and shared by subclasses for all writes to the same
        // preferences.
        editor = preferences.edit();
        mContext = getActivity();
        requestAction = new RequestAction();

        // If the key is missing, this is the empty string; onResume reads it again so a login
        // change made on another screen shows up on return.
        myUserId = preferences.getString("SP_LOGINZHANHAO","");
    }

    @Override
    public void onResume() {
        super.onResume();
        myUserId = preferences.getString("SP_LOGINZHANHAO","");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops this screen's pending requests once it leaves the foreground.
        cancelRequestHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestErrorCallback = null;
        dismissDialog();
    }
    @Override
    public void onStart(int requestTag, int loadingType) {
        L.d(TAG, "onStart: " + requestTag);
        // loadingType 0 shows the dialog and dismisses it on success, 1 only shows it, 2 only
        // dismisses it, and other values touch neither.
        if (loadingType == 0 || loadingType == 1) {
            LoadDialog.show(mContext, requestHandleArrayList);
        }
    }

    @Override
    public void onSuccess(final int requestTag, JSONObject result, int loadingType) {
        L.d(TAG, "requestTag: " + requestTag + " onSuccess: " + result);
        L.e(TAG, "requestTag: " + requestTag + " onSuccess: " + result);
        if (loadingType == 0 || loadingType == 2) {
            LoadDialog.dismiss(mContext);
        }

        try {
            JSONObject jsonResult = result;
            // The status string chooses the route: "成功" goes to requestSuccess, "随机码不正确" forces
            // logout, and any other value is reported as an error.
            if (JSONUtlis.getString(jsonResult, "状态").equals("成功")) {
                // When requestTag is 10000, a successful reply also closes the dialog and opens
                // the login screen, and requestSuccess still runs afterward.
                if (requestTag == 10000){
                    dismissDialog();
                    loginOut();
                }
                requestSuccess(requestTag, result, loadingType);
            }else if(JSONUtlis.getString(jsonResult, "状态").equals("随机码不正确")){
                // Personal data is cleared and the contact and message screens are told to refresh
                // before the dialog asks the user to log in again.
                CommonUtlis.clearPersonalData();

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                DialogUtlis.twoBtnNormal(getmDialog(), "提示", "该账号在其他设备登录\n请重新登录",false, "取消","冻结账户", new View.OnClickListener() {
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
            } else {
                // For example, a status of "密码错误" goes to the registered callback if one exists,
                // otherwise it is shown as a toast.
                if (requestErrorCallback != null){
                    requestErrorCallback.requestErrorcallback(requestTag, jsonResult);
                }else{
                    MToast.showToast(JSONUtlis.getString(jsonResult, "状态"));
                }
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
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task and removes the
     * activities above it; the socket sign-out follows the navigation.
     */
    private void loginOut() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        SocketListener.getInstance().signoutRenZheng();
        ((Activity)mContext).overridePendingTransition(R.anim.activity_open, 0);

    }

    /**
     * Does nothing by default; subclasses override it to handle replies whose status is "成功".
     */
    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {

    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        L.e(TAG, "onFailure: " + requestTag + " errorResponse: " + errorResponse);
        // Unlike onStart and onSuccess, this dismisses the loading dialog whatever the
        // loadingType.
        MToast.showToast("请求超时,请检查你的网络!");
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onCancel(int requestTag, int loadingType) {
        L.e(TAG, "onCancel: " + requestTag);
    }

    /**
     * 取消网络请求
     */
    public void cancelRequestHandle() {
        if (requestHandleArrayList.size() != 0) {
            for (int i = 0; i < requestHandleArrayList.size(); i++) {
                requestHandleArrayList.get(i).cancel(true);
            }
        }
    }
    /**
     * 登录检测
     */
    public boolean check_login() {
        // Logged in means "SP_LOGINTYPE" holds "成功"; a missing key reads as "" and returns false.
        if (preferences.getString("SP_LOGINTYPE","").equals("成功")) {
            return true;
        }
        return false;
    }/**
     * 绑定手机号检测
     */
    public boolean check_bindingPhone() {
        // A missing or empty "SP_BANGDINGPHONE" shows a prompt and returns false.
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
        L.e("跳转执行：" + this.getClass().getName());
        // Uses the same test as check_login, but on failure it also opens the login screen.
        if (preferences.getString("SP_LOGINTYPE","").equals("成功")) {
            return true;
        }
        startActivity(new Intent(mContext, LoginActivity.class));
        getActivity().overridePendingTransition(R.anim.activity_open, 0);
        return false;
    }

    /**
     * 检测是否设置密码
     *
     * @return true ：已经设置密码  false：没设置密码
     */
    public  boolean checkIsSetPwd() {
        // Any value other than "是", including a missing key, opens the set-password flow and
        // returns false.
        if (!(preferences.getString("SP_MYPWD","")).equals("是")) {
            CommonUtlis.toSetPwd(mContext, getmDialog());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Kept so that the result callbacks check exactly the permissions last requested.
     */
    private String[] mPerms;
    private CheckPermListener mListener;
    public interface CheckPermListener {
        void superPermission();
    }
    public void checkPermission(CheckPermListener mListener, int resString, String... mPerms) {
        this.mListener = mListener;
        this.mPerms = mPerms;
        // If everything is already granted, the listener runs at once and no prompt is shown.
        if (EasyPermissions.hasPermissions(mContext, mPerms)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            // Request code 123 must match the code checked in onActivityResult.
            EasyPermissions.requestPermissions(this,
                    getString(resString),
                    123, mPerms);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings request code covers the user coming back from the app settings screen
        // opened in onPermissionsDenied.
        if (requestCode == 123 || requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(mContext, mPerms)) {
                if (mListener != null) {
                    mListener.superPermission();
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The granted list may hold only part of the request, so the whole stored set is checked
        // before the listener runs.
        if (EasyPermissions.hasPermissions(mContext, mPerms)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial does nothing, so
        // the user can be asked again.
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
