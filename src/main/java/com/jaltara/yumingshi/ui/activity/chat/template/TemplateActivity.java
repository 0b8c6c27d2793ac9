/*
 * Hosts a tabbed screen of message templates, with one TemplateListFragment page per label, and
 * runs a multi-select delete mode across those pages. initData sends the first request, and the
 * 532 branch of requestSuccess fills labelBeans, mTitles, sortExist and allIds before ininTab
 * builds the pages. The activity owns isDel and delIds: pages report taps through addDelId and
 * reduceDelId, and changeDel pushes the shared selection back to every page and refreshes the
 * header and button text. Successful add or edit results reaching onActivityResult restart the
 * activity so everything reloads.
 */
package com.jaltara.yumingshi.ui.activity.chat.template;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.bean.TemplateBean;
import com.jaltara.yumingshi.ui.activity.label.LabelBean;
import com.jaltara.yumingshi.ui.adapter.PageAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateActivity extends BaseActivity {

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.toptitle_more)
    TextView toptitleMore;
    /**
     * Pages in the same order as labelBeans and mTitles; changeDel and the 523 branch cast every
     * entry to TemplateListFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<LabelBean> labelBeans = new ArrayList<>();
    /**
     * Sort values already used by templates; passed to TemplateSettingActivity and shared by
     * reference with every page through getSortExist.
     */
    private ArrayList<String> sortExist = new ArrayList<>();
    private String[] mTitles;
    /**
     * True while the screen is in multi-select delete mode; the fragments read it directly.
     */
    public boolean isDel = false;
    /**
     * Ids selected for bulk deletion; changeDel hands this same list object to each page.
     */
    private ArrayList<String> delIds = new ArrayList<>();
    /**
     * Every template id from the 532 response; only its size is compared with delIds to pick the
     * select-all label.
     */
    private ArrayList<String> allIds = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_template;
    }

    @Override
    public void initData() {
        // The right-hand header text starts as '删除', and onViewClicked switches on whatever that
        // text currently is.
        CommonUtlis.setTitleBar(this, "信息模板", "删除");
        toptitleMore.setTextColor(getResources().getColor(R.color.colorMainGreen));
        // Tabs are not built here but later, in the 532 branch of requestSuccess.
        requestHandleArrayList.add(requestAction.group_user_templateTip_find(this));
    }

    /**
     * Must run after labelBeans and mTitles are filled, since the pages and the tab titles both
     * come from them.
     */
    private void ininTab() {
        initFragment();
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPage, mTitles);
        viewPage.setCurrentItem(0);
        slidingTabLayout.setCurrentTab(0);
        // Keeps every page's view alive, so changeDel and the 523 branch can reach each fragment's
        // adapter at any time.
        viewPage.setOffscreenPageLimit(mTitles.length);
    }

    /**
     * 设置fragment
     */
    private void initFragment() {
        // Cleared first so a repeated call does not append a second set of pages.
        fragments.clear();
        for (LabelBean labelBean : labelBeans) {
            Fragment fragment = new TemplateListFragment();
            Bundle bundle = new Bundle();
            // A bean with an empty id passes an empty label instead of its own, so that page's
            // list request carries an empty label.
            bundle.putString("label", TextUtils.isEmpty(labelBean.getId()) ? "" : labelBean.getLabel());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

    }

    @OnClick({R.id.btn_add, R.id.toptitle_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // In delete mode this button confirms deletion of delIds; otherwise it opens the
                // editor for a new template.
                if (isDel) {
                    if (delIds.isEmpty()) {
                        MToast.showToast("请选择删除的模板");
                        return;
                    }
                    DialogUtlis.twoBtnNormal(getmDialog(), "一旦删除不可恢复,确认删除" + delIds.size() + "条信息?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            // For ids 3 and 7, Arrays.toString gives '[3, 7]'; stripping the
                            // brackets leaves '3, 7', which is sent as one string.
                            String delid = Arrays.toString(delIds.toArray(new String[delIds.size()]));
                            delid = delid.replace("[", "").replace("]", "");
                            requestHandleArrayList.add(requestAction.shop_group_tampleta_delete(TemplateActivity.this, delid));
                        }
                    });
                } else {
                    // An empty TemplateBean plus the used sort values; the result returns to
                    // onActivityResult under FOR_RESULT_ADD.
                    startActivityForResult(new Intent(mContext, TemplateSettingActivity.class).putExtra("TemplateBean", new TemplateBean())
                            .putExtra("sortExist", sortExist), TemplateListFragment.FOR_RESULT_ADD);
                }
                break;
            case R.id.toptitle_more:
                String moreText = toptitleMore.getText().toString();
                // Any tap on the header enters delete mode, whatever its current text.
                isDel = true;
                switch (moreText) {
                    // '删除' and '不全选' both reset the selection to none; with templates present,
                    // changeDel then shows '全选'.
                    case "删除":
                    case "不全选":
                        delIds.clear();
                        changeDel();
                        break;
                    case "全选":
                        // Select-all copies every known id into delIds.
                        delIds.clear();
                        delIds.addAll(allIds);
                        changeDel();
                        break;
                }
                break;
        }
    }

    /**
     * 刷新删除选择状态
     */
    private void changeDel() {
        for (Fragment fragment : fragments) {
            ((TemplateListFragment) fragment).setDelIds(delIds);
        }
        // Only sizes are compared: with 5 ids and 5 selected the header offers '不全选', and with 3
        // selected it offers '全选'. With no templates at all, 0 equals 0 and it shows '不全选'.
        toptitleMore.setText(allIds.size() == delIds.size() ? "不全选" : "全选");
        btnAdd.setText(String.format(getString(R.string.Template_del), delIds.size()));
    }

    /**
     * 增加删除
     *
     * @param string
     */
    public void addDelId(String string) {
        // Skips an id that is already present, so delIds holds no duplicates and changeDel runs
        // only on a real change.
        boolean addid = true;
        for (String s : delIds) {
            if (s.equals(string)) {
                addid = false;
                break;
            }
        }
        if (addid) {
            delIds.add(string);
            changeDel();
        }
    }

    /**
     * 减去删除
     *
     * @param string
     */
    public void reduceDelId(String string) {
        // Removes only the first match, and refreshes only when something was removed.
        for (int i = 0; i < delIds.size(); i++) {
            if (delIds.get(i).equals(string)) {
                delIds.remove(i);
                changeDel();
                break;
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jo, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jo, loadingType);
        switch (requestCode) {
            case 532:
                // Replaces labelBeans with the parsed list; '全部' is then put at index 0, so the
                // first tab, which ininTab selects, is that entry.
                labelBeans = new Gson().fromJson(JSONUtlis.getString(jo, "list"),
                        new TypeToken<List<LabelBean>>() {
                        }.getType());
                labelBeans.add(0, new LabelBean("全部"));
                mTitles = new String[labelBeans.size()];
                for (int i = 0; i < labelBeans.size(); i++) {
                    mTitles[i] = labelBeans.get(i).getLabel();
                }
                JSONArray sortArray = JSONUtlis.getJSONArray(jo, "已使用排序");
                // Cleared in place rather than replaced, so the reference the fragments got from
                // getSortExist stays the same list.
                sortExist.clear();
                for (int i = 0; i < sortArray.length(); i++) {
                    sortExist.add(sortArray.getString(i));

                }
                JSONArray idArray = JSONUtlis.getJSONArray(jo, "模板id");
                for (int i = 0; i < idArray.length(); i++) {
                    allIds.add(idArray.getString(i));
                }
                // With no used sort values, the editor opens at once for a first template; ininTab
                // still runs below.
                if (sortExist.isEmpty())
                    startActivityForResult(new Intent(mContext, TemplateSettingActivity.class).putExtra("TemplateBean", new TemplateBean())
                            .putExtra("sortExist", sortExist), TemplateListFragment.FOR_RESULT_ADD);

                ininTab();
                break;
            case 523:
                // Broadcasts the selected ids so every subscribed page drops those rows in
                // onRefreshUIEvent.
                EventBus.getDefault().post(new RefreshUIEvent("TemplateListFragment_del", delIds.toArray(new String[delIds.size()])));
                allIds.removeAll(delIds);
                MToast.showToast("删除成功");
                // Leaves delete mode: the flag, every page's adapter, the header text and the
                // button label return to their normal state.
                isDel = false;
                for (Fragment fragment : fragments) {
                    ((TemplateListFragment) fragment).setDel(false);
                }
                toptitleMore.setText("删除");
                btnAdd.setText(getString(R.string.Template_add));
                break;
        }
    }

    /**
     * Returns the live list, not a copy, so a fragment that removes a sort value changes this
     * activity's list.
     */
    public ArrayList<String> getSortExist() {
        return sortExist;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act; on an add or edit the activity replaces itself with a fresh
        // instance so labels, tabs and lists reload.
        if (resultCode != RESULT_OK) return;
        // Edits started by a fragment land here too, because it calls the activity's
        // startActivityForResult.
        if (requestCode == TemplateListFragment.FOR_RESULT_ADD || requestCode == TemplateListFragment.FOR_RESULT_EDIT) {
            finish();
            startActivity(new Intent(mContext, TemplateActivity.class));
        }
    }

}
