/*
 * Builds the mall home tab on a two-column RecyclerView driven by RLoadListener. A refresh calls
 * onRefresh and scrolling to the end calls onLoading; both send the home request with the current
 * page. Replies tagged 800 go through showHome: on a refresh it rebuilds the entry tiles from the
 * fixed ENTRIES plus the reply's categories, then hands the goods to FenLeiSonActivity.showPage. A
 * refresh reply is also cached in preferences and replayed in onCreateView, so the grid and tiles
 * have content before the network answers. isRefresh and page together decide whether a reply
 * replaces or extends the list.
 */
package com.jaltara.yumingshi.ui.fragment;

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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.SellerMessageActivity;
import com.jaltara.yumingshi.ui.activity.shopping.JinriTejiaActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.ui.activity.shopping.SousuoShangpingActivity;
import com.jaltara.yumingshi.ui.activity.shopping.TodaySaleActivity;
import com.jaltara.yumingshi.ui.activity.shopping.bean.FenLeiSonBean;
import com.jaltara.yumingshi.ui.activity.shopping.fenlei.FenLeiSonActivity;
import com.jaltara.yumingshi.ui.activity.shopping.fenlei.FenLeiSonAdapter;
import com.jaltara.yumingshi.ui.activity.shopping.fenlei.FenleiActivity;
import com.jaltara.yumingshi.ui.activity.shopping.gouwuche.GouWuCheActivity;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.widget.NoSlipGridview;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.EmptyLayout;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mall home: a search bar, shop messages and the cart on top; entry tiles (all categories,
 * today's specials, goods that give gold beans, then the server's top categories) above a paged
 * goods grid. The first page is kept under SHANGCHENG_SHOUYE and shown until the server answers.
 */
public class ShopFragment extends BaseFragment implements BaseFragment.LazyLoad, RLoadListener.RefreshLoadListener {
    /**
     * Bound by ButterKnife in onCreateView and cleared in onDestroyView, so they are usable only
     * while unbinder is non-null.
     */
    EmptyLayout emptyFragmentShop;
    SwipeRefreshLayout SwipeRefreshShop;
    RecyclerView recyclerViewShop;
    View viewStatusBar;
    LinearLayout titlebar;
    ImageView ivSousuo;
    TextView tvSousuo;
    RelativeLayout rlSousuo;
    RelativeLayout rlConversationList;

    /** Tiles before the server's categories; a tile's "入口" names where it leads. */
    private static final String[] ENTRIES = {"全部分类", "今日特价", "购物赠金豆"};

    private Unbinder unbinder;
    /**
     * Goods shown in the grid. The adapter holds this same list, so it is always edited in place.
     */
    private final List<FenLeiSonBean> list = new ArrayList<>();
    /**
     * Tiles for the header grid: the ENTRIES first, then the server's categories. tileAdapter
     * shares this list object.
     */
    private final List<JSONObject> tiles = new ArrayList<>();
    private FenLeiSonAdapter adapter;
    private CommonAdapter<JSONObject> tileAdapter;
    private RLoadListener<FenLeiSonAdapter> rLoadListener;
    /**
     * The page sent with the next request. onRefresh resets it to 0 and showHome sets it from each
     * reply, so onLoading asks for whatever page the last reply named.
     */
    private int page;
    /**
     * True while the pending reply should be treated as a first page: it replaces the list,
     * rebuilds the tiles and is cached. It starts true so the cached page replayed in onCreateView
     * is handled the same way.
     */
    private boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers this fragment as the lazy-load callback, so the first request is made from
        // lazyLoadData rather than here.
        setLazyLoad(this);
        view = inflater.inflate(R.layout.fragment_shop, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvSousuo.setText("搜索商品");
        adapter = new FenLeiSonAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // Opens the detail screen of the tapped goods by its id.
                startActivity(new Intent(mContext, ShangPinXiangQingActivity.class).putExtra("id", list.get(position).getId()));
            }
        });
        // Lays the goods out in two columns and reports pull-to-refresh and load-more to onRefresh
        // and onLoading.
        rLoadListener = new RLoadListener.Builder<FenLeiSonAdapter>()
                .setSwipeRefreshLayout(SwipeRefreshShop)
                .setRecyclerView(recyclerViewShop)
                .setLayoutManager(new GridLayoutManager(mContext, 2))
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create(mContext);
        // After create, which gives the list its layout manager, so the header can take its layout params.
        adapter.addHeaderView(initHeader(inflater));
        // Hidden until the cache or a reply shows whether there are any goods.
        emptyFragmentShop.setVisibility(View.GONE);
        // Shows the last cached first page before any request is made; when the helper finds
        // nothing usable it returns null and this step is skipped.
        JSONObject cached = JSONUtlis.getJSONObject(preferences.getString(ConstantUtlis.SHANGCHENG_SHOUYE, ""));
        if (cached != null) {
            try {
                // isRefresh is still true here, so the cached reply rebuilds the tiles and
                // replaces the list just as a live refresh would.
                showHome(cached);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    private View initHeader(LayoutInflater inflater) {
        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // adds it as its header.
        View header = inflater.inflate(R.layout.header_shop_home, recyclerViewShop, false);
        NoSlipGridview gridview = header.findViewById(R.id.gv_shop_home);
        // Fills tiles with the fixed entries only. tileAdapter does not exist yet, which is why
        // showTiles checks it for null before notifying.
        showTiles(new JSONArray());
        tileAdapter = new CommonAdapter<JSONObject>(mContext, R.layout.item_shop_class, tiles) {
            @Override
            public void convert(ViewHolder holder, JSONObject item) {
                holder.setText(R.id.tv_shop_class, JSONUtlis.getString(item, "名称"));
                PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(item, "图标"), R.mipmap.ic_default_logo,
                        (ImageView) holder.getView(R.id.iv_shop_class));
            }
        };
        gridview.setAdapter(tileAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The grid has no header of its own, so position indexes tiles directly.
                openTile(tiles.get(position));
            }
        });
        return header;
    }

    private void showTiles(JSONArray classes) {
        // Rebuilds the list in place. Each fixed entry becomes a tile whose 入口 equals its name;
        // then every element of classes that is a JSON object is added, and other elements are
        // dropped. For example, two categories give five tiles.
        tiles.clear();
        for (String entry : ENTRIES) {
            JSONObject tile = new JSONObject();
            try {
                tile.put("名称", entry).put("入口", entry);
            } catch (JSONException e) {
                // Only thrown for a null key.
            }
            tiles.add(tile);
        }
        for (int i = 0; i < classes.length(); i++) {
            if (classes.optJSONObject(i) != null) {
                tiles.add(classes.optJSONObject(i));
            }
        }
        if (tileAdapter != null) {
            tileAdapter.notifyDataSetChanged();
        }
    }

    private void openTile(JSONObject tile) {
        // The fixed tiles match a case through their 入口. Any other tile falls to default and opens
        // its category by id and name.
        switch (JSONUtlis.getString(tile, "入口")) {
            case "全部分类":
                startActivity(new Intent(mContext, FenleiActivity.class));
                break;
            case "今日特价":
                startActivity(new Intent(mContext, JinriTejiaActivity.class));
                break;
            case "购物赠金豆":
                startActivity(new Intent(mContext, TodaySaleActivity.class).putExtra("type", "购物赠金豆"));
                break;
            default:
                startActivity(new Intent(mContext, FenLeiSonActivity.class)
                        .putExtra("classId", JSONUtlis.getString(tile, "id"))
                        .putExtra("title", JSONUtlis.getString(tile, "名称")));
                break;
        }
    }

    @Override
    public void lazyLoadData() {
        // The first load goes through RLoadListener's refresh rather than a direct request.
        rLoadListener.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 and marks the reply as a refresh, so it will replace the list, rebuild
        // the tiles and be cached.
        isRefresh = true;
        page = 0;
        requestHandleArrayList.add(requestAction.shop_hp_home(this, page));
    }

    @Override
    public void onLoading() {
        // Keeps page as the last reply set it. With isRefresh false, the reply extends the list
        // and leaves the tiles and the cache alone.
        isRefresh = false;
        requestHandleArrayList.add(requestAction.shop_hp_home(this, page));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        // Handles only home replies, and only while views are bound. A refresh reply also becomes
        // the new cache read by onCreateView.
        if (requestTag == 800 && unbinder != null) {
            if (isRefresh) {
                editor.putString(ConstantUtlis.SHANGCHENG_SHOUYE, result.toString()).apply();
            }
            showHome(result);
        }
    }

    private void showHome(JSONObject result) throws JSONException {
        if (isRefresh) {
            // Only refresh replies rebuild the tiles; later pages leave them unchanged.
            showTiles(JSONUtlis.getJSONArray(result, "分类"));
        }
        page = JSONUtlis.getInt(result, "页数");
        // Passes the reply, list, adapter and rLoadListener to FenLeiSonActivity.showPage, which
        // updates the grid according to isRefresh.
        FenLeiSonActivity.showPage(result, list, adapter, rLoadListener, isRefresh, 2);
        // The empty view follows the list after the update.
        emptyFragmentShop.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        super.onFailure(requestTag, errorResponse, loadingType);
        // Ends the refresh spinner and marks load-more as failed, but only while views still
        // exist.
        if (unbinder != null) {
            rLoadListener.setRefreshComplete();
            rLoadListener.setLoadMore(RLoadListener.LoadType.fail);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sousuo:
                startActivity(new Intent(mContext, SousuoShangpingActivity.class));
                break;
            case R.id.rl_conversationList:
                // Messages and the cart go on only when check_login_tiaozhuang returns true.
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, SellerMessageActivity.class));
                }
                break;
            case R.id.rl_gouwuche:
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, GouWuCheActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null unbinder is the sign that requestSuccess and onFailure use to ignore late
        // replies.
        unbinder.unbind();
        unbinder = null;
    }
}
