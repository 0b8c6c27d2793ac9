/*
 * Loads one bill's detail and maps it onto a fixed layout. initData shows shop_type as the kind,
 * wires the goods adapter and sends the request built from the intent extras. requestSuccess, for
 * code 711 only, reads the 信息 object and fills the header, up to five label/value rows, the remark
 * row and the goods list, hiding the parts the answer leaves empty.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情 of a bill message (extras "id", "type", "shop_type", optional "transferType"): title,
 * amount and kind, up to five label/value rows, a remark row, and the goods of the order.
 */
public class XiangQingActivity extends BaseActivity {

    /**
     * Rows 1 to 5 take the entries of 详情 in order; row 6 holds only the remark.
     */
    RelativeLayout rl_zhangdan_xiangqing_1;
    RelativeLayout rl_zhangdan_xiangqing_2;
    RelativeLayout rl_zhangdan_xiangqing_3;
    RelativeLayout rl_zhangdan_xiangqing_4;
    RelativeLayout rl_zhangdan_xiangqing_5;
    RelativeLayout rl_zhangdan_xiangqing_6;
    TextView tv_content;
    TextView tv_money;
    TextView tv_jiaoyi_type;
    TextView tv_zhangdan_xiangqing_1_1;
    TextView tv_zhangdan_xiangqing_1_2;
    TextView tv_zhangdan_xiangqing_2_1;
    TextView tv_zhangdan_xiangqing_2_2;
    TextView tv_zhangdan_xiangqing_3_1;
    TextView tv_zhangdan_xiangqing_3_2;
    TextView tv_zhangdan_xiangqing_4_1;
    TextView tv_zhangdan_xiangqing_4_2;
    TextView tv_zhangdan_xiangqing_5_1;
    TextView tv_zhangdan_xiangqing_5_2;
    /**
     * Row 6 has no label field here; requestSuccess sets only this value view.
     */
    TextView tv_zhangdan_xiangqing_6_2;
    ListView mListView;

    private final List<JSONObject> goods = new ArrayList<>();
    private CommonAdapter<JSONObject> adapter;

    @Override
    public int initResource() {
        return R.layout.activity_xiang_qing;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "账单详情");
        // Shown before the request answers, and replaced later only when the answer gives a
        // non-empty 交易类型.
        tv_jiaoyi_type.setText(getIntent().getStringExtra("shop_type"));
        adapter = new CommonAdapter<JSONObject>(mContext, R.layout.item_bill_details, goods) {
            @Override
            public void convert(ViewHolder holder, JSONObject item) {
                // A goods row reads quantity then price: 数量 2 and 价格 9.90 give "x2  ¥9.90".
                holder.setText(R.id.item_bill_details_title, JSONUtlis.getString(item, "名称"))
                        .setText(R.id.item_bill_details_details, "x" + JSONUtlis.getString(item, "数量")
                                + "  ¥" + JSONUtlis.getString(item, "价格"));
            }
        };
        mListView.setAdapter(adapter);
        // transferType may be absent from the intent, in which case getStringExtra passes null
        // along.
        requestHandleArrayList.add(requestAction.shop_bill_message_detail(this, getIntent().getStringExtra("id"),
                getIntent().getStringExtra("type"), getIntent().getStringExtra("shop_type"),
                getIntent().getStringExtra("transferType")));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode != 711) {
            return;
        }
        JSONObject info = JSONUtlis.getJSONObject(result, "信息");
        tv_content.setText(JSONUtlis.getString(info, "title"));
        tv_money.setText(JSONUtlis.getString(info, "交易金额"));
        String kind = JSONUtlis.getString(info, "交易类型");
        if (!TextUtils.isEmpty(kind)) {
            tv_jiaoyi_type.setText(kind);
        }
        // The three arrays are index-aligned: entry i of 详情 fills rows[i], labels[i] and
        // values[i].
        RelativeLayout[] rows = {rl_zhangdan_xiangqing_1, rl_zhangdan_xiangqing_2, rl_zhangdan_xiangqing_3,
                rl_zhangdan_xiangqing_4, rl_zhangdan_xiangqing_5};
        TextView[] labels = {tv_zhangdan_xiangqing_1_1, tv_zhangdan_xiangqing_2_1, tv_zhangdan_xiangqing_3_1,
                tv_zhangdan_xiangqing_4_1, tv_zhangdan_xiangqing_5_1};
        TextView[] values = {tv_zhangdan_xiangqing_1_2, tv_zhangdan_xiangqing_2_2, tv_zhangdan_xiangqing_3_2,
                tv_zhangdan_xiangqing_4_2, tv_zhangdan_xiangqing_5_2};
        JSONArray details = JSONUtlis.getJSONArray(info, "详情");
        // Only the first five entries are shown; optJSONObject gives null past the end or for a
        // non-object, which hides that row. With three entries, rows 1 to 3 show and rows 4 and 5
        // are gone.
        for (int i = 0; i < rows.length; i++) {
            JSONObject row = details.optJSONObject(i);
            // Visibility is set for every row on each answer, so a later answer with fewer entries
            // also hides rows shown before.
            rows[i].setVisibility(row == null ? View.GONE : View.VISIBLE);
            if (row != null) {
                labels[i].setText(JSONUtlis.getString(row, "名称"));
                values[i].setText(JSONUtlis.getString(row, "内容"));
            }
        }
        String remark = JSONUtlis.getString(info, "备注");
        // The remark text is set even when empty, but the row is hidden in that case.
        rl_zhangdan_xiangqing_6.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        tv_zhangdan_xiangqing_6_2.setText(remark);
        // Cleared and refilled in place because the adapter holds this same list object.
        goods.clear();
        JSONArray rowsOfGoods = JSONUtlis.getJSONArray(info, "商品");
        for (int i = 0; i < rowsOfGoods.length(); i++) {
            goods.add(rowsOfGoods.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        // An order with no goods hides the list entirely instead of showing an empty one.
        mListView.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
