/*
 * Pages through a course's comments in a pull-to-refresh list; list, page, refreshLoadAdapter and
 * mRefreshLoad come from BaseRLFragment. onCreateView reads the "CourseId" argument, and
 * initAdapter sends the first request and wires the refresh/load helper. A refresh resets page to
 * 0, a load-more requests the current page, and each response sets page from the server and passes
 * the parsed batch to refreshLoadComplete. The host StudyInfoActivity calls insNewComment,
 * insSonComment and jumpRefresh to update rows locally or switch course. Tapping a comment's text
 * asks the activity to open its reply input.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseRLFragment;
import com.jaltara.yumingshi.ui.activity.study.adapter.StudyInfoCommentAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyCommentBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyInfoCommentFragment extends BaseRLFragment<StudyInfoCommentAdapter, StudyCommentBean> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Inflated on its own with a no-comment message and given to the refresh builder as the view
     * shown when there are no rows.
     */
    private View emptyView;
    Unbinder unbinder;

    /**
     * Course whose comments are requested; read from the arguments and replaced by jumpRefresh.
     */
    private String courseId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_info_comment, null);
        unbinder = ButterKnife.bind(this, view);
        emptyView = inflater.inflate(R.layout.view_empty_text, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_data)).setText(getString(R.string.study_no_comment));
        courseId = getArguments().getString("CourseId");
        initAdapter();
        return view;
    }

    private void initAdapter() {
        // The first request is sent before the adapter and helper exist; its result is handled in
        // requestSuccess.
        requestComment();
        refreshLoadAdapter = new StudyInfoCommentAdapter(R.layout.item_study_comment, list);
        MLinearLayoutManager mLinearLayoutManager = new MLinearLayoutManager(mContext);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        // The builder wires the swipe layout, RecyclerView, adapter, empty view and layout manager
        // together, and registers this fragment both for refresh/load callbacks and for child
        // clicks.
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)//设置刷新控件
                .setRecyclerView(recyclerView)//设置recyclerView
                .setAdapter(refreshLoadAdapter)//设置adapter
                .setEmptyView(emptyView)//设置空页面
                .setLayoutManager(mLinearLayoutManager)//设置布局管理器
                .setRefreshLoadListener(this)//刷新或者加载更多之后的回调
                .setOnItemChildClickListener(this)  //设置item的点击事件
                .create(mContext);  //创建
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_content:
                ((StudyInfoActivity) getActivity()).showSoftInput(true, list.get(position).getCommentId(), position, list.get(position).getAuthorId());
                break;
        }
    }

    private void requestComment() {
        // Sends the current value of page: 0 after onRefresh, or the value last taken from a
        // response when loading more.
        requestHandleArrayList.add(requestAction.p_learnbar_sel_comment(this, courseId, page));
    }

    public void insNewComment(StudyCommentBean bean) {
        // With no rows loaded, bean is not inserted; the list is reloaded from the first page
        // instead.
        if (list.size() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        } else {
            // Otherwise the comment goes to the top, and the list scrolls there so it is visible.
            list.add(0, bean);
            recyclerView.scrollToPosition(0);
            refreshLoadAdapter.notifyDataSetChanged();
        }
    }

    public void insSonComment(int position, StudyCommentBean.CommentSon commentSon) {
        // position must be a valid index into list. The reply is put first in that comment's
        // replies, and a null reply list is replaced by a new list holding only this reply.
        if (list.get(position).getList() != null) list.get(position).getList().add(0, commentSon);
        else {
            ArrayList<StudyCommentBean.CommentSon> replyList = new ArrayList<>();
            replyList.add(commentSon);
            list.get(position).setList(replyList);
        }
        refreshLoadAdapter.notifyDataSetChanged();
    }

    /**
     * Switching course clears the rows and notifies the adapter before refreshing, so the old
     * course's comments are not shown while the new ones load.
     */
    public void jumpRefresh(String courseId) {
        this.courseId = courseId;
        swipeRefreshLayout.setRefreshing(true);
        list.clear();
        refreshLoadAdapter.notifyDataSetChanged();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // requestComment reads the page field, so page must be reset before the request is sent.
        page = 0;
        requestComment();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestComment();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jObject, loadingType);
        switch (requestCode) {
            // comment list request
            case 391:
                // The page comes from the response, so the next onLoading request uses the
                // server's value; refreshLoadComplete also receives it.
                page = JSONUtlis.getInt(jObject, "当前页数");
                JSONArray array = JSONUtlis.getJSONArray(jObject, "评论数据");
                ArrayList<StudyCommentBean> beanList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    beanList.add(new Gson().fromJson(array.getJSONObject(i).toString(), StudyCommentBean.class));
                }
                refreshLoadComplete(beanList, page);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
