/*
 * Builds the load-more cell for a horizontal list in code: a 40 dp wide, full-height FrameLayout
 * holding three centred children. It returns their generated ids so the load-more base class can
 * find the loading, failure and end views. The column is narrow, so both notes go through
 * vertical, which puts one character on each line.
 */
package com.selvonix.wlwsdk.widge.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more column at the right end of a horizontal list: a spinner while loading, and the
 * failure and end notes written top to bottom. Built in code; no layout resource.
 */
public class LoadMoreHorView extends LoadMoreView {

    /**
     * Generated once per process and shared by every instance, since no layout resource declares
     * them.
     */
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams((int) (40 * density), ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar loading = new ProgressBar(context);
        loading.setId(LOADING_ID);
        int spinner = (int) (20 * density);
        // A 20 dp spinner centred in the column stays inside the 40 dp width.
        root.addView(loading, new FrameLayout.LayoutParams(spinner, spinner, Gravity.CENTER));

        TextView fail = vertical(context, "加载失败点击重试");
        fail.setId(FAIL_ID);
        root.addView(fail, centered());

        TextView end = vertical(context, "没有更多了");
        end.setId(END_ID);
        root.addView(end, centered());
        return root;
    }

    /** One character per line, so the text reads top to bottom in the narrow column. */
    private static TextView vertical(Context context, String text) {
        StringBuilder lines = new StringBuilder();
        // Puts a newline before every character except the first, so a note of n characters
        // becomes n lines with no blank line at the end.
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) lines.append('\n');
            lines.append(text.charAt(i));
        }
        TextView view = new TextView(context);
        view.setText(lines);
        view.setTextSize(12);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        return view;
    }

    private static FrameLayout.LayoutParams centered() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because there is no layout resource; the view is built in createView.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}
