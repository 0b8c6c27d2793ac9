/*
 * Drives a sectioned contact picker on a PinnedHeaderListView. getView renders each
 * ChooseContactsBean row, and the section indexer decides where in-list section titles appear and
 * what the pinned header shows. The same object listens for scrolls and passes the first visible
 * position to the list, which calls back into getPinnedHeaderState and configurePinnedHeader to
 * place and label the floating header. The indexer must describe the same ordering as the contact
 * list, and setmIndexer lets it be replaced when that list changes.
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
import com.jaltara.yumingshi.bean.ChooseContactsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.List;

public class ChooseContactsAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
        AbsListView.OnScrollListener {
    private int mLocationPosition = -1;
    private List<ChooseContactsBean> mContactsList;
    private Context mContext;
    private LayoutInflater mInflater;

    private MySectionIndexer mIndexer;

    public ChooseContactsAdapter(List<ChooseContactsBean> mContactsList, MySectionIndexer mIndexer, Context mContext) {
        this.mContactsList = mContactsList;
        this.mIndexer = mIndexer;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public Context getContext(){
        return mContext;
    }

    public void setmIndexer(MySectionIndexer mIndexer) {
        this.mIndexer = mIndexer;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list asks getView for none.
        return mContactsList == null ? 0 : mContactsList.size();
    }

    @Override
    public ChooseContactsBean getItem(int position) {
        return mContactsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public TextView name;
        public TextView title;
        public ImageView portrait;
        public ImageView choose;
        public ImageView type;
        public View footView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        ChooseContactsBean mContact = mContactsList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_contacts, null);
            mHolder = new ViewHolder();
            mHolder.title = convertView.findViewById(R.id.item_choose_friends_title);
            mHolder.name= convertView.findViewById(R.id.tv_author);
            mHolder.portrait = convertView.findViewById(R.id.iv_portrait);
            mHolder.choose = convertView.findViewById(R.id.iv_choose);
            mHolder.type = convertView.findViewById(R.id.iv_group_type);
            mHolder.footView = convertView.findViewById(R.id.view_foot);
            convertView.setTag(mHolder);
        }
        else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // A row shows its section title only when it is the first row of its section. For example,
        // with sections starting at 0 and 5, rows 0 and 5 show titles and rows 1 to 4 do not.
        int section = mIndexer.getSectionForPosition(position);
        int sectionPosition = mIndexer.getPositionForSection(section);

        if (sectionPosition == position) {
            mHolder.title.setVisibility(View.VISIBLE);
            mHolder.title.setText(mContact.getSort());
        } else {
            mHolder.title.setVisibility(View.GONE);
        }
        // The footer view shows only under the last row.
        if (position == (mContactsList.size()-1)){
            mHolder.footView.setVisibility(View.VISIBLE);
        }else {
            mHolder.footView.setVisibility(View.GONE);
        }
        // Only rows sorted under "群" get a group-type badge, chosen by their type, and all other
        // rows hide it.
        if (mContactsList.get(position).getSort().equals("群")){
            mHolder.type.setVisibility(View.VISIBLE);
            switch (mContactsList.get(position).getType()){
                case "直播群":
                    mHolder.type.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_group_type01));
                    break;
                case "培训群":
                    mHolder.type.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_group_type03));
                    break;
                case "亲属群":
                    mHolder.type.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_group_type02));
                    break;
            }
        }else {
            mHolder.type.setVisibility(View.GONE);
        }

        if (mContact.isChoose()){
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.coupon_select,mHolder.choose);
        }else{
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.coupon_normal,mHolder.choose);
        }

        // The note name is shown when present, and otherwise the nickname.
        mHolder.name.setText(TextUtils.isEmpty(mContact.getNoteName())?mContact.getNickName():mContact.getNoteName());

        PictureUtlis.loadCircularImageViewHolder(mContext,mContact.getPortrait(),R.mipmap.ic_default_round,
                mHolder.portrait);
        return convertView;
    }

    /**
     * 指定展示什么样的Header，即头标签，是A还是B等
     * 返回 0：隐藏，1：显示，2：被下一个头标签顶起
     */

    @Override
    public int getPinnedHeaderState(int position) {
        // Trace with sections starting at 0 and 5 and none after: position 4 is the last row of
        // section 0, so it returns 2 and the next header pushes this one up. Position 2 returns 1,
        // and a negative position returns 0, which hides the header. A next-section start of -1 is
        // treated as no later section, so rows of the last section return 1.
        if (position < 0) {
            return 0;
        }
        if (mLocationPosition != -1 && mLocationPosition == position) {
            return 0;
        }
        // 重置 全局变量-1
        mLocationPosition = -1;

        // 获取当前位置所属的分组
        int section = mIndexer.getSectionForPosition(position);

        // 查找下一个分组的起始位置
        int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return 2;
        }

        return 1;
    }

    // 给头标签 赋值
    @Override
    public void configurePinnedHeader(View header, final int position, int alpha) {
        // The title comes from the indexer's section array at this position's section index, not
        // from the row's own sort value.
        int section = mIndexer.getSectionForPosition(position);
        String title = (String) mIndexer.getSections()[section];
        // 头标签 赋值
        ((TextView) header.findViewById(R.id.title)).setText(title);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is told to reposition its header, and any other list view
        // ignores the callback.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
