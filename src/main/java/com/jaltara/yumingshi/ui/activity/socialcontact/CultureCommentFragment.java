/*
 * Shows a paged list of comments for one culture item whose id comes from the "cultureId"
 * argument. onCreateView binds views, builds the empty view and calls initAdapter, which sends the
 * first request and wires refresh and load-more through RLoadListener. Refresh resets page to 0,
 * load-more reuses the page from the last response, and response code 455 parses the comments and
 * passes them to refreshLoadComplete. The host activity adds comments locally through
 * insNewComment and insSonComment, and jumpRefresh reloads the list for another item. Tapping a
 * comment's content asks the host to open its reply input.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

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

/**
 * 文化评论
 */
public class CultureCommentFragment extends BaseRLFragment<StudyInfoCommentAdapter, StudyCommentBean> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;

    private View emptyView;
    /**
     * Id of the item whose comments are requested; set from arguments and replaced by jumpRefresh.
     */
    private String courseId;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_study_info_comment, null);
        unbinder = ButterKnife.bind(this, rootView);

        // Shown by RLoadListener when the list is empty, with a "no comments" text.
        emptyView = inflater.inflate(R.layout.view_empty_text, null);
        TextView tvNoData = emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText(getString(R.string.study_no_comment));

        courseId = getArguments().getString("cultureId");

        initAdapter();
        return rootView;
    }

    private void initAdapter() {
        // The request goes out before the adapter exists and uses the courseId read just above.
        requestComment();
        // The adapter wraps the base class's list, so later inserts into list appear after
        // notifyDataSetChanged.
        refreshLoadAdapter = new StudyInfoCommentAdapter(R.layout.item_study_comment, list);
        MLinearLayoutManager mLinearLayoutManager = new MLinearLayoutManager(mContext);
        mLinearLayoutManager.setAutoMeasureEnabled(true);

        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(emptyView)
                .setLayoutManager(mLinearLayoutManager)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .create(mContext);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_content:
                // The host must be a CultureInfoActivity, or this cast throws ClassCastException.
                CultureInfoActivity cultureInfoActivity = (CultureInfoActivity) getActivity();
                // Passes the tapped comment's id, its position and its author id so the host can
                // open a reply aimed at that comment.
                cultureInfoActivity.showSoftInput(true, list.get(position).getCommentId(), position, list.get(position).getAuthorId());
                break;
        }
    }

    /**
     * 请求评论
     */
    private void requestComment() {
        requestHandleArrayList.add(requestAction.Trad_comment_list(this, courseId, page));
    }

    /**
     * 添加新的主评论
     *
     * @param commentBean
     */
    public void insNewComment(StudyCommentBean commentBean) {
        // With nothing loaded, a full refresh is used instead of a local insert; otherwise the
        // comment is put first and the list scrolled to the top.
        if (list.size() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        } else {
            list.add(0, commentBean);
            recyclerView.scrollToPosition(0);
            refreshLoadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加新的子评论
     *
     * @param position
     * @param commentSon
     */
    public void insSonComment(int position, StudyCommentBean.CommentSon commentSon) {
        // Replies are put first in the comment's reply list, which is created when null; position
        // must index an existing comment.
        if (list.get(position).getList() != null) {
            list.get(position).getList().add(0, commentSon);
        } else {
            ArrayList<StudyCommentBean.CommentSon> commentSons = new ArrayList<>();
            commentSons.add(commentSon);
            list.get(position).setList(commentSons);
        }
        refreshLoadAdapter.notifyDataSetChanged();
    }

    public void jumpRefresh(String cultureId) {
        this.courseId = cultureId;
        swipeRefreshLayout.setRefreshing(true);
        // Clears the old item's comments at once so they are not shown while the new item loads.
        list.clear();
        refreshLoadAdapter.notifyDataSetChanged();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Page is reset before the request so the first page of the current courseId is fetched.
        page = 0;
        requestComment();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Uses the page value saved from the previous 455 response.
        requestComment();
    }

    //获取网络请求返回数据
    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        switch (requestCode) {
            case 455:
                // The server's "页数" value becomes the page that the next load-more sends.
                page = JSONUtlis.getInt(json, "页数");
                JSONArray jsonArray = JSONUtlis.getJSONArray(json, "data");
                // This local list shadows the field; the parsed batch and page are handed to
                // refreshLoadComplete.
                ArrayList<StudyCommentBean> list = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    StudyCommentBean probationBean = gson.fromJson(jsonArray.getJSONObject(i).toString(), StudyCommentBean.class);
                    list.add(probationBean);
                }
                refreshLoadComplete(list, page);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

}
