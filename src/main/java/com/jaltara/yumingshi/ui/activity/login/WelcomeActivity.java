/*
 * Shows the splash screen, saves device details for later requests, then opens the main screen one
 * time. initData sets the version text, saves the device map and two preference keys, and
 * schedules goMain. Either the timer or a tap on iv_click calls toMain, and the gone flag lets its
 * body run only once.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页: stores the device info that logins send along, shows the version, and goes on to
 * MainActivity after GUIDETIME seconds or at once when tapped.
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_click)
    ImageView ivClick;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_text)
    ImageView ivText;
    @BindView(R.id.ic_bg)
    ImageView icBg;

    /**
     * Created with the activity on the main thread, so goMain runs there and may touch views and
     * start activities.
     */
    private final Handler handler = new Handler();
    /**
     * Set by the first toMain call; without it a tap just before the timer fires would open
     * MainActivity twice.
     */
    private boolean gone;
    private final Runnable goMain = new Runnable() {
        @Override
        public void run() {
            toMain();
        }
    };

    @Override
    public int initResource() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData() {
        tvVersion.setText("V" + ConstantUtlis.VERSION);
        ivLogo.setImageResource(R.mipmap.ic_launcher);
        savePhoneInfo();
        // The 1000L makes the product a long count of milliseconds: a GUIDETIME of 3 waits 3000
        // ms.
        handler.postDelayed(goMain, ConstantUtlis.GUIDETIME * 1000L);
    }

    /**
     * 手机信息: LoginActivity merges this map into SP_REQUESTINFO_JSON, which every request carries.
     */
    private void savePhoneInfo() {
        String deviceId = DeviceUtils.buildDeviceUUID(mContext);
        Map<String, Object> phoneInfo = new HashMap<>();
        phoneInfo.put("设备号", deviceId);
        phoneInfo.put("手机型号", Build.MODEL);
        phoneInfo.put("手机品牌", Build.BRAND);
        phoneInfo.put("系统版本", "Android " + Build.VERSION.RELEASE);
        phoneInfo.put("应用版本", ConstantUtlis.VERSION);
        // The device id is built once and stored both in the map and under SP_PHENEID, so both
        // hold the same value.
        CommonUtlis.saveMap(ConstantUtlis.SP_PHONEINFO_JSON, phoneInfo);
        editor.putString(ConstantUtlis.SP_PHENEID, deviceId);
        editor.putString(ConstantUtlis.SP_PHENENAME, Build.MODEL);
        editor.commit();
    }

    @OnClick(R.id.iv_click)
    public void onViewClicked() {
        toMain();
    }

    private void toMain() {
        if (gone) {
            return;
        }
        gone = true;
        // Drops the pending timer when the tap comes first, so goMain does not fire again on a
        // finished activity.
        handler.removeCallbacks(goMain);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Without this the delayed goMain could still run after the activity is destroyed, for
        // example when the user backs out before the timer ends.
        handler.removeCallbacks(goMain);
        super.onDestroy();
    }
}
