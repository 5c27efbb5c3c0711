/*
 * Plain stand-in for the achartengine chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, panning or animation.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Map;
import java.util.TreeMap;

/**
 * How a bar or line chart looks: the axis ranges (unset ranges follow the data), grid, y labels
 * and the x axis' text labels.
 */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private double mXAxisMin = Double.NaN;
    private double mXAxisMax = Double.NaN;
    private double mYAxisMin = Double.NaN;
    private double mYAxisMax = Double.NaN;
    private int mYLabels = 5;
    private final TreeMap<Double, String> mXTextLabels = new TreeMap<Double, String>();
    private float mXLabelsAngle;
    private float mXLabelsPadding;
    private float mYLabelsPadding;
    private Paint.Align mYLabelsAlign = Paint.Align.RIGHT;
    private int mGridColor = Color.LTGRAY;
    private boolean mShowGrid;
    private int mMarginsColor = Color.TRANSPARENT;
    private double mBarSpacing;
    private double[] mPanLimits;

    public void setXAxisMin(double min) {
        mXAxisMin = min;
    }

    public double getXAxisMin() {
        return mXAxisMin;
    }

    public void setXAxisMax(double max) {
        mXAxisMax = max;
    }

    public double getXAxisMax() {
        return mXAxisMax;
    }

    public void setYAxisMin(double min) {
        mYAxisMin = min;
    }

    public double getYAxisMin() {
        return mYAxisMin;
    }

    public void setYAxisMax(double max) {
        mYAxisMax = max;
    }

    public double getYAxisMax() {
        return mYAxisMax;
    }

    /** This stand-in draws no numbered x labels, only the text labels. */
    public void setXLabels(int count) {
    }

    /** Number of steps between the y axis' bottom and top label. */
    public void setYLabels(int count) {
        mYLabels = count;
    }

    public int getYLabels() {
        return mYLabels;
    }

    public void addXTextLabel(double x, String text) {
        mXTextLabels.put(x, text);
    }

    /** The x text labels by their x value, in ascending order. */
    public Map<Double, String> getXTextLabels() {
        return mXTextLabels;
    }

    public void setXLabelsAngle(float angle) {
        mXLabelsAngle = angle;
    }

    public float getXLabelsAngle() {
        return mXLabelsAngle;
    }

    public void setXLabelsPadding(float padding) {
        mXLabelsPadding = padding;
    }

    public float getXLabelsPadding() {
        return mXLabelsPadding;
    }

    public void setYLabelsPadding(float padding) {
        mYLabelsPadding = padding;
    }

    public float getYLabelsPadding() {
        return mYLabelsPadding;
    }

    /** There is one y axis here, so the axis index is not used. */
    public void setYLabelsAlign(Paint.Align align, int axis) {
        mYLabelsAlign = align;
    }

    public Paint.Align getYLabelsAlign() {
        return mYLabelsAlign;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setShowGrid(boolean show) {
        mShowGrid = show;
    }

    public boolean isShowGrid() {
        return mShowGrid;
    }

    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }

    public int getMarginsColor() {
        return mMarginsColor;
    }

    /** Space between bar groups, as a share of a group's width. */
    public void setBarSpacing(double spacing) {
        mBarSpacing = spacing;
    }

    public double getBarSpacing() {
        return mBarSpacing;
    }

    /** Kept only: { xMin, xMax, yMin, yMax } of panning, which this stand-in does not do. */
    public void setPanLimits(double[] limits) {
        mPanLimits = limits;
    }

    public double[] getPanLimits() {
        return mPanLimits;
    }

    /**
     * Does nothing in this stub, while achartengine keeps separate x and y zoom flags.
     */
    public void setZoomEnabled(boolean x, boolean y) {
    }
}
