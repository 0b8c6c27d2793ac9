/*
 * Lists claimable coupons and claims one on tap. The 708 branch of requestSuccess replaces list
 * with the result's "list" array. Tapping an unclaimed row remembers it in claiming and sends
 * shop_coupon_receive; the 709 branch then marks that row 已领取 at once and fetches the list again.
 * isClaimed, which compares the 状态 field, decides both the row label and whether a tap sends a
 * claim.
 */
package com.jaltara.yumingshi.ui.activity.my.youhuiquan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
 * 领取优惠券: the coupons on offer; tapping one not yet claimed claims it.
 */
public class LingQuYouHuiQuanActivity extends BaseActivity {

    ListView lvLingquYouhuiquan;

    private final List<JSONObject> list = new ArrayList<>();
    private CommonAdapter<JSONObject> adapter;
    /**
     * The coupon whose claim is under way.
     */
    private JSONObject claiming;

    @Override
    public int initResource() {
        return R.layout.activity_ling_qu_you_hui_quan;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "领取优惠券");
        adapter = new CommonAdapter<JSONObject>(mContext, R.layout.item_you_hui_quan, list) {
            @Override
            public void convert(ViewHolder holder, JSONObject item) {
                holder.setText(R.id.tv_youhuiquan_money, "¥" + JSONUtlis.getString(item, "金额"))
                        .setText(R.id.tv_youhuiquan_name, JSONUtlis.getString(item, "名称"))
                        .setText(R.id.tv_youhuiquan_condition, JSONUtlis.getString(item, "条件"))
                        .setText(R.id.tv_youhuiquan_time, JSONUtlis.getString(item, "有效期"))
                        .setText(R.id.tv_youhuiquan_state, isClaimed(item) ? "已领取" : "领取");
            }
        };
        lvLingquYouhuiquan.setAdapter(adapter);
        lvLingquYouhuiquan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject item = list.get(position);
                if (isClaimed(item)) {
                    MToast.showToast("已领取");
                } else {
                    // A later tap on another unclaimed coupon, made before the answer arrives,
                    // replaces this reference.
                    claiming = item;
                    requestHandleArrayList.add(requestAction.shop_coupon_receive(LingQuYouHuiQuanActivity.this,
                            JSONUtlis.getString(item, "id")));
                }
            }
        });
        requestHandleArrayList.add(requestAction.shop_coupon_list(this, "领取", 1));
    }

    private static boolean isClaimed(JSONObject item) {
        // The constant comes first in the comparison, so a missing or null 状态 counts as not
        // claimed.
        return "已领取".equals(JSONUtlis.getString(item, "状态"));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        switch (requestCode) {
            case 708:
                // The list is cleared before refilling so that a reload does not append
                // duplicates.
                list.clear();
                JSONArray rows = JSONUtlis.getJSONArray(result, "list");
                for (int i = 0; i < rows.length(); i++) {
                    list.add(rows.getJSONObject(i));
                }
                adapter.notifyDataSetChanged();
                // An empty result still refreshes the adapter, so the list ends up blank and a
                // toast explains why.
                if (list.isEmpty()) {
                    MToast.showToast("暂无可领取的优惠券");
                }
                break;
            case 709:
                // claiming is null when no claim was started from this screen; then the row update
                // is skipped and only the reload runs.
                if (claiming != null) {
                    // The row's JSON is changed in place, so the adapter shows 已领取 right away
                    // while the reload is pending.
                    claiming.put("状态", "已领取");
                    claiming = null;
                    adapter.notifyDataSetChanged();
                }
                // The list is requested again afterwards so that the rows follow the server's
                // state, not only the local change.
                requestHandleArrayList.add(requestAction.shop_coupon_list(this, "领取", 1));
                MToast.showToast("领取成功");
                break;
        }
    }
}
