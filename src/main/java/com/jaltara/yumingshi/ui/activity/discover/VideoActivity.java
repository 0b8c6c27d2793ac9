/*
 * Shows a full-screen vertical feed of short videos, one per page, with an overlay for the item on
 * screen (publisher, title, follow button, linked goods and a timed red-envelope button), plus
 * actions to like, comment, share, forward, download, reward, report and block. requestData
 * fetches pages chosen by the intent's "type". Each page the user lands on goes through playVideo
 * and setData, which records its position in itemFocusId. Requests are queued on
 * requestHandleArrayList, and their replies come back to requestSuccess, onFailure, onCancel or
 * requestErrorcallback keyed only by a numeric request code. So itemId, itemShareId, itemFocusId
 * and commentPosition must be set before a request is sent, to say which item the reply belongs
 * to.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.VideoBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.VideoAdapter;
import com.jaltara.yumingshi.ui.activity.discover.adapter.VideoGoodsAdapter;
import com.jaltara.yumingshi.ui.activity.discover.wallet.RemitRechargeActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.WXShareUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.utlis.dialog.DownLoadVideoDialog;
import com.jaltara.yumingshi.utlis.dialog.ShareDialog;
import com.jaltara.yumingshi.widget.MyVideoPlayer;
import com.jaltara.yumingshi.widget.comment.CommentBean;
import com.jaltara.yumingshi.widget.comment.CommentPopupWindow;
import com.jaltara.yumingshi.widget.comment.KeyboardLayout;
import com.jaltara.yumingshi.widget.viewpage.OnViewPagerListener;
import com.jaltara.yumingshi.widget.viewpage.ViewPagerLayoutManager;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestErrorCallback so that error states the server reports for the same request
 * codes reach requestErrorcallback; initData registers this instance for it.
 */
public class VideoActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {
    @BindView(R.id.activity_video_video)
    RecyclerView rvVideo;
    @BindView(R.id.activity_video_name)
    TextView tvName;
    @BindView(R.id.activity_video_focus)
    TextView tvFocus;
    @BindView(R.id.activity_video_head)
    ImageView ivHead;
    @BindView(R.id.activity_video_envelope)
    ImageView ivEnvelope;
    @BindView(R.id.activity_video_title)
    TextView tvTitle;
    @BindView(R.id.activity_video_goods)
    RecyclerView rvGoods;
    @BindView(R.id.activity_video_ll_envelope)
    LinearLayout llEnvelope;
    @BindView(R.id.activity_video_envelope_time)
    TextView tvEnvelopeTime;
    @BindView(R.id.keyboardLayout_root)
    KeyboardLayout keyboardLayoutRoot;

    /**
     * Backing list of goodsAdapter; setData clears and refills this same object with the goods of
     * the item on screen, so it must stay the list the adapter was built with.
     */
    private List<VideoBean.Goods> goodsList = new ArrayList<>();
    private ViewPagerLayoutManager mLayoutManager;
    private VideoAdapter videoAdapter;
    private VideoGoodsAdapter goodsAdapter;

    /**
     * list holds only the most recent page from request 325, and its size decides whether more
     * pages are fetched; videoList accumulates every page and backs videoAdapter, so its indices
     * are the feed positions.
     */
    private List<VideoBean> list = new ArrayList<>();
    private List<VideoBean> videoList = new ArrayList<>();
    /**
     * Comma-joined message ids of everything already in videoList, sent with each page request;
     * requestData rebuilds it before every request.
     */
    private String has_load;
    /**
     * Position last started by onPageSelected, so re-selecting the same page does not restart
     * playback or reset the overlay.
     */
    private int oldVideo;
    /**
     * Positions in videoList that a pending reply refers to: itemId for likes (221), itemShareId
     * for share counts and forwarding, itemFocusId for the item on screen as set by setData.
     */
    private int itemId = 0, itemShareId = 0, itemFocusId = 0;
    private String messageId;
    private String type;
    private Dialog mDialog;
    private Dialog shareDialog, rewardDialog;

    private boolean isMy = false;//是否是我发的视频
    /**
     * Publisher id of the item playVideo last started; used by the avatar, name and follow actions
     * and by the profile result in onActivityResult.
     */
    private String fansonlyid;//视频用户id
    private int oldRewardItem;//上一次打赏条目
    private int rewardPosition;
    private Dialog envelopeDialog;//红包领取层
    /**
     * Index into commentPopupWindowList of the popup whose comment request is pending; replies 329
     * and 330 are routed to that popup.
     */
    private int commentPosition;
    private List<CommentPopupWindow> commentPopupWindowList = new ArrayList<>();

    private Dialog downloadSuccessfullyDialog;
    private DownLoadVideoDialog downLoadVideoDialog;//视频下载进度框
    /**
     * Chooses the feedback shown when a download finishes: true after the download action, false
     * after either share action.
     */
    private boolean isDownLoad = false;

    /**
     * clickCount and timeMillis together tell single taps from double taps on the video picture.
     */
    private int clickCount = 0;
    private long timeMillis = 0;
    /**
     * Text of the last comment sent, used when the 330 reply carries no comment content.
     */
    private String commentContent;
    private boolean isCountdown = false;//红包倒计时完成

    /*WeChat ~ start*/
    private String wxShareUrl = "";
    /**
     * Share payload kept between taps: "type" is written on each share tap, while the link, image,
     * title and description are filled once by reply 417.
     */
    private JSONObject wxJson = new JSONObject();
    /*WeChat ~ end*/

    /*Time ~ start*/
    CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long l) {
            // l is the remaining milliseconds, turned into whole seconds by integer division, e.g.
            // 7400 ms shows 7.
            tvEnvelopeTime.setText(String.format(getString(R.string.envelope_time), (int) (l / 1000)));
        }

        @Override
        public void onFinish() {
            // Once the ten seconds are up, a tap on the envelope button sends the claim instead of
            // showing the remaining time.
            isCountdown = true;
            tvEnvelopeTime.setText("");
        }
    };

    /**
     * Fires once after three seconds. setData cancels and restarts it on every page change, so a
     * view is reported only for a page that stays on screen for the full three seconds.
     */
    CountDownTimer lookTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Only logged-in users are reported, and the item is read from itemFocusId when the
            // timer fires.
            if (check_login()) {
                requestHandleArrayList.add(requestAction.p_find_addBrowseNum(VideoActivity.this, videoList.get(itemFocusId).getMessageId(), preferences.getString("SP_ONLYID", "")));
            }
        }
    };
    /*Time ~ end*/

    /*Reward ~ start*/
    float num[] = {-30, -20, 0, 20, 30};
    /*Reward ~ end*/

    @Override
    protected void onRestart() {
        super.onRestart();
        // The size check keeps child 0 from being looked up while the feed is empty; -1 restarts
        // the current player without reassigning fansonlyid.
        if (videoList.size() > 0) {
            playVideo(-1);
        }
    }

    @Override
    public void initData() {
        // messageId and type together pick which feed is loaded; further extras such as onlyId,
        // releaseTime, likeTime and sequentialList are read per type in requestData.
        messageId = getIntent().getStringExtra("messageId");
        type = getIntent().getStringExtra("type");
        has_load = "";
        setRequestErrorCallback(this);
        StatusBarUtil.transparencyBar(this);
        initVideoAdapter();
        initGoodsAdapter();

        // The tips dialog appears only on the first visit: the flag defaults to true and is stored
        // as false straight away; the window is dimmed until the dialog is dismissed.
        if (preferences.getBoolean("SP_LOOKVIDEO", true)) {
            showDialog();
            setBackgroundAlpha(0.3f);
            editor.putBoolean("SP_LOOKVIDEO", false);
            editor.commit();
        }
        requestData();
    }

    private void requestData() {
        // Example: loaded ids "a" and "b" give "a,b," with the trailing comma kept.
        has_load = "";
        for (int i = 0; i < videoList.size(); i++) {
            has_load += videoList.get(i).getMessageId() + ",";
        }
        // type must be present, since a switch on a null String throws NullPointerException; a
        // value not matched below sends no request.
        switch (type) {
            case "works":///个人作品
                // For a publisher's works the paging cursor is the release time of the last loaded
                // item, or the intent's releaseTime for the first page.
                if (videoList.size() > 0) {
                    requestHandleArrayList.add(requestAction.p_find_videoList(VideoActivity.this, messageId, has_load, preferences.getString("SP_ONLYID", ""), "", "my_publish", getIntent().getStringExtra("onlyId"), "", "", videoList.get(videoList.size() - 1).getReleaseTime(), "", "", ""));
                } else {
                    requestHandleArrayList.add(requestAction.p_find_videoList(VideoActivity.this, messageId, has_load, preferences.getString("SP_ONLYID", ""), "", "my_publish", getIntent().getStringExtra("onlyId"), "", "", getIntent().getStringExtra("releaseTime"), "", "", ""));
                }
                break;
            case "like"://用户喜欢的视频
                requestHandleArrayList.add(requestAction.p_find_videoList(VideoActivity.this, messageId, has_load, preferences.getString("SP_ONLYID", ""), "is_like", "", getIntent().getStringExtra("onlyId"), getIntent().getStringExtra("likeTime"), "", "", "", "", ""));
                break;
            case "focus"://关注
                requestHandleArrayList.add(requestAction.p_find_videoList(VideoActivity.this, messageId, has_load, preferences.getString("SP_ONLYID", ""), "is_like", "", getIntent().getStringExtra("onlyId"), "", "my_focus", "", "", "", ""));
                break;
            case "search":///搜索的单条作品
                requestHandleArrayList.add(requestAction.p_find_videoList(VideoActivity.this, messageId, has_load, preferences.getString("SP_ONLYID", ""), "", "", "", "", "", "", "", "", ""));
                break;
            // Both recommendation feeds send a comma list of ids cut from the intent's
            // sequentialList by getSequential_id.
            case "Associated"://想看猜你喜欢
                requestHandleArrayList.add(requestAction.p_find_videoList(VideoActivity.this, messageId, has_load, preferences.getString("SP_ONLYID", ""), "", "", "", "", "", "", getSequential_id(), "", "Associated"));
                break;
            case "NO_Associated":///我不想看
                requestHandleArrayList.add(requestAction.p_find_videoList(VideoActivity.this, messageId, has_load, preferences.getString("SP_ONLYID", ""), "", "", "", "", "", "", getSequential_id(), "", "NO_Associated"));
                break;
        }
    }

    private String getSequential_id() {
        // The intent must carry sequentialList for the recommendation types; the size of videoList
        // picks which slice of it is sent.
        ArrayList<String> sequentialList = getIntent().getStringArrayListExtra("sequentialList");
        String sequentialId = "";
        // Slices by loaded count: 0 loaded gives indices 0 to 9, 1 to 10 loaded gives 10 to 19, 20
        // to 30 loaded gives 20 to 29, each capped at the list size; any other count gives an
        // empty string. E.g. 10 loaded and 15 ids yields indices 10 to 14.
        if (videoList.size() > 0 && videoList.size() < 11) {
            for (int i = 10; i < (sequentialList.size() > 20 ? 20 : sequentialList.size()); i++) {
                sequentialId += sequentialList.get(i) + ",";
            }
        } else if (videoList.size() >= 20 && videoList.size() < 31) {
            for (int i = 20; i < (sequentialList.size() > 30 ? 30 : sequentialList.size()); i++) {
                sequentialId += sequentialList.get(i) + ",";
            }
        } else if (videoList.size() < 1 || videoList == null) {
            for (int i = 0; i < (sequentialList.size() > 10 ? 10 : sequentialList.size()); i++) {
                sequentialId += sequentialList.get(i) + ",";
            }
        }
        // Drops the trailing comma, so "x,y," becomes "x,y"; an empty result is returned
        // unchanged.
        if (!TextUtils.isEmpty(sequentialId))
            sequentialId = sequentialId.substring(0, sequentialId.length() - 1);
        return sequentialId;
    }

    private void initVideoAdapter() {
        // ViewPagerLayoutManager shows one item per page and reports page changes through the
        // listener registered below.
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        videoAdapter = new VideoAdapter(R.layout.item_video_video, videoList);
        rvVideo.setLayoutManager(mLayoutManager);
        rvVideo.setAdapter(videoAdapter);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                // The first attached page is started and bound once layout completes.
                oldVideo = 0;
                playVideo(0);
                setData(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // The value is a child index, not an adapter position: 0 is released when paging
                // forward, 1 when paging back.
                stopVideo(isNext ? 0 : 1);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (oldVideo != position) {
                    playVideo(position);
                    setData(position);
                    oldVideo = position;
                }
                // More is fetched only at the bottom and when the last page was full (10 items); a
                // shorter page stops further requests.
                if (isBottom && list.size() >= 10) {
                    requestData();
                }
            }
        });
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_video_video_like:///点赞
                        if (check_login_tiaozhuang()) {
                            itemId = position;
                            // itemId records which item reply 221 updates.
                            requestHandleArrayList.add(requestAction.p_clk_praise(VideoActivity.this, preferences.getString("SP_ONLYID", ""), videoList.get(position).getMessageId()));
                        }
                        break;
                    case R.id.item_video_video_comments:///评论
                        if (check_login_tiaozhuang()) {
                            // The comment button opens a chat with the video's publisher through
                            // CommonUtlis, not a comment popup.
                            CommonUtlis.Conversation(mContext, myUserId, videoList.get(position).getReleaseOnlyId(), videoList.get(position).getAccount());
                        }
                        break;
                    case R.id.item_video_video_share:///分享
                        if (check_login_tiaozhuang()) {
                            showShareDialog(position);
                        }
                        break;
                    case R.id.item_video_video_reward:///打赏
                        if (check_login_tiaozhuang()) {
                            // Reward uses itemFocusId, the item on screen, rather than the clicked
                            // position; reply 337 updates that same item.
                            DialogUtlis.customReward(mContext, videoList.get(itemFocusId).getHeadImg(), String.format(getString(R.string.reward_hint), videoList.get(itemFocusId).getNickname()), new MDialogInterface.RewardGiftInter() {

                                @Override
                                public void remit(Double price) {
                                    // The recharge screen depends on the account type currently
                                    // held in MemoryVariableUtlis.accountName.
                                    if (MemoryVariableUtlis.accountName.equals("娱乐币"))
                                        startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                                    else
                                        startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", price));
                                }

                                @Override
                                public void send(String number) {
                                    requestHandleArrayList.add(requestAction.shop_find_exceptional(VideoActivity.this, number, videoList.get(itemFocusId).getReleaseID(), MemoryVariableUtlis.accountName));
                                }
                            });
                        }
                        break;
                    case R.id.item_video_video_picture:///点击暂停
                        // Tap handling: a tap more than 300 ms after the previous one schedules a
                        // check 300 ms later; if no second tap came by then, clickCount is still 1
                        // and it counts as a single tap.
                        clickCount++;
                        final Handler handler = new Handler();
                        if (System.currentTimeMillis() - timeMillis > 300) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (clickCount == 1) {//单击
                                        // A single tap hands the player to resetPlayView.
                                        resetPlayVideo();
                                    }
                                    handler.removeCallbacksAndMessages(null);
                                    // Resetting the count after each check keeps the next tap from
                                    // being counted as part of this pair.
                                    clickCount = 0;
                                }
                            }, 300);
                        } else {
                            // A tap within 300 ms of the previous one is a double tap: it likes
                            // the item only if it is not yet liked and never removes a like. E.g.
                            // taps at 0 and 200 ms take this path, and at 300 ms the check sees 2
                            // and only resets.
                            if (check_login_tiaozhuang()) {
                                itemId = position;
                                if ("未点赞".equals(videoList.get(position).getIsLike())) { //未点赞/点赞

                                    requestHandleArrayList.add(requestAction.p_clk_praise(VideoActivity.this, preferences.getString("SP_ONLYID", ""), videoList.get(position).getMessageId()));
                                }
                            }
                        }
                        // Recorded on every tap so the next tap can be measured against it.
                        timeMillis = System.currentTimeMillis();
                        break;
                }
            }
        });
    }

    private void initGoodsAdapter() {
        goodsAdapter = new VideoGoodsAdapter(R.layout.item_video_goods, goodsList);
        // Two-column staggered grid laid out in reverse, so goods stack from the bottom of the
        // list area.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        staggeredGridLayoutManager.setReverseLayout(true);
        rvGoods.setLayoutManager(staggeredGridLayoutManager);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ShangPinXiangQingActivity.class);
                // The goods id is read from a JSON object parsed out of the goods item's image-url
                // field.
                intent.putExtra("id", JSONUtlis.getString(JSONUtlis.getJSONObject(goodsList.get(position).getGoodsImgUrl()), "商品id"));
                startActivity(intent);
            }
        });
    }

    private void setData(int position) {
        // From here on, actions that use itemFocusId act on this item.
        itemFocusId = position;
        goodsList.clear();
        goodsList.addAll(videoList.get(position).getGoodsList());
        goodsAdapter.notifyDataSetChanged();
        // isMy is true when the publisher id matches the stored user id; the follow button is
        // hidden for one's own videos and for publishers already followed.
        isMy = videoList.get(position).getReleaseOnlyId().equals(preferences.getString("SP_ONLYID", ""));
        tvName.setText(videoList.get(position).getNickname());
        tvTitle.setText(videoList.get(position).getTitle());
        if (isMy)
            tvFocus.setVisibility(View.GONE);
        else {
            if (videoList.get(position).getIsFocus().equals("未关注"))
                tvFocus.setVisibility(View.VISIBLE);
            else
                tvFocus.setVisibility(View.GONE);
        }
        PictureUtlis.loadCircularImageViewHolder(mContext, videoList.get(position).getHeadImg(), R.mipmap.ic_defaulthead1, ivHead);
        // The envelope timer is cancelled on every page change and restarted only for an item that
        // has an envelope not yet claimed; isCountdown is reset so the new countdown must finish
        // first.
        countDownTimer.cancel();
        if (videoList.get(position).getIsEnvelope() == 1 && !videoList.get(itemFocusId).isGetEnvelope()) {
            isCountdown = false;
            llEnvelope.setVisibility(View.VISIBLE);
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, ivEnvelope);
            countDownTimer.start();
        } else
            llEnvelope.setVisibility(View.GONE);
        // Restarting the view timer here means leaving a page within three seconds cancels its
        // browse report.
        lookTimer.cancel();
        lookTimer.start();
    }

    @OnClick({R.id.activity_video_back, R.id.activity_video_head, R.id.activity_video_focus, R.id.activity_video_name, R.id.activity_video_ll_envelope})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_video_back:///返回 
                finish();
                break;
            case R.id.activity_video_head:///头像
                intent = new Intent(mContext, NewFriendInfoActivity.class);
                intent.putExtra("OnlyId", fansonlyid);
                // Request code 105 brings back the follow state from the profile screen to
                // onActivityResult.
                startActivityForResult(intent, 105);
                break;
            case R.id.activity_video_focus://关注
                if (check_login_tiaozhuang()) {
                    // Reply 326 hides the button and marks every loaded video by this publisher as
                    // followed.
                    requestHandleArrayList.add(requestAction.shop_cancel_focus(VideoActivity.this, "focus", fansonlyid));
                }
                break;
            case R.id.activity_video_name:///用户名
                intent = new Intent(mContext, NewFriendInfoActivity.class);
                intent.putExtra("OnlyId", fansonlyid);
                startActivityForResult(intent, 105);
                break;
            case R.id.activity_video_ll_envelope://领取红包
                // A claim is sent only after the countdown ends; the button is disabled until
                // reply 361 arrives, or cancel, failure or an error state re-enables it, which
                // blocks repeated claims.
                if (isCountdown) {
                    if (check_login_tiaozhuang()) {
                        llEnvelope.setEnabled(false);
                        requestHandleArrayList.add(requestAction.shop_find_Redbat(VideoActivity.this, videoList.get(itemFocusId).getReleaseID()));
                    }
                } else {
                    // Before the countdown ends, the toast repeats the remaining time shown in the
                    // label.
                    MToast.showToast(tvEnvelopeTime.getText().toString());
                }
                break;
        }
    }

    private void playVideo(int position) {
        if (videoList.size() > 0) {
            // -1 leaves fansonlyid unchanged, which onRestart relies on.
            if (position != -1)
                fansonlyid = videoList.get(position).getReleaseOnlyId();
            // The page on screen is taken to be child 0 of the RecyclerView.
            MyVideoPlayer videoPlayer = rvVideo.getChildAt(0).findViewById(R.id.item_video_video_video);
            videoPlayer.startVideo();
        }
    }

    private void resetPlayVideo() {
        if (videoList.size() > 0) {
            MyVideoPlayer videoPlayer = rvVideo.getChildAt(0).findViewById(R.id.item_video_video_video);
            videoPlayer.resetPlayView();
        }
    }

    private void stopVideo(int position) {
        if (videoList.size() > 0) {
            // position here is a child index; callers pass 0 or 1.
            MyVideoPlayer videoView = rvVideo.getChildAt(position).findViewById(R.id.item_video_video_video);
            videoView.release();
        }
    }

    private void refreshShare() {
        TextView shareNum = rvVideo.getChildAt(0).findViewById(R.id.item_video_video_share);
        // Only the visible child's label is updated; the new count is also stored in videoList, so
        // a rebind shows the same value.
        shareNum.setText(videoList.get(itemShareId).getShareNum());
    }

    /**
     * 更新打赏数
     */
    private void refreshReward() {
        TextView reward = rvVideo.getChildAt(0).findViewById(R.id.item_video_video_reward);
        reward.setText(videoList.get(itemFocusId).getRewardNum());
    }

    private void refreshLike() {
        TextView like = rvVideo.getChildAt(0).findViewById(R.id.item_video_video_like);
        // Count and icon both come from the item reply 221 updated, located through itemId.
        like.setText(videoList.get(itemId).getLikeNum() + "");
        Drawable likeDrawable_normal = mContext.getResources().getDrawable(R.mipmap.ic_video_like_normal);
        Drawable likeDrawable_pre = mContext.getResources().getDrawable(R.mipmap.ic_video_like);
        // The filled icon is used only when the like state equals the liked value written by reply
        // 221.
        if (videoList.get(itemId).getIsLike().equals("已点赞"))
            like.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable_pre, null, null);
        else
            like.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable_normal, null, null);
    }

    public void showDialog() {
        // Tips dialog shown on the first visit; the dismiss listener below restores the window
        // alpha that initData lowered.
        mDialog = new Dialog(this, R.style.dialog);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_video_prompt, null);
        mDialog.setContentView(contentView);

        contentView.findViewById(R.id.dialog_video_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1.0f);
            }
        });
        mDialog.show();
    }

    public void showShareDialog(int position) {
        shareDialog = new ShareDialog(mContext, new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int id) {
                switch (id) {
                    case 0:
                    case 1:
                        try {
                            // Dialog ids 0 and 1 share the same link to two targets, told apart by
                            // the "type" field.
                            wxJson.put("type", id == 0 ? "好友" : "朋友圈");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //微信分享
                        if (TextUtils.isEmpty(wxShareUrl)) {
                            requestHandleArrayList.add(requestAction.p_wx_shareUrl(VideoActivity.this));
                        } else {
                            new WXShareUtlis().web_share(mContext, wxJson, "链接");
                        }
                        isDownLoad = false;
                        shareDialog.dismiss();
                        break;
                    case 2:///转发他人
                        // itemShareId is set before opening the contact picker so onActivityResult
                        // sends this item.
                        itemShareId = position;
                        startActivityForResult(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", ChooseContactsActivity.TYPE_1), REQUEST_CODE_GROUPSEND);
                        shareDialog.dismiss();
                        break;
                    case 3:///下载视频
                        isDownLoad = true;
                        downloadVideo(position);
                        shareDialog.dismiss();
                        break;
                    case 5:
                        // Asks for confirmation first; blocking sends request 367, whose success
                        // closes this screen.
                        DialogUtlis.twoBtnNormal(getmDialog(), "拉黑之后该作者所有作品将不可见，确认拉黑？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                                dismissDialog();
                                requestHandleArrayList.add(requestAction.p_join_blacklist(VideoActivity.this, preferences.getString("SP_ONLYID", ""), videoList.get(position).getReleaseOnlyId()));
                            }
                        });
                        break;
                    case 4:
                        Intent intent = new Intent(VideoActivity.this, VideoReportActivity.class);
                        // Report uses the item on screen, not the position the dialog was opened
                        // for.
                        intent.putExtra("releaseId", videoList.get(itemFocusId).getReleaseID());
                        startActivity(intent);
                        shareDialog.dismiss();
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * 下载视频
     */
    private void downloadVideo(int position) {
        // Created on first use and reused for later downloads.
        if (downLoadVideoDialog == null)
            downLoadVideoDialog = new DownLoadVideoDialog(mContext);
        downLoadVideoDialog.showDownLoad(videoList.get(position).getVideoUrl(), new MDialogInterface.DownLoadVideoInter() {
            @Override
            public void downloadSuccess() {
                if (isDownLoad)
                    MToast.showToast("保存到本地成功");
                else
                    DialogUtlis.customDownLoadSuccess(mContext);
                // A finished download also sends request 328 for itemShareId, whose reply updates
                // that item's share count.
                itemShareId = position;
                requestHandleArrayList.add(requestAction.p_find_share_api(VideoActivity.this, videoList.get(itemShareId).getMessageId()));
            }
        });
    }

    /**
     * 红包弹窗
     *
     * @param stateNot 如果挂了 显示失败提示
     * @param price    红包金额 stateNot为空时候有用
     */
    public void envelopeDialog(String stateNot, String price) {
        envelopeDialog = new Dialog(this, R.style.dialog);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_envelope, null);
        envelopeDialog.setContentView(contentView);
        ImageView ivBg = contentView.findViewById(R.id.dialog_envelope_bg);
        TextView tvState = contentView.findViewById(R.id.dialog_envelope_state);
        TextView tvPrice = contentView.findViewById(R.id.dialog_envelope_price);
        TextView tvHint = contentView.findViewById(R.id.dialog_envelope_hint);
        TextView tvBtn = contentView.findViewById(R.id.dialog_envelope_btn);
        // An empty stateNot shows the success layout with the amount; any other text shows the
        // failure layout with that text as the hint.
        if (TextUtils.isEmpty(stateNot)) {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.bg_envelope_have, ivBg);
            tvPrice.setText(price);
            tvState.setText(getString(R.string.envelope_success));
            tvHint.setText(getString(R.string.gold_beans));
            tvBtn.setText(getString(R.string.immediately_to_receive));
        } else {
            tvPrice.setVisibility(View.GONE);
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.bg_envelope_no, ivBg);
            tvState.setText(getString(R.string.envelope_regret));
            tvHint.setText(stateNot);
            tvBtn.setText(getString(R.string.confirms));
        }
        contentView.findViewById(R.id.dialog_envelope_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The success toast is shown only for the success layout.
                if (TextUtils.isEmpty(stateNot))
                    MToast.showToast("领取成功!");
                envelopeDialog.dismiss();
            }
        });
        envelopeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1.0f);
            }
        });
        envelopeDialog.show();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Dims the whole window, e.g. 0.3 while a dialog is shown; each dialog's dismiss listener
        // sets it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /*******************评论start*****************************/

    /**
     * 设置评论
     *
     * @param list
     */
    private void initCommentList(List<VideoBean> list) {
        // One comment popup is appended per fetched item, in the order the page returned them.
        for (int i = 0; i < list.size(); i++) {
            int position = i;
            // popupIndex is this popup's index in commentPopupWindowList; it matches the item's
            // videoList index only while every fetched item is also appended to videoList.
            int popupIndex = commentPopupWindowList.size();
            commentPopupWindowList.add(new CommentPopupWindow(mContext, keyboardLayoutRoot)
                    .setAdapter(new CommentPopupWindow.CommentListener() {
                        @Override
                        public void onRequest(int page) {
                            // Recording the index before the request lets reply 329 reach the
                            // popup that asked.
                            commentPosition = popupIndex;
                            requestHandleArrayList.add(requestAction.p_find_comment(VideoActivity.this, list.get(position).getReleaseID(), page));
                        }
                    }).setSendListener(new CommentPopupWindow.SendListener() {
                        @Override
                        public void onRequest(String comment) {
                            if (check_login_tiaozhuang()) {
                                commentPosition = popupIndex;
                                commentContent = comment;
                                // The text is kept in commentContent for building the local entry
                                // when reply 330 arrives.
                                requestHandleArrayList.add(requestAction.p_ins_comment(VideoActivity.this, preferences.getString("SP_ONLYID", ""), comment, list.get(position).getMessageId()));
                            }
                        }
                    }).setLike(new CommentPopupWindow.LikeListener() {
                        @Override
                        public void listener(boolean isLike) {

                        }
                    }));
        }
    }

    /*******************评论end*****************************/

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);
        switch (requestCode) {
            case 325://视频列表
                // The page is parsed from the response's data field into list, replacing the
                // previous page.
                list = new Gson().fromJson(JSONUtlis.getString(object, "数据"), new TypeToken<List<VideoBean>>() {
                }.getType());
                int oldSize = videoList.size();
                // A search result shows only its first item; other types append the whole page.
                if (type.equals("search") && list.size() > 0)
                    videoList.add(list.get(0));
                else
                    videoList.addAll(list);
                // Popups are created for the whole parsed page, including items a search does not
                // add.
                initCommentList(list);
                // A page shorter than 10 items tells the adapter there is nothing more to load.
                if (list.size() < 10)
                    videoAdapter.loadMoreEnd();
                // The overlay is reset to item 0 only when the first page arrives. When a later
                // page arrives, the page the user is on keeps its overlay.
                if (oldSize == 0)
                    setData(0);
                videoAdapter.notifyDataSetChanged();
                break;
            case 326:/*关注and取关*/
                tvFocus.setVisibility(View.GONE);
                // Every loaded video by the same publisher as the item on screen is marked as
                // followed.
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(itemFocusId).getReleaseOnlyId().equals(videoList.get(i).getReleaseOnlyId())) {
                        videoList.get(i).setIsFocus("已关注");
                    }
                }
                MToast.showToast("关注成功！");
                break;
            case 221://点赞
                // The like state and count come from the reply, not from toggling local values.
                if (JSONUtlis.getString(object, "点赞").equals("是"))
                    videoList.get(itemId).setIsLike("已点赞");
                else
                    videoList.get(itemId).setIsLike("未点赞");
                videoList.get(itemId).setLikeNum(JSONUtlis.getString(object, "当前点赞数"));
                refreshLike();
                break;
            case 329: ///获取评论成功
                commentPopupWindowList.get(commentPosition).requestSuccess(object);
                break;
            case 330:///评论成功
                // The count is kept as a string, parsed, raised by one and stored again, e.g. "4"
                // becomes "5".
                commentPopupWindowList.get(commentPosition).setCommentCount((Integer.parseInt(commentPopupWindowList.get(commentPosition).getCommentCount()) + 1) + "");
                MToast.showToast("评论成功");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());

                CommentBean.SubBean map = new CommentBean.SubBean();
                map.setPortrait(preferences.getString("SP_USERIMG", ""));
                map.setName(preferences.getString("SP_NICKNAME", ""));
                map.setTime(simpleDateFormat.format(date));
                // Falls back to the text that was sent when the reply has no comment content.
                map.setComment(JSONUtlis.getString(object, "评论内容", commentContent));
                commentPopupWindowList.get(commentPosition).addComment(map);
                // commentPosition is used here as a videoList index as well, and the label updated
                // is the visible child's.
                videoList.get(commentPosition).setCommentNum(commentPopupWindowList.get(commentPosition).getCommentCount());
                TextView comments = rvVideo.getChildAt(0).findViewById(R.id.item_video_video_comments);
                comments.setText("" + commentPopupWindowList.get(commentPosition).getCommentCount());
                break;
            case 328://分享成功
                // itemShareId was set by the download path before this request was sent.
                videoList.get(itemShareId).setShareNum(JSONUtlis.getString(object, "当前分享数"));
                refreshShare();
                break;
            case 337://打赏成功
                MToast.showToast("打赏成功！");
                // The reply carries the new total, which replaces the stored value.
                videoList.get(itemFocusId).setRewardNum(JSONUtlis.getString(object, "总打赏额"));
                refreshReward();
                if (rewardDialog != null && rewardDialog.isShowing()) {
                    rewardDialog.dismiss();
                }
                break;
            case 417://微信分享链接
                try {
                    // Caches the link and fills the share payload, so later shares skip request
                    // 417.
                    JSONObject data = JSONUtlis.getJSONObject(object, "数据");
                    wxShareUrl = JSONUtlis.getString(data, "url");
                    wxJson.put("imgurl", JSONUtlis.getString(data, "imgurl"));
                    wxJson.put("url", CommonUtlis.mUrl(JSONUtlis.getString(data, "url")));
                    wxJson.put("title", JSONUtlis.getString(data, "title"));
                    wxJson.put("description", JSONUtlis.getString(data, "description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Shares right away to finish the tap that triggered the fetch.
                new WXShareUtlis().web_share(mContext, wxJson, "链接");
                break;
            case 367://拉黑
                // After a successful block, this screen is closed.
                finish();
                break;
            case 361://领取红包
                // A claimed envelope is flagged on its item so setData will not show the button
                // for it again.
                llEnvelope.setEnabled(true);
                llEnvelope.setVisibility(View.GONE);
                videoList.get(itemFocusId).setGetEnvelope(true);
                // Dims the window behind the result dialog; the dialog's dismiss listener restores
                // it.
                setBackgroundAlpha(0.3f);
                envelopeDialog("", JSONUtlis.getString(object, "红包金额"));
                break;
        }
    }

    @Override
    public void onCancel(int requestCode, int loadingType) {
        super.onCancel(requestCode, loadingType);
        switch (requestCode) {
            // A cancelled feed request closes the screen; a cancelled claim re-enables the button.
            case 325:
                finish();
                break;
            case 361:
                llEnvelope.setEnabled(true);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject object, int loadingType) {
        super.onFailure(requestCode, object, loadingType);
        switch (requestCode) {
            // Failures of comment loads are passed to the popup that asked; the others show a
            // toast or restore state as on cancel.
            case 329:
                commentPopupWindowList.get(commentPosition).requestFailure();
                break;
            case 330:
                MToast.showToast("评论失败");
                break;
            case 337:///打赏失败
                MToast.showToast("打赏失败");
                break;
            case 336:
                MToast.showToast("获取打赏列表失败");
                break;
            case 325:
                finish();
                break;
            case 361:///领取红包失败
                llEnvelope.setEnabled(true);
                MToast.showToast("领取红包失败");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player of child 0 and stops both timers so neither fires after the screen
        // is gone.
        stopVideo(0);
        lookTimer.cancel();
        countDownTimer.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops when the screen is no longer visible; onRestart starts it again.
        stopVideo(0);
    }

    /*ChoseContacts ~ start*/
    private final int REQUEST_CODE_GROUPSEND = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_GROUPSEND:
                if (resultCode == RESULT_OK) {
                    @SuppressWarnings("unchecked")
                    final ArrayList list = data.getParcelableArrayListExtra("list");
                    String people_NickName = data.getStringExtra("names");
                    String people_id = data.getStringExtra("ids");
                    HashMap<String, String> map = new HashMap<>();
                    // Receiver ids, the current user and the stored random code set up
                    // ChatUiManager before anything is sent.
                    map.put("receiveId", people_id);
                    map.put("sendId", myUserId);
                    map.put("random", preferences.getString("SP_RANDOMCODE", ""));
                    Bundle bundle = new Bundle();
                    bundle.putString("people", people_NickName);
                    final ChatUiManager chatUiManager = ChatUiManager.getInstance();
                    chatUiManager.setView(mContext, map, bundle, "学习分享");
                    DialogUtlis.customGroupSend(getmDialog(), mContext, list, new MDialogInterface.GroupSendInter() {
                        @Override
                        public void callback(String msg) {
                            try {
                                // Builds a work card for the item in itemShareId and sends it,
                                // then the optional text message if one was typed.
                                JSONObject object = new JSONObject();
                                object.put("type", "发现视频");
                                object.put("id", videoList.get(itemShareId).getMessageId());
                                object.put("title", videoList.get(itemShareId).getTitle());
                                object.put("pic", videoList.get(itemShareId).getVideoImg());
                                object.put("extra", "");
                                chatUiManager.insertSendMsg("作品", object);
                                if (!TextUtils.isEmpty(msg)) {
                                    chatUiManager.OnSendBtnClick(msg);
                                }
                                MToast.showToast("发送成功");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MToast.showToast("发送失败");
                            }
                            getmDialog().dismiss();
                        }
                    });
                }
                break;
            case 105:
                if (data != null) {
                    // The returned state string decides whether the follow button shows; the same
                    // state is written to every loaded video by this publisher.
                    if (data.getStringExtra("state").equals("关注")) {
                        tvFocus.setVisibility(View.VISIBLE);
                    } else {
                        tvFocus.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < videoList.size(); i++) {
                        if (fansonlyid.equals(videoList.get(i).getReleaseOnlyId())) {
                            videoList.get(i).setIsFocus("关注".equals(data.getStringExtra("state")) ? "未关注" : "已关注");
                        }
                    }
                }
                break;
        }
    }
    /*ChoseContacts ~ end*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_video;
    }

    @Override
    public void requestErrorcallback(int action, JSONObject object) throws Exception {
        // Handles error states the server reports for a request; for 361 the envelope is still
        // marked claimed, and the failure dialog shows the status text.
        switch (action) {
            case 325:
                MToast.showToast("该作品不见了，请刷新一下!");
                finish();
                break;
            case 337:///打赏失败
                MToast.showToast(JSONUtlis.getString(object, "状态"));
                break;
            case 329:
                commentPopupWindowList.get(commentPosition).requestFailure();
                break;
            case 361://领取红包
                llEnvelope.setEnabled(true);
                llEnvelope.setVisibility(View.GONE);
                videoList.get(itemFocusId).setGetEnvelope(true);
                setBackgroundAlpha(0.3f);
                envelopeDialog(JSONUtlis.getString(object, "状态"), "");
                break;
            case 367:
                MToast.showToast(JSONUtlis.getString(object, "状态"));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A reward dialog left open is dismissed when the screen loses focus.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }
}
