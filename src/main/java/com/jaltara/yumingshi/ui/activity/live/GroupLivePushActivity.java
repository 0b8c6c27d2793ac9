/*
 * Runs the anchor side of a group live broadcast: a setup screen for title, cover photo, type and
 * city, then a push-streaming screen with chat and a reward list, then an end-of-live summary. The
 * begin button sends a request, and its reply supplies the live room id and push URL that start
 * the StreamManager. The incoming-message broadcast is filtered by that id, and sent chat lines
 * are addressed with it. The end request is sent from the close button, the back key or the
 * reconnect-error dialog, and its reply fills the summary and stops the stream. Screen state is
 * switched only by changing layout visibility; there is no separate state field.
 */
package com.jaltara.yumingshi.ui.activity.live;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.socket.SocketListener;
import com.chat.chatsdk.socket.SocketSend;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.LiveRewardBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.LiveChatAdapter;
import com.jaltara.yumingshi.ui.adapter.LiveRewardAdapter;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.LocationUtils;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupLivePushActivity extends BaseActivity {
    @BindView(R.id.gl_surface_view)
    protected GLSurfaceView mGLSurfaceView;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.cl_live)
    ConstraintLayout clLive;
    @BindView(R.id.iv_anchor_portrait)
    ImageView ivAnchorPortrait;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.iv_live_barrage)
    ImageView ivLiveBarrage;
    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.iv_live_sign)
    ImageView ivLiveSign;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.textView23)
    TextView textView23;
    @BindView(R.id.iv_live_gife)
    ImageView ivLiveGife;
    @BindView(R.id.iv_live_like)
    ImageView ivLiveLike;
    @BindView(R.id.tv_live_people)
    TextView tvLivePeople;
    @BindView(R.id.tv_live_like)
    TextView tvLiveLike;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_live_money)
    TextView tvLiveMoney;
    @BindView(R.id.et_live_chat)
    EditText etLiveChat;
    @BindView(R.id.rl_live)
    RecyclerView rlLive;
    @BindView(R.id.iv_live_end_portrait)
    ImageView ivLiveEndPortrait;
    @BindView(R.id.tv_live_end_name)
    TextView tvLiveEndName;
    @BindView(R.id.cl_live_end)
    ConstraintLayout clLiveEnd;
    @BindView(R.id.include_live_reward_recycler_view)
    RecyclerView mRewardRecyclerView;
    @BindView(R.id.cl_start)
    ConstraintLayout clStart;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.tv_live_type)
    TextView tvLiveType;
    @BindView(R.id.tv_live_send)
    TextView tvLiveSend;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.cl_live_01)
    ConstraintLayout clLive01;
    @BindView(R.id.cl_live_02)
    ConstraintLayout clLive02;


    /**
     * Created in initData and re-created by the begin button if it is null; onBackPressed
     * dereferences it without a null check.
     */
    private StreamManager streamManager;
    /**
     * Null until the begin reply arrives, so the chat filter drops every room message before then.
     * It is also used to name the recording and to address chat.
     */
    private String liveId;
    /**
     * The record id from the begin reply, passed back together with liveId and startTime in every
     * end request.
     */
    private String liveId2;
    private String startTime;
    private GroupUserInfoEntity groupUserInfoEntity;
    private String groupId;
    private LiveChatAdapter liveChatAdapter;
    /**
     * Each entry is {sender name, text, optional url}, in the order LiveChatAdapter is given them;
     * a local echo uses a null url.
     */
    private ArrayList<String[]> chatList = new ArrayList<>();
    private LiveRewardAdapter liveRewardAdapter;
    private String photo = "";
    /**
     * Replaced as a whole on every reward message, never appended to, so it always mirrors the
     * latest list the server sent.
     */
    private List<LiveRewardBean> rewardBeanList = new ArrayList<>();
    /**
     * Sent with the begin request; it changes only through the type dialog, which offers this
     * value and "娱乐直播".
     */
    private String liveType = "培训直播";
    /**
     * Repeats stopRecord while a recorded live runs; it is cancelled before being replaced and in
     * onDestroy.
     */
    private Timer recordTimer;


    @Override
    public int initResource() {
        return R.layout.activity_start_live;
    }

    @Override
    public void initData() {
        // Keeps the screen on for the whole activity, so the display does not sleep while pushing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ivLiveBarrage.setVisibility(View.GONE);
        ivLiveShare.setVisibility(View.GONE);
        ivLiveSign.setVisibility(View.GONE);
        ivLiveGife.setVisibility(View.GONE);
        ivLiveLike.setVisibility(View.GONE);
        textView16.setVisibility(View.GONE);
        textView18.setVisibility(View.GONE);
        textView20.setVisibility(View.GONE);
        textView21.setVisibility(View.GONE);
        textView23.setVisibility(View.GONE);
        // The keyboard listener reacts only to the keyboard closing and switches back to the
        // normal bottom bar; opening the keyboard is handled in changeBottomLayout(true).
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int height) {
                        if (!isPopup) {
                            changeBottomLayout(false);
                        }
                    }
                }).init();

        groupId = getIntent().getStringExtra("groupId");
        // Must be present in the launching intent: its nickname and portrait are read at once with
        // no null check.
        groupUserInfoEntity = getIntent().getParcelableExtra("groupUserInfoEntity");
        tvPopularity.setText(String.format(getString(R.string.live_popularity), "0"));
        tvAnchorName.setText(groupUserInfoEntity.getNickName());
        PictureUtlis.loadCircularImageViewHolder(mContext, groupUserInfoEntity.getPortrait(), ivAnchorPortrait);
        tvLiveEndName.setText(groupUserInfoEntity.getNickName());
        PictureUtlis.loadCircularImageViewHolder(mContext, groupUserInfoEntity.getPortrait(), ivLiveEndPortrait);
        btnFollow.setVisibility(View.GONE);
        // The live overlay stays hidden until the begin reply arrives; the start setup layout is
        // shown instead.
        clLive.setVisibility(View.GONE);
        // The stream manager must exist before the begin button is pressed, because the begin
        // reply calls setUrl and startStream on it.
        initStreamManager();
        setLiveRewardAdapter();
        initChat();
    }

    private void setLiveRewardAdapter() {
        liveRewardAdapter = new LiveRewardAdapter(R.layout.item_live_reward, rewardBeanList);
        mRewardRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRewardRecyclerView.setAdapter(liveRewardAdapter);
    }

    private void initChat() {
        rlLive.setLayoutManager(new MLinearLayoutManager(this));
        liveChatAdapter = new LiveChatAdapter(R.layout.item_live_chat_text, chatList);
        rlLive.setAdapter(liveChatAdapter);
        // The receiver stays registered until onDestroy removes the same action name, so messages
        // can arrive during any screen state.
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    ChatEntity chatEntity = intent.getParcelableExtra("data");
                    // Only live-room chat for the current liveId passes. Before the begin reply,
                    // liveId is null and equals(null) is false, so nothing is shown. A null group
                    // id throws, and the catch below swallows it.
                    if (chatEntity.getChatType().equals("直播间聊天") && chatEntity.getGroupId().equals(liveId)) {
                        // A reward message carries the whole reward list as JSON in msgData,
                        // parsed by Gson into LiveRewardBean objects.
                        if (chatEntity.getMsgType().contains("打赏")) {
                            rewardBeanList.clear();
                            List<LiveRewardBean> list = new Gson().fromJson(chatEntity.getMsgData(), new TypeToken<List<LiveRewardBean>>() {
                            }.getType());
                            rewardBeanList.addAll(list);
                            liveRewardAdapter.notifyDataSetChanged();
                        } else {
                            JSONObject jsonObject = JSONUtlis.getJSONObject(chatEntity.getMsgData());
                            String text = JSONUtlis.getString(jsonObject, "text");
                            String sendName = JSONUtlis.getString(jsonObject, "sendName");
                            // Defaults to null when absent. A non-empty url marks a reward notice,
                            // whose text is rewritten from "to the anchor" to "to me" because this
                            // screen is the anchor's own view.
                            String url = JSONUtlis.getString(jsonObject, "msg", null);
                            if (!TextUtils.isEmpty(url)) {
                                text = text.replace("给主播打赏", "给我打赏");
                            }
                            chatList.add(new String[]{sendName, text, url});
                            liveChatAdapter.notifyDataSetChanged();
                            // Scrolls to the newly added last row so the latest line is always
                            // visible.
                            rlLive.scrollToPosition(liveChatAdapter.getItemCount() - 1);
                            if (chatEntity.getMsgType().contains("通知")) {
                                // Notice messages also carry the viewer count; when "people" is
                                // missing the label shows "1".
                                tvPopularity.setText(String.format(getString(R.string.live_popularity), JSONUtlis.getString(jsonObject, "people", "1")));
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void initStreamManager() {
        // The second constructor argument is null here; the GLSurfaceView is the camera preview
        // target.
        streamManager = new StreamManager(mContext, null, mGLSurfaceView);
        streamManager.setReconnectListen(new StreamManager.ReconnectListen() {
            @Override
            public void onError() {
                // On a reconnect failure, recording is stopped first, and the dialog then forces
                // the anchor to leave.
                streamManager.stopRecord();
                DialogUtlis.oneBtnNormal(getmDialog(), "网络不稳定，请重新开始直播", "确定", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity finishes before the end request is queued; the end-live
                        // summary is never shown on this path.
                        finish();
                        requestHandleArrayList.add(requestAction.group_endLive(GroupLivePushActivity.this, startTime, liveId, liveId2, groupId));
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    @OnClick({R.id.btn_start_live, R.id.btn_start_live2, R.id.iv_close1, R.id.iv_camear1, R.id.iv_close2, R.id.rl_camear2, R.id.btn_follow, R.id.tv_live_chat, R.id.tv_live_type, R.id.tv_location, R.id.iv_photo, R.id.tv_live_send, R.id.btn_end_live})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.btn_start_live://开始直播
                String title = etTitle.getText().toString();
                // streamManager is normally created in initData; this re-creates and resumes it if
                // it has been cleared.
                if (streamManager == null) {
                    initStreamManager();
                    streamManager.onResume();
                }
                // An empty title is replaced by a default text. The live type argument is the
                // type picked in the dialog, "培训直播" by default.
                requestHandleArrayList.add(requestAction.group_beginLive(this, liveType, TextUtils.isEmpty(title) ? "该主播未设置直播标题" : title, groupId, photo));
                break;
            case R.id.btn_start_live2:
                // Hands the same group to LiveComputerActivity, which takes its own start path; no
                // request is sent here.
                Intent intent = new Intent(mContext, LiveComputerActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            case R.id.iv_camear1:
            case R.id.rl_camear2:
                if (streamManager != null) {
                    streamManager.switchCamera();
                }
                break;
            case R.id.iv_close1:
                finish();
                break;
            case R.id.iv_close2:
                // Only asks for confirmation and sends the end request. The summary and the stream
                // stop happen in requestSuccess when the reply arrives.
                DialogUtlis.twoBtnNormal(getmDialog(), "是否结束直播?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestHandleArrayList.add(requestAction.group_endLive(GroupLivePushActivity.this, startTime, liveId, liveId2, groupId));
                        mDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_end_live:
                // Used on the end summary screen, where the stream has already been stopped by the
                // end reply.
                finish();
                break;
            case R.id.tv_live_type:
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("培训直播");
                arrayList.add("娱乐直播");
                // Picking an item updates both the label and liveType, which is read only when the
                // begin request is built.
                DialogUtlis.customListView(getmDialog(), getString(R.string.live_type_title), arrayList, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String content, int position) {
                        tvLiveType.setText(content);
                        liveType = content;
                    }
                });
                break;
            case R.id.iv_photo:
                // Camera and storage permission are both required before the picker opens; denial
                // leaves photo as the empty string.
                checkPermission(new CheckPermListener() {
                                    @Override
                                    public void superPermission() {
                                        MPhoto.init(new MPhoto.Builder().init(mContext)
                                                .setTitle("图片选择")
                                                .setPath("Userimage")
                                                .setResultCallback(new MPhoto.OnResultCallback() {
                                                    @Override
                                                    public void onSuccess(final String data) {
                                                        // The result is applied on the main thread whatever
                                                        // thread MPhoto uses for the callback, since it
                                                        // updates ivPhoto.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The picker's result string becomes the cover sent
                                                                // with the begin request.
                                                                photo = data;
                                                                PictureUtlis.loadImageViewHolderNoPlace(mContext, photo, R.mipmap.ic_live_photo, ivPhoto);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFailure(String data) {
                                                        Log.e("设置头像失败", data);
                                                    }
                                                }));
                                    }
                                }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                );
                break;
            case R.id.tv_live_chat:
                // Shows the input row and raises the keyboard; the keyboard listener in initData
                // reverses this when the keyboard closes.
                changeBottomLayout(true);
                break;
            case R.id.tv_live_send:
                String chatData = etLiveChat.getText().toString();
                // Blank or whitespace-only input is rejected with a toast and nothing is sent.
                if (chatData.trim().equals("")) {
                    MToast.showToast("请输入内容");
                    return;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                // The receiver id joins liveId with the part of groupId before the first
                // underscore; for example liveId "42" and groupId "7_a" give "42-7".
                hashMap.put("receiveId", liveId + "-" + groupId.split("_")[0]);//群id
                hashMap.put("sendId", myUserId);
                hashMap.put("random", preferences.getString("SP_RANDOMCODE", ""));
                // The text is passed as both content and last argument, with a fresh UUID as the
                // message id.
                SocketSend.getInstance().sendMsg(hashMap, chatData, "文本", SocketListener.getUUID(), chatData);
                // The sent line is added locally as from "我" (me), without waiting for the server
                // to echo it back.
                chatList.add(new String[]{"我", chatData, null});
                liveChatAdapter.notifyDataSetChanged();
                rlLive.scrollToPosition(liveChatAdapter.getItemCount() - 1);
                etLiveChat.setText("");
                break;
            case R.id.tv_location:
                getLocation();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // While pushing, back asks to end the live instead of leaving; otherwise it closes
        // normally.
        if (streamManager.ismStreaming()) {
            DialogUtlis.twoBtnNormal(getmDialog(), "是否结束直播?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestHandleArrayList.add(requestAction.group_endLive(GroupLivePushActivity.this, startTime, liveId, liveId2, groupId));
                    mDialog.dismiss();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, result, loadingType);
        switch (requestCode) {
            // The begin reply. The order matters: the ids and start time must be stored before any
            // end request can use them.
            case 368://开始直播
                liveId = JSONUtlis.getString(result, "直播间id");
                startTime = JSONUtlis.getString(result, "开播时间");
                liveId2 = JSONUtlis.getString(result, "直播间记录id");
                //判断好后接口获得url并推流
                streamManager.setUrl(JSONUtlis.getString(result, "推流地址"));
                streamManager.startStream();
                if (switch1.isChecked()) {
                    //生成录屏地址 使用liveid来命名
                    streamManager.setRecordUrl(liveId);
                    streamManager.startRecord();
                    // Cancels any earlier timer so repeated begin replies do not leave two timers
                    // running.
                    if (recordTimer != null) {
                        recordTimer.cancel();
                    }
                    recordTimer = new java.util.Timer();
                    // The task runs on the Timer's own thread. The first stopRecord comes after
                    // 1,200,000 ms (20 minutes), then again every 20 minutes; the task never
                    // restarts recording.
                    recordTimer.schedule(new TimerTask() {
                                                       @Override
                                                       public void run() {
                                                           streamManager.stopRecord();
                                                       }
                                                   }
                            , 1200000,//等待二十分钟
                            1200000);//重复
                }
                // Swaps the setup layout for the live overlay only after streaming and optional
                // recording have been started.
                clStart.setVisibility(View.GONE);
                clLive.setVisibility(View.VISIBLE);
                break;
            // Fills the summary with viewers, likes, duration and gifts, clears the streaming flag
            // that onBackPressed checks, shows the end layout, and then stops the stream.
            case 370:
                tvLivePeople.setText(JSONUtlis.getString(result, "在线观看人数"));
                tvLiveLike.setText(JSONUtlis.getString(result, "获得赞"));
                tvLiveTime.setText(String.format(getString(R.string.live_time), JSONUtlis.getString(result, "直播时长")));
                tvLiveMoney.setText(JSONUtlis.getString(result, "获得礼物"));
                streamManager.setmStreaming(false);
                clLiveEnd.setVisibility(View.VISIBLE);
                streamManager.stopStream();
                break;
        }
    }

    /**
     * Location permission is requested first. Each failure path shows the default location text,
     * so the label never stays empty.
     */
    private void getLocation() {
        PermissionUtil.location(mContext, 0, new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(int requestCode) {
                LocationUtils.getInstance().getLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        if (amapLocation != null) {
                            // An error code of 0 means success and shows the city; any other code
                            // shows the default text and logs the code and message.
                            if (amapLocation.getErrorCode() == 0) {
                                tvLocation.setText(amapLocation.getCity());
                            } else {
                                tvLocation.setText(getString(R.string.live_location));
                                L.e("AmapError", "location Error, ErrCode:"
                                        + amapLocation.getErrorCode() + ", errInfo:"
                                        + amapLocation.getErrorInfo());
                            }
                        }
                        // Stops after the first callback, null or not, so this is a single lookup
                        // rather than continuous tracking.
                        LocationUtils.getInstance().onStopLocation();
                    }
                });
            }

            @Override
            public void onRequestPermissionFailure(int requestCode, List<String> perms) {
                tvLocation.setText(getString(R.string.live_location));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> perms) {
                tvLocation.setText(getString(R.string.live_location));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards lifecycle to the stream manager only if it exists; the begin button may have
        // re-created it.
        if (streamManager != null) {
            streamManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (streamManager != null) {
            streamManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled first so the timer thread cannot call stopRecord on a manager being destroyed
        // below.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        LocationUtils.getInstance().onDestroyLocation();
        if (streamManager != null) {
            // The stream is stopped before onDestroy, and recording is stopped last, but only when
            // the record switch is on.
            streamManager.stopStream();
            streamManager.onDestroy();
            if (switch1.isChecked()) {
                streamManager.stopRecord();
            }
        }
        // Unregisters the receiver added in initChat by the same action name, so messages stop
        // reaching this finished activity.
        BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");
    }

    /**
     * The two bottom layouts are exclusive: true shows clLive01 and raises the keyboard, false
     * shows clLive02.
     */
    private void changeBottomLayout(boolean showKeyboard) {
        clLive01.setVisibility(showKeyboard ? View.VISIBLE : View.GONE);
        clLive02.setVisibility(!showKeyboard ? View.VISIBLE : View.GONE);
        if (showKeyboard) {
            showSoftInput(etLiveChat);
        }
    }

    public void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method manager shows the keyboard only
            // for the focused view; a null manager skips both steps.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }
}
