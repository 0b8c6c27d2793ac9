/*
 * Runs the study tab, which shows a row of five shortcut icons, an optional image banner and a tab
 * strip whose pages come from study types returned by the server. onCreateView binds the views,
 * reads fragmentType, fills the shortcut row and registers for EventBus, but the type and banner
 * requests start only when the lazy-load hook calls initData. Responses come back through
 * requestSuccess, keyed by request code: 387 carries the type list that sets mTitles and typeIds
 * and builds the pager, and 398 carries the banner entries. A failed 387 shows btnRefresh, and
 * clicking it sends the types request again. onDestroyView undoes the binding and the EventBus
 * registration.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.discover.ChooseTakePVActivity;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyTypeBean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.ui.activity.study.release.ReleaseCourseActivity;
import com.jaltara.yumingshi.ui.adapter.PageAdapter;
import com.jaltara.yumingshi.utlis.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyFragment extends BaseFragment implements BaseFragment.RequestErrorCallback, BaseFragment.LazyLoad {

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.tv_data_load)
    TextView tvDataLoad;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; the binding throws if it is
     * unbound twice.
     */
    Unbinder unbinder;
    /**
     * Tab titles, one per study type, flattened across all groups; null until a 387 response has
     * at least one group, and ininTab is skipped while it is null.
     */
    private String[] mTitles;
    /**
     * Replaced by each 398 response; banner clicks index it by position, so it must line up with
     * the URL list given to the banner.
     */
    private ArrayList<BannerBean> bannerBeans = new ArrayList<>();
    @BindView(R.id.btn_study_release)
    Button btnStudyRelease;
    @BindView(R.id.iv_study_add)
    ImageView ivStudyAdd;
    @BindView(R.id.rl_top)
    RecyclerView rlTop;
    /**
     * Rebuilt by initFragment; entry i is the page for mTitles[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(); // 声明一个ArrayList对象，存放碎片
    /**
     * Ids of all types from the last non-empty 387 response, joined by commas (ids 3 and 7 give
     * "3,7"), and passed on to StudyTypeActivity.
     */
    private String typeIds;
    /**
     * "Whole" hides the banner and makes every tab a StudyListFragment; any other value keeps a
     * RecommendFragment on the first tab.
     */
    private String fragmentType = "";//   Whole 全部类型
    @BindView(R.id.banner)
    Banner banner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hands this fragment to BaseFragment as the LazyLoad target, so lazyLoadData, not
        // onCreateView, starts the data requests.
        setLazyLoad(this);
        // Inflated with a null parent, so no layout params from the container are applied to the
        // root view.
        view = inflater.inflate(R.layout.fragment_study, null);
        unbinder = ButterKnife.bind(this, view);
        // getArguments may be null; the exception is swallowed and fragmentType keeps its ""
        // default.
        try {
            fragmentType = getArguments().getString("fragmentType");
        }catch (Exception e ){
            e.printStackTrace();
        }
        setRequestErrorCallback(this);
        // The shortcut row does not wait for lazy loading; it is requested as soon as the view
        // exists.
        initTopAdapter();
        // Must stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initData() {
        // Passes "" when check_login is true and "all" otherwise, with "study" as the section.
        requestHandleArrayList.add(requestAction.p_learnbar_types(this, check_login() ? "" : "all", "study"));
        // In "Whole" mode the banner is hidden and no banner request is made, so initBanner is
        // never reached.
        if( "Whole".equals(fragmentType)){
            banner.setVisibility(View.GONE);
        }else{
            requestHandleArrayList.add(requestAction.p_learnbar_banner(this));
        }
    }

    private void initBanner(ArrayList<String> bannerUrl) {
        //设置样式，里面有很多种样式可以自己都看看效果
        banner.setBannerStyle(1);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置轮播时间
        banner.setDelayTime(1500 * 2);
        //设置图片源或者url
        banner.setImages(bannerUrl);
        // start comes last because it uses the images and loader set just before it.
        banner.setImageLoader(new GlideImageLoader()).start();
        banner.setOnBannerListener(new OnBannerListener() {//点击监听
            @Override
            public void OnBannerClick(int position) {
                // A banner whose id is empty or "0" does nothing on click; any other id opens
                // StudyInfoActivity with a StudyVideoBean built from that id, but only if
                // check_login_tiaozhuang returns true.
                if (TextUtils.isEmpty(bannerBeans.get(position).id) || "0".equals(bannerBeans.get(position).id))
                    return;
                if (check_login_tiaozhuang()) {
                    StudyVideoBean studyVideoBean = new StudyVideoBean(bannerBeans.get(position).id);
                    startActivity(new Intent(mContext, StudyInfoActivity.class)
                            .putExtra("StudyVideoBean", studyVideoBean));
                }
            }
        });
    }

    private void initTopAdapter() {

        // The five names are requested in a fixed order; getSuccess reads body[0] to body[4] as
        // the image for each name in that same order, so body must have at least five entries.
        ResourceController.getInstance(mContext).getResource(new String[]{"奖学金", "助学贷款", "学生兼职", "老师招聘", "已购课程"
                }
                , new ResourceController.MResourceListener() {
                    @Override
                    public void getSuccess(String[] body) {
                        List<String[]> list = new ArrayList<>();
                        list.add(new String[]{"奖学金", body[0]});
                        list.add(new String[]{"助学贷款", body[1]});
                        list.add(new String[]{"学生兼职", body[2]});
                        list.add(new String[]{"老师招聘", body[3]});
                        list.add(new String[]{"已购课程", body[4]});
                        // Each item is a {title, image} pair; the click is attached to cl_content
                        // so onItemChildClick receives the position.
                        BaseQuickAdapter<String[], BaseViewHolder> mAdapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_study_top, list) {
                            @Override
                            protected void convert(BaseViewHolder helper, String[] item) {
                                helper.setText(R.id.tv_title, item[0]
                                )
                                        .addOnClickListener(R.id.cl_content)
                                ;
                                PictureUtlis.loadCircularImageViewHolder(mContext, item[1],
                                        helper.<ImageView>getView(R.id.iv_pic));
                            }
                        };
                        // Five columns put all five shortcuts in one row.
                        rlTop.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                        rlTop.setAdapter(mAdapter);
                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                // Positions 0 to 3 open TeacherRecruitActivity with their title as
                                // "type" (position 1 passes "助学贷款") and skip any login check;
                                // position 4 opens MyCourseActivity only after
                                // check_login_tiaozhuang.
                                switch (i) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                        startActivity(new Intent(mContext, TeacherRecruitActivity.class)
                                                .putExtra("type", list.get(i)[0]));
                                        break;
                                    case 4:
                                        if (check_login_tiaozhuang()) {
                                            startActivity(new Intent(mContext, MyCourseActivity.class));
                                        }
                                        break;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Needs a non-null mTitles: it rebuilds the page list, wraps it in a PageAdapter on the
     * activity's support fragment manager and selects the first tab.
     */
    private void ininTab() {
        initFragment();
        // 初始化adapter
        PageAdapter mAdapter = new PageAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPage.setAdapter(mAdapter);
        // SlidingTabLayout expects as many titles as pages, and initFragment creates exactly one
        // fragment per title.
        slidingTabLayout.setViewPager(viewPage, mTitles);
        viewPage.setCurrentItem(0);
        slidingTabLayout.setCurrentTab(0);
    }

    private void initFragment() {
        // Clearing keeps pages from an earlier response from piling up when the types are loaded
        // again.
        fragments.clear();// 清除原来的碎片
        for (int i = 0; i < mTitles.length; i++) {
            // 创建并添加碎片
            Fragment fragment;
            // Only tab 0 outside "Whole" mode gets a RecommendFragment. With titles [A, B, C] and
            // fragmentType "", the pages are Recommend, List(B) and List(C); with "Whole" all
            // three are StudyListFragment.
            if( "Whole".equals(fragmentType)|| (0 != i) ) {
                fragment = new StudyListFragment();  // 创建碎片
                Bundle args = new Bundle();
                args.putString("type", mTitles[i]);
                args.putString("studyType", "study");
                fragment.setArguments(args);
            }else{
                fragment = new RecommendFragment();  // 创建碎片
            }
            fragments.add(fragment);     // 添加碎片
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 387:
                tvDataLoad.setVisibility(View.GONE);
                // The release button shows only when "上传权限" is true; a missing key counts as
                // false.
                btnStudyRelease.setVisibility(JSONUtlis.getBoolean(jsonObject, "上传权限", false) ? View.VISIBLE : View.GONE);
                ArrayList<StudyTypeBean> studyTypeBeans = new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"),
                        new TypeToken<List<StudyTypeBean>>() {
                        }.getType());
                // An empty list leaves mTitles and typeIds as they were.
                if (studyTypeBeans.size()>0){
                    // The first pass counts the types in every group to size mTitles; groups of 2
                    // and 3 types give m = 5.
                    int m = 0;
                    for (int j = 0; j < studyTypeBeans.size(); j++) {
                        m+= studyTypeBeans.get(j).getList().size();
                    }
                    mTitles = new String[m];
                    List<String> studyList = new ArrayList<>();
                    String studyIdStr = "";
                    for (int j = 0; j < studyTypeBeans.size(); j++) {
                        for (int k = 0; k < studyTypeBeans.get(j).getList().size(); k++) {
                            studyList.add(studyTypeBeans.get(j).getList().get(k).getType());
                            // A comma is added only once studyIdStr is non-empty, so the result
                            // never starts with a comma.
                            studyIdStr += (TextUtils.isEmpty(studyIdStr)?"":",") +studyTypeBeans.get(j).getList().get(k).getId();
                        }
                    }
                    // studyList holds exactly m entries, so toArray fills the presized array in
                    // place.
                    mTitles = studyList.toArray(mTitles);
                    typeIds = studyIdStr;
                }
                // If no non-empty response has arrived yet, the pager is not built; once titles
                // exist, a later empty response rebuilds the tabs from the old titles.
                if (mTitles != null) {
                    ininTab();
                }
                break;
            case 398:
                bannerBeans = new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"),
                        new TypeToken<List<BannerBean>>() {
                        }.getType());
                ArrayList<String> bannerUrl = new ArrayList<>();
                // URLs are added in list order, so banner position i matches bannerBeans entry i.
                for (int j = 0; j < bannerBeans.size(); j++) {
                    bannerUrl.add(bannerBeans.get(j).pic);
                }
                initBanner(bannerUrl);
                break;
        }


    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        // Only request code 387 offers a retry; other failures leave the layout as it is.
        if (requestCode == 387) {
            btnRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jsonObject) throws Exception {
        // Shows the response's "状态" text before deciding whether a retry is offered.
        MToast.showToast(JSONUtlis.getString(jsonObject, "状态"));
        if (requestCode == 387) {
            btnRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        // Reacts only to events addressed to "StudyFragment", and this reload always passes "",
        // whatever the login state.
        if (event.getRefreshUI().equals("StudyFragment")) {
            requestHandleArrayList.add(requestAction.p_learnbar_types(this, "", "study"));
        }
    }

    @OnClick({R.id.btn_study_release, R.id.btn_refresh, R.id.iv_study_add, R.id.tv_search, R.id.iv_add_type})
    public void onViewClicked(View view) {
        // All five bound views share this handler; the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_add_type:
                if (check_login_tiaozhuang()){
                    startActivity(new Intent(mContext, StudyTypeActivity.class)
                            .putExtra("typeIds",typeIds));
                }
                break;
            case R.id.btn_refresh:
                // Hidden before the request is sent again; another failure of 387 shows it again.
                btnRefresh.setVisibility(View.GONE);
                requestHandleArrayList.add(requestAction.p_learnbar_types(this, check_login() ? "" : "all", "study"));
                break;
            case R.id.btn_study_release:
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, ReleaseCourseActivity.class));
                }
                break;
            case R.id.iv_study_add:
                if (check_login_tiaozhuang()) {
                    Intent intent = new Intent(mContext, ChooseTakePVActivity.class);
                    intent.putExtra("type", "study");
                    startActivity(intent);

                }
                break;
            case R.id.tv_search:
                if (check_login_tiaozhuang()) {
                    Intent intent = new Intent(mContext, SearchStudyActivity.class);
                    intent.putExtra("searchType", "本地");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void lazyLoadData() {
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible it stores "study" under SP_STUDY_TYPE.
        if (isVisibleToUser) {
            editor.putString("SP_STUDY_TYPE","study");
            editor.commit();
        }
    }

    /**
     * Gson fills these fields from the Chinese keys; an empty or "0" id marks a banner that opens
     * nothing.
     */
    private class BannerBean {
        @SerializedName("视频id")
        String id;
        @SerializedName("图片")
        String pic;
    }
}
