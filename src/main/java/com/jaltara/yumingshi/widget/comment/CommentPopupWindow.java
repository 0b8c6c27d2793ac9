/*
 * Bottom popup that shows a paged comment list under a count header, with an input box whose send
 * button appears only for non-blank text. setAdapter must run before show or refreshComment,
 * because both call the stored CommentListener to request a page. The caller then passes each
 * response to requestSuccess or requestFailure. requestSuccess turns the JSON into a CommentBean,
 * either from a StudyCommentBean array or directly. It then updates the count, replaces or extends
 * the list shared with the adapter, and drives the load-more state, treating 20 items as a full
 * page. The list area is 70% of the screen height, less the keyboard height reported by
 * KeyboardLayout.
 */
package com.jaltara.yumingshi.widget.comment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyCommentBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentPopupWindow extends PopupWindow {

    private Context mContext;

    private int mScreenWidth;
    private int mScreenHeight;
    private KeyboardLayout keyboardLayoutRoot;
    private View mPopupWindowView;
    private RelativeLayout mPopupWindowViewLayout;
    private LinearLayout.LayoutParams mLayoutParams;

    private TextView mTextViewCommentCount, tvNoData;
    private RecyclerView mRecyclerView;
    private CommentAdapter adapter;
    private EditText mEditTextInput;
    private TextView mTextViewSend;

    /**
     * Share of screen height used by the list area, both at setup and when resizing for the
     * keyboard.
     */
    private final double mPopupWindowHeightForScreenPercent = 0.7;

    private RLoadListener<CommentAdapter> rLoadListener;
    private CommentListener commentListener;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private String type;

    /**
     * The same list instance is handed to CommentAdapter, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<CommentBean.SubBean> list = new ArrayList<>();
    /**
     * Decides whether the next successful response replaces the list or is appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Page value reported by the last response, which onLoading sends back unchanged for the next
     * request.
     */
    private int page = 0;
    private String account;

    public CommentPopupWindow(Context context, final KeyboardLayout keyboardLayoutRoot) {
        super(context);
        this.mContext = context;
        this.keyboardLayoutRoot = keyboardLayoutRoot;
        // With an empty type, requestSuccess maps the whole response straight onto CommentBean.
        type="";
        initView();
        setPopupWindowSize();
    }

    public CommentPopupWindow(Context context, final KeyboardLayout keyboardLayoutRoot,String type) {
        super(context);
        this.mContext = context;
        this.keyboardLayoutRoot = keyboardLayoutRoot;
        // The value "StudyCommentBean" selects the branch that converts a "data" array of
        // StudyCommentBean.
        this.type=type;
        initView();
        setPopupWindowSize();
    }

    public void show() {
        // Focus is cleared after showing so the keyboard does not open at once. The keyboard
        // listener is installed again on each show.
        showAtLocation(keyboardLayoutRoot, Gravity.BOTTOM, 0, 0);
        mEditTextInput.clearFocus();
        setPopupWindowFroKeyboard(keyboardLayoutRoot);
        // Only an empty list triggers the automatic first request for page 0 with the spinner on,
        // so reopening keeps loaded comments.
        if (list.size() == 0) {
            mSwipeRefreshLayout.setRefreshing(true);
            commentListener.onRequest(0);
        }
    }

    /**
     * 设置评论总数
     */
    public void setCommentCount(String account) {
        // The raw string is kept so getCommentCount returns exactly what was shown in the header.
        this.account = account;
        mTextViewCommentCount.setText("评论（" + account + "）");
    }

    public String getCommentCount() {
        return account;
    }

    /**
     * 刷新评论
     */
    public void refreshComment() {
        // isRefresh is left as it is, so the response replaces the list only if the last action
        // was a refresh or the response page is 1.
        commentListener.onRequest(0);
    }

    /**
     * 添加评论
     */
    public void addComment(CommentBean.SubBean data) {
        // New comments go to the top without touching the count or paging state.
        list.add(0, data);
        adapter.notifyDataSetChanged();
    }

    /***
     * 发送按钮的响应事件
     *
     * @param listener
     */
    public CommentPopupWindow setSendListener(final SendListener listener) {
        mTextViewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets trimmed text. Clearing the box afterwards fires the watcher,
                // which hides the send button again.
                listener.onRequest(mEditTextInput.getText().toString().trim());
                mEditTextInput.setText("");
            }
        });
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The keyboard is hidden using the input's window token, which must be taken while the
        // view is still attached.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTextInput.getWindowToken(), 0);
    }

    private void initView() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        mPopupWindowView = View.inflate(mContext, R.layout.dialog_comment, null);
        mPopupWindowViewLayout = mPopupWindowView.findViewById(R.id.commentPopupWindow_comment_layout);
        mTextViewCommentCount = mPopupWindowView
                .findViewById(R.id.commentPopupWindow_comment_tv_commentsCount);
        mEditTextInput = mPopupWindowView.findViewById(R.id.et_input);
        mTextViewSend = mPopupWindowView.findViewById(R.id.btn_send);
        mSwipeRefreshLayout = mPopupWindowViewLayout.findViewById(R.id.sl_refresh);
        mRecyclerView = mPopupWindowView.findViewById(R.id.recycler_view);
        tvNoData = mPopupWindowView.findViewById(R.id.tv_nodata);
        // The cast requires the list area's parent in the dialog layout to be a LinearLayout.
        mLayoutParams = (LinearLayout.LayoutParams) mPopupWindowViewLayout.getLayoutParams();

        mEditTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is visible only when the trimmed text is non-empty.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mTextViewSend.setVisibility(View.VISIBLE);
                } else {
                    mTextViewSend.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets up refresh styling, an adapter on the shared list, and an RLoadListener with an item
     * count of 20, matching the page-size checks in requestSuccess.
     */
    public CommentPopupWindow setAdapter(final CommentListener commentListener) {
        this.commentListener = commentListener;
        mSwipeRefreshLayout.setProgressViewEndTarget(true, 300);
        mSwipeRefreshLayout.setDistanceToTriggerSync(150);
        mSwipeRefreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.swipeRefresh_color));

        adapter = new CommentAdapter(R.layout.item_comment_video, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        rLoadListener = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(mSwipeRefreshLayout)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setItemNum(20)
                .setRefreshLoadListener(new RLoadListener.RefreshLoadListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh resets paging so the response to page 0 replaces the
                        // list.
                        isRefresh = true;
                        page = 0;
                        commentListener.onRequest(0);
                    }

                    @Override
                    public void onLoading() {
                        // Load-more requests the page value from the last response and marks the
                        // result as an append.
                        isRefresh = false;
                        commentListener.onRequest(page);
                    }
                }).create();

        return this;
    }

    public void requestSuccess(JSONObject jsonObject) {
        CommentBean commentBean;
        // Study responses carry the items under "data", with the page and total under the keys
        // "页数" and "总条数". The item count is the size of the array.
        if (type.equals("StudyCommentBean")){
            Gson gson = new Gson();
            ArrayList<StudyCommentBean>  info = gson.fromJson(JSONUtlis.getString(jsonObject,"data"), new TypeToken< ArrayList <StudyCommentBean >>(){}.getType());

            commentBean=new CommentBean();
            commentBean.setNum(info.size());
            commentBean.setPage(JSONUtlis.getInt(jsonObject,"页数"));
            commentBean.setAllNum(JSONUtlis.getInt(jsonObject,"总条数"));

            List<CommentBean.SubBean> subs=new ArrayList<>();
            for (int i=0;i<info.size();i++){
                StudyCommentBean bean=info.get(i);
                // Each StudyCommentBean is copied into a SubBean with its content as the comment
                // text.
                subs.add(new CommentBean .SubBean(bean.getPortrait(),bean.getName(),bean.getTime(),bean.getContent()));
            }
            commentBean.setList(subs);


        }else{
            Gson gson = new Gson();
            // Other responses are expected to match CommentBean's fields directly.
            commentBean = gson.fromJson(jsonObject.toString(), new TypeToken<CommentBean>() {}.getType());

        }


        // The header shows the total reported by the server, not the number of items loaded.
        setCommentCount(commentBean.getAllNum() + "");
        page = commentBean.getPage();
        // The list is cleared on a refresh, or whenever the server reports page 1, so a first page
        // never stacks on old data.
        if (isRefresh || page == 1) {
            rLoadListener.setRefreshComplete();
            list.clear();
        }
        // Items are added only when the reported total is positive, so a zero total leaves the
        // cleared list empty.
        if (commentBean.getAllNum() > 0) {
            list.addAll(commentBean.getList());
        }
        // A full batch during load-more ends the loading state but leaves more pages possible. On
        // a refresh this call is skipped.
        if (!isRefresh && commentBean.getNum() == 20) {
            adapter.loadMoreComplete();
        }
        // Any batch that is not exactly 20 ends paging. For example, 13 items means no further
        // load-more.
        if (commentBean.getNum() != 20) {
            adapter.loadMoreEnd();
        }
        // The empty placeholder shows only when nothing is loaded after the merge.
        if (list.size() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
        rLoadListener.setRefreshLayoutTrue();
        adapter.notifyDataSetChanged();
    }

    public void requestFailure() {
        // A failed refresh just stops the spinner. A failed load-more stops loading and turns
        // pull-to-refresh back on so the user can retry.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    /**
     * 设置PopupWindow的属性
     */
    private void setPopupWindowSize() {
        this.setContentView(mPopupWindowView);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.AnimBottom);
        // For example, a 2000 px tall screen gives a 1400 px list area.
        mLayoutParams.height = (int) (mScreenHeight * mPopupWindowHeightForScreenPercent);
        mPopupWindowViewLayout.setLayoutParams(mLayoutParams);
        this.setWidth(mScreenWidth);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);// 设置PopupWindow的inputMethod模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 设置PopupWindow的弹出和inputMethod兼容模式
    }

    /**
     * Nothing is registered for a null root. Each call replaces the root's earlier keyboard
     * listener.
     */
    public void setPopupWindowFroKeyboard(KeyboardLayout keyboardLayoutRoot) {
        if (null != keyboardLayoutRoot) {
            keyboardLayoutRoot.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
                @Override
                public void onKeyboardStateChanged(boolean isShowKeyboard, int keyboardHeight) {
                    if (isShowKeyboard) {
                        setpopupWindowHeight(keyboardHeight);// 更新popupWindow高度
                    } else {
                        setpopupWindowHeight(0);// 更新popupWindow高度
                    }
                }
            });
        }
    }


    /**
     * 重设置popupWindow高度
     */
    public void setpopupWindowHeight(int keyboardHeight) {
        // The list area shrinks by the keyboard height so the input stays visible. For example,
        // 2000 px × 0.7 − 800 gives 600 px, and a hidden keyboard (0) restores 1400 px.
        mLayoutParams.height = (int) (mScreenHeight * mPopupWindowHeightForScreenPercent) - keyboardHeight;
        mPopupWindowViewLayout.setLayoutParams(mLayoutParams);
    }


    /**
     * Receives the trimmed input text when send is tapped.
     */
    public interface SendListener {
        void onRequest(String inputString);
    }

    public interface LikeListener {
        void listener(boolean isLike);
    }

    /**
     * Asked for a page of comments. The caller answers through requestSuccess or requestFailure.
     */
    public interface CommentListener {
        void onRequest(int page);
    }

    public CommentPopupWindow setLike(LikeListener listener) {
        return this;
    }
}
