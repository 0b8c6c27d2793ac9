/*
 * Searches study videos by keyword and keeps a per-user search history. Searches start from the
 * search box, a tapped history entry, pull-to-refresh or load-more, and each goes through
 * search(). On the first page (page 0), search() stores the keyword in the DataBase history,
 * reloads historyList and swaps the history panel for the result list. The result comes back
 * through requestSuccess, where code 388 is parsed into StudyVideoBean items and handed to
 * refreshLoadComplete together with the page number from the response. page, list,
 * refreshLoadAdapter and mRefreshLoad are inherited from BaseRLActivity.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.db.DataBase;
import com.jaltara.yumingshi.db.entity.SearchHistoryEntity;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.study.adapter.SearchStudyAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchStudyActivity
        extends BaseRLActivity<SearchStudyAdapter, StudyVideoBean>
        implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_history) ListView lvHistory;
    @BindView(R.id.ll_history) LinearLayout llHistory;
    @BindView(R.id.et_search) EditText etSearch;

    /**
     * Backing list of the history ListView; querySearchHistoryList refills this same list in
     * place, so the adapter built on it sees the change after notifyDataSetChanged.
     */
    private ArrayList<SearchHistoryEntity> historyList = new ArrayList<SearchHistoryEntity>();
    private CommonAdapter adapter;

    @Override
    public void initData() {
        // initHistrory runs first so that adapter is set before any search can call
        // notifyDataSetChanged on it.
        initHistrory();
        initAdapter();
        initSearchView();
    }

    @Override
    public int initResource() {
        return R.layout.activity_search_study;
    }

    @OnClick({R.id.toptitle_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toptitle_back) {
            finish();
        }
    }

    private void initHistrory() {
        querySearchHistoryList();

        adapter = new CommonAdapter<SearchHistoryEntity>(mContext, R.layout.item_search_history, historyList) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchHistoryEntity bean, int position) {
                viewHolder.setText(R.id.tv_content, bean.getContent());
                viewHolder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting page to 0 makes search() treat this as a new search, so the
                        // keyword is re-recorded in history and the results start over.
                        page = 0;
                        etSearch.setText(((TextView) v).getText().toString());
                        search(((TextView) v).getText().toString());
                    }
                });
                viewHolder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 删除单个搜索历史
                        DataBase.getInstance().deleteSearchHistory(historyList.get(viewHolder.getItemPosition()).getContent(), myUserId);
                        historyList.remove(viewHolder.getItemPosition());
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        };
        lvHistory.setAdapter(adapter);
    }

    private void initAdapter() {
        refreshLoadAdapter = new SearchStudyAdapter(R.layout.item_study_search, list);
        // Wires pull-to-refresh and load-more on the swipe layout and recycler to this activity's
        // onRefresh and onLoading, and item-child taps to onItemChildClick.
        mRefreshLoad = new RLoadListener.Builder<SearchStudyAdapter>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEmptyViewText("无相关数据")
                .setEntryRefresh(false)
                .setOnItemChildClickListener(this)
                .create(mContext);
    }

    private void initSearchView() {
        CommonUtlis.setSearchView(SearchStudyActivity.this, getString(R.string.search),

                new CommonUtlis.OnSearchListener() {
                    @Override
                    public void onSearchClick(String content) {
                        page = 0;
                        search(content);
                    }
                },
                new CommonUtlis.OnSearchDelListener() {
                    @Override
                    public void onDelClick() {
                        // Clearing the box returns to the history view, and cancelRequestHandle is
                        // called for the requests this screen has started.
                        etSearch.setText("");
                        llHistory.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        cancelRequestHandle();
                    }
                });
    }

    /**
     * For page 0 the keyword is saved to history and the history list reloaded; for later pages
     * only the refresh spinner is shown. Either way it queues the list request with the keyword,
     * the page and the study type stored under SP_STUDY_TYPE (SpeechFragment writes "speech" there
     * when it becomes visible), then hides the history panel.
     */
    private void search(String content) {

        if (page == 0) {
            DataBase.getInstance().insertSearchHistory(content, myUserId);  // 添加查询历史
            querySearchHistoryList();
            adapter.notifyDataSetChanged();
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }

        requestHandleArrayList.add(requestAction.p_learnbar_list(this, "", content, page, preferences.getString("SP_STUDY_TYPE", "")));
        llHistory.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestSuccess(int what, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(what, response, loadingType);

        if (what == 388) {
            // page is overwritten with the server's value, so the next onLoading request continues
            // from the page the response reports.
            page = JSONUtlis.getInt(response, "当前页数");
            JSONArray jray = JSONUtlis.getJSONArray(response, "数据");
            ArrayList<StudyVideoBean> list_F = new ArrayList<>();
            for (int i = 0; i < jray.length(); i++) {
                // Each array element is turned back into a JSON string and mapped onto
                // StudyVideoBean by Gson.
                list_F.add(new Gson().fromJson(jray.getJSONObject(i).toString(), StudyVideoBean.class));
            }

            refreshLoadComplete(list_F, page);
        }
    }

    private void querySearchHistoryList() {
        // The list is cleared before refilling, so repeated searches do not duplicate the rows
        // already shown.
        historyList.clear();
        historyList.addAll(DataBase.getInstance().querySearchHistoryList(myUserId));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes list, the same list handed to SearchStudyAdapter, so the tapped row's
        // bean is passed whole to the detail screen.
        startActivity(new Intent(mContext,StudyInfoActivity.class).putExtra("StudyVideoBean",list.get(position)));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh restarts from page 0, which also re-records the keyword in history.
        page = 0;
        search(etSearch.getText().toString().trim());
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Load-more keeps the page last set from the response and uses the trimmed box text as the
        // keyword.
        search(etSearch.getText().toString().trim());
    }
}
