/*
 * Builds the load-more footer in code and tells the load-more base class which of its three
 * stacked children shows loading, failure or the end. createView centres all three inside a 44 dp
 * high, full-width FrameLayout. The id getters return the generated ids, so the base class can
 * find each child.
 */
package com.selvonix.wlwsdk.widge.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more row at the bottom of a vertical list: a spinner with "正在加载...", a tap-to-retry
 * note on failure, and "—— 到底了 ——" at the end. Built in code; no layout resource.
 */
public class LoadMoreBottomView extends LoadMoreView {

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
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(LOADING_ID);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        int spinner = (int) (18 * density);
        // The spinner is shrunk to 18 dp square so it fits beside the label in the 44 dp row.
        loading.addView(new ProgressBar(context), new LinearLayout.LayoutParams(spinner, spinner));
        TextView loadingText = text(context, "正在加载...");
        // Left padding leaves 8 dp between the spinner and the label.
        loadingText.setPadding((int) (8 * density), 0, 0, 0);
        loading.addView(loadingText);
        root.addView(loading, centered());

        TextView fail = text(context, "加载失败，点击重试");
        fail.setId(FAIL_ID);
        root.addView(fail, centered());

        TextView end = text(context, "—— 到底了 ——");
        end.setId(END_ID);
        root.addView(end, centered());
        return root;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        // Size 13 is in sp, the default unit of setTextSize.
        view.setTextSize(13);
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
