/*
 * Shows a facilitator's statistics screen: member counts per card tier, sales totals and net
 * profit for three business lines, used and unused cash red envelopes and consumption coupons, a
 * location line, and per-tier sales figures. initData sets up the title bar and fires two
 * requests. Their JSON replies arrive in requestSuccess, which branches on request code 526 or 527
 * and writes formatted strings into the bound text views. The two date fields are filled by a date
 * picker in setTime and read both by initData and by the confirm button, which resends the ranged
 * request only when both dates are set and pass the order check.
 */
package com.jaltara.yumingshi.ui.activity.my.facilitator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.FacilitatorInfoSalesBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.StringUtils;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务商信息
 */

public class FacilitatorInfoActivity extends BaseActivity {
    /**
     * Start and end of the query range, as text built by setTime; both stay null until the user
     * picks a date, and the confirm handler refuses to send while either is empty.
     */
    private String sBeginTime;
    private String sEndTime;

    /**
     * Tapping either date view opens the picker through onViewClicked, and the chosen date is then
     * shown in it.
     */
    @BindView(R.id.activity_facilitator_info_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.activity_facilitator_info_end_time)
    TextView tvEndTime;

    /**
     * Summary figures, filled only by the 526 branch of requestSuccess; each tier, total and used
     * or unused line wraps its value in a format string resource.
     */
    @BindView(R.id.activity_facilitator_info_member_num)
    TextView tvMemberNum;
    @BindView(R.id.activity_facilitator_member_copper)
    TextView tvMemberCopper;
    @BindView(R.id.activity_facilitator_member_silver)
    TextView tvMemberSilver;
    @BindView(R.id.activity_facilitator_member_gold)
    TextView tvMemberGold;
    @BindView(R.id.activity_facilitator_member_diamond)
    TextView tvMemberDiamond;
    @BindView(R.id.activity_facilitator_info_mall_num)
    TextView tvMallNum;
    @BindView(R.id.activity_facilitator_info_mall_total)
    TextView tvMallTotal;
    @BindView(R.id.activity_facilitator_mall_profits)
    TextView tvMallProfits;

    @BindView(R.id.activity_facilitator_info_world_famous_num)
    TextView tvWorldFamousNum;
    @BindView(R.id.activity_facilitator_info_world_famous_total)
    TextView tvWorldFamousTotal;
    @BindView(R.id.activity_facilitator_world_famous_profits)
    TextView tvWorldFamousProfits;

    @BindView(R.id.activity_facilitator_info_world_foods_num)
    TextView tvWorldFoodsNum;
    @BindView(R.id.activity_facilitator_info_world_foods_total)
    TextView tvWorldFoodsTotal;
    @BindView(R.id.activity_facilitator_world_foods_profits)
    TextView tvWorldFoodsProfits;

    @BindView(R.id.activity_facilitator_info_world_envelope_num)
    TextView tvEnvelopeNum;
    @BindView(R.id.activity_facilitator_info_world_envelope_used)
    TextView tvEnvelopeUsed;
    @BindView(R.id.activity_facilitator_world_envelope_envelope_unused)
    TextView tvEnvelopeUnused;

    @BindView(R.id.activity_facilitator_info_world_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.activity_facilitator_info_world_coupon_used)
    TextView tvCouponUsed;
    @BindView(R.id.activity_facilitator_world_envelope_coupon_unused)
    TextView tvCouponUnused;

    /**
     * Per-tier sales lines, filled by the 527 branch from two figures each; a tier absent from the
     * reply keeps whatever text it already has.
     */
    @BindView(R.id.activity_facilitator_sales_member_copper)
    TextView tvSalesMemberCopper;
    @BindView(R.id.activity_facilitator_sales_member_silver)
    TextView tvSalesMemberSilver;
    @BindView(R.id.activity_facilitator_sales_member_gold)
    TextView tvSalesMemberGold;
    @BindView(R.id.activity_facilitator_sales_member_diamond)
    TextView tvSalesMemberDiamond;

    @BindView(R.id.activity_facilitator_info_sales_one)
    TextView tvSalesOne;
    @BindView(R.id.activity_facilitator_info_sales_two)
    TextView tvSalesTwo;
    @BindView(R.id.activity_facilitator_info_sales_three)
    TextView tvSalesThree;
    @BindView(R.id.activity_facilitator_info_sales_four)
    TextView tvSalesFour;

    /**
     * Location line; its value is read from the top level of the 526 reply, not from the nested
     * data object.
     */
    @BindView(R.id.activity_facilitator_info_city)
    TextView tvCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_facilitator_info;
    }

    @Override
    public void initData() {
        // The right-hand title action opens UpgradeFacilitatorActivity with the extra "type" set
        // to "info".
        CommonUtlis.setTitleBar(this, getString(R.string.facilitator_info), getString(R.string.privilege), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UpgradeFacilitatorActivity.class).putExtra("type", "info"));
            }
        });
        // Both time fields start as null, so unless a date was picked before this runs, the first
        // ranged request is sent with no range; each returned handle is added to
        // requestHandleArrayList.
        requestHandleArrayList.add(requestAction.S_Dls_list(this, myUserId, sBeginTime, sEndTime));
        requestHandleArrayList.add(requestAction.S_service_sales(this, myUserId));
    }

    /**
     * One handler for four views; the date views open the picker, confirm validates and resends
     * the ranged request, and the records view opens FacilitatorSalesRecordActivity.
     */
    @OnClick({R.id.activity_facilitator_info_begin_time, R.id.activity_facilitator_info_end_time, R.id.activity_facilitator_info_confirms,
            R.id.activity_facilitator_info_sales_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_facilitator_info_begin_time:
                //点击起始时间
                setTime(true);
                break;
            case R.id.activity_facilitator_info_end_time:
                //点击截止时间
                setTime(false);
                break;
            case R.id.activity_facilitator_info_confirms:
                //点击确定
                if (TextUtils.isEmpty(sBeginTime)) {
                    MToast.showToast("请选择起始时间");
                } else if (TextUtils.isEmpty(sEndTime)) {
                    MToast.showToast("请选择截止时间");
                } else {
                    // compare_date gets both strings with the pattern yyyy-MM-dd; any result other
                    // than 1 sends the request, while 1 shows the toast saying the end must be on
                    // or after the start.
                    if (1 != StringUtils.compare_date(sBeginTime, sEndTime, "yyyy-MM-dd")) {
                        requestHandleArrayList.add(requestAction.S_Dls_list(this, myUserId, sBeginTime, sEndTime));
                    } else {
                        MToast.showToast("截止时间需要大于等于起始时间");
                    }
                }
                break;
            case R.id.activity_facilitator_info_sales_records:
                //点击销售记录
                startActivity(new Intent(this, FacilitatorSalesRecordActivity.class));
                break;
        }
    }

    /**
     * 修改时间
     *
     * @param isBegin true：开始，false：结束
     */
    private void setTime(final boolean isBegin) {
        // Opens the custom date dialog on the activity's dialog and stores the picked date into
        // the start or end field depending on isBegin; nothing is requested until confirm is
        // pressed.
        DialogUtlis.customDateView(getmDialog(), new MDialogInterface.DataInter() {
            @Override
            public void data(int year, int month, int day) {
                String date;
                // Only the month is zero-padded and the day is appended as is, so month 3 day 7
                // gives a string ending "-03-7", and month 11 day 25 one ending "-11-25".
                if (month > 9) {
                    date = year + "-" + month + "-" + day;
                } else {
                    date = year + "-0" + month + "-" + day;
                }
                if (isBegin) {
                    sBeginTime = date;
                    tvBeginTime.setText(sBeginTime);
                } else {
                    sEndTime = date;
                    tvEndTime.setText(sEndTime);
                }
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        // The base class sees every reply first; this override then fills views by request code,
        // and any other code falls through with no view change.
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 526:
                // The figures sit at result.data; if that object is missing, a toast asks the user
                // to go back and re-enter, and no view is changed.
                JSONObject result = JSONUtlis.getJSONObject(jsonObject, "result");
                JSONObject bean = JSONUtlis.getJSONObject(result, "data");
                if (bean != null) {
                    tvMemberNum.setText(JSONUtlis.getString(bean, "会员"));
                    tvMemberCopper.setText(String.format(getString(R.string.facilitator_info_member_copper), JSONUtlis.getString(bean, "铜卡会员")));
                    tvMemberSilver.setText(String.format(getString(R.string.facilitator_info_member_silver), JSONUtlis.getString(bean, "银卡会员")));
                    tvMemberGold.setText(String.format(getString(R.string.facilitator_info_member_gold), JSONUtlis.getString(bean, "金卡会员")));
                    tvMemberDiamond.setText(String.format(getString(R.string.facilitator_info_member_diamond), JSONUtlis.getString(bean, "钻石会员")));
                    tvMallNum.setText(JSONUtlis.getString(bean, "商城"));
                    tvMallTotal.setText(String.format(getString(R.string.facilitator_info_mall_total), JSONUtlis.getString(bean, "s_销售总额")));
                    tvMallProfits.setText(String.format(getString(R.string.facilitator_info_mall_profits), JSONUtlis.getString(bean, "s_净利润")));
                    tvWorldFamousNum.setText(JSONUtlis.getString(bean, "名店"));
                    // The famous-store and food lines reuse the mall's total and profit format
                    // strings, so all three lines read alike.
                    tvWorldFamousTotal.setText(String.format(getString(R.string.facilitator_info_mall_total), JSONUtlis.getString(bean, "m_销售总额")));
                    tvWorldFamousProfits.setText(String.format(getString(R.string.facilitator_info_mall_profits), JSONUtlis.getString(bean, "m_净利润")));
                    tvWorldFoodsNum.setText(JSONUtlis.getString(bean, "全球美食"));
                    tvWorldFoodsTotal.setText(String.format(getString(R.string.facilitator_info_mall_total), JSONUtlis.getString(bean, "q_销售总额")));
                    tvWorldFoodsProfits.setText(String.format(getString(R.string.facilitator_info_mall_profits), JSONUtlis.getString(bean, "q_净利润")));
                    tvEnvelopeNum.setText(JSONUtlis.getString(bean, "总现金红包"));
                    // Red envelopes and coupons share one used and one unused format string.
                    tvEnvelopeUsed.setText(String.format(getString(R.string.facilitator_info_used), JSONUtlis.getString(bean, "y_现金红包")));
                    tvEnvelopeUnused.setText(String.format(getString(R.string.facilitator_info_unused), JSONUtlis.getString(bean, "w_现金红包")));
                    tvCouponNum.setText(JSONUtlis.getString(bean, "总现金消费券"));
                    tvCouponUsed.setText(String.format(getString(R.string.facilitator_info_used), JSONUtlis.getString(bean, "y_现金消费券")));
                    tvCouponUnused.setText(String.format(getString(R.string.facilitator_info_unused), JSONUtlis.getString(bean, "w_现金消费券")));
                    tvCity.setText(String.format(getString(R.string.facilitator_info_address), JSONUtlis.getString(jsonObject, "位置")));
                } else {
                    MToast.showToast("数据异常请返回重进!");
                }
                break;
            case 527:
                // The "sales" value is a JSON array carried as a string, turned into a list of
                // FacilitatorInfoSalesBean by Gson, with a TypeToken so the element type survives
                // erasure.
                String sales = JSONUtlis.getString(jsonObject, "sales");
                Gson gson = new Gson();
                List<FacilitatorInfoSalesBean> salesBeans = gson.fromJson(sales, new TypeToken<List<FacilitatorInfoSalesBean>>() {
                }.getType());

                // The count per tier comes from the reply's "data" object via getInt and the sales
                // number from the matching bean; both go into the facilitator_info_sales format.
                JSONObject data = JSONUtlis.getJSONObject(jsonObject, "data");
                // Beans are matched to a tier by exact name; names outside the four tiers are
                // skipped, and if a name repeats, the later bean's text replaces the earlier one.
                for (int i = 0; i < salesBeans.size(); i++) {
                    if ("铜卡会员".equals(salesBeans.get(i).getName())) {
                        tvSalesMemberCopper.setText(String.format(getString(R.string.facilitator_info_sales),
                                JSONUtlis.getInt(data, "铜卡会员"), salesBeans.get(i).getSalesNum()));
                    } else if ("银卡会员".equals(salesBeans.get(i).getName())) {
                        tvSalesMemberSilver.setText(String.format(getString(R.string.facilitator_info_sales),
                                JSONUtlis.getInt(data, "银卡会员"), salesBeans.get(i).getSalesNum()));
                    } else if ("金卡会员".equals(salesBeans.get(i).getName())) {
                        tvSalesMemberGold.setText(String.format(getString(R.string.facilitator_info_sales),
                                JSONUtlis.getInt(data, "金卡会员"), salesBeans.get(i).getSalesNum()));
                    } else if("钻石会员".equals(salesBeans.get(i).getName())){
                        tvSalesMemberDiamond.setText(String.format(getString(R.string.facilitator_info_sales),
                                JSONUtlis.getInt(data, "钻石会员"), salesBeans.get(i).getSalesNum()));
                    }
                }

                break;
        }
    }
}
