/*
 * Shows a two-column grid of culture items for one category and pages through them with
 * pull-to-refresh and load-more. The typeId, type and cultureId fragment arguments drive both the
 * list request and what a tap on an item does. Each page request sends the ids already shown, and
 * the server reply sets the next page number and whether more items can be loaded. EventBus events
 * can trigger a full reload or replace one item in place. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroyView, so those two calls must stay paired.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.jaltara.yumingshi.ui.activity.socialcontact.adapter.CultureListAdapter;
import com.jaltara.yumingshi.ui.activity.socialcontact.bean.CultureBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CultureVideoListFragment
        extends BaseRLFragment<CultureListAdapter, CultureBean>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseFragment.LazyLoad {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private View emptyView;
    /**
     * Set from each list response: true while the last page was full, so onLoading knows whether
     * to request another page.
     */
    private boolean isLoad;
    private String typeId;
    private String type;
    /**
     * Id of the item currently playing in the host screen; empty when the list is shown on its
     * own, which switches the tap handling between opening a detail screen and swapping the
     * playing item.
     */
    private String cultureId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLazyLoad(this);
        view = inflater.inflate(R.layout.fragment_culture_video_list, null);
        unbinder = ButterKnife.bind(this, view);
        emptyView = inflater.inflate(R.layout.view_empty_text, null);
        TextView noData = emptyView.findViewById(R.id.tv_no_data);
        noData.setText("该分类暂无作品，去看看其它的~");
        // getArguments() must be non-null here, so the fragment has to be created with a bundle
        // holding these three keys.
        typeId = getArguments().getString("typeId");
        type = getArguments().getString("type");
        cultureId = getArguments().getString("cultureId");
        //初始化adapter
        refreshLoadAdapter = new CultureListAdapter(list);
        mRefreshLoad = new RLoadListener.Builder<CultureBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(emptyView)
                .setRefreshLoadListener(this)
                .setLayoutManager(new GridLayoutManager(getActivity(), 2))
                .setOnItemChildClickListener(this)
                .create(mContext);//初始化封装类
        // The adapter receives the same cultureId, and onItemChildClick later updates it so both
        // stay in step.
        refreshLoadAdapter.setCultureId(cultureId);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting page to 0 makes loadData clear the list and send an empty id string, starting
        // over from the first page.
        page = 0;
        loadData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // When the last reply was short, no request is made; a timer hands an empty page to
        // refreshLoadComplete so the loading footer still finishes.
        if (isLoad) {
            loadData();
        } else {
            //当前数据已全部加载完
            CommonUtlis.oneTimer(getActivity(), new CommonUtlis.OnTimerListen() {
                @Override
                public void run() {
                    refreshLoadComplete(new ArrayList<CultureBean>(), page);
                }
            });
        }
    }

    private void loadData() {
        String contentIds = "";
        if (page == 0) {
            list.clear();
        }
        // Joins the ids of every item already loaded, for example items 3 and 7 give "3,7", so the
        // server can leave them out of the next page.
        for (int i = 0; i < list.size(); i++) {
            if (!contentIds.equals("")) contentIds += ",";
            contentIds += list.get(i).getId();
        }
        // The data-type argument is empty for a stand-alone list and otherwise the same label
        // onItemChildClick compares getDataType against.
        requestHandleArrayList.add(requestAction.Trad_video_list(CultureVideoListFragment.this, type, TextUtils.isEmpty(cultureId)?"":"视频", typeId, page, page == 0 ? "" : contentIds));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        // Only events carrying this class's simple name as their refresh key reload the list;
        // other values are ignored.
        if (event.getRefreshUI().equals("CultureVideoListFragment")) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCultureBeanEvent(CultureBean bean) {
        // Replaces every item whose id matches the posted bean and redraws only that row, so
        // counters edited elsewhere show without a reload.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(bean.getId())) {
                list.remove(i);
                list.add(i, bean);
                refreshLoadAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        // video list response
        if (requestCode == 451) {
            // The server decides the next page number; the local counter is overwritten instead of
            // incremented.
            page = JSONUtlis.getInt(response, "页数");
            JSONArray array = JSONUtlis.getJSONArray(response, "data");
            // A page with at least the per-page item count is treated as full; for example 10
            // items when 10 are expected leaves load-more enabled, 9 disables it.
            isLoad = array.length() >= mRefreshLoad.getItemNum();
            ArrayList<CultureBean> datas = new ArrayList<CultureBean>();
            for (int i = 0; i < array.length(); i++) {
                datas.add(new Gson().fromJson(array.getJSONObject(i).toString(), CultureBean.class));
            }
            refreshLoadComplete(datas, page);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_content:
                if (TextUtils.isEmpty(cultureId)) {
                    // Items whose data type is the video label open CultureInfoActivity; every
                    // other type opens the picture detail screen, which also gets typeId.
                    if (list.get(position).getDataType().equals("视频")) {
                        startActivity(new Intent(mContext, CultureInfoActivity.class)
                                .putExtra("CultureBean", list.get(position))
                                .putExtra("type", type));
                    } else {
                        startActivity(new Intent(mContext, CultureInfoPicActivity.class)
                                .putExtra("CultureBean", list.get(position))
                                .putExtra("type", type)
                                .putExtra("typeId", typeId));
                    }
                } else {
                    // Tapping the item that is already playing only shows a toast.
                    if (list.get(position).getId().equals(cultureId)) {
                        MToast.showToast("当前正在播放");
                    } else {
                        cultureId = list.get(position).getId();
                        // Raises the shown read count by one before handing the item on, for
                        // example "12" becomes "13".
                        list.get(position).setRead((ParseUtils.parseInt(list.get(position).getRead()) + 1) + "");
                        ((CultureInfoActivity) getActivity()).jumpRefresh(list.get(position));
                        refreshLoadAdapter.setCultureId(list.get(position).getId());
                        refreshLoadAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs after a timer: if the fragment has become visible with nothing loaded, an empty
        // page is passed to refreshLoadComplete.
        CommonUtlis.oneTimer(getActivity(), new CommonUtlis.OnTimerListen() {
            @Override
            public void run() {
                if (list.size() == 0 && isVisibleToUser)
                    refreshLoadComplete(new ArrayList<CultureBean>(), page);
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
        // Lazy loading starts with a full refresh from page 0.
        onRefresh();
    }
}
