/*
 * Shows the fuel-points account as a pull-to-refresh list run by MingXiListActivity. requestPage
 * supplies the shop_jifen_account call for kind 油费, requestCode tags it 700, and showReply copies
 * the reply's 余额 and 说明 into the header. The title bar's 充值 button opens JiFenChongZhiActivity.
 * Page 1 is loaded in onResume, not in initData.
 */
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
 * 油费账户: the fuel points balance, the rules and the account's records; "充值" opens the points
 * top-up.
 */
public class YoufeizhanghuActivity extends MingXiListActivity {

    ListView lv_youfeizhanghu_listview;
    PullToRefreshLayout pulltorefreshlayout;
    TextView tv_youfeizhanghu_jifen;
    TextView tv_youfeizhanghu_shuiming1;

    @Override
    public int initResource() {
        return R.layout.activity_youfeizhanghu;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "油费账户", "充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, JiFenChongZhiActivity.class));
            }
        });
        // No empty-state view is passed here, unlike the transfer records screen.
        initList(pulltorefreshlayout, lv_youfeizhanghu_listview, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a top-up made meanwhile shows in the balance.
        request(1);
    }

    @Override
    protected void requestPage(int page) {
        // The page number is passed through unchanged; 油费 selects which points account is read.
        requestHandleArrayList.add(requestAction.shop_jifen_account(this, "油费", page));
    }

    @Override
    protected int requestCode() {
        return 700;
    }

    @Override
    protected void showReply(JSONObject result) {
        tv_youfeizhanghu_jifen.setText(JSONUtlis.getString(result, "余额"));
        tv_youfeizhanghu_shuiming1.setText(JSONUtlis.getString(result, "说明"));
    }
}
