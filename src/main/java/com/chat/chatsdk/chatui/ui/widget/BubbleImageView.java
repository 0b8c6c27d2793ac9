/*
 * Rebuilds a rounded-rectangle path from the view size whenever the size changes, and applies it
 * as a canvas clip around ImageView's own drawing. The corner radius is 6dp, converted to pixels
 * once in the constructor.
 */
package com.chat.chatsdk.chatui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Image of a chat bubble: the picture is clipped to a rounded rectangle.
 */
public class BubbleImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Corner radius in pixels, fixed at construction for the current display density.
     */
    private float radius;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Before the first size change the path is empty, so the image draws unclipped instead of
        // being clipped away entirely.
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so whatever draws next on this canvas is
        // not clipped.
        canvas.restoreToCount(save);
    }
}
