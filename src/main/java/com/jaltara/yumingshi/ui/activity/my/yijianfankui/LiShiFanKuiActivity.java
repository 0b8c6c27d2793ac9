package com.jaltara.yumingshi.ui.activity.my.yijianfankui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史反馈: the own feedback, newest first, pulled down to refresh and up for the next page. A row
 * opens LiShiFanKuiXiangQingActivity with the row's JSON under "info".
 */
public class LiShiFanKuiActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,
        BaseActivity.RequestErrorCallback {

    @BindView(R.id.prl_lishi_fankui_listview)
    PullableListView prlLishiFankuiListview;
    @BindView(R.id.prl_lishi_fankui_layout)
    PullToRefreshLayout prlLishiFankuiLayout;
    @BindView(R.id.lishi_fankui_layout_ll)
    LinearLayout mLl;

    private final List<JSONObject> list = new ArrayList<>();
    private FeedbackAdapter adapter;
    private int page = 1;

    @Override
    public int initResource() {
        return R.layout.activity_li_shi_fan_kui;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "历史反馈");
        setRequestErrorCallback(this);
        if (mLl.getChildCount() == 0) {
            TextView empty = new TextView(mContext);
            empty.setText("暂无反馈记录");
            mLl.addView(empty);
        }
        mLl.setVisibility(View.GONE);
        adapter = new FeedbackAdapter();
        prlLishiFankuiListview.setAdapter(adapter);
        prlLishiFankuiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, LiShiFanKuiXiangQingActivity.class)
                        .putExtra("info", list.get(position).toString()));
            }
        });
        prlLishiFankuiLayout.setOnRefreshListener(this);
        request(1);
    }

    private void request(int page) {
        this.page = page;
        requestHandleArrayList.add(requestAction.shop_feedback_list(this, page));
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
            prlLishiFankuiLayout.refreshFinish(result);
        } else {
            prlLishiFankuiLayout.loadmoreFinish(result);
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        switch (requestCode) {
            case 632:
                showPage(result);
                break;
        }
    }

    private void showPage(JSONObject result) throws JSONException {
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
        mLl.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestErrorcallback(int requestTag, JSONObject errorResponse) throws Exception {
        finishPull(PullToRefreshLayout.FAIL);
        if (page > 1) {
            page--;
        }
        MToast.showToast(JSONUtlis.getString(errorResponse, "状态"));
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        super.onFailure(requestTag, errorResponse, loadingType);
        finishPull(PullToRefreshLayout.FAIL);
        if (page > 1) {
            page--;
        }
    }

    private class FeedbackAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_lishi_fankui, parent, false);
            }
            JSONObject item = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_lishi_fankui_type)).setText(JSONUtlis.getString(item, "类型"));
            ((TextView) convertView.findViewById(R.id.tv_lishi_fankui_content)).setText(JSONUtlis.getString(item, "内容"));
            ((TextView) convertView.findViewById(R.id.tv_lishi_fankui_time)).setText(JSONUtlis.getString(item, "时间"));
            boolean replied = !JSONUtlis.getString(item, "回复").isEmpty();
            ((TextView) convertView.findViewById(R.id.tv_lishi_fankui_state)).setText(replied ? "已回复" : "待回复");
            return convertView;
        }
    }
}
