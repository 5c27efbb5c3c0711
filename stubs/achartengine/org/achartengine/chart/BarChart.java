/*
 * Plain stand-in for the achartengine chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, panning or animation.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Bars from 0 to each point's y, the series side by side around each x. */
public class BarChart extends XYChart {

    /**
     * Only DEFAULT here; achartengine's BarChart.Type also has STACKED.
     */
    public enum Type {
        DEFAULT
    }

    private final Type mType;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        super(dataset, renderer);
        mType = type;
    }

    public Type getType() {
        return mType;
    }

    @Override
    protected void drawSeries(Canvas canvas, Paint paint, XYSeries series, SimpleSeriesRenderer renderer,
            int index, int count) {
        float group = (float) (xUnit() / (1 + mRenderer.getBarSpacing()));
        float width = group / count;
        float zero = toScreenY(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getColor());
        for (int k = 0; k < series.getItemCount(); k++) {
            float left = toScreenX(series.getX(k)) - group / 2 + index * width;
            float top = toScreenY(series.getY(k));
            canvas.drawRect(left, Math.min(top, zero), left + width, Math.max(top, zero), paint);
        }
    }
}
