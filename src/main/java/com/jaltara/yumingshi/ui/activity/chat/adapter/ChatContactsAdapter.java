/*
 * Feeds a PinnedHeaderListView with friend rows grouped by sort letter. getView binds each
 * FriendEntity and shows a row's section title only on the first row of its section. onScroll
 * passes the first visible row to the list, which then calls getPinnedHeaderState and
 * configurePinnedHeader to draw the floating header. Both paths read section positions from the
 * same MySectionIndexer, so it must follow the order of the friend list. In label mode, chosen
 * through setType before the list is drawn, each row also shows the friend's group labels in a tag
 * flow layout.
 */
package com.jaltara.yumingshi.ui.activity.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chat.chatsdk.db.entity.FriendEntity;
import com.jaltara.yumingshi.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description: 联系人列表adapter
 */

public class ChatContactsAdapter extends BaseAdapter implements
        PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<FriendEntity> mFriendsList;
    private MySectionIndexer mIndexer;
    /**
     * Compared against in getPinnedHeaderState, which resets it to -1 before working out a state.
     */
    private int mLocationPosition = -1;
    /**
     * Kept apart from mInflater: this inflater comes from setLayoutInflater and is handed only to
     * the ContactsGroupLabelAdapter built for each row in label mode.
     */
    private LayoutInflater layoutInflater;
    private int type = 0;//判断是否为分组依据使用此适配器

    public ChatContactsAdapter(List<FriendEntity> mFriendsList, MySectionIndexer mIndexer, Context mContext) {
        this.mFriendsList = mFriendsList;
        this.mIndexer = mIndexer;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The value of type that turns on label mode: labels are shown and the name goes to tv_name
     * instead of tv_author.
     */
    public static final int CHAT_CONTACTS_TYPE_LABEL = 100;

    public Context getContext() {
        return mContext;
    }

    public void setmIndexer(MySectionIndexer mIndexer) {
        this.mIndexer = mIndexer;
    }

    /**
     * 获取列表长度
     */
    @Override
    public int getCount() {
        // A null list counts as empty here, though getItem and getView index the list directly.
        return mFriendsList == null ? 0 : mFriendsList.size();
    }

    @Override
    public FriendEntity getItem(int position) {
        return mFriendsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is reordered.
        return position;
    }

    /**
     * 加载列表项布局
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final FriendEntity entity = mFriendsList.get(position);
        List<String> list = new ArrayList<>();
        if (type == CHAT_CONTACTS_TYPE_LABEL) {
            // The group labels are stored as one string joined by this separator, and splitting it
            // gives one tag per piece. For example, two labels joined by one separator give a
            // two-element list.
            list = Arrays.asList(mFriendsList.get(position).getGroupLabel().split("_____Tip_____"));
        }
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_chat_contacts, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_author);
            holder.name2 = (TextView) convertView
                    .findViewById(R.id.tv_name);
            holder.portrait = (ImageView) convertView
                    .findViewById(R.id.iv_portrait);
            holder.tagFlowLayout = convertView.findViewById(R.id.tf_label);
            // The tag adapter is rebuilt on every bind, for both new and recycled views, because
            // the labels belong to the row rather than to the view.
            if (type == CHAT_CONTACTS_TYPE_LABEL) {
                holder.list = list;
                holder.adapter = new ContactsGroupLabelAdapter(holder.list, layoutInflater);
                holder.tagFlowLayout.setAdapter(holder.adapter);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            if (type == CHAT_CONTACTS_TYPE_LABEL) {
                holder.list = list;
                holder.adapter = new ContactsGroupLabelAdapter(holder.list, layoutInflater);
                holder.tagFlowLayout.setAdapter(holder.adapter);
            }
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = mIndexer.getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 则认为是第一次出现
        if (mIndexer.getPositionForSection(section) == position) {
            // Example: rows 0–2 are under A and row 3 is under B. Row 3 is the first row of its
            // section, so its title shows the entity's sort letter, while row 1 hides its title.
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(entity.getSort());
        } else {
            holder.title.setVisibility(View.GONE);
        }
        PictureUtlis.loadCircularImageViewHolder(mContext, entity.getPortrait(), holder.portrait);
        // Only one of the two name views is written, so the other keeps whatever text it held
        // before.
        if (type != CHAT_CONTACTS_TYPE_LABEL) {
            holder.name.setText(entity.getNoteName());
        } else {
            holder.name2.setText(entity.getNoteName());
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public TextView name, name2;
        public ImageView portrait;
        public TagFlowLayout tagFlowLayout;
        public List<String> list = new ArrayList<>();
        public ContactsGroupLabelAdapter adapter;
        public RelativeLayout layout;
    }

    /**
     * 获取分类区分标签ASCII（A、B、C、D……）
     */
    @Override
    public int getPinnedHeaderState(int position) {

        // Negative positions get state 0 without consulting the indexer.
        if (position < 0) {
            return 0;
        }

        if (mLocationPosition != -1) {
            if (mLocationPosition == position) {
                return 0;
            }
        }

        // 获取position的分类的Char的ascii值
        mLocationPosition = -1;
        int section = mIndexer.getSectionForPosition(position);
        // 获取该分类下一条数据的position
        int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
        // 当前位置为该分类的最后一条时标签被上推,否则正常显示
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            // Example: if the next section starts at 6, position 5 returns 2 and the pinned header
            // is pushed up. A next-section position of -1 never pushes.
            return 2;
        }
        return 1;

    }

    /**
     * 加载固定的分类标签(A)
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int section = mIndexer.getSectionForPosition(position);
        // The section index from getSectionForPosition indexes the indexer's section array
        // directly, so the two must agree. The alpha argument is not used.
        String titleString = (String) mIndexer.getSections()[section];

        ((TextView) header.findViewById(R.id.title)).setText(titleString);
    }

    /**
     * ListView滑动监听 获取分类标签
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView can reposition its header, so scrolls from other lists are
        // ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
