/*
 * Shows the comment list of one post, whose id comes from the "id" extra, and pages it through the
 * shared refresh/load list. When the "type" extra is "my", an input bar is shown. There the user
 * can add a comment or tap another user's comment to reply to it. discussPosition holds the reply
 * target and is shared by the row click, the keyboard listener and the send handler. A successful
 * send puts the new comment at the top and resets the input.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DynamicBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.DynamicCommentAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynaminCommentActivity extends BaseRLActivity<DynamicCommentAdapter, DynamicBean.Comment> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;
    @BindView(R.id.et_comment)
    EditText etComment;

    private String id;//动态id
    private String type;//动态类型
    private int discussPosition = -1;//被回复评论的位置
    /**
     * Used to show and hide the soft keyboard around etComment. The keyboard listener checks it
     * for null.
     */
    private InputMethodManager imm;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "评论列表");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Only "my" shows the input bar. In other modes row clicks are ignored as well.
        clComment.setVisibility("my".equals(type) ? View.VISIBLE : View.GONE);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int height) {
                        if (null != imm) {
                            if (!isPopup) {//如果软键盘没弹出
                                discussPosition = -1;
                                etComment.setHint(getString(R.string.study_info_comment_hint));
                                etComment.setText("");
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            } else {
                                etComment.requestFocus();
                                imm.showSoftInput(etComment, 0);
                            }
                        }
                    }
                })
                .init();
        refreshLoadAdapter = new DynamicCommentAdapter(list);
        mRefreshLoad = new RLoadListener.Builder<DynamicBean.Comment>()
                .setSwipeRefreshLayout(swipeRefreshLayout)// 刷新控件
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)// 适配器
                .setLayoutManager(new MLinearLayoutManager(mContext))
                .setRefreshLoadListener(this)// 刷新加载回调
                .setOnItemChildClickListener(this)
                .setEntryRefresh(true)
                .create(mContext);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Replies are possible only in "my" mode. A user's own comments are rejected by comparing
        // the row's onlyId with the stored user id.
        if (!"my".equals(type)) {
            return;
        }
        if (list.get(position).getOnlyId().equals(preferences.getString("SP_ONLYID", ""))) {
            MToast.showToast("不能回复自己的评论!!!");
            return;
        }
        etComment.requestFocus();
        imm.showSoftInput(etComment, 0);
        etComment.setHint("回复 " + list.get(position).getName() + ":");
        // Stored for onViewClicked, which reads the replied comment's id and name from this row.
        discussPosition = position;
    }

    @OnClick(R.id.tv_live_send)
    public void onViewClicked() {
        // Input that is blank after trimming is rejected. With a reply target, replyId is that
        // comment's id and the text gets a reply prefix; for example, replying to A with " hi "
        // sends "回复 A:hi". Without a target, replyId stays "".
        String s = etComment.getText().toString();
        String replyId = "";

        if (TextUtils.isEmpty(s.trim())) {
            MToast.showToast("请输入评论内容!!!");
            return;
        } else {
            if (discussPosition != -1) { //判读是否有选择评论ID
                replyId = list.get(discussPosition).getId();
                s = "回复 " + list.get(discussPosition).getName() + ":" + s.trim();
            }
            requestHandleArrayList.add(requestAction.p_comment_Talk(DynaminCommentActivity.this, s.trim(), id, replyId));
            // The reply target is cleared as soon as the request is queued, without waiting for
            // the response.
            discussPosition = -1;
        }
    }

    private void requestComment() {
        requestHandleArrayList.add(requestAction.p_comment_talk_list(this, id, page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 412://评论说说
                DynamicBean.Comment comment = new DynamicBean.Comment();
                // When the response has no comment id, the new comment gets "-1".
                comment.setId(JSONUtlis.getString(response, "评论id", "-1"));
                comment.setOnlyId(preferences.getString("SP_ONLYID", ""));
                comment.setContent(JSONUtlis.getString(response, "评论内容"));
                comment.setName(preferences.getString("SP_NICKNAME", ""));
                comment.setPortrait(preferences.getString("SP_USERIMG", ""));
                // The comment is inserted at index 0, so the newest comment shows at the top
                // without a reload.
                list.add(0, comment);
                refreshLoadAdapter.notifyDataSetChanged();
                // 输入框上的数据回复初始状态 , 关闭输入法
                etComment.setHint(getString(R.string.study_info_comment_hint));
                etComment.setText("");
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case 413://获得评论列表
                // The server's page number is kept for the next load-more.
                page = JSONUtlis.getInt(response, "当前页数");
                JSONArray jsonArray = JSONUtlis.getJSONArray(response, "评论数据");
                // This local list hides the field. It holds only this page, and that page is
                // passed to refreshLoadComplete.
                ArrayList<DynamicBean.Comment> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), DynamicBean.Comment.class));
                }
                refreshLoadComplete(list, page);
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts at page 0. onLoading keeps the page taken from the last
        // response.
        page = 0;
        requestComment();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestComment();
    }

    @Override
    public int initResource() {
        return R.layout.activity_dynamin_comment;
    }
}
