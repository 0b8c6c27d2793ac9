/*
 * Renders a vertical list of study sections, where each RecommendBean holds a type string and a
 * list of videos, and nests an inner RecyclerView in every row. The type chooses the inner adapter
 * and layout: purchased and published sections use EditStudyAdapter in a linear list, while TYPE_0
 * and every other type use StudyVideoAdapter in a two-column grid. This adapter listens for child
 * clicks on every inner adapter it creates. On a card click it matches the clicked inner adapter's
 * type back to a section, takes the bean at the clicked position and opens StudyInfoActivity; edit
 * and delete clicks open ReleaseRecordActivity.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.ReleaseRecordActivity;
import com.jaltara.yumingshi.ui.activity.study.StudyInfoActivity;
import com.jaltara.yumingshi.ui.activity.study.bean.RecommendBean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendBean, RecommendAdapter.ViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These values are compared with RecommendBean.getType and with EditStudyAdapter's type; a
     * TYPE_0 section shows no header, and any type equal to none of the three is shown as the
     * header title itself.
     */
    public static final String TYPE_0 = "数据";
    public static final String TYPE_1 = "购买数据";
    public static final String TYPE_2 = "发布数据";

    public RecommendAdapter(@Nullable List<RecommendBean> data) {
        super(R.layout.item_study_recommend, data);
    }

    @Override
    protected void convert(ViewHolder helper, RecommendBean item) {
        // The "more" button is reported to whatever child-click listener the host sets on this
        // outer adapter.
        helper.addOnClickListener(R.id.tv_more);

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_study);

        // An empty section hides its header and detaches the inner adapter, so a recycled holder
        // shows nothing left over from an earlier section.
        if (item.getList().isEmpty()) {
            helper.setGone(R.id.cl_top, false);
            helper.adapter = null;
            recyclerView.setAdapter(null);
            return;
        }

        // This is a string switch, so getType must not be null.
        switch (item.getType()) {
            case TYPE_1:
                helper.setGone(R.id.cl_top, true)
                        .setText(R.id.tv_title, "购买课程");
                helper.adapter = new EditStudyAdapter(item.getList(), item.getType());
                recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
                recyclerView.setAdapter(helper.adapter);
                break;
            case TYPE_2:
                helper.setGone(R.id.cl_top, true)
                        .setText(R.id.tv_title, "发布记录");
                helper.adapter = new EditStudyAdapter(item.getList(), item.getType());
                recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
                recyclerView.setAdapter(helper.adapter);
                break;
            case TYPE_0:
                helper.setGone(R.id.cl_top, false);
                helper.adapter = new StudyVideoAdapter(item.getList());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                recyclerView.setAdapter(helper.adapter);
                break;
            default:
                helper.setGone(R.id.cl_top, true)
                        .setText(R.id.tv_title, item.getType());
                // setType records the section's type so that onItemChildClick can match a card
                // click back to this section; the TYPE_0 branch does not call it.
                helper.adapter = new StudyVideoAdapter(item.getList());
                ((StudyVideoAdapter) helper.adapter).setType(item.getType());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                recyclerView.setAdapter(helper.adapter);
                break;
        }

        // Every branch that reaches here has assigned helper.adapter, so it is never null at this
        // point.
        helper.adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_study_video:
                // Continues only when checkLoginJump returns true; otherwise the click does
                // nothing more here.
                if (CommonUtlis.checkLoginJump(mContext)) {
                    StudyVideoBean bean = null;
                    // Finds the section whose type equals the clicked inner adapter's type, and
                    // uses the position as an index into that section's list. For
                    // StudyVideoAdapter the scan keeps going, so if two sections share a type the
                    // later one wins; for EditStudyAdapter it stops at the first TYPE_1 or TYPE_2
                    // section that matches.
                    loop: for (int i = 0; i < getData().size(); i++) {
                        if (adapter instanceof StudyVideoAdapter) {
                            // 不中断循环，最后一个匹配的分组生效
                            String type = ((StudyVideoAdapter) adapter).getType();
                            if (getData().get(i).getType().equals(type)) {
                                bean = getData().get(i).getList().get(position);
                            }
                        } else if (adapter instanceof EditStudyAdapter) {
                            String type = ((EditStudyAdapter) adapter).getType();
                            if (getData().get(i).getType().equals(type) && type.equals(TYPE_1)) {
                                bean = getData().get(i).getList().get(position);
                                break loop;
                            } else if (getData().get(i).getType().equals(type) && type.equals(TYPE_2)) {
                                bean = getData().get(i).getList().get(position);
                                break loop;
                            }
                        }
                    }

                    // If no section matched, bean stays null and a try-again-later toast is shown
                    // instead of opening the detail screen.
                    if (bean == null) MToast.showToast("请稍后再试");
                    else {
                        Intent intent = new Intent(mContext, StudyInfoActivity.class);
                        // StudyInfoActivity reads the bean from the intent under the key
                        // "StudyVideoBean".
                        intent.putExtra("StudyVideoBean", bean);
                        mContext.startActivity(intent);
                    }
                }
                break;
            // Edit and delete both just open the release record screen; neither the position nor
            // the bean is passed to it.
            case R.id.tv_edit:
            case R.id.tv_del:
                mContext.startActivity(new Intent(mContext, ReleaseRecordActivity.class));
                break;
        }
    }

    /**
     * Holds the inner adapter built for the section currently bound to this row; it is replaced or
     * cleared on every bind.
     */
    public class ViewHolder extends BaseViewHolder {

        private BaseQuickAdapter adapter;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
