/*
 * Main screen whose bottom tabs and pages come from server resource data. initData stores the
 * static instance, starts the socket, queues a request, listens for new-message broadcasts, and
 * fetches the 首页底部 resource. That resource's JSON list of MainIconBean drives initTab and
 * initFragment, where each shown entry adds a tab entity and, for a known type, a fragment. Tab
 * selection restyles the bar and status bar by fragment type and starts or releases video.
 * requestSuccess handles voucher and version replies, onNewIntent switches tabs on request, and
 * back needs two presses within 2 s to exit.
 */
package com.jaltara.yumingshi.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.socket.SocketListener;
import com.chat.chatsdk.socket.SocketServer;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.MainIconBean;
import com.jaltara.yumingshi.bean.ResignKimsBean;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.shopping.message.SocialFragment;
import com.jaltara.yumingshi.ui.activity.study.StudyFragment;
import com.jaltara.yumingshi.ui.fragment.Home2Fragment;
import com.jaltara.yumingshi.ui.fragment.HomeFragment;
import com.jaltara.yumingshi.ui.fragment.MyFragment;
import com.jaltara.yumingshi.ui.fragment.ShopFragment;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.MarketUtil;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomCoupon;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomUpdate;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.widge.NoHorizontalScrolledViewPager;
import com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout;
import com.selvonix.wlwsdk.widge.tablayout.ImageTabEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewpager_main)
    NoHorizontalScrolledViewPager mViewPager;
    @BindView(R.id.tl_bottom)
    CommonTabLayout tlBottom;//菜单
    /**
     * Pager pages in tab order. setBadgeNum and the tab listener find a tab's role by checking the
     * fragment's type at that index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced by the resource callback. Hidden entries stay in it, which is why onNewIntent
     * counts them to map an entry to a tab.
     */
    private ArrayList<MainIconBean> mainIconBeans = new ArrayList<>();
    private ArrayList<ImageTabEntity> imageTabEntities = new ArrayList<>();
    /**
     * Set only when a 首页 entry is shown; selecting its tab calls playVideo on it.
     */
    private HomeFragment homeFragment;
    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always shows the toast.
     */
    private long mExitTime;

    @Override
    public int initResource() {
        return R.layout.activity_main;
    }

    /**
     * Static handle to the live instance; onDestroy clears it only if it still refers to the
     * instance being destroyed.
     */
    public static Activity mainActivity;

    @Override
    public void initData() {
        // Set first so onDestroy can tell whether a newer MainActivity has replaced this one.
        mainActivity = this;
        initSocket();
        requestHandleArrayList.add(requestAction.shop_hp_ExhibitionC(this));
        //设置消息数量
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Badges are recounted from the chat database on every broadcast, not incremented.
                setBadgeNum();
            }
        });

        // Tabs and pages are built only when this resource arrives. Until then fragments is empty
        // and badge updates do nothing.
        ResourceController.getInstance(mContext).getResource(new String[]{"首页底部"}, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] data) {
                super.getSuccess(data);
                // data[0] holds the JSON array for the single key requested above.
                mainIconBeans = new Gson().fromJson(data[0], new TypeToken<List<MainIconBean>>() {
                }.getType());
                initTab();
            }
        });
    }

    /**
     * 初始化Socket连接
     */
    private void initSocket() {
        // The socket listener gets credentials only when both the stored phone and random code are
        // non-empty; socketOnConnect runs either way.
        if (!TextUtils.isEmpty(preferences.getString("SP_USERPHONE", ""))
                && !TextUtils.isEmpty(preferences.getString("SP_RANDOMCODE", ""))) {
            //socket通讯
            SocketListener.getInstance().staredData(
                    preferences.getString("SP_USERPHONE", "")
                    , preferences.getString("SP_RANDOMCODE", ""));
        }
        SocketServer.socketOnConnect();
    }

    private void initFragment() {
        for (int i = 0; i < mainIconBeans.size(); i++) {
            MainIconBean mainIconBean = mainIconBeans.get(i);
            // Hidden entries add neither a tab nor a page, so a tab's index is the count of shown
            // entries before it. For example, with A shown, B hidden and C shown, C is tab 1.
            if (mainIconBean.isShow()) {
                imageTabEntities.add(new ImageTabEntity(mainIconBean.getText(), mainIconBean.getIconPressed(), mainIconBean.getIconNormal()));
                Fragment fragment;
                // A type not listed here still adds a tab entity but no fragment.
                switch (mainIconBean.getType()) {
                    case "首页":
                        homeFragment = new HomeFragment();
                        fragments.add(homeFragment);
                        break;
                    case "学咖":
                        fragment = new StudyFragment();
                        fragments.add(fragment);
                        break;
                    case "商城":
                        fragment = new ShopFragment();
                        // The shop and shop-message pages both receive type=Home as an argument.
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "Home");
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                        break;
                    case "商城消息":
                        fragment = new SocialFragment();
                        bundle = new Bundle();
                        bundle.putString("type", "Home");
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                        break;
                    case "消息":
                        fragment = new Home2Fragment();
                        fragments.add(fragment);
                        break;
                    case "我的":
                        fragment = new MyFragment();
                        fragments.add(fragment);
                        break;
                }

            }
        }

        // The adapter hands out the instances already in fragments instead of creating pages.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Setting the offscreen limit to the page count keeps every page alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    private void initTab() {
        initFragment();
        tlBottom.setTabData(imageTabEntities);
        // The select listener is registered after setTabData, so the first tab's style is set
        // here; only a HomeFragment first tab is restyled.
        if (!fragments.isEmpty() && fragments.get(0) instanceof HomeFragment) {
            tlBottom.setBackgroundColor(getResources().getColor(R.color.black));
            tlBottom.setUnderlineHeight(0);
            StatusBarUtil.transparencyBar(this);
        }
        tlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tlBottom.setCurrentTab(position);
                mViewPager.setCurrentItem(position);

                // Home gets a black bar without underline, a transparent status bar and resumed
                // video. Every other page gets a white bar with a 1-unit underline and releases
                // all videos. Study keeps a transparent status bar; the rest use a white one in
                // light mode.
                if (fragments.get(position) instanceof HomeFragment) {
                    tlBottom.setBackgroundColor(getResources().getColor(R.color.black));
                    tlBottom.setUnderlineHeight(0);
                    StatusBarUtil.transparencyBar(MainActivity.this);
                    homeFragment.playVideo();
                } else if (fragments.get(position) instanceof Home2Fragment) {
                    tlBottom.setBackgroundColor(getResources().getColor(R.color.white));
                    tlBottom.setUnderlineHeight(1);
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.WHITE, true);
                    Jzvd.releaseAllVideos();
                } else if (fragments.get(position) instanceof StudyFragment) {
                    tlBottom.setBackgroundColor(getResources().getColor(R.color.white));
                    tlBottom.setUnderlineHeight(1);
                    StatusBarUtil.transparencyBar(MainActivity.this);
                    Jzvd.releaseAllVideos();
                } else if (fragments.get(position) instanceof ShopFragment) {
                    tlBottom.setBackgroundColor(getResources().getColor(R.color.white));
                    tlBottom.setUnderlineHeight(1);
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.WHITE, true);
                    Jzvd.releaseAllVideos();
                } else if (fragments.get(position) instanceof MyFragment) {
                    tlBottom.setBackgroundColor(getResources().getColor(R.color.white));
                    tlBottom.setUnderlineHeight(1);
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.WHITE, true);
                    Jzvd.releaseAllVideos();
                } else if (fragments.get(position) instanceof SocialFragment) {
                    tlBottom.setBackgroundColor(getResources().getColor(R.color.white));
                    tlBottom.setUnderlineHeight(1);
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.WHITE, true);
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Badges need the tabs, so they are first drawn once the tabs exist.
        setBadgeNum();
    }

    private void setBadgeNum() {
        // Without login the badges are left as they are, not hidden.
        if (check_login()) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof com.jaltara.yumingshi.ui.fragment.Home2Fragment) {
                    // The Home2Fragment tab shows the unread friend-message count. The
                    // SocialFragment tab below uses the other unread count with a different
                    // margin.
                    int n = ChatDataBase.getInstance().querynoReadNumFriend(myUserId);
                    if (n > 0) {
                        // i is a fragment index used directly as the tab index.
                        tlBottom.showMsg(i, n);
                        tlBottom.setMsgMargin(i, -5, -5);
                        MsgView msgView = tlBottom.getMsgView(i);
                        if (msgView != null) msgView.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    } else {
                        tlBottom.hideMsg(i);
                    }
                } else if (fragments.get(i) instanceof SocialFragment) {
                    int n = ChatDataBase.getInstance().querynoReadNum(myUserId);
                    if (n > 0) {
                        tlBottom.showMsg(i, n);
                        tlBottom.setMsgMargin(i, 0, 5);
                        MsgView msgView = tlBottom.getMsgView(i);
                        if (msgView != null) msgView.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    } else {
                        tlBottom.hideMsg(i);
                    }
                }
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        // Only codes 360 and 320 are handled here; other codes end after the base class handling.
        switch (requestCode) {
            case 360://处理过期识货币
                List<ResignKimsBean> resignKimsBeans = new Gson().fromJson(JSONUtlis.getString(jsonObject, "list"), new TypeToken<List<ResignKimsBean>>() {
                }.getType());
                if (!resignKimsBeans.isEmpty()) {
                    // Clearing the flag stops onRestart from requesting expired vouchers again.
                    MemoryVariableUtlis.isRegister_voucher = false;
                    new CustomCoupon().builder(mContext, resignKimsBeans);
                }
                break;
            case 320://获取是否发布生产和版本更新
                editor.putString("SP_IS_RELEASE", JSONUtlis.getString(jsonObject, "发布上传"));
                editor.commit();

                // Versions are compared as integers with dots removed. Local 1.2.3 becomes 123 and
                // server 1.3.0 becomes 130, so the dialog is shown; an unparsable value counts as
                // 0.
                if (ParseUtils.parseInt(MarketUtil.getVersionName(mContext).replace(".", ""), 0)
                        < ParseUtils.parseInt(JSONUtlis.getString(jsonObject, "versionNum").replace(".", ""), 0)) {
                    // The update is marked mandatory only when toUpdate equals 是.
                    new CustomUpdate().builder(mContext, JSONUtlis.getString(jsonObject, "versionHint")
                            , JSONUtlis.getString(jsonObject, "toUpdate").equals("是"));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, so any child activity that returns 1641 logs out, whatever
        // requestCode it was started with.
        switch (resultCode) {
            case 1641://注销登录
                // Personal data is cleared and the contact and chat screens are told to refresh
                // before the login screen opens; this activity is not finished here.
                CommonUtlis.clearPersonalData();
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");//这里刷新联系人界面
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");//这里刷新聊天界面
                startActivity(new Intent(mContext, LoginActivity.class));
                ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                break;
        }
    }

    @Override
    protected void onRestart() {
        // After the base call, expired vouchers are requested again on every restart while
        // isRegister_voucher is set, and badges are recounted.
        super.onRestart();
        //处理过期卡券重新发放
        if (MemoryVariableUtlis.isRegister_voucher)
            requestHandleArrayList.add(requestAction.shop_resign_Kims(MainActivity.this));
        setBadgeNum();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounted on each resume so badges match the chat database.
        setBadgeNum();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // selectFlag -1, the default, means the intent asks for no tab change.
            int selectFlag = intent.getIntExtra("selectFlag", -1);
            String selectFlagText = intent.getStringExtra("selectFlagText");
            if (selectFlag != -1) {
                // Without selectFlagText, selectFlag is used as the tab index directly.
                if (TextUtils.isEmpty(selectFlagText)) {
                    tlBottom.setCurrentTab(selectFlag);
                    mViewPager.setCurrentItem(selectFlag);
                } else {
                    // invisible counts the hidden entries passed so far, turning an entry index
                    // into a tab index. With 首页 shown, 学咖 hidden and 我的 shown, 我的 is entry 2 and
                    // tab 1. A hidden entry never matches, since the hidden check comes first.
                    int invisible = 0;
                    for (int i = 0; i < mainIconBeans.size(); i++) {
                        if (!mainIconBeans.get(i).isShow()) invisible++;
                        else if (mainIconBeans.get(i).getType().equals(selectFlagText)) {
                            tlBottom.setCurrentTab(i - invisible);
                            mViewPager.setCurrentItem(i - invisible);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Videos stop whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The video player gets the back press first; if it used it, all videos are released
            // and the app stays open.
            if (Jzvd.backPress()) {
                Jzvd.releaseAllVideos();
            } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
                MToast.showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                App.getInstance().mActivityStack.AppExit();
            }
            // The back key is always consumed, so the default back handling does not run from
            // here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume back before the default handling.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_CONTACTS");
        // destroy removes the newest receiver for the action. A MainActivity started in place of
        // this one (see LoginActivity) has registered a newer one and keeps it.
        if (mainActivity == this) {
            BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");
            mainActivity = null;
        }
    }
}
