// Stand-in for KChartLib (not served): intraday chart of price and average price over the trading session
// (morning and afternoon, lunch break left out) with volume bars; the price axis spans the base price plus and
// minus the given ratio, widened to fit the data.
package com.github.tifezh.kchartlib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.tifezh.kchartlib.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MinuteChartView extends View {
    private static final long MINUTE = 60 * 1000L;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint avgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint volumePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<Object> mPoints = new ArrayList<>();
    private Date mStartTime;
    private Date mEndTime;
    private Date mFirstEndTime;
    private Date mSecondStartTime;
    private float mBaseValue;
    private float mRange;

    public MinuteChartView(Context context) {
        this(context, null);
    }

    public MinuteChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinuteChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(Color.parseColor("#DDDDDD"));
        pricePaint.setColor(Color.parseColor("#4A90E2"));
        pricePaint.setStrokeWidth(density);
        avgPaint.setColor(Color.parseColor("#F6A623"));
        avgPaint.setStrokeWidth(density);
        volumePaint.setColor(Color.parseColor("#9B9B9B"));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * density);
    }

    /**
     * Sets the points (items with getDate, getPrice, getAvgPrice, getVolume), the session times, the base price
     * and the ratio the price axis spans on either side of it.
     */
    public void initData(Collection<?> datas, Date startTime, Date endTime, Date firstEndTime, Date secondStartTime,
                         float baseValue, float range) {
        mPoints.clear();
        if (datas != null) {
            mPoints.addAll(datas);
        }
        mStartTime = startTime != null ? startTime : pointDate(0);
        mEndTime = endTime != null ? endTime : pointDate(mPoints.size() - 1);
        mFirstEndTime = firstEndTime;
        mSecondStartTime = secondStartTime;
        mBaseValue = baseValue;
        mRange = Math.abs(range);
        invalidate();
    }

    private Date pointDate(int index) {
        if (index < 0 || index >= mPoints.size()) {
            return null;
        }
        Object date = Values.get(mPoints.get(index), "getDate");
        return date instanceof Date ? (Date) date : null;
    }

    private boolean hasBreak() {
        return mFirstEndTime != null && mSecondStartTime != null && mSecondStartTime.after(mFirstEndTime);
    }

    /** Trading minutes from the start to time. */
    private float minutesFromStart(Date time) {
        long elapsed = time.getTime() - mStartTime.getTime();
        if (hasBreak() && !time.before(mSecondStartTime)) {
            elapsed -= mSecondStartTime.getTime() - mFirstEndTime.getTime();
        } else if (hasBreak() && time.after(mFirstEndTime)) {
            elapsed = mFirstEndTime.getTime() - mStartTime.getTime();
        }
        return elapsed / (float) MINUTE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float textHeight = textPaint.getTextSize() * 1.5f;
        float mainBottom = (getHeight() - textHeight) * 0.75f;
        float volumeTop = mainBottom + textHeight / 2;
        float volumeBottom = getHeight() - textHeight;
        for (int i = 0; i <= 4; i++) {
            canvas.drawLine(0, mainBottom * i / 4, width, mainBottom * i / 4, gridPaint);
            canvas.drawLine(width * i / 4, 0, width * i / 4, volumeBottom, gridPaint);
        }
        canvas.drawLine(0, volumeBottom, width, volumeBottom, gridPaint);
        if (mPoints.isEmpty() || mStartTime == null || mEndTime == null || width <= 0) {
            return;
        }
        float total = Math.max(1, minutesFromStart(mEndTime));
        float max = mBaseValue * (1 + mRange);
        float min = mBaseValue * (1 - mRange);
        float maxVolume = 0;
        for (Object point : mPoints) {
            max = Math.max(max, Math.max(Values.getFloat(point, "getPrice"), Values.getFloat(point, "getAvgPrice")));
            min = Math.min(min, Math.min(Values.getFloat(point, "getPrice"), Values.getFloat(point, "getAvgPrice")));
            maxVolume = Math.max(maxVolume, Values.getFloat(point, "getVolume"));
        }
        if (max <= min) {
            max = min + 1;
        }
        float scale = mainBottom / (max - min);
        float lastX = 0;
        float lastPrice = 0;
        float lastAvg = 0;
        for (int i = 0; i < mPoints.size(); i++) {
            Object point = mPoints.get(i);
            Date date = pointDate(i);
            float x = date == null ? width * i / Math.max(1, mPoints.size() - 1) : width * minutesFromStart(date) / total;
            float price = mainBottom - (Values.getFloat(point, "getPrice") - min) * scale;
            float avg = mainBottom - (Values.getFloat(point, "getAvgPrice") - min) * scale;
            if (i > 0) {
                canvas.drawLine(lastX, lastPrice, x, price, pricePaint);
                canvas.drawLine(lastX, lastAvg, x, avg, avgPaint);
            }
            if (maxVolume > 0) {
                float volume = Values.getFloat(point, "getVolume");
                canvas.drawLine(x, volumeBottom - (volumeBottom - volumeTop) * volume / maxVolume, x, volumeBottom, volumePaint);
            }
            lastX = x;
            lastPrice = price;
            lastAvg = avg;
        }
        float baseline = textPaint.getTextSize();
        canvas.drawText(String.format(Locale.getDefault(), "%.2f", max), 2, baseline, textPaint);
        canvas.drawText(String.format(Locale.getDefault(), "%.2f", min), 2, mainBottom - 2, textPaint);
        if (mBaseValue != 0) {
            String up = String.format(Locale.getDefault(), "%.2f%%", (max - mBaseValue) * 100 / mBaseValue);
            String down = String.format(Locale.getDefault(), "%.2f%%", (min - mBaseValue) * 100 / mBaseValue);
            canvas.drawText(up, width - textPaint.measureText(up) - 2, baseline, textPaint);
            canvas.drawText(down, width - textPaint.measureText(down) - 2, mainBottom - 2, textPaint);
        }
        float timeY = getHeight() - textHeight / 4;
        canvas.drawText(DateUtil.shortTimeFormat.format(mStartTime), 2, timeY, textPaint);
        if (hasBreak()) {
            String middle = DateUtil.shortTimeFormat.format(mFirstEndTime) + "/" + DateUtil.shortTimeFormat.format(mSecondStartTime);
            float x = width * minutesFromStart(mFirstEndTime) / total;
            canvas.drawText(middle, x - textPaint.measureText(middle) / 2, timeY, textPaint);
        }
        String end = DateUtil.shortTimeFormat.format(mEndTime);
        canvas.drawText(end, width - textPaint.measureText(end) - 2, timeY, textPaint);
    }
}
