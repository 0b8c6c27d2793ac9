/*
 * Backs an alphabetically sectioned ListView for choosing group members. Each row shows a letter
 * header when it starts a section, then a choose mark, an admin badge, the nickname and a round
 * avatar. Section boundaries come from the MySectionIndexer, which must match the current list
 * order; setmIndexer swaps it when the list changes. The adapter is also the scroll listener and
 * asks PinnedHeaderListView to reconfigure its floating header for the first visible row. The
 * header's state and text come from getPinnedHeaderState and configurePinnedHeader.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GroupChooseFriendsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.List;

public class GroupChooseFriendsAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
        AbsListView.OnScrollListener {
    /**
     * The list is held by reference, so changes to the caller's list, such as toggling isChoose,
     * show after notifyDataSetChanged.
     */
    private List<GroupChooseFriendsBean> mFriendsList;
    private LayoutInflater mInflater;
    private MySectionIndexer mIndexer;
    private Context mContext;
    public GroupChooseFriendsAdapter(List<GroupChooseFriendsBean> list, MySectionIndexer indexer, Context context){
        this.mFriendsList=list;
        this.mIndexer=indexer;
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
    }

    public Context getContext(){
        return this.mContext;
    }

    public void setmIndexer(MySectionIndexer indexer){
        this.mIndexer=indexer;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return mFriendsList==null?0:mFriendsList.size();
    }

    @Override
    public GroupChooseFriendsBean getItem(int i) {
        return mFriendsList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows are reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        GroupChooseFriendsBean friendsBean=mFriendsList.get(position);
        // New rows are inflated once and their child views cached in the tag. A recycled row
        // reuses that holder, so every view below must be set on each call.
        if (view==null){
            view=mInflater.inflate(R.layout.item_choose_group_friends,null);
            viewHolder=new ViewHolder();
            viewHolder.title=view.findViewById(R.id.item_choose_friends_title);
            viewHolder.name=view.findViewById(R.id.item_choose_friends_name);
            viewHolder.type=view.findViewById(R.id.tv_type);
            viewHolder.portrait=view.findViewById(R.id.item_choose_friends_head);
            viewHolder.choose=view.findViewById(R.id.item_choose_friends_choose);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) view.getTag();
        }
        //当前position的Section等于position按的Section，即拼音第一次出现的位置
        int section=mIndexer.getSectionForPosition(position);
        // A header shows only on the first row of its section. If section "B" starts at position
        // 4, row 4 shows the header and rows 5 and 6 hide it. The header text comes from the
        // bean's getSort, not from the indexer.
        if (mIndexer.getPositionForSection(section)==position){
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(friendsBean.getSort());

        }else {
            viewHolder.title.setVisibility(View.GONE);

        }

        if (friendsBean.isChoose()){
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.coupon_select,viewHolder.choose);
        }else {
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.coupon_normal,viewHolder.choose);
        }
        // The badge appears only when groupType is exactly "管理员"; empty, null or any other value
        // hides it.
        if (!TextUtils.isEmpty(friendsBean.getGroupType())){
            if ("管理员".equals(friendsBean.getGroupType())){
                viewHolder.type.setText("管理员");
                viewHolder.type.setVisibility(View.VISIBLE);
                viewHolder.type.setBackgroundResource(R.drawable.bg_radius2_55a5ff);
            }else {
                viewHolder.type.setVisibility(View.GONE);
            }
        }else {
            viewHolder.type.setVisibility(View.GONE);
        }
        viewHolder.name.setText(friendsBean.getNickName());
        PictureUtlis.loadCircularImageViewHolder(mContext,friendsBean.getPortrait(),R.mipmap.ic_default_round,viewHolder.portrait);

        return view;
    }

    private int mLocationPosition=-1;


    //0:不显示 1:显示 2:被推上去
    @Override
    public int getPinnedHeaderState(int position) {
        if (position<0){
            return 0;
        }

        // For a non-negative position this returns 2 when the row is the last one before the next
        // section, so the pinned header is pushed up, and 1 otherwise. If the next section starts
        // at 7, position 6 gives 2. When getPositionForSection returns -1 for a missing next
        // section, the result stays 1.
        if (mLocationPosition==-1||mLocationPosition!=position){
            mLocationPosition=-1;
            int section=mIndexer.getSectionForPosition(position);
            int nextSectionPosition=mIndexer.getPositionForSection(section+1);

            if (nextSectionPosition!=-1&&position==nextSectionPosition-1){
                return 2;
            }
            return 1;
        }
        return 0;

    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // The pinned text is the indexer's label for this row's section, cast to String, so
        // getSections() must hold Strings at that index. The alpha argument is not used.
        int section=mIndexer.getSectionForPosition(position);
        String title=(String) mIndexer.getSections()[section];
        TextView textView=header.findViewById(R.id.title);

        textView.setText(title);
    }

    public static class ViewHolder{
        public TextView name,title,type;
        public ImageView portrait,choose;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView gets its header refreshed; other list views are ignored.
        if (view instanceof PinnedHeaderListView){
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }
}
