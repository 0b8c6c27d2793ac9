// Stand-in for FlycoTabLayout (not served): the row of tab TextViews shared by the three tab layouts.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * setTabs rebuilds one TextView per title, equal-width when fill is set, and reselects the
 * previous index clamped into range (0 on first use). select recolours every tab and sets a top
 * icon where the array has a non-zero entry.
 */
class TabStrip extends LinearLayout {
    interface OnTabClick {
        void onTabClick(int position);
    }

    /**
     * Fixed colours; the library's tab layouts take them from the tl_textSelectColor and
     * tl_textUnselectColor attributes.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private final boolean fill;
    private final List<TextView> tabs = new ArrayList<>();
    private int[] selectedIcons;
    private int[] unselectedIcons;
    private int selected = -1;
    private OnTabClick onTabClick;

    TabStrip(Context context, boolean fill) {
        super(context);
        this.fill = fill;
        setOrientation(HORIZONTAL);
    }

    void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    /** Rebuilds the tabs; icons may be null. */
    void setTabs(List<String> titles, int[] selectedIcons, int[] unselectedIcons) {
        this.selectedIcons = selectedIcons;
        this.unselectedIcons = unselectedIcons;
        removeAllViews();
        tabs.clear();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClick != null) {
                        onTabClick.onTabClick(position);
                    }
                }
            });
            LayoutParams params = fill
                    ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(tab, params);
            tabs.add(tab);
        }
        int current = selected;
        selected = -1;
        select(Math.max(0, Math.min(current, tabs.size() - 1)));
    }

    int getTabCount() {
        return tabs.size();
    }

    TextView getTab(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean isSelected = i == position;
            tab.setSelected(isSelected);
            tab.setTextColor(isSelected ? SELECTED_COLOR : UNSELECTED_COLOR);
            int[] icons = isSelected ? selectedIcons : unselectedIcons;
            if (icons != null && i < icons.length && icons[i] != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
            }
        }
    }
}
