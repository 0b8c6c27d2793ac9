/*
 * Second step of changing the bound phone number: the user enters a new number, requests a
 * verification code, then submits the number together with the code. Taps on tv_yzm and tv_next
 * queue requests through requestAction into requestHandleArrayList, and results come back in
 * requestSuccess, keyed by request code. One result starts a background thread that counts
 * countdownSeconds down once a second and posts messages to the handler, which updates tv_yzm and
 * re-enables it at the end. Another result saves the new number and opens XiugaiChenggongActivity.
 * The destroyed flag, set in onDestroy, stops the thread loop and makes the handler ignore late
 * messages.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机号02
 */
public class GenghuanShoujiHaoma02Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_new_phonenum)
    EditText mEtNewPhoneNum;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_yzm)
    TextView tv_yzm;
    @BindView(R.id.et_yzm)
    EditText et_yzm;
    /**
     * Seconds left before another code can be requested. The worker thread decrements it, the
     * handler reads it, and the handler resets it to 120 when the countdown ends.
     */
    private int countdownSeconds = 120;
    /**
     * Set when the activity is destroyed so the countdown thread ends and pending messages are ignored.
     */
    private volatile boolean destroyed;
    /**
     * The handler is created as a field while the activity is built on the main thread, so
     * handleMessage runs on the UI thread, where tv_yzm may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }
            // -9 shows the remaining seconds. -8 ends the countdown: it makes the view clickable
            // again and restores the counter for the next request.
            if (msg.what == -9) {
                tv_yzm.setText(countdownSeconds + "秒后重试");
            } else if (msg.what == -8) {
                tv_yzm.setText("获取验证码");
                tv_yzm.setClickable(true);
                countdownSeconds = 120;
            }
        }
    };

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "更换手机号码");
    }

    @Override
    public int initResource() {
        return R.layout.activity_genghuan_shouji_haoma02;
    }

    @OnClick({R.id.tv_next, R.id.tv_yzm})

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The new number and the typed code are sent together, and the outcome arrives in
                // requestSuccess.
                requestHandleArrayList.add(requestAction.UpdatePhoneNum(this, mEtNewPhoneNum.getText().toString(), et_yzm.getText().toString(), " 修改绑定手机号"));
                break;
            case R.id.tv_yzm:
                // With an empty number field, only a toast is shown and no request is sent.
                if (TextUtils.isEmpty(mEtNewPhoneNum.getText().toString())) {
                    MToast.showToast("请输入手机号码");
                } else {
                    requestHandleArrayList.add(requestAction.YZM(this, mEtNewPhoneNum.getText().toString(), "修改绑定手机号"));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 3:
                MToast.showToast("验证码已发送");
                // Disabling tv_yzm before the countdown starts blocks a second code request while
                // it runs.
                tv_yzm.setClickable(false);
                tv_yzm.setText(countdownSeconds + "秒后重试");
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting at 120, each pass posts a refresh, sleeps one second, then
                        // decrements. The text steps down from 120 toward 1 over about two
                        // minutes, unless the activity is destroyed first.
                        while (countdownSeconds > 0 && !destroyed) {
                            handler.sendEmptyMessage(-9);
                            SystemClock.sleep(1000);
                            countdownSeconds--;
                        }
                        // This is sent on either exit path. After destruction the handler discards
                        // it.
                        handler.sendEmptyMessage(-8);
                    }
                });
                thread.start();
                break;
            case 141:
                // The new number is stored under SP_BANGDINGPHONE before the success screen opens.
                SharedPreferencesUtils.setString("SP_BANGDINGPHONE", mEtNewPhoneNum.getText().toString());
                startActivity(new Intent(this, XiugaiChenggongActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before queued messages are cleared, so the thread stops looping and
        // anything it still posts is ignored.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
