/*
 * Shows either the verified state with the stored true name or the unverified state, chosen only
 * by the SP_USERSMRZ preference. The button just closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.my.ziliao.shimingrenzheng;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

/**
 * 实名认证 result: the verification state stored for the account and the verified name.
 */
public class RenZheng03Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.im_shiming_type)
    ImageView imShimingType;
    @BindView(R.id.tv_shiming_type)
    TextView tvShimingType;

    @Override
    public int initResource() {
        return R.layout.activity_ren_zheng03;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "实名认证");
        // Only the exact value "已认证" counts as verified, and the name line comes from SP_TRUENAME,
        // which may be empty.
        if ("已认证".equals(preferences.getString("SP_USERSMRZ", ""))) {
            imShimingType.setImageResource(R.mipmap.ic_wancheng);
            tvShimingType.setText("实名认证成功\n" + preferences.getString("SP_TRUENAME", ""));
        } else {
            imShimingType.setImageResource(R.mipmap.ic_weixuan);
            tvShimingType.setText("未实名认证");
        }
    }

    @OnClick(R.id.btu_success)
    @Override
    public void onClick(View v) {
        finish();
    }
}
