/*
 * Shows a two-column staggered grid of the course videos collected by the user given by onlyId,
 * keeping its own paging state instead of relying on a base list fragment. Refresh, resume,
 * visibility changes and load-more set isRefresh and page and then call requestData. A reply with
 * code 501 either replaces or extends allList, which the adapter shares, and toggles the no-data
 * panel. The failure and error callbacks close whichever indicator isRefresh marks as active. Item
 * taps store a study type in shared preferences and open StudyInfoActivity with a StudyVideoBean.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DataCourseBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.DataCourseAdapter;
import com.jaltara.yumingshi.ui.activity.study.StudyInfoActivity;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.ui.fragment.HomeFragment;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataCollectionFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {

    Unbinder unbinder;
    @BindView(R.id.fragment_data_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_data_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_data_subclass_no_data)
    LinearLayout mNoData;
    @BindView(R.id.fragment_data_subclass_btn)
    Button mBtn;
    @BindView(R.id.fragment_data_subclass_no_data_text)
    TextView mNoDataText;
    private RLoadListener<DataCourseAdapter> rLoadListener;
    private DataCourseAdapter adapter;
    /**
     * True while the pending request is a refresh and false for a load-more; requestSuccess,
     * onFailure and requestErrorcallback all read it to decide which indicator to finish and
     * whether to clear allList.
     */
    private boolean isRefresh = true;
    /**
     * Is 0 for a refresh, otherwise the page value the server sent in its last reply.
     */
    private int page = 0;
    /**
     * This same instance is given to the adapter and is only cleared and appended to, never
     * replaced, so notifyDataSetChanged sees every change.
     */
    private List<DataCourseBean> allList = new ArrayList<>();
    private String type,onlyId;
    private StaggeredGridLayoutManager layoutManager;
    private NewFriendInfoActivity infoActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_subclass, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        try {
            infoActivity = (NewFriendInfoActivity) getActivity();
        }catch (Exception e){}
        type = getArguments().getString("type","");
        onlyId = getArguments().getString("onlyId","");
        // Only the exact value "my" shows the button; any other type hides it, while the no-data
        // text below is set in both cases.
        if(type.equals("my")){
            mBtn.setText("去收藏");
            mBtn.setVisibility(View.VISIBLE);
        }else{
            mBtn.setVisibility(View.GONE);
        }
        mNoDataText.setText(getString(R.string.no_collection));
        initAdapter();
        setRequestErrorCallback(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(rLoadListener!=null){
            rLoadListener.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(infoActivity!=null){
            if(adapter!=null){
                if(isVisibleToUser){
                    if(infoActivity.isCollectRefresh){
                        infoActivity.isCollectRefresh = false;
                        this.isRefresh = true;
                        this.page = 0;
                        requestData();
                    }
                }
            }
        }
    }

    private void initAdapter() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Gap strategy 0 disables automatic gap handling, so the listener below re-assigns spans
        // on each scroll-state change.
        layoutManager.setGapStrategy(0);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        adapter = new DataCourseAdapter(R.layout.item_data_course, allList,false,false);
        mRecyclerView.setAdapter(adapter);
        // The spinner settles 300 px down, and a pull of 150 px triggers a refresh.
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        // setItemNum gets 10, the same page size that requestSuccess compares against to decide
        // whether load-more continues.
        rLoadListener = new RLoadListener.Builder<DataCourseAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setItemNum(10)
                .setRefreshLoadListener(this)
                .create();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes allList directly, which holds because the adapter was built on
                // that same list.
                DataCourseBean bean = allList.get(position);
                StudyVideoBean studyVideoBean = new StudyVideoBean(bean.getReleaseId(),bean.getVideoUrl(),bean.getThumbnail(),bean.getVideoType(),bean.getVideoTitle(),bean.getNickname(),bean.getAccount());
                // A source equal to "演说家" stores "speech" and any other source, including null,
                // stores "study", written under SP_STUDY_TYPE before StudyInfoActivity starts.
                editor.putString("SP_STUDY_TYPE", "演说家".equals(bean.getFrom()) ? "speech" : "study");
                editor.commit();
                Intent intent = new Intent(mContext, StudyInfoActivity.class);
                intent.putExtra("StudyVideoBean", studyVideoBean);
                startActivity(intent);
            }
        });
    }

    private void requestData() {
        // The request carries onlyId and the current page, and its handle is added to
        // requestHandleArrayList.
        requestHandleArrayList.add(requestAction.p_learnbar_collectList(this, onlyId, page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        switch (requestCode) {
            case 501:
                // The server's page value is kept for the next onLoading, so the next load-more
                // asks for whatever page this reply names.
                page = JSONUtlis.getInt(json, "当前页数");
                List<DataCourseBean> list = new Gson().fromJson(JSONUtlis.getString(json, "数据"), new TypeToken<List<DataCourseBean>>() {
                }.getType());
                if (isRefresh)
                    rLoadListener.setRefreshComplete();
                else {
                    // A load-more reply of exactly 10 items counts as a full page and keeps
                    // load-more open; fewer, for example 7, ends it. A refresh only stops the
                    // spinner.
                    if(list.size()==10) {
                        adapter.loadMoreComplete();
                    }else{
                        adapter.loadMoreEnd();
                    }
                }
                // allList is cleared after the new page is parsed, so on a refresh the old items
                // stay until the reply arrives.
                if (isRefresh)
                    allList.clear();
                if(list.size()>0)
                    allList.addAll(list);
                // The no-data panel is shown only when allList is still empty after merging, so an
                // empty load-more page keeps earlier items visible.
                if(allList.size()>0)
                    mNoData.setVisibility(View.GONE);
                else
                    mNoData.setVisibility(View.VISIBLE);
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 0 and marks the reply as one that replaces allList.
        this.isRefresh = true;
        this.page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        // page is left as the last reply set it, and the reply will be appended to allList.
        this.isRefresh = false;
        requestData();
    }


    @Override
    public void onFailure(int which, JSONObject object, int loadingType) {
        // A failed refresh only stops the spinner; a failed load-more closes the footer with
        // loadMoreComplete rather than loadMoreEnd, so loading can be tried again.
        super.onFailure(which, object, loadingType);
        if (isRefresh)
            rLoadListener.setRefreshComplete();
        else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int which, JSONObject object) throws Exception {
        if (isRefresh)
            rLoadListener.setRefreshComplete();
        else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    /**
     * onCreateView reads both values from this bundle without a null check, so instances must be
     * created here.
     */
    public static DataCollectionFragment newInstance(String type,String onlyId) {
        DataCollectionFragment dataPfDetailsFragment = new DataCollectionFragment();
        Bundle data = new Bundle();
        data.putString("type",type);
        data.putString("onlyId",onlyId);
        dataPfDetailsFragment.setArguments(data);
        return dataPfDetailsFragment;
    }


    @OnClick(R.id.fragment_data_subclass_btn)
    public void onViewClicked() {
        // Asks HomeFragment to select item 0, then closes the current activity so that screen is
        // shown.
        HomeFragment.setCurrentItem(0);
        getActivity().finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 0 only when the fragment becomes visible.
        if (!hidden){
            // Unlike setUserVisibleHint, this reload does not depend on the host's
            // isCollectRefresh flag.
            isRefresh = true;
            page = 0;
            requestData();
        }
    }
}
