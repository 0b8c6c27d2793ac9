/*
 * Shows a two-column grid of study videos filtered by the "type" and "studyType" arguments, with
 * the first load started through lazyLoadData. Refresh resets page to 0 and requests; load-more
 * requests again only when the previous page came back at least as full as the helper's item
 * count, and otherwise completes with an empty batch on a timer. A RefreshUIEvent carrying
 * "StudyListFragment" also forces a refresh. Tapping a card opens StudyInfoActivity with the
 * tapped bean when check_login_tiaozhuang passes.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.BaseRLFragment;
import com.jaltara.yumingshi.ui.activity.study.adapter.StudyVideoAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyListFragment extends BaseRLFragment<StudyVideoAdapter, StudyVideoBean> implements BaseQuickAdapter.OnItemChildClickListener, BaseFragment.LazyLoad {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private View emptyView;
    private String type, studyType;
    /**
     * True when the last response was a full page; onLoading checks it before sending another
     * request.
     */
    private boolean isLoad;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers this fragment so that the base class can call lazyLoadData, which starts the
        // first refresh.
        setLazyLoad(this);
        view = inflater.inflate(R.layout.fragment_study_list, null);
        unbinder = ButterKnife.bind(this, view);
        emptyView = inflater.inflate(R.layout.view_empty_text, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_data)).setText("该分类暂无作品，去看看其它的~");

        type = getArguments().getString("type");
        studyType = getArguments().getString("studyType");

        refreshLoadAdapter = new StudyVideoAdapter(list);

        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(emptyView)
                .setRefreshLoadListener(this)
                .setLayoutManager(new GridLayoutManager(getActivity(), 2))
                .setOnItemChildClickListener(this)
                .create(mContext);
        // Unregistered in onDestroyView, so refresh events stop arriving once the view is gone.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent refreshUIEvent) {
        // Only events carrying exactly "StudyListFragment" trigger a refresh; other names are
        // ignored.
        if (refreshUIEvent.getRefreshUI().equals("StudyListFragment"))
            onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 0;
        loadData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        if (isLoad)
            loadData();
        else {
            // With no further pages, an empty batch is handed to refreshLoadComplete through
            // CommonUtlis.oneTimer instead of sending a request.
            CommonUtlis.oneTimer(getActivity(), new CommonUtlis.OnTimerListen() {
                @Override
                public void run() {
                    refreshLoadComplete(new ArrayList<StudyVideoBean>(), page);
                }
            });
        }
    }

    private void loadData() {
        requestHandleArrayList.add(requestAction.p_learnbar_list(this, type, "", page, studyType));
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 388:
                page = JSONUtlis.getInt(response, "当前页数");
                JSONArray jsonArray = JSONUtlis.getJSONArray(response, "数据");
                // With getItemNum() at 10, a response of 10 items sets isLoad to true, while 7
                // items sets it to false, so the next onLoading sends no request.
                isLoad = jsonArray.length() >= mRefreshLoad.getItemNum();
                ArrayList<StudyVideoBean> studyVideoBeans = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    StudyVideoBean studyVideoBean = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), StudyVideoBean.class);
                    studyVideoBeans.add(studyVideoBean);
                }
                refreshLoadComplete(studyVideoBeans, page);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.cl_study_video) {
            // Opens the detail screen only when check_login_tiaozhuang returns true.
            if (check_login_tiaozhuang()) {
                Intent intent = new Intent(mContext, StudyInfoActivity.class);
                intent.putExtra("StudyVideoBean", list.get(position));
                startActivity(intent);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        CommonUtlis.oneTimer(getActivity(), new CommonUtlis.OnTimerListen() {
            @Override
            public void run() {
                if (StudyListFragment.this.list.size() == 0 && isVisibleToUser) {
                    refreshLoadComplete(new ArrayList<StudyVideoBean>(), page);
                }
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
        // Lazy loading reuses onRefresh, so the first load also starts from page 0.
        onRefresh();
    }
}
