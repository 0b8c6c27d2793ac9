/*
 * Lets the user pick one of the chat groups they created, or none, and returns the choice as
 * groupId and groupName extras. The list is first filled from the local chat database, with the
 * entry whose id equals the incoming groupId marked as chosen. A server request then fetches the
 * groups and stores them in the database, after which the list is rebuilt from the database and
 * redrawn. list is the same instance the adapter holds, so each refill shows after
 * notifyDataSetChanged.
 */
package com.jaltara.yumingshi.ui.activity.study.release;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.AssociatedGroupBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.AssociatedGroupAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关联群组
 */
public class AssociatedGroupActivity extends BaseActivity {

    @BindView(R.id.activity_associated_group_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_associated_group_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_associated_group_no_data)
    TextView mNoData;

    private AssociatedGroupAdapter adapter;
    private List<AssociatedGroupBean> list = new ArrayList<>();
    private int choose = -1;
    private String groupId;

    @Override
    public int initResource() {
        return R.layout.activity_associated_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Groups_my_create));
        groupId = getIntent().getStringExtra("groupId");
        // Fills list before the adapter is built over it, so the first draw shows the stored
        // groups without waiting for the network.
        queryGroupsList();
        setAdapter();
        // The response arrives as requestCode 341 in requestSuccess.
        requestHandleArrayList.add(requestAction.group_selectAddedflock(this));
    }

    private void setAdapter() {
        adapter = new AssociatedGroupAdapter(R.layout.item_associated_group, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Returns the stored id as it is, including the suffix added when server data was
                // saved.
                intent.putExtra("groupId", list.get(position).getGroupEntity().getGroupId());
                intent.putExtra("groupName", list.get(position).getGroupEntity().getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.activity_associated_group_btn)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Empty strings, rather than absent extras, signal that no group is linked.
        intent.putExtra("groupId", "");
        intent.putExtra("groupName", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void queryGroupsList() {
        // Clearing and refilling the same list keeps the adapter's reference valid.
        list.clear();
        List<GroupEntity> data = ChatDataBase.getInstance().queryGroupsList_Create(myUserId);
        for (int i = 0; i < data.size(); i++) {
            AssociatedGroupBean bean = new AssociatedGroupBean();
            bean.setGroupEntity(data.get(i));
            // Compares against the id passed in by the caller. For example, with groupId "5_group"
            // only the entry with exactly that id is marked.
            if (groupId.equals(bean.getGroupEntity().getGroupId())) {
                bean.setChoose(true);
            } else {
                bean.setChoose(false);
            }
            list.add(bean);
        }
        // The empty-state text shows only when the database returned no groups.
        if (list.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        switch (requestCode) {
            case 341:
                List<GroupEntity> listdata = new ArrayList<>();
                JSONArray jsonArray = JSONUtlis.getJSONArray(json, "list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    GroupEntity entity = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), GroupEntity.class);
                    entity.setMyId(myUserId);
                    // Appends "_group" to each server id before storing, so "42" becomes
                    // "42_group". The ids read back in queryGroupsList and returned on selection
                    // carry this suffix.
                    entity.setGroupId(entity.getGroupId() + "_group");
                    listdata.add(entity);
                }
                // Saves the fetched groups for this user, then rereads the creator's list from the
                // database instead of showing listdata directly.
                ChatDataBase.getInstance().insertGroupList(myUserId, listdata);
                queryGroupsList();
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
