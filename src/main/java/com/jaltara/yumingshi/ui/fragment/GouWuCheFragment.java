/*
 * Shows the signed-in user's cart as a tab. onResume asks for the cart list (tag 807), and
 * requestSuccess feeds the reply to GouWuCheAdapter for valid goods and to a plain list for lapsed
 * goods. showTotal keeps the select-all box, the total and the checkout count in step with the
 * adapter. Quantity changes and deletions arrive through the CartListener callbacks and go out as
 * requests; a delete success (809) or a failed request tagged 808 or 809 reloads the list so the
 * screen matches the server.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.LoseGoodsBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.ui.activity.shopping.gouwuche.GouWuCheAdapter;
import com.jaltara.yumingshi.ui.activity.shopping.gouwuche.QuerenDingdanActivity;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.widget.NoSlipExpandableListview;
import com.jaltara.yumingshi.widget.NoSlipListview;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shopping cart as a tab: the same cart as GouWuCheActivity, reloaded whenever the tab
 * resumes while signed in.
 */
public class GouWuCheFragment extends BaseFragment implements GouWuCheAdapter.CartListener, BaseFragment.RequestErrorCallback {
    /**
     * Bound by ButterKnife in onCreateView and cleared by unbind in onDestroyView, so they may
     * only be touched while unbinder is non-null.
     */
    View viewStatusBar;
    Button btn_fg2_jiesuan;
    LinearLayout rl_gouwuche_foot;
    LinearLayout rl_gouwuche_kong;
    TextView tv_fg2_privce;
    NoSlipExpandableListview exListView;
    CheckBox cb_fg2_check_all;
    TextView mLoseNum;
    NoSlipListview mLoseList;
    LinearLayout mLose;

    private Unbinder unbinder;
    private GouWuCheAdapter adapter;
    /**
     * Lapsed goods from the last cart reply. loseAdapter holds this same list object, so it is
     * cleared and refilled in place, never replaced.
     */
    private final List<LoseGoodsBean> loseList = new ArrayList<>();
    private CommonAdapter<LoseGoodsBean> loseAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gou_wu_che, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Sends request errors to requestErrorcallback below.
        setRequestErrorCallback(this);
        adapter = new GouWuCheAdapter(mContext, this);
        // Drops the group arrow. The group click listener returns true to consume taps, so groups
        // cannot be collapsed by the user.
        exListView.setGroupIndicator(null);
        exListView.setAdapter(adapter);
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Opens the detail screen for the tapped child's goodsId; returning true marks the
                // click as handled.
                startActivity(new Intent(mContext, ShangPinXiangQingActivity.class)
                        .putExtra("id", adapter.getChild(groupPosition, childPosition).goodsId));
                return true;
            }
        });
        loseAdapter = GouWuCheAdapter.loseAdapter(mContext, loseList);
        mLoseList.setAdapter(loseAdapter);
        // Fills the footer from the still-empty adapter, so the total and count start at their
        // empty values.
        showTotal();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens appear when the tab comes
        // back. When signed out, the empty view shows and the footer and lapsed section are
        // hidden.
        if (check_login()) {
            requestHandleArrayList.add(requestAction.shop_cart_list(this));
        } else {
            rl_gouwuche_kong.setVisibility(View.VISIBLE);
            rl_gouwuche_foot.setVisibility(View.GONE);
            mLose.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        // A reply can arrive after onDestroyView. unbinder is null by then and the views are gone,
        // so nothing is touched.
        if (view == null || unbinder == null) {
            return;
        }
        switch (requestTag) {
            case 807:
                adapter.setData(result);
                // Expands every group after new data, since taps cannot expand or collapse them.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    exListView.expandGroup(i);
                }
                loseList.clear();
                loseList.addAll(GouWuCheAdapter.parseLose(result));
                loseAdapter.notifyDataSetChanged();
                mLose.setVisibility(loseList.isEmpty() ? View.GONE : View.VISIBLE);
                mLoseNum.setText("失效宝贝" + loseList.size() + "件");
                // The empty view shows only when both lists are empty. For example, a cart with
                // only lapsed goods hides the empty view and also the footer, since there is
                // nothing to check out.
                rl_gouwuche_kong.setVisibility(adapter.isEmpty() && loseList.isEmpty() ? View.VISIBLE : View.GONE);
                rl_gouwuche_foot.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
                showTotal();
                break;
            case 809:
                MToast.showToast("删除成功");
                // Reloads after a delete instead of removing rows locally, so both lists come from
                // the server.
                requestHandleArrayList.add(requestAction.shop_cart_list(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void requestErrorcallback(int requestTag, JSONObject errorResponse) throws Exception {
        MToast.showToast(JSONUtlis.getString(errorResponse, "状态"));
        // After a failed 808 or 809 request the local cart can differ from the server, e.g. a
        // quantity already changed in onNumChange, so the list is reloaded to bring the rows back
        // in line.
        if (requestTag == 808 || requestTag == 809) {
            requestHandleArrayList.add(requestAction.shop_cart_list(this));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fg2_jiesuan:
                // Checkout carries only the checked ids; an empty selection stops here with a
                // toast.
                ArrayList<String> ids = adapter.checkedIds();
                if (ids.isEmpty()) {
                    MToast.showToast("请选择要结算的商品");
                    return;
                }
                startActivity(new Intent(mContext, QuerenDingdanActivity.class).putStringArrayListExtra("ids", ids));
                break;
            case R.id.cb_fg2_check_all:
                // Applies the box's new state to every item, then refreshes the total and the
                // button count.
                adapter.setAllChecked(cb_fg2_check_all.isChecked());
                showTotal();
                break;
            case R.id.fragment_shop_cart_clean:
                // The ids are copied now, so the dialog deletes exactly the lapsed goods shown
                // when the button was pressed, even if the list reloads before the user confirms.
                final ArrayList<String> loseIds = new ArrayList<>();
                for (LoseGoodsBean bean : loseList) {
                    loseIds.add(bean.getId());
                }
                DialogUtlis.twoBtnNormal(getmDialog(), "确定清空失效商品吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        requestHandleArrayList.add(requestAction.shop_cart_delete(GouWuCheFragment.this, loseIds));
                    }
                });
                break;
            default:
                break;
        }
    }

    private void showTotal() {
        // Reads everything back from the adapter: the box is ticked only when all goods are
        // checked, the price is the checked total, and the button shows the checked count, e.g.
        // two of three checked gives 结算(2).
        cb_fg2_check_all.setChecked(adapter.isAllChecked());
        tv_fg2_privce.setText("¥" + adapter.checkedTotal());
        btn_fg2_jiesuan.setText("结算(" + adapter.checkedIds().size() + ")");
    }

    @Override
    public void onCheckChanged() {
        showTotal();
    }

    @Override
    public void onNumChange(GouWuCheAdapter.Goods goods, int num) {
        // Changes the quantity locally first so the row and total update at once, then tells the
        // server; a failure reloads the list through requestErrorcallback.
        goods.num = num;
        adapter.notifyDataSetChanged();
        showTotal();
        requestHandleArrayList.add(requestAction.shop_cart_num(this, goods.id, num));
    }

    @Override
    public void onDelete(final GouWuCheAdapter.Goods goods) {
        // Asks before deleting, then sends a one-id list through the same delete call that clears
        // lapsed goods.
        DialogUtlis.twoBtnNormal(getmDialog(), "确定删除该商品吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                requestHandleArrayList.add(requestAction.shop_cart_delete(GouWuCheFragment.this, Collections.singletonList(goods.id)));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null is what requestSuccess checks to ignore replies that arrive
        // after the views are gone.
        unbinder.unbind();
        unbinder = null;
    }
}
