/*
 * Lets the user pick a coupon for an order. One shop_coupon_usable request, built from the shopId
 * and money extras, fills usable and unusable from the 710 response. showTabs copies the selected
 * tab's rows into shown, the list the adapter reads, and updates the tab counts and selection.
 * Only in the usable tab does a tap return the coupon's id, amount and name as the result and
 * finish the screen.
 */
package com.jaltara.yumingshi.ui.activity.my.youhuiquan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用优惠券: the user's coupons for an order (extras "shopId" and "money"), in two tabs: usable and
 * not usable. Tapping a usable one returns it ("couponId", "couponMoney", "couponName").
 */
public class ShiYongYouHuiQuanActivity extends BaseActivity implements View.OnClickListener {

    ListView lvShiyongYouhuiquan;
    TextView btShenqingShouhou;
    TextView btShenqingJilu;

    private final List<JSONObject> usable = new ArrayList<>();
    private final List<JSONObject> unusable = new ArrayList<>();
    /**
     * The adapter is bound to this list, so switching tabs copies rows into it instead of swapping
     * adapters.
     */
    private final List<JSONObject> shown = new ArrayList<>();
    private CommonAdapter<JSONObject> adapter;
    /**
     * True selects the usable tab. It also sets each row's label: 使用, or the coupon's own 状态 in
     * the other tab.
     */
    private boolean showUsable = true;

    @Override
    public int initResource() {
        return R.layout.activity_shi_yong_you_hui_quan;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "使用优惠券");
        adapter = new CommonAdapter<JSONObject>(mContext, R.layout.item_you_hui_quan, shown) {
            @Override
            public void convert(ViewHolder holder, JSONObject item) {
                holder.setText(R.id.tv_youhuiquan_money, "¥" + JSONUtlis.getString(item, "金额"))
                        .setText(R.id.tv_youhuiquan_name, JSONUtlis.getString(item, "名称"))
                        .setText(R.id.tv_youhuiquan_condition, JSONUtlis.getString(item, "条件"))
                        .setText(R.id.tv_youhuiquan_time, JSONUtlis.getString(item, "有效期"))
                        .setText(R.id.tv_youhuiquan_state, showUsable ? "使用" : JSONUtlis.getString(item, "状态"));
            }
        };
        lvShiyongYouhuiquan.setAdapter(adapter);
        lvShiyongYouhuiquan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In the unusable tab a tap only shows a toast and sets no result.
                if (!showUsable) {
                    MToast.showToast("该优惠券不可用于本订单");
                    return;
                }
                JSONObject coupon = shown.get(position);
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("couponId", JSONUtlis.getString(coupon, "id"))
                        .putExtra("couponMoney", JSONUtlis.getString(coupon, "金额"))
                        .putExtra("couponName", JSONUtlis.getString(coupon, "名称")));
                finish();
            }
        });
        btShenqingShouhou.setOnClickListener(this);
        btShenqingJilu.setOnClickListener(this);
        // This runs before the request, so both tabs read (0) and the list stays empty until the
        // answer comes.
        showTabs();
        // getStringExtra gives null for a missing extra, and that null is passed on as is.
        requestHandleArrayList.add(requestAction.shop_coupon_usable(this, getIntent().getStringExtra("shopId"),
                getIntent().getStringExtra("money")));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toptitle_back:
                finish();
                break;
            case R.id.bt_apply_shouhou:
                // Switching tabs only changes showUsable and redraws; no new request is made.
                showUsable = true;
                showTabs();
                break;
            case R.id.bt_apply_jilu:
                showUsable = false;
                showTabs();
                break;
        }
    }

    private void showTabs() {
        // The counts come from the full lists, so both tabs show their sizes whichever one is
        // selected, for example 可用优惠券(2) and 不可用优惠券(5).
        btShenqingShouhou.setText("可用优惠券(" + usable.size() + ")");
        btShenqingJilu.setText("不可用优惠券(" + unusable.size() + ")");
        btShenqingShouhou.setSelected(showUsable);
        btShenqingJilu.setSelected(!showUsable);
        // shown is rebuilt from scratch each time so that rows from the other tab never remain.
        shown.clear();
        shown.addAll(showUsable ? usable : unusable);
        adapter.notifyDataSetChanged();
    }

    private static void fill(List<JSONObject> target, JSONArray rows) throws JSONException {
        // Clearing first means each response replaces the tab's rows instead of adding to them.
        target.clear();
        for (int i = 0; i < rows.length(); i++) {
            target.add(rows.getJSONObject(i));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode == 710) {
            // Both arrays are refilled before showTabs runs, so the counts and rows change
            // together.
            fill(usable, JSONUtlis.getJSONArray(result, "可用"));
            fill(unusable, JSONUtlis.getJSONArray(result, "不可用"));
            showTabs();
        }
    }
}
