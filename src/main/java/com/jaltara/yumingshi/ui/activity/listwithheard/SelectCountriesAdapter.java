/*
 * Shows countries in list order, each row with its name, its dialling code and, when a new first
 * letter begins, that letter as a heading. The heading decision compares a row only with the row
 * before it, so the list must already be sorted with equal letters next to each other.
 */
package com.jaltara.yumingshi.ui.activity.listwithheard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltara.yumingshi.R;

import java.util.List;

/**
 * Countries sorted by pinyin, each with its dialling code; the first country of a letter shows
 * the letter above it.
 */
public class SelectCountriesAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Must not be null; getCount reads its size directly.
     */
    private final List<User> list;

    public SelectCountriesAdapter(Context context, List<User> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public User getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_country, parent, false);
        }
        User user = list.get(position);
        TextView letter = convertView.findViewById(R.id.title);
        // Example: letters A, A, B give headings at positions 0 and 2 only. An unsorted list such
        // as A, B, A would show A twice.
        boolean first = position == 0 || !list.get(position - 1).getFirstLetter().equals(user.getFirstLetter());
        // Visibility is set on every bind because recycled rows keep whatever visibility they had
        // before.
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(user.getFirstLetter());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(user.getName());
        ((TextView) convertView.findViewById(R.id.tv_code)).setText("+" + user.getExtra());
        return convertView;
    }
}
