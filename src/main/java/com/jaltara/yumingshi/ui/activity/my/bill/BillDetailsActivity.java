/*
 * Shows the details of one bill or withdrawal record. initData reads the id and type extras, sets
 * the title bar and queues one of two detail requests. requestSuccess then turns the response's 信息
 * object into the title, the amount and a label-to-value map that the list shows. The 302 branch
 * picks its rows by matching substrings of the title and records that choice in billType, which
 * goes to BillDetailsAdapter with the map. The 307 branch always fills one fixed set of withdrawal
 * rows, and both branches share the map created in initData.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.BillDetailsAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单页面
 */

public class BillDetailsActivity extends BaseActivity {
    /**
     * The three views are filled by BillDetailsActivity_ViewBinding, which looks each one up by
     * the id in its annotation.
     */
    @BindView(R.id.activity_bill_details_list_view)
    ListView mListView;
    @BindView(R.id.activity_bill_details_title)
    TextView mTitle;
    @BindView(R.id.activity_bill_details_money)
    TextView mMoney;


    /**
     * id and type come from the launching Intent's extras; billType is set in requestSuccess to
     * name the chosen row set and is passed to BillDetailsAdapter.
     */
    private String id,type,billType;
    private BillDetailsAdapter adapter;
    /**
     * Maps each row label to its value. It is a HashMap, so it keeps no record of the order in
     * which rows are put.
     */
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_bill_details;
    }

    @Override
    public void initData() {
        map = new HashMap<>();
        // type must be present: exactly 提现 selects the withdrawal-detail request and title, and
        // any other value selects the bill-detail one.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        //提现路径
        if (type.equals("提现")) {
            // The handle returned by requestAction is added to requestHandleArrayList, which is
            // inherited from BaseActivity.
            requestHandleArrayList.add(requestAction.shop_zfbBill_detail(BillDetailsActivity.this, id));
            CommonUtlis.setTitleBar(BillDetailsActivity.this, "提现详情");
            //账单路径
        } else {
            requestHandleArrayList.add(requestAction.shop_mybill_detail(BillDetailsActivity.this, id));
            CommonUtlis.setTitleBar(BillDetailsActivity.this, "账单详情");
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        JSONObject object;
        switch (requestCode) {
            case 302:
                // org.json's getJSONObject and getString throw JSONException when a key is absent,
                // and the exception leaves through this method's throws clause; the optional row
                // fields below are read with JSONUtlis.getString instead.
                object = response.getJSONObject("信息");
                String title = object.getString("title");
                mTitle.setText(object.getString("title"));
                mMoney.setText(object.getString("交易金额"));
                // Checks run in this order and each uses contains, so a title matching several
                // patterns takes the first. For example, a title holding both 话费充值 and 提现 takes
                // this recharge branch.
                if (title.contains("油卡充值(中石油)") || title.contains("话费充值") || title.contains("油卡充值(中石化)") || title.contains("流量充值")) {
                    // With an empty 账户 the full recharge rows are shown; otherwise only the four
                    // rows of the 其他 set are shown.
                    if (TextUtils.isEmpty(JSONUtlis.getString(object, "账户"))) {
                        map.put("说明", JSONUtlis.getString(object, "说明"));
                        // Falls back to another field when the first is empty: if 支付账户 reads ""
                        // and 交易账户 reads "abc", the 支付账户 row shows "abc".
                        map.put("支付账户", JSONUtlis.getString(object, JSONUtlis.getString(object, "支付账户").equals("") ? "交易账户" : "支付账户"));
                        map.put("充值账号", JSONUtlis.getString(object, "充值账号"));
                        map.put("充值金额", JSONUtlis.getString(object, "充值金额"));
                        map.put("订单编号", JSONUtlis.getString(object, "订单编号"));
                        map.put("交易时间", JSONUtlis.getString(object, JSONUtlis.getString(object, "交易时间").equals("") ? "录入时间" : "交易时间"));
                        billType = "充值";
                    } else {
                        map.put("说明", JSONUtlis.getString(object, "说明"));
                        map.put("账户", JSONUtlis.getString(object, "账户"));
                        map.put("订单编号", JSONUtlis.getString(object, "订单编号"));
                        map.put("交易时间", JSONUtlis.getString(object, "交易时间"));
                        billType = "其他";
                    }
                } else if (title.contains("商家收益转现金红包")) {
                    map.put("说明", JSONUtlis.getString(object, "说明"));
                    map.put("账户", JSONUtlis.getString(object, "账户"));
                    map.put("付款方账号", JSONUtlis.getString(object, "付款方账号"));
                    map.put("到账金额", JSONUtlis.getString(object, "到账金额"));
                    map.put("交易时间", JSONUtlis.getString(object, "交易时间"));
                    billType = "商家收益转现金红包";
                } else if (title.contains("提现")) {
                    // 赏金币提现 is tested inside the 提现 branch because any title containing it also
                    // contains 提现.
                    if (title.contains("赏金币提现")) {
                        map.put("说明", JSONUtlis.getString(object, "说明"));
                        map.put("账户", JSONUtlis.getString(object, "账户"));
                        map.put("提现账户", JSONUtlis.getString(object, "提现账户"));
                        map.put("交易金额", JSONUtlis.getString(object, "交易金额"));
                        map.put("收款金额", JSONUtlis.getString(object, "收款金额"));
                        map.put("提现金额", JSONUtlis.getString(object, "提现金额"));
                        map.put("交易时间", JSONUtlis.getString(object, JSONUtlis.getString(object, "交易时间").equals("") ? "录入时间" : "交易时间"));
                        billType = "赏金币提现";
                    } else {
                        map.put("说明", JSONUtlis.getString(object, "说明"));
                        map.put("账户", JSONUtlis.getString(object, "账户"));
                        map.put("支付宝账号", JSONUtlis.getString(object, "支付宝账号"));
                        // The 到账金额 row takes its value from the 交易金额 field.
                        map.put("到账金额", JSONUtlis.getString(object, "交易金额"));
                        map.put("手续费", JSONUtlis.getString(object, "手续费"));
                        map.put("订单编号", JSONUtlis.getString(object, "订单编号"));
                        map.put("交易时间", JSONUtlis.getString(object, "交易时间"));
                        billType = "提现";
                    }
                } else if (title.contains("金豆转让")) {
                    map.put("说明", JSONUtlis.getString(object, "说明"));
                    map.put("支付账户", JSONUtlis.getString(object, "账户"));
                    // Relies on mMoney having been set from 交易金额 above. For example, "-50" gives
                    // the receiver rows and 金豆转让减, while "50" gives the sender rows and 金豆转让加.
                    if (mMoney.getText().toString().contains("-")) {
                        map.put("接收者账号", JSONUtlis.getString(object, "接收者账号"));
                        map.put("接收者姓名", JSONUtlis.getString(object, "接收者姓名"));
                        billType = "金豆转让减";
                    } else {
                        map.put("转让者账号", JSONUtlis.getString(object, "转让者账号"));
                        map.put("转让者姓名", JSONUtlis.getString(object, "转让者姓名"));
                        billType = "金豆转让加";
                    }
                    map.put("订单编号", JSONUtlis.getString(object, "订单编号"));
                    map.put("交易时间", JSONUtlis.getString(object, "交易时间"));
                } else if (title.contains("油惠兑换代金券")) {
                    map.put("说明", JSONUtlis.getString(object, "说明"));
                    map.put("账户", JSONUtlis.getString(object, "账户"));
                    map.put("代金券类型", JSONUtlis.getString(object, "代金券类型"));
                    map.put("交易时间", JSONUtlis.getString(object, "交易时间"));
                    billType = "油惠兑换代金券";
                } else if (title.contains("油惠套餐代购")) {
                    map.put("说明", JSONUtlis.getString(object, "说明"));
                    // Uses 代购账户 if it is non-empty, else 代购者账户, else shows 无 under 代购账户. billType
                    // names whichever label was used.
                    if (!TextUtils.isEmpty(JSONUtlis.getString(object, "代购账户"))) {
                        map.put("代购账户", JSONUtlis.getString(object, "代购账户"));
                        billType = "代购账户";
                    } else if (!TextUtils.isEmpty(JSONUtlis.getString(object, "代购者账户"))) {
                        map.put("代购者账户", JSONUtlis.getString(object, "代购者账户"));
                        billType = "代购者账户";
                    } else {
                        map.put("代购账户", "无");
                        billType = "代购账户";
                    }
                    map.put("账户", JSONUtlis.getString(object, "账户"));
                    map.put("订单编号", JSONUtlis.getString(object, "订单编号"));
                    map.put("交易时间", JSONUtlis.getString(object, "交易时间"));
                } else {
                    map.put("说明", JSONUtlis.getString(object, "说明"));
                    map.put("账户", JSONUtlis.getString(object, "账户"));
                    map.put("订单编号", JSONUtlis.getString(object, "订单编号"));
                    map.put("交易时间", JSONUtlis.getString(object, "交易时间"));
                    billType = "其他";
                }
                // convert fills each item with its label and its value; map and billType are
                // passed in after all rows are put.
                adapter = new BillDetailsAdapter(mContext, map, billType, R.layout.item_bill_details) {
                    @Override
                    public void convert(ViewHolder holder, String title, String content) {
                        holder.setText(R.id.item_bill_details_details, content);
                        holder.setText(R.id.item_bill_details_title, title);
                    }
                };
                mListView.setAdapter(adapter);
                break;
            case 307:
                // Unlike the 302 branch, every field here is read with org.json getString, so any
                // absent key throws instead of leaving a row empty.
                object = response.getJSONObject("信息");
                mTitle.setText(object.getString("title"));
                mMoney.setText(object.getString("交易金额"));
                map.put("说明", object.getString("说明"));
                // The 账户 row is read from 支付账户, and the 交易时间 row below is read from 录入时间.
                map.put("账户", object.getString("支付账户"));
                map.put("支付宝账号", object.getString("支付宝账号"));
                map.put("到账金额", object.getString("到账金额"));
                map.put("手续费", object.getString("手续费"));
                map.put("订单编号", object.getString("订单编号"));
                map.put("交易时间", object.getString("录入时间"));
                billType = "提现";
                // Builds the same adapter as the 302 branch, with billType fixed to 提现.
                adapter = new BillDetailsAdapter(mContext, map, billType, R.layout.item_bill_details) {
                    @Override
                    public void convert(ViewHolder holder, String title, String content) {
                        holder.setText(R.id.item_bill_details_details, content);
                        holder.setText(R.id.item_bill_details_title, title);
                    }
                };
                mListView.setAdapter(adapter);
                break;
        }
    }
}
