/*
 * Feeds a tag flow layout: each string in the list becomes one label view, inflated with the
 * caller's inflater and showing that string.
 */
package com.jaltara.yumingshi.ui.activity.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ContactsGroupLabelAdapter extends TagAdapter<String> {
    private LayoutInflater layoutInflater;

    public ContactsGroupLabelAdapter(List<String> objects,LayoutInflater layoutInflater) {
        super(objects);
        this.layoutInflater = layoutInflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Passing the parent with attachToRoot false takes layout params from the flow layout and
        // leaves adding the view to the flow layout.
        View view = layoutInflater.inflate(R.layout.item_contacts_group_label_son, parent, false);
        TextView tvLabel = view.findViewById(R.id.tv_label);
        tvLabel.setText(s);
        return view;
    }
}
