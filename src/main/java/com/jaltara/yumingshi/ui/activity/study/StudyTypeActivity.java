/*
 * Lets the user pick study categories, starting from the comma-separated ids passed in the
 * "typeIds" extra. initData requests the full category list and shows the starting count. The 387
 * branch of requestSuccess parses groups of sub-items and marks each sub-item whose id is in
 * typeIds as chosen, counting them into chooseNum. Only then is the adapter built, so adapter
 * stays null until a parse succeeds. The button sends the adapter's selection; the 399 branch
 * posts a refresh event for the study or speech fragment and closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.study.adapter.StudyTypeAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyTypeBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyTypeActivity extends BaseActivity{

    private StudyTypeAdapter adapter;
    /**
     * Number of sub-items marked chosen during parsing; it is handed to the adapter as its
     * starting count, so it must be filled before initAdapter runs.
     */
    private int chooseNum;

    private String typeIds;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;

    private ArrayList<StudyTypeBean> list = new ArrayList<>();// 总列表

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,getString(R.string.Study_Type_title));
        typeIds = getIntent().getStringExtra("typeIds");
        // Asks for every category of the study type stored under SP_STUDY_TYPE; the reply is
        // parsed in the 387 branch below.
        requestHandleArrayList.add(requestAction.p_learnbar_types(this,"all",preferences.getString("SP_STUDY_TYPE","")));
        // The count comes from splitting the id string, so "3,7,9" shows 3 before the list has
        // even loaded.
        tvChooseNum.setText(String.format(mContext.getString(R.string.Study_Type_choose_num),"" + typeIds.split(",").length));
    }

    private void initAdapter() {
        // The adapter gets the count view and starting count so it can update the shown number as
        // items are toggled.
        adapter = new StudyTypeAdapter(list,tvChooseNum,chooseNum);
        recyclerView.setLayoutManager(new MLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        switch (requestCode) {
            case 387:
                try {
                    // The "数据" field holds the groups, each with its own list of selectable
                    // sub-items.
                    list = new Gson().fromJson(JSONUtlis.getString(json, "数据"), new TypeToken<List<StudyTypeBean>>() {
                    }.getType());
                    // Every sub-item id is compared with every preselected id: with typeIds "3,7"
                    // and a sub-item id "7", that item is marked chosen and chooseNum becomes 1;
                    // an id repeated in typeIds is counted once per repeat.
                    for (int i = 0; i < list.size(); i ++){
                        for (int j = 0; j < list.get(i).getList().size(); j ++){
                            for (int k = 0; k < typeIds.split(",").length; k ++){
                                if (typeIds.split(",")[k].equals(list.get(i).getList().get(j).getId())){
                                    list.get(i).getList().get(j).setChoose(true);
                                    chooseNum ++;
                                }
                            }
                        }
                    }
                    // Built after marking so the first render already shows the chosen flags.
                    initAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                  MToast.showToast("请稍后在试！");
                }
                break;
            case 399:
                // Only the stored value "study" refreshes the study fragment; any other value
                // refreshes the speech fragment.
                if (preferences.getString("SP_STUDY_TYPE","").equals("study")){
                    EventBus.getDefault().post(new RefreshUIEvent("StudyFragment"));
                }else{
                    EventBus.getDefault().post(new RefreshUIEvent("SpeechFragment"));
                }
                finish();
                break;
        }
    }

    @OnClick(R.id.btn_choose)
    public void onViewClicked() {
        // If the list has not loaded or nothing is chosen now, the screen closes without saving.
        if(adapter == null || TextUtils.isEmpty(adapter.getTypeIds())) {
            finish();
        } else {
            // Saving is asynchronous; the screen closes in the 399 branch once the reply succeeds.
            requestHandleArrayList.add(requestAction.p_learnbar_setTypes(StudyTypeActivity.this,adapter.getTypeIds()));
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_study_type;
    }
}
