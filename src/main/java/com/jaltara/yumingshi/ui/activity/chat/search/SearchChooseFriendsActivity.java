/*
 * Searches within a contact list passed in by the caller instead of querying a server. initData
 * copies the "list" extra into shownList, which backs the adapter, so the screen opens showing
 * every contact that was passed. Submitting a query clears shownList and calls onRefresh, which
 * rereads the query, resets page and calls setSearchList. onLoading advances page and calls
 * setSearchList again, which walks the full list in chunks of ten starting at page times 10.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ChooseContactsBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.adapter.SearchChooseFriendsAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

public class SearchChooseFriendsActivity extends BaseRLActivity<SearchChooseFriendsAdapter, ChooseContactsBean> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the contacts from the list extra. The adapter is built over shownList instead.
     */
    private ArrayList<ChooseContactsBean> list;
    /**
     * Final so the adapter keeps referring to the same list object; filtering must change its
     * contents rather than replace it.
     */
    private final ArrayList<ChooseContactsBean> shownList = new ArrayList<>();
    private String sSearchHint, sSearchToast, sEmptyText, searchContent;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Search_title), getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        list = getIntent().getParcelableArrayListExtra("list");
        // A missing extra becomes an empty list, so later reads of list.size() need no null check.
        if (list == null) {
            list = new ArrayList<>();
        }
        shownList.addAll(list);
        sSearchHint = getString(R.string.search);
        sSearchToast = getString(R.string.Search_toast_local);
        sEmptyText = getString(R.string.Search_null_local);

        initAdapter();
        initSearchView();
    }

    private void initAdapter() {
        refreshLoadAdapter = new SearchChooseFriendsAdapter(R.layout.item_choose_contacts, shownList);


        // Entry refresh is off, so the unfiltered copy stays on screen until a query is submitted.
        mRefreshLoad = new RLoadListener.Builder<ChooseContactsBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout).setRecyclerView(recyclerView)
                .setEmptyViewText(sEmptyText)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(false).create(mContext);
    }

    private void initSearchView() {
        CommonUtlis.setSearchView(this, sSearchHint, new CommonUtlis.OnSearchListener() {
            @Override
            public void onSearchClick(String searchContent) {
                // Clearing shownList empties the adapter, because both hold the same list.
                shownList.clear();
                refreshLoadAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(true);
                mRefreshLoad.onRefresh();
            }
        });
    }

    @Override
    public int initResource() {
        return R.layout.activity_search_choose_friends;
    }


    /**
     * Zero-based chunk index into list; onRefresh resets it and onLoading increases it.
     */
    private int page = 0;

    @Override
    public void onRefresh() {
        page = 0;
        searchContent = CommonUtlis.getSearchContent(this);
        // An empty query shows the local search toast, stops the spinner and leaves shownList as
        // it is.
        if (!TextUtils.isEmpty(searchContent)) {
            super.onRefresh();
            setSearchList();
        } else {
            MToast.showToast(sSearchToast);
            mRefreshLoad.setRefreshComplete();
        }
    }

    @Override
    public void onLoading() {
        super.onLoading();
        page++;
        setSearchList();
    }

    /**
     * 从本地选择联系人，这里直接在本地搜索
     */
    private void setSearchList() {
        List<ChooseContactsBean> newList = new ArrayList<>();
        // Starts at index page * 10 and runs to the end of the full list; for page 2 that is index
        // 20.
        for (int index = page * 10; index < list.size(); index++) {

        }
    }
}
