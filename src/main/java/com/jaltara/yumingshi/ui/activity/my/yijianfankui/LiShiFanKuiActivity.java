/*
 * Lists the user's feedback through the paged list base class. initData makes sure a no-data text
 * exists, passes the views to initList, sends row taps to the detail screen and asks for page 1.
 * convertRow fills each row from the item's JSON fields, and requestPage supplies the
 * shop_feedback_list call for any page.
 */
package com.jaltara.yumingshi.ui.activity.my.yijianfankui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.qianbao.MingXiListActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullableListView;

import org.json.JSONObject;

/**
 * 历史反馈: the own feedback, newest first, pulled down to refresh and up for the next page. A row
 * opens LiShiFanKuiXiangQingActivity with the row's JSON under "info".
 */
public class LiShiFanKuiActivity extends MingXiListActivity {

    @BindView(R.id.prl_lishi_fankui_listview)
    PullableListView prlLishiFankuiListview;
    @BindView(R.id.prl_lishi_fankui_layout)
    PullToRefreshLayout prlLishiFankuiLayout;
    @BindView(R.id.lishi_fankui_layout_ll)
    LinearLayout mLl;

    @Override
    public int initResource() {
        return R.layout.activity_li_shi_fan_kui;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "历史反馈");
        // The empty-state text is added only when the container has no children, so a layout that
        // already holds its own no-data view keeps it and nothing is added twice.
        if (mLl.getChildCount() == 0) {
            TextView empty = new TextView(mContext);
            empty.setText("暂无反馈记录");
            mLl.addView(empty);
        }
        initList(prlLishiFankuiLayout, prlLishiFankuiListview, mLl);
        prlLishiFankuiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the whole row as a JSON string, so it can show every
                // field without another request; item(position) comes from the inherited list.
                startActivity(new Intent(mContext, LiShiFanKuiXiangQingActivity.class)
                        .putExtra("info", item(position).toString()));
            }
        });
        request(1);
    }

    @Override
    protected int rowLayout() {
        return R.layout.item_lishi_fankui;
    }

    @Override
    protected void convertRow(ViewHolder holder, JSONObject item) {
        // Any non-empty 回复 marks the row 已回复, and an empty one leaves it 待回复.
        boolean replied = !JSONUtlis.getString(item, "回复").isEmpty();
        holder.setText(R.id.tv_lishi_fankui_type, JSONUtlis.getString(item, "类型"))
                .setText(R.id.tv_lishi_fankui_content, JSONUtlis.getString(item, "内容"))
                .setText(R.id.tv_lishi_fankui_time, JSONUtlis.getString(item, "时间"))
                .setText(R.id.tv_lishi_fankui_state, replied ? "已回复" : "待回复");
    }

    @Override
    protected void requestPage(int page) {
        requestHandleArrayList.add(requestAction.shop_feedback_list(this, page));
    }

    @Override
    protected int requestCode() {
        return 632;
    }
}
