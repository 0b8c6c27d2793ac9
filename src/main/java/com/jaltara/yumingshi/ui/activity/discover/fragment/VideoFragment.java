/*
 * Shows a vertical, page-by-page feed of videos and image-text posts, with like, reward, share,
 * download, report, block and friend actions on each page. initAdapter wires a
 * ViewPagerLayoutManager into the refresh/load helper, and each page change calls setData and then
 * playVideo, which record the current index, start a 10-second envelope countdown and start a
 * 3-second timer that reports a view. Clicks, dialogs and timers send requests through
 * requestAction, and requestSuccess, onFailure, onCancel and requestErrorcallback switch on the
 * numeric request code to update the bean and the on-screen item. Most handlers read list at
 * currentItemPosition, so that index must be set before a request is sent. The on-screen item is
 * looked up as the RecyclerView's first child.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.chat.chatsdk.db.ChatDataBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.VideoBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.BaseRLFragment;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.jaltara.yumingshi.ui.activity.discover.ChooseTakePVActivity;
import com.jaltara.yumingshi.ui.activity.discover.VideoReportActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.VideoFragmentAdapter;
import com.jaltara.yumingshi.ui.activity.discover.wallet.RemitRechargeActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.WXShareUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.utlis.dialog.DownLoadVideoDialog;
import com.jaltara.yumingshi.utlis.dialog.ShareDialog;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomVideoReward;
import com.jaltara.yumingshi.widget.MyVideoPlayer;
import com.jaltara.yumingshi.widget.comment.KeyboardLayout;
import com.jaltara.yumingshi.widget.viewpage.OnViewPagerListener;
import com.jaltara.yumingshi.widget.viewpage.ViewPagerLayoutManager;
import com.youth.banner.Banner;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明:首页 的视频界面
 *
 *
 */
public class VideoFragment extends BaseRLFragment<VideoFragmentAdapter,VideoBean> implements BaseFragment.RequestErrorCallback,BaseFragment.LazyLoad, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_envelope_time)
    TextView tvEnvelopeTime;
    @BindView(R.id.iv_envelope_pic)
    ImageView ivEnvelopePic;
    @BindView(R.id.ll_envelope)
    LinearLayout llEnvelope;
    @BindView(R.id.keyboardLayout_root)
    KeyboardLayout keyboardLayoutRoot;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy, after which the bound
     * views must not be touched.
     */
    Unbinder unbinder;

    /**
     * True when the download came from the share menu and false after a WeChat share;
     * downloadSuccess uses it to pick a plain toast or the custom success dialog.
     */
    private boolean  isDownLoad = false;

    /**
     * Index into list of the item the user is acting on. setData sets it on each page change and
     * onItemChildClick sets it on each click, and the timers, dialogs and request callbacks all
     * read it; the playback methods treat -1 as no item.
     */
    private int currentItemPosition;
    private Dialog shareDialog;
    private DownLoadVideoDialog downLoadVideoDialog;

    /**
     * clickCount and timeMillis together tell a double tap on the like area apart from a single
     * tap, using a 300 ms window.
     */
    private int clickCount = 0; //双击的次数
    private boolean isCountdown = false;//是否倒计时结束
    private long timeMillis = 0;//第一次点击的时间

    /**
     * Stays true until the first page is set up and played after layout; onRefresh sets it back to
     * true, and setUserVisibleHint only stops playback once it is false.
     */
    private boolean isFrist = true;///是否初次进入播放第一个界面的视频

    /**
     * Empty until a share-URL result fills it. While it is empty, a WeChat share first requests
     * the URL; after that wxJson, which holds type, imgurl, url, title and description, is shared
     * directly.
     */
    private String wxShareUrl = "";
    private JSONObject wxJson = new JSONObject();
    /**
     * Passed to ChooseContactsActivity and matched again in onActivityResult to start the
     * group-send flow.
     */
    private final int REQUEST_CODE_GROUPSEND = 100; //群发转发作者作品


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initAdapter because it configures swipeRefreshLayout and
        // recyclerView. This fragment is then registered as the lazy-load and request-error
        // callback, and lazyLoadData starts the first refresh.
        view= inflater.inflate(R.layout.fragment_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        setLazyLoad(this);
        setRequestErrorCallback(this);
        initAdapter();
        // Shows the tip dialog on the first entry only, as set by the stored flag.
        showTipDialog();
        return view;
    }

    private void initAdapter() {
        // The vertical pager layout gives the one-item-per-screen paging, and its listener below
        // drives setData and playback.
        final ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(mContext, RecyclerView.VERTICAL);

        // The adapter gets the same list this fragment edits, so bean changes appear once a row is
        // notified or redrawn.
        refreshLoadAdapter = new VideoFragmentAdapter(R.layout.item_fragment_video,list);
        // The spinner scales in and stops 300 px from the top, and a 150 px pull is needed to
        // trigger a refresh.
        swipeRefreshLayout.setProgressViewEndTarget(true, 300);
        swipeRefreshLayout.setDistanceToTriggerSync(150);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMainGreen));
        // The builder ties the swipe layout, list, adapter, empty view and layout manager
        // together, and routes refresh/load events and item child clicks back to this fragment.
        mRefreshLoad = new RLoadListener.Builder()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_home,null))
                .setLayoutManager(viewPagerLayoutManager)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .create(mContext);


        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The first layout after creation or after a refresh starts at index 0 and plays
                // it; isFrist keeps later layouts from restarting playback.
                if (isFrist){
                    setData(0);
                    playVideo();
                    isFrist = false;
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // 判断当前page是否在recyclerView顶部（其实就是判断是否划动到了新的视频），position是从0开始算
                if (currentItemPosition != position) {

                    setData(position);
                    playVideo();
                }

            }
        });

    }

    /**
     * 设置数据（当前位置，用于获取list的子项，信封等）
     * @param currentItemPosition
     */
    private void setData(int currentItemPosition) {
        this.currentItemPosition = currentItemPosition;
        // With an empty list nothing is shown and neither timer is started.
        if (list.isEmpty()) return;
        VideoBean videoBean = list.get(currentItemPosition);
        // Any countdown from the previous page is cancelled first, so a new page never inherits
        // the old page's remaining time.
        countDownTimer.cancel();
        // The envelope shows only when isEnvelope is 1 and it has not been claimed. Claimed is set
        // after a claim succeeds or returns an error. Resetting isCountdown makes a tap before the
        // 10 s run out only show the remaining time.
        if (videoBean.getIsEnvelope()==1 && !list.get(this.currentItemPosition).isGetEnvelope()){
            //存在信封
            isCountdown = false;
            llEnvelope.setVisibility(View.VISIBLE);
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope,ivEnvelopePic);
            countDownTimer.start();
        }else {
            llEnvelope.setVisibility(View.GONE);
        }

        //浏览数+1，要等待3s
        lookTimer.cancel();
        lookTimer.start();
    }

    /*信封倒计时*/
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 10,  1000) {

        // Ticks about once a second over 10 s and shows whole seconds left, for example 7400 ms
        // left shows 7.
        @Override
        public void onTick(long millisUntilFinished) {
            tvEnvelopeTime.setText(String.format(getString(R.string.envelope_time),(int)(millisUntilFinished/1000)));
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, a tap on the envelope sends the claim; the label is
            // cleared.
            isCountdown = true;
            tvEnvelopeTime.setText("");
        }
    };

    /**
     * 浏览+1的限制时间计时器
     */
    CountDownTimer lookTimer = new CountDownTimer(1000 * 3,  1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Only logged-in users report views. The request uses the message at
            // currentItemPosition as it is when the timer finishes, along with the stored
            // SP_ONLYID.
            if (!check_login()) return;
            if (!list.isEmpty()){
                requestHandleArrayList.add(requestAction.p_find_addBrowseNum(VideoFragment.this,list.get(currentItemPosition).getMessageId(),preferences.getString("SP_ONLYID","")));
            }
        }
    };

    @OnClick({R.id.iv_video_add, R.id.ll_envelope})
    public void onViewClicked(View view) {
        // Both buttons require login; check_login_tiaozhuang returning false ends the click here.
        if (!check_login_tiaozhuang()) return;
        switch (view.getId()) {
            case R.id.iv_video_add:
                startActivity(new Intent(mContext, ChooseTakePVActivity.class).putExtra("type","study"));
                break;
            case R.id.ll_envelope:
                // The claim is allowed only after the countdown ends. The button is disabled until
                // the claim's success, failure, cancel or error path enables it again, which
                // blocks repeat claims. Before that, the toast repeats the countdown text.
                if (isCountdown){
                    llEnvelope.setEnabled(false);
                    requestHandleArrayList.add(requestAction.shop_find_Redbat(this,list.get(currentItemPosition).getReleaseID()));
                }else {
                    MToast.showToast(tvEnvelopeTime.getText().toString());
                }
                break;
        }
    }

    /**
     * 弹出提示对话框
     */
    public void showTipDialog() {
        // SP_LOOKVIDEO defaults to true and is committed as false before the dialog shows, so the
        // dialog appears once while the preference is kept.
        if(preferences.getBoolean("SP_LOOKVIDEO",true)){
            editor.putBoolean("SP_LOOKVIDEO",false).commit();
            final Dialog mDialog = new Dialog(mContext,R.style.dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_prompt, null);
            mDialog.setContentView(view);
            view.findViewById(R.id.dialog_video_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal, by the button or otherwise, restores the window alpha that
                    // was dimmed to 0.3 before showing.
                    CommonUtlis.setBackgroundAlpha(getActivity(), 1f);
                }
            });
            CommonUtlis.setBackgroundAlpha(getActivity(), 0.3f);
            mDialog.show();
        }
    }


    /*点击更多按钮，显示出分享对话框*/
    public void showShareDialog() {
        // A new dialog is built on each call. Menu positions are 0 friend share, 1 moments share,
        // 2 group send, 3 download, 4 report and 5 block.
        shareDialog = new ShareDialog(mContext,new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0://分享到好友
                    case 1://分享到朋友圈
                        try {
                            // The share target goes into wxJson. On the first share the URL
                            // request is sent and its success result performs the share; later
                            // shares reuse the stored wxJson at once.
                            wxJson.put("type", position == 0 ? "好友" : "朋友圈");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(wxShareUrl)){
                            requestHandleArrayList.add(requestAction.p_wx_shareUrl(VideoFragment.this));
                        }else{
                            new WXShareUtlis().web_share(mContext,wxJson,"链接");
                        }
                        isDownLoad = false;
                        shareDialog.dismiss();
                        break;
                    case 2://群发 好友
                        // The selected contacts come back in onActivityResult under
                        // REQUEST_CODE_GROUPSEND.
                        startActivityForResult(new Intent(mContext,ChooseContactsActivity.class).putExtra("type",ChooseContactsActivity.TYPE_1),REQUEST_CODE_GROUPSEND);
                        shareDialog.dismiss();
                        break;
                    case 3://下载
                        isDownLoad = true;
                        downloadVideo();
                        shareDialog.dismiss();
                        break;
                    case 5://拉黑
                        // Only when the user confirms are both dialogs closed and the blacklist
                        // request sent with the current user id and the author's id.
                        DialogUtlis.twoBtnNormal(getmDialog(), "拉黑之后该作者所有作品将不可见，确认拉黑？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shareDialog.dismiss();
                                dismissDialog();
                                requestHandleArrayList.add(requestAction.p_join_blacklist(VideoFragment.this,preferences.getString("SP_ONLYID",""),list.get(currentItemPosition).getReleaseOnlyId()));
                            }
                        });
                        break;
                    case 4://举报
                        startActivity(new Intent(mContext,VideoReportActivity.class).putExtra("releaseId",list.get(currentItemPosition).getReleaseID()));
                        shareDialog.dismiss();
                        break;
                }
            }
        });
        shareDialog.show();
    }


    /**
     * 下载保存视频
     */
    private void downloadVideo() {
        // Created lazily once and reused for later downloads.
        if (downLoadVideoDialog == null){
            downLoadVideoDialog = new DownLoadVideoDialog(mContext);
        }
        // Downloads the current item's video. On success it shows a toast for a menu download or
        // the custom dialog otherwise, and in both cases sends the share-count request for the
        // current message.
        downLoadVideoDialog.showDownLoad(list.get(currentItemPosition).getVideoUrl(), new MDialogInterface.DownLoadVideoInter() {
            @Override
            public void downloadSuccess() {
                if (isDownLoad){
                    MToast.showToast("保存到本地成功");
                }else{
                    DialogUtlis.customDownLoadSuccess(mContext);
                }
                requestHandleArrayList.add(requestAction.p_find_share_api(VideoFragment.this,list.get(currentItemPosition).getMessageId()));
            }
        });
    }

    /*播放视频*/
    public void playVideo(){
        // Playback needs data and a valid index.
        if (list.isEmpty() || currentItemPosition == -1)return;
        // Stops every player first so only the newly selected page plays.
        Jzvd.releaseAllVideos();
        View itemView = recyclerView.getChildAt(0);
        try{
            // Image-text posts ("图文") use a Banner that auto-plays; other types start the
            // MyVideoPlayer in the item. Any exception while finding or starting the view is
            // caught and printed.
            if ("图文".equals(list.get(currentItemPosition).getMessageType()) || itemView == null) {
                Banner bannerView = itemView.findViewById(R.id.banner);
                bannerView.startAutoPlay();
            }else {
                final MyVideoPlayer jcVideoPlayer =itemView.findViewById(R.id.videoPlayer);
                jcVideoPlayer.startVideo();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*重新设置播放视频*/
    private void resetPlayVideo() {
        // A single tap on a video item calls resetPlayView on its player; image-text items are
        // left alone.
        if (list.isEmpty() || currentItemPosition == -1)return;
        View itemView = recyclerView.getChildAt(0);
        if (!"图文".equals(list.get(currentItemPosition).getMessageType()) ) {
            final MyVideoPlayer jcVideoPlayer =itemView.findViewById(R.id.videoPlayer);
            jcVideoPlayer.resetPlayView();
        }
    }

    /*释放视频*/
    public void stopVideo() {
        // Stops the banner's auto-play for image-text items, or stops and releases the player for
        // videos; exceptions are caught and printed.
        if (list.size() >0 && currentItemPosition != -1){
            try{
                View itemView = recyclerView.getChildAt(0);
                if ("图文".equals(list.get(currentItemPosition).getMessageType())) {
                    Banner bannerView = itemView.findViewById(R.id.banner);
                    bannerView.stopAutoPlay();
                }else {
                    final MyVideoPlayer jcVideoPlayer =itemView.findViewById(R.id.videoPlayer);
                    jcVideoPlayer.stopPlayView();
                    jcVideoPlayer.release();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child action requires login, and the clicked row's index is recorded first so each
        // branch and its later callbacks use that item.
        if (!check_login_tiaozhuang()) return;
        currentItemPosition = position;
        switch (view.getId()){
            case R.id.loveAnimation://双击点赞
                // A tap within 300 ms of the previous one sends a like only if the item is not yet
                // liked, so a double tap never unlikes. A slower tap schedules a check 300 ms
                // later that resets playback only if no second tap came. Example: taps at 0 and
                // 200 ms send the like, and at 300 ms the count is 2, so playback is not reset and
                // the count is cleared.
                clickCount++;
                Handler handler = new Handler();
                if (System.currentTimeMillis() - timeMillis <= 300) {
                    if ("未点赞".equals(list.get(currentItemPosition).getIsLike())){
                        requestHandleArrayList.add(requestAction.p_clk_praise(this,preferences.getString("SP_ONLYID",""),list.get(currentItemPosition).getMessageId()));
                    }
                }else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                resetPlayVideo();
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, 300);
                }
                // Updated after every tap so the next tap is measured against it.
                timeMillis = System.currentTimeMillis();
                break;
            case R.id.rl_head:
                startActivity(new Intent(mContext,NewFriendInfoActivity.class).putExtra("OnlyId",list.get(currentItemPosition).getReleaseOnlyId()));
                break;
            // Three cases: on the user's own post, open the own profile; if the author is already
            // a friend in the local chat database, open the conversation; otherwise send a friend
            // request.
            case R.id.btn_check:
                if (myUserId.equals(list.get(currentItemPosition).getAccount())){
                    startActivity(new Intent(mContext,NewFriendInfoActivity.class).putExtra("OnlyId",list.get(currentItemPosition).getReleaseOnlyId()));
                } else if (ChatDataBase.getInstance().queryFriend(preferences.getString("SP_LOGINZHANHAO",""),list.get(currentItemPosition).getAccount()) != null){
                    startActivity(new Intent(new Intent(mContext,ConversationActivity.class).putExtra("receiverId",list.get(currentItemPosition).getAccount())));
                }else {
                    requestHandleArrayList.add(requestAction.group_shop_agreeFriend(this,list.get(currentItemPosition).getAccount()));
                }
                break;
            case R.id.tv_like:
                // Uses the same praise request as a double tap, with no liked check; the new liked
                // state and count come from the server's reply.
                requestHandleArrayList.add(requestAction.p_clk_praise(this,preferences.getString("SP_ONLYID",""),list.get(currentItemPosition).getMessageId()));
                break;
            case R.id.tv_reward://打赏作者
                // In the reward dialog, "remit" opens the 娱乐币 recharge screen when that is the
                // account currency, or otherwise opens remit recharge with the amount. "send"
                // posts the reward with the count, the release id and the account name.
                DialogUtlis.customReward(mContext, list.get(currentItemPosition).getHeadImg(), String.format(getString(R.string.reward_hint), list.get(currentItemPosition).getNickname()), new MDialogInterface.RewardGiftInter() {
                    @Override
                    public void remit(Double remitCoin) {
                        if (MemoryVariableUtlis.accountName.equals("娱乐币")){
                            startActivity(new Intent(mContext,BeansRechargeActivity.class).putExtra("type","娱乐币充值"));//娱乐币充值
                        }else {
                            startActivity(new Intent(mContext,RemitRechargeActivity.class).putExtra("remitCoin",remitCoin));
                        }
                    }

                    @Override
                    public void send(String rewardNum) {//打赏数
                        requestHandleArrayList.add(requestAction.shop_find_exceptional(VideoFragment.this,rewardNum,list.get(currentItemPosition).getReleaseID(),MemoryVariableUtlis.accountName));

                    }
                });

                break;
            case R.id.tv_share:
                showShareDialog();
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject,int type) throws JSONException {
        super.requestSuccess(requestCode, jsonObject,type);
        // Results update the first child view, which is taken to be the item at
        // currentItemPosition.
        View itemView = recyclerView.getChildAt(0);
        switch (requestCode){
            case 221://点赞操作
                // The reply's "点赞" field equal to "是" means the item is now liked; the bean, the
                // count text and the icon follow it.
                boolean flag = "是".equals(JSONUtlis.getString(jsonObject, "点赞"));
                list.get(currentItemPosition).setIsLike(flag ? "已点赞" : "未点赞");
                list.get(currentItemPosition).setLikeNum(JSONUtlis.getString(jsonObject,"当前点赞数"));
                TextView likeView = itemView.findViewById(R.id.tv_like);
                likeView.setText(list.get(currentItemPosition).getLikeNum());
                likeView.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(flag ? R.mipmap.ic_video_like : R.mipmap.ic_video_like_normal), null, null);
                break;
            case 328://当前分享数
                list.get(currentItemPosition).setShareNum(JSONUtlis.getString(jsonObject, "当前分享数"));
                ((TextView) itemView.findViewById(R.id.tv_share)).setText(list.get(currentItemPosition).getShareNum());
                break;
            case 337://打赏作者
                MToast.showToast("打赏成功！");
                list.get(currentItemPosition).setRewardNum(JSONUtlis.getString(jsonObject, "总打赏额"));
                ((TextView) itemView.findViewById(R.id.tv_reward)).setText(list.get(currentItemPosition).getRewardNum());
                break;
            // After a successful claim the button is enabled again and hidden, and the bean is
            // marked claimed so setData hides the envelope when the user returns. The dialog shows
            // the amount.
            case 361://领取红包
                llEnvelope.setEnabled(true);
                llEnvelope.setVisibility(View.GONE);
                list.get(currentItemPosition).setGetEnvelope(true);
                new CustomVideoReward().builder(mContext,"",JSONUtlis.getString(jsonObject,"红包金额"));
                break;
            // The raw url is stored so later shares skip this request, while wxJson gets the url
            // processed by CommonUtlis.mUrl. The share and the share-count request are sent even
            // if parsing threw.
            case 417://分享转发 生成url
                try{
                    JSONObject json = JSONUtlis.getJSONObject(jsonObject,"数据");
                    wxShareUrl = JSONUtlis.getString(json,"url");

                    wxJson.put("imgurl",JSONUtlis.getString(json,"imgurl"));
                    wxJson.put("url",CommonUtlis.mUrl(JSONUtlis.getString(json,"url")));
                    wxJson.put("title",JSONUtlis.getString(json,"title"));
                    wxJson.put("description",JSONUtlis.getString(json,"description"));

                }catch (JSONException e){
                    e.printStackTrace();
                }
                new WXShareUtlis().web_share(mContext,wxJson,"链接");
                requestHandleArrayList.add(requestAction.p_find_share_api(this,list.get(currentItemPosition).getMessageId()));
                break;
            case 425:
                startActivity(new Intent(new Intent(mContext,ConversationActivity.class).putExtra("receiverId",list.get(currentItemPosition).getAccount())));
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                break;
            case 325://视频列表
                // Parses the "数据" array into beans, then increments page before
                // refreshLoadComplete receives it.
                List<VideoBean> dataList = new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"), new TypeToken<List<VideoBean>>() {}.getType());
                ++page;
                refreshLoadComplete(dataList,page);
                break;
        }
    }

    @Override
    public void onCancel(int requestCode, int type) {
        super.onCancel(requestCode, type);
        // A cancelled list request shows a toast and ends the load-more state; a cancelled claim
        // enables the button again once views exist.
        if (requestCode==325){
            MToast.showToast("视频获取失败");
            refreshLoadAdapter.loadMoreComplete();
        }
        if (requestCode==361 && llEnvelope != null){
            llEnvelope.setEnabled(true);
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject,int type) {
        super.onFailure(requestCode, jsonObject,type);
        // Each known failing request shows its own toast; a failed claim also enables the envelope
        // button again.
        switch (requestCode){
            case 330://评论
                MToast.showToast("评论失败");
                break;
            case 336://打赏人列表
                MToast.showToast("获取打赏列表失败");
                break;
            case 337://打赏
                MToast.showToast("打赏失败");
                break;
            case 361://领取红包
                llEnvelope.setEnabled(true);
                MToast.showToast("领取红包失败");
                break;
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jsonObject) throws Exception{
        // An error reply to a claim is handled like a finished claim: the envelope is hidden and
        // marked claimed, and the status text is shown with no amount. Other errors only show
        // their status.
        if (requestCode == 361){
            llEnvelope.setEnabled(true);
            llEnvelope.setVisibility(View.GONE);
            list.get(currentItemPosition).setGetEnvelope(true);
            new CustomVideoReward().builder(mContext,JSONUtlis.getString(jsonObject,"状态"),"");
        }else {
            MToast.showToast(JSONUtlis.getString(jsonObject,"状态"));
        }
    }


    @Override
    public void onDestroy() {
        // Playback is stopped and both timers are cancelled before unbinding, so no tick or finish
        // callback touches views after they are released.
        super.onDestroy();
        stopVideo();
        lookTimer.cancel();
        countDownTimer.cancel();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_GROUPSEND:
                // Selected contacts, names and ids set up ChatUiManager for the receivers. When
                // the remark dialog confirms, a "作品" message is inserted carrying the current
                // item's id, title and cover, followed by the remark as text if it is not empty. A
                // share count is then reported, and the dialog closes whether or not building the
                // message threw.
                if (resultCode == Activity.RESULT_OK){
                    final ArrayList contactList = data.getParcelableArrayListExtra("list");
                    String names = data.getStringExtra("names");
                    String ids = data.getStringExtra("ids");
                    final Map<String, String> params = new HashMap<>();
                    params.put("receiveId", ids);//接收人的id
                    params.put("sendId", myUserId);
                    params.put("random", preferences.getString("SP_RANDOMCODE", ""));
                    final Bundle bundle = new Bundle();
                    bundle.putString("people", names);
                    final ChatUiManager chatUiManager = ChatUiManager.getInstance();
                    chatUiManager.setView(mContext, params, bundle, "学习分享");
                    DialogUtlis.customGroupSend(getmDialog(), mContext, contactList, new MDialogInterface.GroupSendInter() {
                        @Override
                        public void callback(String remark) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("type","发现视频");
                                jsonObject.put("id",list.get(currentItemPosition).getMessageId());
                                jsonObject.put("title",list.get(currentItemPosition).getTitle());
                                jsonObject.put("pic",list.get(currentItemPosition).getVideoImg());
                                jsonObject.put("extra","");
                                chatUiManager.insertSendMsg("作品",jsonObject);
                                if (!TextUtils.isEmpty(remark)) {
                                    chatUiManager.OnSendBtnClick(remark);
                                }
                                MToast.showToast("发送成功");
                                requestHandleArrayList.add(requestAction.p_find_share_api(VideoFragment.this,list.get(currentItemPosition).getMessageId()));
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
                // Every loaded item by the same author gets its follow state updated: "关注" in the
                // result maps to "未关注" and anything else to "已关注". Each changed row is notified.
                if (data != null){
                    String onlyId = list.get(currentItemPosition).getReleaseOnlyId();
                    for (int i = 0; i < list.size(); i++) {
                        if (onlyId.equals(list.get(i).getReleaseOnlyId())){
                            list.get(i).setIsFocus("关注".equals(data.getStringExtra("state"))?"未关注":"已关注");
                            refreshLoadAdapter.notifyItemChanged(i);
                        }
                    }
                }
                break;
        }
    }


    /**
     * The ids of all loaded items are sent as a JSON array. If 1 to 9 items are loaded, a
     * no-more-videos dialog is shown and the refresh ends without a request. For example, 7 items
     * show the dialog, while 0 or 12 items send the request.
     */
    private void requestData() {
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list2.add(list.get(i).getMessageId());
        }
        if (!list2.isEmpty() && list2.size()<10) {
            DialogUtlis.oneBtnNormal(getmDialog(),"下面没有更多视频数据了哟");
            mRefreshLoad.setRefreshComplete();
            return;
        }
        //请求推荐视频
        requestHandleArrayList.add(requestAction.p_find_videoList2(this,"",new Gson().toJson(list2),preferences.getString("SP_ONLYID",""),"","","","","","","","true"));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset so the first page of the new data is set up and played after layout.
        isFrist = true;
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment is hidden, playback stops only after the first page has been started.
        if (!isVisibleToUser && !isFrist){
           stopVideo();
        }
    }

    @Override
    public void lazyLoadData() {
        // Loading is deferred until the lazy-load hook fires, which does a full refresh.
        onRefresh();
    }
}
