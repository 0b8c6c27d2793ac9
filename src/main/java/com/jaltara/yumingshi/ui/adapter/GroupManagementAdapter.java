/*
 * Backs an alphabetically sectioned ListView of group members used to manage administrators. Each
 * row shows a header on the first row of its section, a nickname, a round avatar, and either an
 * owner marker or a button labelled set or cancel manage. Button taps go to
 * OnItemChildClickListener with the row's position. Row headers and the pinned header depend on
 * the MySectionIndexer matching the list order. As scroll listener, the adapter refreshes the
 * PinnedHeaderListView header for the first visible row.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.List;

public class GroupManagementAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
        AbsListView.OnScrollListener  {

    private List<GroupUserInfoEntity> list;
    private LayoutInflater mInflater;
    private MySectionIndexer mIndexer;
    private Context mContext;
    /**
     * Called without a null check on every button tap, so it must be non-null.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public GroupManagementAdapter(List<GroupUserInfoEntity> list, MySectionIndexer mIndexer, Context mContext, OnItemChildClickListener onItemChildClickListener) {
        this.list = list;
        this.mIndexer = mIndexer;
        this.mContext = mContext;
        this.onItemChildClickListener = onItemChildClickListener;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public Context getContext() {
        return this.mContext;
    }

    public void setmIndexer(MySectionIndexer mIndexer) {
        this.mIndexer = mIndexer;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GroupUserInfoEntity getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        GroupUserInfoEntity userInfoEntity = list.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group_management, null);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.item_group_management_title);
            // Keeps the layout's original header size in pixels so a recycled row can restore it
            // after the "☆" section set it to 13.
            viewHolder.titleTextSize = viewHolder.title.getTextSize();
            viewHolder.name = convertView.findViewById(R.id.item_group_management_name);
            viewHolder.master = convertView.findViewById(R.id.item_group_management_master);
            viewHolder.btn = convertView.findViewById(R.id.item_group_management_btn);
            viewHolder.portrait = convertView.findViewById(R.id.item_group_management_portrait);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //当前position的Section等于position按的Section，即拼音第一次出现的位置
        int section = mIndexer.getSectionForPosition(position);
        // A switch on a String throws for a null type. "群主" shows the owner marker and no button.
        // "管理员" shows the cancel-manage button. Every other value shows the set-manage button.
        switch (userInfoEntity.getType()) {
            case "群主":
                viewHolder.master.setVisibility(View.VISIBLE);
                viewHolder.btn.setVisibility(View.GONE);
                break;
            case "管理员":
                viewHolder.master.setVisibility(View.GONE);
                viewHolder.btn.setVisibility(View.VISIBLE);
                viewHolder.btn.setText(mContext.getString(R.string.cancel_manage));
                break;
            default:
                viewHolder.master.setVisibility(View.GONE);
                viewHolder.btn.setVisibility(View.VISIBLE);
                viewHolder.btn.setText(mContext.getString(R.string.set_manage));
                break;
        }

        // Only the first row of a section gets a header. For "☆" it counts every member sorted
        // under "☆" across the whole list, so one owner and two admins give "群主、管理员（3人）".
        if (mIndexer.getPositionForSection(section) == position) {
            viewHolder.title.setVisibility(View.VISIBLE);
            if ("☆".equals(userInfoEntity.getSort())) {
                int managerCount = 0;
                for (int i = 0; i < list.size(); i++) {
                    if ("☆".equals(list.get(i).getSort())) {
                        managerCount++;
                    }
                }
                viewHolder.title.setText("群主、管理员（" + managerCount + "人）");
                // setTextSize(float) is in sp, while the other branch restores the saved size with
                // an explicit pixel unit because getTextSize returned pixels.
                viewHolder.title.setTextSize(13);
            } else {
                viewHolder.title.setText(userInfoEntity.getSort());
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.titleTextSize);
            }
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        //名字
        viewHolder.name.setText(userInfoEntity.getNickName());
        //头像
        PictureUtlis.loadCircularImageViewHolder(mContext,userInfoEntity.getPortrait(),viewHolder.portrait);
        // A fresh listener is attached on every bind so the captured position matches the row this
        // recycled view now shows.
        viewHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemChildClickListener.onSetManagement(position);
            }
        });
        return convertView;
    }

    private int mLocationPosition = -1;

    //0:不显示 1:显示 2:被推上去
    @Override
    public int getPinnedHeaderState(int position) {
        if (position < 0) {
            return 0;
        }

        // Uses the same rule as the other sectioned adapter: 0 for negative positions, 2 on the
        // last row before the next section so the header is pushed up, and 1 otherwise.
        if (mLocationPosition == -1 || mLocationPosition != position) {
            mLocationPosition = -1;
            int section = mIndexer.getSectionForPosition(position);
            int nextSectionPosition = mIndexer.getPositionForSection(section + 1);

            if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
                return 2;
            }
            return 1;
        }
        return 0;

    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int section = mIndexer.getSectionForPosition(position);
        // The pinned text comes from the indexer's section labels, not from the row header logic,
        // so the counted owner and admin title is not shown here.
        String title = (String) mIndexer.getSections()[section];
        TextView textView = header.findViewById(R.id.title);
        textView.setText(title);
    }

    public static class ViewHolder {
        public TextView title, name,master,btn;
        public float titleTextSize;
        public ImageView portrait;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Callback for the per-row button; the position indexes the list passed to the constructor.
     */
    public interface OnItemChildClickListener{
        void onSetManagement(int position);
    }
}
