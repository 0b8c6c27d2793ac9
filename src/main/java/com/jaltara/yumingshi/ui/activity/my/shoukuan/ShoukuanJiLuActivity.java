package com.jaltara.yumingshi.ui.activity.my.shoukuan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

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
 * 收款记录: the payments received from payers, newest first, pulled down to refresh and up for the next page.
 */
public class ShoukuanJiLuActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,
        BaseActivity.RequestErrorCallback {

    PullToRefreshLayout pullToRefreshLayout;
    ListView mListView;
    LinearLayout llNodata;

    private final List<JSONObject> list = new ArrayList<>();
    private CommonAdapter<JSONObject> adapter;
    private int page = 1;

    @Override
    public int initResource() {
        return R.layout.activity_shoukuan_ji_lu;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "收款记录");
        setRequestErrorCallback(this);
        llNodata.setVisibility(View.GONE);
        adapter = new CommonAdapter<JSONObject>(mContext, R.layout.item_jifen_mingxi, list) {
            @Override
            public void convert(ViewHolder holder, JSONObject item) {
                holder.setText(R.id.tv_jifen_mingxi_title, JSONUtlis.getString(item, "title"))
                        .setText(R.id.tv_jifen_mingxi_money, JSONUtlis.getString(item, "money"))
                        .setText(R.id.tv_jifen_mingxi_time, JSONUtlis.getString(item, "time"));
            }
        };
        mListView.setAdapter(adapter);
        pullToRefreshLayout.setOnRefreshListener(this);
        request(1);
    }

    private void request(int page) {
        this.page = page;
        requestHandleArrayList.add(requestAction.shop_collection_record(this, page));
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
            pullToRefreshLayout.refreshFinish(result);
        } else {
            pullToRefreshLayout.loadmoreFinish(result);
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode != 713) {
            return;
        }
        finishPull(PullToRefreshLayout.SUCCEED);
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
        llNodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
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
