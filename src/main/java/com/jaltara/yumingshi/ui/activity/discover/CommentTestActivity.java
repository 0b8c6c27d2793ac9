/*
 * Hosts a comment popup for trying out comment listing and posting against a fixed item id.
 * initData builds the popup on the keyboard-aware root layout and supplies callbacks that send the
 * list and post requests. Responses come back through requestSuccess and onFailure, which hand
 * list results to the popup or show a toast for posting. The button opens the popup.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.widget.comment.CommentPopupWindow;
import com.jaltara.yumingshi.widget.comment.KeyboardLayout;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentTestActivity extends BaseActivity {

    @BindView(R.id.keyboardLayout_root)
    KeyboardLayout keyboardLayoutRoot;

    /**
     * Built in initData; the methods below that use it assume initData has already run.
     */
    private CommentPopupWindow mCommentPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_comment_test;
    }

    @Override
    public void initData() {
        // setAdapter takes the list-loading callback; the page number the popup asks for goes
        // straight into the request.
        mCommentPopupWindow = new CommentPopupWindow(mContext, keyboardLayoutRoot)
                .setAdapter(new CommentPopupWindow.CommentListener() {
                    @Override
                    public void onRequest(int pager) {
                        requestHandleArrayList.add(requestAction.p_find_comment(CommentTestActivity.this, "203", pager));
                    }
                })
                .setSendListener(new CommentPopupWindow.SendListener() {
                    @Override
                    public void onRequest(String comment) {
                        // Posts as the user id stored under SP_ONLYID, or an empty string when
                        // none is saved, against the same item "203" used for listing.
                        requestHandleArrayList.add(requestAction.p_ins_comment(CommentTestActivity.this, preferences.getString("SP_ONLYID", ""), comment, "203"));
                    }
                })
                .setLike(new CommentPopupWindow.LikeListener() {
                    @Override
                    public void listener(boolean isGood) {

                    }
                });
    }


    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Opening the popup is the only action on this screen.
        mCommentPopupWindow.show();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode){
            case 329://获取评论列表
                // Hands the raw response to the popup, which fills its list from it.
                mCommentPopupWindow.requestSuccess(response);
                break;
            case 330://发表评论
                MToast.showToast("评论成功");
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject response, int loadingType) {
        super.onFailure(requestCode, response, loadingType);
        switch (requestCode){
            case 329://获取评论列表
                // Reports the failed list load to the popup.
                mCommentPopupWindow.requestFailure();
                break;
            case 330://发表评论
                MToast.showToast("评论失败");
                break;
        }
    }

    @Override
    public void setRequestErrorCallback(RequestErrorCallback requestErrorCallback) {
        super.setRequestErrorCallback(requestErrorCallback);
        // Registering an error callback also reports a failed list load to the popup, so the popup
        // must already exist when this is called.
        mCommentPopupWindow.requestFailure();
    }
}
