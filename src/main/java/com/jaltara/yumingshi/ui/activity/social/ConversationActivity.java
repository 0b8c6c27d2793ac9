/*
 * Hosts one chat conversation. It reads the peer id and an optional display name from the
 * launching Intent and passes them, with the logged-in user's stored phone, random code and
 * nickname, to a ConversationFragment placed in R.id.container. The title and the toolbar buttons
 * depend on marker substrings in the peer id. Two broadcast actions registered in initData let
 * other code refresh the title or close the screen, and onDestroy removes both by the same names.
 * The close button opens a rating dialog, and a successful request response ends the activity.
 */
package com.jaltara.yumingshi.ui.activity.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupInfoActivity;
import com.jaltara.yumingshi.ui.fragment.ConversationFragment;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends BaseActivity {

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.iv_group_info)
    ImageView ivGroupInfo;
    private ConversationFragment conversationFragment;

    /**
     * Peer id. Its substrings "_service", "_group" and "_____GroupSend_____" decide which toolbar
     * buttons show and whether setTitle searches groups or friends.
     */
    private String receiverId;
    /**
     * Title text. It starts as the Intent's "receiverName", and setTitle fills it when that is
     * empty. Later refreshes keep whatever value was found.
     */
    private String name;

    @Override
    public void initData() {
        //对方id
        receiverId = getIntent().getExtras().getString("receiverId", "");
        //对方名称
        name = getIntent().getExtras().getString("receiverName", "");
        // setTitle must run after both fields are read, since it looks up receiverId when name is
        // empty.
        setTitle();
        initFragment();

        initBrodcastManager();

        //客服才需要关闭功能
        if (!receiverId.contains("_service")) {
            tvClose.setVisibility(View.GONE);
        }
        // INVISIBLE hides the icon but, unlike GONE, keeps its space in the toolbar layout.
        if (!receiverId.contains("_group") || receiverId.contains("_____GroupSend_____")) {
            //不是群聊或者是 群发不需要显示群信息
            ivGroupInfo.setVisibility(View.INVISIBLE);
        }

    }

    private void initFragment() {
        conversationFragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("receiverId", receiverId);
        // Sender fields come from the shared preferences held by the base activity. Each is ""
        // when unset.
        bundle.putString("senderId", preferences.getString("SP_USERPHONE", ""));
        bundle.putString("random", preferences.getString("SP_RANDOMCODE", ""));
        bundle.putString("nick", preferences.getString("SP_NICKNAME", ""));
        bundle.putString("groupName", name);
        // This is -1 when the Intent has no "searchId".
        bundle.putLong("searchId", getIntent().getExtras().getLong("searchId", -1));
        bundle.putBundle("data", getIntent().getExtras().getBundle("data"));
        conversationFragment.setArguments(bundle);
        // The fragment is added without a tag or back stack entry, and onActivityResult forwards
        // results to this same instance.
        getSupportFragmentManager().beginTransaction().add(R.id.container, conversationFragment).commit();
    }

    private void initBrodcastManager() {
        // A "B_REFRESH_UI_CHAT_TITLE" broadcast reruns setTitle. Because setTitle returns early
        // once name is non-empty, a refresh only changes the title while no name has been found.
        BroadcastManager.getInstance(mContext).addAction("B_REFRESH_UI_CHAT_TITLE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setTitle();
            }
        });
        BroadcastManager.getInstance(mContext).addAction("B_CLOSE_UI_CHAT", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConversationActivity.this.finish();
            }
        });
    }


    private void setTitle() {
        // A name passed in or found on an earlier call wins over every lookup below.
        if (!TextUtils.isEmpty(name)) {
            CommonUtlis.setTitleBar(this, name);
            return;
        }
        if (receiverId.contains("_group")) {
            //群聊
            GroupEntity groupEntity = ChatDataBase.getInstance().queryGroup(preferences.getString("SP_LOGINZHANHAO", ""), receiverId);
            if (groupEntity != null) {
                name = groupEntity.getName();
            }

        } else {
            FriendEntity friendEntity = ChatDataBase.getInstance().queryFriend(preferences.getString("SP_LOGINZHANHAO", ""), receiverId);
            if (friendEntity != null) {
                // For a friend, the note name is used as the title.
                name = friendEntity.getNoteName();
            }
        }
        if (TextUtils.isEmpty(name)) {
            // This falls back to cached user info when the database gave no name. For example, a
            // cache entry with a blank name makes the title the raw receiverId.
            UserInfoEntity userInfoEntity = UserInfoCache.getInstance().getUserInfo(receiverId);
            if (userInfoEntity != null) {
                name = TextUtils.isEmpty(userInfoEntity.getName()) ? receiverId : userInfoEntity.getName();
            }
        }
        CommonUtlis.setTitleBar(this, name);
    }


    @Override
    public int initResource() {
        return R.layout.activity_conversation;
    }

    @OnClick({R.id.tv_close, R.id.iv_group_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                DialogUtlis.customServiceEvaluation(mContext, new MDialogInterface.ServiceEvaluationInter() {
                    @Override
                    public void callback(String content, int score) {
                        // The request handle is kept in the base list, and its response arrives in
                        // requestSuccess.
                        requestHandleArrayList.add(requestAction.shop_kf_evaluation(ConversationActivity.this, receiverId, score, content));
                    }
                });
                break;
            case R.id.iv_group_info:
                Intent intent = new Intent(this, GroupInfoActivity.class);
                intent.putExtra("groupId", receiverId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        // Any successful response is treated as the evaluation result: the user is thanked and the
        // conversation closes.
        MToast.showToast("感谢您的评价！");
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed on unchanged to the fragment created in initFragment.
        conversationFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These unregister the two receivers by the action names used in initBrodcastManager.
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_CHAT_TITLE");
        BroadcastManager.getInstance(mContext).destroy("B_CLOSE_UI_CHAT");
    }
}
