/*
 * Plain stand-in for the achartengine chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, panning or animation.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Axes, grid, y labels, x text labels and legend of a bar or line chart; subclasses draw the
 * series. Series without a series renderer are not drawn. Points outside the axis ranges are cut off.
 */
public abstract class XYChart extends AbstractChart {
    protected final XYMultipleSeriesDataset mDataset;
    protected final XYMultipleSeriesRenderer mRenderer;
    // 当前绘制的坐标换算
    private float mLeft;
    private float mBottom;
    private double mMinX;
    private double mMinY;
    private double mXScale;
    private double mYScale;

    protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return mDataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return mRenderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        XYMultipleSeriesRenderer r = mRenderer;
        RectF area = plotArea(r, x, y, width, height);
        float left = area.left;
        float top = area.top;
        float right = area.right;
        float bottom = area.bottom;
        drawBackground(canvas, r, x, y, width, height, r.getMarginsColor(), paint);
        drawBackground(canvas, r, (int) left, (int) top, (int) (right - left), (int) (bottom - top),
                r.getBackgroundColor(), paint);

        double minX = r.getXAxisMin(), maxX = r.getXAxisMax();
        double minY = r.getYAxisMin(), maxY = r.getYAxisMax();
        double[] range = dataRange();
        minX = Double.isNaN(minX) ? range[0] : minX;
        maxX = Double.isNaN(maxX) ? range[1] : maxX;
        minY = Double.isNaN(minY) ? Math.min(0, range[2]) : minY;
        maxY = Double.isNaN(maxY) ? range[3] : maxY;
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        mLeft = left;
        mBottom = bottom;
        mMinX = minX;
        mMinY = minY;
        mXScale = (right - left) / (maxX - minX);
        mYScale = (bottom - top) / (maxY - minY);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTextSize(r.getLabelsTextSize());
        // y 轴标注与横网格线
        int steps = r.getYLabels();
        for (int i = 0; i <= steps && steps > 0; i++) {
            // In this stub the y labels divide the range into equal steps, so 0 to 7 with 5 labels
            // gives 0, 1.4, 2.8 and so on. achartengine instead picks rounded label values from
            // the range.
            double value = minY + (maxY - minY) * i / steps;
            float py = toScreenY(value);
            if (r.isShowGrid()) {
                paint.setColor(r.getGridColor());
                canvas.drawLine(left, py, right, py, paint);
            }
            paint.setColor(r.getLabelsColor());
            paint.setTextAlign(r.getYLabelsAlign());
            float px = r.getYLabelsAlign() == Paint.Align.RIGHT ? left - r.getYLabelsPadding()
                    : r.getYLabelsAlign() == Paint.Align.LEFT ? left + r.getYLabelsPadding() : left;
            canvas.drawText(format(value), px, py + r.getLabelsTextSize() / 3, paint);
        }
        // x 轴文字标注与竖网格线
        float angle = r.getXLabelsAngle();
        for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
            if (label.getKey() < minX || label.getKey() > maxX) {
                continue;
            }
            float px = toScreenX(label.getKey());
            if (r.isShowGrid()) {
                paint.setColor(r.getGridColor());
                canvas.drawLine(px, top, px, bottom, paint);
            }
            float baseline = bottom + r.getXLabelsPadding() + r.getLabelsTextSize();
            paint.setColor(r.getLabelsColor());
            paint.setTextAlign(angle < 0 ? Paint.Align.RIGHT : angle > 0 ? Paint.Align.LEFT : Paint.Align.CENTER);
            canvas.save();
            canvas.rotate(angle, px, baseline);
            canvas.drawText(label.getValue(), px, baseline, paint);
            canvas.restore();
        }
        paint.setColor(r.getAxesColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        int count = Math.min(mDataset.getSeriesCount(), r.getSeriesRendererCount());
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (int i = 0; i < count; i++) {
            drawSeries(canvas, paint, mDataset.getSeriesAt(i), r.getSeriesRendererAt(i), i, count);
        }
        canvas.restore();

        String[] titles = new String[mDataset.getSeriesCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = mDataset.getSeriesAt(i).getTitle();
        }
        drawLegend(canvas, r, titles, x, y + height, paint);
    }

    /** Draws one series; index is its place among the count series drawn. */
    protected abstract void drawSeries(Canvas canvas, Paint paint, XYSeries series, SimpleSeriesRenderer renderer,
            int index, int count);

    protected float toScreenX(double x) {
        return (float) (mLeft + (x - mMinX) * mXScale);
    }

    protected float toScreenY(double y) {
        return (float) (mBottom - (y - mMinY) * mYScale);
    }

    /** Screen pixels per unit of x. */
    protected float xUnit() {
        return (float) mXScale;
    }

    /** { minX, maxX, minY, maxY } over all points; zeros when there are none. */
    private double[] dataRange() {
        double[] range = null;
        for (int i = 0; i < mDataset.getSeriesCount(); i++) {
            XYSeries series = mDataset.getSeriesAt(i);
            for (int k = 0; k < series.getItemCount(); k++) {
                double px = series.getX(k), py = series.getY(k);
                if (range == null) {
                    range = new double[] { px, px, py, py };
                }
                range[0] = Math.min(range[0], px);
                range[1] = Math.max(range[1], px);
                range[2] = Math.min(range[2], py);
                range[3] = Math.max(range[3], py);
            }
        }
        return range == null ? new double[4] : range;
    }

    private static String format(double value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        // A fractional label is rounded to two decimals here (2.345 gives 2.35). achartengine
        // prints the full double unless the renderer sets a number format.
        return String.valueOf(Math.round(value * 100) / 100.0);
    }
}
