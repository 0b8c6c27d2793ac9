/*
 * Collects bank card details and binds the card through tx_bindingBank. initData shows the stored
 * bound phone masked, prefills the holder with the stored real name and requests the bank list,
 * which requestSuccess stores under code 17. Picker dialogs fill in the card type, bank and
 * province-city. The code button requests a verification code for the stored phone, and a reply
 * under code 3 disables the button and starts a 60-second countdown. The confirm button validates
 * every field before sending; code 20 means the card is bound and closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.my.bank;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_card_bank)
    TextView tvBank;
    @BindView(R.id.et_card_bank_name)
    EditText etBankName;
    @BindView(R.id.tv_card_bank_address)
    TextView tvBankAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_cardholder)
    EditText etCardholder;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Bank names from the request code 17 response, in server order; bankPosition indexes this list.
     * Each response replaces the previous entries.
     */
    private ArrayList<String> backList = new ArrayList<>();
    /**
     * Choices for the card-type picker, filled in initData. Index 0 is the personal entry and 1
     * the company entry, and the picker's confirm switch relies on that order.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    /**
     * Whole seconds left on the countdown, updated on each tick.
     */
    private int currentNum = 0;
    private int typePosition = 0;
    private int bankPosition = 0;
    /**
     * sProvince and sCity stay null until the city picker returns, and are passed back to it as
     * the starting selection.
     */
    private String phone, name, sProvince, sCity;
    /**
     * Runs 60 seconds with one tick per second. Remaining milliseconds are cut down to whole
     * seconds, so 59,400 ms shows as 59S. onFinish restores the label and makes it clickable
     * again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            currentNum = (int) (millisUntilFinished / 1000);
            tvGetCode.setText(currentNum + "S后获取");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText(R.string.get_verification_code);
            tvGetCode.setClickable(true);
        }
    };

    @Override
    public int initResource() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(AddBankCardActivity.this, "添加银行卡");
        phone = preferences.getString("SP_BANGDINGPHONE", "");
        name = preferences.getString("SP_TRUENAME", "");
        try {
            // For an 11-character number, shows the first three and last four characters around
            // four asterisks. A string shorter than 7 characters makes substring throw and is
            // shown unmasked.
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        } catch (Exception e) {
            tvPhone.setText(phone);
        }
        etCardholder.setText(name);
        // Requests the bank list up front; the bank picker asks again if the list is still empty.
        requestHandleArrayList.add(requestAction.tx_selBank(AddBankCardActivity.this));
        typeList.add("个人");
        typeList.add("公司");
    }

    @OnClick({R.id.tv_card_type, R.id.tv_card_bank, R.id.tv_card_bank_address, R.id.tv_get_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_card_type://选择银行卡类型
                // getPostition tracks the wheel while it scrolls; the confirm listener reads
                // typePosition only when pressed.
                DialogUtlis.customLoopView(getmDialog(), "提示", typeList, typePosition, new MDialogInterface.LoopViewInter() {
                    @Override
                    public void getPostition(int position) {
                        typePosition = position;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvCardType.setText(typeList.get(typePosition));
                        // Personal cards lock the holder field to the stored real name. Company
                        // cards unlock the field and clear it for a company name, which the
                        // confirm check then requires.
                        switch (typePosition) {
                            case 0:
                                tvName.setText("持卡人");
                                etCardholder.setText(name);
                                etCardholder.setEnabled(false);
                                break;
                            case 1:
                                tvName.setText("公司名称");
                               etCardholder.setEnabled(true);
                                etCardholder.setText("");
                                etCardholder.setHint("请输入公司名称");
                                break;
                        }
                        dismissDialog();
                    }
                });
                break;
            case R.id.tv_card_bank://选择开户行
                // With no bank names yet, the picker is not shown; the list is requested again and
                // the user must tap once more after it arrives.
                if (backList.size() > 0) {
                    DialogUtlis.customLoopView(getmDialog(), "选择银行开户行", backList, bankPosition, new MDialogInterface.LoopViewInter() {
                        @Override
                        public void getPostition(int position) {
                            bankPosition = position;
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvBank.setText(backList.get(bankPosition));
                            dismissDialog();
                        }
                    });
                } else {
                    MToast.showToast("银行开户行获取中，请稍等！");
                    requestHandleArrayList.add(requestAction.tx_selBank(AddBankCardActivity.this));
                }
                break;
            case R.id.tv_card_bank_address://选择地址
                // Only province and city are kept; district and city number are dropped.
                DialogUtlis.cityPickerView(mContext, sProvince, sCity, new MDialogInterface.CityPickerInter() {
                    @Override
                    public void data(String province, String city, String district, String cityNumbeer) {
                        sProvince = province;
                        sCity = city;
                        tvBankAddress.setText(sProvince + " " + sCity);
                    }
                });
                break;
            case R.id.tv_get_code:
                // The button is disabled and the countdown started only once the server confirms
                // the send (request code 3).
                requestHandleArrayList.add(requestAction.YZM(AddBankCardActivity.this, phone, "绑定银行卡"));
                break;
            case R.id.btn_confirm:
                // Checks run top to bottom and only the first missing field is toasted. The
                // company-name check goes by tvName's label, which changes only when the company
                // type is confirmed.
                if (TextUtils.isEmpty(tvCardType.getText())) {
                    MToast.showToast("请选择绑卡类型");
                } else if (TextUtils.isEmpty(etCardNumber.getText())) {
                    MToast.showToast("请输入银行卡号");
                } else if (TextUtils.isEmpty(tvBank.getText())) {
                    MToast.showToast("请选择开户行");
                } else if (TextUtils.isEmpty(etBankName.getText())) {
                    MToast.showToast("请输入支行名称");
                } else if (TextUtils.isEmpty(tvBankAddress.getText())) {
                    MToast.showToast("请选择地址");
                } else if (TextUtils.isEmpty(etCode.getText())) {
                    MToast.showToast("请输入验证码");
                } else if(tvName.getText().toString().equals("公司名称")&& TextUtils.isEmpty(etCardholder.getText().toString().trim())){
                    MToast.showToast("请输入公司名称");
                } else {
                    // A non-empty tvBankAddress means the city picker has run, so sProvince and
                    // sCity are set by the time they are sent.
                    requestHandleArrayList.add(requestAction.tx_bindingBank(AddBankCardActivity.this, tvCardType.getText().toString(),
                            etCardNumber.getText().toString(),  tvBank.getText().toString(), etBankName.getText().toString(), etCardholder.getText().toString(),
                            sProvince,sCity,etCode.getText().toString()));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject responseObj, int loadingType) throws JSONException {
        // Base handling runs first, then the request code picks the action.
        super.requestSuccess(requestCode, responseObj, loadingType);
        switch (requestCode) {
            case 20://添加银行卡
                MToast.showToast("绑定成功");
                finish();
                break;
            case 3://验证码
                MToast.showToast("验证码已发送");
                // Taps are blocked until the countdown's onFinish makes the label clickable again.
                tvGetCode.setClickable(false);
                countDownTimer.start();
                break;
            case 17:
                // Each name is appended to backList; earlier entries are cleared first.
                JSONArray data = JSONUtlis.getJSONArray(responseObj, "data");

                backList.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject info = data.getJSONObject(i);
                    backList.add(JSONUtlis.getString(info, "名称"));
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update tvGetCode once the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

}
