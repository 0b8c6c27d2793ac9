/*
 * Hosts two tabs, domestic and overseas, each holding a fragment, and loads both lists with one
 * city request. On success, the "out" data is mapped with Gson into area groups for
 * AbroadFragment, and the "in" array is walked by hand into letter groups of cities for
 * DomesticFragment. Both fragments' init methods are called only from requestSuccess, and each
 * uses the fragment's bound views, so those views must exist by then.
 */
package com.jaltara.yumingshi.ui.activity.citychoice;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.AreaListBean;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.CityBean;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.CityListBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ================================================
 * 述：城市选择
 * ================================================
 */

public class CityChoiceActivity extends BaseActivity {


    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.view_page)
    NoScrollViewPager mViewPage;

    /**
     * Titles are matched to mFragments by index, so this order must follow the add order below.
     */
    private String[] mTitles = {"国内", "国际/港澳台"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private DomesticFragment domesticFragment;
    private AbroadFragment abroadFragment;


    @Override
    public void initData() {
        domesticFragment = new DomesticFragment();
        abroadFragment = new AbroadFragment();
        mFragments.add(domesticFragment);
        mFragments.add(abroadFragment);
        mTab.setViewPager(mViewPage, mTitles, this, mFragments);
        mTab.setCurrentTab(0);
        // Only this one request is issued, so requestSuccess does not check what.
        requestHandleArrayList.add(requestAction.p_get_city(this));
    }

    @Override
    public void requestSuccess(int what, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(what, object, loadingType);
        // "out" is read as a JSON string and parsed as a list of AreaListBean.
        ArrayList<AreaListBean> areaList = new Gson().fromJson(JSONUtlis.getString(object, "out"),
                new TypeToken<List<AreaListBean>>() {
                }.getType());
        abroadFragment.init(areaList);

        ArrayList<CityListBean> cityListBeans = new ArrayList<>();
        JSONArray jsonArray = JSONUtlis.getJSONArray(object, "in");
        // Each "in" entry holds an "initial" and a "list" of objects with a "name". Every city in
        // the entry gets the entry's initial and false as its third argument.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject cityObj = jsonArray.getJSONObject(i);
            JSONArray array = JSONUtlis.getJSONArray(cityObj, "list");
            ArrayList<CityBean> cityBeans = new ArrayList<>();
            String initial = JSONUtlis.getString(cityObj, "initial");
            for (int j = 0; j < array.length(); j++) {
                JSONObject obj = array.getJSONObject(j);
                cityBeans.add(new CityBean(JSONUtlis.getString(obj, "name"), initial, false));
            }
            CityListBean cityListBean = new CityListBean(initial, cityBeans);
            cityListBeans.add(cityListBean);
        }
        domesticFragment.init(cityListBeans);
    }


    @Override
    public int initResource() {
        return R.layout.activity_city_choice;
    }

}
