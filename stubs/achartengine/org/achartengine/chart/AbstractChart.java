/*
 * Plain stand-in for the achartengine chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, panning or animation.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.renderer.DefaultRenderer;

/** A chart that draws itself into a rectangle of a canvas. */
public abstract class AbstractChart {

    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

    /** Height the legend takes at the bottom, 0 when it is hidden. */
    protected float legendHeight(DefaultRenderer renderer) {
        return renderer.isShowLegend() ? renderer.getLegendTextSize() * 2 : 0;
    }

    /** The plot area: the chart inside the renderer's margins (top, left, bottom, right), above the legend. */
    protected RectF plotArea(DefaultRenderer renderer, int x, int y, int width, int height) {
        int[] margins = renderer.getMargins();
        return new RectF(x + margins[1], y + margins[0], x + width - margins[3],
                y + height - margins[2] - legendHeight(renderer));
    }

    /** One row of colour squares and titles along the bottom, in the series renderers' colours. */
    protected void drawLegend(Canvas canvas, DefaultRenderer renderer, String[] titles, int x, int bottom,
            Paint paint) {
        if (!renderer.isShowLegend()) {
            return;
        }
        float size = renderer.getLegendTextSize();
        float left = x + size;
        float baseline = bottom - size / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        int count = Math.min(titles.length, renderer.getSeriesRendererCount());
        for (int i = 0; i < count; i++) {
            String title = titles[i] == null ? "" : titles[i];
            paint.setColor(renderer.getSeriesRendererAt(i).getColor());
            canvas.drawRect(left, baseline - size * 0.8f, left + size * 0.8f, baseline, paint);
            left += size * 1.2f;
            paint.setColor(renderer.getLabelsColor());
            canvas.drawText(title, left, baseline, paint);
            left += paint.measureText(title) + size;
        }
    }

    /** Fills the whole chart with the background colour, when the renderer asks for it. */
    protected void drawBackground(Canvas canvas, DefaultRenderer renderer, int x, int y, int width, int height,
            int color, Paint paint) {
        if (renderer.isApplyBackgroundColor()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
    }
}
