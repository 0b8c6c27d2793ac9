/*
 * Hosts a home screen made of a pager with one video page behind a hidden tab strip, a top bar
 * with portrait, search and add-goods icons, and a scrolling marquee filled from a server reply.
 * onCreateView binds the views, sends the marquee request, then builds the page list and wires the
 * tabs. setView restyles the top bar and status bar for the chosen page, moves the pager's anchor,
 * and starts or stops video. The static currentItem carries the selected page across pauses and
 * across instances. Server replies for both the marquee and the add-goods check come back through
 * requestSuccess, keyed by method code.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.discover.ChooseTakePVActivity;
import com.jaltara.yumingshi.ui.activity.discover.HomeSearchActivity;
import com.jaltara.yumingshi.ui.activity.discover.fragment.VideoFragment;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.viewPage_home)
    NoScrollViewPager viewPage;
    Unbinder unbinder;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.iv_add_goods)
    ImageView ivAddGoods;
    @BindView(R.id.tv_marquee)
    TextView tvMarquee;
    @BindView(R.id.rl_marquee)
    RelativeLayout rlMarquee;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * The only page in mFragments; setView and playVideo call into it, and it stays null until
     * initFragment runs.
     */
    private VideoFragment videoFragment;
    /**
     * A single title, matching the single fragment in mFragments.
     */
    private String[] mTitles = {
            "首秀"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Static, so its value outlives this instance: onPause saves the pager position, onResume
     * restores it, and setCurrentItem lets other code choose the page before the fragment resumes.
     */
    static int currentItem;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The request handle is kept in the base class's list; the reply is handled in
        // requestSuccess under the marquee case.
        requestHandleArrayList.add(requestAction.p_find_topdynamic(this));//跑马灯数据
        // The order matters: initTab hands mFragments to the tab strip, so initFragment must fill
        // the list first.
        initView();
        initFragment();
        initTab();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume so a changed SP_USERIMG shows without recreating the view;
        // ic_portrait_default is passed as the placeholder.
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, ivPortrait);
        // Any exception while restoring the page is printed and otherwise ignored.
        try {
            viewPage.setCurrentItem(currentItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        currentItem = viewPage.getCurrentItem();
    }

    private void initView() {
        // A TextView must be selected for its marquee scrolling to run.
        tvMarquee.setSelected(true);
        StatusBarUtil.transparencyBar(getActivity());
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, ivPortrait);
    }

    private void initFragment() {

        // Stops a second video page from being added when the view is recreated while this
        // instance, and its list, survive.
        if (!mFragments.isEmpty())
            return;
        videoFragment = new VideoFragment();

        mFragments.add(videoFragment);
    }

    private void initTab() {
        // The strip stays hidden but is still tied to the pager, so getCurrentTab and
        // setCurrentTab keep working for search and setCurrentItem2.
        tab.setVisibility(View.GONE);
        tab.setViewPager(viewPage, mTitles, getActivity(), mFragments);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentItem = position;
                setView(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPage.setCurrentItem(0);
        viewPage.setOffscreenPageLimit(2);
    }

    /**
     * Position 0 is the video page, with a transparent bar, a white search icon, a transparent
     * status bar and playback. Any other position gets a white bar, the normal search icon and a
     * white status bar, and all video is stopped and released.
     */
    private void setView(int position) {



        if (position == 0) {
            rlTop.setBackgroundColor(0);
            ivSearch.setImageResource(R.mipmap.ic_home_white_search);
            StatusBarUtil.transparencyBar(getActivity());
            videoFragment.playVideo();
        } else {
            rlTop.setBackgroundColor(0xffffffff);
            ivSearch.setImageResource(R.mipmap.ic_home_search);
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE, true);
            videoFragment.stopVideo();
            Jzvd.releaseAllVideos();
        }

        // Each position anchors the pager below a different header: 0 below view_top, 1 below
        // rl_top, 2 below rl_marquee; other positions leave the rules unchanged.
        switch (position) {
            case 0:
                ((RelativeLayout.LayoutParams) viewPage.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.view_top);
                break;
            case 1:
                ((RelativeLayout.LayoutParams) viewPage.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_top);
                break;
            case 2:
                ((RelativeLayout.LayoutParams) viewPage.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_marquee);
                break;
            default:
                break;

        }
        // The marquee shows only on position 2 and keeps its space otherwise (INVISIBLE); the
        // add-goods icon shows only on 1 and leaves the layout otherwise (GONE).
        rlMarquee.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);

        ivAddGoods.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    public void playVideo() {
        if (videoFragment != null)
            videoFragment.playVideo();
    }

    public static void setCurrentItem(int item) {
        currentItem = item;
    }

    /**
     * Does nothing while viewPage is null, before onCreateView or after unbind. Unlike the static
     * setter, it applies the page at once, restyling the views and moving both the pager and the
     * tab strip.
     */
    public void setCurrentItem2(int item) {
        if (viewPage != null) {
            currentItem = item;
            setView(currentItem);
            viewPage.setCurrentItem(currentItem);
            tab.setCurrentTab(currentItem);
            rlTop.setBackgroundColor(0xff000000);
            rlTop.setBackgroundColor(0);
        }
    }

    @Override
    public void requestSuccess(int method, JSONObject jsonObject, int pos) throws JSONException {
        super.requestSuccess(method, jsonObject, pos);
        switch (method) {

            // Appends every entry's '文本内容' followed by five spaces, so entries A and B give "A
            // B     ". A missing array leaves the text empty, and the marquee then stays hidden.
            case 414: // 跑马灯数据
                JSONArray jsonArray = JSONUtlis.getJSONArray(jsonObject, "作品动态");
                String marqueText = "";
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        marqueText = marqueText + JSONUtlis.getString(jsonArray.getJSONObject(i), "文本内容") + "     ";
                    }
                }
                if (!TextUtils.isEmpty(marqueText)) {
                    tvMarquee.setText(marqueText);
                    // Even when there is text, the marquee is visible only while tab 2 is current,
                    // matching setView.
                    rlMarquee.setVisibility(tab.getCurrentTab() == 2 ? View.VISIBLE : View.INVISIBLE);
                } else {
                    rlMarquee.setVisibility(View.INVISIBLE);
                }
                tvMarquee.setSelected(true);
                break;
            case 415: // 商品检查
                // A true 'show' opens ChooseTakePVActivity with type "discover"; otherwise a
                // one-button dialog is shown.
                if (JSONUtlis.getBoolean(jsonObject, "show")) {
                    startActivity(new Intent(mContext, ChooseTakePVActivity.class).putExtra("type", "discover"));
                } else {
                    DialogUtlis.oneBtnNormal(getmDialog(), "仅限商家推广商品使用，请先去商家版上传产品之后再操作该功能", "知道了");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_head, R.id.iv_search, R.id.iv_add_goods})
    public void onViewClicked(View view) {
        // When the base class's onMoreClick returns true, the click is dropped before any action
        // runs.
        if (onMoreClick(view))
            return;
        switch (view.getId()) {
            case R.id.rl_head:
                if (!check_login_tiaozhuang())
                    return;
                Intent intent = new Intent(mContext, NewFriendInfoActivity.class);
                intent.putExtra("OnlyId", preferences.getString("SP_ONLYID", ""));
                startActivity(intent);
                break;
            case R.id.iv_search:
                Intent intent1;
                // The extras depend on the current tab: tab 0 passes "NO_Associated", tabs 1 and 2
                // pass "Associated" with a tab-specific hint, and any other tab opens nothing.
                switch (tab.getCurrentTab()) {
                    case 0:
                        intent1 = new Intent(mContext, HomeSearchActivity.class);
                        intent1.putExtra("type", "NO_Associated");
                        intent1.putExtra("hint", "请输入全球秀作品关键字");
                        startActivity(intent1);
                        break;
                    case 1:
                    case 2:
                        intent1 = new Intent(mContext, HomeSearchActivity.class);
                        intent1.putExtra("type", "Associated");
                        intent1.putExtra("hint", tab.getCurrentTab() == 1 ? "请输入产品秀作品关键字" : "请输入关键字");
                        startActivity(intent1);
                        break;
                }
                break;
            case R.id.iv_add_goods:
                // Login is checked before the camera permission is requested; the goods-check
                // request goes out only after permission is granted, and its reply is handled by
                // the goods-check case.
                if (check_login_tiaozhuang())
                    PermissionUtil.camera(mContext, 0, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess(int requestCode) {
                            super.onRequestPermissionSuccess(requestCode);
                            requestHandleArrayList.add(requestAction.p_shop_checkGoods(HomeFragment.this));
                        }
                    });
                break;
        }
    }
}
