/*
 * A base activity for paged list screens with refresh and load-more. onRefresh and onLoading set
 * isRefresh and ask the RequestListener to fetch a page. The subclass passes the parsed items to
 * refreshLoadComplete, which replaces or appends list, notifies the adapter and sets the load-more
 * footer from page and the page size. Network failures and error statuses for the screen's own
 * requestTag both go back through refreshError or loadError.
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

public abstract class BaseRLActivity<A extends BaseQuickAdapter, B extends BaseRLBean>
        extends BaseActivity implements RLoadListener.RefreshLoadListener, BaseActivity.RequestErrorCallback {
    public RLoadListener<A> mRefreshLoad;
    /**
     * Only failures carrying this tag reset the refresh or load-more state.
     */
    public int requestTag;
    public A refreshLoadAdapter;
    public List<B> list = new ArrayList<>();

    public int page;
    public boolean isRefresh = true;

    public BaseRLActivity() {
        // Registering itself in the constructor routes error statuses to requestErrorcallback
        // below.
        this.setRequestErrorCallback(this);
    }

    private RequestListener requestListener;

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public interface RequestListener {
        void request();
    }

    /**
     * 当网络加载成功时调用
     *
     * @param result json数组数据转化成的List<T>
     * @param page   "state":"成功","page":"1"  当上拉加载和下拉刷新的时候用
     *               "state":"成功","page":"-1"  使用下拉刷新，但是没有数据时（代表无数据统一提示）
     */
    public void refreshLoadComplete(List<B> result, int page) {
        // A refresh replaces the data, while load-more appends to it.
        if (isRefresh) {
            list.clear();
        }
        list.addAll(result);
        this.page = page;
        int listSize = result.size();
        int maxNum = mRefreshLoad.getItemNum();
        // For example, 20 items held plus 10 new gives 30, so positionStart is 20 and
        // notifyItemRangeInserted(20, 10) is used for a later page.
        int positionStart = list.size() - listSize;
        // Page 1 or -1 rebinds the whole list, and an empty list shows the empty view.
        if (page == 1 || page == -1) {
            refreshLoadAdapter.notifyDataSetChanged();
            if(list.size() == 0){
                refreshLoadAdapter.setEmptyView( mRefreshLoad.getEmptyView(this));
            }
        } else if (page == -1) {
            refreshLoadAdapter.notifyDataSetChanged();
        } else {
            refreshLoadAdapter.notifyItemRangeInserted(positionStart, listSize);
        }

        if (isRefresh) {
            mRefreshLoad.setRefreshComplete();
        } else {
            // During load-more, a full page (say 10 of 10) marks loading complete so that more can
            // be requested; a maxNum of -1 turns off these page-size checks.
            if (maxNum != -1 && listSize == maxNum) {
                mRefreshLoad.setLoadMore(RLoadListener.LoadType.complete);
            }
        }

        // A short page, for example 7 when maxNum is 10, means no more data, so the footer is set
        // to end.
        if (maxNum != -1 && listSize != maxNum) {
            mRefreshLoad.setLoadMore(RLoadListener.LoadType.end);
        }
        // Page -1 overrides the earlier footer state with goneend.
        if (this.page == -1) {
            mRefreshLoad.setLoadMore(RLoadListener.LoadType.goneend);
        }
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
        isRefresh = true;
        // A refresh starts again from page 0 before the request is made.
        this.page = 0;
        if (requestListener != null){
            requestListener.request();
        }
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        if (requestListener != null){
            requestListener.request();
        }
        // Once page -1 has been reached, a further load-more just shows the end footer.
        if (page == -1) {
            mRefreshLoad.setLoadMore(RLoadListener.LoadType.end);
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject result, int loadingType) {
        super.onFailure(requestTag, result, loadingType);
        if (this.requestTag == requestTag) {
            if (isRefresh) {
                refreshError();
            } else {
                loadError();
            }
        }

    }

    @Override
    public void requestErrorcallback(int requestTag, JSONObject errorResponse) throws Exception {
        // The status is shown as a toast, and the spinner or footer is reset only for this
        // screen's own request.
        MToast.showToast(JSONUtlis.getString(errorResponse, "状态"));
        if (this.requestTag == requestTag) {
            if (isRefresh) {
                refreshError();
            } else {
                loadError();
            }
        }
    }
}
