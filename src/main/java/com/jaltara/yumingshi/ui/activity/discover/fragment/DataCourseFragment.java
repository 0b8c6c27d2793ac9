/*
 * Shows a two-column staggered grid of course videos, loaded page by page for the id passed
 * through newInstance, and lets the user open, inspect or delete each one. RLoadListener calls
 * onRefresh or onLoading, and both go through requestData. The response reaches requestSuccess,
 * where isRefresh decides whether allList is replaced or extended. allList is the adapter's own
 * list, so each change to it is followed by notifyDataSetChanged. A confirmed delete stores the
 * row in list_id before sending, and the success branch removes that row, posts a RefreshUIEvent
 * and updates the host activity's counters.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DataCourseBean;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.DataCourseAdapter;
import com.jaltara.yumingshi.ui.activity.study.StudyInfoActivity;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.ui.activity.study.release.ReleaseCourseActivity;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RefreshLoadListener to receive onRefresh and onLoading, and RequestErrorCallback to
 * receive requestErrorcallback once it is registered in onCreateView.
 */
public class DataCourseFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {

    @BindView(R.id.fragment_data_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_data_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_data_subclass_no_data)
    LinearLayout mNoData;
    @BindView(R.id.fragment_data_subclass_btn)
    Button mBtn;
    @BindView(R.id.fragment_data_subclass_no_data_text)
    TextView mNoDataText;

    /**
     * Starts true, so a list response that arrives before any load-more replaces the list instead
     * of appending to it.
     */
    private boolean isRefresh = true;
    /**
     * list_id holds the row position of the last confirmed delete. A successful delete response
     * removes that row.
     */
    private int page = 0, list_id = 0;

    /**
     * Passed to the adapter as its backing list, so clearing, adding or removing here changes what
     * the grid shows once it is notified.
     */
    private List<DataCourseBean> allList = new ArrayList<>();
    private DataCourseAdapter adapter;
    /**
     * Built in initAdapter and null before that, which is why setRefresh checks it.
     */
    private RLoadListener<DataCourseAdapter> rLoadListener;
    private StaggeredGridLayoutManager layoutManager;

    Unbinder unbinder;
    /**
     * A type of "my" turns on own-course mode in initAdapter; onlyId is sent with every list
     * request.
     */
    private String type, onlyId, CourseVideoNum;

    /**
     * Stays null when the host is some other activity, and the delete branch checks for that
     * before updating counters.
     */
    private NewFriendInfoActivity infoActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_subclass, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Needs the arguments Bundle set by newInstance; a missing key falls back to an empty
        // string.
        type = getArguments().getString("type", "");
        onlyId = getArguments().getString("onlyId", "");
        try {
            // If the host is not a NewFriendInfoActivity the cast throws, the exception is
            // swallowed, and infoActivity stays null.
            infoActivity = ((NewFriendInfoActivity) getActivity());
        } catch (Exception e) {
        }
        mNoDataText.setText(getString(R.string.no_course));
        initAdapter();
        // Without this registration, requestErrorcallback below would not be reached for this
        // fragment.
        setRequestErrorCallback(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts an auto refresh on every resume, including the first one after the view is
        // created.
        setRefresh();
    }

    private void initAdapter() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling turned off the layout manager does not rebalance columns by itself, so
        // the scroll listener below reassigns spans.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态变化时重新分配列
                layoutManager.invalidateSpanAssignments();
            }
        });
        // Only own-course mode gets the adapter flags set to true, true and the upload label;
        // every other type hides the button.
        if (type.equals("my")) {
            adapter = new DataCourseAdapter(R.layout.item_data_course, allList, true, true);
            mBtn.setText("去上传");
            // The button shows only when the stored preference equals the expected value; a
            // missing preference reads as "" and hides it.
            if (preferences.getString("SP_IS_RELEASE", "").equals("是")) {
                mBtn.setVisibility(View.VISIBLE);
            } else {
                mBtn.setVisibility(View.GONE);
            }
        } else {
            adapter = new DataCourseAdapter(R.layout.item_data_course, allList, false, true);
            mBtn.setVisibility(View.GONE);
        }

        mRecyclerView.setAdapter(adapter);
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        // The item count of 10 matches the page-size test in requestSuccess that decides whether
        // more pages may follow.
        rLoadListener = new RLoadListener.Builder<DataCourseAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setItemNum(10)
                .setRefreshLoadListener(this)
                .create();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Branches on the course's state string: one state opens the video, one shows a
                // wait toast, and one shows the stored failure cause. Any other state does
                // nothing.
                switch (allList.get(position).getState()) {
                    case "显示":
                        DataCourseBean bean = allList.get(position);
                        // Copies the fields the player screen needs into a StudyVideoBean, which
                        // is passed as the intent extra.
                        StudyVideoBean studyVideoBean = new StudyVideoBean(bean.getReleaseId(), bean.getVideoUrl(), bean.getThumbnail(), bean.getVideoType(), bean.getVideoTitle(), bean.getNickname(), bean.getAccount());
                        Intent intent = new Intent(mContext, StudyInfoActivity.class);
                        intent.putExtra("StudyVideoBean", studyVideoBean);
                        startActivity(intent);
                        break;
                    case "待审核":
                        MToast.showToast("请耐心等候审核！");
                        break;
                    case "审核失败":
                        DialogUtlis.oneBtnNormal(getmDialog(), allList.get(position).getCause());
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_data_course_delete:
                        // Nothing is sent unless the confirm button is pressed; cancel just closes
                        // the dialog.
                        DialogUtlis.twoBtnNormal(getmDialog(), "删除之后不可恢复，确认删除该课程视频？", "取消", "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                                // The row is recorded before the request so the success branch
                                // knows which entry to remove.
                                list_id = position;
                                requestHandleArrayList.add(requestAction.del_study_video(DataCourseFragment.this, allList.get(position).getReleaseId()));
                            }
                        });
                        break;
                }
            }
        });
    }

    private void requestData() {
        // Sends onlyId with the current page; onRefresh resets page to 0, and each list response
        // overwrites it with the page number from the server.
        requestHandleArrayList.add(requestAction.p_learnbar_courseList(this, onlyId, page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject data, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, data, loadingType);
        switch (requestCode) {
            // List response: parse the page, merge it into allList, then update the footer, the
            // empty view and the grid.
            case 500:
                page = JSONUtlis.getInt(data, "当前页数");
                List<DataCourseBean> lists = new Gson().fromJson(JSONUtlis.getString(data, "数据"), new TypeToken<List<DataCourseBean>>() {
                }.getType());
                // On refresh the old rows are cleared before the new page is added. On load-more,
                // a full page of 10 calls loadMoreComplete so another load may follow, while a
                // short page, for example 4 rows, calls loadMoreEnd.
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                    allList.clear();
                } else {
                    if (lists.size() == 10) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                if (lists.size() > 0) {
                    allList.addAll(lists);
                }
                // Checks the whole list, not just this page, so an empty load-more page does not
                // bring back the empty placeholder.
                if (allList.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            // Delete response: the list changes only when the status field matches the success
            // value.
            case 502:
                if (JSONUtlis.getString(data, "状态").equals("成功")) {
                    // Posts a refresh event tagged "StudyListFragment" so subscribers elsewhere
                    // can reload after the deletion.
                    EventBus.getDefault().post(new RefreshUIEvent("StudyListFragment"));
                    // Removes the row saved in list_id when the delete was confirmed.
                    allList.remove(list_id);
                    adapter.notifyDataSetChanged();
                    MToast.showToast("删除成功！");
                    if (infoActivity != null) {
                        // Passes the video and favourite totals from the response to the host's
                        // counters in slots 3 and 5.
                        infoActivity.refreshNum(3, JSONUtlis.getString(data, "视频总数"));
                        infoActivity.refreshNum(5, JSONUtlis.getString(data, "收藏总数"));
                    }
                    if (allList.size() > 0) {
                        mNoData.setVisibility(View.GONE);
                    } else {
                        mNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView; the views must not be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always asks for page 0 and sets isRefresh, so the response replaces the list.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        // Keeps the page number from the last response, so the next page is requested and
        // appended.
        isRefresh = false;
        requestData();
    }

    @Override
    public void onFailure(int requestCode, JSONObject data, int loadingType) {
        super.onFailure(requestCode, data, loadingType);
        switch (requestCode) {
            // A failed list request only stops the refresh spinner or the load-more footer,
            // depending on which load was running. Any other request shows the status text from
            // the response.
            case 500:
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
            default:
                MToast.showToast(JSONUtlis.getString(data, "状态"));
                break;
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject data) throws Exception {
        switch (requestCode) {
            case 500:
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
            default:
                MToast.showToast(JSONUtlis.getString(data, "状态"));
                break;
        }
    }

    /**
     * Use this instead of the constructor: onCreateView reads both arguments from the Bundle set
     * here.
     */
    public static DataCourseFragment newInstance(String type, String onlyId) {
        DataCourseFragment fragment = new DataCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("onlyId", onlyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.fragment_data_subclass_btn)
    public void onViewClicked() {
        // Stops when the login check fails.
        if (!check_login_tiaozhuang()) {
            return;
        }
        // Checks camera, read storage, write storage and record audio in that order. Each check
        // runs only from the callback of the one before, so the upload screen opens only after all
        // four have passed.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        checkPermission(new CheckPermListener() {
                            @Override
                            public void superPermission() {
                                checkPermission(new CheckPermListener() {
                                    @Override
                                    public void superPermission() {
                                        startActivity(new Intent(mContext, ReleaseCourseActivity.class));
                                    }
                                }, R.string.perm_recordaudio, Manifest.permission.RECORD_AUDIO);
                            }
                        }, R.string.perm_savestorage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }, R.string.perm_readstorage, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }, R.string.perm_camera, Manifest.permission.CAMERA);
    }

    public void setRefresh() {
        // Does nothing if called before initAdapter has created the listener.
        if (rLoadListener != null) {
            rLoadListener.autoRefresh();
        }
    }
}
