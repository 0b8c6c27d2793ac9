/*
 * Shows the user's browsing history as a list grouped by day, with pull-to-refresh, paged loading
 * at the bottom and swipe-to-delete. Requests go out through requestAction, and their responses
 * arrive in requestSuccess, where code 226 adds a page and code 227 applies a delete; failures
 * land in onFailure or requestErrorcallback. Server rows are flattened into jiLuGoodsBeans, where
 * a bean with an empty id is a date header inserted whenever the date changes; the adapter picks
 * the header or record layout from that. A scroll listener keeps a pinned date label above the
 * list in step with the rows under it.
 */
package com.jaltara.yumingshi.ui.activity.my.liulanjilu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.LiuLanJiLuGoodsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.recyclerview.OnItemClickListener1;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览历史
 */
public class LiuLanJiLuActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {
    @BindView(R.id.rv_liulanjilu)
    SwipeMenuRecyclerView rvLiulanjilu;
    @BindView(R.id.srl_liulanjilu)
    SwipeRefreshLayout srlLiulanjilu;
    @BindView(R.id.tv_liulanjilu_date)
    TextView tvLiulanjiluDate;
    @BindView(R.id.iv_liulanjilu_no)
    ImageView ivLiulanjiluNo;
    @BindView(R.id.tv_liulanjilu_no)
    TextView tvLiulanjiluNo;

    /**
     * The same list instance is shared with the adapter; it holds header beans (id "") and record
     * beans in display order, and every change is followed by a notify call.
     */
    private List<LiuLanJiLuGoodsBean> jiLuGoodsBeans = new ArrayList<>();
    private LiuLanJiLuAdapter mAdapter;
    /**
     * page and dataNum are taken from each page response; page is sent with the next bottom load,
     * and a dataNum of 9 or less stops further loading.
     */
    private int page = 0;
    private int dataNum = 0;
    /**
     * isRefresh marks a full reload in flight and also picks spinner or toast on failure;
     * isLoading marks a triggered bottom load. A successful page response resets both.
     */
    private boolean isRefresh = false;
    private boolean isLoading = false;
    /**
     * Adapter position of the record being deleted, or -1 when none is pending; only one delete is
     * sent at a time.
     */
    private int delete_position = -1;
    /**
     * Tags put on row views so the scroll listener can tell headers (HEADER_VISIBLE_VIEW) from
     * records (HEADER_NONE_VIEW).
     */
    public static final int HEADER_NONE_VIEW = 0x333;
    public static final int HEADER_FIRST_VIEW = 0x111;
    public static final int HEADER_VISIBLE_VIEW = 0x222;
    /**
     * Each deleted record's id is appended here, and the whole list is passed to each delete
     * request.
     */
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Date of the last record added; it carries across pages so a page continuing the same day
     * doesn't repeat that day's header.
     */
    String day = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_liulanjilu;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,"浏览记录");
        srlLiulanjilu.setProgressViewEndTarget(true,300);
        srlLiulanjilu.setDistanceToTriggerSync(150);
        srlLiulanjilu.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        rvLiulanjilu.setLayoutManager(new LinearLayoutManager(mContext));
        rvLiulanjilu.setAdapter(mAdapter);
        rvLiulanjilu.setSwipeMenuCreator(swipeMenuCreator);
        mAdapter = new LiuLanJiLuAdapter(mContext, jiLuGoodsBeans);
        rvLiulanjilu.setAdapter(mAdapter);
        rvLiulanjilu.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        setAdapter();
        // The first load counts as a refresh, so the scroll listener won't start a bottom load
        // meanwhile, and a failure stops the spinner instead of showing a toast.
        isRefresh = true;
        requestData(0);
        srlLiulanjilu.setRefreshing(true);
        srlLiulanjilu.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and notified before the request so stale rows aren't shown
                // while reloading.
                isRefresh = true;
                page = 0;
                jiLuGoodsBeans.clear();
                dataNum = 0;
                mAdapter.notifyDataSetChanged();
                requestData(0);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void onItemClick(int position) {
                // Details open only if check_login_tiaozhuang returns true; header rows never get
                // this listener, so only records reach here.
                if (check_login_tiaozhuang()) {
                    Intent intent = new Intent(LiuLanJiLuActivity.this, ShangPinXiangQingActivity.class);
                    // Passes the record's goodsId, not its history id, under the key "id".
                    intent.putExtra("id", jiLuGoodsBeans.get(position).getGoodsId());
                    startActivity(intent);
                }
            }
        });
    }

    private void requestData(int i) {
        // The handle is kept in requestHandleArrayList; the response comes back through
        // requestSuccess or the failure callbacks.
        requestHandleArrayList.add(requestAction.getLiuLanJILu(this, i));
    }

    public class LiuLanJiLuAdapter extends SwipeMenuAdapter<LiuLanJiLuAdapter.ViewHolder> {
        private List<LiuLanJiLuGoodsBean> listData;
        private Context mContext;
        private OnItemClickListener1 mOnItemClickListener;

        public LiuLanJiLuAdapter(Context mContext, List<LiuLanJiLuGoodsBean> listData) {
            this.mContext = mContext;
            this.listData = listData;
        }

        public void setOnItemClickListener(OnItemClickListener1 mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public int getItemViewType(int position) {
            // A blank id marks a date header: type 0 uses the day layout, and type 1 uses the
            // record layout.
            if ("".equals(listData.get(position).getId())) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {//item的布局
            switch (viewType) {
                case 0:
                    return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liulanjilu_day, parent, false);
                case 1:
                    return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liulanjilu, parent, false);
                default:
                    return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liulanjilu, parent, false);
            }
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        @Override
        public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {//ViewHolder
            return new ViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Both types fill tv_item_liulanjilu_date, so the pinned label can copy a date from
            // any row; the tags set here drive its push-up effect.
            switch (getItemViewType(position)) {
                case 0:
                    holder.date.setText(listData.get(position).getGoodsTime());
                    holder.itemView.setTag(HEADER_VISIBLE_VIEW);
                    break;
                case 1:
                    holder.itemView.setTag(HEADER_NONE_VIEW);
                    holder.date.setText(listData.get(position).getGoodsTime());
                    holder.money.setText(listData.get(position).getGoodsPrice());
                    PictureUtlis.loadImageViewHolder(mContext, listData.get(position).getGoodsPic(), R.drawable.default_image, holder.pic);
                    CommonUtlis.setImageTitle(mContext, listData.get(position).getHomeOrAbroad(), listData.get(position).getGoodsName(), holder.name);
                    // Set on every bind because holders are reused across positions.
                    holder.setOnItemClickListener(mOnItemClickListener);
                    break;
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            OnItemClickListener1 mOnItemClickListener;
            ImageView pic;
            TextView date, name, money;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                pic = itemView.findViewById(R.id.iv_item_liulanjilu_pic);
                date = itemView.findViewById(R.id.tv_item_liulanjilu_date);
                name = itemView.findViewById(R.id.tv_item_liulanjilu_name);
                money = itemView.findViewById(R.id.tv_item_liulanjilu_money);
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reports the holder's current adapter position, so clicks still map to the
                    // right bean after rows above are removed.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }

            public void setOnItemClickListener(OnItemClickListener1 mOnItemClickListener) {
                this.mOnItemClickListener = mOnItemClickListener;
            }
        }
    }

    private void setAdapter() {
        rvLiulanjilu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Probes the row just under the pinned label's bottom-right corner (its width, and
                // its height minus one) to find which row the label covers.
                View stickyInfoView = recyclerView.findChildViewUnder(tvLiulanjiluDate.getMeasuredWidth(), tvLiulanjiluDate.getMeasuredHeight() - 1);
                if (stickyInfoView != null) {
                    TextView tv = stickyInfoView.findViewById(R.id.tv_item_liulanjilu_date);
                    if (tv != null) {
                        String content = tv.getText().toString().trim();
                        // The label always takes the date of the row underneath; its translation
                        // then depends on whether that row is a header.
                        tvLiulanjiluDate.setText(content);
                        if (stickyInfoView.getTag() != null) {
                            // Example: a label 40 px high over a header whose top is at 25 gives
                            // deltaY -15, so the label moves 15 px up as the header pushes it off;
                            // once the header reaches the top, the label returns to 0.
                            int deltaY = stickyInfoView.getTop() - tvLiulanjiluDate.getMeasuredHeight();
                            if ((int) (stickyInfoView.getTag()) == HEADER_VISIBLE_VIEW) {//根据Tag判断是否是同一个header
                                if (stickyInfoView.getTop() > 0) {
                                    tvLiulanjiluDate.setTranslationY(deltaY);
                                } else {
                                    tvLiulanjiluDate.setTranslationY(0);
                                }
                            } else {
                                tvLiulanjiluDate.setTranslationY(0);
                            }
                        }
                    } else {
                        tvLiulanjiluDate.setText("");
                    }
                }
                lastVisibleItem = ((LinearLayoutManager) rvLiulanjilu.getLayoutManager()).findLastVisibleItemPosition();
                // Fires when the last row becomes visible. isLoading is set even when dataNum ≤ 9
                // and no request is sent, so no further attempt happens until a page response
                // clears it.
                if (lastVisibleItem + 1 == mAdapter.getItemCount() && !isLoading && !isRefresh) {
                    isLoading = true;
                    if (dataNum > 9) {
                        requestData(page);
                    }
                }
            }
        });
    }

    private OnSwipeMenuItemClickListener swipeMenuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            // The menu closes first; taps are ignored while delete_position is set, which keeps
            // the position recorded for the 227 response valid.
            if (menuPosition == 0 && delete_position == -1) {
                delete_position = adapterPosition;
                ids.add(jiLuGoodsBeans.get(adapterPosition).getId());
                requestHandleArrayList.add(requestAction.getLiuLanJILuDel(LiuLanJiLuActivity.this, ids));
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // A delete item is added only when the third argument is 1; any other value leaves the
            // row without a swipe menu.
            if (1 == position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6D63"))) // 背景
                        .setText("删除").setTextColor(Color.WHITE) // 文字，还可以设置文字颜色
                        .setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                rightMenu.addMenuItem(deleteItem);
            }
        }
    };

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, result, loadingType);
        switch (requestCode) {
            case 226:
                isLoading = false;
                isRefresh = false;
                // page 1 means the response replaces the list, so existing rows and the day
                // tracker are cleared.
                page = JSONUtlis.getInt(result, "页数");
                dataNum = JSONUtlis.getInt(result, "条数");
                if (page == 1){
                    day = "";
                    jiLuGoodsBeans.clear();
                }
                JSONArray jsonArray = JSONUtlis.getJSONArray(result, "list");
                // Example: records dated A, A, B yield header A, record, record, header B, record.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (!day.equals(JSONUtlis.getString(jsonObject, "录入时间"))) {
                        jiLuGoodsBeans.add(new LiuLanJiLuGoodsBean("", "", "", "", "", JSONUtlis.getString(jsonObject, "录入时间"),""));
                    }
                    day = JSONUtlis.getString(jsonObject, "录入时间");
                    jiLuGoodsBeans.add(new LiuLanJiLuGoodsBean(JSONUtlis.getString(jsonObject, "id"), JSONUtlis.getString(jsonObject, "商品id"), JSONUtlis.getString(jsonObject, "价格"),
                            JSONUtlis.getString(jsonObject, "商品名称"), JSONUtlis.getString(jsonObject, "缩略图"), JSONUtlis.getString(jsonObject, "录入时间"), JSONUtlis.getString(jsonObject, "homeOrAbroad")));
                }
                // The empty-state image and text show only when no rows, headers included, remain.
                srlLiulanjilu.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                if (jiLuGoodsBeans.size() > 0) {
                    ivLiulanjiluNo.setVisibility(View.GONE);
                    tvLiulanjiluNo.setVisibility(View.GONE);
                } else {
                    ivLiulanjiluNo.setVisibility(View.VISIBLE);
                    tvLiulanjiluNo.setVisibility(View.VISIBLE);
                }
                break;
            case 227:
                String str1 = null, str2 = null;
                // The neighbours' goodsIds are read before removal; an index out of range throws
                // and leaves null, and headers give "".
                try {
                    str1 = jiLuGoodsBeans.get(delete_position-1).getGoodsId();
                } catch (Exception e) {
                    str1 = null;
                }
                try {
                    str2 = jiLuGoodsBeans.get(delete_position+1).getGoodsId();
                } catch (Exception e) {
                    str2 = null;
                }
                jiLuGoodsBeans.remove(delete_position);
                mAdapter.notifyItemRemoved(delete_position);
                // If the record sat between its own header and another header or the end, it was
                // that day's only record, so the header at delete_position-1 goes too. Example: in
                // [A, r1, B, r2], deleting r2 at 3 gives str1 "" and str2 null, leaving [A, r1].
                if (("".equals(str1) && "".equals(str2)) || ("".equals(str1) && str2 == null)){
                    jiLuGoodsBeans.remove(delete_position-1);
                    mAdapter.notifyItemRemoved(delete_position-1);
                }
                // delete_position 1 means the first record of the first day; with str2 null its
                // header was removed too and the list is empty. Otherwise index 1 now holds the
                // top record: in [A, r1, B, r2], deleting r1 leaves [B, r2], and the label shows
                // B's date.
                if ((delete_position-2) == -1 && str2 == null){
                    tvLiulanjiluDate.setText("");
                }
                if ((delete_position-2) == -1 && str2 != null){
                    tvLiulanjiluDate.setText(jiLuGoodsBeans.get(delete_position).getGoodsTime());
                }
                // Clearing the position lets the swipe menu start the next delete.
                delete_position = -1;
                if (jiLuGoodsBeans.size() > 0) {
                    ivLiulanjiluNo.setVisibility(View.GONE);
                    tvLiulanjiluNo.setVisibility(View.GONE);
                } else {
                    ivLiulanjiluNo.setVisibility(View.VISIBLE);
                    tvLiulanjiluNo.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        // A failed delete clears the pending position so another delete can be tried; the list
        // stays unchanged.
        if (requestCode == 227) {
            delete_position = -1;
        }
        // A failed reload only stops the spinner; any other failure shows a "no more data" toast.
        if (isRefresh) {
            srlLiulanjilu.setRefreshing(false);
        } else {
            MToast.showToast("没有更多数据");
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject result) throws Exception {
        // Same handling as onFailure, applied to the error callback.
        if (requestCode == 227) {
            delete_position = -1;
        }
        if (isRefresh) {
            srlLiulanjilu.setRefreshing(false);
        } else {
            MToast.showToast("没有更多数据");
        }
    }
}
