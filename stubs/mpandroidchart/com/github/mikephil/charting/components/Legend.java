/*
 * Plain stand-in for the MPAndroidChart chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, rotating, highlighting or animation.
 */
package com.github.mikephil.charting.components;

/** Whether the chart shows a legend; this stand-in draws none. */
public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
