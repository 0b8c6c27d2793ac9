/*
 * Renders category groups, each holding a nested three-column grid of sub-types drawn by
 * StudyTypeSonAdapter. Tapping a sub-type flips its chosen flag in the bean, adds or subtracts one
 * from a running count shown in the TextView passed in, and rebuilds a comma-joined string of
 * every chosen id across all groups. Callers read that string through getTypeIds.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyTypeBean;

import java.util.ArrayList;
import java.util.List;

public class StudyTypeAdapter extends BaseQuickAdapter<StudyTypeBean, BaseViewHolder> {
    /**
     * Seeded by the caller and only moved by ±1 per toggle, never recounted from the data, so it
     * must equal the number of sub-types already chosen when the adapter is built.
     */
    private int chooseNum;//选中数量
    /**
     * Stays empty until the first toggle, even when some beans start out chosen.
     */
    private String typeIds = "";
    private ArrayList typeIdList = new ArrayList();
    private TextView textView;

    public StudyTypeAdapter(@Nullable List<StudyTypeBean> data, TextView textView, int chooseNum) {
        super(R.layout.item_study_type, data);
        this.textView = textView;
        this.chooseNum = chooseNum;
    }

    public String getTypeIds() {
        return typeIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyTypeBean item) {
        helper.setText(R.id.tv_study_type, item.getType());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new child adapter is built on every bind over the bean's own list, so toggling mutates
        // the bean directly and the state survives recycling.
        final StudyTypeSonAdapter studyTypeSonAdapter = new StudyTypeSonAdapter(item.getList());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(studyTypeSonAdapter);
        studyTypeSonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries whose type equals the literal "全部" ignore taps and never change the
                // count or the ids.
                if (item.getList().get(position).getType().equals("全部")) {
                    return;
                }
                boolean choose = item.getList().get(position).isChoose();
                item.getList().get(position).setChoose(!choose);
                adapter.notifyItemChanged(position);
                //加减选中数量
                if (!choose) {
                    chooseNum++;
                } else {
                    chooseNum--;
                }
                textView.setText(String.format(mContext.getString(R.string.Study_Type_choose_num), chooseNum + ""));

                // Rescans every group, not only this one, so the ids reflect choices made in all
                // the grids.
                typeIdList.clear();
                for (int i = 0; i < getData().size(); i++) {
                    for (int j = 0; j < getData().get(i).getList().size(); j++) {
                        if (getData().get(i).getList().get(j).isChoose()) {
                            typeIdList.add(getData().get(i).getList().get(j).getId());
                        }
                    }
                }
                // The separator is skipped while the string is still empty, so chosen ids 3 and 7
                // give "3,7"; with nothing chosen the result is "".
                typeIds = "";
                for (int j = 0; j < typeIdList.size(); j++) {
                    String douhao = TextUtils.isEmpty(typeIds) ? "" : ",";
                    typeIds = typeIds + douhao + typeIdList.get(j);
                }
            }
        });
    }
}
