/*
 * Lets the user pick a country or region and returns it to the calling screen. initData queues the
 * country request and binds the adapter to countryList. requestSuccess later appends one entry per
 * array item, sorts, and notifies the adapter. A tap finishes the screen with result code 103 and
 * the row's name and code as extras.
 */
package com.jaltara.yumingshi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.listwithheard.SelectCountriesAdapter;
import com.jaltara.yumingshi.ui.activity.listwithheard.User;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家列表
 */
public class CountryListActivity extends BaseActivity {

    @BindView(R.id.lv_country_list)
    ListView lvCountryList;

    private List<User> countryList = new ArrayList<>();
    private SelectCountriesAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_country_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "选择国家与地区", "", true);
        requestHandleArrayList.add(requestAction.p_countryCode_three(this));
        Collections.sort(countryList);
        // requestSuccess fills this same list object in place, then calls notifyDataSetChanged.
        adapter = new SelectCountriesAdapter(CountryListActivity.this, countryList);
        lvCountryList.setAdapter(adapter);
        lvCountryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long id) {
                Intent intent = new Intent();
                // The tapped position is looked up in countryList, the sorted list handed to the
                // adapter.
                intent.putExtra("国家与地区", countryList.get(position).getName().toString());
                intent.putExtra("国家码", countryList.get(position).getExtra().toString());
                setResult(103, intent);
                finish();
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        // getJSONArray throws JSONException when the key is absent, which leaves requestSuccess
        // before any row is added.
        JSONArray jsonArray = jsonObject.getJSONArray("国家列表");
        for (int i = 0; i < jsonArray.length(); i++) {
            User countries = new User(JSONUtlis.getString(jsonArray.getJSONObject(i), "中文名")
                    , JSONUtlis.getString(jsonArray.getJSONObject(i), "国家码"));
            countryList.add(countries);
        }
        // Sorting uses User's natural ordering, so User must implement Comparable.
        Collections.sort(countryList);
        adapter.notifyDataSetChanged();
    }
}
