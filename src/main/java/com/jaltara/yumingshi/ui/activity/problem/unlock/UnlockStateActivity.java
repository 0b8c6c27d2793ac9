/*
 * Shows the result of an account lookup, based on the "type" extra that UnlockAccountActivity
 * fills with the account state. Each state sets the hint and the button label, and all but the
 * fallback set the state line. For "审核失败" the button reopens ApplyUnlockActivity with the same
 * account and the name passed in; in every other state it just closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.problem.unlock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

/**
 * 账号不同状态下
 */
public class UnlockStateActivity extends BaseActivity {
    @BindView(R.id.activity_unlock_state_img)
    ImageView mImg;
    @BindView(R.id.activity_unlock_state_state)
    TextView mState;
    @BindView(R.id.activity_unlock_state_hint)
    TextView mHint;
    @BindView(R.id.activity_unlock_state_complete)
    Button mBtn;
    private String type;
    private String account;

    @Override
    public int initResource() {
        return R.layout.activity_unlock_state;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.apply_unlock_account), "", true);
        type = getIntent().getStringExtra("type");
        account = getIntent().getStringExtra("account");
        if (type.equals("已提交")) {
            PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.icon_unlock_normal, mImg);
            mState.setText(getString(R.string.submit));
            mHint.setText(getString(R.string.unlock_state_submit));
            mBtn.setText("完成");
            // This later setText replaces the string resource set above, so the state line shows
            // the raw "已提交" text.
            mState.setText(type);
        } else if (type.equals("审核中")) {
            PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.icon_unlock_normal, mImg);
            mHint.setText(getString(R.string.unlock_state_submit));
            mBtn.setText("完成");
            mState.setText("账号" + account + "审核中");
        } else if (type.equals("审核失败")) {
            PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.icon_unlock_normal, mImg);
            // Shows the failure reason, which UnlockAccountActivity adds only for this state.
            mHint.setText(getIntent().getStringExtra("because"));
            mBtn.setText("重新申请");
            mState.setText("账号" + account + "审核失败");
        } else {
            // Any other state keeps the layout's own state text and uses the normal-state hint.
            PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.icon_unlock_normal, mImg);
            mHint.setText(getString(R.string.unlock_state_normal));
            mBtn.setText("返回");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.activity_unlock_state_complete)
    public void onViewClicked() {
        // Only the failed-review case returns to the application form; the name extra is there
        // because UnlockAccountActivity adds it only for this state.
        if (type.equals("审核失败")) {
            Intent intent = new Intent(mContext, ApplyUnlockActivity.class);
            intent.putExtra("account", account);
            intent.putExtra("name", getIntent().getStringExtra("name"));
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
