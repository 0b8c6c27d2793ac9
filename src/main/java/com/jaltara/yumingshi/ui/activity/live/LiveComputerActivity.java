/*
 * Shows notice text and package data for a group and lets the user either buy a package or copy an
 * already available address. initData loads the notice text and requests the group's package data.
 * requestSuccess picks the mode from whether the 441 response carries a '链接' value, fills either
 * the package picker or the address, and sets the shared type field. onViewClicked reads type,
 * setMealBeans and yearList to open the picker, submit a purchase or copy the address. A 442
 * response opens the cashier and closes the page, and failure or cancellation of 441 also closes
 * it.
 */
package com.jaltara.yumingshi.ui.activity.live;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通电脑端在线培训
 */
public class LiveComputerActivity extends BaseActivity {

    /**
     * Mode labels stored in type. TYPE1 means the response had no '链接' value and a package must be
     * chosen; TYPE2 means the address is already present.
     */
    public static final String TYPE1 = "开通电脑端在线培训";
    public static final String TYPE2 = "电脑端在线培训地址";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.cl_1)
    ConstraintLayout cl1;
    @BindView(R.id.cl_2)
    ConstraintLayout cl2;
    @BindView(R.id.btn_opening)
    Button btnOpening;

    /**
     * Null until the 441 response arrives. onViewClicked treats null as no mode, so the main
     * button does nothing before then.
     */
    private String type;
    /**
     * Picker labels, built in the same order as setMealBeans so that a picked position indexes the
     * matching package.
     */
    private List<String> yearList = new ArrayList<>();
    private ArrayList<SetMealBean> setMealBeans = new ArrayList<>();
    /**
     * Current price of the selected package, shown in tvMoney2. It is updated on first load and on
     * every picker selection.
     */
    private String money;

    @Override
    public int initResource() {
        return R.layout.activity_live_computer;
    }

    @Override
    public void initData() {
        // The title starts empty; the response later sets the mode-specific title.
        CommonUtlis.setTitleBar(LiveComputerActivity.this, "");
        tvTitle.setText("开通电脑端在线培训须知");
        ResourceController.getInstance(mContext).getResource("开通电脑端在线培训须知", new ResourceController.MResourceListener() {

            @Override
            public void getSuccess(String[] result) {
                super.getSuccess(result);
                // Only the first returned string is shown, so the result must hold at least one
                // element.
                tvContent.setText(result[0]);
            }

        });
        // The group id comes from the launching intent's "groupId" extra. The request handle is
        // added to requestHandleArrayList alongside the page's other requests.
        requestHandleArrayList.add(requestAction.shop_live_package(this, getIntent().getStringExtra("groupId")));
    }

    @Override
    public void requestSuccess(int what, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(what, jsonObject, loadingType);
        switch (what) {
            case 441:
                // no link yet means the service still has to be purchased
                type = TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "链接")) ? TYPE1 : TYPE2;
                switch (type) {
                    case TYPE1:
                        CommonUtlis.setTitleBar(LiveComputerActivity.this, getString(R.string.live_title1));
                        cl1.setVisibility(View.VISIBLE);
                        cl2.setVisibility(View.GONE);
                        btnOpening.setText(getString(R.string.live_opening));
                        setMealBeans.clear();
                        // Gson maps each entry of the 'list' JSON string to a SetMealBean using
                        // the @SerializedName keys. setMealBeans is cleared first, so a repeated
                        // response replaces its contents rather than appending.
                        setMealBeans.addAll((Collection<SetMealBean>) new Gson().fromJson(JSONUtlis.getString(jsonObject, "list"), new TypeToken<List<SetMealBean>>() {
                        }.getType()));
                        for (int i = 0; i < setMealBeans.size(); i++) {
                            SetMealBean setMealBean = setMealBeans.get(i);
                            // Each label is the time followed by the current price. For example,
                            // time "T" and money2 "99" give "T（￥99）".
                            yearList.add(setMealBean.time + "（￥" + setMealBean.money2 + "）");
                        }
                        // The first package is preselected, so the list must contain at least one
                        // entry.
                        money = setMealBeans.get(0).money2;
                        tvYear.setText(setMealBeans.get(0).time);
                        // The original price goes to tvMoney1 and the current price to tvMoney2,
                        // each through its own format string resource.
                        tvMoney1.setText(String.format(getString(R.string.live_computer_money2), setMealBeans.get(0).money1));
                        tvMoney2.setText(String.format(getString(R.string.money1), money));
                        break;
                    case TYPE2:
                        CommonUtlis.setTitleBar(LiveComputerActivity.this, getString(R.string.live_title2));
                        cl1.setVisibility(View.GONE);
                        cl2.setVisibility(View.VISIBLE);
                        btnOpening.setText(getString(R.string.live_copy_url));
                        tvUrl.setText(JSONUtlis.getString(jsonObject,"链接"));
                        break;
                }
                break;
            case 442:
                // Payment response: starts the cashier intent built from the JSON and closes this
                // page.
                startActivity(WebToPayManager.toCashier(preferences,mContext,jsonObject));
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int what, JSONObject jsonObject, int loadingType) {
        super.onFailure(what, jsonObject, loadingType);
        switch (what) {
            case 441:
                // The page cannot work without package data, so a failed or cancelled 441 request
                // closes it. Other request codes get only the base handling.
                MToast.showToast("请稍后再试");
                finish();
                break;
        }
    }

    @Override
    public void onCancel(int what, int loadingType) {
        super.onCancel(what, loadingType);
        switch (what) {
            case 441:
                finish();
                break;
        }
    }

    @OnClick({R.id.tv_year, R.id.btn_opening})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_year:
                DialogUtlis.customListView(getmDialog(), "提示", yearList, new MDialogInterface.ListViewOnClickInter() {

                    @Override
                    public void onItemClick(String content, int position) {
                        // position indexes setMealBeans directly, which relies on yearList having
                        // been built from it in the same order.
                        money = setMealBeans.get(position).money2;
                        tvYear.setText(setMealBeans.get(position).time);
                        tvMoney1.setText(String.format(getString(R.string.live_computer_money2), setMealBeans.get(position).money1));
                        tvMoney2.setText(String.format(getString(R.string.money1), money));
                    }

                });
                break;
            case R.id.btn_opening:
                // A switch on a null String throws, so a missing type maps to an empty string that
                // matches neither case.
                switch (type == null ? "" : type) {
                    case TYPE1:
                        // The purchase request sends the selected package's time text as shown in
                        // tvYear, not its price or index.
                        requestHandleArrayList.add(requestAction.shop_require_permissions(this,tvYear.getText().toString()));
                        break;
                    case TYPE2:
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies exactly the text tvUrl shows, which the TYPE2 branch set from the
                        // '链接' value.
                        cmb.setText(tvUrl.getText().toString());
                        MToast.showToast("复制成功");
                        break;
                }
                break;
        }
    }


    /**
     * Package entry parsed from the response. All values, prices included, are kept as strings and
     * only inserted into display text.
     */
    private class SetMealBean {

        @SerializedName("时间")
        String time;
        @SerializedName("原价")
        String money1;
        @SerializedName("现价")
        String money2;

    }

}
