/*
 * Shows shop categories in a three-column staggered grid and reacts to taps on an item's child
 * views. Each onResume() requests the category list. A 1000 response stores the user's role and
 * refills the list in place; a 1001 response opens the cashier intent built by WebToPayManager.
 * Tapping a category either requests an order or opens CreatShopActivity, depending on its state.
 */
package com.jaltara.yumingshi.ui.activity.merchant;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.merchant.adapter.ShopListAdapter;
import com.jaltara.yumingshi.ui.activity.merchant.bean.ShopBean;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ShopListAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place rather than reassigned.
     */
    private ArrayList<ShopBean> list = new ArrayList<>();
    /**
     * Role name from the latest list response. It stays null until the first response arrives, so
     * the member check in onItemChildClick is false until then.
     */
    private String myType;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "店铺列表");
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume rather than once, so returning from another screen reloads the
        // list.
        requestHandleArrayList.add(requestAction.m_storetype_list(this));
    }

    private void initAdapter() {
        adapter = new ShopListAdapter(list);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject responeObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, responeObject, loadingType);
        switch (requestCode) {
            case 1000:
                myType = JSONUtlis.getString(responeObject, "权限名称");
                list.clear();
                // The category array arrives as a string under its key. It is parsed into ShopBean
                // objects, which replace the list contents before the adapter is notified.
                list.addAll((Collection<ShopBean>) new Gson().fromJson(JSONUtlis.getString(responeObject, "店铺类别列表"), new TypeToken<List<ShopBean>>() {
                }.getType()));
                adapter.notifyDataSetChanged();
                break;
            case 1001:
                startActivity(WebToPayManager.toCashier(preferences, mContext, responeObject));
                break;

        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a category whose state is "正常" acts; any other state is shown as a toast. A
        // category with a shop id does nothing. An unpaid category places an order only for the
        // "普通会员" role when the price text lacks "0.00", while a paid one opens CreatShopActivity
        // with its type name.
        if ("正常".equals(list.get(position).getState())) {
            editor.putString("SP_SHOP_EXPLAIN", list.get(position).getExplain());
            if (TextUtils.isEmpty(list.get(position).getShopId())) {
                if (!"已支付".equals(list.get(position).getShopState())) {
                    if ("普通会员".equals(myType) && !list.get(position).getPrice().contains("0.00")) {
                        requestHandleArrayList.add(requestAction.m_order_createStrod(this, list.get(position).getId()));
                    }
                } else {
                    startActivity(new Intent(mContext, CreatShopActivity.class).putExtra("type", list.get(position).getShopTypeName()));
                }
            }
        } else {
            MToast.showToast(list.get(position).getState());
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_shop_list;
    }
}
