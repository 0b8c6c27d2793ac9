/*
 * Confirms a single-product global-purchase order. The product, spec and count come from the
 * intent, and the order details come from the confirm request, which is sent again whenever a new
 * address is chosen. That reply sets the address, lines, total, shipping and, when the field is
 * empty, the saved ID card number. Placing the order needs the first reply to have arrived, an
 * address, an ID card number and the agreement box. The create reply then leads to the cashier
 * when checkIsSetPwd() allows it.
 */
package com.jaltara.yumingshi.ui.activity.shopping.gouwuche;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.shopping.dizhi.ShouhuoDizhiActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms a global-purchase order of one product (extras "goodsId", "specId", "num"): address,
 * the receiver's ID card number (saved for later orders with 保存) and the agreement; placing it
 * opens the cashier.
 */
public class QQGQueRenDingDanActivity extends BaseActivity {
    TextView tvQuerenDingdanMingzi;
    TextView tvQuerenDingdanPhone;
    ImageView ivWeizhi;
    TextView tvQuerenDingdanDizhi;
    ImageView ivDingdanQianwang;
    RelativeLayout rlQuerenDingdanYoudizhi;
    ImageView ivDizhi;
    RelativeLayout rlQuerenDingdanWudizhi;
    EditText etDingdanShengFenId;
    RecyclerView rvQuerenDingdan;
    TextView tvQuerenDingdanPrice;
    Button btnQuerenDingdanQueren;
    RelativeLayout rlButton;
    Button btnDingdanBaocun;
    CheckBox cbDingdanXieyixuanze;
    TextView tvQuerenDingdanYunfei;
    TextView tvDingdanXieyi;
    EditText et_queren_dingdan_beizhu;

    /**
     * Request code for the address chooser; onActivityResult only reacts to this code.
     */
    private static final int FOR_RESULT_ADDRESS = 100;

    private String goodsId;
    private String specId;
    private int num;
    /**
     * An empty string means no address; showAddress keeps it in step with which address layout is
     * visible.
     */
    private String addressId = "";
    /**
     * Set by the first confirm reply; until then the place-order button does nothing.
     */
    private boolean loaded;
    private final List<JSONObject> lines = new ArrayList<>();
    private QuerenDingdanAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_qqg_que_ren_ding_dan;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "确认订单");
        goodsId = getIntent().getStringExtra("goodsId");
        specId = getIntent().getStringExtra("specId");
        num = getIntent().getIntExtra("num", 1);
        adapter = new QuerenDingdanAdapter(lines);
        rvQuerenDingdan.setLayoutManager(new LinearLayoutManager(mContext));
        rvQuerenDingdan.setNestedScrollingEnabled(false);
        rvQuerenDingdan.setAdapter(adapter);
        requestConfirm();
    }

    private void requestConfirm() {
        // The current addressId goes with each request, so after a new address is picked the
        // totals and shipping shown come from a reply made with it.
        requestHandleArrayList.add(requestAction.shop_order_confirm(this, null, goodsId, specId, num, addressId));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        switch (requestTag) {
            case 810:
                loaded = true;
                JSONObject address = JSONUtlis.getJSONObject(result, "地址");
                // An address counts only if it has a non-empty id; otherwise both fields and
                // addressId are cleared and the no-address layout shows.
                if (address != null && !TextUtils.isEmpty(JSONUtlis.getString(address, "id"))) {
                    showAddress(JSONUtlis.getString(address, "id"), JSONUtlis.getString(address, "收货人"),
                            JSONUtlis.getString(address, "收货人手机号"), JSONUtlis.getString(address, "收货地址"));
                } else {
                    showAddress("", "", "", "");
                }
                lines.clear();
                lines.addAll(QuerenDingdanAdapter.lines(result));
                adapter.notifyDataSetChanged();
                tvQuerenDingdanPrice.setText("¥" + JSONUtlis.getString(result, "合计", "0"));
                tvQuerenDingdanYunfei.setText("¥" + JSONUtlis.getString(result, "快递费", "0"));
                // The saved number fills the field only when it is empty, so a value the user
                // typed survives the re-request that follows picking an address.
                if (TextUtils.isEmpty(etDingdanShengFenId.getText())) {
                    etDingdanShengFenId.setText(JSONUtlis.getString(result, "身份证"));
                }
                break;
            case 811:
                MToast.showToast("身份证号已保存");
                break;
            case 812:
                // The cashier opens only when checkIsSetPwd() returns true; otherwise the screen
                // stays open and the order is not reopened here.
                if (checkIsSetPwd()) {
                    startActivity(WebToPayManager.toCashier(preferences, mContext, result));
                    // Finishing keeps Back from returning to a confirm screen for an order already
                    // created.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void showAddress(String id, String name, String phone, String address) {
        addressId = id;
        // The id alone decides which of the two address layouts is visible.
        boolean has = !TextUtils.isEmpty(id);
        rlQuerenDingdanYoudizhi.setVisibility(has ? View.VISIBLE : View.GONE);
        rlQuerenDingdanWudizhi.setVisibility(has ? View.GONE : View.VISIBLE);
        tvQuerenDingdanMingzi.setText(name);
        tvQuerenDingdanPhone.setText(phone);
        tvQuerenDingdanDizhi.setText(address);
    }

    public void onClick(View view) {
        // Read once before the switch because both the save and the place-order branches need it
        // trimmed.
        String idCard = etDingdanShengFenId.getText().toString().trim();
        switch (view.getId()) {
            case R.id.rl_queren_dingdan_youdizhi:
            case R.id.rl_queren_dingdan_wudizhi:
                startActivityForResult(new Intent(mContext, ShouhuoDizhiActivity.class).putExtra("choose", true), FOR_RESULT_ADDRESS);
                break;
            case R.id.tv_dingdan_xieyi:
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", ConstantUtlis.GLOBAL_PURCHASING));
                break;
            case R.id.btn_dingdan_baocun:
                if (TextUtils.isEmpty(idCard)) {
                    MToast.showToast("请输入身份证号");
                    return;
                }
                requestHandleArrayList.add(requestAction.shop_save_idcard(this, idCard));
                break;
            case R.id.btn_queren_dingdan_queren:
                // The checks run in order: first reply, address, ID card, agreement; only the
                // first failing one is reported, and the first returns silently.
                if (!loaded) {
                    return;
                }
                if (TextUtils.isEmpty(addressId)) {
                    MToast.showToast("请选择收货地址");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    MToast.showToast("请输入身份证号");
                    return;
                }
                if (!cbDingdanXieyixuanze.isChecked()) {
                    MToast.showToast("请阅读并同意全球购须知");
                    return;
                }
                requestHandleArrayList.add(requestAction.shop_order_create(this, null, goodsId, specId, num, addressId, "",
                        "否", et_queren_dingdan_beizhu.getText().toString().trim(), idCard));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or one that returns no data, leaves the current address and totals
        // unchanged.
        if (requestCode == FOR_RESULT_ADDRESS && resultCode == RESULT_OK && data != null) {
            showAddress(data.getStringExtra("id"), data.getStringExtra("name"), data.getStringExtra("phone"),
                    data.getStringExtra("address"));
            requestConfirm();
        }
    }
}
