/*
 * Shows a five-column grid of chosen friends and lets the user add or remove members through
 * ChooseFriendsActivity. The list passed in as "addList" is the shared state. addList appends "添加"
 * and "删除" placeholder entries to its end for display. removeList strips them before the list
 * leaves the activity, either to the chooser when a placeholder is tapped or back to the caller in
 * finish. A reply from the chooser replaces the list contents, and the placeholders are appended
 * again.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ChooseContactsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.GroupOfFriendsAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;

import java.util.ArrayList;

/*
 * 好友们
 */
public class GroupOfFriendsActivity extends BaseActivity {

    @BindView(R.id.activity_group_of_friends_num)
    TextView tvNum;
    @BindView(R.id.activity_group_of_friends_recycle_view)
    RecyclerView mRecycleView;
    private GroupOfFriendsAdapter adapter;
    /**
     * The adapter is built on this same object, so it is only cleared and refilled, never
     * reassigned, to keep the grid in sync with it.
     */
    private ArrayList<ChooseContactsBean> list;

    @Override
    public int initResource() {
        return R.layout.activity_group_of_friends;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.GroupOfFriends_title));
        list = getIntent().getParcelableArrayListExtra("addList");
        // Placeholders are appended before the adapter is built, so the first render already shows
        // them.
        addList();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new GroupOfFriendsAdapter(R.layout.item_group_of_friends, list);
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GroupOfFriendsActivity.this, ChooseFriendsActivity.class);
                Bundle bundle = new Bundle();
                // A placeholder is recognized by an empty friend id together with its nickname. A
                // tap on a real friend matches neither branch and does nothing.
                if (TextUtils.isEmpty(list.get(position).getFriendId()) && "添加".equals(list.get(position).getNickName())) {
                    // The placeholders are stripped first so the chooser receives only real
                    // friends, and the request type tells it which placeholder was tapped.
                    removeList();
                    bundle.putParcelableArrayList("addList", list);
                    bundle.putString("type", "add");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 291);
                } else if (TextUtils.isEmpty(list.get(position).getFriendId()) && "删除".equals(list.get(position).getNickName())) {
                    removeList();
                    bundle.putString("type", "delete");
                    bundle.putParcelableArrayList("addList", list);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 291);
                }
            }
        });
    }

    //清洗AddList
    private void removeList() {
        // Walks backward from the end and stops at the first real entry, so only trailing
        // placeholders are removed; for example, [A, B, 添加, 删除] becomes [A, B].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(list.get(i).getFriendId()) && ("删除".equals(list.get(i).getNickName()) || "添加".equals(list.get(i).getNickName()))) {
                list.remove(i);
            } else {
                break;
            }
        }
    }

    //添加addList
    private void addList() {
        // The count is written before any placeholder is appended, so it shows real members only.
        // With 1 to 29 members, both 添加 and 删除 are added. From 30 members, only 删除 is added, so no
        // add entry appears. With no members, only 添加 is added. A list that already ends in 删除 is
        // left untouched, which prevents a second append. For example, 30 members display 30 and
        // produce a 31-item grid.
        if (list.size() > 0 && list.size() < 30 && !"删除".equals(list.get(list.size() - 1).getNickName())) {
            tvNum.setText(String.format(getString(R.string.GroupOfFriends_person), list.size()));
            list.add(new ChooseContactsBean("添加"));
            list.add(new ChooseContactsBean("删除"));
        } else if (list.size() > 29 && !"删除".equals(list.get(list.size() - 1).getNickName())) {
            tvNum.setText(String.format(getString(R.string.GroupOfFriends_person), list.size()));
            list.add(new ChooseContactsBean("删除"));
        } else if (list.size() == 0) {
            tvNum.setText(String.format(getString(R.string.GroupOfFriends_person), list.size()));
            list.add(new ChooseContactsBean("添加"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only replies to the chooser request 291 that carry a data intent are handled;
            // otherwise the list keeps its current contents.
            if (requestCode == 291) {
                ArrayList<ChooseContactsBean> arrayList = data.getParcelableArrayListExtra("list");
                // clear and addAll keep the adapter's list instance; addList then restores the
                // placeholders before the redraw.
                list.clear();
                list.addAll(arrayList);
                addList();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finish() {
        // Placeholders are stripped so the caller gets only real friends, returned under "list"
        // with result code 291.
        removeList();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        intent.putExtras(bundle);
        setResult(291, intent);
        super.finish();
    }

}
