/*
 * Decides on each global layout pass of its window whether a soft keyboard covers the bottom of
 * the screen, judging from the visible display frame. The state and height are cached in two
 * fields, and the listener is called only when either of them changes. The layout listener is
 * added on attach and removed on detach, so no reports arrive while the view is detached.
 */
package com.jaltara.yumingshi.widget.comment;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Root layout that reports the soft keyboard opening and closing, with its height.
 */
public class KeyboardLayout extends FrameLayout {

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }

    private KeyboardLayoutListener listener;
    private boolean keyboardActive;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            getWindowVisibleDisplayFrame(visible);
            int screenHeight = getRootView().getHeight();
            // This is the height hidden below the visible frame. For example, a 2000 px root with
            // visible.bottom at 1200 gives 800, which is above 2000 / 4 = 500, so the keyboard
            // counts as open with height 800; a bottom of 1900 gives 100 and reads as closed.
            int height = screenHeight - visible.bottom;
            // Less than a quarter of the screen is taken by bars, not by a keyboard.
            boolean active = screenHeight > 0 && height > screenHeight / 4;
            // A closed keyboard always reports 0, so small changes in bar height don't fire the
            // listener again.
            int newHeight = active ? height : 0;
            if (active != keyboardActive || newHeight != keyboardHeight) {
                keyboardActive = active;
                keyboardHeight = newHeight;
                if (listener != null) {
                    listener.onKeyboardStateChanged(active, newHeight);
                }
            }
        }
    };

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardActive() {
        return keyboardActive;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
