/*
 * Feeds a pinned-header list in which each row is one letter group, whose grid of city names is
 * rebuilt on every bind. The section indexer is supplied with the list and must describe the same
 * positions. Otherwise the pinned letter and the rows disagree. The adapter is also the list's
 * scroll listener and hands each first visible position to configureHeaderView, which then asks
 * getPinnedHeaderState and configurePinnedHeader for that position.
 */
package com.jaltara.yumingshi.ui.activity.citychoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.CityBean;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.CityListBean;
import com.jaltara.yumingshi.widget.NoSlipGridview;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Domestic cities, one row per initial letter holding a grid of that letter's cities. The letter
 * of the top row stays pinned above the list; a tap on a city goes to the CityClickListener.
 */
public class DomesticAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
        AbsListView.OnScrollListener {

    public interface CityClickListener {
        void onCityClick(String city);
    }

    /**
     * May be null; getCount then reports 0, so the list never asks getItem or getView for a
     * position.
     */
    private final List<CityListBean> list;
    private final MySectionIndexer indexer;
    private final Context context;
    private final CityClickListener listener;

    public DomesticAdapter(List<CityListBean> list, MySectionIndexer indexer, Context context, CityClickListener listener) {
        this.list = list;
        this.indexer = indexer;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CityListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; every piece of content is set again below, so a reused row keeps
        // nothing from the row it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_domestic_city, parent, false);
        }
        CityListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        // Built fresh per bind and captured by the click listener, so a tap always maps to this
        // row's cities. The grid position equals the index in names because the ArrayAdapter keeps
        // the list order.
        final List<String> names = new ArrayList<>();
        // A group with a null city list yields an empty grid instead of failing.
        if (bean.getList() != null) {
            for (CityBean city : bean.getList()) {
                names.add(city.getName());
            }
        }
        NoSlipGridview grid = convertView.findViewById(R.id.gv_city);
        // A new adapter per bind; the grid has no adapter of its own to update.
        grid.setAdapter(new ArrayAdapter<>(context, R.layout.item_city_choice_son, R.id.tv_city, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener taps are ignored.
                if (listener != null) {
                    listener.onCityClick(names.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * 0 hides the pinned letter, 1 shows it, 2 lets the next letter push it up.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        // A negative position or an empty list hides the header before the indexer is consulted.
        if (position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        int section = indexer.getSectionForPosition(position);
        // -1 is taken to mean there is no later section.
        int nextSectionPosition = indexer.getPositionForSection(section + 1);
        // Example: section A starts at 0 and B at 3; position 2 is A's last row, so it is
        // PUSHED_UP; position 1 stays VISIBLE; positions in the last section have no next section
        // and stay VISIBLE.
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // The section object is cast to String, so the indexer's sections must be strings.
        int section = indexer.getSectionForPosition(position);
        ((TextView) header.findViewById(R.id.title)).setText((String) indexer.getSections()[section]);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Any other AbsListView has no pinned header to refresh.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    /**
     * Only the scroll position matters for the header; state changes need no work.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
