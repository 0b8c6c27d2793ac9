/*
 * Scrolling column of text tabs with one selection. The ScrollView holds a single vertical
 * LinearLayout whose children are the tabs, in order. setTabs rebuilds them and selects the first;
 * addTab appends one whose click selects its own index. setSelectedTab restyles the old and new
 * tab, scrolls the new one towards the middle and tells the listener.
 */
package com.jaltara.yumingshi.ui.activity.shopping.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;

import java.util.List;

/**
 * Scrolling column of text tabs (the category list on the left of the category screen); one tab
 * is selected at a time.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private final LinearLayout container;
    private OnTabSelectedListener listener;
    /**
     * Index of the styled tab, or -1 when none is selected.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container is the ScrollView's only child, and every tab goes into it.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the tabs; the first one is selected.
     */
    public void setTabs(List<String> titles) {
        container.removeAllViews();
        // Reset before rebuilding, so setSelectedTab(0) is not skipped as a repeat and does not
        // try to restyle a removed view.
        selected = -1;
        for (String title : titles) {
            addTab(title);
        }
        if (!titles.isEmpty()) {
            setSelectedTab(0);
        }
    }

    public void addTab(String title) {
        // The index is captured when the tab is added; it stays right because tabs are only
        // removed all at once by setTabs.
        final int position = container.getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A fixed 50dp height is converted to pixels for the current screen.
        tab.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedTab(position);
            }
        });
        container.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        style(tab, false);
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    /**
     * Selects the tab, scrolls it into view and tells the listener when the selection changed.
     */
    public void setSelectedTab(int position) {
        // Out-of-range indexes and the current tab are ignored, so the listener hears only real
        // changes.
        if (position < 0 || position >= container.getChildCount() || position == selected) {
            return;
        }
        if (selected >= 0) {
            style((TextView) container.getChildAt(selected), false);
        }
        selected = position;
        View tab = container.getChildAt(position);
        style((TextView) tab, true);
        // Centres the tab: top 500, view height 400 and tab height 100 give 500 − (400 − 100) / 2
        // = 350; tabs near the top clamp to 0.
        smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    private void style(TextView tab, boolean isSelected) {
        tab.setTextColor(isSelected ? ContextCompat.getColor(getContext(), R.color.colorMain)
                : ContextCompat.getColor(getContext(), R.color.black3));
        tab.setBackgroundColor(isSelected ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.bg_color));
    }
}
