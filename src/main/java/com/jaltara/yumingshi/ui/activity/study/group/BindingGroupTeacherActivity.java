/*
 * Edits up to three teacher entries for one chat group and sends them in a single request. In
 * "add" mode the screen starts with one blank teacher, and the group is picked from groupList
 * through a wheel dialog. In "edit" mode the group and its teachers come from the intent and the
 * group cannot be changed. Typed text returns through onTextChanged, and deleted rows move to
 * listDel. Submit merges kept and deleted rows into listAll and sends them as JSON with groupId,
 * and any success reply closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.study.group;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.BindingGroupBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.AddTeacherAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingGroupTeacherActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, AddTeacherAdapter.TextChangedListener {

    @BindView(R.id.rv_group)
    RecyclerView rvTeacher;

    /**
     * Either "add" or "edit"; defaults to "add".
     */
    private String type;
    private String groupId;
    private String groupName;
    private AddTeacherAdapter adapter;

    /**
     * Handed to the adapter as the same instance. In edit mode it is replaced from the intent
     * before the adapter is built.
     */
    private ArrayList<BindingGroupBean.TeacherBean> list = new ArrayList<>();
    //如果请求接口时候有删除 保存下去 走保存的接口
    private ArrayList<BindingGroupBean.TeacherBean> listDel = new ArrayList<>();
    //用来走请求接口时候 把没缺的和删的合并起来
    private ArrayList<BindingGroupBean.TeacherBean> listAll = new ArrayList<>();

    //群聊List
    private ArrayList<BindingGroupBean> groupList = new ArrayList<>();
    //转为String类型,供dialog使用
    private ArrayList<String> groupDialogList = new ArrayList<>();
    /**
     * Index into both groupList and groupDialogList of the wheel's current entry; starts at 0.
     */
    private int groupPosition;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.BinDingGroup_title2));
        type = getIntent().getExtras().getString("type", "add");//add||edit




        if (type.equals("edit")) {
            groupName = getIntent().getStringExtra("groupName");
            groupId = getIntent().getStringExtra("groupId");

            list = getIntent().getParcelableArrayListExtra("data");
        } else {
            // Add mode opens with one empty teacher row, built with the same arguments as rows
            // added later by btn_add.
            list.add(new BindingGroupBean.TeacherBean("0", "", "", ""));
        }
        // The groupList extra must be present because its size is read right away. Labels take the
        // form name(account), e.g. "Math(123)".
        groupList = getIntent().getParcelableArrayListExtra("groupList");
        for (int i = 0; i < groupList.size(); i++) {
            groupDialogList.add(groupList.get(i).getName() + "(" + groupList.get(i).getAccount() + ")");
        }
        initAdapter();
    }

    private void initAdapter() {
        adapter = new AddTeacherAdapter(list, this);
        adapter.setOnItemChildClickListener(this);
        rvTeacher.setLayoutManager(new MLinearLayoutManager(this));
        rvTeacher.setAdapter(adapter);
        // In add mode groupName is still null here until a group is picked.
        adapter.setGroupName(groupName);
    }

    @Override
    public int initResource() {
        return R.layout.activity_binding_group_teacher;
    }

    @OnClick({R.id.btn_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Rows are added one at a time, so checking for exactly three caps the list at
                // three.
                if (list.size() == 3) {
                    MToast.showToast(getString(R.string.BinDingGroup_teacher_max_toast));
                } else {
                    list.add(new BindingGroupBean.TeacherBean("0", "", "", ""));
                    adapter.notifyItemInserted(list.size() - 1);
                }
                break;
            case R.id.btn_submit:
                // Submission needs a picked group and a name and introduction on every row; the
                // first gap shows a toast and stops.
                if (TextUtils.isEmpty(groupName)) {
                    MToast.showToast(getString(R.string.BinDingGroup_choose_group_toast));
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(list.get(i).getName())) {
                        MToast.showToast(getString(R.string.BinDingGroup_teacher_name_toast));
                        return;
                    }
                    if (TextUtils.isEmpty(list.get(i).getIntroduction())) {
                        MToast.showToast(getString(R.string.BinDingGroup_teacher_introduction_toast));
                        return;
                    }
                }
                // listAll is rebuilt on every submit: kept rows first, then deleted rows flagged
                // "true", so deletions travel in the same payload. Two kept rows and one deleted
                // give three entries.
                listAll.clear();
                listAll.addAll(list);
                listAll.addAll(listDel);
                requestHandleArrayList.add(requestAction.p_learbar_teacherMsg(this, groupId, new Gson().toJson(listAll)));
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject returnJsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, returnJsonObject, loadingType);

        // The request code is not inspected; any successful reply shows the toast and closes.
        MToast.showToast("添加成功");
        finish();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_choose_group:
                // In edit mode the group stays fixed, so the picker is not shown.
                if (type.equals("edit")) {
                    return;
                }

                DialogUtlis.customLoopView(getmDialog(), "选择关联的群", groupDialogList, groupPosition, new MDialogInterface.LoopViewInter() {
                    @Override
                    public void getPostition(int position) {
                        // Scrolling the wheel stores the index, and the stored value is the
                        // starting position the next time the dialog opens.
                        groupPosition = position;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming copies the selected group's name and account, then refreshes
                        // only row 0 of the adapter.
                        groupName = groupList.get(groupPosition).getName();
                        groupId = groupList.get(groupPosition).getAccount();
                        BindingGroupTeacherActivity.this.adapter.setGroupName(groupName);
                        BindingGroupTeacherActivity.this.adapter.notifyItemChanged(0);
                        dismissDialog();
                    }
                });
                break;
            case R.id.iv_del:
                // The removed teacher is flagged for deletion and kept in listDel so the next
                // submit still sends it.
                BindingGroupBean.TeacherBean teacherBean = list.get(position);
                teacherBean.setDelete("true");
                listDel.add(teacherBean);
                list.remove(position);
                this.adapter.notifyItemRemoved(position);
                break;
        }
    }

    @Override
    public void onTextChanged(BindingGroupBean.TeacherBean teacherBean, int position) {
        // Swaps in the updated bean from the adapter at the same index, keeping order and size
        // unchanged.
        list.remove(position);
        list.add(position, teacherBean);
    }
}
