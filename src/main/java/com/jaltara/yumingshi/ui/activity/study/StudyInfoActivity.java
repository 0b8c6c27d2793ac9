/*
 * Shows one study video: a player with try-to-see limits, price and purchase state, collect,
 * reward, share, download, and a four-tab pager of author, series, live and comment fragments.
 * initData reads the StudyVideoBean extra and requests the details. requestSuccess case 390 fills
 * the free, bought, try-see and collected flags, and on the first load builds the fragments. Later
 * series clicks come in through jumpRefresh and use the same response path to swap the playing
 * video instead. Comment sends, share URLs and purchase checks also go out as requests, and
 * requestSuccess handles their results by request code. The comment reply target is state set by
 * showSoftInput and copied when a comment is sent.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TabEntity;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.jaltara.yumingshi.ui.activity.discover.VideoReportActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyAuthorBean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyCommentBean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyInfoVideo1Bean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.ui.activity.study.group.BindingGroupActivity;
import com.jaltara.yumingshi.ui.activity.study.group.BuyCourseActivity;
import com.jaltara.yumingshi.ui.adapter.TabFragmentAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.WXShareUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.utlis.dialog.DownLoadVideoDialog;
import com.jaltara.yumingshi.utlis.dialog.ShareDialog;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MJzvdStdTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestErrorCallback so that error statuses for this page's requests reach
 * requestErrorcallback, which is registered at the start of initData.
 */
public class StudyInfoActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.et_live_chat)
    EditText etLiveChat;
    @BindView(R.id.jzvdStd)
    MJzvdStdTime jzvdStd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_collection)
    TextView tvCollection;//收藏
    @BindView(R.id.tv_learn_count)
    TextView tvLearnCount;//学习人数
    @BindView(R.id.tv_like)
    TextView tvLike;//打赏量
    @BindView(R.id.tv_try_to_see)
    TextView tvTryToSee;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.cl_share)
    ConstraintLayout clShare;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;


    /**
     * Index i names both tab i and the i-th fragment added in initAdapter, so the two must stay in
     * the same order.
     */
    private String[] mTitles = new String[4];
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Filled only by initAdapter, in the order author, series, live, comment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Parsed from the author object of the detail response and null until then. The reward click
     * checks it, and initAdapter and case 500 read it.
     */
    private StudyAuthorBean studyAuthorBean;//1
    /**
     * Entries from every detail response are appended here, and this same list object goes into
     * the series fragment's arguments.
     */
    private ArrayList<StudyInfoVideo1Bean> studyInfoVideo1Beans = new ArrayList<>();//2
    private StudyInfoVideoFragment studyInfoVideoFragment;//2
    private StudyInfoCommentFragment studyInfoCommentFragment;//3
    /**
     * Together with discussPosition and authorId this is the reply target while typing. Null and
     * -1 mean a top-level comment, and only showSoftInput sets these fields.
     */
    private String discussId = null;//点击评论评论回复所需id
    private int discussPosition = -1;//点击评论评论回复所需position
    private String sentDiscussId = null;//发送评论时的回复id，供392返回时使用
    private int sentDiscussPosition = -1;//发送评论时的回复position
    private String authorId = null;//被回复者的唯一id，String authorId
    private StudyVideoBean studyVideoBean;
    /**
     * Recomputed on every detail (390) and purchase-check (500) response. When the video belongs
     * to the logged-in user, both isFree and isBuy are forced to true.
     */
    private boolean isFree;//是否免费
    private boolean isBuy;//是否购买
    private boolean isTrySee;//试看
    /**
     * Set by jumpRefresh and cleared by the next 390 response. While it is true, a failed detail
     * request leaves the page open instead of finishing it.
     */
    private boolean isJump = false;//是否是跳转的页面
    private String jumpCourseId;//跳转的课程id
    private boolean isCollection;//是否收藏
    /**
     * These price and reward values come from the detail response and are passed unchanged to
     * BuyCourseActivity, both from the buy button and from the time-out dialog.
     */
    private String money1;//原价
    private String money2;//现价
    private String giveType;//赠送类型
    private String giveMoney;//赠送钱数

    @Override
    public int initResource() {
        return R.layout.activity_study_video_info;
    }

    @Override
    public void initData() {
        // Registered before any request is sent, so error statuses from the detail request below
        // already reach requestErrorcallback.
        setRequestErrorCallback(this);
        StatusBarUtil.transparencyBar(this);
        // The caller must supply this extra, because every later step reads the bean directly.
        studyVideoBean = getIntent().getParcelableExtra("StudyVideoBean");
        tvTitle.setText(studyVideoBean.getVideoName());
        initTab();
        // Plays the intent's URL at once if it has one. The detail response later calls initPlayer
        // again with the server's URL.
        initPlayer();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // Only a closing keyboard is handled. If the input is empty the reply
                        // target is cleared, so the next comment is top-level. If text is still
                        // typed, the current target is passed back unchanged, so the draft stays a
                        // reply.
                        if (!isPopup) {
                            if (TextUtils.isEmpty(etLiveChat.getText().toString())) {
                                showSoftInput(isPopup, null, -1, null);
                            } else {
                                showSoftInput(isPopup, discussId, discussPosition, authorId);
                            }
                        }
                    }
                })
                .init();
        // The response to this detail request arrives as case 390 in requestSuccess.
        requestHandleArrayList.add(requestAction.p_learnbar_details(this, studyVideoBean.getVideoId()));
    }

    @Override
    protected void onRestart() {
        // Re-checks the purchase flags when the page comes back, for example from
        // BuyCourseActivity. The response is case 500, which reads studyAuthorBean filled by the
        // first detail response.
        super.onRestart();
        // 返回页面时重新查询是否免费、是否购买
        requestHandleArrayList.add(requestAction.p_learnbar_checkFree(this, studyVideoBean.getVideoId()));
    }

    /**
     * Both tab icons use the launcher image. Selecting a tab only moves the pager, and the pager
     * listener in initAdapter keeps the tab in step.
     */
    private void initTab() {
        mTitles[0] = getString(R.string.study_info_author);
        mTitles[1] = getString(R.string.study_info_series_video);
        mTitles[2] = getString(R.string.study_info_live);
        mTitles[3] = getString(R.string.study_info_comment);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Does nothing when the bean has no URL. It is called from initData and again from each detail
     * response.
     */
    private void initPlayer() {
        if (TextUtils.isEmpty(studyVideoBean.getVideoUrl())) {
            return;
        }
        Jzvd.setVideoImageDisplayType(0);

        jzvdStd.setUp(new JZDataSource(studyVideoBean.getVideoUrl()), 0);
        PictureUtlis.loadImageViewHolder(mContext, studyVideoBean.getVideoPic(), R.mipmap.bg_spxq_shibaitu, jzvdStd.thumbImageView);

    }

    /**
     * Applies the trial limit from the flags of the latest detail response, so it must run after
     * they are parsed. When playback starts, a browse is reported to the server. When the trial
     * time runs out, the purchase prompt appears.
     */
    private void initPlayer2() {
        jzvdStd.setTryToSee(isFree, isTrySee, new MJzvdStdTime.OnTimeOutListen() {
            @Override
            public void onStatePlaying() {
                requestHandleArrayList.add(requestAction.p_learnbar_addbrowse(StudyInfoActivity.this, studyVideoBean.getVideoId()));
            }

            @Override
            public void onTimeOut() {
                showTimeOutDialog();
            }
        });
    }

    /**
     * Returns true with no dialog when the video is free or bought, and otherwise shows a
     * cancel/buy dialog and returns false. Example: a purchased paid video has isFree false and
     * isBuy true, so it returns true at once.
     */
    public boolean showTimeOutDialog() {
        if (isFree || isBuy) {
            return true;//免费或已购买，无需提示
        }
        DialogUtlis.twoBtnNormal(getmDialog(), "提示", "该视频非免费，是否立即进行购买？", true, "取消", "立即购买", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //非免费，且没有购买
                startActivity(new Intent(mContext, BuyCourseActivity.class)
                        .putExtra("title", studyVideoBean.getVideoName())
                        .putExtra("money1", money1)
                        .putExtra("money2", money2)
                        .putExtra("courseId", studyVideoBean.getVideoId())
                        .putExtra("giveType", giveType)
                        .putExtra("giveMoney", giveMoney)
                );
                dismissDialog();
            }
        });
        return false;
    }

    /**
     * Needs studyAuthorBean, since the live tab's bundle reads its name. It therefore runs only
     * from the detail response, after the author is parsed, and only on the non-jump path, so the
     * fragments are added once.
     */
    private void initAdapter() {

        //1 设置作者简介
        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("StudyAuthorBean", studyAuthorBean);
        bundle1.putString("type", "header1");
        StudyInfoAuthorFragment studyInfoAuthorFragment = new StudyInfoAuthorFragment();
        studyInfoAuthorFragment.setArguments(bundle1);
        fragments.add(studyInfoAuthorFragment);

        //2 设置系列视频
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("studyInfoVideo1Beans", studyInfoVideo1Beans);
        bundle2.putString("CourseId", studyVideoBean.getVideoId());
        bundle2.putString("authorAccount", studyVideoBean.getAuthorAccount());
        bundle2.putString("type", "课程目录");
        // Kept in a field so that jump responses can call jumpRefresh on it.
        studyInfoVideoFragment = new StudyInfoVideoFragment();
        studyInfoVideoFragment.setArguments(bundle2);
        fragments.add(studyInfoVideoFragment);

        //设置直播
        Bundle bundle3 = new Bundle();
        bundle3.putString("CourseId", studyVideoBean.getVideoId());
        bundle3.putString("nick", studyAuthorBean.getName());
        StudyInfoLiveFragment studyInfoLiveFragment = new StudyInfoLiveFragment();
        studyInfoLiveFragment.setArguments(bundle3);
        fragments.add(studyInfoLiveFragment);


        //3 设置评论
        Bundle bundle4 = new Bundle();
        bundle4.putString("CourseId", studyVideoBean.getVideoId());
        // Kept in a field so that comment responses (case 392) can insert new items into it.
        studyInfoCommentFragment = new StudyInfoCommentFragment();
        studyInfoCommentFragment.setArguments(bundle4);
        fragments.add(studyInfoCommentFragment);

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(fragments, mTitles, getSupportFragmentManager(), this);
        viewpager.setAdapter(tabFragmentAdapter);
        viewpager.setCurrentItem(0);
        commonTabLayout.setCurrentTab(0);
        //设置预加载
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Changing page hides the keyboard and clears the reply target, so a reply started
                // on the comment tab does not carry over to another page.
                showSoftInput(false, null, -1, null);
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);
        // Each case handles the response of the request that used that code. Codes not listed here
        // are ignored.
        switch (requestCode) {
            case 337://打赏
                MToast.showToast("打赏成功！");
                break;
            case 390://点击学习推荐列表，进入学习视频详情页
                // Fills the shared bean from the server so that later steps use the server's URL,
                // picture and name rather than the intent's.
                JSONObject object1 = JSONUtlis.getJSONObject(object, "视频详情");
                //视频信息
                studyVideoBean.setVideoPic(JSONUtlis.getString(object1, "缩略图"));
                studyVideoBean.setVideoUrl(JSONUtlis.getString(object1, "视频链接"));
                studyVideoBean.setVideoName(JSONUtlis.getString(object1, "视频名称"));
                money1 = JSONUtlis.getString(object1, "视频原价");//视频原价
                money2 = JSONUtlis.getString(object1, "视频现价");//视频现价
                tvPrice.setText(String.format(getString(R.string.money1), money2));
                giveType = JSONUtlis.getString(object1, "购买奖励账户");//购买奖励账户
                giveMoney = JSONUtlis.getString(object1, "购买奖励");//赠送数量
                initPlayer();
                // Try-see is on unless the server sends "不显示". In the same way, collected is true
                // for any value except "未收藏".
                isTrySee = !JSONUtlis.getString(object1, "试看").equals("不显示");
                isFree = "是".equals(JSONUtlis.getString(object1, "是否免费"));
                isBuy = "是".equals(JSONUtlis.getString(object1, "是否购买"));
                tvTryToSee.setVisibility(isTrySee ? View.VISIBLE : View.GONE);
                isCollection = !JSONUtlis.getString(object1, "是否收藏").equals("未收藏");//是否收藏
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(isCollection
                                ? getResources().getDrawable(R.mipmap.ic_study_collection2)
                                : getResources().getDrawable(R.mipmap.ic_study_collection1)
                        , null, null, null);
                tvLearnCount.setText(String.format(getString(R.string.study_info_learn), JSONUtlis.getString(object1, "浏览量")));
                tvLike.setText(String.format(getString(R.string.study_info_like), JSONUtlis.getString(object1, "打赏量")));
                tvTitle.setText(JSONUtlis.getString(object1, "视频名称"));

                //作者简介
                JSONObject object2 = JSONUtlis.getJSONObject(object, "作者简介");
                L.e("rrrrrrrrrrrr" + object2);
                // Parsed before the button logic, because the ownership check below reads its
                // account.
                studyAuthorBean = new Gson().fromJson(object2.toString(), StudyAuthorBean.class);
                // Compared with the logged-in user id. On a match the video counts as free and
                // bought, so the button shows the bought text and is disabled but visible.
                if (studyAuthorBean.getAccount().equals(myUserId)) {//自己的视频
                    isFree = true;
                    isBuy = true;
                }
                btnBuy.setText(isBuy ? getString(R.string.study_buy2) : getString(R.string.study_buy));
                btnBuy.setEnabled(!isBuy);
                //根据是否免费、是否购买设置购买按钮
                if (isFree && !isBuy) {
                    // These three branches cover three of the four flag pairs. When isFree is
                    // false and isBuy is true, no branch runs and the button keeps its current
                    // visibility, while its text and enabled state were already set above.
                    btnBuy.setVisibility(View.GONE);
                } else if (!isFree && !isBuy) {
                    //非免费，且没有购买
                    btnBuy.setVisibility(View.VISIBLE);
                } else if (isFree && isBuy) {
                    //免费且购买（自己的视频id）
                    btnBuy.setVisibility(View.VISIBLE);
                }
                //系列视频
                JSONArray object3 = JSONUtlis.getJSONArray(object, "系列视频");
                // Each parsed entry is appended to the list the series fragment was given.
                for (int i = 0; i < object3.length(); i++) {
                    JSONObject json1 = object3.getJSONObject(i);

                    StudyInfoVideo1Bean studyInfoVideo1Bean = new Gson().fromJson(json1.toString(), StudyInfoVideo1Bean.class);
                    studyInfoVideo1Beans.add(studyInfoVideo1Bean);
                }
                // A jump response replaces the playing video in place. The bean takes the clicked
                // id and the new URL, picture and name, the series fragment is told the current
                // id, and the player switches URL and restarts. jumpCourseId is cleared, and
                // isJump is reset even when no id was set.
                if (isJump) {//是跳转过来的
                    if (!TextUtils.isEmpty(jumpCourseId)) {
                        studyVideoBean.setVideoId(jumpCourseId);
                        studyVideoBean.setVideoUrl(JSONUtlis.getString(object1, "视频链接"));
                        studyVideoBean.setVideoPic(JSONUtlis.getString(object1, "缩略图"));
                        studyVideoBean.setVideoName(JSONUtlis.getString(object1, "视频名称"));
                        studyInfoVideoFragment.jumpRefresh(jumpCourseId);
                        jumpCourseId = null;

                        PictureUtlis.loadImageViewHolder(mContext, studyVideoBean.getVideoPic(), R.mipmap.bg_spxq_shibaitu, jzvdStd.thumbImageView);
                        jzvdStd.changeUrl(new JZDataSource(studyVideoBean.getVideoUrl()), 0L);
                        jzvdStd.startVideo();
                    }
                    isJump = false;
                } else {
                    // First load: builds the four tabs once, then starts playback.
                    initAdapter();
                    jzvdStd.startVideo();
                }
                // Runs on both paths so that the trial limit follows the flags just parsed.
                initPlayer2();//初始化试看时间
                break;
            case 392://新增视频评论，新增视频评论互动
                // sentDiscussId decides the shape rather than discussId, because it holds the
                // target as it was at send time. Null builds a top-level comment from the returned
                // id plus the stored nickname and avatar. Otherwise a reply is inserted under the
                // comment at sentDiscussPosition.
                if (sentDiscussId == null) {//首次评论
                    StudyCommentBean commentBean = new StudyCommentBean();
                    commentBean.setCommentId(JSONUtlis.getString(object, "评论id"));
                    commentBean.setContent(JSONUtlis.getString(object, "评论内容"));
                    commentBean.setName(preferences.getString("SP_NICKNAME", ""));
                    commentBean.setPortrait(preferences.getString("SP_USERIMG", ""));
                    studyInfoCommentFragment.insNewComment(commentBean);
                } else {//互动评论
                    StudyCommentBean.CommentSon commentSon = new StudyCommentBean.CommentSon();
                    commentSon.setId(JSONUtlis.getString(object, "互评id"));
                    commentSon.setContent(JSONUtlis.getString(object, "评论内容"));
                    commentSon.setName(preferences.getString("SP_NICKNAME", ""));
                    commentSon.setPortrait(preferences.getString("SP_USERIMG", ""));
                    studyInfoCommentFragment.insSonComment(sentDiscussPosition, commentSon);
                }
                break;
            case 393://收藏或取消收藏
                String type1 = JSONUtlis.getString(object, "操作");
                // The server reports the action it performed. Any value other than "收藏" counts as
                // not collected.
                isCollection = type1.equals("收藏");
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(isCollection
                                ? getResources().getDrawable(R.mipmap.ic_study_collection2)
                                : getResources().getDrawable(R.mipmap.ic_study_collection1)
                        , null, null, null);
                MToast.showToast(isCollection ? "收藏成功" : "已取消收藏");
                break;
            case 500://课程是否购买
                // Applies the same flag and button rules as the detail response, without touching
                // the player or the tabs.
                isFree = "是".equals(JSONUtlis.getString(object, "是否免费"));
                isBuy = "是".equals(JSONUtlis.getString(object, "是否购买"));
                if (studyAuthorBean.getAccount().equals(myUserId)) {//自己的视频
                    isFree = true;
                    isBuy = true;
                }
                btnBuy.setText(isBuy ? getString(R.string.study_buy2) : getString(R.string.study_buy));
                btnBuy.setEnabled(!isBuy);
                //根据是否免费、是否购买设置购买按钮
                if (isFree && !isBuy) {
                    btnBuy.setVisibility(View.GONE);
                } else if (!isFree && !isBuy) {
                    //非免费，且没有购买
                    btnBuy.setVisibility(View.VISIBLE);
                } else if (isFree && isBuy) {
                    //免费且购买（自己的视频id）
                    btnBuy.setVisibility(View.VISIBLE);
                }
                break;
            case 367://刷新学习列表并关闭页面
                // Tells the study list screen to refresh before this page closes.
                EventBus.getDefault().post(new RefreshUIEvent<>("StudyListFragment"));
                finish();
                break;
            case 417://微信分享
                try {
                    JSONObject data = JSONUtlis.getJSONObject(object, "数据");
                    // Caching the URL lets later shares skip this request and reuse wxJson. The
                    // share dialog set wxJson's "type" before the request was sent.
                    wxShareUrl = JSONUtlis.getString(data, "url");
                    wxJson.put("imgurl", JSONUtlis.getString(data, "imgurl"));
                    wxJson.put("url", CommonUtlis.mUrl(JSONUtlis.getString(data, "url")));
                    wxJson.put("title", JSONUtlis.getString(data, "title"));
                    wxJson.put("description", JSONUtlis.getString(data, "description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Shares even if parsing threw, using whatever wxJson holds at that point.
                new WXShareUtlis().web_share(mContext, wxJson, "链接");
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 390:
                MToast.showToast("数据加载失败");
                // Only a failed first detail load closes the page. A failed series jump keeps the
                // current video playing.
                if (!isJump) {
                    finish();
                }
                break;
        }

    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jsonObject) throws Exception {
        switch (requestCode) {
            case 390:
                if (!isJump) {
                    // The "无此视频信息" status also asks the study list to refresh before the page
                    // closes.
                    if ("无此视频信息".equals(JSONUtlis.getString(jsonObject, "状态"))) {
                        MToast.showToast("该作品已下架");
                        EventBus.getDefault().post(new RefreshUIEvent<>("StudyListFragment"));
                    }
                    finish();
                }
                break;
            default:
                // For every other code, the server's status text is shown as it is.
                MToast.showToast(JSONUtlis.getString(jsonObject, "状态"));
                break;
        }
    }

    @Override
    public void onCancel(int requestCode, int loadingType) {
        super.onCancel(requestCode, loadingType);
        // Cancelling the first detail load closes the page, since no tabs have been built yet.
        if (requestCode == 390 && !isJump) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. A true return means it consumed the press, and
        // only otherwise does the page handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player whenever the page leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.btn_buy, R.id.iv_back, R.id.tv_reward, R.id.tv_share, R.id.tv_collection, R.id.tv_join_group, R.id.tv_live_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_buy://购买
                startActivity(new Intent(mContext, BuyCourseActivity.class)
                        .putExtra("title", studyVideoBean.getVideoName())
                        .putExtra("money1", money1)
                        .putExtra("money2", money2)
                        .putExtra("courseId", studyVideoBean.getVideoId())
                        .putExtra("giveType", giveType)
                        .putExtra("giveMoney", giveMoney)
                );
                break;
            case R.id.tv_live_send://发送评论
                // Rejects blank or space-only input, but the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(etLiveChat.getText().toString().trim())) {
                    MToast.showToast("请输入你的问题或评论");
                    return;
                }
                // authorId is the id of the user being replied to. A match with the logged-in
                // SP_ONLYID blocks replying to oneself. Top-level comments (authorId null) skip
                // this check.
                if (authorId != null && preferences.getString("SP_ONLYID", "").equals(authorId)) {
                    MToast.showToast("不能评论自己发布的评论");
                    return;
                }
                requestHandleArrayList.add(requestAction.p_learnbar_ins_comment(this, etLiveChat.getText().toString(), studyVideoBean.getVideoId(), discussId));
                // The target is copied before the input is cleared. Once the input is empty, the
                // keyboard-close listener resets discussId to null, yet the 392 response must
                // still know whether this was a reply and where to insert it.
                sentDiscussId = discussId;
                sentDiscussPosition = discussPosition;
                etLiveChat.setText("");
                break;
            case R.id.tv_collection://是否收藏
                requestHandleArrayList.add(requestAction.p_learnbar_collect(this, studyVideoBean.getVideoId()));
                break;
            case R.id.tv_share://分享
                showShareDialog();
                break;
            case R.id.tv_join_group://加入群组
                Intent intent1 = new Intent(this, BindingGroupActivity.class);
                intent1.putExtra("type", "choose");
                intent1.putExtra("courseId", studyVideoBean.getVideoId());
                startActivity(intent1);
                break;
            case R.id.tv_reward://打赏
                // The reward dialog needs the author's portrait and name, which exist only after
                // the detail response.
                if (studyAuthorBean == null) {
                    MToast.showToast("课程信息加载中，请稍等!");
                    return;
                }
                DialogUtlis.customReward(mContext, studyAuthorBean.getPortrait(), String.format(getString(R.string.reward_hint), studyAuthorBean.getName()), new MDialogInterface.RewardGiftInter() {
                    @Override
                    public void send(String remark) {
                        // Sends the reward note with the video id. Success comes back as code 337.
                        requestHandleArrayList.add(requestAction.shop_find_exceptional_course(StudyInfoActivity.this, remark, "课程打赏", studyVideoBean.getVideoId(), MemoryVariableUtlis.accountName));
                    }

                    @Override
                    public void remit(Double input) {
                        startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                    }
                });
                break;
        }
    }

    //输入法
    public void showSoftInput(boolean isPopup, final String discussId, final int discussPosition, final String authorId) {
        // Stores the reply target first, so every call replaces it, even one that only hides the
        // keyboard. Callers pass null and -1 to clear it.
        this.discussId = discussId;
        this.discussPosition = discussPosition;
        this.authorId = authorId;
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (isPopup) {
                etLiveChat.requestFocus();
                imm.showSoftInput(etLiveChat, 0);
            } else {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    //系列视频列表点击，更新数据
    public void jumpRefresh(String videoId) {
        // Marks the next detail response as a jump, so case 390 swaps the video instead of
        // building the tabs, and a failure does not close the page.
        this.isJump = true;
        this.jumpCourseId = videoId;
        requestHandleArrayList.add(requestAction.p_learnbar_details(this, videoId));
    }

    //分享
    private ShareDialog shareDialog;

    /**
     * Request code that matches the contact chooser's result in onActivityResult.
     */
    private final int REQUEST_CODE_GROUPSEND = 100;//群发分享

    /**
     * Empty until the first share response (code 417) fills it. The share dialog checks it to
     * decide whether to request a URL.
     */
    private String wxShareUrl = "";
    private JSONObject wxJson = new JSONObject();

    public void showShareDialog() {
        // Built once and reused. The click handler reads the fields at click time, so it sees the
        // current flags.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (position) {
                        case 0://微信好友
                        case 1://朋友圈
                            try {
                                // The share type is written into wxJson before any request is
                                // sent, so the 417 response also shares with it.
                                wxJson.put("type", position == 0 ? "好友" : "朋友圈");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.isEmpty(wxShareUrl)) {
                                requestHandleArrayList.add(requestAction.p_wx_shareUrl(StudyInfoActivity.this));
                            } else {
                                new WXShareUtlis().web_share(mContext, wxJson, "链接");
                            }
                            isDownLoad = false;
                            shareDialog.dismiss();
                            break;
                        case 2://左3群发
                            startActivityForResult(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", ChooseContactsActivity.TYPE_1), REQUEST_CODE_GROUPSEND);
                            shareDialog.dismiss();
                            break;
                        case 3://左4存本地
                            shareDialog.dismiss();
                            // Saving is allowed only for free videos without a trial limit.
                            // Example: a bought paid video has isFree false, so showTimeOutDialog
                            // returns at once with no dialog, and nothing is saved.
                            if (isTrySee || !isFree) {//有试看时间或非免费，不可下载
                                showTimeOutDialog();
                                return;
                            }
                            isDownLoad = true;
                            downloadVideo();
                            break;
                        case 4://右1举报
                            Intent intent = new Intent(StudyInfoActivity.this, VideoReportActivity.class);
                            intent.putExtra("releaseId", studyVideoBean.getVideoId());
                            intent.putExtra("type", "课程");
                            startActivity(intent);
                            shareDialog.dismiss();
                            break;
                        case 5://右2屏蔽
                            DialogUtlis.twoBtnNormal(getmDialog(), "拉黑之后该作者所有作品将不可见，确认拉黑？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog.dismiss();
                                    dismissDialog();
                                    // Sends the blacklist request with the logged-in user's stored
                                    // id and the author's onlyId, so studyAuthorBean must already
                                    // be loaded.
                                    requestHandleArrayList.add(requestAction.p_join_blacklist(StudyInfoActivity.this, preferences.getString("SP_ONLYID", ""), studyAuthorBean.getOnlyId()));
                                }
                            });
                            break;
                        default:
                            break;
                    }

                }
            });
        }
        shareDialog.show();
    }

    private DownLoadVideoDialog downLoadVideoDialog;
    private boolean isDownLoad = false;

    //保存到本地
    private void downloadVideo() {
        // Records the share on the server before the file download starts.
        requestHandleArrayList.add(requestAction.p_learnbar_addshare(this, studyVideoBean.getVideoId()));
        if (downLoadVideoDialog == null) {
            downLoadVideoDialog = new DownLoadVideoDialog(mContext);
        }
        downLoadVideoDialog.showDownLoad(studyVideoBean.getVideoUrl(), new MDialogInterface.DownLoadVideoInter() {
            @Override
            public void downloadSuccess() {
                // The call site in the share dialog sets isDownLoad to true just before calling,
                // so that path shows the short toast.
                if (isDownLoad) {
                    MToast.showToast("保存到本地成功");
                } else {
                    DialogUtlis.customDownLoadSuccess(mContext);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the group-send chooser, and only when it returns RESULT_OK.
        if (requestCode == REQUEST_CODE_GROUPSEND) {
            if (resultCode == RESULT_OK) {
                final ArrayList list = data.getParcelableArrayListExtra("list");
                final String names = data.getStringExtra("names");
                String ids = data.getStringExtra("ids");

                //群发分享的接收者与发送者参数
                HashMap<String, String> params = new HashMap<>();
                params.put("receiveId", ids);
                params.put("sendId", myUserId);
                params.put("random", preferences.getString("SP_RANDOMCODE", ""));
                Bundle bundle = new Bundle();
                bundle.putString("people", names);
                // The chat manager is given the receivers, the sender and the stored random code
                // before the dialog opens, so the callback can send through it.
                final ChatUiManager chatUiManager = ChatUiManager.getInstance();
                chatUiManager.setView(mContext, params, bundle, "学习分享");
                DialogUtlis.customGroupSend(getmDialog(), mContext, list, new MDialogInterface.GroupSendInter() {
                    @Override
                    public void callback(final String remark) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // The card type follows the stored SP_STUDY_TYPE. "study" marks a
                            // study video, and any other value, including a missing one, marks a
                            // speaker video.
                            if (preferences.getString("SP_STUDY_TYPE", "").equals("study")) {
                                jsonObject.put("type", "学习视频");
                            } else {
                                jsonObject.put("type", "演说家视频");
                            }
                            jsonObject.put("id", studyVideoBean.getVideoId());
                            jsonObject.put("title", studyVideoBean.getVideoName());
                            jsonObject.put("pic", studyVideoBean.getVideoPic());
                            jsonObject.put("url", studyVideoBean.getVideoUrl());
                            jsonObject.put("extra", "");

                            // A non-empty remark is sent as a text message before the video card.
                            if (!TextUtils.isEmpty(remark)) {
                                chatUiManager.OnSendBtnClick(remark);
                            }
                            chatUiManager.insertSendMsg("作品", jsonObject);
                            MToast.showToast("发送成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                            MToast.showToast("发送失败");
                        }
                        // The dialog closes after both a successful and a failed send.
                        mDialog.dismiss();
                    }
                });
            }
        }
    }
}
