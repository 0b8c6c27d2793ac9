// Stand-in for KChartLib (not served): K-line chart drawing the latest candles (open/high/low/close from the
// items' getters), MA lines, volume bars and a grid; touching selects a candle and reports it.
package com.github.tifezh.kchartlib.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.github.tifezh.kchartlib.chart.formatter.BigValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.DateFormatter;
import com.github.tifezh.kchartlib.chart.formatter.IDateTimeFormatter;

import java.util.Date;
import java.util.Locale;

public class BaseKChartView extends FrameLayout {
    private static final int UP_COLOR = Color.parseColor("#FF4B4B");
    private static final int DOWN_COLOR = Color.parseColor("#1BB26B");
    private static final int[] MA_COLORS = {Color.parseColor("#F6A623"), Color.parseColor("#4A90E2"), Color.parseColor("#BD10E0")};
    private static final String[] MA_GETTERS = {"getMA5Price", "getMA10Price", "getMA20Price"};

    public interface OnSelectedChangedListener {
        void onSelectedChanged(BaseKChartView view, Object point, int index);
    }

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    private IAdapter mAdapter;
    private IDateTimeFormatter mDateTimeFormatter = new DateFormatter();
    private final BigValueFormatter valueFormatter = new BigValueFormatter();
    private int mGridRows = 4;
    private int mGridColumns = 4;
    private OnSelectedChangedListener mOnSelectedChangedListener;
    private int mSelectedIndex = -1;
    private int mStartIndex;
    private float mPointWidth;

    public BaseKChartView(Context context) {
        this(context, null);
    }

    public BaseKChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(Color.parseColor("#DDDDDD"));
        gridPaint.setStrokeWidth(1);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * density);
        paint.setStrokeWidth(density);
    }

    public void setAdapter(IAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(observer);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(observer);
        }
        invalidate();
    }

    public IAdapter getAdapter() {
        return mAdapter;
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        mDateTimeFormatter = dateTimeFormatter;
        invalidate();
    }

    public void setGridRows(int gridRows) {
        mGridRows = Math.max(1, gridRows);
        invalidate();
    }

    public void setGridColumns(int gridColumns) {
        mGridColumns = Math.max(1, gridColumns);
        invalidate();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener l) {
        mOnSelectedChangedListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float textHeight = textPaint.getTextSize() * 1.5f;
        float mainBottom = (getHeight() - textHeight) * 0.75f;
        float volumeTop = mainBottom + textHeight / 2;
        float volumeBottom = getHeight() - textHeight;
        for (int i = 0; i <= mGridRows; i++) {
            float y = mainBottom * i / mGridRows;
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        canvas.drawLine(0, volumeBottom, width, volumeBottom, gridPaint);
        for (int i = 0; i <= mGridColumns; i++) {
            float x = width * i / mGridColumns;
            canvas.drawLine(x, 0, x, volumeBottom, gridPaint);
        }
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count == 0 || width <= 0) {
            return;
        }
        // Unlike KChartLib, whose chart scrolls and zooms, this stub always shows only the newest
        // candles that fit at about 8 dp each, and has no scrolling or scaling.
        int visible = Math.max(1, Math.min(count, (int) (width / (8 * density))));
        mStartIndex = count - visible;
        mPointWidth = width / visible;

        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        float maxVolume = 0;
        for (int i = mStartIndex; i < count; i++) {
            Object item = mAdapter.getItem(i);
            max = Math.max(max, Values.getFloat(item, "getHighPrice"));
            min = Math.min(min, Values.getFloat(item, "getLowPrice"));
            maxVolume = Math.max(maxVolume, Values.getFloat(item, "getVolume"));
        }
        if (max <= min) {
            max = min + 1;
        }
        float scale = (mainBottom - textHeight) / (max - min);
        float top = textHeight / 2;
        float[] lastMa = new float[MA_GETTERS.length];
        for (int i = mStartIndex; i < count; i++) {
            Object item = mAdapter.getItem(i);
            float x = (i - mStartIndex + 0.5f) * mPointWidth;
            float open = Values.getFloat(item, "getOpenPrice");
            float close = Values.getFloat(item, "getClosePrice");
            float high = Values.getFloat(item, "getHighPrice");
            float low = Values.getFloat(item, "getLowPrice");
            paint.setColor(close >= open ? UP_COLOR : DOWN_COLOR);
            canvas.drawLine(x, top + (max - high) * scale, x, top + (max - low) * scale, paint);
            float bodyTop = top + (max - Math.max(open, close)) * scale;
            float bodyBottom = Math.max(bodyTop + 1, top + (max - Math.min(open, close)) * scale);
            float half = mPointWidth * 0.35f;
            canvas.drawRect(x - half, bodyTop, x + half, bodyBottom, paint);
            if (maxVolume > 0) {
                float volume = Values.getFloat(item, "getVolume");
                canvas.drawRect(x - half, volumeBottom - (volumeBottom - volumeTop) * volume / maxVolume, x + half, volumeBottom, paint);
            }
            for (int m = 0; m < MA_GETTERS.length; m++) {
                float ma = Values.getFloat(item, MA_GETTERS[m]);
                if (i > mStartIndex && ma != 0 && lastMa[m] != 0) {
                    paint.setColor(MA_COLORS[m]);
                    canvas.drawLine(x - mPointWidth, top + (max - lastMa[m]) * scale, x, top + (max - ma) * scale, paint);
                }
                lastMa[m] = ma;
            }
        }
        canvas.drawText(String.format(Locale.getDefault(), "%.2f", max), 2, textPaint.getTextSize(), textPaint);
        canvas.drawText(String.format(Locale.getDefault(), "%.2f", min), 2, mainBottom - 2, textPaint);
        canvas.drawText(valueFormatter.format(maxVolume), 2, volumeTop + textPaint.getTextSize(), textPaint);
        drawDate(canvas, mStartIndex, 2, getHeight() - textHeight / 4);
        String last = formatDate(count - 1);
        drawDate(canvas, count - 1, width - textPaint.measureText(last) - 2, getHeight() - textHeight / 4);
        if (mSelectedIndex >= mStartIndex && mSelectedIndex < count) {
            float x = (mSelectedIndex - mStartIndex + 0.5f) * mPointWidth;
            paint.setColor(Color.GRAY);
            canvas.drawLine(x, 0, x, volumeBottom, paint);
        }
    }

    private String formatDate(int index) {
        Date date = mAdapter.getDate(index);
        return date == null || mDateTimeFormatter == null ? "" : mDateTimeFormatter.format(date);
    }

    private void drawDate(Canvas canvas, int index, float x, float y) {
        canvas.drawText(formatDate(index), x, y, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count == 0 || mPointWidth <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            // Here a candle is selected as soon as a finger touches down or moves, and lifting the
            // finger clears the selection; KChartLib selects a candle on long press instead.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                int index = Math.max(mStartIndex, Math.min(count - 1, mStartIndex + (int) (event.getX() / mPointWidth)));
                if (index != mSelectedIndex) {
                    mSelectedIndex = index;
                    if (mOnSelectedChangedListener != null) {
                        mOnSelectedChangedListener.onSelectedChanged(this, mAdapter.getItem(index), index);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelectedIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
