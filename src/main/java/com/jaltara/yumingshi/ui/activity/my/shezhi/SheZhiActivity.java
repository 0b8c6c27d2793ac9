/*
 * Settings screen that sends four click targets to one onClick: switching accounts, changing the
 * login password, the about page in WebActivity, and a confirmed logout. Switching is started for
 * a result, so this screen can close once another account is active. A logout reply, tag 10000,
 * clears stored personal data, stores 退出 as the login screen type, asks the contacts and message
 * views to refresh, and closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置: switch account, change the login password, about, version, and log out. Logging out
 * (request tag 10000) makes the base class sign out of chat and open LoginActivity.
 */
public class SheZhiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for SwitchingAccountsActivity, checked in onActivityResult.
     */
    private static final int REQUEST_SWITCH = 1;

    @Override
    public int initResource() {
        return R.layout.activity_she_zhi;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "设置");
        ((TextView) findViewById(R.id.tv_shezhi_version)).setText("当前版本  V" + ConstantUtlis.VERSION);
        findViewById(R.id.tv_shezhi_switch).setOnClickListener(this);
        findViewById(R.id.tv_shezhi_pwd).setOnClickListener(this);
        findViewById(R.id.tv_shezhi_about).setOnClickListener(this);
        findViewById(R.id.btn_shezhi_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shezhi_switch:
                startActivityForResult(new Intent(mContext, SwitchingAccountsActivity.class), REQUEST_SWITCH);
                break;
            case R.id.tv_shezhi_pwd:
                startActivity(new Intent(mContext, XiuGaiMiMaActivity.class));
                break;
            case R.id.tv_shezhi_about:
                // The about address goes through CommonUtlis.mUrl before it is passed to
                // WebActivity under the url extra.
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", CommonUtlis.mUrl(ConstantUtlis.ABOUT_URL)));
                break;
            case R.id.btn_shezhi_logout:
                // Both buttons dismiss the dialog; only 退出 sends loginOut, and nothing is cleared
                // locally until its reply arrives.
                DialogUtlis.twoBtnNormal(getmDialog(), "提示", "确定退出当前账号吗？", true, "取消", "退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                        requestHandleArrayList.add(requestAction.loginOut(SheZhiActivity.this));
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another account is signed in now.
        if (requestCode == REQUEST_SWITCH && (resultCode == 101 || resultCode == 256)) {
            finish();
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode == 10000) {
            CommonUtlis.clearPersonalData();
            // commit writes the 退出 marker synchronously, before the broadcasts go out and the
            // screen closes.
            editor.putString("SP_LOGINTJIEMIANYPE", "退出");
            editor.commit();
            BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
            BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
            finish();
        }
    }
}
