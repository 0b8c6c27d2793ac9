/*
 * Ties a SwipeRefreshLayout, a RecyclerView and a BaseQuickAdapter together so that one
 * RefreshLoadListener gets pull-to-refresh and load-more callbacks, while the two never start at
 * once. The nested Builder fills a bare instance's fields, and create copies them into a new
 * instance whose constructor runs init to wire the layout manager, adapter and listeners. Starting
 * a refresh turns load-more off, and starting a load-more disables the refresh layout. Callers
 * undo these with setRefreshComplete after a refresh and setLoadMore after a page.
 */
package com.selvonix.wlwsdk.widge.refresh;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvonix.wlwsdk.R;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.TopSmoothScroller;

/**
 * 刷新加载更多辅助类
 */
public class RLoadListener<B extends BaseQuickAdapter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Outcome handed to setLoadMore; goneend differs from end only by passing true to loadMoreEnd.
     */
    public enum LoadType {
        end, complete, fail, goneend
    }

    public interface RefreshLoadListener {

        void onRefresh();//刷新监听

        void onLoading();//加载更多监听
    }

    /**
     * Default page size; the class only stores it and hands it back through getItemNum.
     */
    private int itemNum = 10;//每页加载的Item数
    private boolean isEntryRefresh = false;//是否进入时刷新
    private Drawable empty;//当前空文字下的默认图
    private String emptyText;//当前空默认数据文字
    private View emptyView;//空状态布局
    private Context context;//Context
    private SwipeRefreshLayout swipeRefreshLayout;//刷新布局
    private RecyclerView mRecyclerView;//RecyclerView
    private RefreshLoadListener mListener;//刷新加载更多监听器
    private B mAdapter;//数据适配器
    private RecyclerView.LayoutManager mLayout;//当前布局
    private LinearLayoutManager mLinearLayout;
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener;

    /**
     * Bare instance that the Builder uses only as a field holder; it runs no init.
     */
    private RLoadListener() {

    }

    /**
     * Copies the holder's fields and then calls init, so all wiring happens at construction.
     */
    private RLoadListener(RLoadListener<B> builder) {
        mLayout = builder.mLayout;
        mLinearLayout = builder.mLinearLayout;
        emptyView = builder.emptyView;
        empty = builder.empty;
        emptyText = builder.emptyText;
        itemNum = builder.itemNum;
        mListener = builder.mListener;
        swipeRefreshLayout = builder.swipeRefreshLayout;
        mRecyclerView = builder.mRecyclerView;
        mAdapter = builder.mAdapter;
        isEntryRefresh = builder.isEntryRefresh;
        this.context = builder.context;
        onItemChildClickListener = builder.onItemChildClickListener;
        init();
    }

    /**
     * 刷新初始化
     */
    private void init() {
        // With entry refresh on, swipeRefreshLayout and mListener must be set. The listener is
        // called directly, before this object is registered, so load-more is not switched off here
        // as onRefresh would do.
        if (isEntryRefresh) {
            swipeRefreshLayout.setRefreshing(true);
            mListener.onRefresh();
        }
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setOnRefreshListener(this);
        // Without a context, from the no-argument create, the RecyclerView keeps whatever layout
        // manager and adapter it already has. Otherwise mLayout wins over mLinearLayout, with an
        // MLinearLayoutManager as the fallback.
        if (context != null) {
            if (mLayout != null)
                mRecyclerView.setLayoutManager(mLayout);
            else if (mLinearLayout != null)
                mRecyclerView.setLayoutManager(mLinearLayout);
            else
                mRecyclerView.setLayoutManager(new MLinearLayoutManager(context));
            mRecyclerView.setAdapter(mAdapter);
        }
        if (onItemChildClickListener != null) {
            mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        }
        // This runs on every path, so an adapter is required even when no context was given.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onRefresh() {
        // Nothing happens without a swipe layout. With an adapter, a refresh is ignored while a
        // page is loading, and starting one disables load-more until setRefreshComplete re-enables
        // it.
        if (mListener == null)
            return;
        if (swipeRefreshLayout != null)
            if (mAdapter == null) {
                mListener.onRefresh();
            } else if (!mAdapter.isLoading()) {
                mListener.onRefresh();
                mAdapter.setEnableLoadMore(false);
            }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is ignored while a refresh runs. Starting it disables the swipe layout, so no
        // pull-to-refresh can begin until setLoadMore re-enables it.
        if (mListener == null)
            return;
        if (swipeRefreshLayout == null) {
            mListener.onLoading();
        } else if (!swipeRefreshLayout.isRefreshing()) {
            mListener.onLoading();
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // This goes through onRefresh. The loading guard is checked before the spinner is
        // shown.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()
                && (mAdapter == null || !mAdapter.isLoading())) {
            // Setting the spinner in code does not notify the OnRefreshListener, so onRefresh is
            // called by hand.
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * 完成刷新
     */
    public void setRefreshComplete() {
        // The spinner is stopped and load-more re-enabled only when a swipe layout exists.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            setLoadMoreTrue();
        }
    }

    /**
     * 设置完成加载状态
     */
    public void setLoadMore(LoadType loadType) {
        if (mAdapter != null) {
            switch (loadType) {
                case end:
                    mAdapter.loadMoreEnd();
                    break;
                case complete:
                    mAdapter.loadMoreComplete();
                    break;
                case fail:
                    mAdapter.loadMoreFail();
                    break;
                case goneend:
                    mAdapter.loadMoreEnd(true);
                    break;
            }
        }
        // This runs whatever the outcome, even with a null adapter, undoing the disable done in
        // onLoadMoreRequested.
        setRefreshLayoutTrue();
    }

    /**
     * 启用刷新布局
     */
    public void setRefreshLayoutTrue() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setEnabled(true);
    }

    /**
     * 开启加载更多状态
     */
    public void setLoadMoreTrue() {
        if (mAdapter != null)
            mAdapter.setEnableLoadMore(true);
    }


    /**
     * 每页加载条目数
     */
    public int getItemNum() {
        return itemNum;
    }

    /**
     * 获取空布局
     */
    public View getEmptyView(Activity activity) {
        // A view given to the builder is returned as is. Otherwise a fresh layout is inflated on
        // each call. Text and image are applied only when emptyText is non-empty, and then a null
        // drawable hides the image. Without text, a drawable that was set is ignored.
        if (emptyView == null) {
            View view = activity.getLayoutInflater().inflate(R.layout.fragment_empty_view, null);
            if (!TextUtils.isEmpty(emptyText)) {
                ((TextView) view.findViewById(R.id.tv_empty)).setText(emptyText);
                if (empty != null) {
                    view.findViewById(R.id.iv_empty).setBackground(empty);
                } else {
                    view.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                }
            }
            return view;
        }
        return emptyView;
    }

    /**
     * 设置横向滚动 平滑滚动到当前位置
     */
    private void setTopScrollerHorizontal() {
        TopSmoothScroller smoothScroller = new TopSmoothScroller(context);
        // This needs mLinearLayout set and at least one child laid out.
        int topFirst = mLinearLayout.findFirstVisibleItemPosition();
        int topWidth = mRecyclerView.getChildAt(0).getWidth();
        float topX = mRecyclerView.getChildAt(0).getX();
        //这里判断第一个Item滑动到屏幕外宽度一半以下调整当前位置为下一个
        if (topWidth - Math.abs(topX) < topWidth / 2 && topX != 0) {
            topFirst++;
            // No scroll happens when the next position would be past the last item.
            if (mAdapter.getData().size() == topFirst) {
                return;
            }
        }
        smoothScroller.setTargetPosition(topFirst);
        mLinearLayout.startSmoothScroll(smoothScroller);
    }

    /**
     * Writes the holder's private fields directly, and each setter returns the builder for
     * chaining. Every create call builds a new instance from the same holder, and each one runs
     * init again.
     */
    public static class Builder<B> {
        private RLoadListener mListener;

        public Builder() {
            mListener = new RLoadListener<>();
        }

        /**
         * 设置布局管理器
         */
        public Builder<B> setLayoutManager(RecyclerView.LayoutManager layout) {
            // When both layout managers are set, init uses this one.
            mListener.mLayout = layout;
            return this;
        }

        public Builder<B> setLinearLayoutManager(LinearLayoutManager layout) {
            mListener.mLinearLayout = layout;
            return this;
        }

        /**
         * 设置空布局
         */
        public Builder<B> setEmptyView(View view, Drawable empty, String emptyText) {
            // A non-null view here makes getEmptyView return it, so the drawable and text matter
            // only when view is null.
            mListener.emptyView = view;
            mListener.empty = empty;
            mListener.emptyText = emptyText;
            return this;
        }

        /**
         * 设置空布局
         */
        public Builder<B> setEmptyView(View view) {
            mListener.emptyView = view;
            return this;
        }

        /**
         * 设置默认空Item布局
         */
        public Builder<B> setEmptyView(Drawable empty, String emptyText) {
            mListener.empty = empty;
            mListener.emptyText = emptyText;
            return this;
        }

        /**
         * 设置默认时空数据的文字
         */
        public Builder<B> setEmptyViewText(String emptyText) {
            mListener.emptyText = emptyText;
            return this;
        }

        /**
         * 设置每页数据加载项
         */
        public Builder<B> setItemNum(int itemNum) {
            mListener.itemNum = itemNum;
            return this;
        }

        /**
         * 设置刷新加载更多监听
         */
        public Builder<B> setRefreshLoadListener(@NonNull RefreshLoadListener listener) {
            mListener.mListener = listener;
            return this;
        }

        /**
         * 设置刷新布局
         */
        public Builder<B> setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
            mListener.swipeRefreshLayout = swipeRefreshLayout;
            return this;
        }

        /**
         * 设置RecyclerView
         */
        public Builder<B> setRecyclerView(@NonNull RecyclerView mRecyclerView) {
            mListener.mRecyclerView = mRecyclerView;
            return this;
        }

        /**
         * 设置RecyclerAdapter
         */
        public Builder<B> setAdapter(@NonNull BaseQuickAdapter mAdapter) {
            mListener.mAdapter = mAdapter;
            return this;
        }

        /**
         * 是否进入时刷新
         */
        public Builder<B> setEntryRefresh(boolean isEntryRefresh) {
            mListener.isEntryRefresh = isEntryRefresh;
            return this;
        }

        /**
         * 设置子项点击事件
         */
        public Builder<B> setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener) {
            mListener.onItemChildClickListener = onItemChildClickListener;
            return this;
        }

        /**
         * 创建实例
         */
        public <A extends BaseQuickAdapter> RLoadListener<A> create(Context context) {
            // With a context, init also installs the layout manager and adapter on the
            // RecyclerView.
            mListener.context = context;
            return new RLoadListener<>(mListener);
        }

        /**
         * 创建实例
         */
        public <A extends BaseQuickAdapter> RLoadListener<A> create() {
            // Leaves context null, so init skips the layout manager and adapter setup.
            return new RLoadListener<>(mListener);
        }
    }
}
