/*
 * Plays a group live stream for a viewer and carries the room's chat, gift leaderboard and viewer
 * actions. On start the room ids come from the saved state or the launching intent, and the
 * entrance data is either restored from the cached JSON or requested again; request code 369
 * passes that JSON to entryLive, which fills the anchor header and creates the MediaPlayerManage
 * that plays the stream on the SurfaceView. Two BroadcastManager actions registered in initChat
 * feed incoming chat, reward lists and the stream-ended notice into the views, and onDestroy
 * removes both and releases the player. Sign-in, like, follow, gift list, reward and leave go
 * through requestAction and come back by request code in requestSuccess, onFailure or
 * requestErrorcallback.
 */
package com.jaltara.yumingshi.ui.activity.live;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.socket.SocketListener;
import com.chat.chatsdk.socket.SocketSend;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DialogLiveRewardBean;
import com.jaltara.yumingshi.bean.LiveRewardBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.wallet.RemitRechargeActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.ui.adapter.DialogLiveRewardAdapter;
import com.jaltara.yumingshi.ui.adapter.LiveChatAdapter;
import com.jaltara.yumingshi.ui.adapter.LiveRewardAdapter;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PlayerCallBack so player errors reach mOnErrorListener, and RequestErrorCallback so
 * server error states reach requestErrorcallback.
 */
public class GroupLivePullActivity extends BaseActivity implements MediaPlayerManage.PlayerCallBack, BaseActivity.RequestErrorCallback {
    @BindView(R.id.player_surface)
    SurfaceView playerSurface;
    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.iv_anchor_portrait)
    ImageView ivAnchorPortrait;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.iv_camear2)
    ImageView ivCamear2;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.iv_live_gife)
    ImageView ivLiveGife;
    @BindView(R.id.iv_live_barrage)
    ImageView ivLiveBarrage;
    @BindView(R.id.iv_live_like)
    ImageView ivLiveLike;
    @BindView(R.id.tv_live_chat)
    TextView tvLiveChat;
    @BindView(R.id.iv_live_sign)
    ImageView ivLiveSign;
    @BindView(R.id.rl_live)
    RecyclerView rlLive;
    @BindView(R.id.et_live_chat)
    EditText etLiveChat;
    @BindView(R.id.cl_live_01)
    ConstraintLayout clLive01;
    @BindView(R.id.cl_live_02)
    ConstraintLayout clLive02;
    @BindView(R.id.iv_live_end_portrait)
    ImageView ivLiveEndPortrait;
    @BindView(R.id.tv_live_end_name)
    TextView tvLiveEndName;
    @BindView(R.id.textView24)
    TextView textView24;
    @BindView(R.id.cl_live_end01)
    ConstraintLayout clLiveEnd01;
    @BindView(R.id.cl_live_end)
    ConstraintLayout clLiveEnd;
    @BindView(R.id.include_live_reward_recycler_view)
    RecyclerView mRewardRecyclerView;

    /**
     * Room id; incoming broadcasts are matched against it, as the chat group id and as the
     * "liveid" of the stream-ended notice.
     */
    private String liveId;
    private String groupId;
    private String liveRecordId;
    /**
     * Null until entryLive runs, so every use checks it first.
     */
    private MediaPlayerManage mediaPlayerManage;
    /**
     * Each entry is {sender name, text, file or null}; the first entry is the fixed notice added
     * in initChat.
     */
    private ArrayList<String[]> chatList = new ArrayList<>();
    private LiveChatAdapter liveChatAdapter;
    /**
     * Last successful entrance response, saved as "json" so a recreated activity (the screen
     * follows the sensor, so rotation recreates it) can rebuild the room without a new request.
     */
    public JSONObject response;
    /**
     * Shared by reference with liveRewardAdapter, so it is refilled in place rather than replaced.
     */
    private List<LiveRewardBean> rewardBeanList = new ArrayList<>();//打赏列表
    private LiveRewardAdapter liveRewardAdapter;//打赏适配器
    /**
     * Balance shown in the reward dialog; it is lowered locally on each send, before the server
     * confirms the reward.
     */
    private double remitCoin;//账户余额
    /**
     * Index of the gift that a send will use; reset to 0 each time a gift list arrives.
     */
    private int oldRewardItem;//打赏选中
    /**
     * Latest reward dialog, closed when the stream ends or a reward fails.
     */
    private Dialog rewardDialog;


    @Override
    public int initResource() {
        return R.layout.activity_group_live_pull;
    }

    @Override
    public void initData() {
        // Keeps the screen awake for the whole time the activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        canLand = true;
        // Lets the stream rotate freely; canLand is an inherited flag set together with this.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        // Everything below sits in one try, so an exception stops the rest of the setup but the
        // IME option at the end still runs.
        try {
            if (savedInstanceState != null) {
                liveId = savedInstanceState.getString("liveId");
                groupId = savedInstanceState.getString("groupId");
                liveRecordId = savedInstanceState.getString("liveRecordId");
                // A cached response means the room can be rebuilt at once; without one, the
                // restored ids are used to ask for the entrance again.
                if (savedInstanceState.getString("json") != null) {
                    response = JSONUtlis.getJSONObject(savedInstanceState.getString("json"));
                    entryLive(response);
                } else {
                    requestHandleArrayList.add(requestAction.group_entranceLive(this, groupId, liveId, liveRecordId));
                }
            } else {
                liveId = getIntent().getStringExtra("liveId");
                groupId = getIntent().getStringExtra("groupId");
                liveRecordId = getIntent().getStringExtra("liveRecordId");
                // First start: ids come from the launching intent, and entryLive runs later, when
                // code 369 succeeds.
                requestHandleArrayList.add(requestAction.group_entranceLive(this, groupId, liveId, liveRecordId));
            }

            // Hides controls that this viewer screen does not use.
            ivCamear2.setVisibility(View.GONE);
            textView24.setVisibility(View.GONE);
            ivLiveShare.setVisibility(View.GONE);
            textView18.setVisibility(View.GONE);
            // Makes server error states come back through requestErrorcallback instead of only the
            // default handling.
            setRequestErrorCallback(this);

            // When the keyboard closes, the input row is swapped back for the button bar; opening
            // it is handled by changeBottomLayout(true).
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .setOnKeyboardListener(new OnKeyboardListener() {
                        @Override
                        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                            if (!isPopup) {
                                changeBottomLayout(false);
                            }
                        }
                    })
                    .init();

            setLiveRewardAdapter();
            initChat();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps the system keyboard from taking over the whole screen when the device is in
        // landscape.
        etLiveChat.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);//输入法不使用全屏编辑
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop comes before release so playback halts before the player frees its resources.
        if (mediaPlayerManage != null) {
            mediaPlayerManage.setStop();
            mediaPlayerManage.setRelease();
        }

        // Removes the two actions registered in initChat so their receivers do not outlive this
        // activity.
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_CHAT_LIVE");
        BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The JSON is only present once the entrance request has succeeded; the ids are always
            // saved so a recreate can request again.
            if (response != null) {
                outState.putString("json", response.toString());
            }
            outState.putString("liveId", liveId);
            outState.putString("groupId", groupId);
            outState.putString("liveRecordId", liveRecordId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLiveRewardAdapter() {
        // The adapter holds rewardBeanList itself, so clearing and refilling that list followed by
        // notifyDataSetChanged is enough to redraw it.
        liveRewardAdapter = new LiveRewardAdapter(R.layout.item_live_reward, rewardBeanList);
        mRewardRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRewardRecyclerView.setAdapter(liveRewardAdapter);
    }

    private void initChat() {
        // Seeds the chat with the rules notice; the null third element marks a row without a file.
        chatList.add(new String[]{"注意：", "发布的各种信息严禁涉及谣言谣传、侮辱诋谤他人或团队，严禁涉及政治、封建迷信、严重血腥暴力、反动思想，否则后果自负。", null});
        rlLive.setLayoutManager(new MLinearLayoutManager(this));
        liveChatAdapter = new LiveChatAdapter(R.layout.item_live_chat_text, chatList);
        rlLive.setAdapter(liveChatAdapter);

        // Stream-ended handler: it acts only when the push data is "未直播" and the message's
        // "liveid" equals this room's liveId.
        BroadcastManager.getInstance(mContext).addAction("B_REFRESH_UI_CHAT_LIVE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any exception, such as a message without data, is swallowed, so a malformed push
                // is simply ignored.
                try {
                    ChatEntity chatEntity = intent.getParcelableExtra("data");
                    JSONObject data = JSONUtlis.getJSONObject(chatEntity.getMsgData());
                    String liveid = JSONUtlis.getString(data, "liveid");
                    if ("未直播".equals(chatEntity.getPushData()) && liveId.equals(liveid)) {
                        // Closes the reward dialog and the keyboard so neither stays over the end
                        // panel.
                        if (rewardDialog != null) {
                            rewardDialog.dismiss();
                        }
                        InputMethodManager imm = (InputMethodManager) GroupLivePullActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        // Shows the end panel that entryLive already filled with the anchor's name
                        // and portrait, and hides the live timer.
                        clLiveEnd.setVisibility(View.VISIBLE);
                        tvLiveTime.setVisibility(View.GONE);
                        clLiveEnd01.setVisibility(View.GONE);

                        // Stops the stream for good; the same player is released again in
                        // onDestroy.
                        if (mediaPlayerManage != null) {
                            mediaPlayerManage.setStop();
                            mediaPlayerManage.setRelease();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // New-message handler: only live-room chat whose group id equals liveId is shown here.
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChatEntity chatEntity = intent.getParcelableExtra("data");
                if (chatEntity.getChatType().equals("直播间聊天") && chatEntity.getGroupId().equals(liveId)){
                    // Reward messages carry a JSON array of LiveRewardBean that replaces the whole
                    // leaderboard rather than adding to it.
                    if (chatEntity.getMsgType().contains("打赏")){
                        rewardBeanList.clear();
                        // This local list shadows the field, which is why the next line names the
                        // outer instance explicitly.
                        List<LiveRewardBean> rewardBeanList = new Gson().fromJson(chatEntity.getMsgData(), new TypeToken<List<LiveRewardBean>>() {
                        }.getType());
                        GroupLivePullActivity.this.rewardBeanList.addAll(rewardBeanList);
                        liveRewardAdapter.notifyDataSetChanged();
                    }else {
                        // Any other message is a chat line; the "msg" file field defaults to null
                        // when missing.
                        JSONObject data = JSONUtlis.getJSONObject(chatEntity.getMsgData());
                        String text = JSONUtlis.getString(data, "text");
                        String sendName = JSONUtlis.getString(data, "sendName");
                        String file = JSONUtlis.getString(data, "msg", null);

                        chatList.add(new String[]{sendName, text, file});
                        liveChatAdapter.notifyDataSetChanged();
                        // Scrolls to the last row so the newest message stays in view.
                        rlLive.scrollToPosition(liveChatAdapter.getItemCount() - 1);

                        // Notice messages also update the viewer count from "people", showing "1"
                        // when the field is missing.
                        if (chatEntity.getMsgType().equals("通知")) {
                            tvPopularity.setText(String.format(getString(R.string.live_popularity), JSONUtlis.getString(data, "people", "1")));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        // Request codes map to the actions started in initData and onViewClicked; any code not
        // listed is ignored here.
        switch (requestCode) {
            case 369://进入直播间
                // Kept so onSaveInstanceState can store it for a recreate.
                this.response = response;
                entryLive(response);
                break;
            case 370://签到
                MToast.showToast("签到成功");
                // Swaps to the signed-in icon, the same one entryLive shows when the room reports
                // the user as already signed.
                ivLiveSign.setBackground(getResources().getDrawable(R.mipmap.ic_live_sign2));
                break;
            case 371://关注
                MToast.showToast("关注成功");
                btnFollow.setVisibility(View.GONE);
                break;
            case 372://点赞
                MToast.showToast("点赞成功");
                break;
            case 373://离开直播间
                // The activity closes only after the server accepts the leave, not when the user
                // confirms.
                this.finish();
                break;
            case 519://打赏成功
                MToast.showToast("打赏成功！");
                break;
            case 518://打赏列表
                // Parses the gift list and preselects the first gift; with 8 gifts, index 0 is
                // marked chosen and oldRewardItem is 0 before the dialog opens.
                DialogLiveRewardBean dialogLiveRewardBean = new Gson().fromJson(response.toString(), new TypeToken<DialogLiveRewardBean>() {
                }.getType());
                oldRewardItem = 0;
                dialogLiveRewardBean.getList().get(oldRewardItem).setChoose(true);
                rewardDialog(dialogLiveRewardBean);
                break;

        }
    }

    /**
     * Fills both the live header and the hidden end panel from the same anchor fields, so the end
     * panel is ready if the stream stops.
     */
    private void entryLive(JSONObject response) {
        tvLiveEndName.setText(JSONUtlis.getString(response, "主播昵称"));
        tvAnchorName.setText(JSONUtlis.getString(response, "主播昵称"));
        PictureUtlis.loadCircularImageViewHolder(mContext, JSONUtlis.getString(response, "主播头像"), ivAnchorPortrait);
        PictureUtlis.loadCircularImageViewHolder(mContext, JSONUtlis.getString(response, "主播头像"), ivLiveEndPortrait);
        // The follow button is shown only when the follow field equals "否"; any other value hides
        // it.
        btnFollow.setVisibility(JSONUtlis.getString(response, "关注").equals("否") ? View.VISIBLE : View.GONE);
        tvPopularity.setText(String.format(getString(R.string.live_popularity), JSONUtlis.getString(response, "在线观看人数")));
        // Builds a new player for the stream address with this activity as callback; each call to
        // entryLive creates another instance.
        mediaPlayerManage = new MediaPlayerManage(mContext, playerSurface, JSONUtlis.getString(response, "播流地址"), this);
        if (JSONUtlis.getString(response, "是否签到").equals("是")) {
            ivLiveSign.setBackground(getResources().getDrawable(R.mipmap.ic_live_sign2));
        } else {
            ivLiveSign.setBackground(getResources().getDrawable(R.mipmap.ic_live_sign));
        }
    }

    /**
     * Network failures: a failed entrance closes the room, and a failed leave still closes it.
     */
    @Override
    public void onFailure(int requestCode, JSONObject response, int loadingType) {
        super.onFailure(requestCode, response, loadingType);
        switch (requestCode) {
            case 369:
                MToast.showToast("网络异常");
                finish();
                break;
            case 373:
                finish();
                break;
            case 519:
                MToast.showToast("打赏失败");
                // Closes the dialog after a failed reward; the balance already deducted locally is
                // not restored here.
                rewardDialog.dismiss();
                break;
            case 518:
                MToast.showToast("获取打赏列表失败");
                break;
            case 140:
                MToast.showToast("支付密码有误");
                break;
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject response) throws Exception {
        // Shows the server's status text, then applies the same close or dismiss as onFailure for
        // entrance, leave and reward.
        MToast.showToast(JSONUtlis.getString(response, "状态"));
        switch (requestCode) {
            case 369:
            case 373:
                finish();
                break;
            case 519:
                rewardDialog.dismiss();
                break;
        }
    }

    @Override
    public void mOnErrorListener(int what) {
        // Only these two player error codes end the session; every other code is ignored.
        if (what == -10002 || what == -1004) {
            MToast.showToast("网络断开连接！！！");
            // The dialog is posted to the UI thread so it can be shown whatever thread calls this
            // listener; confirming it closes the room.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtlis.oneBtnNormal(getmDialog(), "网络不稳定，请重新进入", "确定", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * Player info events are not used.
     */
    @Override
    public void OnInfoListener(int what) {
    }

    @OnClick({R.id.btn_end_live, R.id.iv_close2, R.id.iv_live_gife, R.id.iv_live_barrage, R.id.iv_live_like, R.id.iv_live_sign, R.id.iv_live_share, R.id.tv_live_chat, R.id.tv_live_send, R.id.btn_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_end_live:
                finish();
                break;
            case R.id.iv_close2:
                DialogUtlis.twoBtnNormal(getmDialog(), "确定离开直播间？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The leave request takes its ids from the intent rather than the fields;
                        // finish happens on code 373.
                        requestHandleArrayList.add(requestAction.group_leaveLive(GroupLivePullActivity.this, getIntent().getStringExtra("liveId"), getIntent().getStringExtra("liveRecordId")));
                    }
                });
                break;
            case R.id.iv_live_barrage:
                // Hides or shows the chat list and the chat entry together and swaps the icon to
                // match.
                if (rlLive.getVisibility() == View.VISIBLE) {
                    rlLive.setVisibility(View.GONE);
                    tvLiveChat.setVisibility(View.GONE);
                    ivLiveBarrage.setBackground(getResources().getDrawable(R.mipmap.ic_live_barrage2));
                } else {
                    rlLive.setVisibility(View.VISIBLE);
                    tvLiveChat.setVisibility(View.VISIBLE);
                    ivLiveBarrage.setBackground(getResources().getDrawable(R.mipmap.ic_live_barrage1));
                }
                break;
            case R.id.iv_live_gife:
                // The gift list returns as code 518, which opens the reward dialog.
                requestHandleArrayList.add(requestAction.group_gift_list(this));
                break;
            case R.id.iv_live_like:
                requestHandleArrayList.add(requestAction.group_liveLike(this, getIntent().getStringExtra("liveId"), getIntent().getStringExtra("liveRecordId")));
                break;
            case R.id.iv_live_sign:
                // Only the part of groupId before the first "_" is sent; "123_abc" gives "123".
                requestHandleArrayList.add(requestAction.group_signRecord(this, getIntent().getStringExtra("groupId").split("_")[0], getIntent().getStringExtra("liveId"), getIntent().getStringExtra("liveRecordId"), "群直播间", getIntent().getStringExtra("name")));
                break;
            case R.id.tv_live_chat://软键盘唤起
                changeBottomLayout(true);
                break;
            case R.id.tv_live_send://发信息
                String chatText = etLiveChat.getText().toString();
                // Blank or whitespace-only text is rejected before anything is sent.
                if (chatText.trim().equals("")) {
                    MToast.showToast("请输入内容");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                // The receiver is liveId, a dash and the group prefix; liveId "9" with groupId
                // "123_abc" gives "9-123".
                map.put("receiveId", liveId + "-" + getIntent().getStringExtra("groupId").split("_")[0]);
                map.put("sendId", myUserId);
                map.put("random", preferences.getString("SP_RANDOMCODE", ""));
                SocketSend.getInstance().sendMsg(map, chatText, "文本", SocketListener.getUUID(), chatText);

                // Adds the message locally with "我" as sender straight away, without waiting for
                // the socket to echo it.
                chatList.add(new String[]{"我", chatText, null});
                liveChatAdapter.notifyDataSetChanged();
                rlLive.scrollToPosition(liveChatAdapter.getItemCount() - 1);
                etLiveChat.setText("");
                break;
            case R.id.btn_follow://关注
                requestHandleArrayList.add(requestAction.group_liveAttention(this, getIntent().getStringExtra("liveId"), "是"));
                break;
        }
    }

    //软键盘唤起上拉
    private void changeBottomLayout(boolean bool) {
        // true shows the input row and hides the button bar; false does the reverse.
        clLive01.setVisibility(bool ? View.VISIBLE : View.GONE);
        clLive02.setVisibility(bool ? View.GONE : View.VISIBLE);

        // Only opening shows the keyboard; closing it is left to the ImmersionBar keyboard
        // listener.
        if (bool) {
            showSoftInput(etLiveChat);
        }
    }

    public void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The field takes focus first so the keyboard attaches to it.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    @Override
    public void onBackPressed() {//离开直播间
        DialogUtlis.twoBtnNormal(getmDialog(), "确定离开直播间？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestHandleArrayList.add(requestAction.group_leaveLive(GroupLivePullActivity.this, getIntent().getStringExtra("liveId"), getIntent().getStringExtra("liveRecordId")));
            }
        });
    }

    //打赏弹出层
    public void rewardDialog(DialogLiveRewardBean dialogLiveRewardBean) {
        // A new dialog is built on each gift-list response; the field always points to the newest
        // one.
        rewardDialog = new Dialog(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_live_reward, null);
        rewardDialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = rewardDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Removes the default padding so the bottom sheet can span the full width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度铺满、高度为包裹内容
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        // The balance source depends on the account type: "娱乐币" reads remitCoin, any other type
        // reads money1.
        if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
            remitCoin = Double.parseDouble(dialogLiveRewardBean.getRemitCoin());
        } else {
            remitCoin = Double.parseDouble(dialogLiveRewardBean.getMoney1());
        }

        TextView remit = inflate.findViewById(R.id.dialog_live_reward_coin);
        RecyclerView rewardRecyclerView = inflate.findViewById(R.id.dialog_live_reward_recycle_view);

        remit.setText(MemoryVariableUtlis.accountName + ":" + remitCoin);
        DialogLiveRewardAdapter liveRewardAdapter = new DialogLiveRewardAdapter(R.layout.item_dialog_live_reward, dialogLiveRewardBean.getList());
        // Gifts are shown four per row.
        rewardRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        rewardRecyclerView.setAdapter(liveRewardAdapter);

        // Tapping the selected gift toggles its mark; tapping another moves the mark there, so
        // with 0 selected, tapping 3 marks 3, clears 0, redraws both and sets oldRewardItem to 3.
        liveRewardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (oldRewardItem == position) {
                    if (dialogLiveRewardBean.getList().get(position).isChoose()) {
                        dialogLiveRewardBean.getList().get(position).setChoose(false);
                    } else {
                        dialogLiveRewardBean.getList().get(position).setChoose(true);
                    }
                    liveRewardAdapter.notifyItemChanged(oldRewardItem);
                } else {
                    dialogLiveRewardBean.getList().get(position).setChoose(true);
                    dialogLiveRewardBean.getList().get(oldRewardItem).setChoose(false);
                    liveRewardAdapter.notifyItemChanged(oldRewardItem);
                    oldRewardItem = position;
                    liveRewardAdapter.notifyItemChanged(oldRewardItem);
                }
            }
        });
        // Opens the recharge screen for the current account type and closes the dialog.
        inflate.findViewById(R.id.dialog_live_reward_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                    startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                } else {
                    startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", remitCoin));
                }
                rewardDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.dialog_live_reward_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the gift at oldRewardItem; with a balance of 100 and a price of 30, the
                // display shows 70 and the reward request is sent.
                double useCoin = Double.parseDouble(dialogLiveRewardBean.getList().get(oldRewardItem).getGiftPrice());
                // With a price of 120 against 100, nothing is sent; a toast appears, the recharge
                // screen opens, and the dialog stays open.
                if (useCoin > remitCoin) {
                    MToast.showToast("账户余额不足请先充值");
                    if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                        startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                    } else {
                        startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", remitCoin));
                    }
                } else {
                    // The balance is lowered before the server answers; code 519 only shows a
                    // toast and does not refresh it.
                    remitCoin = remitCoin - useCoin;
                    remit.setText(MemoryVariableUtlis.accountName + ":" + remitCoin);
                    requestHandleArrayList.add(requestAction.group_giftReward(GroupLivePullActivity.this, liveId, dialogLiveRewardBean.getList().get(oldRewardItem).getGiftId(), MemoryVariableUtlis.accountName));
                }
            }
        });
        rewardDialog.show();
    }
}
