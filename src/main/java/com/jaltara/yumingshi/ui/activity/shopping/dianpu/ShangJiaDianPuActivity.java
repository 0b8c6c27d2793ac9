/*
 * Shows one merchant's store in two stages: initData asks for the store's info by goods id and/or
 * shop id, and the 818 reply fills the card, records the real shop id and only then starts the
 * first goods refresh. Goods pages come back as 802 and are merged by FenLeiSonActivity.showPage,
 * with sort, keyword, page and isRefresh kept here and sent by requestGoods. Store-dependent taps
 * (follow, chat, sorting) do nothing until store is set; back, search focus, cart and the layout
 * switch work at once.
 */
package com.jaltara.yumingshi.ui.activity.shopping.dianpu;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.utlis.Constant;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.ui.activity.shopping.bean.FenLeiSonBean;
import com.jaltara.yumingshi.ui.activity.shopping.fenlei.FenLeiSonActivity;
import com.jaltara.yumingshi.ui.activity.shopping.fenlei.FenLeiSonAdapter;
import com.jaltara.yumingshi.ui.activity.shopping.gouwuche.GouWuCheActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.EmptyLayout;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A merchant's store, found by one of its goods (extra "id") or by the store id (extra "shopId"):
 * its card, follow, contact, in-store search and its goods sorted by 综合, 销量 or 价格 as a list or
 * a grid.
 */
public class ShangJiaDianPuActivity extends BaseActivity implements RLoadListener.RefreshLoadListener {
    ImageView ivToptitleBack;
    RelativeLayout rlSousuo;
    ImageView ivToptitleTask;
    ImageView ivDianpuTubiao;
    TextView tvDianpuMing;
    TextView tvDianpuGuanzhu;
    RelativeLayout rlDianpuTitle;
    TextView tvDianpuXiaoliangNum;
    View viewStatusBar;
    ImageView ivDianpuGuanzhu;
    RecyclerView rvDianpu;
    EmptyLayout emptylayoutDianpu;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvDianpuZonghe;
    RelativeLayout llDianpuZonghe;
    TextView tvDianpuXiaoliang;
    RelativeLayout llDianpuXiaoliang;
    TextView tvDianpuJiage;
    ImageView ivDianpuJiage;
    RelativeLayout llDianpuJiage;
    ImageView ivDianpuJiemian;
    LinearLayout llDianpuQiehuanjiemian;
    LinearLayout llDianpuMenu;
    View viewZonghe;
    View viewXiaoliang;
    View viewJiage;
    ImageView ivDianpuTitle;
    EditText et_sousuo;

    private final List<FenLeiSonBean> list = new ArrayList<>();
    private FenLeiSonAdapter adapter;
    private RLoadListener<FenLeiSonAdapter> rLoadListener;
    private String goodsId;
    private String shopId;
    /**
     * The 818 reply; null until it arrives, which the second switch in onClick checks.
     */
    private JSONObject store;
    /**
     * Sent as is with every goods request; starts empty and changes only when a search is
     * submitted.
     */
    private String keyword = "";
    /**
     * One of 综合, 销量, 价格升 or 价格降; the price pair is toggled by repeated taps.
     */
    private String sort = "综合";
    /**
     * Starts at 2, so the store opens as a grid, while FenLeiSonActivity opens as a list.
     */
    private int itemType = 2;
    /**
     * Set to 0 by onRefresh; otherwise the server's 页数 from the last 802 reply.
     */
    private int page;
    /**
     * Tells showPage whether the reply replaces (refresh) or extends (load more) the list.
     */
    private boolean isRefresh = true;

    @Override
    public int initResource() {
        return R.layout.activity_shang_jia_dian_pu;
    }

    @Override
    public void initData() {
        goodsId = getIntent().getStringExtra("id");
        shopId = getIntent().getStringExtra("shopId");
        // Hidden until a goods reply shows whether the list is empty.
        emptylayoutDianpu.setVisibility(View.GONE);
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    // The new keyword applies to every following page until the next search;
                    // submitting an empty box clears it.
                    keyword = v.getText().toString().trim();
                    CommonUtlis.hideInput(mContext, v);
                    rLoadListener.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        adapter = new FenLeiSonAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                startActivity(new Intent(mContext, ShangPinXiangQingActivity.class).putExtra("id", list.get(position).getId()));
            }
        });
        rLoadListener = new RLoadListener.Builder<FenLeiSonAdapter>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(rvDianpu)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create(mContext);
        // Applied before any data so the empty RecyclerView already has the grid layout manager
        // matching itemType 2.
        FenLeiSonActivity.switchLayout(rvDianpu, adapter, list, itemType);
        showSort();
        // No goods request yet: requestGoods needs a shopId, which the 818 reply supplies when
        // only a goods id was passed.
        requestHandleArrayList.add(requestAction.shop_store_info(this, goodsId, shopId));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toptitle_back:
                finish();
                return;
            case R.id.rl_sousuo:
                et_sousuo.requestFocus();
                CommonUtlis.showInput(mContext, et_sousuo);
                return;
            case R.id.iv_toptitle_task:
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, GouWuCheActivity.class));
                }
                return;
            case R.id.ll_dianpu_qiehuanjiemian:
                // Flips between 1 (list) and 2 (grid); switchLayout re-tags the loaded rows, so no
                // reload is sent.
                itemType = itemType == 1 ? 2 : 1;
                FenLeiSonActivity.switchLayout(rvDianpu, adapter, list, itemType);
                return;
            default:
                break;
        }
        // The rest needs the loaded store.
        if (store == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_dianpu_guanzhu:
                if (check_login_tiaozhuang()) {
                    // Uses the shopId from the 818 reply; the 817 reply redraws icon and count
                    // from the server's answer rather than toggling them locally.
                    requestHandleArrayList.add(requestAction.shop_store_follow(this, shopId));
                }
                break;
            case R.id.rl_dianpu_liangxishangjia:
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, ConversationActivity.class)
                            .putExtra("receiverId", JSONUtlis.getString(store, "userId") + Constant.CHAT_TYPE_SELLER)
                            .putExtra("receiverName", JSONUtlis.getString(store, "店铺名")));
                }
                break;
            case R.id.ll_dianpu_zonghe:
                sort = "综合";
                showSort();
                rLoadListener.autoRefresh();
                break;
            case R.id.ll_dianpu_xiaoliang:
                sort = "销量";
                showSort();
                rLoadListener.autoRefresh();
                break;
            case R.id.ll_dianpu_jiage:
                // From 综合 or 销量 a tap gives 价格升; after that each tap alternates 价格升 and 价格降.
                sort = "价格升".equals(sort) ? "价格降" : "价格升";
                showSort();
                rLoadListener.autoRefresh();
                break;
            default:
                break;
        }
    }

    private void showSort() {
        int main = getResources().getColor(R.color.colorMain);
        int normal = getResources().getColor(R.color.black3);
        tvDianpuZonghe.setTextColor("综合".equals(sort) ? main : normal);
        tvDianpuXiaoliang.setTextColor("销量".equals(sort) ? main : normal);
        tvDianpuJiage.setTextColor(sort.startsWith("价格") ? main : normal);
        // INVISIBLE keeps each underline's space, so the tabs do not shift when the selection
        // moves.
        viewZonghe.setVisibility("综合".equals(sort) ? View.VISIBLE : View.INVISIBLE);
        viewXiaoliang.setVisibility("销量".equals(sort) ? View.VISIBLE : View.INVISIBLE);
        viewJiage.setVisibility(sort.startsWith("价格") ? View.VISIBLE : View.INVISIBLE);
        // The arrow points down only for 价格降 and up for every other sort, including the non-price
        // ones.
        ivDianpuJiage.setImageResource("价格降".equals(sort) ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_up);
    }

    private void showFollow(JSONObject result) {
        // Followed icon only when 是否关注 is exactly "是"; any other value shows not followed.
        ivDianpuGuanzhu.setImageResource("是".equals(JSONUtlis.getString(result, "是否关注"))
                ? R.mipmap.ic_dynamic_like : R.mipmap.ic_dynamic_unlike);
        tvDianpuGuanzhu.setText(JSONUtlis.getString(result, "关注人数", "0") + "人关注");
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        requestGoods();
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        requestGoods();
    }

    private void requestGoods() {
        // With no shop id no goods can be asked for; completing the refresh stops the spinner the
        // refresh started.
        if (TextUtils.isEmpty(shopId)) {
            rLoadListener.setRefreshComplete();
            return;
        }
        // An empty class id keeps the query to this store's goods, filtered by keyword and ordered
        // by sort.
        requestHandleArrayList.add(requestAction.shop_goods_list(this, "", shopId, keyword, sort, page));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        switch (requestTag) {
            case 818:
                // Keeping the whole reply gives onClick the userId and 店铺名 it needs for the chat.
                store = result;
                // Replaces the extra, so a store opened by goods id gets its shop id for the
                // follow and goods requests.
                shopId = JSONUtlis.getString(result, "店铺id");
                tvDianpuMing.setText(JSONUtlis.getString(result, "店铺名"));
                tvDianpuXiaoliangNum.setText("销量 " + JSONUtlis.getString(result, "店铺销量", "0"));
                PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(result, "店铺图标"), R.mipmap.ic_default_round, ivDianpuTubiao);
                PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(result, "店铺背景"), R.mipmap.ic_default_logo, ivDianpuTitle);
                showFollow(result);
                // The first goods load starts only here, after shopId is known.
                rLoadListener.autoRefresh();
                break;
            case 817:
                showFollow(result);
                break;
            case 802:
                // Stored before merging so the next onLoading sends the server's page number.
                page = JSONUtlis.getInt(result, "页数");
                FenLeiSonActivity.showPage(result, list, adapter, rLoadListener, isRefresh, itemType);
                // The empty layout appears only when the list holds no goods after this page is
                // merged.
                emptylayoutDianpu.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        super.onFailure(requestTag, errorResponse, loadingType);
        // Runs for every failed request, including the store info, so the spinner stops and the
        // footer shows a failed load.
        rLoadListener.setRefreshComplete();
        rLoadListener.setLoadMore(RLoadListener.LoadType.fail);
    }
}
