package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

import org.json.JSONObject;

/**
 * 积分宝账户: the balance, the amount that can be spent, the rules and the account's records;
 * "转让" opens the points transfer for this account.
 */
public class JifenbaoZhanghuActivity extends MingXiListActivity {

    TextView tv_jifenbao_jifenbaoyue;
    TextView tv_jifenbao_kexiaofeiedu;
    ListView listview;
    PullToRefreshLayout pulltorefreshlayout;
    TextView tvExplain;

    @Override
    public int initResource() {
        return R.layout.activity_jifenbao_zhanghu;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "积分宝账户", "转让", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ZhuanrangJifenActivity.class).putExtra("jifenType", "积分宝"));
            }
        });
        initList(pulltorefreshlayout, listview, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a transfer made meanwhile shows in the balance.
        request(1);
    }

    @Override
    protected void requestPage(int page) {
        requestHandleArrayList.add(requestAction.shop_jifen_account(this, "积分宝", page));
    }

    @Override
    protected int requestCode() {
        return 700;
    }

    @Override
    protected void showReply(JSONObject result) {
        tv_jifenbao_jifenbaoyue.setText(JSONUtlis.getString(result, "余额"));
        tv_jifenbao_kexiaofeiedu.setText(JSONUtlis.getString(result, "可消费额度"));
        tvExplain.setText(JSONUtlis.getString(result, "说明"));
    }
}
