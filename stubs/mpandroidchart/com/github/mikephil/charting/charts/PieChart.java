/*
 * Plain stand-in for the MPAndroidChart chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, rotating, highlighting or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

/**
 * A pie of the data set's entries, clockwise from the rotation angle (degrees from three o'clock),
 * with an optional hole, and each slice's value (or share in percent) and label written on it.
 * Sizes given in dp are converted with {@link Utils#convertDpToPixel(float)}.
 */
public class PieChart extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The description and legend are only kept here, and onDraw draws neither, while
     * MPAndroidChart draws both by default.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private PieData mData;
    private boolean mUsePercentValues;
    private float[] mExtraOffsets = new float[4];
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mRotationAngle = 270;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Whether slices show their share of the total in percent instead of their value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /** Extra space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets = new float[] { left, top, right, bottom };
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
        invalidate();
    }

    /** Entry label text size, in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
        invalidate();
    }

    // 以下交互与动画在这个替身里不起作用
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void highlightValues(Object[] highlights) {
    }

    /** Draws the finished chart at once. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = mData == null ? null : mData.getDataSet();
        // With no data the view stays blank, whereas MPAndroidChart writes its no-data text in the
        // view.
        if (set == null) {
            return;
        }
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        float left = getPaddingLeft() + Utils.convertDpToPixel(mExtraOffsets[0]);
        float top = getPaddingTop() + Utils.convertDpToPixel(mExtraOffsets[1]);
        float right = getWidth() - getPaddingRight() - Utils.convertDpToPixel(mExtraOffsets[2]);
        float bottom = getHeight() - getPaddingBottom() - Utils.convertDpToPixel(mExtraOffsets[3]);
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        float radius = Math.min(right - left, bottom - top) / 2;
        if (total <= 0 || radius <= 0) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = (float) Math.toDegrees(Utils.convertDpToPixel(set.getSliceSpace()) / radius);
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, mPaint);
            angle += sweep;
        }
        float hole = mDrawHole ? radius * mHoleRadius / 100 : 0;
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            // The translucent ring here is always 5 percent of the radius wider than the hole,
            // while MPAndroidChart sets its radius separately, 55 percent by default.
            canvas.drawCircle(cx, cy, radius * (mHoleRadius + 5) / 100, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, hole, mPaint);
        }

        mPaint.setTextAlign(Paint.Align.CENTER);
        float valueSize = Utils.convertDpToPixel(mData.getValueTextSize());
        float labelSize = Utils.convertDpToPixel(mEntryLabelTextSize);
        float textRadius = (radius + hole) / 2 + (mDrawHole ? 0 : radius / 8);
        angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360;
            double mid = Math.toRadians(angle + sweep / 2);
            float tx = cx + (float) Math.cos(mid) * textRadius;
            float ty = cy + (float) Math.sin(mid) * textRadius;
            float value = mUsePercentValues ? entry.getValue() / total * 100 : entry.getValue();
            String text = mData.getValueFormatter() != null ? mData.getValueFormatter().getFormattedValue(value)
                    : String.valueOf(value);
            mPaint.setColor(mData.getValueTextColor());
            mPaint.setTextSize(valueSize);
            canvas.drawText(text, tx, ty, mPaint);
            if (!TextUtils.isEmpty(entry.getLabel())) {
                mPaint.setColor(mEntryLabelColor);
                mPaint.setTextSize(labelSize);
                canvas.drawText(entry.getLabel(), tx, ty + labelSize, mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole && mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
            // The center text is always black at the entry label size here, while MPAndroidChart
            // has its own center text color and size, 12 dp by default.
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(labelSize);
            canvas.drawText(mCenterText.toString(), cx, cy + labelSize / 3, mPaint);
        }
    }
}
