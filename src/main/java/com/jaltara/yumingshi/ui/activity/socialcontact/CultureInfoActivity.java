/*
 * Shows one culture video item: a header with title, read count, time and author portrait, a video
 * player, and a two-page pager (video list, comments) whose tab bar and pages are kept in step
 * both ways. The item arrives as a parcelable extra in initData. Requests are queued on
 * requestHandleArrayList, and their replies come back through requestSuccess keyed by request
 * code, which updates collection state, the read count and share data, and inserts new comments
 * into the comment fragment. The reply target (discussId, discussPosition, authorId) is written
 * only by showSoftInput, which the keyboard listener and page changes also call. Share, download,
 * report, block and forward-to-contacts all start from one share dialog.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TabEntity;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.jaltara.yumingshi.ui.activity.discover.VideoReportActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.ui.activity.socialcontact.bean.CultureBean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyCommentBean;
import com.jaltara.yumingshi.ui.adapter.TabFragmentAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.WXShareUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.utlis.dialog.DownLoadVideoDialog;
import com.jaltara.yumingshi.utlis.dialog.ShareDialog;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CultureInfoActivity extends BaseActivity {

    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_live_chat)
    EditText etLiveChat;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;
    @BindView(R.id.cl_share)
    ConstraintLayout clShare;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;
    @BindView(R.id.tv_collection)
    TextView tvCollection;


    /**
     * Filled in initTab; index 0 is the video list page and index 1 the comment page, matching the
     * order of fragments.
     */
    private String[] mTitles = new String[2];
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CultureVideoListFragment cultureVideoListFragment;
    private CultureCommentFragment cultureCommentFragment;

    /**
     * Order must match mTitles, because the adapter, the tab bar and onPageSelected all address
     * pages by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CultureBean cultureBean;//作品数据
    /**
     * Null means the next sent comment is top-level rather than a reply.
     */
    private String discussId = null;//评论ID
    private int discussPosition = -1;//评论位置
    /**
     * Reply target copied when a comment is sent, so the 456 handler still sees it after the
     * keyboard closes or the page changes.
     */
    private String sentDiscussId = null;
    private int sentDiscussPosition = -1;
    /**
     * Set together with the reply target; compared with the stored SP_ONLYID so a user cannot
     * reply to their own comment.
     */
    private String authorId = null;
    private ShareDialog shareDialog;
    private DownLoadVideoDialog downLoadVideoDialog;
    /**
     * Read inside the download callback when the download finishes, not when it starts, so a share
     * chosen meanwhile sets it back to false and changes the success message.
     */
    private boolean isDownLoad = false;
    /**
     * While empty, choosing a WeChat share queues a share-link request; once filled, later shares
     * reuse wxJson directly.
     */
    private String wxShareUrl = "";//储存获取到的分享链接，避免重复请求
    /**
     * Collects the share target "type" from the dialog and the link fields from the 417 reply, and
     * is reused across shares.
     */
    private JSONObject wxJson = new JSONObject();//用于储存WX分享实体
    /**
     * Flipped locally on each 454 success; only the 453 reply reads it from the server.
     */
    private boolean isCollection;//是否收藏
    private String type;
    /**
     * Matched in onActivityResult to pick out the contact picker's result.
     */
    private final int REQUEST_CODE_GROUPSEND = 100;

    @Override
    public int initResource() {
        return R.layout.activity_culture_info;
    }

    @Override
    public void initData() {
        StatusBarUtil.transparencyBar(this);
        type = getIntent().getStringExtra("type");
        // The extra is required: initAuthor dereferences cultureBean straight away.
        cultureBean = getIntent().getParcelableExtra("CultureBean");
        initAuthor();
        // initTab must run before initAdapter, which passes the filled mTitles to
        // TabFragmentAdapter.
        initTab();
        initPlayer();
        initAdapter();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {//当键盘关闭时
                    @Override
                    public void onKeyboardChange(boolean isKeyboard, int height) {
                        // Only the keyboard closing is handled; opening is driven by showSoftInput
                        // itself.
                        if (!isKeyboard) {
                            if (TextUtils.isEmpty(etLiveChat.getText().toString())) {
                                // isKeyboard is false here, so this hides the keyboard and resets
                                // the reply target to none.
                                showSoftInput(isKeyboard, null, -1, null);
                            } else {//输入框有内容时保留之前的评论对象
                                // Passing the current fields back leaves the reply target
                                // unchanged, so a half-typed reply keeps its target.
                                showSoftInput(isKeyboard, discussId, discussPosition, authorId);
                            }
                        }
                    }
                }).init();
        // Queued like every request here, so its reply arrives through requestSuccess.
        requestHandleArrayList.add(requestAction.Trad_video_Number(this, cultureBean.getId()));
    }

    private void initAuthor() {
        tvTitle.setText(cultureBean.getTitle());
        // The read value is inserted into the Culture_read format string as it stands.
        tvRead.setText(String.format(getString(R.string.Culture_read), cultureBean.getRead()));
        tvTime.setText(cultureBean.getTime());
        PictureUtlis.loadCircularImageViewHolder(mContext, cultureBean.getPortrait(), R.mipmap.ic_default_round, ivPortrait);
    }

    private void initTab() {
        mTitles[0] = "系列视频";
        mTitles[1] = "讨论专区";
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        commonTabLayout.setTabData(mTabEntities);
        // Tab to page goes through this listener; page to tab is handled in onPageSelected.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {//绑定fragment
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initPlayer() {
        jzvdStd.setUp(new JZDataSource(cultureBean.getUrl()), 0);
        PictureUtlis.loadImageViewHolder(mContext, cultureBean.getPic(), R.mipmap.bg_spxq_shibaitu, jzvdStd.thumbImageView);
    }

    private void initAdapter() {
        // Each fragment receives only ids and type through its arguments, not the CultureBean
        // itself.
        Bundle bundle = new Bundle();
        bundle.putString("typeId", cultureBean.getTypeId());
        bundle.putString("cultureId", cultureBean.getId());
        bundle.putString("type", type);
        cultureVideoListFragment = new CultureVideoListFragment();
        cultureVideoListFragment.setArguments(bundle);
        fragments.add(cultureVideoListFragment);
        Bundle bundle2 = new Bundle();
        bundle2.putString("cultureId", cultureBean.getId());
        cultureCommentFragment = new CultureCommentFragment();
        cultureCommentFragment.setArguments(bundle2);
        fragments.add(cultureCommentFragment);

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(fragments, mTitles, getSupportFragmentManager(), this);
        viewpager.setAdapter(tabFragmentAdapter);
        viewpager.setCurrentItem(0);
        // Page and tab are both set to 0, since the page listener is added only after this point
        // and would not sync them.
        commonTabLayout.setCurrentTab(0);

        //ViewPager滑动时
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page switch drops a pending reply target and hides the keyboard.
                showSoftInput(false, null, -1, null);//页面一改变就关闭键盘同时清空评论信息
                commonTabLayout.setCurrentTab(i);
                // Page 1 (comments) shows the comment bar and hides the share bar; every other
                // index does the reverse.
                if (i == 1) {
                    clShare.setVisibility(View.GONE);
                    clComment.setVisibility(View.VISIBLE);
                } else {
                    clShare.setVisibility(View.VISIBLE);
                    clComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_live_send, R.id.tv_share, R.id.tv_reward, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_live_send:
                // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(etLiveChat.getText().toString().trim())) {
                    MToast.showToast("请输入你的问题或评论");
                    return;
                }
                // authorId is null for top-level comments and after any reset, so this check
                // applies only to replies.
                if (authorId != null && preferences.getString("SP_ONLYID", "").equals(authorId)) {
                    MToast.showToast("不能评论自己发布的评论");
                    return;
                }
                //评论
                requestHandleArrayList.add(requestAction.Trad_video_comment(CultureInfoActivity.this, etLiveChat.getText().toString(), cultureBean.getId(), discussId));
                // Only the text is cleared here. discussId and discussPosition are copied first,
                // and the 456 handler reads the copy to decide where to insert the new comment.
                sentDiscussId = discussId;
                sentDiscussPosition = discussPosition;
                etLiveChat.setText("");
                break;
            case R.id.tv_share:
                showShareDialog();
                break;
            case R.id.tv_reward://打赏
                // send queues the reward request with the typed message; remit opens recharge
                // instead and sends no request.
                DialogUtlis.customReward(mContext, cultureBean.getPortrait(), String.format(getString(R.string.reward_hint), cultureBean.getAuthorName()),
                        new MDialogInterface.RewardGiftInter() {
                            @Override
                            public void send(String mes) {
                                requestHandleArrayList.add(requestAction.shop_find_exceptional_course(CultureInfoActivity.this,
                                        mes, "社交", cultureBean.getId(), MemoryVariableUtlis.accountName));
                            }

                            @Override
                            public void remit(Double money) {
                                startActivity(new Intent(mContext, BeansRechargeActivity.class)
                                        .putExtra("type", "娱乐币充值"));
                            }
                        });
                break;
            case R.id.tv_collection://收藏
                // The same request both collects and uncollects; its reply toggles the local flag.
                requestHandleArrayList.add(requestAction.Tead_video_collect(this, cultureBean.getId()));
                break;
        }
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        // The base class handles the reply first; the cases below only add page-specific effects.
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 337://文化打赏
                MToast.showToast("打赏成功！");
                break;
            case 453://文化视频阅读数及收藏状态
                // Also sets the collection icon, filled when collected, so 454 replies start from
                // the server's state.
                isCollection = JSONUtlis.getBoolean(jsonObject, "收藏");
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(isCollection ? getResources().getDrawable(R.mipmap.ic_study_collection2) :
                        getResources().getDrawable(R.mipmap.ic_study_collection1), null, null, null);
                // The count is raised locally by one, e.g. "12" becomes "13", and the updated bean
                // is posted on EventBus for other subscribers.
                cultureBean.setRead(ParseUtils.parseInt(cultureBean.getRead()) + 1 + "");
                tvRead.setText(String.format(getString(R.string.Culture_read), cultureBean.getRead()));
                EventBus.getDefault().post(cultureBean);
                break;
            case 454://文化收藏/取消收藏
                // The flip ignores the reply body: false becomes true and shows the filled icon
                // and the "collected" toast.
                isCollection = !isCollection;
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(isCollection ? getResources().getDrawable(R.mipmap.ic_study_collection2) :
                        getResources().getDrawable(R.mipmap.ic_study_collection1), null, null, null);
                MToast.showToast(isCollection ? "收藏成功" : "已取消收藏");
                break;
            case 417://分享链接
                try {
                    JSONObject mjson = JSONUtlis.getJSONObject(jsonObject, "数据");
                    // The raw url is kept as the reuse marker, while wxJson gets the url passed
                    // through CommonUtlis.mUrl.
                    wxShareUrl = JSONUtlis.getString(mjson, "url");
                    wxJson.put("imgurl", JSONUtlis.getString(mjson, "imgurl"));
                    wxJson.put("url", CommonUtlis.mUrl(JSONUtlis.getString(mjson, "url")));
                    wxJson.put("title", JSONUtlis.getString(mjson, "title"));
                    wxJson.put("description", JSONUtlis.getString(mjson, "description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Shares at once, with the "type" the dialog put into wxJson before it queued the
                // request.
                new WXShareUtlis().web_share(mContext, wxJson, "链接");
                break;
            case 456://文化评论
                // Same rule as the fields, using the target copied at send time: a null id inserts
                // a top-level comment, and otherwise a child reply under the copied position. Name
                // and portrait come from local preferences, not from the response.
                if (sentDiscussId == null) {
                    StudyCommentBean studyCommentBean = new StudyCommentBean();
                    studyCommentBean.setCommentId(JSONUtlis.getString(jsonObject, "评论id"));
                    studyCommentBean.setContent(JSONUtlis.getString(jsonObject, "评论内容"));
                    studyCommentBean.setName(preferences.getString("SP_NICKNAME", ""));
                    studyCommentBean.setPortrait(preferences.getString("SP_USERIMG", ""));
                    cultureCommentFragment.insNewComment(studyCommentBean);
                } else {
                    StudyCommentBean.CommentSon commentSon = new StudyCommentBean.CommentSon();
                    commentSon.setId(JSONUtlis.getString(jsonObject, "互评id"));
                    commentSon.setContent(JSONUtlis.getString(jsonObject, "评论内容"));
                    commentSon.setName(preferences.getString("SP_NICKNAME", ""));
                    commentSon.setPortrait(preferences.getString("SP_USERIMG", ""));
                    cultureCommentFragment.insSonComment(sentDiscussPosition, commentSon);
                }
                break;
            case 457:
                // Posts a RefreshUIEvent naming CultureVideoListFragment before the page closes.
                EventBus.getDefault().post(new RefreshUIEvent("CultureVideoListFragment"));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all players whenever the page leaves the foreground, so playback does not go on
        // in the background.
        Jzvd.releaseAllVideos();
    }

    /**
     * The reply fields are written before the keyboard is touched, even when hiding, so (false,
     * null, -1, null) is also the reset call; without an InputMethodManager the fields still
     * change.
     */
    public void showSoftInput(boolean isKeyboard, String discussId, int discussPosition, String authorId) {
        this.discussId = discussId;
        this.discussPosition = discussPosition;
        this.authorId = authorId;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (isKeyboard) {
                etLiveChat.requestFocus();
                imm.showSoftInput(etLiveChat, 0);
            } else {
                // Uses the decor view's token so the keyboard hides whichever view holds focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    /**
     * Switches the page to another item in place: header, read-count request, comment list,
     * thumbnail and player URL all follow the new bean, and playback starts right away.
     */
    public void jumpRefresh(CultureBean cultureBean) {
        this.cultureBean = cultureBean;
        initAuthor();//刷新当前视频发布信息
        requestHandleArrayList.add(requestAction.Trad_video_Number(this, cultureBean.getId()));
        cultureCommentFragment.jumpRefresh(cultureBean.getId());
        PictureUtlis.loadImageViewHolder(mContext, cultureBean.getPic(), R.mipmap.bg_spxq_shibaitu, jzvdStd.thumbImageView);//播放器
        jzvdStd.changeUrl(new JZDataSource(cultureBean.getUrl()), 0);
        jzvdStd.startVideo();
    }

    public void showShareDialog() {
        // Created once; the same listener serves every later show, reading wxJson, wxShareUrl and
        // cultureBean when tapped.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (position) {
                        case 0:
                        case 1:
                            try {
                                // Position 0 shares to a friend and 1 to moments; both use the
                                // same link data.
                                wxJson.put("type", position == 0 ? "好友" : "朋友圈");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.isEmpty(wxShareUrl)) {//尚无分享链接时先请求
                                requestHandleArrayList.add(requestAction.p_wx_shareUrl(CultureInfoActivity.this));
                            } else {
                                new WXShareUtlis().web_share(mContext, wxJson, "链接");
                            }
                            isDownLoad = false;
                            shareDialog.dismiss();
                            break;
                        case 3:
                            isDownLoad = true;
                            downloadVideo();
                            shareDialog.dismiss();
                            break;
                        case 2:
                            // The picked contacts come back through onActivityResult with
                            // REQUEST_CODE_GROUPSEND.
                            startActivityForResult(new Intent(mContext, ChooseContactsActivity.class)
                                    .putExtra("type", ChooseContactsActivity.TYPE_1), REQUEST_CODE_GROUPSEND);
                            shareDialog.dismiss();
                            break;
                        case 4://投诉
                            Intent intent = new Intent(CultureInfoActivity.this, VideoReportActivity.class);
                            intent.putExtra("releaseId", cultureBean.getId());
                            intent.putExtra("type", "社交");
                            startActivity(intent);
                            shareDialog.dismiss();
                            break;
                        case 5://拉黑用户
                            // The blacklist request is queued only after the user confirms; both
                            // dialogs are dismissed first.
                            DialogUtlis.twoBtnNormal(getmDialog(), "拉黑之后该作者所有作品将不可见，确认拉黑？", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    shareDialog.dismiss();
                                    dismissDialog();
                                    requestHandleArrayList.add(requestAction.Trad_video_blacklist(CultureInfoActivity.this, cultureBean.getOnlyId()));
                                }
                            });
                            break;
                    }
                }
            });
        }
        shareDialog.show();
    }

    //下载视频
    private void downloadVideo() {
        // Built on first use and reused for later downloads.
        if (downLoadVideoDialog == null) downLoadVideoDialog = new DownLoadVideoDialog(mContext);
        downLoadVideoDialog.showDownLoad(cultureBean.getUrl(), new MDialogInterface.DownLoadVideoInter() {
            @Override
            public void downloadSuccess() {
                if (isDownLoad) MToast.showToast("保存到本地成功");
                else DialogUtlis.customDownLoadSuccess(mContext);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK are needed, so a cancelled picker does nothing.
        if (requestCode == REQUEST_CODE_GROUPSEND && resultCode == RESULT_OK) {
            ArrayList sharpUserBeans = data.getParcelableArrayListExtra("list");
            String Gname = data.getStringExtra("names");
            String Gid = data.getStringExtra("ids");
            // Receiver ids, the current user id and the stored random code form the chat session
            // for ChatUiManager.
            final HashMap groupMap = new HashMap<>();
            groupMap.put("receiveId", Gid);
            groupMap.put("sendId", myUserId);
            groupMap.put("random", preferences.getString("SP_RANDOMCODE", ""));
            Bundle bundle = new Bundle();
            bundle.putString("people", Gname);
            //加载聊天页面
            final ChatUiManager chatUiManager = ChatUiManager.getInstance();
            // The chat view is set up before the send dialog opens, so the callback can send
            // through this shared manager.
            chatUiManager.setView(mContext, groupMap, bundle, "学习分享");
            DialogUtlis.customGroupSend(getmDialog(), mContext, sharpUserBeans, new MDialogInterface.GroupSendInter() {
                @Override
                public void callback(String mes) {
                    try {
                        // The payload copies the CultureBean fields, adds an "extra" marker and
                        // the page type, and goes as a "作品" message.
                        JSONObject o = new JSONObject();
                        o.put("type", "文化视频");
                        o.put("id", cultureBean.getId());
                        o.put("url", cultureBean.getUrl());
                        o.put("pic", cultureBean.getPic());
                        o.put("type2", cultureBean.getType());
                        o.put("typeId", cultureBean.getTypeId());
                        o.put("title", cultureBean.getTitle());
                        o.put("authorName", cultureBean.getAuthorName());
                        o.put("authorAccount", cultureBean.getAuthorAccount());
                        o.put("read", cultureBean.getRead());
                        o.put("time", cultureBean.getTime());
                        o.put("portrait", cultureBean.getPortrait());
                        o.put("onlyId", cultureBean.getOnlyId());
                        o.put("extra", "collection");
                        o.put("type3", type);
                        // The typed message is sent only when non-empty; the item card is always
                        // sent after it.
                        if (!TextUtils.isEmpty(mes)) chatUiManager.OnSendBtnClick(mes);
                        chatUiManager.insertSendMsg("作品", o);
                        MToast.showToast("发送成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        MToast.showToast("发送失败");
                    }
                    mDialog.dismiss();
                }
            });

        }
    }
}
