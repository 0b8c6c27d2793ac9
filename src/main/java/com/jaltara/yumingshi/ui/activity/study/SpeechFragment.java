/*
 * Builds the speech study page, which has a row of five shortcut icons, an image banner and a tab
 * strip with one StudyListFragment per subject type. Loading is lazy: lazyLoadData calls initData,
 * which requests the type list and the banner. requestSuccess routes code 387 to build mTitles,
 * typeIds and the tabs, and code 398 to fill bannerBeans and start the banner. A failed 387
 * request shows btnRefresh for a retry, and a RefreshUIEvent addressed to "SpeechFragment"
 * re-requests the types. EventBus registration in onCreateView is paired with unregistration in
 * onDestroyView, alongside the ButterKnife unbinder.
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

public class SpeechFragment extends BaseFragment implements
        BaseFragment.RequestErrorCallback, BaseFragment.LazyLoad {
    Unbinder unbinder;

    @BindView(R.id.slidingTabLayout) SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPage2) ViewPager viewPage;
    @BindView(R.id.tv_data_load) TextView tvDataLoad;
    @BindView(R.id.rl_top) RecyclerView rlTop;
    @BindView(R.id.btn_refresh) Button btnRefresh;
    @BindView(R.id.btn_study_release) Button btnStudyRelease;
    @BindView(R.id.iv_study_add) ImageView ivStudyAdd;

    /**
     * Tab titles flattened from every sub-list of the type response; this stays null until a 387
     * response with at least one group arrives, and ininTab runs only once it is set.
     */
    private String[] mTitles;

    /**
     * Parallel to the banner images: banner position i corresponds to bannerBeans.get(i), which
     * the click handler relies on.
     */
    private ArrayList<BannerBean> bannerBeans = new ArrayList<>();
    @BindView(R.id.banner) Banner banner;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Comma-joined ids of every sub-type, passed on to StudyTypeActivity.
     */
    private String typeIds;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class reaches initData through this LazyLoad callback, via lazyLoadData.
        setLazyLoad(this);
        view = inflater.inflate(R.layout.fragment_speech,null);
        unbinder = ButterKnife.bind(this, view);
        setRequestErrorCallback(this);

        initTopAdapter();

        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void initData() {
        // The first argument is empty when logged in, otherwise "all"; the refresh button repeats
        // this same request.
        requestHandleArrayList.add( requestAction.p_learnbar_types(this, check_login() ? "":"all","speech"));
        requestHandleArrayList.add( requestAction.p_learnbar_banner(this));
    }

    private void initBanner(ArrayList<String> imgs){
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // Slides advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.setImages(imgs);
        banner.setImageLoader(new GlideImageLoader()).start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Entries whose id is empty or "0" only display an image. Other entries open the
                // video detail after the login check, using a StudyVideoBean built from the id
                // alone.
                if(!TextUtils.isEmpty(bannerBeans.get(position).id) &&
                        !"0".equals(bannerBeans.get(position).id)){
                    if (check_login_tiaozhuang()){
                        StudyVideoBean studyVideoBean = new StudyVideoBean(bannerBeans.get(position).id);
                        startActivity(new Intent(mContext, StudyInfoActivity.class)
                                .putExtra("StudyVideoBean",studyVideoBean));
                    }
                }
            }
        });
    }

    /**
     * Asks ResourceController for images for five fixed names and, once they arrive, builds a grid
     * whose entry i pairs name i with values[i].
     */
    private void initTopAdapter() {

        // getSuccess reads values[0] to values[4], so the result must hold exactly these five names,
        // in this order.
        ResourceController.getInstance(mContext)
                .getResource(new String[]{"奖学金","助学贷款","学生兼职","老师招聘","已购课程"},
                        new ResourceController.MResourceListener() {
                            @Override
                            public void getSuccess(final String[] values) {

                                final ArrayList<String[]> list = new ArrayList<>();

                                list.add(new String[]{"奖学金", values[0]});
                                list.add(new String[]{"助学贷款", values[1]});
                                list.add(new String[]{"学生兼职", values[2]});
                                list.add(new String[]{"老师招聘", values[3]});
                                list.add(new String[]{"已购课程", values[4]});

                                BaseQuickAdapter adapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_study_top, list) {
                                    @Override
                                    protected void convert(BaseViewHolder holder, String[] mipmapBean) {
                                        holder.setText(R.id.tv_title, mipmapBean[0])
                                                .addOnClickListener(R.id.cl_content);
                                        PictureUtlis.loadCircularImageViewHolder(mContext, mipmapBean[1],
                                                (ImageView) holder.getView(R.id.iv_pic));

                                    }
                                };
                                // Five columns fit all five entries on one row.
                                rlTop.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                                rlTop.setAdapter(adapter);

                                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                                        // Positions follow the order entries were added to list.
                                        // Positions 0 to 3 open TeacherRecruitActivity with the
                                        // entry's name as "type", and position 4 opens
                                        // MyCourseActivity after the login check.
                                        switch (position) {
                                            case 0:
                                            case 1:
                                            case 2:
                                            case 3:
                                                // 奖学金  助学贷款  学生兼职 老师招聘
                                                startActivity(new Intent(mContext, TeacherRecruitActivity.class)
                                                        .putExtra("type", list.get(position)[0]));
                                                break;
                                            case 4:
                                                if (check_login_tiaozhuang())
                                                    startActivity(new Intent(mContext, MyCourseActivity.class)); // 已购课程
                                                break;
                                        }
                                    }
                                });
                            }
                        });
    }

    /**
     * Requires mTitles to be non-null; requestSuccess checks this before calling.
     */
    private void ininTab() {

        initFragment();
        PageAdapter pageAdapter = new PageAdapter(getActivity().getSupportFragmentManager(),fragments);
        viewPage.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPage,mTitles);
        // Pager and strip are both reset to the first tab each time the types are reloaded.
        viewPage.setCurrentItem(0);
        slidingTabLayout.setCurrentTab(0);
    }

    private void initFragment(){
        // Cleared first, so a reload replaces the tabs instead of appending to them.
        fragments.clear();
        for(int i=0;i<mTitles.length;i++){
            Fragment fragment = new StudyListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type",mTitles[i]);
            // Each list fragment gets its subject title as "type" and the fixed study type
            // "speech".
            bundle.putString("studyType","speech");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @OnClick({R.id.btn_refresh, R.id.tv_search, R.id.iv_add_type, R.id.btn_study_release,R.id.iv_study_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // 重新请求科目数据
                btnRefresh.setVisibility(View.GONE);
                requestHandleArrayList.add( requestAction.p_learnbar_types(this, check_login() ? "":"all", "speech"));
                break;
            case R.id.iv_add_type:
                // 添加类型
                if(check_login_tiaozhuang()){
                    startActivity(new Intent(mContext,StudyTypeActivity.class).putExtra("typeIds",typeIds));
                }
                break;
            case R.id.tv_search:
                if (check_login_tiaozhuang()) {
                    // 搜索
                    Intent intent = new Intent(mContext, SearchStudyActivity.class);
                    intent.putExtra("searchType", "本地");
                    startActivity(intent);
                }
                break;
            case R.id.btn_study_release:
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext,ReleaseCourseActivity.class));
                }
                break;
            case R.id.iv_study_add:
                if(check_login_tiaozhuang()){
                    Intent intent = new Intent(mContext, ChooseTakePVActivity.class);
                    intent.putExtra("type","study");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int what, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(what, response, loadingType);
        switch (what) {
            case 387:
                // 科目数据
                tvDataLoad.setVisibility(View.GONE);
                // The release button is visible only when "上传权限" is true, and stays hidden if the
                // key is absent.
                btnStudyRelease.setVisibility(JSONUtlis.getBoolean(response, "上传权限",false) ? View.VISIBLE:View.GONE);
                ArrayList<StudyTypeBean> nameLists = (ArrayList<StudyTypeBean>) new Gson().fromJson(JSONUtlis.getString(response, "数据"),new TypeToken<List<StudyTypeBean>>(){}.getType());
                if (nameLists.size() > 0) {
                    // The first pass counts all sub-entries to size mTitles; for example, groups
                    // with 2 and 3 sub-types give a length of 5.
                    int length = 0;
                    for (int i = 0; i < nameLists.size(); i++) {
                        length += nameLists.get(i).getList().size();
                    }

                    mTitles = new String[length];

                    ArrayList<String> temp = new ArrayList<>();
                    String typeIdString = "";
                    for (int i = 0; i < nameLists.size(); i++) {
                        for(int j=0;j<nameLists.get(i).getList().size();j++) {
                            temp.add(nameLists.get(i).getList().get(j).getType());
                            // A comma goes before every id except the first, so ids 4, 7 and 9
                            // yield "4,7,9".
                            typeIdString += (TextUtils.isEmpty(typeIdString) ? "":",") + nameLists.get(i).getList().get(j).getId();
                        }
                    }
                    // toArray fills the presized array, since temp holds exactly length entries.
                    mTitles = temp.toArray(mTitles);
                    typeIds = typeIdString;
                }
                // With an empty type list, mTitles keeps its earlier value, so tabs built before
                // are rebuilt if they existed.
                if (mTitles != null) {
                    ininTab();
                }
                break;
            case 398:
                bannerBeans = (ArrayList<BannerBean>) new Gson().fromJson(JSONUtlis.getString(response, "数据"),
                        new TypeToken<List<BannerBean>>(){}.getType());

                ArrayList<String> imgs = new ArrayList<>();
                // Images are taken in response order, so banner position i matches bannerBeans
                // index i in the click handler.
                for(int i=0;i< bannerBeans.size();i++)
                    imgs.add(bannerBeans.get(i).pic);
                initBanner(imgs);
                break;
        }
    }

    @Override
    public void onFailure(int what, JSONObject response, int loadingType) {
        super.onFailure(what, response, loadingType);
        // Only the type request offers a retry; a failed banner request leaves the banner as it
        // was.
        if (what == 387) {
            btnRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestErrorcallback(int what, JSONObject response) throws Exception {
        // The server's "状态" text is shown before the same retry handling as in onFailure.
        MToast.showToast(JSONUtlis.getString(response, "状态"));
        if (what == 387) {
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
    public void onRefreshUIEvent(RefreshUIEvent refreshUIEvent){
        // Unlike initData, this request passes an empty first argument whatever the login state.
        if(refreshUIEvent.getRefreshUI().equals("SpeechFragment")){
            requestHandleArrayList.add( requestAction.p_learnbar_types(this, "", "speech"));
        }
    }

    @Override
    public void lazyLoadData() {
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Stores "speech" as the current study type whenever this page becomes visible;
            // SearchStudyActivity reads it back under the same key for its search request.
            editor.putString("SP_STUDY_TYPE","speech");
            editor.commit();
        }
    }

    /**
     * Gson maps the JSON keys "图片" and "视频id" onto pic and id.
     */
    private class BannerBean{
        @SerializedName("图片")
        String pic;

        @SerializedName("视频id")
        String id;
    }
}
