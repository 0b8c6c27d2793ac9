/*
 * Base for list screens with pull-to-refresh and load-more. A subclass sets a RequestListener that
 * sends the request, then passes each result page to refreshLoadComplete. onRefresh and onLoading
 * set page and isRefresh before calling request. isRefresh then decides whether results replace or
 * extend list, and which indicator a failure ends. Failures whose code equals requestTag reach
 * refreshError or loadError, both through onFailure and through the error callback the constructor
 * registers.
 */
package com.jaltara.yumingshi.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltara.yumingshi.bean.BaseRLBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseRLFragment<A extends BaseQuickAdapter, B extends BaseRLBean>
        extends BaseFragment
        implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {

    public A refreshLoadAdapter;
    public RLoadListener<A> mRefreshLoad;

    /**
     * Only failures with this request code end the refresh or load-more indicator; failures with
     * other codes leave the indicators alone.
     */
    public int requestTag;
    public List<B> list = new ArrayList<>();
    private RequestListener requestListener;
    /**
     * Page value from the last result. -1 marks that no further pages exist, and onLoading then
     * shows the end state.
     */
    public int page;
    public boolean isRefresh = true;

    public interface RequestListener {
        void request();
    }

    public BaseRLFragment() {
        setRequestErrorCallback(this);
    }

    public void setRequestListener(RequestListener l) {
        requestListener = l;
    }

    /**
     * page:-1  加载更多不可用
     */
    public void refreshLoadComplete(List<B> list, int page) {
        if (isRefresh) this.list.clear();
        this.list.addAll(list);
        this.page = page;
        final int listSize = list.size();
        final int number = mRefreshLoad.getItemNum();
        // Index of the first appended row: with 20 rows held and 10 new ones loaded, list has 30
        // and start is 20.
        final int start = this.list.size() - listSize;
        // Pages other than 1 and -1 insert only the new range. Page 1 or -1 redraws everything and
        // shows the empty view when no rows remain.
        if (page != 1 && page != -1) {
            if (page == -1) refreshLoadAdapter.notifyDataSetChanged();
            else refreshLoadAdapter.notifyItemRangeInserted(start, listSize);
        } else {
            refreshLoadAdapter.notifyDataSetChanged();
            if (this.list.size() == 0)
                refreshLoadAdapter.setEmptyView(mRefreshLoad.getEmptyView(getActivity()));
        }
        if (isRefresh) {
            mRefreshLoad.setRefreshComplete();
        } else {
            // A load that filled a whole page (number rows) may have more behind it, so load-more
            // is re-armed. A short page, such as 7 of 20, falls to the end state below.
            if (number != -1 && listSize == number)
                mRefreshLoad.setLoadMore(RLoadListener.LoadType.complete);
        }

        if (number != -1 && listSize != number)
            mRefreshLoad.setLoadMore(RLoadListener.LoadType.end);

        if (this.page == -1)
            mRefreshLoad.setLoadMore(RLoadListener.LoadType.goneend);

    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void refreshError() {
        mRefreshLoad.setRefreshComplete();

    }

    public void loadError() {
        mRefreshLoad.setLoadMore(RLoadListener.LoadType.fail);
    }


    @Override
    public void onRefresh() {
        page = 0;
        isRefresh = true;
        if (requestListener != null) requestListener.request();
    }

    @Override
    public void onLoading() {
        // with no more pages (-1) nothing more is loaded: a refresh on its way still replaces the rows
        if (page == -1) mRefreshLoad.setLoadMore(RLoadListener.LoadType.end);
        else isRefresh = false;
        if (requestListener != null) requestListener.request();
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int status) {
        super.onFailure(requestCode, jsonObject, status);
        if (requestTag == requestCode) {
            if (isRefresh) refreshError();
            else loadError();
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jsonObject) throws Exception {
        MToast.showToast(JSONUtlis.getString(jsonObject, "状态"));
        if (requestTag == requestCode) {
            if (isRefresh) refreshError();
            else loadError();
        }
    }
}
