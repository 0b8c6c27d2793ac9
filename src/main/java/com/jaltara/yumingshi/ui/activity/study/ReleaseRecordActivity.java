/*
 * Lists the courses the user has published, with paging, editing and deletion. The base class
 * calls request() for each page, and response code 514 appends that page. Editing opens the
 * release screen for a result and refreshes when it returns OK. Deleting asks for confirmation,
 * stores the row index, sends the delete request, and removes that row when response code 502
 * arrives.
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
import com.jaltara.yumingshi.ui.activity.study.release.ReleaseCourseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布记录
 */
public class ReleaseRecordActivity extends BaseRLActivity<EditStudyAdapter, StudyVideoBean> implements BaseRLActivity.RequestListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Index of the row awaiting deletion. Response 502 reads it, so it must be set before the
     * delete request is sent.
     */
    private int delPosition;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "发布记录");
        setRequestListener(this);
        refreshLoadAdapter = new EditStudyAdapter(list, "发布数据");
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
        // The same layout as the purchase list is reused.
        return R.layout.activity_purchase;
    }

    @Override
    public void requestSuccess(int what, JSONObject toJsonObject, int loadingType) throws JSONException {
        super.requestSuccess(what, toJsonObject, loadingType);
        // The codes tell the list response (514) apart from the delete response (502). Other codes
        // get only the base class handling.
        switch (what) {
            case 514:
                // The page is incremented before the rows are handed on, so the next request()
                // asks for the following page.
                page++;
                JSONArray data = JSONUtlis.getJSONArray(toJsonObject, "数据");
                ArrayList<StudyVideoBean> studyList = new Gson().fromJson(data.toString(), new TypeToken<List<StudyVideoBean>>() {
                }.getType());
                refreshLoadComplete(studyList, page);
                break;
            case 502:
                // The row is removed locally, without reloading the list.
                list.remove(delPosition);
                refreshLoadAdapter.notifyItemRemoved(delPosition);
                break;
        }
    }

    @Override
    public void request() {
        requestHandleArrayList.add(requestAction.p_learbar_publishList(this, page));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.cl_study_video:
                startActivity(new Intent(mContext, StudyInfoActivity.class).putExtra("StudyVideoBean", list.get(position)));
                break;
            case R.id.tv_edit:
                // Request code 0 is the one onActivityResult checks to reload the list after an
                // edit.
                startActivityForResult(new Intent(mContext, ReleaseCourseActivity.class).putExtra("isEdit",true).putExtra("StudyVideoBean", list.get(position)), 0);
                break;
            case R.id.tv_del:
                // Saved now so the 502 response can find the row after the dialog and the network
                // round trip.
                delPosition = position;
                DialogUtlis.twoBtnNormal(getmDialog(), "一旦删除不可恢复，确认删除该视频", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        // The id comes from the position captured at click time. It is read only
                        // when the user confirms.
                        requestHandleArrayList.add(requestAction.del_study_video(ReleaseRecordActivity.this, list.get(position).getId()));
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an edit that returns RESULT_OK reloads the list. A cancelled edit leaves the list
        // unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }
}
