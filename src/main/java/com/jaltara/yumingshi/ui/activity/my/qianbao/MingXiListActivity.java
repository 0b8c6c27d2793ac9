package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.view.View;
import android.widget.ListView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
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
 * A paged list, newest first, pulled down to refresh and up for the next page; its rows are records
 * (title, amount, time) unless a subclass shows other rows. Subclasses give the layout, the request of
 * a page and its request code.
 */
public abstract class MingXiListActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,
        BaseActivity.RequestErrorCallback {

    private final List<JSONObject> list = new ArrayList<>();
    private CommonAdapter<JSONObject> adapter;
    private PullToRefreshLayout pullLayout;
    private View noData;
    private int page = 1;

    /** Sends the request for the given page. */
    protected abstract void requestPage(int page);

    /** The request code of the replies to {@link #requestPage}. */
    protected abstract int requestCode();

    /** Fills the screen's own views from a page's reply, before its rows are added. */
    protected void showReply(JSONObject result) {
    }

    /** The layout of a row. */
    protected int rowLayout() {
        return R.layout.item_jifen_mingxi;
    }

    /** Fills a row from its item. */
    protected void convertRow(ViewHolder holder, JSONObject item) {
        holder.setText(R.id.tv_jifen_mingxi_title, JSONUtlis.getString(item, "title"))
                .setText(R.id.tv_jifen_mingxi_money, JSONUtlis.getString(item, "money"))
                .setText(R.id.tv_jifen_mingxi_time, JSONUtlis.getString(item, "time"));
    }

    /** The item shown at position. */
    protected JSONObject item(int position) {
        return list.get(position);
    }

    /** Sets up the list in the given views; noData (may be null) shows only when the list is empty. */
    protected void initList(PullToRefreshLayout pullLayout, ListView listView, View noData) {
        this.pullLayout = pullLayout;
        this.noData = noData;
        setRequestErrorCallback(this);
        if (noData != null) {
            noData.setVisibility(View.GONE);
        }
        adapter = new CommonAdapter<JSONObject>(mContext, rowLayout(), list) {
            @Override
            public void convert(ViewHolder holder, JSONObject item) {
                convertRow(holder, item);
            }
        };
        listView.setAdapter(adapter);
        pullLayout.setOnRefreshListener(this);
    }

    protected void request(int page) {
        this.page = page;
        requestPage(page);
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
            pullLayout.refreshFinish(result);
        } else {
            pullLayout.loadmoreFinish(result);
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode != requestCode()) {
            return;
        }
        finishPull(PullToRefreshLayout.SUCCEED);
        showReply(result);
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
        if (noData != null) {
            noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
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
