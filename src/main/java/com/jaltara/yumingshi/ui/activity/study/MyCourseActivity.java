/*
 * Lists the courses the user has bought, using a paged pull-to-refresh list provided by the base
 * class. Refresh resets the page to 0 and requests the bought list. Each response stores the page
 * number reported by the server, and loading more requests that stored page. Tapping a row opens
 * the course detail screen with that course.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.study.adapter.MyCourseAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已购课程
 */
public class MyCourseActivity extends BaseRLActivity<MyCourseAdapter, StudyVideoBean> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "已购课程");
        initAdapter();
    }

    /**
     * The adapter is built over the base class's shared list, so refreshLoadComplete and the click
     * handler both index the same data. With this activity as the listener, onRefresh and
     * onLoading are the callbacks that issue the requests.
     */
    private void initAdapter() {
        refreshLoadAdapter = new MyCourseAdapter(list);
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .setOnItemChildClickListener(this)
                .create(mContext);
    }

    @Override
    public int initResource() {
        return R.layout.activity_my_course;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the shared list, and the selected StudyVideoBean is passed to the
        // detail screen as an extra.
        startActivity(new Intent(mContext, StudyInfoActivity.class).putExtra("StudyVideoBean", list.get(position)));
    }

    @Override
    public void requestSuccess(int what, JSONObject mainData, int loadingType) throws JSONException {
        super.requestSuccess(what, mainData, loadingType);
        // The page is taken from the server's "当前页数" field, not incremented locally. Whatever the
        // server reports is the page that onLoading requests next.
        page = JSONUtlis.getInt(mainData, "当前页数");
        //课程数据
        JSONArray listArray = JSONUtlis.getJSONArray(mainData, "数据");
        // Converts the "数据" array into beans, which are then handed with the page number to the
        // base class to append or replace rows.
        ArrayList<StudyVideoBean> mList = new Gson().fromJson(listArray.toString(), new TypeToken<List<StudyVideoBean>>() {
        }.getType());
        refreshLoadComplete(mList, page);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page is reset before the request, so a refresh always fetches page 0.
        page = 0;
        requestHandleArrayList.add(requestAction.p_learnbar_buyList(this, page));
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Requests whatever page the last response reported.
        requestHandleArrayList.add(requestAction.p_learnbar_buyList(this, page));
    }
}
