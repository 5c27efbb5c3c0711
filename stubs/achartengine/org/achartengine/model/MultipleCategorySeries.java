/*
 * Plain stand-in for the achartengine chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, panning or animation.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** Categories of a doughnut chart, one ring each, every ring with its own titles and values. */
public class MultipleCategorySeries {
    private final String mTitle;
    private final List<String> mCategories = new ArrayList<String>();
    private final List<String[]> mTitles = new ArrayList<String[]>();
    private final List<double[]> mValues = new ArrayList<double[]>();

    public MultipleCategorySeries(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void add(String category, String[] titles, double[] values) {
        mCategories.add(category);
        mTitles.add(titles);
        mValues.add(values);
    }

    public String getCategory(int index) {
        return mCategories.get(index);
    }

    public String[] getTitles(int index) {
        return mTitles.get(index);
    }

    public double[] getValues(int index) {
        return mValues.get(index);
    }

    public int getCategoriesCount() {
        return mCategories.size();
    }
}
