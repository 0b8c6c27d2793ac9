package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分宝账户: the balance, the amount that can be spent, the rules and the account's records;
 * "转让" opens the points transfer for this account.
 */
public class JifenbaoZhanghuActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,
        BaseActivity.RequestErrorCallback {

    TextView tv_jifenbao_jifenbaoyue;
    TextView tv_jifenbao_kexiaofeiedu;
    ListView listview;
    PullToRefreshLayout pulltorefreshlayout;
    TextView tvExplain;

    private final List<JSONObject> list = new ArrayList<>();
    private CommonAdapter<JSONObject> adapter;
    private int page = 1;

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
        setRequestErrorCallback(this);
        adapter = new CommonAdapter<JSONObject>(mContext, R.layout.item_jifen_mingxi, list) {
            @Override
            public void convert(ViewHolder holder, JSONObject item) {
                holder.setText(R.id.tv_jifen_mingxi_title, JSONUtlis.getString(item, "title"))
                        .setText(R.id.tv_jifen_mingxi_money, JSONUtlis.getString(item, "money"))
                        .setText(R.id.tv_jifen_mingxi_time, JSONUtlis.getString(item, "time"));
            }
        };
        listview.setAdapter(adapter);
        pulltorefreshlayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a transfer made meanwhile shows in the balance.
        request(1);
    }

    private void request(int page) {
        this.page = page;
        requestHandleArrayList.add(requestAction.shop_jifen_account(this, "积分宝", page));
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        request(1);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        request(page + 1);
    }

    private void finishPull(int result) {
        if (page == 1) {
            pulltorefreshlayout.refreshFinish(result);
        } else {
            pulltorefreshlayout.loadmoreFinish(result);
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode != 700) {
            return;
        }
        finishPull(PullToRefreshLayout.SUCCEED);
        tv_jifenbao_jifenbaoyue.setText(JSONUtlis.getString(result, "余额"));
        tv_jifenbao_kexiaofeiedu.setText(JSONUtlis.getString(result, "可消费额度"));
        tvExplain.setText(JSONUtlis.getString(result, "说明"));
        JSONArray rows = JSONUtlis.getJSONArray(result, "list");
        if (page == 1) {
            list.clear();
        } else if (rows.length() == 0) {
            page--;
            MToast.showToast("没有更多了");
        }
        for (int i = 0; i < rows.length(); i++) {
            list.add(rows.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestErrorcallback(int requestTag, JSONObject errorResponse) throws Exception {
        onPullFailed();
        MToast.showToast(JSONUtlis.getString(errorResponse, "状态"));
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        super.onFailure(requestTag, errorResponse, loadingType);
        onPullFailed();
    }

    private void onPullFailed() {
        finishPull(PullToRefreshLayout.FAIL);
        if (page > 1) {
            page--;
        }
    }
}
