/*
 * Builds a horizontal bar of equal-width tabs inside a FrameLayout and keeps their look in step
 * with one selected index. setTabData creates one Tab per entity, each holding its own icon, title
 * and badge views, and adds the tab's root to the shared horizontal container. Every setter that
 * touches selection or text size calls updateTabs, which binds all tabs again from mCurrentTab. A
 * tap flows from a tab's root through onTabClick, which moves the selection before telling the
 * listener. Each tab recomputes its badge position after every layout of its root, using the
 * offsets stored by setMsgMargin.
 */
package com.selvonix.wlwsdk.widge.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * Row of equal-width tabs, each an icon (resource or URL, hidden when it has none) over a title,
 * with an optional badge. Tapping a tab reports onTabSelect (or onTabReselect for the current
 * one); setCurrentTab changes the selection without reporting. A line of underline height (dp)
 * runs along the top edge.
 */
public class CommonTabLayout extends FrameLayout {

    /**
     * Title colors for the selected and other tabs, and the color of the top line; these are fixed
     * and no setter changes them.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#01B65B");
    private static final int COLOR_UNSELECTED = Color.parseColor("#999999");
    private static final int COLOR_UNDERLINE = Color.parseColor("#E5E5E5");

    private final LinearLayout mTabsContainer;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final Paint mUnderlinePaint = new Paint();
    /**
     * Pixels per dp, read once here; every dp value in this class (icon, badge, padding, top line,
     * badge offsets) is multiplied by it.
     */
    private final float mDensity;
    /**
     * Kept in dp and converted only when drawn; the default 0 draws no line until
     * setUnderlineHeight is called.
     */
    private float mUnderlineHeight;
    private float mTextSelectSize = 11;
    private float mTextUnselectSize = 11;
    /**
     * Index into mTabs of the selected tab; setCurrentTab rejects out-of-range values, but
     * setTabData resets it to 0 even when there are no tabs.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        mUnderlinePaint.setColor(COLOR_UNDERLINE);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container fills this view, so each tab's width of 0 with weight 1 splits the full
        // width equally.
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Replaces the tabs; the first one is selected. */
    public void setTabData(ArrayList<ImageTabEntity> tabEntities) {
        // Old tab views and their Tab records are dropped together, so badge text and offsets set
        // earlier do not carry over to the new tabs.
        mTabsContainer.removeAllViews();
        mTabs.clear();
        // A null list leaves the bar empty; the index i captured by each Tab is the position later
        // reported to the listener.
        if (tabEntities != null) {
            for (int i = 0; i < tabEntities.size(); i++) {
                Tab tab = new Tab(getContext(), tabEntities.get(i), i);
                mTabs.add(tab);
                mTabsContainer.addView(tab.root, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
        // Selection returns to the first tab without calling the listener; with three tabs, index
        // 0 is bound as selected and indexes 1 and 2 as unselected.
        mCurrentTab = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        // Out-of-range indexes, including any index while there are no tabs, are ignored; the
        // listener is not told here, only from a tap in onTabClick.
        if (currentTab < 0 || currentTab >= mTabs.size()) {
            return;
        }
        mCurrentTab = currentTab;
        updateTabs();
    }

    /** Title size of the selected tab, in sp. */
    public void setTextSelectsize(float sizeSp) {
        mTextSelectSize = sizeSp;
        updateTabs();
    }

    /** Title size of the other tabs, in sp. */
    public void setTextUnselectsize(float sizeSp) {
        mTextUnselectSize = sizeSp;
        updateTabs();
    }

    /** Height of the line along the top edge, in dp; 0 hides it. */
    public void setUnderlineHeight(float heightDp) {
        // Only a redraw is needed, because the line is painted over the children in dispatchDraw
        // and takes no layout space.
        mUnderlineHeight = heightDp;
        invalidate();
    }

    /** Shows the badge of a tab with num (over 99 as "99+"), or as a plain dot when num <= 0. */
    public void showMsg(int position, int num) {
        MsgView msgView = getMsgView(position);
        if (msgView == null) {
            return;
        }
        ViewGroup.LayoutParams params = msgView.getLayoutParams();
        // A count of zero or less gives an 8 dp dot with no text and no padding; a positive count
        // gives a pill 16 dp tall and at least 16 dp wide, so 7 shows "7" and 150 shows "99+".
        if (num <= 0) {
            msgView.setText("");
            params.width = params.height = (int) (8 * mDensity);
            msgView.setPadding(0, 0, 0, 0);
        } else {
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
            params.height = (int) (16 * mDensity);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int padding = (int) (4 * mDensity);
            msgView.setPadding(padding, 0, padding, 0);
            msgView.setMinWidth((int) (16 * mDensity));
        }
        // The changed params are set back on the badge so it is measured again at its new size.
        msgView.setLayoutParams(params);
        msgView.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            msgView.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the badge of a tab: its left edge goes leftPadding dp right of the icon's (or title's)
     * right edge, its top bottomPadding dp above the icon's top.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        Tab tab = mTabs.get(position);
        tab.msgLeftPadding = leftPadding * mDensity;
        tab.msgBottomPadding = bottomPadding * mDensity;
        // Offsets are stored in pixels on the Tab; the layout requested on the tab's root runs its
        // layout listener, which calls placeMsg with them.
        tab.root.requestLayout();
    }

    /** The badge view of a tab, or null when there is no such tab. */
    public MsgView getMsgView(int position) {
        if (position < 0 || position >= mTabs.size()) {
            return null;
        }
        return mTabs.get(position).msg;
    }

    private void onTabClick(int position) {
        // A tap on another tab moves the selection first, so the listener sees the tabs already
        // bound; a tap on the current tab changes nothing and reports a reselect.
        if (position != mCurrentTab) {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    /**
     * Binds every tab, not just the old and new selection, so the text size setters also reach all
     * tabs.
     */
    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).bind(i == mCurrentTab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The height is in dp; for example, 0.5 dp on a density-3 screen draws a 1.5 px rectangle
        // across the full width at the top edge, over the children.
        if (mUnderlineHeight > 0) {
            canvas.drawRect(0, 0, getWidth(), mUnderlineHeight * mDensity, mUnderlinePaint);
        }
    }

    /** Views of one tab. */
    private class Tab {
        final FrameLayout root;
        final LinearLayout content;
        final ImageView icon;
        final TextView title;
        final MsgView msg;
        final ImageTabEntity entity;
        /**
         * Badge offsets in pixels, set by setMsgMargin and 0 until then.
         */
        float msgLeftPadding;
        float msgBottomPadding;

        Tab(Context context, ImageTabEntity entity, final int position) {
            this.entity = entity;
            root = new FrameLayout(context);
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            icon = new ImageView(context);
            // The icon box is fixed at 24 dp square, whatever the size of the image.
            int iconSize = (int) (24 * mDensity);
            content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            title = new TextView(context);
            title.setText(entity.getTabTitle());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            msg = new MsgView(context);
            msg.setVisibility(View.GONE);
            // The badge starts hidden at the root's top-left corner; placeMsg moves it only by
            // translation, so its layout position stays there.
            root.addView(msg, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (16 * mDensity), Gravity.TOP | Gravity.START));
            // The badge position depends on where the centered content and its icon or title end
            // up, so it is recomputed after each layout of the root.
            root.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    placeMsg();
                }
            });
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
        }

        boolean hasIcon() {
            // A tab counts as having an icon when any one of the four sources is set.
            return entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0
                    || !TextUtils.isEmpty(entity.getTabSelectedIconUrl()) || !TextUtils.isEmpty(entity.getTabUnselectedIconUrl());
        }

        void bind(boolean selected) {
            title.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mTextSelectSize : mTextUnselectSize);
            if (!hasIcon()) {
                icon.setVisibility(View.GONE);
                return;
            }
            icon.setVisibility(View.VISIBLE);
            // For the current state, a non-empty URL is used over the resource; without one, the
            // resource for that state is used.
            String url = selected ? entity.getTabSelectedIconUrl() : entity.getTabUnselectedIconUrl();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext()).load(url).into(icon);
            } else {
                icon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            }
        }

        void placeMsg() {
            // The badge follows the icon when it is visible and the title otherwise; the anchor's
            // coordinates are relative to content, so content's offset in the root is added.
            View anchor = icon.getVisibility() == View.VISIBLE ? icon : title;
            float x = content.getLeft() + anchor.getRight() + msgLeftPadding;
            float y = content.getTop() + anchor.getTop() - msgBottomPadding;
            // The badge is kept inside the root: with a root 100 px wide and a badge 20 px wide, x
            // of 95 becomes min(95, 80) = 80, and a negative y is raised to 0.
            msg.setTranslationX(Math.max(0, Math.min(x, root.getWidth() - msg.getWidth())));
            msg.setTranslationY(Math.max(0, y));
        }
    }
}
