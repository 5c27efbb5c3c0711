/*
 * Plain stand-in for the MPAndroidChart chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, rotating, highlighting or animation.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Shows a value as a percentage with one decimal, e.g. 12.5 as "12.5 %". */
public class PercentFormatter {

    public String getFormattedValue(float value) {
        // Always a dot decimal; MPAndroidChart follows the default locale.
        return String.format(Locale.US, "%.1f %%", value);
    }
}
