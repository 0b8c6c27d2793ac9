/*
 * Shows the full list of purchased courses in a paged list. The base class calls request()
 * whenever it needs a page, and requestSuccess parses the "数据" array and hands it on with the page
 * count. Only taps on a row's course area open the course detail screen.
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
import com.jaltara.yumingshi.ui.activity.study.adapter.EditStudyAdapter;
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
 * 购买数据
 */
public class PurchaseActivity extends BaseRLActivity<EditStudyAdapter, StudyVideoBean> implements BaseRLActivity.RequestListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "已购课程");
        // Registering this activity makes the base class call request() to fetch each page.
        setRequestListener(this);
        // The "购买数据" argument selects which kind of list the shared adapter renders.
        refreshLoadAdapter = new EditStudyAdapter(list, "购买数据");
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
        return R.layout.activity_purchase;
    }

    @Override
    public void requestSuccess(int what, JSONObject toJsonObject, int loadingType) throws JSONException {
        super.requestSuccess(what, toJsonObject, loadingType);
        // The page is incremented once for every successful response, before the rows are handed
        // on. The next request() therefore asks for the following page.
        page++;
        JSONArray data = JSONUtlis.getJSONArray(toJsonObject, "数据");
        ArrayList<StudyVideoBean> studyList = new Gson().fromJson(data.toString(), new TypeToken<List<StudyVideoBean>>() {
        }.getType());
        refreshLoadComplete(studyList, page);
    }

    @Override
    public void request() {
        // Sends the current page value. Any reset of the page on refresh is left to the base
        // class.
        requestHandleArrayList.add(requestAction.p_learnbar_buyList(this, page));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        int viewId = view.getId();
        // Other child views registered by the adapter are ignored here.
        if (viewId == R.id.cl_study_video) {
            startActivity(new Intent(mContext, StudyInfoActivity.class).putExtra("StudyVideoBean", list.get(position)));
        }
    }
}
