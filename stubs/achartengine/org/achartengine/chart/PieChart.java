/*
 * Plain stand-in for the achartengine chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, panning or animation.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/**
 * One slice per value, clockwise from the renderer's start angle, each in its series renderer's
 * colour and labelled with its category. Values without a series renderer are left out.
 */
public class PieChart extends AbstractChart {
    private final CategorySeries mDataset;
    private final DefaultRenderer mRenderer;

    public PieChart(CategorySeries dataset, DefaultRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public CategorySeries getDataset() {
        return mDataset;
    }

    public DefaultRenderer getRenderer() {
        return mRenderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        DefaultRenderer r = mRenderer;
        drawBackground(canvas, r, x, y, width, height, r.getBackgroundColor(), paint);
        int count = Math.min(mDataset.getItemCount(), r.getSeriesRendererCount());
        double total = 0;
        for (int i = 0; i < count; i++) {
            total += mDataset.getValue(i);
        }
        RectF area = plotArea(r, x, y, width, height);
        float cx = area.centerX();
        float cy = area.centerY();
        // 留出外侧标注的位置
        float radius = Math.min(area.width(), area.height()) * 0.35f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r.getLabelsTextSize());
        float angle = r.getStartAngle();
        for (int i = 0; i < count && total > 0; i++) {
            float sweep = (float) (mDataset.getValue(i) / total * 360);
            paint.setColor(r.getSeriesRendererAt(i).getColor());
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (r.isShowLabels()) {
                String label = mDataset.getCategory(i);
                if (r.isDisplayValues()) {
                    label = label + " " + mDataset.getValue(i);
                }
                double mid = Math.toRadians(angle + sweep / 2);
                float lx = cx + (float) Math.cos(mid) * radius * 1.1f;
                float ly = cy + (float) Math.sin(mid) * radius * 1.1f + r.getLabelsTextSize() / 3;
                paint.setColor(r.getLabelsColor());
                paint.setTextAlign(Math.cos(mid) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(label, lx, ly, paint);
            }
            angle += sweep;
        }

        String[] titles = new String[mDataset.getItemCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = mDataset.getCategory(i);
        }
        drawLegend(canvas, r, titles, x, y + height, paint);
    }
}
