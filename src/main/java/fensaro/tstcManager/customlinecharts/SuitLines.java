/*
 * A custom view that draws a y-axis scale, x-axis labels and one or more lines built from Unit
 * lists. Data arrives through feed, called by feedWithAnim or LineBuilder.build, which replaces
 * the lines and colors, resets the scroll and the hint, and can run a rise animation through
 * phase. Each onDraw recomputes a round y step, the chart rectangle from text sizes and padding,
 * and the point spacing from maxOfVisible, then clamps offset. Touch handling reads the chart and
 * space values from the last draw. Drags past the touch slop change offset and pull the edge
 * glows, and taps choose the nearest column as hintIndex.
 */
package fensaro.tstcManager.customlinecharts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EdgeEffect;

import fensaro.tstcManager.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义折线图：左侧 y 轴刻度，底部 x 轴标签，一条或多条折线（可填充为面积图）。
 * 点数多于 maxOfVisible 时可左右拖动，拖到两端有边缘光晕；点击时标出最近一列的数值。
 * 属性见 R.styleable.suitlines：lineType 0 曲线 / 1 折线段，lineStyle 0 虚线 / 1 实线。
 */
public class SuitLines extends View {
    /**
     * Both constants are 0 but belong to different attributes. For lineType, 0 means cubic curves.
     * For lineStyle, 0 means dashed.
     */
    private static final int CURVE = 0;
    private static final int DASHED = 0;

    private float xySize;
    private int xyColor;
    private int lineType;
    private int lineStyle;
    private boolean needEdgeEffect;
    private int colorEdgeEffect;
    private boolean needClickHint;
    private int colorHint;
    /**
     * When this is 1 or less, all points are squeezed into one screen width.
     */
    private int maxOfVisible;
    /**
     * The number of grid intervals. countOfY + 1 scale labels are drawn, counting 0.
     */
    private int countOfY;

    /**
     * Each inner list is one line, and index i in every line shares column i. lineColors runs
     * parallel to it by index.
     */
    private List<List<Unit>> lines = new ArrayList<List<Unit>>();
    /** 每条线的颜色，null 或空数组时用 defaultOneLineColor；两种以上颜色时填充为上下渐变 */
    private List<int[]> lineColors = new ArrayList<int[]>();
    private int[] defaultOneLineColor = {Color.BLUE};
    /**
     * When true, the area under each line is filled.
     */
    private boolean lineForm;

    private final Paint xyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF chart = new RectF();
    /**
     * Up to two decimals with no trailing zeros. For example, 2.5 prints as "2.5" and 10.0 prints
     * as "10".
     */
    private final DecimalFormat format = new DecimalFormat("#.##");

    /**
     * yAt multiplies every height by phase, so lines rise from the x axis as phase goes from 0 to
     * 1.
     */
    private float phase = 1f;  // 动画进度，0 到 1
    private ValueAnimator animator;
    /**
     * Set in onDraw. It stays 0 until the first draw, and also when there is only one visible
     * point.
     */
    private float space;       // 相邻两点的水平距离
    private float yMax = 1;    // y 轴顶端的数值
    /**
     * Kept between 0 and maxOffset(). A larger value shifts the content left.
     */
    private float offset;      // 水平拖动距离
    /**
     * -1 means no column is highlighted.
     */
    private int hintIndex = -1;
    private EdgeEffect leftEdge, rightEdge;
    private float downX, downY, lastX;
    private boolean moved;
    /**
     * The distance a finger must travel before a touch counts as a drag and not a tap.
     */
    private final int touchSlop;

    public SuitLines(Context context) {
        this(context, null);
    }

    public SuitLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.suitlines);
        // The default text size is 12sp, converted to pixels.
        xySize = a.getDimension(R.styleable.suitlines_xySize, 12 * getResources().getDisplayMetrics().scaledDensity);
        xyColor = a.getColor(R.styleable.suitlines_xyColor, Color.GRAY);
        lineType = a.getInt(R.styleable.suitlines_lineType, CURVE);
        // The default line style is 1, which draws solid lines.
        lineStyle = a.getInt(R.styleable.suitlines_lineStyle, 1);
        needEdgeEffect = a.getBoolean(R.styleable.suitlines_needEdgeEffect, true);
        colorEdgeEffect = a.getColor(R.styleable.suitlines_colorEdgeEffect, Color.GRAY);
        needClickHint = a.getBoolean(R.styleable.suitlines_needClickHint, true);
        colorHint = a.getColor(R.styleable.suitlines_colorHint, Color.GRAY);
        maxOfVisible = a.getInt(R.styleable.suitlines_maxOfVisible, 7);
        countOfY = a.getInt(R.styleable.suitlines_countOfY, 5);
        a.recycle();

        float density = getResources().getDisplayMetrics().density;
        xyPaint.setColor(xyColor);
        xyPaint.setTextSize(xySize);
        xyPaint.setStrokeWidth(density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        // Dashes are 6dp on and 4dp off.
        if (lineStyle == DASHED) {
            linePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        }
        fillPaint.setStyle(Paint.Style.FILL);
        hintPaint.setColor(colorHint);
        hintPaint.setTextSize(xySize);
        hintPaint.setStrokeWidth(density);
        // EdgeEffect draws the overscroll glow shown at the left and right ends.
        leftEdge = new EdgeEffect(context);
        rightEdge = new EdgeEffect(context);
        leftEdge.setColor(colorEdgeEffect);
        rightEdge.setColor(colorEdgeEffect);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 显示一条线，颜色取 setDefaultOneLineColor，带升起动画。
     */
    public void feedWithAnim(List<Unit> line) {
        // Passing null as the color list makes colorsOf fall back to defaultOneLineColor at draw
        // time, so a later setDefaultOneLineColor call also recolors this line.
        feed(Collections.singletonList(line), Collections.singletonList((int[]) null), true);
    }

    /**
     * true 时折线下方填充为面积图。
     */
    public void setLineForm(boolean lineForm) {
        this.lineForm = lineForm;
        invalidate();
    }

    public void setDefaultOneLineColor(int... colors) {
        this.defaultOneLineColor = colors;
        invalidate();
    }

    /**
     * 一屏最多显示的点数，多出的点拖动查看。
     */
    public void setMaxOfVisible(int maxOfVisible) {
        this.maxOfVisible = maxOfVisible;
        // The scroll position is reset so that an offset based on the old spacing is not reused.
        offset = 0;
        invalidate();
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<List<Unit>> getLines() {
        return lines;
    }

    private void feed(List<List<Unit>> lines, List<int[]> colors, boolean anim) {
        // The outer lists are shallow-copied. Later adds to the caller's lists do not reach the
        // view, but the inner Unit lists are still shared.
        this.lines = new ArrayList<List<Unit>>(lines);
        this.lineColors = new ArrayList<int[]>(colors);
        offset = 0;
        hintIndex = -1;
        // The previous animator is stopped so that two animations do not write to phase at the
        // same time.
        if (animator != null) {
            animator.cancel();
        }
        if (anim) {
            // phase goes from 0 to 1 over 600 ms, and each frame redraws the view.
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            // Without animation, lines are drawn at full height straight away.
            phase = 1f;
            invalidate();
        }
    }

    /**
     * Lines may differ in length. The column count is the longest length, and shorter lines simply
     * end early.
     */
    private int pointCount() {
        int count = 0;
        for (List<Unit> line : lines) {
            count = Math.max(count, line.size());
        }
        return count;
    }

    /** 点数最多的线，x 轴标签取自它 */
    private List<Unit> longestLine() {
        // Callers only reach this when pointCount() is above 0, so lines has at least one entry.
        // On a tie, the earlier line wins.
        List<Unit> longest = lines.get(0);
        for (List<Unit> line : lines) {
            if (line.size() > longest.size()) {
                longest = line;
            }
        }
        return longest;
    }

    /**
     * Relies on lineColors having an entry for every line index, which feed receives as parallel
     * lists.
     */
    private int[] colorsOf(int index) {
        int[] colors = lineColors.get(index);
        return colors == null || colors.length == 0 ? defaultOneLineColor : colors;
    }

    /**
     * For example, with chart.left 40, space 50 and offset 30, index 2 is drawn at 40 + 100 - 30 =
     * 110.
     */
    private float xAt(int index) {
        return chart.left + index * space - offset;
    }

    /**
     * For example, 10 points with space 50 span 450 px. In a 300 px chart, the offset can reach
     * 150. When all points fit, the result is 0.
     */
    private float maxOffset() {
        return Math.max(0, space * (pointCount() - 1) - chart.width());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pointCount();
        // With no points, nothing is drawn, not even the axes.
        if (count == 0) {
            return;
        }
        List<Unit> xLine = longestLine();

        // y 轴刻度：每格取 1、2、5 乘 10 的整数次幂
        float maxValue = 0;
        for (List<Unit> line : lines) {
            for (Unit unit : line) {
                maxValue = Math.max(maxValue, unit.getValue());
            }
        }
        double step = 1;
        // log10 needs a positive argument. With a maximum of 0 or less, the step stays 1 and yMax
        // equals countOfY.
        if (maxValue > 0) {
            double raw = maxValue / countOfY;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double n = raw / magnitude;
            step = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
        }
        yMax = (float) (step * countOfY);

        Paint.FontMetrics fm = xyPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The widest scale label sets the left margin, so no label runs into the axis.
        float labelWidth = 0;
        for (int i = 0; i <= countOfY; i++) {
            labelWidth = Math.max(labelWidth, xyPaint.measureText(format.format(step * i)));
        }
        String lastLabel = xLine.get(count - 1).getXValue();
        // Reserves half the width of the last x label, which is centered on the last point, with
        // half a text height as the minimum.
        float rightGap = Math.max(textHeight / 2, xyPaint.measureText(lastLabel == null ? "" : lastLabel) / 2);
        // One text height is kept above the chart for the hint text, and 1.5 text heights below it
        // for the x labels.
        chart.set(getPaddingLeft() + labelWidth + textHeight / 2, getPaddingTop() + textHeight,
                getWidth() - getPaddingRight() - rightGap, getHeight() - getPaddingBottom() - textHeight * 1.5f);
        // A view too small to hold the margins draws nothing.
        if (chart.width() <= 0 || chart.height() <= 0) {
            return;
        }
        // For example, with 12 points and maxOfVisible 7, 7 points fit, space is width / 6, and
        // the remaining points are reached by dragging. With 3 points, space is width / 2 and they
        // fill the width.
        int visible = maxOfVisible > 1 ? Math.min(maxOfVisible, count) : count;
        space = visible > 1 ? chart.width() / (visible - 1) : 0;
        // Re-clamps offset after a resize or a data change that shortened the scroll range.
        offset = Math.min(offset, maxOffset());

        // 刻度文字和横向网格线
        xyPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= countOfY; i++) {
            float y = chart.bottom - chart.height() * i / countOfY;
            // Moving the baseline by -(ascent + descent) / 2 centers each label vertically on its
            // grid line.
            canvas.drawText(format.format(step * i), chart.left - textHeight / 4, y - (fm.ascent + fm.descent) / 2, xyPaint);
            if (i > 0) {
                // Grid lines are drawn at low alpha. setColor then restores the full color,
                // including its alpha, for the next label and the axes.
                xyPaint.setAlpha(0x40);
                canvas.drawLine(chart.left, y, chart.right, y, xyPaint);
                xyPaint.setColor(xyColor);
            }
        }
        canvas.drawLine(chart.left, chart.top, chart.left, chart.bottom, xyPaint);
        // The x axis runs on to the right padding edge, across the rightGap margin.
        canvas.drawLine(chart.left, chart.bottom, getWidth() - getPaddingRight(), chart.bottom, xyPaint);

        int save = canvas.save();
        // Clips scrolled content at the y axis. The full height is kept, so x labels below the
        // chart still show.
        canvas.clipRect(chart.left, 0, getWidth() - getPaddingRight(), getHeight());
        // x 轴标签：与前一个画出的标签重叠的不画
        xyPaint.setTextAlign(Paint.Align.CENTER);
        // Skips labels that would overlap the previous one drawn. For example, with 60 px labels,
        // 40 px spacing and a gap of 4, the label at 0 sets lastRight to 34. The label at 40
        // starts at 10 and is skipped, and the label at 80 starts at 50 and is drawn.
        float lastRight = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            String label = xLine.get(i).getXValue();
            float half = label == null ? 0 : xyPaint.measureText(label) / 2;
            if (label != null && xAt(i) - half >= lastRight) {
                canvas.drawText(label, xAt(i), chart.bottom + textHeight - fm.descent + textHeight / 4, xyPaint);
                lastRight = xAt(i) + half + textHeight / 4;
            }
        }
        // 折线
        for (int k = 0; k < lines.size(); k++) {
            List<Unit> line = lines.get(k);
            if (line.isEmpty()) {
                continue;
            }
            buildPath(line);
            int[] colors = colorsOf(k);
            // For the area form, the path is closed down to the axis under the last point and the
            // first point, then filled with a vertical gradient from the chart's top to its
            // bottom.
            if (lineForm) {
                path.lineTo(xAt(line.size() - 1), chart.bottom);
                path.lineTo(xAt(0), chart.bottom);
                path.close();
                // LinearGradient needs at least two colors, so a single color is doubled.
                int[] shaderColors = colors.length > 1 ? colors : new int[]{colors[0], colors[0]};
                fillPaint.setShader(new LinearGradient(0, chart.top, 0, chart.bottom, shaderColors, null, Shader.TileMode.CLAMP));
                // The alpha is set after the shader and halves the fill's opacity.
                fillPaint.setAlpha(0x80);
                canvas.drawPath(path, fillPaint);
                // The stroke path is rebuilt so that the closing segments along the axis are not
                // stroked.
                buildPath(line);
            }
            // The line is stroked in the first color of its array.
            linePaint.setColor(colors[0]);
            canvas.drawPath(path, linePaint);
        }
        // 点击提示：竖线、各线上的点和数值，所在列拖出图表时不画
        if (needClickHint && hintIndex >= 0 && hintIndex < count
                && xAt(hintIndex) >= chart.left && xAt(hintIndex) <= getWidth() - getPaddingRight()) {
            float x = xAt(hintIndex);
            canvas.drawLine(x, chart.top, x, chart.bottom, hintPaint);
            StringBuilder text = new StringBuilder();
            // The hint text is the trimmed x label followed by each line's value, with " / "
            // between values, for example "Mon 12 / 7.5".
            if (xLine.get(hintIndex).getXValue() != null) {
                text.append(xLine.get(hintIndex).getXValue().trim()).append(' ');
            }
            for (int k = 0; k < lines.size(); k++) {
                List<Unit> line = lines.get(k);
                if (hintIndex < line.size()) {
                    linePaint.setColor(colorsOf(k)[0]);
                    // The dot radius is twice the stroke width, so 4dp with the 2dp stroke.
                    canvas.drawCircle(x, yAt(line.get(hintIndex).getValue()), linePaint.getStrokeWidth() * 2, linePaint);
                    text.append(k > 0 ? " / " : "").append(format.format(line.get(hintIndex).getValue()));
                }
            }
            float textWidth = hintPaint.measureText(text.toString());
            // Keeps the hint text inside the view. Math.max is applied last, so when the text is
            // wider than the space it starts at chart.left.
            float textX = Math.max(chart.left, Math.min(x - textWidth / 2, getWidth() - getPaddingRight() - textWidth));
            canvas.drawText(text.toString(), textX, chart.top - fm.descent, hintPaint);
        }
        // The clip is removed before the edge glows, which are drawn outside the chart area.
        canvas.restoreToCount(save);

        if (needEdgeEffect) {
            boolean more = false;
            if (!leftEdge.isFinished()) {
                save = canvas.save();
                // EdgeEffect draws a horizontal glow at the top of its canvas. Rotating by -90
                // around the bottom-left corner turns it into a glow along the y axis, and the
                // right glow is rotated by 90 around the top-right corner. Because of the
                // rotation, the chart's height is passed as the glow's width.
                canvas.translate(chart.left, chart.bottom);
                canvas.rotate(-90);
                leftEdge.setSize((int) chart.height(), (int) chart.width());
                more = leftEdge.draw(canvas);
                canvas.restoreToCount(save);
            }
            if (!rightEdge.isFinished()) {
                save = canvas.save();
                canvas.translate(getWidth() - getPaddingRight(), chart.top);
                canvas.rotate(90);
                rightEdge.setSize((int) chart.height(), (int) chart.width());
                more |= rightEdge.draw(canvas);
                canvas.restoreToCount(save);
            }
            // Keeps redrawing while either glow is still animating.
            if (more) {
                postInvalidateOnAnimation();
            }
        }
    }

    private float yAt(float value) {
        // For example, a value of 250 with yMax 500 and a 400 px chart sits 200 px above the
        // bottom at phase 1, and 100 px above it at phase 0.5.
        return chart.bottom - value / yMax * chart.height() * phase;
    }

    /**
     * Rebuilds the shared path for one line. It needs at least one point, which is why onDraw
     * skips empty lines.
     */
    private void buildPath(List<Unit> line) {
        path.reset();
        float prevX = xAt(0);
        float prevY = yAt(line.get(0).getValue());
        path.moveTo(prevX, prevY);
        for (int i = 1; i < line.size(); i++) {
            float x = xAt(i);
            float y = yAt(line.get(i).getValue());
            // Both control points sit at the horizontal midpoint, one at the previous height and
            // one at the next. The curve therefore stays between the two y values and is flat at
            // each data point.
            if (lineType == CURVE) {
                float cx = (prevX + x) / 2;
                path.cubicTo(cx, prevY, cx, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data, touches go to the default handling.
        if (lines.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                moved = false;
                // Returning true on the down event is what makes the move and up events for this
                // gesture reach the view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Only horizontal travel counts toward starting a drag, so a purely vertical
                // gesture ends as a tap.
                if (!moved && Math.abs(x - downX) > touchSlop) {
                    moved = true;
                    // 横向拖动时不让外层的 ScrollView 拦截
                    if (Math.abs(x - downX) > Math.abs(event.getY() - downY) && getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (moved) {
                    // Moving the finger left makes dx positive, which raises offset and reveals
                    // later points.
                    scrollChart(lastX - x);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && needClickHint) {
                    // Rounds to the nearest column. For example, a tap at x 160 with chart.left
                    // 40, offset 30 and space 50 gives (160 - 40 + 30) / 50 = 3. Before the first
                    // draw, space is 0 and the index becomes 0.
                    int index = space > 0 ? Math.round((event.getX() - chart.left + offset) / space) : 0;
                    hintIndex = Math.max(0, Math.min(index, pointCount() - 1));
                }
                // Releasing the glows lets them fade after a drag.
                leftEdge.onRelease();
                rightEdge.onRelease();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                leftEdge.onRelease();
                rightEdge.onRelease();
                invalidate();
                return true;
        }
        // Any other action is consumed as well.
        return true;
    }

    private void scrollChart(float dx) {
        float max = maxOffset();
        // Any overshoot past either end becomes a pull on that side's glow, as a fraction of the
        // view width, and offset is then clamped. For example, dragging 60 px past the start of a
        // 600 px view pulls the left glow by 0.1 while offset stays at 0.
        float target = offset + dx;
        if (needEdgeEffect && getWidth() > 0) {
            if (target < 0) {
                leftEdge.onPull(-target / getWidth());
            } else if (target > max) {
                rightEdge.onPull((target - max) / getWidth());
            }
        }
        offset = Math.max(0, Math.min(target, max));
        invalidate();
    }

    /**
     * 多条线一起显示：add 每条线的点和颜色，build 时交给 SuitLines。
     */
    public static class LineBuilder {
        private List<List<Unit>> lines = new ArrayList<List<Unit>>();
        private List<int[]> colors = new ArrayList<int[]>();

        /**
         * The line and its colors are added as a pair, so index k matches in both lists. Passing
         * no colors gives an empty array, which falls back to the default color at draw time.
         */
        public LineBuilder add(List<Unit> line, int... colors) {
            this.lines.add(line);
            this.colors.add(colors);
            return this;
        }

        public void build(SuitLines suitLines, boolean anim) {
            // feed copies both lists, so adding more lines to the builder afterwards does not
            // change what the view shows.
            suitLines.feed(lines, colors, anim);
        }
    }
}
