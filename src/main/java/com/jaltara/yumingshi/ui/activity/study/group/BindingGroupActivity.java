/*
 * Shows a list of chat groups in one of two modes, chosen by the "type" extra. In "choose" mode
 * the user picks a single group and opens or joins it. In the other mode the user manages groups:
 * edits their teachers, adds teachers to free groups, or marks one group to return to the caller.
 * onResume fetches the groups each time the screen comes back, and requestSuccess rebuilds list
 * (rows shown) and groupList (groups with no teachers) in place. It then reapplies any preselected
 * ids from groupId and either redirects, closes or refreshes. The click handlers all read and
 * update the shared list, groupId and chossePosition, and type must be set before onResume
 * branches on it.
 */
package com.jaltara.yumingshi.ui.activity.study.group;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.BindingGroupBean;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupJoinActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.adapter.BindingGroupAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingGroupActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_group)
    RecyclerView rvGroup;

    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private BindingGroupAdapter adapter;

    /**
     * Rows shown by the adapter; the same instance is handed over at construction, so it is
     * cleared and refilled in place and notifyDataSetChanged picks up the new contents.
     */
    private ArrayList<BindingGroupBean> list = new ArrayList<>();
    /**
     * Groups whose teacher list came back empty; passed to BindingGroupTeacherActivity as the pool
     * of groups that can get teachers.
     */
    private ArrayList<BindingGroupBean> groupList = new ArrayList<>();

    private String type;
    /**
     * Comma-joined accounts of the flagged groups; in choose mode it holds one account or is
     * empty.
     */
    private String groupId;
    private String courseId;

    //选择类型
    private ArrayList<BindingGroupBean> chooseList = new ArrayList<>();
    /**
     * In choose mode, the list index of the picked group, or -1 for none; as an int field it
     * starts at 0.
     */
    private int chossePosition;

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so callers must pass an extras bundle; absent keys
        // fall back to an empty string.
        type = getIntent().getExtras().getString("type", "");
        groupId = getIntent().getExtras().getString("groupId", "");
        courseId = getIntent().getExtras().getString("courseId", "");
        CommonUtlis.setTitleBar(this, type.equals("choose") ? getString(R.string.BinDingGroup_title3) :
                getString(R.string.BinDingGroup_title1));

        initAdapter();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than once in initData means returning from the teacher screen shows
        // fresh data. The choose branch reads courseId straight from the intent.
        if (type.equals("choose")) {//获取现有的群列表
            requestHandleArrayList.add(requestAction.p_learnbar_grouplist(this, getIntent().getStringExtra("courseId")));
        } else {
            requestHandleArrayList.add(requestAction.p_learnbar_Selgroup(this));
        }
    }

    private void initAdapter() {
        adapter = new BindingGroupAdapter(list, type);
        adapter.setOnItemChildClickListener(this);
        rvGroup.setLayoutManager(new MLinearLayoutManager(mContext));
        rvGroup.setAdapter(adapter);

        // Choose mode hides both bottom buttons and instead adds a tip header and a footer button
        // that acts on the single picked group.
        if (type.equals("choose")) {
            btnAdd.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);

            View headerView = View.inflate(this, R.layout.item_text_01, null);
            TextView tv_title = headerView.findViewById(R.id.tv_title);
            tv_title.setText("学习平台温馨提示");
            // The tip text arrives later through the callback, and only the first element of the
            // returned array is shown.
            ResourceController.getInstance(mContext).getResource("学习平台温馨提示", new ResourceController.MResourceListener() {
                @Override
                public void getSuccess(String[] content) {
                    TextView tv_content = headerView.findViewById(R.id.tv_content);
                    tv_content.setText(content[0]);
                }
            });
            adapter.addHeaderView(headerView);

            View footerView = View.inflate(this, R.layout.item_foot_bottom, null);
            final TextView btn_bottom = footerView.findViewById(R.id.btn_bottom);
            btn_bottom.setText(getString(R.string.BinDingGroup_add_group));
            footerView.findViewById(R.id.btn_bottom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A group must have been picked through iv_choose; an empty groupId or a
                    // position of -1 means nothing is selected.
                    if (TextUtils.isEmpty(groupId) || chossePosition == -1) {
                        MToast.showToast("请选择一个群");
                        return;
                    }
                    // When the picked group's isAdd is "是", the conversation opens directly with
                    // receiverId set to the account plus "_group" (e.g. "123" becomes
                    // "123_group"); any other value opens the join screen instead.
                    if ("是".equals(list.get(chossePosition).getIsAdd())) {
                        startActivity(new Intent(mContext, ConversationActivity.class).putExtra("receiverId", groupId + "_group"));
                    } else {
                        startActivity(new Intent(mContext, GroupJoinActivity.class)
                                .putExtra("groupId", groupId));
                    }
                }
            });
            adapter.addFooterView(footerView);
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject returnJsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, returnJsonObject, loadingType);


        // Both lists are cleared so each reply replaces earlier data. For any other request code
        // arrayList stays empty, which leads to the no-group toast and finish below.
        ArrayList<BindingGroupBean> arrayList = new ArrayList<>();
        list.clear();
        groupList.clear();

        switch (requestCode) {
            case 395:
                // Every group parsed from the JSON array string under "群组信息" becomes a row.
                arrayList = new ArrayList<>(new Gson().fromJson(JSONUtlis.getString(returnJsonObject, "群组信息"), new TypeToken<List<BindingGroupBean>>() {
                }.getType()));
                for (int i = 0; i < arrayList.size(); i++) {
                    list.add(arrayList.get(i));
                }
                break;
            // Groups with at least one teacher become rows and the rest go to groupList; getList()
            // must be non-null for each parsed group.
            case 426://分别筛选size等于0和大于0的
                arrayList = new ArrayList<>(new Gson().fromJson(JSONUtlis.getString(returnJsonObject, "数据"), new TypeToken<List<BindingGroupBean>>() {
                }.getType()));

                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getList().size() > 0) {
                        list.add(arrayList.get(i));
                    } else {
                        groupList.add(arrayList.get(i));
                    }
                }
                break;
        }

        // Reapplies the incoming selection by flagging each group whose account matches one of the
        // comma-separated ids. chossePosition ends as the list index of the last matching id, or
        // -1 if that group is not in list; for example, "a,b" flags both and keeps b's index.
        if (!TextUtils.isEmpty(groupId)) {
            chossePosition = -1;
            String[] groupIds = groupId.split(",");
            for (int j = 0; j < groupIds.length; j++) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (groupIds[j].equals(arrayList.get(i).getAccount())) {
                        arrayList.get(i).setChoose(true);
                        chossePosition = list.indexOf(arrayList.get(i));
                    }
                }
            }
        }

        // In management mode with no configured groups but some free ones, this screen jumps
        // straight to the add screen and finishes itself so it is not left on the back stack.
        if (list.size() == 0 && groupList.size() > 0 && !type.equals("choose")) {//没有已设置讲师的群但有可用群时 直接跳转添加
            Intent intent = new Intent(mContext, BindingGroupTeacherActivity.class);
            intent.putExtra("type", "add");
            intent.putParcelableArrayListExtra("groupList", groupList);
            startActivity(intent);
            finish();
        } else {
            // Nothing was returned at all, so the user sees a toast and the screen closes.
            if (arrayList.size() == 0) {
                MToast.showToast(getString(R.string.study_no_group));
                finish();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.btn_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Adding teachers needs at least one group that has none yet.
                if (groupList.size()==0) {
                    MToast.showToast("没有更多群");
                    return;
                }
                Intent intent = new Intent(mContext, BindingGroupTeacherActivity.class);
                intent.putExtra("type", "add");
                intent.putParcelableArrayListExtra("groupList", groupList);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                // Collects the rows currently flagged through iv_choose.
                chooseList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChoose()) {
                        chooseList.add(list.get(i));
                    }
                }
                // At most one group may be linked, so two or more flags block submission.
                if (chooseList.size() > 1) {
                    MToast.showToast("每个视频最多只能关联一个群");
                    return;
                }
                String choseMsg = null;
                // A flagged group that carries a non-empty course name and a course id different
                // from this screen's courseId opens a dialog instead of returning. With at most
                // one entry, get(0) and get(i) are the same row.
                for (int i = 0; i < chooseList.size(); i++) {
                    if (!TextUtils.isEmpty(chooseList.get(i).getCourseName()) && !courseId.equals(chooseList.get(i).getCourseId())) {
                        choseMsg = chooseList.get(0).getName() + "群已被" + chooseList.get(i).getCourseName() + "课程绑定，不可再绑定该群";
                    }
                }

                if (!TextUtils.isEmpty(choseMsg)) {
                    DialogUtlis.oneBtnNormal(getmDialog(), choseMsg);
                } else {
                    // Returns zero or one beans to the caller under "groupIds" with RESULT_OK.
                    Intent intent1 = new Intent();
                    intent1.putParcelableArrayListExtra("groupIds", chooseList);
                    setResult(RESULT_OK, intent1);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Editing forwards the row's name, account, teacher list and the free-group pool.
            case R.id.btn_edit:
                Intent intent = new Intent(mContext, BindingGroupTeacherActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("groupName", list.get(position).getName());
                intent.putExtra("groupId", list.get(position).getAccount());
                intent.putExtra("data", list.get(position).getList());
                intent.putParcelableArrayListExtra("groupList", groupList);
                startActivity(intent);
                break;
            case R.id.iv_choose:
                // Choose mode clears every row first so only the clicked one can end up flagged.
                // Management mode rebuilds groupId from the flags as they will be after the
                // toggle: with A flagged, clicking B gives "A,B", and clicking A again gives "".
                boolean isChoose = list.get(position).isChoose();
                groupId = "";
                for (int i = 0; i < list.size(); i++) {
                    if (type.equals("choose")) {
                        list.get(i).setChoose(false);
                    } else if (i == position ? !isChoose : list.get(i).isChoose()) {
                        if (TextUtils.isEmpty(groupId)) {
                            groupId = list.get(i).getAccount();
                        } else {
                            groupId += "," + list.get(i).getAccount();
                        }
                    }
                }
                list.get(position).setChoose(!isChoose);
                adapter.notifyDataSetChanged();

                if (type.equals("choose")) {
                    // Clicking the already-picked row clears the pick; clicking any other row
                    // makes it the single pick.
                    groupId = isChoose ? "" : list.get(position).getAccount();
                    chossePosition = isChoose ? -1 : position;
                }
                break;
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_binding_group;
    }
}
