/*
 * Plain stand-in for the achartengine chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, panning or animation.
 */
package org.achartengine.renderer;

/** Colour and line width of one line series. */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
    private float mLineWidth = 1;

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}
