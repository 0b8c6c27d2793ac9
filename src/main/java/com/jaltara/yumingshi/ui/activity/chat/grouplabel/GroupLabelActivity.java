/*
 * Lists the friends that carry one label, taking the label name and count from the intent that
 * opened the screen. Friends come from the local chat database and are split by sort key: letter
 * keys are sorted and placed first, "#" keys go last. The number of friends per section goes into
 * counts. initData must call lookupDbFriend before building MySectionIndexer, because the indexer
 * and adapter are built from counts and allFriends. The side letter bar jumps through the indexer.
 * Tapping a row opens NewFriendInfoActivity, and the search row opens SpecifySearchActivity scoped
 * to this label.
 */
package com.jaltara.yumingshi.ui.activity.chat.grouplabel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.chat.adapter.ChatContactsAdapter;
import com.jaltara.yumingshi.ui.activity.chat.search.SpecifySearchActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupLabelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.toptitle_line)
    View toptitleLine;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.mLetterListView)
    BladeView mLetterListView;

    private ChatContactsAdapter mAdapter;
    private MySectionIndexer mIndexer;
    /**
     * This initial all-zero array stays in use only when lookupDbFriend returns early; otherwise
     * it is replaced there.
     */
    private int[] counts = new int[ConstantUtlis.SORT_SECTIONS.length];
    private List<FriendEntity> allFriends = new ArrayList<>();  // 适配器联系人集合所有联系人
    private List<FriendEntity> friends1 = new ArrayList<>();   // 字母分组集合
    private List<FriendEntity> friends2 = new ArrayList<>();   // # 号集合
    private String labelName, labelPeopleNum;//label、label人数

    @Override
    public void initData() {
        toptitleLine.setVisibility(View.GONE);
        labelName = getIntent().getStringExtra("labelName");
        labelPeopleNum = getIntent().getStringExtra("labelPeopleNum");
        String str = "共" + labelPeopleNum + "人";
        tvPeopleNum.setText(CommonUtlis.setTextColor(labelPeopleNum, str));
        CommonUtlis.setTitleBar(this, labelName);

        // Must run before the indexer is built on the next lines, since lookupDbFriend swaps
        // counts for a new array.
        letterOnClick();//字母的点击事件
        lookupDbFriend();//查询好友信息

        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS, counts);
        mAdapter = new ChatContactsAdapter(allFriends, mIndexer, mContext);
        mAdapter.setLayoutInflater(getLayoutInflater());// 传入布局inflater
        mAdapter.setType(100);

        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public int initResource() {
        return R.layout.activity_group_label;
    }

    @OnClick(R.id.rl_search)
    public void onViewClicked() {
        startActivity(new Intent(mContext, SpecifySearchActivity.class)
                .putExtra("SearchType", "搜索好友群标签")
                .putExtra("label", labelName));
    }

    //列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, NewFriendInfoActivity.class);
        // The position indexes allFriends, the list the adapter shows, with the letter sections
        // first and the "#" friends last.
        intent.putExtra("OnlyId", allFriends.get(position).getOnlyId());
        startActivity(intent);
    }

    /**
     * 点击字母定位到列表中该字母分组的第一个item
     */
    private void letterOnClick() {
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    // The tapped letter becomes its section index, e.g. "C" gives 2 and "#" gives
                    // 26.
                    int section = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(s);
                    int pos = mIndexer.getPositionForSection(section);
                    // A -1 from the indexer means it gives no list position for that section, so
                    // the list is not moved.
                    if (pos != -1) {
                        mListView.setSelection(pos);
                    }

                }

            }
        });
    }

    /**
     * 查询好友信息
     */
    private void lookupDbFriend() {
        allFriends.clear();
        friends1.clear();
        friends2.clear();
        // When not logged in, all three lists stay empty and counts keeps its initial array.
        if (!check_login()) return;
        List<FriendEntity> friends = ChatDataBase.getInstance().queryGroupLabel(myUserId, labelName);
        for (int i = 0; i < friends.size(); i++) {//分成两类，1进行排序，2是#
            // A sort key of exactly "#" goes to the tail group and is left unsorted.
            if (friends.get(i).getSort().equals("#")) {
                friends2.add(friends.get(i));
            } else {
                friends1.add(friends.get(i));
            }
        }
//        把1里面进行排序
        Collections.sort(friends1, new MyComparator());//传入一个比较器

        // Letters first, then "#", matching "#" as the last of the 27 sections.
        allFriends.addAll(friends1);
        allFriends.addAll(friends2);
//        长度27
        counts = new int["ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length()];
//        赋值最后一个“#”
        counts["ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length() - 1] = friends2.size();

        // Each non-"#" sort key must be one of the 26 uppercase letters, since its index picks the
        // counter; e.g. keys A, A, C give counts[0]=2 and counts[2]=1.
        for (FriendEntity friendEntity : friends1) {
            int position = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(friendEntity.getSort());
            counts[position]++;
        }

    }

    // 排序中的比较器
    private class MyComparator implements Comparator<FriendEntity> {
        @Override
        public int compare(FriendEntity lhs, FriendEntity rhs) {
            // Compares whole sort-key strings, so single letters order alphabetically.
            return lhs.getSort().compareTo(rhs.getSort());
        }
    }
}
