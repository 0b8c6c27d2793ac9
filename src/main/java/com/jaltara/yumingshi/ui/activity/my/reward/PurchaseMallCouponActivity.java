/*
 * Lets the user buy mall coupons: it fetches the price, rule, coupon count and gold-bean balance
 * for the current quantity, shows the unpaid total, and submits the purchase. Each add or subtract
 * click re-requests the info, and every response overwrites num with the server's purchase count
 * and turns the bean switch off. The unpaid total lives in allprice as a formatted string. It is
 * adjusted in place when the bean switch toggles or when a coupon comes back from
 * ExchangeRecordActivity under request code 101. A purchase needs a return type chosen first, and
 * the 532 response opens the cashier page and closes this screen.
 */
package com.jaltara.yumingshi.ui.activity.my.reward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.PurchaseMallCouponBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.ExchangeRecordActivity;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:【商城优惠券】
 */
public class PurchaseMallCouponActivity extends BaseActivity {

    @BindView(R.id.activity_purchase_mall_coupon_rule)
    TextView tvRule;
    @BindView(R.id.activity_purchase_mall_coupon_price)
    TextView tvPrice;
    @BindView(R.id.activity_purchase_mall_coupon_num)
    TextView tvNum;
    @BindView(R.id.activity_purchase_mall_coupon_type)
    TextView tvType;
    @BindView(R.id.activity_purchase_mall_coupon_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.activity_register_facilitator_gold_beans)
    TextView tvGoldBeans;
    @BindView(R.id.activity_purchase_mall_coupon_switch)
    Switch mSwitch;
    @BindView(R.id.activity_purchase_mall_coupon_unpaid)
    TextView tvUnpaid;
    /**
     * Quantity to buy, starting at 1. The subtract handler never takes it below 1, and each 530
     * response replaces it with the server's "购买数" value.
     */
    private int num = 1;
    /**
     * Always gives two decimals and at least one integer digit, so 12.5 becomes "12.50". allprice
     * is kept in this form so Double.parseDouble can read it back.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Running unpaid amount as a formatted string. It is null until the first 530 response
     * arrives.
     */
    private String allprice;
    private PurchaseMallCouponBean bean;
    /**
     * Coupon value and id returned by the coupon picker. Both are set to "0" when the picker
     * returns without them.
     */
    private String couponNum;
    private String couponId;
    /**
     * The two return types offered by setType's dialog ("一次性到账" one-time credit, "按天返" returned by
     * day). The chosen text is sent as-is in the purchase request.
     */
    private ArrayList<String> typeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.mall_coupon));
        typeList.add("一次性到账");
        typeList.add("按天返");
        requestData();
    }

    private void requestData() {
        // Sends the quantity as a string. The handle is kept in requestHandleArrayList alongside
        // the activity's other requests.
        requestHandleArrayList.add(requestAction.shop_vouchers_info(this, num + ""));
    }

    @OnClick({R.id.activity_purchase_mall_coupon_add, R.id.activity_purchase_mall_coupon_subtract, R.id.activity_purchase_mall_coupon_coupon_num, R.id.activity_purchase_mall_coupon_switch, R.id.activity_purchase_mall_coupon_btn,R.id.activity_purchase_mall_coupon_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_purchase_mall_coupon_add:
                // The quantity is re-fetched after every step, and the number actually used comes
                // from the server's reply in requestSuccess.
                num++;
                requestData();
                break;
            case R.id.activity_purchase_mall_coupon_btn:
                // tvType starts empty and is only filled by the setType dialog, so a purchase is
                // blocked until a type has been picked.
                if (TextUtils.isEmpty(tvType.getText())) {
                    MToast.showToast(getString(R.string.mall_coupon_type_hint));
                    return;
                }
                // A couponId that was never set is sent as "0". The bean switch is sent as "是"/"否"
                // (yes/no), and the type is sent as the displayed text.
                requestHandleArrayList.add(requestAction.shop_vouchers_toBuy(this, num, couponId == null ? "0" : couponId, mSwitch.isChecked() ? "是" : "否",tvType.getText().toString()));
                break;
            case R.id.activity_purchase_mall_coupon_coupon_num:
                // The picker is not opened when the label holds the no-coupon text, which
                // requestSuccess sets when the server's coupon count is 0.
                if (tvCouponNum.getText().toString().equals(getString(R.string.no_coupon))) {
                    MToast.showToast(getString(R.string.no_coupon));
                    return;
                }
                Intent intent = new Intent(mContext, ExchangeRecordActivity.class);
                // Passes type 4 and the current quantity. The picker's result returns to
                // onActivityResult under request code 101.
                intent.putExtra("type", 4);
                intent.putExtra("num", num);
                startActivityForResult(intent, 101);
                break;
            case R.id.activity_purchase_mall_coupon_subtract:
                if (num != 1) {
                    num--;
                    requestData();
                }
                break;
            case R.id.activity_purchase_mall_coupon_switch:
                // Compares the bean label text with "0" and forces the switch back off, so no
                // deduction is applied when there are no beans ("无可用金豆").
                if ("0".equals(tvGoldBeans.getText())) {
                    MToast.showToast("无可用金豆");
                    mSwitch.setChecked(false);
                    return;
                }
                try {
                    if (mSwitch.isChecked()) {
                        // Switching on subtracts the bean value and switching off adds it back.
                        // For example, "100.00" with beans "5" goes to "95.00" and then back to
                        // "100.00".
                        allprice = String.valueOf(df.format(Double.parseDouble(allprice) - Double.parseDouble(bean.getBeans())));
                        tvUnpaid.setText(String.format(getString(R.string.moneys), allprice));
                    } else {
                        allprice = String.valueOf(df.format(Double.parseDouble(allprice) + Double.parseDouble(bean.getBeans())));
                        tvUnpaid.setText(String.format(getString(R.string.moneys), allprice));
                    }
                } catch (Exception e) {
                    // If any parse fails, for example allprice is still null or the bean text is
                    // not numeric, the shown total falls back to the unit price from the bean.
                    allprice = bean.getPrice();
                    tvUnpaid.setText(String.format(getString(R.string.moneys), allprice));
                }
                break;
            case R.id.activity_purchase_mall_coupon_type:
                setType();
                break;
        }
    }

    private void setType() {
        // The picked item's text becomes tvType's text, which is what the buy button checks and
        // sends.
        DialogUtlis.customListView(getmDialog(), "提示", typeList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String data, int position) {
                tvType.setText(data);
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);
        switch (requestCode) {
            case 530:
                // A 530 response is parsed into PurchaseMallCouponBean.
                bean = new Gson().fromJson(object.toString(), new TypeToken<PurchaseMallCouponBean>() {
                }.getType());
                if (bean != null) {
                    tvRule.setText(bean.getRule());
                    tvNum.setText(JSONUtlis.getString(object, "购买数"));
                    // num is overwritten from the server's "购买数", so the server decides the
                    // quantity. A non-integer value here throws NumberFormatException.
                    num = Integer.parseInt(tvNum.getText().toString());
                    tvPrice.setText(String.format(getString(R.string.purchase_mall_coupon_price), bean.getPrice()));
                    // A coupon count of 0 shows the no-coupon text. Any other count is formatted
                    // into a label whose digits are colored.
                    if (Integer.parseInt(bean.getCouponNum()) == 0) {
                        tvCouponNum.setText(getString(R.string.no_coupon));
                    } else {
                        SpannableString ss = new SpannableString(String.format(getString(R.string.register_facilitator_coupon), Integer.parseInt(bean.getCouponNum())));
                        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cl_ff5655));
                        // The colored span covers index 1 up to 1 plus the count's digit length.
                        // For example, a count of "12" colors characters 1 and 2 of the formatted
                        // text.
                        ss.setSpan(span, 1, bean.getCouponNum().length() + 1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvCouponNum.setText(ss);
                    }
                    tvGoldBeans.setText(bean.getBeans());
                    // The total is rebuilt from scratch as unit price × num with no bean
                    // deduction, so the switch is reset to off to match. For example, "19.9" × 3
                    // gives "59.70".
                    mSwitch.setChecked(false);
                    allprice = String.valueOf(df.format(Double.parseDouble(bean.getPrice()) * num));
                    tvUnpaid.setText(String.format(getString(R.string.moneys), allprice));
                } else {
                    MToast.showToast(getString(R.string.error_data));
                }
                break;
            case 532:
                // Builds the cashier intent from the response and finishes this activity, so the
                // purchase form is not returned to afterwards.
                startActivity(WebToPayManager.toCashier(preferences, mContext, object));
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the coupon picker started with code 101 is handled.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                couponId = data.getStringExtra("couponId");
                couponNum = data.getStringExtra("couponNum");
                // When both extras are present, the label shows the coupon value as a negative
                // amount. Otherwise the count label is restored and both values are set to "0", so
                // nothing is subtracted below.
                if (couponId != null && couponNum != null) {
                    tvCouponNum.setText("-" + couponNum);
                } else {
                    SpannableString ss = new SpannableString(String.format(getString(R.string.register_facilitator_coupon), Integer.parseInt(bean.getCouponNum())));
                    ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cl_ff5655));
                    ss.setSpan(span, 1, bean.getCouponNum().length() + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvCouponNum.setText(ss);
                    couponNum = "0";
                    couponId = "0";
                }
                // The total is recomputed as unit price × displayed quantity − coupon value, then
                // beans are deducted if the switch is on. For example, price 10, quantity 3,
                // coupon 5 and beans 2 give "25.00" and then "23.00".
                allprice = String.valueOf(df.format(Double.parseDouble(bean.getPrice()) * Integer.parseInt(tvNum.getText().toString()) - Double.parseDouble(couponNum)));
                if (mSwitch.isChecked()) {
                    allprice = String.valueOf(df.format(Double.parseDouble(allprice) - Double.parseDouble(bean.getBeans())));
                }
                tvUnpaid.setText(String.format(getString(R.string.moneys), allprice));
            }
        }
    }

    @Override
    public int initResource() {
        // Layout that holds every view bound by PurchaseMallCouponActivity_ViewBinding.
        return R.layout.activity_purchase_mall_coupon;
    }
}
