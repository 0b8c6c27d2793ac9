/*
 * Shows agent statistics for an area and lets the user narrow them by date range, province and
 * city. The "type" extra sets the mode: "3" locks the area, "1" adds a province picker filled from
 * the "data" extra, and other values allow only city picking within one area. Each fetch goes
 * through requestAction.Dls_province_list; requestSuccess stores the overall totals in bean plus
 * per-city lists that setCity later reads by position. The date pickers only record strings, and
 * nothing is fetched again until confirm passes its checks or a different province is picked.
 */
package com.jaltara.yumingshi.ui.activity.my.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.AgentDataBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.StringUtils;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentDataActivity extends BaseActivity {
    @BindView(R.id.activity_agent_data_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.activity_agent_data_end_time)
    TextView tvEndTime;
    @BindView(R.id.activity_agent_data_area)
    TextView tvArea;
    @BindView(R.id.activity_agent_data_member)
    TextView tvMember;
    @BindView(R.id.activity_agent_data_cash_bonus)
    TextView tvCashBonus;
    @BindView(R.id.activity_agent_data_cash_coupon)
    TextView tvCashCoupon;
    @BindView(R.id.activity_agent_data_member_silver)
    TextView tvMemberSilver;
    @BindView(R.id.activity_agent_data_member_gold)
    TextView tvMemberGold;
    @BindView(R.id.activity_agent_data_cash_bonus_used)
    TextView tvCashBonusUsed;
    @BindView(R.id.activity_agent_data_cash_bonus_unused)
    TextView tvCashBonusUnused;
    @BindView(R.id.activity_agent_data_cash_coupon_used)
    TextView tvCashCouponUsed;
    @BindView(R.id.activity_agent_data_cash_coupon_unused)
    TextView tvCashCouponUnused;
    @BindView(R.id.activity_agent_data_province)
    TextView tvProvince;//省
    /**
     * Filled only in type "1"; stays null in the other modes.
     */
    private ArrayList<String> provinceList;
    private String sType;
    private String sBeginTime;
    private String sEndTime;
    private String sArea;
    private String sCity;
    private String sProvince;
    /**
     * cityList and list are appended in step in requestSuccess, so index i of each refers to the
     * same city, and cityList carries one extra trailing "全部" entry.
     */
    private List<String> cityList = new ArrayList<>();
    private List<AgentDataBean> list = new ArrayList<>();
    /**
     * Overall totals from the latest response, shown again when "全部" is chosen.
     */
    private AgentDataBean bean;
    @BindView(R.id.activity_agent_data_ll_province)
    LinearLayout lLProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.data_statistic));
        sType = getIntent().getStringExtra("type");
        sArea = getIntent().getStringExtra("area");
        // The icon is removed here, and onViewClicked separately ignores taps on the area for this
        // type.
        if ("3".equals(sType)) {//类型3 位置无法点击，取消下拉框图标
            tvArea.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else if ("1".equals(sType)) {//类型1 显示省份列表，默认是第一个省
            lLProvince.setVisibility(View.VISIBLE);
            provinceList = getIntent().getStringArrayListExtra("data");
            // With an empty list, sArea keeps the value of the "area" extra.
            if (provinceList.size() > 0) {
                sArea = provinceList.get(0);
            }
            tvProvince.setText(sArea);
        }
        tvArea.setText(sArea);
        // The first fetch runs with empty begin and end times, before any date has been picked.
        requestHandleArrayList.add(requestAction.Dls_province_list(this, sArea, "", "", sType));
    }

    @OnClick({R.id.activity_agent_data_begin_time, R.id.activity_agent_data_end_time, R.id.activity_agent_data_area, R.id.activity_agent_data_province, R.id.activity_agent_data_confirms, R.id.activity_agent_data_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_agent_data_begin_time://开始时间
                setTime(true);
                break;
            case R.id.activity_agent_data_end_time://结束时间
                setTime(false);
                break;
            case R.id.activity_agent_data_area://选择市
                if (!"3".equals(sType)) {
                    setCity();
                }
                break;
            case R.id.activity_agent_data_province:
                setProvince();
                break;
            case R.id.activity_agent_data_confirms:
                if (TextUtils.isEmpty(sBeginTime)) {
                    MToast.showToast("请选择起始时间");
                } else if (TextUtils.isEmpty(sEndTime)) {
                    MToast.showToast("请选择截止时间");
                } else if (1 == StringUtils.compare_date(sBeginTime, sEndTime, "yyyy-MM-dd")) {
                    MToast.showToast("截止时间需要大于等于起始时间");
                } else {
                    requestHandleArrayList.add(requestAction.Dls_province_list(this, sArea, sBeginTime, sEndTime, sType));
                }
                break;
            case R.id.activity_agent_data_exit://退出
                finish();
                break;
        }
    }

    /**
     * 设置省
     */
    public void setProvince() {
        DialogUtlis.customListView(getmDialog(), getString(R.string.release_content_type), provinceList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String string, int position) {
                // Picking the province already current does nothing; otherwise it becomes the area
                // and data is fetched again with the current times, which may still be null since
                // this path does not check them as confirm does.
                if (!string.equals(sProvince)) {
                    sArea = string;
                    sProvince = sArea;
                    tvProvince.setText(sProvince);
                    tvArea.setText(sProvince);
                    requestHandleArrayList.add(requestAction.Dls_province_list(AgentDataActivity.this, sArea, sBeginTime, sEndTime, sType));
                }

            }
        });
    }

    /**
     * 设置市
     */
    public void setCity() {
        DialogUtlis.customListView(getmDialog(), getString(R.string.release_content_type), cityList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String string, int position) {
                // Example: three cities with row counts 5, 0 and 2 give cityList [A, C, 全部] and
                // list [beanA, beanC]; position 1 shows beanC, and position 2, the last, shows the
                // overall bean with the province name.
                if (position == cityList.size() - 1) {
                    //选择为全部
                    setView(bean);
                    tvArea.setText(sProvince);
                } else {
                    setView(list.get(position));
                    tvArea.setText(string);
                }
            }
        });
    }

    /**
     * 设置时间
     */
    private void setTime(final boolean isBegin) {
        DialogUtlis.customDateView(getmDialog(), new MDialogInterface.DataInter() {
            @Override
            public void data(int year, int monthOfYear, int dayOfMonth) {
                String string = null;
                // Builds a yyyy-MM-dd string, zero-padding month and day below 10: month 3 and day
                // 7 give "-03-07", month 11 and day 25 give "-11-25"; the picker's month is used
                // as passed with no offset.
                if (monthOfYear > 9) {
                    string = year + "-" + monthOfYear + "-" + (dayOfMonth > 9 ? "" : "0") + dayOfMonth;
                } else {
                    string = year + "-0" + monthOfYear + "-" + (dayOfMonth > 9 ? "" : "0") + dayOfMonth;
                }
                if (isBegin) {//开始时间
                    sBeginTime = string;
                    tvBeginTime.setText(sBeginTime);
                } else {
                    sEndTime = string;
                    tvEndTime.setText(sEndTime);
                }
            }
        });

    }

    /**
     * Copies the nine counters from the given bean straight into their text views.
     */
    private void setView(AgentDataBean bean) {
        tvMember.setText(bean.getMember());//会员总数
        tvCashBonus.setText(bean.getCashBonus());//现金券张数
        tvCashCoupon.setText(bean.getCashCoupon());//红包张数
        tvMemberSilver.setText(bean.getMemberSilver());//银牌会员数量
        tvMemberGold.setText(bean.getMemberGold());//金牌会员数量
        tvCashBonusUsed.setText(bean.getCashBonusUsed());//现金券已用张数金额
        tvCashCouponUsed.setText(bean.getCashCouponUsed());//红包已用张数金额
        tvCashBonusUnused.setText(bean.getCashBonusUnused());//现金券未用张数金额
        tvCashCouponUnused.setText(bean.getCashCouponUnused());//红包未用张数金额
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 507://获取代理统计数据
                jsonObject = JSONUtlis.getJSONObject(jsonObject, "result");
                // The "位置" value from the response replaces sArea, so later fetches use the area
                // name the server returned.
                sArea = JSONUtlis.getString(jsonObject, "位置");
                bean = new Gson().fromJson(JSONUtlis.getString(jsonObject, "data"), new TypeToken<AgentDataBean>() {
                }.getType());
                setView(bean);
                tvArea.setText(sArea);
                if (!"3".equals(sType)) {//获取市列表
                    cityList.clear();
                    list.clear();
                    // The returned area becomes the province that "全部" shows and that setProvince
                    // compares against.
                    sProvince = sArea;
                    JSONArray jsonArray = JSONUtlis.getJSONArray(jsonObject, "数据");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // Cities whose "数据条数" is 0 are left out of both lists together, which
                        // keeps their indexes aligned.
                        if (JSONUtlis.getInt(jsonObject1, "数据条数") > 0) {//过滤掉数据条数为0的市
                            cityList.add(JSONUtlis.getString(jsonObject1, "位置"));
                            // This local bean shadows the field, so the field keeps the overall
                            // totals.
                            AgentDataBean bean = new Gson().fromJson(JSONUtlis.getString(jsonObject1, "data"), new TypeToken<AgentDataBean>() {
                            }.getType());
                            list.add(bean);
                        }
                    }
                    // Appended after the loop, so its position is always cityList.size() - 1, the
                    // case setCity tests for.
                    cityList.add("全部");
                }
                break;
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_agent_data;
    }
}
