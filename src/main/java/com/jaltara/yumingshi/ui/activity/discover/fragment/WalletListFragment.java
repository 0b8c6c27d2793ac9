/*
 * Shows a paged list of wallet records for the type and account search passed in its arguments,
 * and reloads from the first page each time it resumes. Each list reply (code 338) is parsed into
 * WalletListBean. It passes its money, coin and explanation values to the host MyWalletActivity
 * and stores "比例" for getBili. It then clears or extends the shared list depending on isRefresh.
 * Load-more raises page before requesting and onFailure lowers it again, so a failed page is
 * requested again next time.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.os.Bundle;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.WalletListBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.discover.adapter.WalletListAdapter;
import com.jaltara.yumingshi.ui.activity.discover.wallet.MyWalletActivity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletListFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment
        .RequestErrorCallback {

    private boolean isRefresh = true;
    private int page = 0;
    @BindView(R.id.fragment_wallet_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_wallet_list_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_wallet_list_no_data)
    TextView mNoData;
    private WalletListAdapter adapter;
    private RLoadListener<WalletListAdapter> rLoadListener;

    Unbinder unbinder;
    private String type;
    private MyWalletActivity activity;
    private WalletListBean bean;
    private List<WalletListBean.ListBean> list = new ArrayList<>();

    /**
     * Returns "比例" from the latest list reply, or 1 before any reply arrives.
     */
    public int getBili() {
        return bili;
    }

    public int bili = 1;

    //搜索账号
    private String account;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_wallet_list, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Arguments are read without a null check, so the fragment needs a bundle such as the one
        // newInstance sets; missing keys fall back to an empty string.
        type = getArguments().getString("type", "");
        //搜索账号
        account = getArguments().getString("account", "");
        // The cast throws if the host activity is not MyWalletActivity.
        activity = (MyWalletActivity) getActivity();
        initAdapter();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume; on first display this follows the autoRefresh in initAdapter.
        rLoadListener.autoRefresh();
    }

    private void initAdapter() {
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));

        adapter = new WalletListAdapter(R.layout.item_wallet_list,list);
        mRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        rLoadListener = new RLoadListener.Builder<WalletListAdapter>().setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView).setAdapter(adapter).setRefreshLoadListener(this).create();
        rLoadListener.autoRefresh();
    }

    private void requestData() {
        //搜索账号
        requestHandleArrayList.add(requestAction.shop_bounty_list(WalletListFragment.this, type, account, page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);
        switch (requestCode) {
            case 338://我的钱包列表
                //当前比例
                bili = JSONUtlis.getInt(object, "比例");
                bean = new Gson().fromJson(object.toString(), new TypeToken<WalletListBean>() {
                }.getType());
                // The host is updated on every reply, load-more pages included.
                activity.refreshView(bean.getMoney1(), bean.getMoney2(),bean.getBountyCoin(), bean.getExchangeExplain());
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                    list.clear();
                }
                // Ten rows make a full page: a reply of 10 keeps load-more open, and a reply of 4
                // ends it.
                if (bean.getList().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                list.addAll(bean.getList());
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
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
        isRefresh = true;
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        // Example: page 2 becomes 3 and page 3 is requested; if that fails, onFailure sets it back
        // to 2.
        page++;
        requestData();
    }

    @Override
    public void onFailure(int requestCode, JSONObject object, int loadingType) {
        super.onFailure(requestCode, object, loadingType);
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            page--;
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject object) throws Exception {
        // Ends the loading state as onFailure does, but leaves page unchanged.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    /**
     * Puts the type and search text into the arguments under "type" and "account", which
     * onCreateView reads back.
     */
    public static WalletListFragment newInstance(String s, String searchText) {
        WalletListFragment fragment = new WalletListFragment();
        Bundle args = new Bundle();
        args.putString("type", s);
        //搜索账号
        args.putString("account", searchText);
        fragment.setArguments(args);
        return fragment;
    }

}
