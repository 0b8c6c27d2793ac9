/*
 * Draws a thin outline circle and a progress arc in the square centred in the view, then lets
 * TextView paint its text on top. A Runnable posted on the view's own queue moves progress by one
 * every timeMillis / 100 ms, notifies the listener and redraws, then posts itself again until
 * progress would leave 0..100. reStart is the public way to run it: it resets progress from the
 * type and schedules the first step, while stop and detaching from the window cancel pending
 * steps. progress is shared by the timer, onDraw and the setters.
 */
package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Round text label with a progress ring around it that runs as a countdown: over timeMillis the
 * progress goes from 100 to 0 (COUNT_BACK) or from 0 to 100 (COUNT), in steps of 1, reporting each
 * step to the listener.
 */
public class CircleTextProgressbar extends TextView {

    public enum ProgressType {
        /** 0 up to 100. */
        COUNT,
        /** 100 down to 0. */
        COUNT_BACK
    }

    /**
     * One Paint serves both shapes; onDraw sets style, width and colour before each one.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private int outLineColor = Color.BLACK;
    /**
     * Widths are pixels, used as stroke widths in onDraw.
     */
    private int outLineWidth = 2;
    private int progressLineColor = Color.BLUE;
    private int progressLineWidth = 8;
    private ProgressType mProgressType = ProgressType.COUNT_BACK;
    /**
     * With the default 3000 ms each of the 100 steps waits 30 ms.
     */
    private long timeMillis = 3000;
    /**
     * Kept within 0..100; onDraw reads it as the percent of a full turn the arc covers.
     */
    private int progress = 100;

    /**
     * Handed back unchanged so one listener can tell several bars apart.
     */
    private int listenerWhat;
    private OnCountdownProgressListener mCountdownProgressListener;

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy of this task so only one step chain runs at a time.
            removeCallbacks(this);
            if (mProgressType == ProgressType.COUNT) {
                progress += 1;
            } else {
                progress -= 1;
            }
            // Counting back from 100, the steps report 99 down to 0; the next run computes -1,
            // clamps it to 0 and posts nothing more, which ends the run without a further
            // callback.
            if (progress >= 0 && progress <= 100) {
                if (mCountdownProgressListener != null) {
                    mCountdownProgressListener.onProgress(listenerWhat, progress);
                }
                invalidate();
                // Integer division: a timeMillis below 100 gives a delay of 0, so the steps run
                // back to back.
                postDelayed(this, timeMillis / 100);
            } else {
                progress = validateProgress(progress);
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke only, so circle and arc are drawn as rings, not filled discs.
        mPaint.setStyle(Paint.Style.STROKE);
        // Centres the label inside the ring.
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the smaller side; in a 200 by 120 view it is 120 across, centred at (100,
        // 60).
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke is inset so the outline stays inside the view: size 120 and width 2 give
        // radius 59.
        float outerRadius = size / 2f - outLineWidth / 2f;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outLineWidth);
        mPaint.setColor(outLineColor);
        canvas.drawCircle(cx, cy, outerRadius, mPaint);

        // The arc sits inside the outline: with outline 2 and ring 8 the inset is 6, so a 120 box
        // shrinks to 108.
        float inset = outLineWidth + progressLineWidth / 2f;
        mArcRect.set(cx - size / 2f + inset, cy - size / 2f + inset, cx + size / 2f - inset, cy + size / 2f - inset);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setColor(progressLineColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Starts at 12 o'clock (-90 degrees) and sweeps clockwise; progress 25 gives 90 degrees.
        canvas.drawArc(mArcRect, -90, 360f * progress / 100, false, mPaint);

        // Called last so the text is painted over the rings.
        super.onDraw(canvas);
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setProgressColor(int progressLineColor) {
        this.progressLineColor = progressLineColor;
        invalidate();
    }

    /** Ring width in pixels. */
    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setProgressType(ProgressType progressType) {
        this.mProgressType = progressType;
        // Puts progress at the new type's start, 0 for COUNT and 100 for COUNT_BACK; a chain
        // already running continues from there.
        resetProgress();
        invalidate();
    }

    /** Length of a whole run, in milliseconds. */
    public void setTimeMillis(long timeMillis) {
        // Read at every step, so a change applies from the next posted step.
        this.timeMillis = timeMillis;
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100, -5 becomes 0.
        this.progress = validateProgress(progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** what is handed back with every progress step. */
    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.mCountdownProgressListener = listener;
    }

    private void start() {
        // Cancelling first keeps two step chains from running together.
        stop();
        // The first change comes one step after the call, not at once.
        postDelayed(progressChangeTask, timeMillis / 100);
    }

    /** Resets the progress to its start value and runs again. */
    public void reStart() {
        // Reset comes before start so the first step counts from 0 or 100, not from where an
        // earlier run stopped.
        resetProgress();
        start();
    }

    public void stop() {
        removeCallbacks(progressChangeTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending steps so the chain stops once the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    private void resetProgress() {
        progress = mProgressType == ProgressType.COUNT ? 0 : 100;
    }

    private int validateProgress(int progress) {
        return Math.max(0, Math.min(100, progress));
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }
}
