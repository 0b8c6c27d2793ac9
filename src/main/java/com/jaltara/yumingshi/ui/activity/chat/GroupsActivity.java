/*
 * Shows the user's groups in two lists, groups created and groups joined, both read from the local
 * chat database. initData draws the cached data at once and also requests group data from the
 * server. When that reply arrives, each entry is tagged with the user id and a "_group" suffix,
 * stored, and both lists are re-read from the database. The two adapters wrap createGroups and
 * joinGroups, which queryGroupsList only clears and refills. Tapping a row opens
 * ConversationActivity for that group.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.TribeAvatar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 群组
 */
public class GroupsActivity extends BaseActivity {

    @BindView(R.id.tv_group_create)
    TextView tvGroupCreate;
    @BindView(R.id.rv_group_create)
    ListView rvGroupCreate;
    @BindView(R.id.tv_group_join)
    TextView tvGroupJoin;
    @BindView(R.id.rv_group_join)
    ListView rvGroupJoin;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private CommonAdapter groupsAdapter1;
    private CommonAdapter groupsAdapter2;
    /**
     * This list and joinGroups are handed to the two adapters and refilled in place; reassigning
     * either would detach it from its adapter.
     */
    private List<GroupEntity> createGroups = new ArrayList<>();
    private List<GroupEntity> joinGroups = new ArrayList<GroupEntity>();

    @Override
    public int initResource() {
        return R.layout.activity_groups;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Groups_title));
        requestHandleArrayList.add(requestAction.group_selectAddedflock(this));

        // The lists are filled before the adapters are created, so cached groups show while the
        // network request is pending.
        queryGroupsList();
        groupsAdapter1 = setAdapter(createGroups);
        groupsAdapter2 = setAdapter(joinGroups);
        rvGroupCreate.setAdapter(groupsAdapter1);
        rvGroupJoin.setAdapter(groupsAdapter2);
        CommonUtlis.setAutoListViewHeight(mContext, rvGroupCreate);
        CommonUtlis.setListViewHeightBasedOnChildren(rvGroupJoin);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to the screen re-reads the database. The adapters are then notified and the
        // height helpers run again on the new item counts.
        queryGroupsList();
        groupsAdapter1.notifyDataSetChanged();
        groupsAdapter2.notifyDataSetChanged();
        CommonUtlis.setAutoListViewHeight(mContext, rvGroupCreate);
        CommonUtlis.setListViewHeightBasedOnChildren(rvGroupJoin);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonResponse, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonResponse, loadingType);
        List<GroupEntity> list = new ArrayList<GroupEntity>();
        JSONArray jsonArray = JSONUtlis.getJSONArray(jsonResponse, "list");
        for (int i = 0; i < jsonArray.length(); i++) {
            GroupEntity groupEntity = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), GroupEntity.class);
            groupEntity.setMyId(myUserId);
            // The "_group" suffix is added to each id before storing, and this same id is later
            // passed as receiverId to ConversationActivity; for example, server id 12 is stored as
            // "12_group".
            groupEntity.setGroupId(groupEntity.getGroupId() + "_group");
            list.add(groupEntity);
        }
        //入库群组
        ChatDataBase.getInstance().insertGroupList(myUserId, list);
        // The groups are stored first, then re-read from the database so they land in the created
        // and joined lists.
        queryGroupsList();
        groupsAdapter1.notifyDataSetChanged();
        groupsAdapter2.notifyDataSetChanged();
        CommonUtlis.setAutoListViewHeight(mContext, rvGroupCreate);
        CommonUtlis.setListViewHeightBasedOnChildren(rvGroupJoin);
    }

    //查询群组
    private void queryGroupsList() {
        createGroups.clear();
        joinGroups.clear();
        createGroups.addAll(ChatDataBase.getInstance().queryGroupsList_Create(myUserId));
        joinGroups.addAll(ChatDataBase.getInstance().queryGroupsList_Join(myUserId));
        // The empty view shows only when both lists are empty; each section title hides when its
        // own list is empty.
        llNodata.setVisibility(createGroups.size() == 0 && joinGroups.size() == 0 ? View.VISIBLE : View.GONE);
        tvGroupCreate.setVisibility(createGroups.size() > 0 ? View.VISIBLE : View.GONE);
        tvGroupJoin.setVisibility(joinGroups.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private CommonAdapter setAdapter(final List<GroupEntity> list) {
        return new CommonAdapter<GroupEntity>(mContext, R.layout.item_chat_group, list) {
            @Override
            public void convert(ViewHolder holder, GroupEntity item) {
                holder.setText(R.id.tv_author, item.getName());
                //群组头像加载
                try {
                    // The portrait field holds comma-separated image sources, and each one gets
                    // its own ImageView. For example, "a,b,c" adds three 60-by-60 pixel images.
                    String[] str = item.getGroupPortrait().split(",");
                    TribeAvatar groupPortrait = holder.getView(R.id.ta_portrait);
                    // Children are cleared on each bind because list rows are recycled and would
                    // otherwise keep images from another group.
                    groupPortrait.removeAllViews();
                    for (String s : str) {
                        ImageView imageView = new ImageView(mContext);
                        PictureUtlis.loadImageViewHolder(mContext, s, imageView);
                        groupPortrait.addView(imageView, new LinearLayout.LayoutParams(60, 60));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.setOnClickListener(R.id.cl_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ConversationActivity.class);
                        // The group is looked up by the holder's position at click time rather
                        // than by the item bound earlier.
                        intent.putExtra("receiverId", list.get(holder.getmPosition()).getGroupId());
                        intent.putExtra("receiverName", list.get(holder.getmPosition()).getName());
                        startActivity(intent);
                    }
                });
            }
        };
    }

}
