/*
 * Lets the user bind an inviter by code. The scan link opens ScanActivity tagged with this page's
 * name. The confirm button sends a lookup request for codes of six or more characters. A reply
 * under code 421 that carries a nickname opens a dialog with the avatar and name, and its button
 * sends a second request with the same code. A reply under code 228 shows a toast, stores the
 * typed code under YAOQINGMA through editor, and closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.my.invite;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.ScanActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入邀请码activity
 */
public class YaoQingMaActivity extends BaseActivity {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_yaoqingma)
    Button btnYaoqingma;

    @Override
    public int initResource() {
        return R.layout.activity_yaoqingma;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "输入邀请码");
    }

    @OnClick({R.id.tv_scan, R.id.btn_yaoqingma})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                Intent intent = new Intent(mContext, ScanActivity.class);
                intent.putExtra("page", "YaoQingMaActivity");
                startActivity(intent);
                break;
            case R.id.btn_yaoqingma:
                // Shorter input is rejected locally with the not-found toast, so a five-character
                // code, for example, sends no request.
                if (etCode.getText().toString().length() < 6) {
                    MToast.showToast("该邀请人不存在");
                } else {
                    requestHandleArrayList.add(requestAction.shop_show_invter(this, etCode.getText().toString()));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int whatRequest, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(whatRequest, jsonObject, loadingType);
        switch (whatRequest) {
            case 228:
                MToast.showToast("绑定成功");
                // Reads the field again rather than a saved copy, so it stores whatever the box
                // holds when this reply is handled.
                editor.putString("YAOQINGMA", etCode.getText().toString());
                editor.commit();
                finish();
                break;
            case 421:
                String name = JSONUtlis.getString(jsonObject, "昵称");
                String url = JSONUtlis.getString(jsonObject, "头像");
                JSONUtlis.getString(jsonObject, "信息");
                // An empty or missing nickname opens no dialog here, and the user stays on the
                // screen.
                if (!TextUtils.isEmpty(name)) {
                    DialogUtlis.customInvite(getmDialog(), mContext, url, name, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends the code as it reads at the moment of the tap, then closes the
                            // dialog.
                            requestHandleArrayList.add(requestAction.invitCode(YaoQingMaActivity.this, etCode.getText().toString()));
                            mDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }
}
