/*
 * Shows overseas regions as two linked lists: a left list of groups, and a right three-column grid
 * where each area is a full-width header followed by its places. init must run after onCreateView
 * has bound the views. It records in tPosition the flattened row where each group starts, then
 * builds both sides from the same data. Tapping a left group scrolls the grid to that group's
 * start row, and scrolling the grid highlights the left group that holds the first visible row.
 * Tapping a place sets a result Intent carrying "city" and "country".
 */
package com.jaltara.yumingshi.ui.activity.citychoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.citychoice.adapter.AreaAdapter;
import com.jaltara.yumingshi.ui.activity.citychoice.adapter.ScrollLeftAdapter;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.Area2Bean;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.AreaBean;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.AreaListBean;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 述：国际/港澳台
 * ================================================
 */

public class AbroadFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;

    /**
     * Top-level items for the right adapter: the AreaBeans, each carrying its Area2Bean children
     * as sub items.
     */
    private ArrayList<MultiItemEntity> list = new ArrayList<>();
    /**
     * Every AreaBean from every group, in group order; initLeft fills it.
     */
    private ArrayList<AreaBean> areaBeans = new ArrayList<>();
    private ArrayList<AreaListBean> areaListBeans = new ArrayList<>();
    private AreaAdapter adapter;
    private GridLayoutManager rightManager;
    private ScrollLeftAdapter scrollLeftAdapter;
    /**
     * Start row of each group in the fully expanded right list, plus one closing entry equal to
     * the total row count, so group i covers rows tPosition[i] up to tPosition[i+1]-1.
     */
    private List<Integer> tPosition = new ArrayList<>();
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_abroad, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void init(ArrayList<AreaListBean> areaListBeans) {
        this.areaListBeans = areaListBeans;
        //用来确定右侧标题 和 所有标题的位置
        int position = 0;
        tPosition.add(0);
        for (int i = 0; i < areaListBeans.size(); i++) {
            // count sums the children of this group's areas, and at the last area j+1 is the
            // number of area header rows, so position advances by rows of both kinds. Example: a
            // group with two areas holding 3 and 4 places gives count 7 and j 1, so position grows
            // by 7+1+1 = 9 and the next group starts at row 9.
            int count = 0;
            for (int j = 0; j < areaListBeans.get(i).getList().size(); j++) {
                count += areaListBeans.get(i).getList().get(j).getList().size();
                if (j == areaListBeans.get(i).getList().size() - 1) {//在最后添加标题的位置
                    position = position + count + j + 1;
                    tPosition.add(position);
                }
            }
        }
        initLeft();
        initRight();
    }

    private void initLeft() {
        for (int i = 0; i < areaListBeans.size(); i++) {
            areaBeans.addAll(areaListBeans.get(i).getList());
        }
        // generateData reads areaBeans, so the loop above must fill it first.
        list.addAll(generateData());

        scrollLeftAdapter = new ScrollLeftAdapter(areaListBeans);
        rvArea.setLayoutManager(new MLinearLayoutManager(getActivity()));
        rvArea.setAdapter(scrollLeftAdapter);
        scrollLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                scrollLeftAdapter.selectItem(position);
                // Offset 0 puts the group's first row, its first area header, at the top of the
                // grid.
                rightManager.scrollToPositionWithOffset(tPosition.get(position), 0);
            }
        });
    }


    private void initRight() {
        adapter = new AreaAdapter(list);
        rightManager = new GridLayoutManager(getActivity(), 3);
        rightManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 1 take one of the three columns, and every other type spans
                // the whole row, so headers stand alone and places flow three to a row.
                return adapter.getItemViewType(position) == 1 ? 1 : rightManager.getSpanCount();
            }
        });
        rvCity.setAdapter(adapter);
        rvCity.setLayoutManager(rightManager);
        // Every area is expanded so that the adapter's rows line up with the row counts stored in
        // tPosition.
        adapter.expandAll();

        //监听右侧的滑动状态
        rvCity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //判断右侧滑动到最后
                if (rightManager.findLastCompletelyVisibleItemPosition() == tPosition.get(tPosition.size() - 1) - 1) {
                    scrollLeftAdapter.selectItem(tPosition.size() - 2);
                    return;
                }

                //判断右侧滑动到左侧对应的项
                for (int i = 0; i < tPosition.size(); i++) {
                    if ((i + 1) < tPosition.size()) {
                        if (tPosition.get(i) <= rightManager.findFirstVisibleItemPosition() && rightManager.findFirstVisibleItemPosition() < tPosition.get(i + 1)) {
                            scrollLeftAdapter.selectItem(i);
                            return;
                        }
                    }
                }



            }
        });


        //点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at this position is cast to Area2Bean. Its name goes back under the
                // "city" key, the same key DomesticFragment uses, and its country under "country".
                MToast.showToast(((Area2Bean) adapter.getData().get(position)).getName());
                Intent intent = new Intent();
                intent.putExtra("city", ((Area2Bean) adapter.getData().get(position)).getName());
                // The country is the group whose rows hold this position.
                for (int i = 0; i + 1 < tPosition.size(); i++) {
                    if (tPosition.get(i) <= position && position < tPosition.get(i + 1)) {
                        intent.putExtra("country", areaListBeans.get(i).getName());
                    }
                }
                // The result is only set here; this handler does not finish the activity.
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        });

    }

    private ArrayList<MultiItemEntity> generateData() {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        // Each Area2Bean becomes a sub item of its AreaBean. Only the AreaBeans go into the
        // returned list, and the adapter inserts their children when they are expanded.
        for (int i = 0; i < areaBeans.size(); i++) {
            for (int j = 0; j < areaBeans.get(i).getList().size(); j++) {
                // to Sub Item
                Area2Bean area2 = areaBeans.get(i).getList().get(j);//地区二级
                areaBeans.get(i).addSubItem(area2);
            }
        }
        list.addAll(areaBeans);
        return list;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
