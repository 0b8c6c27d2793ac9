/*
 * Confirms and places a shop order, either for cart lines or for a single product bought at once.
 * initData reads the extras, gives the shared lines list to the adapter and asks for the confirm
 * data. The reply is kept in confirm, which showConfirm renders and which showPrice and placeOrder
 * read. The address and voucher pickers report back through onActivityResult: a new address asks
 * for the confirm data again, and a new voucher only changes couponId and couponMoney and
 * reprices. Once the order is created, the cashier opens when checkIsSetPwd returns true, and this
 * screen finishes.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.ExchangeRecordActivity;
import com.jaltara.yumingshi.ui.activity.shopping.dizhi.ShouhuoDizhiActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms an order, either of cart lines (extra "ids") or of one product bought at once (extras
 * "goodsId", "specId", "num"): shipping address, the goods, a voucher, gold beans, the ID card for
 * global-purchase goods and a remark. Placing it opens the cashier with the new order.
 */
public class QuerenDingdanActivity extends BaseActivity {
    TextView tv_queren_dingdan_mingzi;
    TextView tv_queren_dingdan_phone;
    TextView tv_queren_dingdan_dizhi;
    RelativeLayout rl_queren_dingdan_youdizhi;
    TextView rl_queren_dingdan_wudizhi;
    RecyclerView rv_queren_dingdan;
    TextView tv_queren_dingdan_price;
    TextView tv_queren_dingdan_yunfei;
    Button btn_queren_dingdan_queren;
    EditText et_queren_dingdan_beizhu;
    TextView tv_jindou;
    Switch switch_jindou;
    TextView tvCouponNum;
    TextView mGlobalPurchasingHint;
    EditText mGlobalPurchasingIdCard;
    TextView mGlobalPurchasingBtn;
    LinearLayout mGlobalPurchasingLl;
    CheckBox mGlobalPurchasingCheckBox;
    LinearLayout mGlobalPurchasingLlTwo;
    TextView tvExchangePrice1;
    TextView tvExchangePrice2;
    LinearLayout confirmOrderCouponBtn;
    LinearLayout llBean;
    TextView tvJiage;
    TextView tvExchangeAllprice1;
    LinearLayout llExchangePrice;

    /**
     * Request codes that tell onActivityResult whether the address picker or the voucher picker is
     * answering.
     */
    private static final int FOR_RESULT_ADDRESS = 100;
    private static final int FOR_RESULT_COUPON = 101;

    /**
     * Cart mode fills ids; buy-now mode fills goodsId, specId and num; both sets are passed to the
     * confirm and create requests unchanged.
     */
    private ArrayList<String> ids;
    private String goodsId;
    private String specId;
    private int num;
    /**
     * An empty addressId means no address is chosen, and placeOrder refuses to send the order;
     * only showAddress changes it.
     */
    private String addressId = "";
    /**
     * An empty couponId means no voucher, and couponMoney stays "0" so showPrice subtracts
     * nothing.
     */
    private String couponId = "";
    private String couponMoney = "0";
    private boolean globalPurchasing;
    /**
     * Stays null until the first confirm reply is shown; showPrice and placeOrder do nothing while
     * it is null.
     */
    private JSONObject confirm;
    /**
     * The adapter holds this same list instance, so showConfirm refills it in place instead of
     * replacing it.
     */
    private final List<JSONObject> lines = new ArrayList<>();
    private QuerenDingdanAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_queren_dingdan;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "确认订单");
        ids = getIntent().getStringArrayListExtra("ids");
        goodsId = getIntent().getStringExtra("goodsId");
        specId = getIntent().getStringExtra("specId");
        // A missing "num" extra counts as one piece.
        num = getIntent().getIntExtra("num", 1);
        adapter = new QuerenDingdanAdapter(lines);
        rv_queren_dingdan.setLayoutManager(new LinearLayoutManager(mContext));
        rv_queren_dingdan.setNestedScrollingEnabled(false);
        rv_queren_dingdan.setAdapter(adapter);
        tvCouponNum.setText("选择代金券");
        requestConfirm();
    }

    private void requestConfirm() {
        // Sends the current addressId, which is empty on the first call from initData and is the
        // picked address after onActivityResult; the reply reaches requestSuccess.
        requestHandleArrayList.add(requestAction.shop_order_confirm(this, ids, goodsId, specId, num, addressId));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        switch (requestTag) {
            case 810:
                showConfirm(result);
                break;
            case 811:
                MToast.showToast("身份证号已保存");
                break;
            case 812:
                // The order is placed; paying happens at the cashier, and an unpaid order stays in
                // the order list.
                if (checkIsSetPwd()) {
                    // The create reply is handed to the cashier as it is; finish keeps Back from
                    // returning to an order form that has already been submitted.
                    startActivity(WebToPayManager.toCashier(preferences, mContext, result));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void showConfirm(JSONObject result) {
        confirm = result;
        // A missing address, or one with an empty id, shows the no-address row and clears
        // addressId, so placing the order will ask for one.
        JSONObject address = JSONUtlis.getJSONObject(result, "地址");
        if (address != null && !TextUtils.isEmpty(JSONUtlis.getString(address, "id"))) {
            showAddress(JSONUtlis.getString(address, "id"), JSONUtlis.getString(address, "收货人"),
                    JSONUtlis.getString(address, "收货人手机号"), JSONUtlis.getString(address, "收货地址"));
        } else {
            showAddress("", "", "", "");
        }
        lines.clear();
        lines.addAll(QuerenDingdanAdapter.lines(result));
        adapter.notifyDataSetChanged();

        tvJiage.setText("¥" + JSONUtlis.getString(result, "商品金额"));
        tv_queren_dingdan_yunfei.setText("¥" + JSONUtlis.getString(result, "快递费", "0"));
        String beans = JSONUtlis.getString(result, "金豆", "0");
        // With zero beans the row is hidden and the switch is turned off, so showPrice never
        // subtracts a deduction the user can no longer see or switch off.
        boolean hasBeans = GouWuCheAdapter.money(beans).signum() > 0;
        llBean.setVisibility(hasBeans ? View.VISIBLE : View.GONE);
        if (!hasBeans) {
            switch_jindou.setChecked(false);
        }
        tv_jindou.setText("可用" + beans + "金豆抵扣¥" + JSONUtlis.getString(result, "金豆抵扣", "0"));

        // Only the exact value "是" counts as a global purchase; any other or missing value hides
        // the ID card hint, row and agreement.
        globalPurchasing = "是".equals(JSONUtlis.getString(result, "全球购"));
        mGlobalPurchasingLl.setVisibility(globalPurchasing ? View.VISIBLE : View.GONE);
        mGlobalPurchasingLlTwo.setVisibility(globalPurchasing ? View.VISIBLE : View.GONE);
        mGlobalPurchasingHint.setVisibility(globalPurchasing ? View.VISIBLE : View.GONE);
        mGlobalPurchasingHint.setText("订单含全球购商品，请填写收货人身份证号");
        // The ID card is filled from the reply only while the field is empty, so reloading after
        // an address change keeps what the user typed.
        if (globalPurchasing && TextUtils.isEmpty(mGlobalPurchasingIdCard.getText())) {
            mGlobalPurchasingIdCard.setText(JSONUtlis.getString(result, "身份证"));
        }
        // Reprices with the new total and deduction while keeping the chosen voucher and switch
        // state.
        showPrice();
    }

    private void showAddress(String id, String name, String phone, String address) {
        addressId = id;
        boolean has = !TextUtils.isEmpty(id);
        rl_queren_dingdan_youdizhi.setVisibility(has ? View.VISIBLE : View.GONE);
        rl_queren_dingdan_wudizhi.setVisibility(has ? View.GONE : View.VISIBLE);
        tv_queren_dingdan_mingzi.setText(name);
        tv_queren_dingdan_phone.setText(phone);
        tv_queren_dingdan_dizhi.setText(address);
    }

    /** Amount to pay: the total less the voucher and, when switched on, the gold-bean deduction. */
    private void showPrice() {
        if (confirm == null) {
            return;
        }
        // Example: total 100, voucher 10, bean deduction 5 with the switch on gives 100 − 10 − 5 =
        // 85, shown as "¥85.00".
        BigDecimal pay = GouWuCheAdapter.money(JSONUtlis.getString(confirm, "合计", "0"))
                .subtract(GouWuCheAdapter.money(couponMoney));
        BigDecimal beanMoney = GouWuCheAdapter.money(JSONUtlis.getString(confirm, "金豆抵扣", "0"));
        if (switch_jindou.isChecked()) {
            pay = pay.subtract(beanMoney);
        }
        // A voucher larger than the total, such as 120 against 100, would go negative, so the
        // amount is clamped and shows "¥0.00".
        if (pay.signum() < 0) {
            pay = BigDecimal.ZERO;
        }
        // Rounds half-up to two decimals; toPlainString keeps BigDecimal from printing an
        // exponent.
        String payText = "¥" + pay.setScale(2, RoundingMode.HALF_UP).toPlainString();
        llExchangePrice.setVisibility(switch_jindou.isChecked() ? View.VISIBLE : View.GONE);
        // The deduction row shows the unrounded bean amount, and it is visible only while the
        // switch is on.
        tvExchangePrice1.setText("-¥" + beanMoney.toPlainString());
        tvExchangePrice2.setText(JSONUtlis.getString(confirm, "金豆", "0") + "金豆");
        tvExchangeAllprice1.setText(payText);
        tv_queren_dingdan_price.setText(payText);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_queren_dingdan_youdizhi:
            case R.id.rl_queren_dingdan_wudizhi:
                // Both the filled and the empty address row open the chooser in "choose" mode; the
                // pick comes back under FOR_RESULT_ADDRESS.
                startActivityForResult(new Intent(mContext, ShouhuoDizhiActivity.class).putExtra("choose", true), FOR_RESULT_ADDRESS);
                break;
            case R.id.switch_jindou:
                // showPrice reads the switch's checked state itself, so a click only needs to
                // reprice.
                showPrice();
                break;
            case R.id.confirm_order_coupon_btn:
                Intent coupon = new Intent(mContext, ExchangeRecordActivity.class);
                // Cart mode asks for vouchers with type 2 and the comma-joined cart ids, for
                // example ["3","7"] → "3,7"; buy-now mode uses type 1 with the product, spec and
                // quantity, and sends color and size empty.
                if (ids != null && !ids.isEmpty()) {
                    coupon.putExtra("type", 2).putExtra("id", TextUtils.join(",", ids));
                } else {
                    coupon.putExtra("type", 1).putExtra("id", goodsId).putExtra("specifications", specId)
                            .putExtra("color", "").putExtra("size", "").putExtra("shopNum", num);
                }
                startActivityForResult(coupon, FOR_RESULT_COUPON);
                break;
            case R.id.confirm_order_global_purchasing_btn:
                String idCard = mGlobalPurchasingIdCard.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    MToast.showToast("请输入身份证号");
                    return;
                }
                // Saves the ID card on its own, apart from placing the order; success only shows a
                // toast.
                requestHandleArrayList.add(requestAction.shop_save_idcard(this, idCard));
                break;
            case R.id.confirm_order_global_purchasing_agreement:
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", ConstantUtlis.GLOBAL_PURCHASING));
                break;
            case R.id.btn_queren_dingdan_queren:
                placeOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Checks in order: confirm data loaded, address chosen, then, for global-purchase goods only,
     * a non-empty ID card and the ticked agreement; any failure shows a toast and sends nothing.
     */
    private void placeOrder() {
        if (confirm == null) {
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            MToast.showToast("请选择收货地址");
            return;
        }
        // Stays empty for orders without global-purchase goods.
        String idCard = "";
        if (globalPurchasing) {
            idCard = mGlobalPurchasingIdCard.getText().toString().trim();
            if (TextUtils.isEmpty(idCard)) {
                MToast.showToast("请输入身份证号");
                return;
            }
            if (!mGlobalPurchasingCheckBox.isChecked()) {
                MToast.showToast("请阅读并同意全球购须知");
                return;
            }
        }
        // The bean choice is sent as "是" or "否"; the remark is trimmed.
        requestHandleArrayList.add(requestAction.shop_order_create(this, ids, goodsId, specId, num, addressId, couponId,
                switch_jindou.isChecked() ? "是" : "否", et_queren_dingdan_beizhu.getText().toString().trim(), idCard));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result keeps the previous address or voucher.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case FOR_RESULT_ADDRESS:
                // A null id from the picker counts as empty, so the no-address row is shown.
                showAddress(data.getStringExtra("id"), data.getStringExtra("name"), data.getStringExtra("phone"),
                        data.getStringExtra("address"));
                // The freight may depend on where the goods go.
                requestConfirm();
                break;
            case FOR_RESULT_COUPON:
                // Missing extras fall back to no voucher and a "0" amount, so the label reverts to
                // the picker prompt.
                couponId = data.getStringExtra("couponId") == null ? "" : data.getStringExtra("couponId");
                couponMoney = data.getStringExtra("couponNum") == null ? "0" : data.getStringExtra("couponNum");
                tvCouponNum.setText(TextUtils.isEmpty(couponId) ? "选择代金券" : "-¥" + couponMoney);
                showPrice();
                break;
            default:
                break;
        }
    }
}
