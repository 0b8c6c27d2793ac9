/*
 * Fragment version of BaseActivity, with the same reply handling, login checks, permission flow
 * and click debouncing, plus one-time lazy loading. Lazy loading needs two conditions, a created
 * view and the user-visible hint. These arrive in either order, from onActivityCreated and from
 * setUserVisibleHint. tryLazyLoad runs the LazyLoad only when both hold, and onDestroyView resets
 * it. The dialog is borrowed from a BaseActivity host rather than owned, while request handles,
 * the error callback and permission state belong to the fragment.
 */
package com.jaltara.yumingshi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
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

/**
 * Base of the app's fragments (support library, so they can live in FragmentPagerAdapters).
 * Replies are handled as in BaseActivity: "成功" goes to requestSuccess, "随机码不正确" ends the login,
 * anything else goes to the RequestErrorCallback or a toast. A fragment that registers a LazyLoad
 * gets lazyLoadData once its view exists and it is visible to the user.
 */
public abstract class BaseFragment extends Fragment implements OnDataListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "BaseFragment";
    /**
     * Passed to EasyPermissions, and checked again in onActivityResult to pick out permission
     * round-trips.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;

    /**
     * Gets replies whose status is neither success nor the login-conflict value. Whatever it
     * throws is caught in onSuccess.
     */
    public interface RequestErrorCallback {
        void requestErrorcallback(int requestTag, JSONObject errorResponse) throws Exception;
    }

    public interface CheckPermListener {
        void superPermission();
    }

    /**
     * Work that tryLazyLoad runs at most once per created view.
     */
    public interface LazyLoad {
        void lazyLoadData();
    }

    protected RequestErrorCallback requestErrorCallback;
    protected View view;
    protected Context mContext;
    protected RequestAction requestAction = new RequestAction();
    /**
     * cancelRequestHandle cancels and empties these handles. The list is also handed to
     * LoadDialog.show.
     */
    protected ArrayList<RequestHandle> requestHandleArrayList = new ArrayList<>();
    // Set at construction: pager adapters call setUserVisibleHint before the fragment is attached.
    protected SharedPreferences preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
    protected SharedPreferences.Editor editor = preferences.edit();
    /**
     * Read at construction and again in onResume.
     */
    protected String myUserId = preferences.getString("SP_LOGINZHANHAO", "");
    protected MDialog mDialog;

    private LazyLoad lazyLoad;
    /**
     * isViewCreated is set in onActivityCreated. isLazyLoaded keeps lazyLoadData to one run until
     * onDestroyView clears both.
     */
    private boolean isViewCreated;
    private boolean isLazyLoaded;
    private String[] mPerms;
    private CheckPermListener mListener;
    private int lastClickId = View.NO_ID;
    private long lastClickTime;

    public void setRequestErrorCallback(RequestErrorCallback requestErrorCallback) {
        this.requestErrorCallback = requestErrorCallback;
    }

    public void setLazyLoad(LazyLoad lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreate sets this again from getActivity().
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Only a BaseActivity host lends its dialog. Otherwise mDialog stays null until getmDialog
        // is called.
        if (getActivity() instanceof BaseActivity) {
            mDialog = ((BaseActivity) getActivity()).getmDialog();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager can call this before the view exists. tryLazyLoad then fails on isViewCreated
        // and waits for onActivityCreated.
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // Example: a pager builds the fragment off-screen. onActivityCreated sets isViewCreated,
        // but the hint is false, so nothing loads. When the user swipes to it,
        // setUserVisibleHint(true) passes all four checks and the data loads once. Swiping away
        // and back leaves isLazyLoaded true, so it does not load again.
        if (lazyLoad != null && isViewCreated && getUserVisibleHint() && !isLazyLoaded) {
            // The flag is set before the call, so a trigger from inside lazyLoadData cannot load a
            // second time.
            isLazyLoaded = true;
            lazyLoad.lazyLoadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again so a login or logout done on another screen is picked up.
        myUserId = preferences.getString("SP_LOGINZHANHAO", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view needs its data again.
        isViewCreated = false;
        isLazyLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the callback is dropped, so the fragment stops
        // holding either.
        cancelRequestHandle();
        requestErrorCallback = null;
        dismissDialog();
    }

    public MDialog getmDialog() {
        // Once borrowed, the instance is cached and returned from then on.
        if (mDialog != null) {
            return mDialog;
        }
        // Borrows the host activity's dialog, so the host must be a BaseActivity.
        mDialog = ((BaseActivity) getActivity()).getmDialog();
        return mDialog;
    }

    public void dismissDialog() {
        // The instance is the host's, so this also closes any prompt the host is showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStart(int requestTag, int loadingType) {
        L.d(TAG, "onStart: " + requestTag);
        // Uses this fragment's own handle list, not the host activity's.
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
                // Personal data is cleared and the contacts and message screens are told to
                // refresh before the prompt is built, so this happens even if no button is tapped.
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

    private void loginOut() {
        // Starts through mContext, which onCreate sets from getActivity(). The transition is
        // overridden only when that context is an Activity.
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        SocketListener.getInstance().signoutRenZheng();
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
        }
    }

    /**
     * Empty by default. Subclasses override it, and onSuccess logs a JSONException they throw.
     */
    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
    }

    /**
     * Hides the loading dialog whatever the loadingType, and shows the timeout toast without
     * calling the error callback.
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
        // Null handles are skipped. Clearing afterwards makes a repeat call a no-op.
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
        // A missing key reads as empty, so only the stored value 成功 returns true.
        return preferences.getString("SP_LOGINTYPE", "").equals("成功");
    }

    /**
     * 绑定手机号检测
     */
    public boolean check_bindingPhone() {
        // isEmpty treats a missing key and an empty value alike.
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
        // Starts through the fragment. The open animation is set only while a host activity is
        // attached.
        startActivity(new Intent(mContext, LoginActivity.class));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        }
        return false;
    }

    /**
     * 检测是否设置密码
     *
     * @return true ：已经设置密码  false：没设置密码
     */
    public boolean checkIsSetPwd() {
        // A missing key reads as empty, so the set-password prompt is shown.
        if (!preferences.getString("SP_MYPWD", "").equals("是")) {
            CommonUtlis.toSetPwd(mContext, getmDialog());
            return false;
        }
        return true;
    }

    /**
     * A second click on the same view within one second is a repeat: returns true, and the caller
     * drops it.
     */
    public boolean onMoreClick(View view) {
        long now = System.currentTimeMillis();
        // The state is kept per fragment, so a click the host activity counted does not count
        // here. Example: clicks at 0 ms and 500 ms on one view give true for the second.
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
        // Set before the check, so the later grant paths run this call's listener.
        this.mListener = mListener;
        this.mPerms = mPerms;
        if (EasyPermissions.hasPermissions(mContext, mPerms)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            // Asking through the fragment sends the result to this fragment's
            // onRequestPermissionsResult, not the host's.
            EasyPermissions.requestPermissions(this, getString(resString), PERMISSION_REQUEST_CODE, mPerms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the result into onPermissionsGranted or onPermissionsDenied here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-checks after a return from the settings screen, where the user may have changed
        // permissions.
        if ((requestCode == PERMISSION_REQUEST_CODE || requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) && mPerms != null
                && EasyPermissions.hasPermissions(mContext, mPerms) && mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The granted list can be partial, so all of mPerms is checked before the listener runs.
        if (mPerms != null && EasyPermissions.hasPermissions(mContext, mPerms) && mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog. Otherwise a denial does nothing.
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
