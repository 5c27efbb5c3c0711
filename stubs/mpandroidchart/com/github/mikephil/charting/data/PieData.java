/*
 * Plain stand-in for the MPAndroidChart chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, rotating, highlighting or animation.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;

/** A pie's data set and how its values are written on the slices (text size in dp). */
public class PieData {
    private final PieDataSet mDataSet;
    private PercentFormatter mFormatter;
    private float mValueTextSize = 13;
    private int mValueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        mFormatter = formatter;
    }

    public PercentFormatter getValueFormatter() {
        return mFormatter;
    }

    /**
     * Kept here only; MPAndroidChart passes it on to every data set.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}
