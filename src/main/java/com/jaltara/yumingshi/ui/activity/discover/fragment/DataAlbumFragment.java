/*
 * Shows a two-column staggered grid of photo albums for the current user or another user, fetched
 * from the server page by page. newInstance stores type and onlyId as arguments, and onCreateView
 * reads them back, derives isMy, configures the empty view and then builds the adapter and the
 * RLoadListener that calls onRefresh and onLoading. Both paths end in requestData. A reply with
 * code 514 updates page, passes the album count to the host NewFriendInfoActivity when there is
 * one, and hands the parsed list to refreshLoadComplete. Tapping an item child opens AlbumActivity
 * for that album.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DataAlbumBean;
import com.jaltara.yumingshi.ui.BaseRLFragment;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.discover.AlbumActivity;
import com.jaltara.yumingshi.ui.activity.discover.CreateAlbumActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.DataAlbumAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataAlbumFragment extends BaseRLFragment<DataAlbumAdapter, DataAlbumBean> implements BaseQuickAdapter.OnItemChildClickListener {

    Unbinder unbinder;
    @BindView(R.id.fragment_data_album_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_data_album_refresh)
    SwipeRefreshLayout mRefresh;
    private View emptyView;
    /**
     * Both are read from the arguments with an empty-string default, so neither is null once
     * onCreateView has run; onlyId is filled in initData, after type.
     */
    public String type,onlyId;
    /**
     * Holds one of two literal strings, chosen in initData from type, and is sent unchanged with
     * every album request.
     */
    private String isMy;
    /**
     * Stays null when the host activity is not a NewFriendInfoActivity, because the cast's
     * exception is caught and ignored in onCreateView.
     */
    private NewFriendInfoActivity infoActivity;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so albums changed in activities started
        // from here, such as CreateAlbumActivity, show up when the user returns.
        onRefresh();
    }

    /**
     * The arguments bundle is the only way type and onlyId reach the fragment, and onCreateView
     * reads it without a null check, so instances must come from here.
     */
    public static DataAlbumFragment newInstance(String type, String onlyId) {
        DataAlbumFragment dataAlbumFragment = new DataAlbumFragment();
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("onlyId", onlyId);
        dataAlbumFragment.setArguments(data);
        return dataAlbumFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_data_album, null);
        unbinder = ButterKnife.bind(this, view);
        // This view is inflated on its own and handed to RLoadListener as the list's empty state;
        // initData configures its button.
        emptyView = inflater.inflate(R.layout.empty_data_album, null);
        // type must be set before initData, which logs it and branches on it; the "" default keeps
        // it non-null for both.
        type = getArguments().getString("type","");
        try {
            infoActivity = (NewFriendInfoActivity) getActivity();
        }catch (Exception e){}
        initData();
        initAdapter();
        return view;
    }

    private void initData() {
        Log.e("TYPE",type);
        // Only the exact value "my" shows the create-album button and sends the first flag; any
        // other type, including an empty one, hides the button and sends the second.
        if ("my".equals(type)) {
            isMy = "是";
            emptyView.findViewById(R.id.fragment_data_album_btn).setVisibility(View.VISIBLE);
        } else {
            isMy = "否";
            emptyView.findViewById(R.id.fragment_data_album_btn).setVisibility(View.GONE);
        }
        onlyId = getArguments().getString("onlyId","");

        emptyView.findViewById(R.id.fragment_data_album_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CreateAlbumActivity.class);
                intent.putExtra("type","create");
                startActivity(intent);
            }
        });
    }

    /**
     * The handle is added to requestHandleArrayList; page is 0 after onRefresh, or whatever value
     * the last reply set.
     */
    private void requestData() {
        requestHandleArrayList.add(requestAction.shop_myPhoto_album(this, isMy, onlyId, page));
    }

    private void initAdapter() {
        refreshLoadAdapter = new DataAlbumAdapter(R.layout.item_data_album, list);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Gap strategy 0 turns off automatic gap handling, which is why the scroll listener below
        // re-assigns spans itself.
        layoutManager.setGapStrategy(0);
        // The layout manager is passed to the builder rather than set on the RecyclerView here,
        // and this fragment is registered for both refresh/load callbacks and item-child clicks.
        mRefreshLoad = new RLoadListener.Builder<DataAlbumAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(emptyView)
                .setOnItemChildClickListener(this)
                .setLayoutManager(layoutManager)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clearing cached span assignments on each scroll-state change lets items re-lay
                // out across the two columns and close gaps after data changes.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting page before the request makes every refresh ask for the first page; onLoading
        // keeps the page value from the previous reply.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestData();
    }

    @Override
    public void requestSuccess(int which, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(which, object, loadingType);
        switch (which) {
            case 514:
                // The server's page value replaces the local counter, so if a reply says 2, the
                // next onLoading sends 2; refreshLoadComplete receives the same value.
                page = JSONUtlis.getInt(object, "页数");
                if(infoActivity!=null){
                    // The album count is passed on as a string, together with the index 1, to
                    // refreshNum.
                    infoActivity.refreshNum(1,JSONUtlis.getString(object, "相册数"));
                }
                // The "list" field is parsed from a JSON string, and the anonymous TypeToken keeps
                // the List<DataAlbumBean> element type for Gson.
                refreshLoadComplete(new Gson().fromJson(JSONUtlis.getString(object, "list"), new TypeToken<List<DataAlbumBean>>() {
                }.getType()), page);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mRecyclerView and mRefresh, so nothing may touch them after this point.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, AlbumActivity.class);
        // position indexes the base fragment's list, the same list that was given to the adapter;
        // type is forwarded so AlbumActivity gets the same owner mode.
        intent.putExtra("albumId", list.get(position).getId());
        intent.putExtra("type",type);
        startActivity(intent);
    }
}
