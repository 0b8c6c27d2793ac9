/*
 * Shows the recommended study page as a list of sections. Each section is a category name with its
 * videos, followed by a bought section and a published section. The data is loaded lazily when the
 * page first becomes visible, and loaded again whenever a RefreshUIEvent tagged "StudyFragment"
 * arrives. The response fills sections that have at least one video, with no paging. The "more"
 * button of a section opens the full list that matches its type, but only for a logged-in user. A
 * timer started on each visibility change marks loading complete with an empty list if nothing has
 * arrived, so the empty view can show.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.BaseRLFragment;
import com.jaltara.yumingshi.ui.activity.study.adapter.RecommendAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.RecommendBean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐
 */
public class RecommendFragment extends BaseRLFragment<RecommendAdapter, RecommendBean> implements BaseFragment.LazyLoad, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The lazy-load hook is set before the view exists, so the first load waits for the base
        // class to report the fragment visible.
        setLazyLoad(this);
        view = inflater.inflate(R.layout.fragment_study_list, null);
        unbinder = ButterKnife.bind(this, view);
        // The fragment is registered here and unregistered in onDestroyView, so events are only
        // received while the view exists.
        EventBus.getDefault().register(this);
        // This text is shown when no section is filled.
        View emptyView = inflater.inflate(R.layout.view_empty_text, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_data)).setText("该分类暂无作品，去看看其它的~");
        refreshLoadAdapter = new RecommendAdapter(list);
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(emptyView)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .create(mContext);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        // Only events tagged "StudyFragment" trigger a reload. Other tags are ignored.
        if (event.getRefreshUI().equals("StudyFragment")) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The request takes no page, because the whole page arrives in one response.
        requestHandleArrayList.add(requestAction.p_learnbar_list_I(this));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject toJsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, toJsonObject, loadingType);
        // Only requestCode 389 is turned into sections; other codes get just the base class handling.
        if (requestCode == 389) {
            ArrayList<RecommendBean> dataList = new ArrayList<>();
            JSONArray data = JSONUtlis.getJSONArray(toJsonObject, "数据");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // Each category holds its videos as a nested "数据" field, read as a string and
                // parsed again by Gson.
                ArrayList<StudyVideoBean> studyList = new Gson().fromJson(JSONUtlis.getString(item, "数据"), new TypeToken<List<StudyVideoBean>>() {
                }.getType());
                RecommendBean recommendBean = new RecommendBean(JSONUtlis.getString(item, "类别"), studyList);
                // Empty categories are dropped.
                if (!recommendBean.getList().isEmpty()) dataList.add(recommendBean);
            }
            ArrayList<StudyVideoBean> buyList = new Gson().fromJson(JSONUtlis.getString(toJsonObject, "购买数据"), new TypeToken<List<StudyVideoBean>>() {
            }.getType());
            ArrayList<StudyVideoBean> publishList = new Gson().fromJson(JSONUtlis.getString(toJsonObject, "发布数据"), new TypeToken<List<StudyVideoBean>>() {
            }.getType());
            // The bought and published sections always come after the categories, and each is
            // added only if it is not empty. For example, three categories with one empty, an
            // empty bought list and two published videos give three sections.
            RecommendBean recommendBean1 = new RecommendBean("购买数据", buyList);
            RecommendBean recommendBean2 = new RecommendBean("发布数据", publishList);
            if (!recommendBean1.getList().isEmpty()) dataList.add(recommendBean1);
            if (!recommendBean2.getList().isEmpty()) dataList.add(recommendBean2);
            // The -1 passed as the page marks the response as a single, unpaged load.
            refreshLoadComplete(dataList, -1);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The check returns false for a logged-out user, and the click is then dropped.
        if (!check_login_tiaozhuang()) {
            return;
        }
        int viewId = view.getId();
        // The section type decides the target. "购买数据" opens PurchaseActivity, "发布数据" opens
        // ReleaseRecordActivity, and any category opens WholeCourseActivity.
        if (viewId == R.id.tv_more) {
            if (list.get(position).getType().equals("购买数据")) {
                startActivity(new Intent(mContext, PurchaseActivity.class));
            } else if (list.get(position).getType().equals("发布数据")) {
                startActivity(new Intent(mContext, ReleaseRecordActivity.class));
            } else {
                startActivity(new Intent(mContext, WholeCourseActivity.class));
            }
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the timer fires, the list is completed with no rows if it is still empty and the
        // fragment was visible. This stops the refresh state and shows the empty view. The
        // visibility flag is the value captured when this call was made.
        CommonUtlis.oneTimer(getActivity(), new CommonUtlis.OnTimerListen() {
            @Override
            public void run() {
                if (list.size() == 0 && isVisibleToUser)
                    refreshLoadComplete(new ArrayList<RecommendBean>(), page);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void lazyLoadData() {
        onRefresh();
    }
}
