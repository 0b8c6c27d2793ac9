/*
 * Shows a tabbed list of culture works for the category named by the intent extra "type", with one
 * tab and page per sub-category. initData reads that type, picks the release button label and
 * queues a request. requestSuccess handles code 450 by parsing the category list and dropping
 * entries whose explain equals the type. It then builds one CultureVideoListFragment per remaining
 * category and binds them to the ViewPager and SlidingTabLayout, or shows the empty view when none
 * remain. The release button opens ReleaseWorksActivity once the certification check passes.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.socialcontact.bean.CultureTypeBean;
import com.jaltara.yumingshi.ui.adapter.PageAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文化列表
 */
public class CultureActivity extends BaseActivity{
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.view_empty)
    ConstraintLayout viewEmpty;

    /**
     * Category key from the launching intent; it drives the release label, the filter in
     * requestSuccess and the fragment arguments.
     */
    private String type;
    /**
     * Categories kept after filtering; index i here matches fragment i and tab title i.
     */
    private ArrayList<CultureTypeBean> cultureTypeArrayList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_culture;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,"");
        type = getIntent().getStringExtra("type");
        // Only queues the category request; tabs are built later in requestSuccess, not here.
        requestHandleArrayList.add(requestAction.Trad_get_init(this, "导航", type));
        // Known types get a fixed release label; any other value is shown verbatim as the label.
        switch (type){
            case "指点":
                tvRelease.setText("发布社交名流指点");
                break;
            case "传承":
                tvRelease.setText("发布老师传承作品");
                break;
            case "传统":
                tvRelease.setText("发布传统文化");
                break;
            case "教育":
                tvRelease.setText("发布智慧作品");
                break;
            default:
                tvRelease.setText(type);
                break;
        }
    }

    /**
     * Must run after initFragment so the adapter already holds the fragments; titles come from the
     * same list in the same order, so title i labels page i.
     */
    private void ininTab() {
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(pageAdapter);
        String[] name = new String[cultureTypeArrayList.size()];
        for (int i = 0; i < cultureTypeArrayList.size(); i++){
            name[i] = cultureTypeArrayList.get(i).getName();
        }
        slidingTabLayout.setViewPager(viewPage, name);
        viewPage.setCurrentItem(0);
    }

    /**
     * Each fragment receives its category id as "typeId" plus the activity's type; cultureId is
     * passed as null.
     */
    private void initFragment() {
        //创建fragment
        for (int i = 0; i < cultureTypeArrayList.size(); i++) {
            Fragment fragment = new CultureVideoListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("typeId", cultureTypeArrayList.get(i).getId());
            bundle.putString("cultureId", null);
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        // Only response code 450 is handled here; every other code goes only to the base class.
        if (requestCode == 450) {
            List<CultureTypeBean> list = new Gson().fromJson(JSONUtlis.getString(json, "data"), new TypeToken<List<CultureTypeBean>>(){}.getType());
            cultureTypeArrayList.clear();
            for (int i = 0; i < list.size(); i++) {
                // Drops entries whose explain equals the current type, e.g. with type "传统" an
                // entry whose explain is "传统" gets no tab.
                if(!type.equals(list.get(i).getExplain())){
                    cultureTypeArrayList.add(list.get(i));
                }
            }
            //只有一个类别时隐藏标签栏
            if(cultureTypeArrayList.size() == 1){
                slidingTabLayout.setVisibility(View.GONE);
            }
            // The response's "state" flag decides whether the release button is visible.
            tvRelease.setVisibility(JSONUtlis.getBoolean(json,"state")?View.VISIBLE:View.GONE);
            CommonUtlis.setTitleBar(this, JSONUtlis.getString(json,"标题"));
            if(cultureTypeArrayList.size()>0){
                //创建fragment
                initFragment();
                //初始化tab
                ininTab();
                viewEmpty.setVisibility(View.GONE);
            }else
                viewEmpty.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tv_release})
    public void onViewClicked() {
        // The release screen opens only when checkCertification returns true; the type is
        // forwarded so it knows which kind of work to publish.
        if(checkCertification("请先完成实名认证才有权限发布该类型作品，是否去认证？"))
            startActivity(new Intent(mContext, ReleaseWorksActivity.class).putExtra("type", type));
    }

}
