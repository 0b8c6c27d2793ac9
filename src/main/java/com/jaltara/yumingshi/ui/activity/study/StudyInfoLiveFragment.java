/*
 * Shows a paged list of live sessions for the course whose id comes from the "CourseId" argument,
 * and reacts to taps on a row by opening the live player or a join-group prompt. onCreateView
 * inflates the layout and a custom empty view, binds the views, sends the first request and then
 * builds the refresh/load helper. Refresh resets page to 0 before requesting; load-more requests
 * with whatever page the last response set. Responses coded 396 are mapped with Gson into beans
 * and handed to refreshLoadComplete together with the page reported by the server.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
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
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseRLFragment;
import com.jaltara.yumingshi.ui.activity.chat.GroupInfoActivity;
import com.jaltara.yumingshi.ui.activity.live.GroupLivePullActivity;
import com.jaltara.yumingshi.ui.activity.study.adapter.StudyInfoLiveAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyLiveBean;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyInfoLiveFragment extends BaseRLFragment<StudyInfoLiveAdapter, StudyLiveBean> implements BaseQuickAdapter.OnItemChildClickListener {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Given to the refresh helper as its empty view; its tv_no_data text is replaced with the
     * study_no_live string in onCreateView.
     */
    private View emptyView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_info_live, null);
        emptyView = inflater.inflate(R.layout.view_empty_text, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_data)).setText(getString(R.string.study_no_live));
        // Binding must come before initAdapter, which passes recyclerView and swipeRefreshLayout
        // into the builder; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        requestData();
        initAdapter();
        return view;
    }

    private void initAdapter() {
        // The adapter is built over the inherited list, which onItemChildClick later indexes by
        // the clicked position.
        refreshLoadAdapter = new StudyInfoLiveAdapter(R.layout.item_study_live, list);
        // This fragment is registered both as the refresh/load listener (onRefresh, onLoading) and
        // as the child-click listener.
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(emptyView)
                .setRefreshLoadListener(StudyInfoLiveFragment.this)
                .setOnItemChildClickListener(StudyInfoLiveFragment.this)
                .create(mContext);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        // The superclass handles the response first; only code 396 is parsed here, and other codes
        // fall through the switch.
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 396:
                // page is overwritten with the server's current page, so the next onLoading
                // requests from that value until onRefresh resets it to 0.
                page = JSONUtlis.getInt(response, "当前页数");
                JSONArray jsonArray = JSONUtlis.getJSONArray(response, "数据");
                ArrayList<StudyLiveBean> studyLiveBeans = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is turned back into a JSON string and mapped onto
                    // StudyLiveBean by a new Gson instance.
                    StudyLiveBean studyLiveBean = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), StudyLiveBean.class);
                    studyLiveBeans.add(studyLiveBean);
                }
                // The parsed batch is passed on even when it is empty, together with the page just
                // read.
                refreshLoadComplete(studyLiveBeans, page);
                break;
        }
    }

    private void requestData() {
        // Reads "CourseId" from the arguments, so the fragment must be created with arguments
        // holding it; the request handle is kept in requestHandleArrayList.
        requestHandleArrayList.add(requestAction.p_learnbar_direct(this, getArguments().getString("CourseId"), page));

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting page before the request makes a pull-to-refresh start again from the first
        // page.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // page is not changed here; it still holds the value set by the last response.
        requestData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the cl_live child are handled; other child views are ignored.
        if (view.getId() == R.id.cl_live) {
            StudyLiveBean studyLiveBean = list.get(position);
            // A session counts as live only when its state equals "直播中" exactly; any other state
            // shows the toast below.
            if (studyLiveBean.getState().equals("直播中")) {

                if (studyLiveBean.getIsCanSee().equals("是")) {//可以观看
                    Intent intent = new Intent(getActivity(), GroupLivePullActivity.class);
                    intent.putExtra("groupId", studyLiveBean.getGroupId());
                    intent.putExtra("liveId", studyLiveBean.getLiveId());
                    intent.putExtra("liveRecordId", studyLiveBean.getLiveRecordId());

                    // The author's group profile is looked up under groupId plus "_group" (groupId
                    // 12 gives "12_group"); if none is stored, the "nick" argument becomes the
                    // name passed to the player.
                    GroupUserInfoEntity groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(studyLiveBean.getGroupId() + "_group", studyLiveBean.getAuthorId());
                    String nick = getArguments().getString("nick");
                    String name = groupUserInfoEntity != null ?
                            groupUserInfoEntity.getNickName() : nick;
                    intent.putExtra("name",name);
                    startActivity(intent);
                } else {//不可观看,提示加入群
                    // The first button only closes the dialog; the second opens the group screen
                    // and then closes it.
                    DialogUtlis.twoBtnNormal(getmDialog(), "提示", "该作者已设置作品观看权限,群成员才可观看,是否加入群？", true, "取消", "加入群", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GroupInfoActivity.class);
                            // Uses the same "_group"-suffixed id form as the local profile lookup
                            // above.
                            intent.putExtra("groupId", studyLiveBean.getGroupId() + "_group");
                            intent.putExtra("state", "添加");
                            startActivity(intent);
                            dismissDialog();
                        }
                    });
                }
            } else {
                MToast.showToast("群主未开播");
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound recyclerView and swipeRefreshLayout must not be touched.
        unbinder.unbind();
    }
}
