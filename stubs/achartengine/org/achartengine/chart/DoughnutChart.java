/*
 * Plain stand-in for the achartengine chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, panning or animation.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/**
 * One ring per category, the first outermost, around an empty centre. Each ring's values are its
 * slices, clockwise from the start angle, in the series renderers' colours and labelled with the
 * ring's titles.
 */
public class DoughnutChart extends AbstractChart {
    private final MultipleCategorySeries mDataset;
    private final DefaultRenderer mRenderer;

    public DoughnutChart(MultipleCategorySeries dataset, DefaultRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public MultipleCategorySeries getDataset() {
        return mDataset;
    }

    public DefaultRenderer getRenderer() {
        return mRenderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        DefaultRenderer r = mRenderer;
        drawBackground(canvas, r, x, y, width, height, r.getBackgroundColor(), paint);
        RectF area = plotArea(r, x, y, width, height);
        float cx = area.centerX();
        float cy = area.centerY();
        float radius = Math.min(area.width(), area.height()) * 0.45f;
        int rings = mDataset.getCategoriesCount();
        // 中间留一个环宽的空心
        float ring = radius / (rings + 1);

        paint.setAntiAlias(true);
        paint.setTextSize(r.getLabelsTextSize());
        for (int k = 0; k < rings; k++) {
            double[] values = mDataset.getValues(k);
            String[] titles = mDataset.getTitles(k);
            int count = Math.min(values.length, r.getSeriesRendererCount());
            double total = 0;
            for (int i = 0; i < count; i++) {
                total += values[i];
            }
            float middle = radius - ring * k - ring / 2;
            RectF oval = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
            float angle = r.getStartAngle();
            for (int i = 0; i < count && total > 0; i++) {
                float sweep = (float) (values[i] / total * 360);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ring * 0.9f);
                paint.setColor(r.getSeriesRendererAt(i).getColor());
                canvas.drawArc(oval, angle, sweep, false, paint);
                if (r.isShowLabels() && i < titles.length) {
                    double mid = Math.toRadians(angle + sweep / 2);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(r.getLabelsColor());
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(titles[i], cx + (float) Math.cos(mid) * middle,
                            cy + (float) Math.sin(mid) * middle + r.getLabelsTextSize() / 3, paint);
                }
                angle += sweep;
            }
        }
        paint.setStrokeWidth(1);
        if (rings > 0) {
            drawLegend(canvas, r, mDataset.getTitles(0), x, y + height, paint);
        }
    }
}
