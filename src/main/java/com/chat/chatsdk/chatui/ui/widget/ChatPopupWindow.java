/*
 * Each getInstance call dismisses the menu held in the static current field and creates a new one.
 * The new menu's Builder collects an anchor view, items, window coordinates and a listener. show()
 * lays the items out as a horizontal row of TextViews on a rounded background and opens them in a
 * focusable PopupWindow. Tapping an item closes the menu and reports the anchor, its bound
 * position and the item index. bindView must come before show, because the anchor is what the
 * window is shown against.
 */
package com.chat.chatsdk.chatui.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Menu shown over a long-pressed chat message: a dark strip of item texts at a given window
 * position. Only one is open at a time; getInstance closes the previous one.
 */
public class ChatPopupWindow {
    /**
     * The menu currently open, or null. It is static, so it is shared across all contexts.
     */
    private static ChatPopupWindow current;

    /**
     * Exposed so callers can chain configuration and display, for example
     * getInstance(ctx).builder.bindView(v, pos).show().
     */
    public final Builder builder;

    private ChatPopupWindow(Context context) {
        builder = new Builder(context);
    }

    public static ChatPopupWindow getInstance(Context context) {
        if (current != null) {
            // Dismissing the old window runs its onDismiss while current still points at it, so
            // current is cleared before it is reassigned.
            current.builder.dismiss();
        }
        current = new ChatPopupWindow(context);
        return current;
    }

    public interface OnPopuListItemClickListener {
        /**
         * @param view     the view the menu was bound to
         * @param viewId   the position bound with that view
         * @param position index of the chosen item
         */
        void onPopuListItemClick(View view, int viewId, int position);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int anchorPosition;
        /**
         * Defaults to an empty array so that show() without items builds an empty strip instead of
         * failing on null.
         */
        private String[] items = new String[0];
        /**
         * Together with y, passed to showAtLocation with NO_GRAVITY, so these are pixel offsets
         * from the top-left of the anchor's window.
         */
        private int x;
        private int y;
        private OnPopuListItemClickListener listener;
        private PopupWindow popupWindow;

        Builder(Context context) {
            this.context = context;
        }

        public Builder bindView(View view, int position) {
            this.anchor = view;
            this.anchorPosition = position;
            return this;
        }

        public Builder setPopupItemList(String[] items) {
            this.items = items == null ? new String[0] : items;
            return this;
        }

        public Builder setPointers(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnPopuListItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder show() {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            GradientDrawable background = new GradientDrawable();
            // ARGB color: a mostly opaque dark gray behind white text.
            background.setColor(0xE6333333);
            background.setCornerRadius(dp(6));
            content.setBackground(background);
            for (int i = 0; i < items.length; i++) {
                // A final copy of the loop index, so each click listener reports its own item.
                final int index = i;
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setTextColor(Color.WHITE);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setGravity(Gravity.CENTER);
                item.setPadding(dp(14), dp(10), dp(14), dp(10));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu closes before the callback runs, so the listener can open
                        // another menu without this one still showing.
                        dismiss();
                        if (listener != null) {
                            listener.onPopuListItemClick(anchor, anchorPosition, index);
                        }
                    }
                });
                content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The last argument makes the window focusable. With the transparent background and
            // outside-touchable setting below, a tap outside closes it.
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clears current only if it still refers to this builder, so closing an older
                    // menu does not erase the reference to a newer one.
                    if (current != null && current.builder == Builder.this) {
                        current = null;
                    }
                }
            });
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            return this;
        }

        public void dismiss() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Nulled after dismissal so a second dismiss call does nothing.
            popupWindow = null;
        }

        private int dp(float dp) {
            // Converts dp to pixels and truncates any fraction.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }
    }
}
