/*
 * Shows group members in a sectioned list where the first row of each section carries a header,
 * and also supplies the pinned header of a PinnedHeaderListView. getView reads the member's type
 * and the viewer's own role (myGroupType) to pick the role badge and to decide whether the row's
 * swipe delete menu is enabled. The shared MySectionIndexer maps positions to sections for both
 * the row headers and the pinned header. onScroll forwards the first visible row to the list,
 * which then calls back into getPinnedHeaderState and configurePinnedHeader. Row taps and delete
 * taps are reported by position through OnItemChildClickListener.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

    /**
     * getView and the pinned header both ask this for sections by position, so it has to describe
     * the same ordering as mGroupMemberList; replace it through setmIndexer when the list is
     * re-sorted.
     */
    private MySectionIndexer mIndexer;
    private LayoutInflater mInflater;
    private List<GroupUserInfoEntity> mGroupMemberList;
    /**
     * Compared in getPinnedHeaderState, which resets it to -1 on every call that gets past its
     * early returns.
     */
    private int mLocationPosition = -1;
    private Context mContext;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * The viewing user's own role, compared against "群主" and "管理员" to decide which rows may be
     * swiped.
     */
    private String myGroupType;

    public GroupMemberAdapter(List<GroupUserInfoEntity> mGroupMemberList, MySectionIndexer mIndexer, Context context,
                              OnItemChildClickListener onItemChildClickListener, String myGroupType) {
        this.mGroupMemberList = mGroupMemberList;
        this.mIndexer = mIndexer;
        this.mContext = context;
        this.onItemChildClickListener = onItemChildClickListener;
        this.myGroupType = myGroupType;
        mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    public void setmIndexer(MySectionIndexer mIndexer) {
        this.mIndexer = mIndexer;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mGroupMemberList != null ? mGroupMemberList.size() : 0;
    }

    @Override
    public GroupUserInfoEntity getItem(int position) {
        return mGroupMemberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final GroupUserInfoEntity group = mGroupMemberList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group_member, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.titleTextSize = holder.title.getTextSize();
            holder.name = convertView.findViewById(R.id.tv_author);
            holder.type = convertView.findViewById(R.id.tv_type);
            holder.portrait = convertView.findViewById(R.id.iv_portrait);
            holder.layout = convertView.findViewById(R.id.cl_content);
            holder.tvDel = convertView.findViewById(R.id.tv_del);
            holder.easySwipeMenuLayout = convertView.findViewById(R.id.swipe_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Used below to test whether this row is the first of its section.
        int section = mIndexer.getSectionForPosition(position);
        holder.type.setText(group.getType());
        // Only "群主" and "管理员" get a visible badge, each with its own background, and every other
        // type hides it; visibility is set in every branch because convertView may be a recycled
        // row that showed a badge before.
        switch (group.getType()) {
            case "群主":
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setBackgroundResource(R.drawable.bg_radius2_ff5655);
                break;
            case "管理员":
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setBackgroundResource(R.drawable.bg_radius2_55a5ff);
                break;
            default:
                holder.type.setVisibility(View.GONE);
                break;
        }
        // Swipe is allowed only on rows the viewer outranks: "群主" may swipe every row except "群主"
        // rows, "管理员" only rows that are neither "群主" nor "管理员", and any other role none. Both
        // directions are set in each case, so a recycled row never keeps a previous row's setting.
        switch (myGroupType) {
            case "群主":
                if ("群主".equals(group.getType())) {
                    holder.easySwipeMenuLayout.setCanRightSwipe(false);
                    holder.easySwipeMenuLayout.setCanLeftSwipe(false);
                } else {
                    holder.easySwipeMenuLayout.setCanRightSwipe(true);
                    holder.easySwipeMenuLayout.setCanLeftSwipe(true);
                }
                break;
            case "管理员":
                if ("群主".equals(group.getType()) || "管理员".equals(group.getType())) {
                    holder.easySwipeMenuLayout.setCanRightSwipe(false);
                    holder.easySwipeMenuLayout.setCanLeftSwipe(false);
                } else {
                    holder.easySwipeMenuLayout.setCanRightSwipe(true);
                    holder.easySwipeMenuLayout.setCanLeftSwipe(true);
                }
                break;
            default:
                holder.easySwipeMenuLayout.setCanRightSwipe(false);
                holder.easySwipeMenuLayout.setCanLeftSwipe(false);
                break;
        }
        // A row shows the header only if it is the first position of its section; with sections
        // starting at 0 and 3, rows 0 and 3 show it and rows 1, 2 and 4 hide it.
        if (mIndexer.getPositionForSection(section) == position) {
            holder.title.setVisibility(View.VISIBLE);
            // The "☆" section's header counts every member whose sort is "☆", so with sorts ☆, ☆,
            // A it reads 2.
            if ("☆".equals(group.getSort())) {
                int num = 0;
                for (int i = 0; i < mGroupMemberList.size(); i++) {
                    if ("☆".equals(mGroupMemberList.get(i).getSort()))
                        num++;
                }
                holder.title.setText("群主、管理员（" + num + "人）");
                holder.title.setTextSize(13);
            } else {
                holder.title.setText(group.getSort());
                // Restores the pixel size measured when the holder was created, since a recycled
                // header may still carry the size 13 set for the "☆" header.
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.titleTextSize);
            }
        } else {
            holder.title.setVisibility(View.GONE);
        }
        holder.name.setText(group.getNickName());
        PictureUtlis.loadCircularImageViewHolder(mContext, group.getPortrait(), holder.portrait);
        // Each bind installs fresh listeners that capture this row's position; the swipe menu is
        // closed before the callback so a reused row does not stay open.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.easySwipeMenuLayout.resetStatus();
                onItemChildClickListener.onMemberInfo(position);
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.easySwipeMenuLayout.resetStatus();
                onItemChildClickListener.onDel(position);
            }
        });
        return convertView;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Negative positions yield 0, as does a position equal to mLocationPosition below.
        if (position < 0) {
            return 0;
        }
        if (mLocationPosition != -1 && mLocationPosition == position) {
            return 0;
        }
        mLocationPosition = -1;
        int section = mIndexer.getSectionForPosition(position);
        int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
        // Returns 2 for the last row before the next section starts and 1 otherwise; with the next
        // section at 5, position 4 gives 2 and position 3 gives 1. A -1 from the indexer for
        // section + 1 gives 1.
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void configurePinnedHeader(View headerView, int position, int alpha) {
        // The header text is the label at this position's section index in getSections.
        int section = mIndexer.getSectionForPosition(position);
        Object[] sections = mIndexer.getSections();
        String title = (String) sections[section];
        TextView textView = headerView.findViewById(R.id.title);
        textView.setText(title);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Only a PinnedHeaderListView is told the first visible row; other list views are ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    /**
     * Receives the adapter position of a tapped row body (onMemberInfo) or of its swipe delete
     * button (onDel).
     */
    public interface OnItemChildClickListener {
        void onDel(int position);

        void onMemberInfo(int position);
    }

    /**
     * Holds one row's views and is stored as the row's tag; titleTextSize keeps the header's
     * original pixel size for restoring after the "☆" header.
     */
    public static class ViewHolder {
        public TextView title;
        public float titleTextSize;
        public TextView name;
        public TextView type;
        public ImageView portrait;
        public ConstraintLayout layout;
        public TextView tvDel;
        public EasySwipeMenuLayout easySwipeMenuLayout;
    }
}
