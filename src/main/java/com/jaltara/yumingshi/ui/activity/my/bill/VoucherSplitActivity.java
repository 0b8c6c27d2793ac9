/*
 * Lets the user split a voucher into a preset or a custom amount. initData reads voucherId, money
 * and an optional value from the intent, shows the total, and requests the preset amounts (code
 * 503) for a three-column grid. oldPosition links the grid and the text field: it holds the chosen
 * preset index, or -1 when a typed amount is used. The button asks for the payment password and
 * sends its MD5 hash for verification (code 140). Only after that succeeds is the amount checked
 * and the split sent (code 504), whose success closes the screen; finish returns value to the
 * caller when one was passed.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.VoucherSplitBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.VoucherSplitAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherSplitActivity extends BaseActivity {

    @BindView(R.id.activity_voucher_split_money)
    TextView tvMoney;
    @BindView(R.id.activity_voucher_split_recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.activity_voucher_split_split_money)
    EditText etSplitMoney;
    @BindView(R.id.activity_voucher_split_hint)
    TextView tvSplitHint;
    private VoucherSplitAdapter adapter;
    private List<VoucherSplitBean> list = new ArrayList<>();
    private String voucherId;
    private String money;
    private String value;
    //当前选择的位置
    private int oldPosition = 0;
    @BindView(R.id.toptitle_back)
    ImageView toptitleBack;
    @BindView(R.id.rl_01)
    RelativeLayout rl01;
    @BindView(R.id.toptitle_tv)
    TextView toptitleTv;
    @BindView(R.id.toptitle_more_img01)
    ImageView toptitleMoreImg01;
    @BindView(R.id.toptitle_more01)
    TextView toptitleMore01;
    @BindView(R.id.toptitle_rl_1)
    RelativeLayout toptitleRl1;
    @BindView(R.id.toptitle_rl)
    RelativeLayout toptitleRl;
    @BindView(R.id.rl_02)
    RelativeLayout rl02;
    @BindView(R.id.toptitle_more_img)
    ImageView toptitleMoreImg;
    @BindView(R.id.toptitle_more)
    TextView toptitleMore;

    @Override
    public int initResource() {
        return R.layout.activity_voucher_split;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.spilt_voucher));
        voucherId = getIntent().getStringExtra("voucherId");
        money = getIntent().getStringExtra("money");

        // Null when the caller passed no value, which makes finish skip setting a result.
        value = getIntent().getExtras().getString("value",null);
        L.e("-----------guid111-"+value);

        // money is the voucher's total as a string, also parsed later as the upper bound for any
        // split.
        tvMoney.setText(String.format(getString(R.string.envelope_money_total), money));

        initAdapter();
        requestHandleArrayList.add(requestAction.shop_cash_coupon_money(this));
    }

    private void initAdapter() {
        adapter = new VoucherSplitAdapter(R.layout.item_voucher_split, list);
        // Three fixed columns, laid out vertically.
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecycleView.setAdapter(adapter);
        etSplitMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing any amount drops the chosen preset and switches to custom mode (-1). The
                // bounds check is needed because oldPosition starts at 0 before the presets
                // arrive. The length test lets the setText("") below clear the field without
                // undoing a tap.
                if (editable.length() > 0) {
                    if (oldPosition != -1 && oldPosition < list.size())
                    list.get(oldPosition).setChoose(false);
                    adapter.notifyDataSetChanged();
                    oldPosition = -1;
                }
            }
        });

        //设置点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the current item toggles it, and turning it off switches to custom mode.
                // Otherwise the tapped item is chosen and any earlier one cleared; for example,
                // with 0 chosen, tapping 2 clears 0 and sets oldPosition to 2.
                if (oldPosition == position) {
                    if (list.get(position).isChoose()) {
                        list.get(position).setChoose(false);
                        oldPosition = -1;
                    } else {
                        list.get(position).setChoose(true);
                    }
                } else if (oldPosition == -1) {
                    list.get(position).setChoose(true);
                    oldPosition = position;
                } else {
                    list.get(position).setChoose(true);
                    list.get(oldPosition).setChoose(false);
                    oldPosition = position;
                }
                // Clears the typed amount so a preset and a custom value are never both active.
                etSplitMoney.setText("");
                adapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick(R.id.activity_voucher_split_btn)
    public void onViewClicked() {
        // The entered password is hashed with MD5 before going into the verification request;
        // nothing is split until that request succeeds.
        DialogUtlis.customPwd(getmDialog(), "", true, new MDialogInterface.PasswordInter() {
            @Override
            public void callback(String password) {
                requestHandleArrayList.add(requestAction.VerifyPaypwd(VoucherSplitActivity.this, preferences.getString("SP_ONLYID", ""), MD5Utlis.Md5(password)));
            }
        });
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 503:
                // The "list" field is read as a JSON string and parsed by Gson into preset beans.
                List<VoucherSplitBean> voucherSplitBeans = new Gson().fromJson(JSONUtlis.getString(response, "list"), new TypeToken<List<VoucherSplitBean>>() {
                }.getType());
                // On the first load oldPosition is still 0, so the first preset starts selected
                // unless the user has already typed an amount.
                if (voucherSplitBeans.size() > 0 && oldPosition != -1) {
                    voucherSplitBeans.get(oldPosition).setChoose(true);
                }
                list.addAll(voucherSplitBeans);
                adapter.notifyDataSetChanged();
                tvSplitHint.setText(JSONUtlis.getString(response, "remark"));
                break;
            case 504://代金券拆分
                MToast.showToast("拆分成功");
                finish();
                break;
            case 140://验证支付密码
                // Checks run only after the password is verified. Empty input, zero, or an amount
                // not below the total is rejected; with money "50", typing 50 is refused and 20 is
                // sent.
                if (oldPosition == -1) {//自定义拆分
                    if (TextUtils.isEmpty(etSplitMoney.getText())) {
                        MToast.showToast("请输入拆分金额");
                    }else if(Double.parseDouble(etSplitMoney.getText().toString()) == 0){
                        MToast.showToast("拆分金额不可为0");
                    } else if(Double.parseDouble(money)<=Double.parseDouble(etSplitMoney.getText().toString())){
                        MToast.showToast("拆分金额必须小于面值总金额");
                    }else{
                        requestHandleArrayList.add(requestAction.shop_cash_coupon_split(VoucherSplitActivity.this, voucherId, etSplitMoney.getText().toString(), "自定义"));
                    }

                } else {
                    // A preset is bound by the same rule; its split is sent with a blank label
                    // instead of the custom label.
                    if (Double.parseDouble(money)<=Double.parseDouble(list.get(oldPosition).getMoney())){
                        MToast.showToast("拆分金额必须小于面值总金额");
                    }else {
                        requestHandleArrayList.add(requestAction.shop_cash_coupon_split(VoucherSplitActivity.this, voucherId, list.get(oldPosition).getMoney(), " "));
                    }

                }
                break;
        }
    }

    @Override
    public void finish() {

        // This applies to every finish, including the one after a successful split: when a value
        // was passed in, it is returned under result code 106.
        if(value!=null){
            Intent intent = new Intent();
            intent.putExtra("value",value);
            setResult(106,intent);
        }
        super.finish();
    }
}
