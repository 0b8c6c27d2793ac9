/*
 * Shows a screen with a single finish button. Tapping the button, or any other call to finish(),
 * closes this activity and then starts MainActivity. initResource supplies the layout and initData
 * sets the title bar text. Both are overrides of BaseActivity.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

public class XiugaiChenggongActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_xiugai_chenggong;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "修改成功");
    }

    @OnClick({R.id.tv_finish})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_finish:
                // finish() is overridden below, so this also opens MainActivity.
                finish();
                break;
        }
    }


    /**
     * Every close that goes through finish() leads to MainActivity, not only the button tap.
     */
    @Override
    public void finish() {
        super.finish();
        // Starting MainActivity after super.finish() still works, because finish only schedules
        // the close and does not destroy the activity at once.
        startActivity(new Intent(this,MainActivity.class));
    }

}
