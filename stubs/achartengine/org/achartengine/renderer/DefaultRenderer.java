/*
 * Plain stand-in for the achartengine chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, panning or animation.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * How a chart looks: colours, text sizes, margins (top, left, bottom, right, in pixels) and one
 * series renderer per series or slice. Zoom, click and scroll settings are taken and ignored.
 */
public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<SimpleSeriesRenderer>();
    private float mLabelsTextSize = 20;
    private float mLegendTextSize = 20;
    private int mLabelsColor = Color.DKGRAY;
    private int mAxesColor = Color.GRAY;
    private int mBackgroundColor = Color.TRANSPARENT;
    private boolean mApplyBackgroundColor;
    private boolean mShowLabels = true;
    private boolean mShowLegend = true;
    private boolean mDisplayValues;
    private boolean mPanXEnabled = true;
    private boolean mPanYEnabled = true;
    private float mStartAngle;
    private int[] mMargins = { 20, 30, 10, 20 };

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public void setLabelsTextSize(float size) {
        mLabelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setLegendTextSize(float size) {
        mLegendTextSize = size;
    }

    public float getLegendTextSize() {
        return mLegendTextSize;
    }

    public void setLabelsColor(int color) {
        mLabelsColor = color;
    }

    public int getLabelsColor() {
        return mLabelsColor;
    }

    public void setAxesColor(int color) {
        mAxesColor = color;
    }

    public int getAxesColor() {
        return mAxesColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return mApplyBackgroundColor;
    }

    public void setShowLabels(boolean show) {
        mShowLabels = show;
    }

    public boolean isShowLabels() {
        return mShowLabels;
    }

    public void setShowLegend(boolean show) {
        mShowLegend = show;
    }

    public boolean isShowLegend() {
        return mShowLegend;
    }

    /** Whether pie labels show their values after the category. */
    public void setDisplayValues(boolean display) {
        mDisplayValues = display;
    }

    public boolean isDisplayValues() {
        return mDisplayValues;
    }

    /** Kept only; this stand-in does not pan. */
    public void setPanEnabled(boolean enabled) {
        mPanXEnabled = enabled;
        mPanYEnabled = enabled;
    }

    public void setPanEnabled(boolean x, boolean y) {
        mPanXEnabled = x;
        mPanYEnabled = y;
    }

    public boolean isPanXEnabled() {
        return mPanXEnabled;
    }

    public boolean isPanYEnabled() {
        return mPanYEnabled;
    }

    /** Angle of the first pie slice, in degrees clockwise from three o'clock. */
    public void setStartAngle(float angle) {
        mStartAngle = angle;
    }

    public float getStartAngle() {
        return mStartAngle;
    }

    public void setMargins(int[] margins) {
        mMargins = margins;
    }

    public int[] getMargins() {
        return mMargins;
    }

    // 以下设置在这个替身里不起作用（没有缩放、点击、标题）
    public void setZoomEnabled(boolean enabled) {
    }

    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public void setInScroll(boolean inScroll) {
    }

    public void setFitLegend(boolean fit) {
    }

    public void setChartTitleTextSize(float size) {
    }
}
