/*
 * Lists the shops the user follows, a page at a time, and lets a swipe unfollow one. initData
 * wires the swipe menu, the paging scroll listener and pull-to-refresh, then loads page 0;
 * requestSuccess merges each page into list, which the adapter reads directly. page, hasMore and
 * loading are shared by the scroll listener, request and the reply handlers. unfollowPosition
 * carries the swiped row from the menu click to the 817 reply that removes it.
 */
package com.jaltara.yumingshi.ui.activity.shopping.dianpu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shops the user follows; swiping a row offers 取消关注, and a tap opens the shop.
 */
public class GuanZhuDianPuActivity extends BaseActivity {
    TextView toptitleMore;
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    SwipeRefreshLayout srlSwipeRefreshLayout;
    ImageView ivDianpuMeidianpu;
    TextView tvDianpuMeidianpu;

    private static final int PAGE_SIZE = 10;

    /**
     * Raw shop objects in display order, read by ShopAdapter and by the swipe and tap handlers
     * with the same positions.
     */
    private final List<JSONObject> list = new ArrayList<>();
    private ShopAdapter adapter;
    /**
     * 0 means the next 816 reply replaces the list; after a reply it holds the server's 页数, which
     * the next request sends.
     */
    private int page;
    private boolean hasMore;
    /**
     * True from request() until a reply or failure, so the many onScrolled calls of one fling
     * start only one request.
     */
    private boolean loading;
    /**
     * Row awaiting its unfollow reply; -1 when none is pending.
     */
    private int unfollowPosition = -1;

    @Override
    public int initResource() {
        return R.layout.activity_guan_zhu_dian_pu;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "关注店铺");
        adapter = new ShopAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        swipeMenuRecyclerView.setLayoutManager(layoutManager);
        swipeMenuRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // One right-hand item per row, 240 wide and as tall as the row.
                swipeRightMenu.addMenuItem(new SwipeMenuItem(mContext)
                        .setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6D63")))
                        .setText("取消关注").setTextColor(Color.WHITE)
                        .setWidth(240)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                // Closes the menu first so the row is not left open while the request runs or if
                // it fails.
                closeable.smoothCloseMenu();
                // Remembered for the 817 reply; the row is removed only then, not as soon as the
                // menu is tapped.
                unfollowPosition = adapterPosition;
                requestHandleArrayList.add(requestAction.shop_store_follow(GuanZhuDianPuActivity.this,
                        JSONUtlis.getString(list.get(adapterPosition), "店铺id")));
            }
        });
        swipeMenuRecyclerView.setAdapter(adapter);
        swipeMenuRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page once the last row is visible: with 10 rows, last visible
                // index 9 gives 9 + 1 >= 10. hasMore stops requests after a short page and loading
                // stops them while one is in flight.
                if (hasMore && !loading && layoutManager.findLastVisibleItemPosition() + 1 >= list.size()) {
                    request();
                }
            }
        });
        srlSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        srlSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the 816 reply clear the list instead of appending to it.
                page = 0;
                request();
            }
        });
        // Shows the spinner for the first load, which does not come from a pull.
        srlSwipeRefreshLayout.setRefreshing(true);
        request();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A shop may have been followed or unfollowed on its own page.
        page = 0;
        request();
    }

    private void request() {
        loading = true;
        requestHandleArrayList.add(requestAction.shop_follow_list(this, page));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        switch (requestTag) {
            case 816:
                loading = false;
                srlSwipeRefreshLayout.setRefreshing(false);
                JSONArray array = JSONUtlis.getJSONArray(result, "列表");
                // page is 0 only for the first load, a pull or onRestart; later pages append.
                if (page == 0) {
                    list.clear();
                }
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }
                // The reply's 页数 becomes the page sent with the next request.
                page = JSONUtlis.getInt(result, "页数");
                // Example: a reply of 10 rows keeps hasMore true, one of 7 rows sets it false and
                // ends paging.
                hasMore = array.length() >= PAGE_SIZE;
                adapter.notifyDataSetChanged();
                showEmpty();
                break;
            case 817:
                // Bounds are checked because the list may have been reloaded and shortened while
                // the unfollow was pending.
                if (unfollowPosition >= 0 && unfollowPosition < list.size()) {
                    list.remove(unfollowPosition);
                    adapter.notifyItemRemoved(unfollowPosition);
                }
                // Reset after every 817 reply, whether or not a row was removed.
                unfollowPosition = -1;
                showEmpty();
                break;
            default:
                break;
        }
    }

    private void showEmpty() {
        // The empty-state image and text appear only when no shop is left, after a load or after
        // the last unfollow.
        int visibility = list.isEmpty() ? View.VISIBLE : View.GONE;
        ivDianpuMeidianpu.setVisibility(visibility);
        tvDianpuMeidianpu.setVisibility(visibility);
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        super.onFailure(requestTag, errorResponse, loadingType);
        // Clearing loading lets the next scroll retry; without it paging would stay blocked after
        // one failure.
        loading = false;
        srlSwipeRefreshLayout.setRefreshing(false);
    }

    private class ShopAdapter extends SwipeMenuAdapter<ShopAdapter.ViewHolder> {

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanzhu_dianpu, parent, false);
        }

        @Override
        public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new ViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            JSONObject item = list.get(position);
            PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(item, "店铺图标"), R.mipmap.ic_default_round, holder.icon);
            holder.name.setText(JSONUtlis.getString(item, "店铺名"));
            // Example: 关注人数 12 and 商品数 30 read "12人关注  商品 30"; "0" is the fallback passed for
            // either count.
            holder.info.setText(JSONUtlis.getString(item, "关注人数", "0") + "人关注  商品 " + JSONUtlis.getString(item, "商品数", "0"));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView icon;
            TextView name;
            TextView info;

            ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                icon = itemView.findViewById(R.id.iv_dianpu_icon);
                name = itemView.findViewById(R.id.tv_dianpu_name);
                info = itemView.findViewById(R.id.tv_dianpu_info);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition can be NO_POSITION (-1) while the layout is changing, such as
                // just after a removal, hence the range check.
                int position = getAdapterPosition();
                if (position >= 0 && position < list.size()) {
                    // Only the shop id is passed, so ShangJiaDianPuActivity loads the store by its
                    // shopId extra.
                    startActivity(new Intent(mContext, ShangJiaDianPuActivity.class)
                            .putExtra("shopId", JSONUtlis.getString(list.get(position), "店铺id")));
                }
            }
        }
    }
}
