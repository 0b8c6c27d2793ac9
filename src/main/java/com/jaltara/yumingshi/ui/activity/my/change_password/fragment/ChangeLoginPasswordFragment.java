/*
 * Lets a user change the login password by entering the old password and then the new one twice.
 * When preferences say no login password has been set, it also shows a button to set one instead.
 * onCreateView binds the views, attaches the field listener and decides whether the set-password
 * area is shown. onViewClicked handles the forgotten-password link, the clear and eye icons,
 * saving and setting. requestSuccess handles the change reply: it clears local personal data,
 * sends two UI refresh broadcasts and sends the user back to login. The unbinder created in
 * onCreateView is released in onDestroyView.
 */
package com.jaltara.yumingshi.ui.activity.my.change_password.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.login.BindingPhoneActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.login.WangjimimaActivity;
import com.jaltara.yumingshi.ui.activity.my.change_password.SetLoginPwdActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.StringUtils;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginPasswordFragment extends BaseFragment {
    @BindView(R.id.fragment_change_login_password_original_password)
    EditText mOriginalPassword;
    @BindView(R.id.fragment_change_login_password_new_password)
    EditText mNewPassword;
    @BindView(R.id.fragment_change_login_password_confirm_password)
    EditText mConfirmPassword;
    @BindView(R.id.fragment_change_login_password_close)
    ImageView mClose;
    @BindView(R.id.fragment_change_login_password_eye)
    ImageView mEye;
    // 布尔值用于记录密码是否显示
    private boolean flag;
    // 原密码
    private String originalPassword;
    // 新密码
    private String newPassword;
    // 确认密码
    private String confirmPassword;
    @BindView(R.id.cl_set_pwd)
    ConstraintLayout clSetPwd;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_login_password, container, false);
        // Binding must happen before initData, because initData attaches a listener to
        // mNewPassword.
        unbinder = ButterKnife.bind(this, view);
        initData();
        // Any stored value other than "是", including the empty default when the key is not set,
        // makes the set-password area visible.
        if(!preferences.getString("SP_MYLOGINPWD", "").equals("是")){
            clSetPwd.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void initData() {
        // 初始值为false，隐藏
        flag = false;
        // Shows the clear and eye icons only while the new password field has text. Clearing the
        // field through the clear icon hides both icons again.
        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mClose.setVisibility(View.VISIBLE);
                    mEye.setVisibility(View.VISIBLE);
                } else {
                    mClose.setVisibility(View.GONE);
                    mEye.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. After this the view fields are null, so nothing here may touch
        // them once the view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.fragment_change_login_password_forget_password, R.id.fragment_change_login_password_save_new_password, R.id.fragment_change_login_password_eye, R.id.fragment_change_login_password_close,R.id.btn_set_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_change_login_password_forget_password:
                // Opens WangjimimaActivity with two string extras that mark the flow as a
                // forgotten login password.
                Intent intent = new Intent(mContext, WangjimimaActivity.class);
                intent.putExtra("forgetpwd","忘记登录密码");
                intent.putExtra("type","forget");
                startActivity(intent);
                break;
            case R.id.fragment_change_login_password_close:
                mNewPassword.getText().clear();
                break;

            case R.id.fragment_change_login_password_eye:
                // Only the new password field toggles between masked and shown, and flag holds its
                // current state. The original and confirm fields are left as they are.
                if (flag) {
                    // 隐藏
                    mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEye.setImageResource(R.mipmap.ic_eye);
                    flag = false;
                } else {
                    // 显示
                    mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEye.setImageResource(R.mipmap.ic_eye_open);
                    flag = true;
                }
                break;

            case R.id.fragment_change_login_password_save_new_password:
                // The checks stop at the first failure, showing a toast. The length check rejects
                // 6 or fewer characters and 15 or more, so only lengths 7 to 14 pass. For example,
                // a 6-character entry is rejected, while a 7-character one goes on to
                // StringUtils.judgePasswordFormat. A mismatch between the two entries clears only
                // the confirmation field.
                originalPassword = mOriginalPassword.getText().toString();
                newPassword = mNewPassword.getText().toString();
                confirmPassword = mConfirmPassword.getText().toString();
                if (TextUtils.isEmpty(originalPassword)) {
                    MToast.showToast("请输入原登录密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    MToast.showToast("请输入新登录密码");
                    return;
                }
                if (newPassword.length()<=6 || newPassword.length()>=15){
                    MToast.showToast("请输入有效新密码");
                    return;
                }
                if (!StringUtils.judgePasswordFormat(newPassword)){
                    MToast.showToast("密码必须字母大小写与数字相结合");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    MToast.showToast("请输入确认密码");
                    return;
                }
                if (!newPassword.equals(confirmPassword)) {
                    mConfirmPassword.getText().clear();
                    MToast.showToast("您输入的两次密码不一致，请重新输入");
                    return;
                }
                // Sends the original, new and confirmation strings exactly as typed.
                requestHandleArrayList.add(requestAction.XiuGaiDengLuMiMa(this, originalPassword, newPassword, confirmPassword));
                break;
            // With no bound phone number in preferences, a two-button dialog offers to open
            // BindingPhoneActivity. With one, check_bindingPhone must also return true before
            // SetLoginPwdActivity opens and the host activity finishes.
            case R.id.btn_set_pwd:
                // 判断是否绑定手机号
                if(TextUtils.isEmpty(preferences.getString("SP_BANGDINGPHONE", ""))){
                    //提示绑定手机号

                    DialogUtlis.twoBtnNormal(mDialog, "提示",
                            "请先绑定手机号再进行设置登录密码！", true, "取消", "去绑定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 去绑定手机号
                                    mDialog.dismiss();
                                    // The bind screen is started without finishing this one, so
                                    // this screen is still there when the user comes back.
                                    Intent intent=new Intent(mContext,BindingPhoneActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                }else {
                    if(check_bindingPhone()){
                        startActivity(new Intent(mContext, SetLoginPwdActivity.class));
                        getActivity().finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject resp, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, resp, loadingType);
        switch (requestCode){
            // Code 8 is handled as a successful password change: local personal data is cleared
            // and the contacts and message screens are told to refresh before the user is asked to
            // log in again.
            case 8:
                MToast.showToast("成功");
                CommonUtlis.clearPersonalData();
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                // Confirming dismisses the dialog, opens LoginActivity with the open animation and
                // finishes the host activity. The cast on the way requires mContext to be an
                // Activity.
                DialogUtlis.oneBtnNormal(getmDialog(), "请重新登录", "确定", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        Intent intent=new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        ((Activity)mContext).overridePendingTransition(R.anim.activity_open,0);
                        getActivity().finish();
                    }
                });

        }
    }
}
