/*
 * Shows the user's groups and friends in one letter-indexed list and lets the user pick several of
 * them, either to start a group-send conversation or to hand the picks back to the caller.
 * initData reads the mode from the intent, loads and orders the rows from the chat database and
 * counts rows per section, and only then builds the section indexer and adapter from those counts.
 * Picks are kept in three places: the choose flag on each row of list, the entries of addlist, and
 * chooseNum, which is the count shown on the button. Every click handler and the search result
 * update all three together.
 */
package com.jaltara.yumingshi.ui.activity.chat.groupsend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ChooseContactsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.adapter.ChooseContactsAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/***选择联系人***/
public class ChooseContactsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final int TYPE_0 = 0;//群发消息 0 ---进群聊会话
    public static final int TYPE_1 = 1;//转发消息 1 ---不需要进群聊会话

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int SEARCH_CALLBACK = 100;//搜素回调
    public static final int GROUPSEND_CALLBACK = 200;//群发消息回调

    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.mLetterListView)
    BladeView mLetterListView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.toptitle_more)
    TextView toptitleMore;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.toptitle_line)
    View toptitleLine;

    /**
     * The count shown on the complete button; it changes in step with addlist in each handler that
     * adds or removes picks.
     */
    private int chooseNum;//选择联系人数量

    private MySectionIndexer mIndexer;
    private ChooseContactsAdapter adapter;

    private int type;//0：群发消息 标记 1：转发消息 标记
    /**
     * Picked rows in the order they were picked; the search screen's result replaces this list
     * wholesale.
     */
    private ArrayList<ChooseContactsBean> addlist = new ArrayList<>();//选择的联系人
    /**
     * Rows in display order: groups first, then friends by letter, then friends filed under "#".
     */
    private ArrayList<ChooseContactsBean> list = new ArrayList<>();//通过排序 最终结果list
    /**
     * 每个字母数量
     **/
    private int[] counts = new int[ConstantUtlis.SORT_SECTIONS_CONSTANT.length];

    @Override
    public int initResource() {
        return R.layout.activity_choose_contacts;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.ChooseFriends_title));
        initView();

        // Must run before initAdapter, because the indexer is built from the counts array this
        // call replaces; in the other order it would index an all-zero array.
        lookupDbContacts();

        initAdapter();

        //字母过滤
        letterOnClick();
    }

    private void initView() {
        toptitleLine.setVisibility(View.GONE);

        // Falls back to TYPE_0 when the caller sets no "type" extra; any other value leaves the
        // title action and button as the layout defines them.
        type = getIntent().getIntExtra("type", TYPE_0);
        toptitleMore.setTextColor(getResources().getColor(R.color.main_color));
        // In group-send mode the title action toggles select-all and the button starts at a count
        // of zero; in forward mode the title action completes the choice and the button is hidden.
        switch (type) {
            case TYPE_0:
                toptitleMore.setText(getString(R.string.choose_contacts_select_all));
                btnComplete.setVisibility(View.VISIBLE);
                btnComplete.setText(String.format(getString(R.string.choose_contacts_chosse), "0"));
                break;
            case TYPE_1:
                toptitleMore.setText(getString(R.string.complete));
                btnComplete.setVisibility(View.GONE);
                break;
        }
    }

    private void initAdapter() {
        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_CONSTANT, counts);
        // The adapter gets this same list instance, so later in-place flag changes show after
        // notifyDataSetChanged.
        adapter = new ChooseContactsAdapter(list, mIndexer, mContext);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(adapter);
        mListView.setOnItemClickListener(this);
    }

    private void lookupDbContacts() {
        // If the login check fails, the method returns early with an empty list and leaves the
        // no-data view untouched.
        list.clear();
        List<ChooseContactsBean> groupsList = new ArrayList<>();
        List<ChooseContactsBean> friendList = new ArrayList<>();
        List<ChooseContactsBean> friendListother = new ArrayList<>();

        //验证登陆、获取自己UserId
        if (!check_login())
            return;

        List<GroupEntity> grouplist1 = ChatDataBase.getInstance().queryGroupsList_Create(myUserId);
        List<GroupEntity> grouplist2 = ChatDataBase.getInstance().queryGroupsList_Join(myUserId);
        grouplist1.addAll(grouplist2);

        // This local shadows the field, so the field is reached through this.list below.
        List<FriendEntity> list = ChatDataBase.getInstance().queryFriendsList(myUserId);

        //查询群
        for (int i = 0; i < grouplist1.size(); i++) {
            // Every group row gets the sort key "群", which puts it in section 0.
            groupsList.add(new ChooseContactsBean(grouplist1.get(i).getGroupId(), "群", grouplist1.get(i).getName(), grouplist1.get(i).getName(), grouplist1.get(i).getPortrait(), false, grouplist1.get(i).getGroupType()));
        }

        //查询好友
        for (int i = 0; i < list.size(); i++) {
            // Friends keyed "#" are held apart so they follow the sorted letter friends instead of
            // sorting among them.
            if (list.get(i).getSort().equals("#"))
                friendListother.add(new ChooseContactsBean(list.get(i).getFriendId(), list.get(i).getSort(), list.get(i).getNickName(), list.get(i).getNoteName(), list.get(i).getPortrait(), false));
            else
                friendList.add(new ChooseContactsBean(list.get(i).getFriendId(), list.get(i).getSort(), list.get(i).getNickName(), list.get(i).getNoteName(), list.get(i).getPortrait(), false));
        }

        //通讯录逻辑：群 A-Z #
        this.list.addAll(groupsList);
        // Collections.sort is stable and compares only the sort key, so friends with the same
        // letter keep their database order.
        Collections.sort(friendList, new MyComparator());
        this.list.addAll(friendList);
        this.list.addAll(friendListother);

        //计算各字母上人数
        counts = new int["群ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length()];
        for (ChooseContactsBean friend : this.list) {
            int indexOf = "群ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(friend.getSort());
            counts[indexOf] += 1;
        }

        //无数据显示
        tvNodata.setVisibility(this.list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.toptitle_more, R.id.btn_complete, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toptitle_more:
                //type==0-----全选/取消全选
                //type==1-----完成
                if (type == TYPE_0) {
                    // The current label decides the direction: if it shows the select-all text,
                    // everything is selected; otherwise everything is cleared.
                    boolean isChoose = toptitleMore.getText().toString().equals(getString(R.string.choose_contacts_select_all));
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChoose(isChoose);
                    }
                    // addlist is rebuilt from list rather than patched, so earlier partial picks
                    // are not added twice.
                    if (isChoose) {
                        chooseNum = list.size();
                        toptitleMore.setText(getString(R.string.choose_contacts_unselect_all));
                        addlist.clear();
                        addlist.addAll(list);
                    } else {
                        chooseNum = 0;
                        toptitleMore.setText(getString(R.string.choose_contacts_select_all));
                        addlist.clear();
                    }
                    btnComplete.setText(String.format(getString(R.string.choose_contacts_chosse), chooseNum + ""));
                    adapter.notifyDataSetChanged();
                } else {
                    if (addlist.size() == 0) {
                        MToast.showToast("请选择联系人");
                        return;
                    }
                    // Index 0 holds the joined names and index 1 the joined ids.
                    StringBuilder[] objects = getPeopleData();
                    StringBuilder sbName = objects[0];
                    StringBuilder sbId = objects[1];

                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("list", addlist);
                    intent.putExtra("names", sbName.toString());
                    intent.putExtra("ids", sbId.toString());
                    // Echoes back, unchanged, the "entity" extra the caller supplied.
                    intent.putExtra("entity", (ChatEntity) getIntent().getParcelableExtra("entity"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_search:
                // Hands the current picks to the search screen; its result replaces addlist in
                // onActivityResult.
                Intent intent = new Intent(mContext, SearchContactsActivity.class);
                intent.putExtra("addlist", addlist);
                startActivityForResult(intent, SEARCH_CALLBACK);
                break;
            case R.id.btn_complete:
                if (addlist.size() == 0) {
                    MToast.showToast("请选择联系人");
                    return;
                }
                StringBuilder[] objects = getPeopleData();
                StringBuilder sbName = objects[0];
                StringBuilder sbId = objects[1];

                Bundle bundle = new Bundle();
                bundle.putString("topType", "groupSend");
                // For example, three picks format the group_send_people text with "3".
                bundle.putString("peopleNum", String.format(getString(R.string.group_send_people), addlist.size() + ""));
                bundle.putString("people", sbName.toString());

                Intent intent1 = new Intent(mContext, ConversationActivity.class);
                // The conversation is started for a result under GROUPSEND_CALLBACK, so this
                // picker can close once it reports success.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // receiverId carries all picked ids in one joined string, not a single id.
                intent1.putExtra("receiverId", sbId.toString());
                intent1.putExtra("receiverName", "群发消息");
                intent1.putExtra("data", bundle);
                startActivityForResult(intent1, GROUPSEND_CALLBACK);
                break;
        }
    }

    //拼接id、name
    private StringBuilder[] getPeopleData() {
        StringBuilder sbName = new StringBuilder();
        StringBuilder sbId = new StringBuilder();

        String name = "";
        for (int i = 0; i < addlist.size(); i++) {
            // The note name wins; the nickname is used only when the note name is null or empty.
            if (TextUtils.isEmpty(addlist.get(i).getNoteName()))
                name = addlist.get(i).getNickName();
            else
                name = addlist.get(i).getNoteName();

            sbName.append(i == 0 ? "" : "_____GroupSend_____").append(name);
            sbId.append("_____GroupSend_____").append(addlist.get(i).getFriendId());
        }
        return new StringBuilder[]{sbName, sbId};
    }

    private void letterOnClick() {
        //字母过滤
        mLetterListView.setBlade(ConstantUtlis.SORT_SECTIONS_CONSTANT);
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    // A tapped letter is mapped to its section index, then through the indexer to
                    // a row position.
                    int selectIndex = "群ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(s);
                    int position = mIndexer.getPositionForSection(selectIndex);
                    // A position of -1 is skipped, leaving the list where it is.
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as the index into list, and each tap toggles that
        // row.
        if (list.get(position).isChoose()) {
            chooseNum--;
            list.get(position).setChoose(false);
            // Only the first addlist entry with a matching id is removed.
            for (int i = 0; i < addlist.size(); i++) {
                if (addlist.get(i).getFriendId().equals(list.get(position).getFriendId())) {
                    addlist.remove(i);
                    break;
                }
            }
        } else {
            chooseNum++;
            list.get(position).setChoose(true);
            addlist.add(list.get(position));
        }

        btnComplete.setText(String.format(getString(R.string.choose_contacts_chosse), chooseNum + ""));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SEARCH_CALLBACK:
                // The returned list replaces addlist, and every row is re-flagged from scratch, so
                // picks dropped during search are cleared here too.
                addlist = data.getParcelableArrayListExtra("addlist");

                for (int j = 0; j < list.size(); j++) {
                    ChooseContactsBean bean = list.get(j);
                    list.get(j).setChoose(false);
                    for (int i = 0; i < addlist.size(); i++) {
                        if (bean.getFriendId().equals(addlist.get(i).getFriendId()))
                            list.get(j).setChoose(true);
                    }
                }
                // The count is taken from the returned list rather than adjusted.
                chooseNum = addlist.size();
                btnComplete.setText(String.format(getString(R.string.choose_contacts_chosse), chooseNum + ""));
                adapter.notifyDataSetChanged();
                break;
            case GROUPSEND_CALLBACK:
                // Closes this picker too once the group-send conversation reports RESULT_OK; other
                // results leave it open.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    /**
     * 内部排序辅助类
     */
    private class MyComparator implements Comparator<ChooseContactsBean> {
        @Override
        public int compare(ChooseContactsBean o1, ChooseContactsBean o2) {
            // Plain String compareTo on the sort keys orders them by UTF-16 code unit, so "A"
            // comes before "B".
            return o1.getSort().compareTo(o2.getSort());
        }
    }
}
