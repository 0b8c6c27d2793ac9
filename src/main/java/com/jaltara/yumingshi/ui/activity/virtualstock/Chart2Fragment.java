/*
 * Shows a candlestick chart with technical indicators for one stock code, with the series chosen
 * by the fragment's "type" argument. onCreateView binds the view and configures the chart with a
 * fresh KChartAdapter in a loading state. requestData sends the request; requestSuccess, on code
 * 501, parses the "K线" array into KLineEntity objects, rewrites their dates, computes indicators
 * with DataHelper.calculate and passes them to the adapter before ending the loading state.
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

import com.github.tifezh.kchartlib.chart.BaseKChartView;
import com.github.tifezh.kchartlib.chart.KChartView;
import com.github.tifezh.kchartlib.chart.formatter.DateFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.virtualstock.adapter.KChartAdapter;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.KLineEntity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Chart2Fragment extends BaseFragment {

    @BindView(R.id.kchart_view)
    KChartView mKChartView;
    private KChartAdapter mAdapter;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because initChar uses mKChartView.
        initChar();
        return view;
    }

    private void initChar() {
        mAdapter = new KChartAdapter();

        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateFormatter());
        mKChartView.setGridRows(4);
        mKChartView.setGridColumns(4);
        // The listener only logs the selected index and close price; the cast assumes the adapter
        // holds KLineEntity items.
        mKChartView.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                KLineEntity kLineEntity = (KLineEntity) point;
                L.e("onSelectedChanged", "index:" + index + " closePrice:" + kLineEntity.getClosePrice());
            }
        });
        // The loading state lasts until requestSuccess calls refreshEnd.
        mKChartView.showLoading();
    }

    public void requestData(String code) {
        // Requires fragment arguments carrying a "type" string that names the series to request.
        requestHandleArrayList.add(requestAction.stock_curve_list(this, code, getArguments().getString("type")));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        if (requestCode == 501) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<KLineEntity>>() {
            }.getType();
            List<KLineEntity> kLineEntities = gson.fromJson(JSONUtlis.getString(json, "K线"), type);
            try {
                for (int i = 0; i < kLineEntities.size(); i++) {
                    // Dates such as "2019-01-01" become "2019/01/01"; an exception stops the loop
                    // and is only logged, leaving later entries without a Date.
                    kLineEntities.get(i).Date = kLineEntities.get(i).getDatetime().replace("-", "/");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty reply gets a single zero-valued placeholder bar so the chart and DataHelper
            // still receive one entry.
            if (kLineEntities.size() == 0) {
                KLineEntity kLineEntity = new KLineEntity();
                kLineEntity.Date = "2019/01/01";
                kLineEntity.Open = 0f;
                kLineEntity.High = 0f;
                kLineEntity.Low = 0f;
                kLineEntity.Close = 0f;
                kLineEntity.Volume = 0f;
                kLineEntities.add(kLineEntity);
            }
            // Indicators must be filled before addData, because DataHelper writes them into the
            // same objects the adapter receives.
            DataHelper.calculate(kLineEntities);
            mAdapter.addData(kLineEntities);
            mKChartView.refreshEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
