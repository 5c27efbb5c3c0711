/*
 * Plain stand-in for the achartengine chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, panning or animation.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** A line through each series' points, in the order they were added. */
public class LineChart extends XYChart {

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    @Override
    protected void drawSeries(Canvas canvas, Paint paint, XYSeries series, SimpleSeriesRenderer renderer,
            int index, int count) {
        Path path = new Path();
        for (int k = 0; k < series.getItemCount(); k++) {
            float px = toScreenX(series.getX(k));
            float py = toScreenY(series.getY(k));
            if (k == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(renderer instanceof XYSeriesRenderer ? ((XYSeriesRenderer) renderer).getLineWidth() : 1);
        paint.setColor(renderer.getColor());
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
    }
}
