/*
 * Shows a pageable feed of posts in the shared refresh/load list. Posts can be liked, commented
 * on, deleted, or opened to see their full comments. The "type" argument chooses the data: "all"
 * requests everyone's posts, and any other value requests the posts of onlyId. In that second mode
 * the host must be NewFriendInfoActivity, which receives post counts. Row clicks start server
 * requests and record the row they act on. requestSuccess then changes the shared list at that
 * recorded position and notifies the adapter.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DynamicBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.BaseRLFragment;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.discover.ChooseDynamicActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.DynamicAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicFragment extends BaseRLFragment<DynamicAdapter, DynamicBean> implements BaseQuickAdapter.OnItemChildClickListener, BaseFragment.LazyLoad {
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Inflated apart from the main layout and passed to the refresh/load builder as the list's
     * empty state.
     */
    private View emptyView;// 空数据

    /**
     * Only "all" and "my" are tested by name. Any value other than "all" makes onCreateView cast
     * the host activity.
     */
    private String type;
    private String onlyId;
    /**
     * Stays null in "all" mode, so every use below checks it first.
     */
    private NewFriendInfoActivity infoActivity;

    /**
     * The server response does not say which row a praise or delete was for. These fields keep
     * that row until requestSuccess reads it; -1 means nothing is pending.
     */
    private int likePosition = -1;
    private int delPosition = -1;

    public DynamicFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers this fragment as the lazy-load callback. lazyLoadData below starts loading by
        // calling onRefresh.
        setLazyLoad(this);//开启懒加载
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or given arguments as DynamicActivity does. The "" defaults keep type and onlyId
        // non-null for the equals calls later.
        type = getArguments().getString("type", "");
        onlyId = getArguments().getString("onlyId", "");
        view = inflater.inflate(R.layout.fragment_dynaminc_comment, null);
        unbinder = ButterKnife.bind(this, view);

        emptyView = inflater.inflate(R.layout.empty_data_dynamic, null);

        // Any type other than "all" requires the host to be NewFriendInfoActivity, or this cast
        // throws ClassCastException.
        if (!"all".equals(type)) {
            infoActivity = (NewFriendInfoActivity) getActivity();
        }
        // Only the user's own empty feed shows the button that opens ChooseDynamicActivity.
        if ("my".equals(type)) {
            emptyView.findViewById(R.id.fragment_data_dynamic_btn).setVisibility(View.VISIBLE);
        } else {
            emptyView.findViewById(R.id.fragment_data_dynamic_btn).setVisibility(View.GONE);
        }
        // Both setup steps use emptyView and the bound views, so they must run after inflation and
        // ButterKnife binding.
        initData();
        initAdapter();
        return view;
    }

    public static DynamicFragment newInstance(String type, String onlyId) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("onlyId", onlyId);
        dynamicFragment.setArguments(bundle);
        return dynamicFragment;
    }


    private void initData() {
        emptyView.findViewById(R.id.fragment_data_dynamic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ChooseDynamicActivity.class));
            }
        });
    }

    private void initAdapter() {
        // The adapter is built on the base class's list. Later changes to list in requestSuccess
        // appear once the adapter is notified.
        refreshLoadAdapter = new DynamicAdapter(list, null, type);
        MLinearLayoutManager linearLayoutManager = new MLinearLayoutManager(mContext);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRefreshLoad = new RLoadListener.Builder<DynamicBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)// 刷新控件
                .setRecyclerView(recyclerView)// recyclerView
                .setAdapter(refreshLoadAdapter)// 适配器
                .setLayoutManager(linearLayoutManager)
                .setEmptyView(emptyView)// 空数据控件
                .setRefreshLoadListener(this)// 刷新加载回调
                .setOnItemChildClickListener(this)
                .create(mContext);
    }

    /**
     * Both refresh and load-more go through here. "all" sends only the page, while other types
     * also send onlyId. page is whatever value is current when the request is sent.
     */
    private void requestDynamic() {
        if (type.equals("all")) {
            requestHandleArrayList.add(requestAction.p_Talk_ALLList(this, page));
        } else {
            requestHandleArrayList.add(requestAction.p_Talk_list(this, onlyId, page));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_like:
            case R.id.tv_like://赞
                likePosition = position;
                requestHandleArrayList.add(requestAction.shop_user_praise(this, list.get(position).getId()));
                break;
            case R.id.iv_comment:
            case R.id.tv_comment://评论
                if (check_login_tiaozhuang()) {
                    CommonUtlis.Conversation(mContext, myUserId, list.get(position).getOnlyId(), list.get(position).getAccount());
                }
                break;
            case R.id.iv_portrait:// 头像
                if (check_login_tiaozhuang()) {
                    Intent intent = new Intent(mContext, NewFriendInfoActivity.class);
                    intent.putExtra("OnlyId", list.get(position).getOnlyId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_del:
                // Nothing is sent until the dialog is confirmed, so delPosition is set only when
                // the delete really goes out.
                DialogUtlis.twoBtnNormal(getmDialog(), "删除之后不可恢复，确定删除该个人秀", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delPosition = position;
                        requestHandleArrayList.add(requestAction.p_del_Talk(DynamicFragment.this, list.get(position).getId()));
                        mDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_more_comment:
                // The comment screen shows its input box only for "my". Here that means the feed's
                // onlyId equals the stored user id.
                String s = onlyId.equals(preferences.getString("SP_ONLYID", "")) ? "my" : "other";
                Intent intent = new Intent(mContext, DynaminCommentActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("type", s);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 409: {//       发现-朋友圈-个人秀
                if (infoActivity != null) {
                    infoActivity.refreshNum(0, JSONUtlis.getString(response, "说说总数"));
                }
                // page is overwritten with the page number from the response, and requestDynamic
                // sends it on the next load.
                page = JSONUtlis.getInt(response, "当前页数");
                JSONArray jsonArray = JSONUtlis.getJSONArray(response, "数据");
                // This local list hides the field of the same name. It holds only the posts from
                // this response, and those are passed with page to refreshLoadComplete.
                ArrayList<DynamicBean> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), DynamicBean.class));
                }
                refreshLoadComplete(list, page);
                break;
            }
            case 410://发现 -朋友圈-个人秀 点赞
                // The toast text is chosen from the like state before it is flipped below.
                MToast.showToast(list.get(likePosition).isLike() ? "取消点赞成功" : "点赞成功");
                // If the post was already liked, the first like entry whose id equals the stored
                // user id is removed; otherwise a new entry is appended. For example, a liked post
                // with 3 likes including the user ends with 2 and unliked.
                if (list.get(likePosition).isLike()) {
                    ArrayList<DynamicBean.Like> likePeople = list.get(likePosition).getLikePeople();
                    for (int i = 0; i < likePeople.size(); i++) {
                        if (likePeople.get(i).getId().equals(preferences.getString("SP_ONLYID", ""))) {
                            list.get(likePosition).getLikePeople().remove(i);
                            break;
                        }
                    }
                } else {
                    list.get(likePosition).getLikePeople().add(new DynamicBean.Like(preferences.getString("SP_NICKNAME", ""), preferences.getString("SP_ONLYID", "")));
                }
                // The state flips only after the like list is edited, because the branch above
                // reads the old state.
                list.get(likePosition).setLike(!list.get(likePosition).isLike());
                refreshLoadAdapter.notifyDataSetChanged();
                likePosition = -1;
                break;
            case 411://删除说说
                if (infoActivity != null) {
                    // The count is computed before the removal. With 5 posts the host receives
                    // "4", which matches the list after the remove below.
                    infoActivity.refreshNum(0, list.size() - 1 + "");
                }
                list.remove(delPosition);
                // The same index that was removed from list is given to the adapter, so only that
                // row animates out.
                refreshLoadAdapter.notifyItemRemoved(delPosition);
                delPosition = -1;
                break;
            case 412://评论说说
                DynamicBean.Comment comment = new DynamicBean.Comment();
                String commentId = JSONUtlis.getString(response, "评论id", "");
                comment.setId(TextUtils.isEmpty(commentId) ? JSONUtlis.getString(response, "互评id", "0") : commentId);
                comment.setOnlyId(preferences.getString("SP_ONLYID", ""));
                comment.setContent(JSONUtlis.getString(response, "评论内容"));
                comment.setName(preferences.getString("SP_NICKNAME", ""));
                comment.setPortrait(preferences.getString("SP_USERIMG", ""));
                refreshLoadAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        requestDynamic();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestDynamic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on that method having run for this view.
        unbinder.unbind();
    }

    @Override
    public void lazyLoadData() {
        onRefresh();
    }
}
