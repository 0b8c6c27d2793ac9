/*
 * Lists domestic cities grouped by initial in a list with pinned headers and a letter side bar,
 * below a header row that shows the located city and a fixed set of hot cities. init sorts the
 * groups, counts them per section letter for MySectionIndexer, wires the side bar, adds the header
 * and then sets the adapter. Each way of choosing a city (the location text, a hot city, or a row
 * through onCityClick) only sets an activity result holding the name under "city".
 */
package com.jaltara.yumingshi.ui.activity.citychoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.citychoice.adapter.DomesticAdapter;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.CityListBean;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.LocationUtils;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ================================================
 * 述：国内
 * ================================================
 */

public class DomesticFragment extends BaseFragment implements DomesticAdapter.CityClickListener {

    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.mLetterListView)
    BladeView mLetterListView;
    /**
     * 右侧边栏导航区域条目字母排序下标
     */
    private MySectionIndexer mIndexer;


    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_domestic, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Groups are sorted by title with String.compareTo, except that "#" orders after the letters.
     */
    public void init(List<CityListBean> mCity) {
        //对国内城市数据进行整理
        Collections.sort(mCity,new MyComparator());
        // One counter per section letter, indexed by position in this string, so "#" is the last
        // slot, 26.
        int[] counts = new int["ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length()];
        for (CityListBean sortModel : mCity) {
            String sortStr = sortModel.getTitle();
            // Each group adds 1 to its letter's slot, not its number of cities. A title not in the
            // string gives index -1 and throws.
            counts["ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(sortStr)]++;
        }

        //条目首字母滑动索引
        letterOnClick();

        //添加头布局
        initHeadView();

        //适配
        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_CITY, counts);
        // The header was added just before this call, so it sits above the first group. ListView
        // on older Android releases requires headers to be added before setAdapter.
        DomesticAdapter adapter = new DomesticAdapter(mCity, mIndexer, mContext,this);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(adapter);

    }

    private void initHeadView() {
        View view = getLayoutInflater().inflate(R.layout.item_city_choice_head, null);
        mListView.addHeaderView(view);
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_hot_city);
        TextView textView = view.findViewById(R.id.tv_location);

        // Location and hot cities each fill their own part of the header.
        initLocation(textView);
        initHot(mRecyclerView);

    }

    private void initHot(RecyclerView mRecyclerView) {
        final ArrayList<String> list = new ArrayList<>();
        list.add("深圳");
        list.add("广州");
        list.add("北京");
        list.add("武汉");
        list.add("长沙");
        list.add("上海");
        list.add("杭州");
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city_choice_son, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_city, item)
                        .addOnClickListener(R.id.tv_city);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MToast.showToast(list.get(position));
                Intent intent = new Intent();
                intent.putExtra("city", list.get(position));
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(adapter);
    }


    private void initLocation(TextView textView) {
        PermissionUtil.location(mContext, 0, new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(int requestCode) {
                // Location is requested only after permission is granted. The listener stops
                // location after its first callback whatever the outcome; a null location leaves
                // the text unchanged.
                LocationUtils.getInstance().getLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        //定位成功回调信息，设置相关消息
                        if (aMapLocation != null) {
                            if (aMapLocation.getErrorCode() == 0) {
                                textView.setText(aMapLocation.getCity());
                            } else {
                                textView.setText("定位失败");
                                L.e("AmapError", "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + ", errInfo:"
                                        + aMapLocation.getErrorInfo());
                            }
                        }
                        LocationUtils.getInstance().onStopLocation();
                    }
                });
            }

            @Override
            public void onRequestPermissionFailure(int requestCode, List<String> permissions) {
                textView.setText("定位失败");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> permissions) {
                textView.setText("定位失败");
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "定位失败" doubles as the failure marker, so tapping the text returns a city only
                // when location has not failed. Before any callback arrives, a tap returns
                // whatever text the view holds.
                if (!textView.getText().equals("定位失败")) {
                    Intent intent = new Intent();
                    intent.putExtra("city", textView.getText().toString());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                }
            }
        });
    }

    @Override
    public void onCityClick(String city) {
        MToast.showToast(city);
        Intent intent = new Intent();
        intent.putExtra("city", city);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }


    /**
     * 字母点击滑动监听
     */
    private void letterOnClick() {
        /*显示字母分类*/
        mLetterListView.setBlade(ConstantUtlis.SORT_SECTIONS_CITY);
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    // A letter's index in the same string used for counts is its section index. A
                    // position of -1 is ignored.
                    int indexOf = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(s);
                    int position = mIndexer.getPositionForSection(indexOf);
                    if (position != -1) {
                        // The list position is offset by the header count, because headers come
                        // before the adapter's rows.
                        mListView.setSelection(position + mListView.getHeaderViewsCount());
                    }
                }
            }
        });
    }

    private class MyComparator implements Comparator<CityListBean> {

        @Override
        public int compare(CityListBean lhs, CityListBean rhs) {
            boolean lhsHash = "#".equals(lhs.getTitle());
            boolean rhsHash = "#".equals(rhs.getTitle());
            // When exactly one title is "#", that group orders last. Otherwise titles compare as
            // strings, so two "#" groups tie.
            if (lhsHash != rhsHash) {
                return lhsHash ? 1 : -1;
            }
            return lhs.getTitle().compareTo(rhs.getTitle());
        }
    }
}
