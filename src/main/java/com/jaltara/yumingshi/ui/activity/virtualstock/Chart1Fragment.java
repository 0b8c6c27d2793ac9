/*
 * Shows an intraday minute chart for one stock code. requestData sends the request, and
 * requestSuccess handles the reply with code 501: it rebuilds minuteData from the "K線"-keyed
 * array, reads the four session bounds from the "time" object, passes the array's last entry to
 * the hosting VirtualStockActivity as top data, and hands everything to minuteChartView.initData.
 * minuteData and the four Date fields persist across replies, so each reply overwrites what the
 * previous one left.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.tifezh.kchartlib.chart.MinuteChartView;
import com.github.tifezh.kchartlib.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.MinuteLineEntity;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockDataBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chart1Fragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.minuteChartView)
    MinuteChartView minuteChartView;
    /**
     * Session bounds parsed with DateUtil.shortTimeFormat; if a parse fails they keep the values
     * from an earlier reply, or stay null on the first one.
     */
    private Date startTime, firstEndTime, secondStartTime, endTime;
    /**
     * Points fed to the chart; cleared and refilled on each 501 reply, and given one placeholder
     * point when the reply has none.
     */
    private List<MinuteLineEntity> minuteData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart1, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The fixed "分时" argument picks the intraday series, unlike Chart2Fragment, which reads its
     * series name from the fragment arguments.
     */
    public void requestData(String code) {
        requestHandleArrayList.add(requestAction.stock_curve_list(this, code, "分时"));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        if (requestCode == 501) {
            JSONObject time = JSONUtlis.getJSONObject(json, "time");
            JSONArray kline = JSONUtlis.getJSONArray(json, "K线");
            // Cleared before parsing so points from a previous reply are not mixed in.
            minuteData.clear();
            try {
                String jsonContent = JSONUtlis.getString(json, "K线");
                Gson gson = new Gson();
                Type type = new TypeToken<List<StockDataBean>>() {
                }.getType();
                // The same "K线" array is read a second time as StockDataBean objects only to pick
                // its last element for the header; the host must be a VirtualStockActivity or the
                // cast fails.
                List<StockDataBean> stockDataBeans = gson.fromJson(jsonContent, type);
                if (stockDataBeans != null && !stockDataBeans.isEmpty()) {
                    StockDataBean stockDataBean = stockDataBeans.get(stockDataBeans.size() - 1);
                    ((VirtualStockActivity) getActivity()).setTopData(stockDataBean);
                }


                // A ParseException here or in the loop below jumps to the catch, skipping the
                // averaging and the placeholder, but the chart is still initialised below with
                // whatever was built.
                startTime = DateUtil.shortTimeFormat.parse(JSONUtlis.getString(time, "上午开始时间"));
                firstEndTime = DateUtil.shortTimeFormat.parse(JSONUtlis.getString(time, "上午截至时间"));
                secondStartTime = DateUtil.shortTimeFormat.parse(JSONUtlis.getString(time, "下午开始时间"));
                endTime = DateUtil.shortTimeFormat.parse(JSONUtlis.getString(time, "下午截至时间"));

                for (int i = 0; i < kline.length(); i++) {
                    JSONObject temp = kline.getJSONObject(i);
                    MinuteLineEntity minuteLineEntity = new MinuteLineEntity();
                    minuteLineEntity.time = DateUtil.shortTimeFormat.parse(JSONUtlis.getString(temp, "时间"));
                    minuteLineEntity.price = ParseUtils.parseFloat(JSONUtlis.getString(temp, "当前价"));
                    minuteLineEntity.volume = ParseUtils.parseFloat(JSONUtlis.getString(temp, "成交额"));
                    minuteLineEntity.count = ParseUtils.parseFloat(JSONUtlis.getString(temp, "成交量"));
                    minuteData.add(minuteLineEntity);
                }
                // avg is the cumulative mean of all prices up to and including each point, e.g.
                // prices 10, 12, 14 give averages 10, 11, 12.
                float sum = 0f;
                for (int i = 0; i < minuteData.size(); i++) {
                    MinuteLineEntity minuteLineEntity = minuteData.get(i);
                    sum += minuteLineEntity.price;
                    float ma = sum / (i + 1);
                    minuteLineEntity.avg = ma;
                }
                // With no data the chart still gets one point at 09:00 priced 10 with zero volume,
                // matching the 10f open-price fallback below.
                if (minuteData.size() == 0) {
                    MinuteLineEntity minuteLineEntity = new MinuteLineEntity();
                    minuteLineEntity.time = DateUtil.shortTimeFormat.parse("09:00");
                    minuteLineEntity.price = ParseUtils.parseFloat("10");
                    minuteLineEntity.volume = ParseUtils.parseFloat("0");
                    minuteLineEntity.count = ParseUtils.parseFloat("0");
                    minuteLineEntity.avg = minuteLineEntity.price;
                    minuteData.add(minuteLineEntity);
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Open price and change come from the first array entry; with an empty array they fall
            // back to 10 and 0.10.
            float start = kline.length() > 0 ? ParseUtils.parseFloat(JSONUtlis.getString(kline.getJSONObject(0), "开盘价")) : 10f;
            float zhangDieFu = kline.length() > 0 ? ParseUtils.parseFloat(JSONUtlis.getString(kline.getJSONObject(0), "涨幅")) : 0.10f;
            minuteChartView.initData(minuteData, startTime, endTime, firstEndTime, secondStartTime, start, zhangDieFu);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears minuteChartView; a second unbind on the same binding
        // throws, so this must run once per onCreateView.
        unbinder.unbind();
    }
}
