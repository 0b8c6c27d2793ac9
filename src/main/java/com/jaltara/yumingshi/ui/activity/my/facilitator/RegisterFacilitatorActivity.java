/*
 * Registers the user as a facilitator, using an UpgradeFacilitatorBean passed in the intent under
 * "bean" to show the price, gold beans, voucher count and note. The user picks a city, which is
 * confirmed by request 525; a failure of that request clears the chosen location. A referrer
 * account can be looked up (523) to fill a masked name. The user may either apply gold beans with
 * the switch or choose a voucher from another screen (result code 101), never both. allprice holds
 * the amount due and is kept in step with the unpaid text and the button label. Submitting checks
 * the inputs in a fixed order and sends one of three order variants (524). On success it opens the
 * cashier and closes this screen and UpgradeFacilitatorActivity.
 */
package com.jaltara.yumingshi.ui.activity.my.facilitator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.UpgradeFacilitatorBean;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.ExchangeRecordActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：注册服务商
 */
public class RegisterFacilitatorActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {

    @BindView(R.id.activity_register_facilitator_address)
    TextView tvAddress;
    @BindView(R.id.activity_register_facilitator_referrer_account)
    EditText etReferrerAccount;
    @BindView(R.id.activity_register_facilitator_referrer_name)
    TextView tvReferrerName;
    @BindView(R.id.activity_register_facilitator_price)
    TextView tvPrice;
    @BindView(R.id.activity_register_facilitator_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.activity_register_facilitator_gold_beans)
    TextView tvGoldBeans;
    @BindView(R.id.activity_register_facilitator_switch)
    Switch mSwitch;
    @BindView(R.id.activity_register_facilitator_unpaid)
    TextView tvUnpaid;
    @BindView(R.id.activity_register_facilitator_note)
    TextView tvNote;
    @BindView(R.id.activity_register_facilitator_agree)
    CheckBox mCheckBoxAgree;
    @BindView(R.id.activity_register_facilitator_btn)
    Button tvBtn;
    @BindView(R.id.activity_register_facilitator_ll_note)
    LinearLayout llNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Read from the intent in initData. setData fills nothing when it is null, and the click and
     * result handlers read its price, beans and proportion directly.
     */
    private UpgradeFacilitatorBean bean;
    /**
     * couponId and couponNum equal "0" when no voucher is chosen. allprice is the amount due as a
     * string and is sent with the order. sProvince and sCity come from the city picker and are
     * emptied when the city request fails.
     */
    private String couponId, couponNum, allprice, sProvince, sCity, inviterAccount;
    /**
     * Two fixed decimals with at least one integer digit, e.g. 50 becomes "50.00" and 0.5 becomes
     * "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.register_facilitator));
        bean = getIntent().getParcelableExtra("bean");
        // Routes request errors to requestErrorcallback below, which shows the server message and
        // resets the city on code 525.
        setRequestErrorCallback(this);

        setData();

        etReferrerAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the looked-up name, so a name never stays next to a different
                // account; submit then refuses a non-empty account until the name is looked up
                // again.
                tvReferrerName.setText("");
            }
        });
    }

    private void setData() {
        if (bean != null) {
            etReferrerAccount.setText(bean.getReferrerAccount());
            tvReferrerName.setText(bean.getReferrerName());
            tvPrice.setText(String.format(getString(R.string.moneys), bean.getPrice()));
            tvUnpaid.setText(String.format(getString(R.string.moneys), bean.getPrice()));
            tvBtn.setText(String.format(getString(R.string.confirm_upgrade), bean.getPrice()));
            tvGoldBeans.setText(bean.getBean() + "");

            // Starting state: full price due and no voucher, which the switch and submit branches
            // test through couponId.
            allprice = bean.getPrice();
            couponNum = "0";
            couponId = "0";

            // The note row is hidden when the explanation is empty and shown otherwise.
            if (TextUtils.isEmpty(bean.getExplain())) {
                llNote.setVisibility(View.GONE);
            } else {
                tvNote.setText(bean.getExplain());
                llNote.setVisibility(View.VISIBLE);
            }

            if (bean.getVoucherNum() == 0) {
                tvCouponNum.setText(getString(R.string.no_coupon));
            } else {
                SpannableString ss = new SpannableString(
                        String.format(getString(R.string.register_facilitator_coupon), bean.getVoucherNum()));
                // Colours the characters from index 1 up to the length of the count's digits, e.g.
                // a count of 12 colours indexes 1 and 2 of the formatted text.
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cl_ff5655)),
                        1, String.valueOf(bean.getVoucherNum()).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCouponNum.setText(ss);
            }
        }
    }

    private void setCity() {
        // The picker opens on the current province and city. A pick stores both and asks the
        // server about the city; tvAddress changes only when that request succeeds.
        DialogUtlis.cityPickerView(mContext, sProvince, sCity, new MDialogInterface.CityPickerInter() {
            @Override
            public void data(String p, String c, String d, String defaultCity) {
                sProvince = p;
                sCity = c;
                requestHandleArrayList.add(requestAction.S_service_city(RegisterFacilitatorActivity.this, sCity));
            }
        });
    }

    @OnClick({R.id.activity_register_facilitator_address, R.id.activity_register_facilitator_agreement,
            R.id.activity_register_facilitator_coupon_num, R.id.activity_register_facilitator_referrer_name,
            R.id.activity_register_facilitator_switch, R.id.activity_register_facilitator_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_register_facilitator_address:
                setCity();
                break;
            case R.id.activity_register_facilitator_agreement:
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", ConstantUtlis.FACILITATOR_URL));
                break;
            case R.id.activity_register_facilitator_coupon_num:
                // Detects "no vouchers" by comparing the shown text with the same string resource
                // that setData put there.
                if (tvCouponNum.getText().toString().equals(getString(R.string.no_coupon))) {
                    MToast.showToast(getString(R.string.no_coupon));
                    return;
                }
                // A voucher cannot be chosen while gold beans are switched on.
                if (mSwitch.isChecked()) {
                    MToast.showToast("金豆和代金券只能二选一");
                    return;
                }
                Intent intentCoupon = new Intent(mContext, ExchangeRecordActivity.class);
                // The price goes along with type 3. The picked voucher comes back in
                // onActivityResult under request code 101.
                intentCoupon.putExtra("type", 3);
                intentCoupon.putExtra("money", bean.getPrice());
                startActivityForResult(intentCoupon, 101);
                break;
            case R.id.activity_register_facilitator_referrer_name:
                // The lookup is refused for an empty account or one equal to myUserId.
                if (TextUtils.isEmpty(etReferrerAccount.getText()) || etReferrerAccount.getText().toString().equals(myUserId)) {
                    MToast.showToast("请输入邀请人账号");
                    return;
                }
                requestHandleArrayList.add(requestAction.S_service_Name(this, etReferrerAccount.getText().toString()));
                break;
            case R.id.activity_register_facilitator_switch:
                // Compares against the text setData wrote from bean.getBean(), so a bean count of
                // 0 blocks the switch and turns it back off.
                if ("0".equals(tvGoldBeans.getText())) {
                    MToast.showToast("无可用金豆");
                    mSwitch.setChecked(false);
                    return;
                }
                // Turning the switch on is refused while a voucher is selected, which keeps the
                // two discounts exclusive.
                if (!couponId.equals("0")) {
                    MToast.showToast("金豆和代金券只能二选一");
                    mSwitch.setChecked(false);
                    return;
                }
                try {
                    if (mSwitch.isChecked()) {
                        // The due amount is the price minus beans divided by proportion, floored
                        // at 0. For example, price "100", 500 beans and proportion 10 give 100 −
                        // 50 = "50.00", while 2000 beans would give −100, which becomes "0.00".
                        allprice = df.format(Math.max(0, Double.parseDouble(bean.getPrice()) - bean.getBean() / bean.getProportion())) + "";
                        tvUnpaid.setText(String.format(getString(R.string.moneys), allprice));
                        tvBtn.setText(String.format(getString(R.string.confirm_upgrade), allprice));
                    } else {
                        allprice = bean.getPrice();
                        tvUnpaid.setText(String.format(getString(R.string.moneys), bean.getPrice()));
                        tvBtn.setText(String.format(getString(R.string.confirm_upgrade), bean.getPrice()));
                    }
                } catch (Exception e) {
                    allprice = bean.getPrice();
                    tvUnpaid.setText(String.format(getString(R.string.moneys), bean.getPrice()));
                    tvBtn.setText(String.format(getString(R.string.confirm_upgrade), bean.getPrice()));
                }
                break;
            case R.id.activity_register_facilitator_btn:
                inviterAccount = etReferrerAccount.getText().toString();

                // Only the first failing check shows its message; the order is sent only when all
                // of them pass.
                if (TextUtils.isEmpty(sProvince)) {
                    MToast.showToast("请设置服务商位置");
                } else if (!TextUtils.isEmpty(bean.getReferrerAccount()) && TextUtils.isEmpty(inviterAccount)) {
                    MToast.showToast("请输入邀请人账号");
                } else if (!TextUtils.isEmpty(inviterAccount) && TextUtils.isEmpty(tvReferrerName.getText())) {
                    MToast.showToast(getString(R.string.hint_receiver_nickname));
                } else if (!mCheckBoxAgree.isChecked()) {
                    MToast.showToast("请先同意金豆转让协议");
                } else {
                    // If the account is still the one from the bean, it is sent empty.
                    if (inviterAccount.equals(bean.getReferrerAccount())) inviterAccount = "";
                    // Three variants: with a voucher id and amount, with gold beans (beans divided
                    // by proportion as the deduction), or with no discount and the "否" flag.
                    if (!"0".equals(couponId)) {
                        requestHandleArrayList.add(requestAction.S_service_order(this, sProvince, sCity, inviterAccount,
                                tvReferrerName.getText().toString(), allprice, "是", "代金券", "", couponId, couponNum));
                    } else {
                        if (mSwitch.isChecked()) {
                            requestHandleArrayList.add(requestAction.S_service_order(this, sProvince, sCity, inviterAccount,
                                    tvReferrerName.getText().toString(), allprice, "是", "金豆", bean.getBean() + "",
                                    "", bean.getBean() / bean.getProportion() + ""));
                        } else {
                            requestHandleArrayList.add(requestAction.S_service_order(this, sProvince, sCity, inviterAccount,
                                    tvReferrerName.getText().toString(), allprice, "否", "", "", "", ""));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject json, int loadingType) {
        super.onFailure(requestCode, json, loadingType);
        // service city request failed
        if (requestCode == 525) {
            sProvince = "";
            sCity = "";
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject json) throws Exception {
        // Shows the server's "状态" field to the user.
        MToast.showToast(JSONUtlis.getString(json, "状态"));
        if (requestCode == 525) {
            sProvince = "";
            sCity = "";
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        switch (requestCode) {
            // service city
            case 525:
                // The address is shown only after the server accepts the chosen city.
                tvAddress.setText(String.format(getString(R.string.register_facilitator_city), sProvince, sCity));
                break;
            // referrer name
            case 523:
                String nickName = JSONUtlis.getString(json, "昵称");
                // Masks the first character, e.g. "Alice" is shown as "*lice".
                tvReferrerName.setText("*" + nickName.substring(1, nickName.length()));
                break;
            // service order
            case 524:
                // The cashier intent is built from the order reply. This screen and the upgrade
                // screen are then closed, so going back does not return to the form.
                Intent intent = WebToPayManager.toCashier(preferences, mContext, json);
                startActivity(intent);
                finish();
                App.getInstance().mActivityStack.finishActivity(UpgradeFacilitatorActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only the voucher picker's successful result.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                couponId = data.getStringExtra("couponId");
                couponNum = data.getStringExtra("couponNum");
                // When both extras are present, the voucher amount is shown as a deduction.
                // Otherwise the count text comes back and the voucher is cleared to "0".
                if (couponId != null && couponNum != null) {
                    tvCouponNum.setText("-" + couponNum);
                } else {
                    SpannableString ss = new SpannableString(
                            String.format(getString(R.string.register_facilitator_coupon), bean.getVoucherNum()));
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cl_ff5655)),
                            1, String.valueOf(bean.getVoucherNum()).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvCouponNum.setText(ss);
                    couponNum = "0";
                    couponId = "0";
                }
                // Recomputed from the full price, e.g. price "100" and voucher "20" give "80.00".
                // Gold beans play no part here because the picker cannot open while the switch is
                // on.
                allprice = df.format(Double.parseDouble(bean.getPrice()) - Double.parseDouble(couponNum)) + "";
                tvUnpaid.setText(String.format(getString(R.string.moneys), allprice));
                tvBtn.setText(String.format(getString(R.string.confirm_upgrade), allprice));
            }
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_register_facilitator;
    }
}
