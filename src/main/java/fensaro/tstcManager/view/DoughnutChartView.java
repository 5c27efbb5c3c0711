/*
 * Draws a ring chart in which each value set by setValue becomes a clockwise arc, whose share of
 * 360 degrees is value/total, colored from the parsed color strings in turn. Ring geometry comes
 * from XML attributes in the two-argument constructor, which must fix strokeWidth and radius
 * before init copies the stroke width into the arc paint. onDraw walks the slices once, keeping a
 * running start angle, and finds each slice's midpoint angle; sin2Distance turns that angle into a
 * signed offset from the view center. The offset anchors either a centered percentage label or,
 * when indicatorEnable is set, a leader line carrying two explanation lines per slice.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import fensaro.tstcManager.R;

public class DoughnutChartView extends View {

	float ringTextSize;
	int ringTextColor;
	/**
	 * outerRadius and innerRadius bound the ring; only the attribute constructor reads them, so
	 * with the other constructors they, strokeWidth and radius stay 0.
	 */
	float outerRadius;
	float innerRadius;
	/**
	 * Distance of the ring's center line from the view center, used both as the arc path and as
	 * the anchor distance for in-ring labels and leader starts.
	 */
	float radius;
	float strokeWidth;
	boolean indicatorEnable = false;

	Paint paint;
	Paint text_paint;
	Paint line_paint;

	float[] values;
	float total = 0;
	String[] colors;
	String[] texts;
	float[] textSizes;
	/**
	 * Length in pixels of the horizontal leader segment that carries the explanation text;
	 * radialLen is how far the slanted leader reaches past outerRadius.
	 */
	int hLineLen = 50;
	int radialLen = 50;
	/**
	 * Per slice, index 1 is drawn above the horizontal leader and index 0 below it, so each entry
	 * needs at least two items when indicators are on.
	 */
	CharSequence[][] explain;

	/**
	 * Cached on the first draw that sees a zero size; center and oval are derived then and not
	 * recomputed on later draws.
	 */
	int width = 0, height = 0;

	RectF oval;
	int centerX, centerY;

	public DoughnutChartView(Context context) {
		super(context);
		init();
	}

	public DoughnutChartView(Context context, AttributeSet attr) {
		super(context, attr);
		TypedArray typed_array = context.obtainStyledAttributes(attr, R.styleable.DoughnutChartView);
		outerRadius = typed_array.getDimension(R.styleable.DoughnutChartView_outerRadius, 450);
		innerRadius = typed_array.getDimension(R.styleable.DoughnutChartView_innerRadius, 350);
		indicatorEnable = typed_array.getBoolean(R.styleable.DoughnutChartView_indicatorEnable, false);
		ringTextSize = typed_array.getDimension(R.styleable.DoughnutChartView_textsize_in_ring, 40);
		ringTextColor = typed_array.getColor(R.styleable.DoughnutChartView_textcolor_in_ring, Color.BLACK);

		// The stroke is centered on the path, so defaults 450 and 350 give a stroke width of 100
		// on a radius of 400, covering exactly 350 to 450.
		strokeWidth = outerRadius - innerRadius;
		radius = innerRadius + strokeWidth / 2;

		// init must come after strokeWidth is set, because it copies the width into paint only
		// once.
		init();
	}

	public DoughnutChartView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.CYAN);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(strokeWidth);

		text_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		text_paint.setColor(Color.BLACK);
		text_paint.setStyle(Style.FILL);

		line_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		line_paint.setColor(Color.BLACK);
		line_paint.setStyle(Style.FILL);
	}

	/**
	 * @param colors
	 *            圆环颜色
	 */
	public void setColors(String[] colors) {
		this.colors = colors;
	}

	/**
	 * The array is kept by reference and total is summed only here, so the values must be passed
	 * again if their contents change.
	 */
	public void setValue(float[] values) {
		this.values = values;
		// total is a float, so fractional values add up exactly; 0.6 and 0.6 give total 1.2.
		total = 0;
		for (int i = 0; i < values.length; i++) {
			total += values[i];
		}
		invalidate();
	}

	public void setInnerText(String[] texts) {
		this.texts = texts;
		invalidate();
	}

	public void setTextSize(float[] textSizes) {
		this.textSizes = textSizes;
	}

	public void sethLineLen(int len) {
		this.hLineLen = len;
	}

	public void setExplainsText(CharSequence[][] explain) {
		this.explain = explain;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (width == 0 || height == 0) {
			width = getMeasuredWidth();
			height = getMeasuredHeight();
			centerX = width / 2;
			centerY = height / 2;
			oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		}
		Log.d("wisely", "---width:" + width + "---height:" + height);

		float startAngle = 0;

		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				// Example: values {1, 3} give total 4, shares 0.25 and 0.75, sweeps of 90 and 270
				// degrees, and midpoints at 45 and 225.
				float percent = values[i] / total;
				float sweepAngle = percent * 360;
				Log.d("wisely", "-------sweepAngle:" + sweepAngle);
				paint.setColor(Color.parseColor(colors[i % colors.length]));
				// Starting half a degree early and sweeping half a degree more makes each arc
				// overlap the previous one so no seam shows; canvas angles start at the right and
				// grow clockwise.
				canvas.drawArc(oval, (float) (startAngle - 0.5), (float) (sweepAngle + 0.5), false, paint);

				float angle_text = startAngle + sweepAngle / 2;
				float radian = (float) (angle_text * Math.PI / 180);
				Log.d("wisely", "-----------angle_text:" + angle_text);
				// Absolute offsets from the center; sin2Distance restores the sign by quadrant,
				// and because y grows downward an angle of 45 lands right of and below the center.
				float sinX = Math.abs((float) (Math.cos(radian) * radius));
				float sinY = Math.abs((float) (Math.sin(radian) * radius));
				float[] distances = sin2Distance(angle_text, sinX, sinY);
				float x_distance = distances[0];
				float y_distance = distances[1];
				if (indicatorEnable) {
					if (sweepAngle != 0) {
						// End of the radial leader, radialLen beyond the outer edge along the same
						// midpoint direction.
						float line_end_x = Math.abs((float) Math.cos(radian) * (outerRadius + radialLen));
						float line_end_y = Math.abs((float) Math.sin(radian) * (outerRadius + radialLen));
						float[] lineEndDistances = sin2Distance(angle_text, line_end_x, line_end_y);
						float x_line_end = lineEndDistances[0];
						float y_line_end = lineEndDistances[1];
						line_paint.setColor(paint.getColor());
						canvas.drawLine(centerX + x_distance, centerY + y_distance, centerX + x_line_end, centerY + y_line_end, line_paint);

						CharSequence[] explainText = explain[i];
						text_paint.setTextSize(ringTextSize);
						// Midpoints in the right half get a horizontal segment and text extending
						// right, the rest extend left; in both cases the text is aligned to the
						// segment's outer end and lies over the segment.
						if (angle_text > 0 && angle_text < 90 || angle_text >= 270 && angle_text <= 360) {
							canvas.drawLine(centerX + x_line_end, centerY + y_line_end, centerX + x_line_end + hLineLen, centerY
									+ y_line_end, line_paint);
							drawTextOnLine(canvas, explainText[1], centerX + x_line_end + hLineLen, centerY + y_line_end, false, true, text_paint);
							drawTextOnLine(canvas, explainText[0], centerX + x_line_end + hLineLen, centerY + y_line_end, false, false, text_paint);
						} else {
							canvas.drawLine(centerX + x_line_end, centerY + y_line_end, centerX + x_line_end - hLineLen, centerY
									+ y_line_end, line_paint);
							drawTextOnLine(canvas, explainText[1], centerX + x_line_end - hLineLen, centerY + y_line_end, true, true, text_paint);
							drawTextOnLine(canvas, explainText[0], centerX + x_line_end - hLineLen, centerY + y_line_end, true, false, text_paint);
						}
					}
				}
				Log.d("wisely", "-------percent:" + percent);
				if (!indicatorEnable && percent != 0) {
					if (textSizes != null) {
						text_paint.setTextSize(textSizes[0]);
					}
					// Truncated rather than rounded: a share of 0.337 shows as 33%.
					int per = (int) (percent * 100);
					text_paint.setTextSize(ringTextSize);
					text_paint.setColor(ringTextColor);
					drawText(canvas, per + "%", centerX + x_distance, centerY + y_distance, text_paint);
				}
				// The next slice begins where this one ends, so after the last slice the angle
				// reaches 360.
				startAngle = startAngle + sweepAngle;
			}
		}
	}

	/**
	 * 
	 * @param x
	 *            线段的x
	 * @param y
	 *            线段的y
	 * @param isLeft
	 *            左侧线段?为真时文本从x处开始
	 * @param isAbove
	 *            文本显示在上方?
	 */
	private void drawTextOnLine(Canvas canvas, CharSequence text, float x, float y, boolean isLeft, boolean isAbove, Paint paint) {
		Rect rect = new Rect();
		text_paint.getTextBounds(text.toString(), 0, text.length(), rect);
		float x_start_text;
		float y_start_text;
		if (isLeft) {
			x_start_text = x;
		} else {
			x_start_text = x - rect.width();
		}
		if (isAbove) {
			y_start_text = y - 10;
		} else {
			y_start_text = y + 10 + rect.height();
		}
		canvas.drawText(text, 0, text.length(), x_start_text, y_start_text, paint);
	}

	/**
	 * 获取sin/cos正负号
	 * 
	 * @param sinX
	 *            sinX或cosX的绝对值
	 * @param sinY
	 *            sinY或cosY的绝对值
	 * @return distance x/y
	 */
	private float[] sin2Distance(float angle_text, float sinX, float sinY) {
		// An angle of exactly 0 or above 360 matches no branch and returns {0, 0}, the view
		// center; a leading zero value gives angle 0, but its label is skipped because its percent
		// is 0.
		float[] distances = new float[2];
		if (angle_text > 0 && angle_text < 90) {
			distances[0] = sinX;
			distances[1] = sinY;
		} else if (angle_text >= 90 && angle_text < 180) {
			distances[0] = -sinX;
			distances[1] = sinY;
		} else if (angle_text >= 180 && angle_text < 270) {
			distances[0] = -sinX;
			distances[1] = -sinY;
		} else if (angle_text >= 270 && angle_text <= 360) {
			distances[0] = sinX;
			distances[1] = -sinY;
		}
		return distances;
	}

	private void drawText(Canvas canvas, String text, float centerX, float centerY, Paint paint) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		int width_text = bounds.width();
		int height_text = bounds.height();

		// Shifting left by half the width and down by half the height centers the text on the
		// given point; both halves use integer division.
		float startX_text = centerX - (width_text / 2);
		float startY_text = centerY + (height_text / 2);

		canvas.drawText(text, startX_text, startY_text, paint);
	}

	/**
	 * 绘制调试用辅助线
	 */
	private void drawAuxiliaryLines(Canvas canvas, float centerX, float centerY) {
		// Draws a cross through the center spanning the ring's center-line diameter.
		canvas.drawLine(centerX - radius, centerY - 1, centerX + radius, centerY + 1, text_paint);
		canvas.drawLine(centerX - 1, centerY - radius, centerX + 1, centerY + radius, text_paint);
		// 内矩形
		text_paint.setStyle(Style.STROKE);
		canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius, text_paint);

		// 外矩形
		text_paint.setStyle(Style.STROKE);
		// The outer square adds half the stroke on each side, so it bounds the ring's outer edge;
		// text_paint stays in STROKE style afterwards, so later text drawn with it is outlined.
		float left_top_x = centerX - radius - strokeWidth / 2;
		float left_top_y = centerY - radius - strokeWidth / 2;
		float right_bottom_x = centerX + radius + strokeWidth / 2;
		float right_bottom_y = centerY + radius + strokeWidth / 2;
		canvas.drawRect(left_top_x, left_top_y, right_bottom_x, right_bottom_y, text_paint);

		// 四个点
		String left_top_x_y = "(" + left_top_x + "," + left_top_y + ")";
		String right_top_x_y = "(" + right_bottom_x + "," + left_top_y + ")";
		String left_bottom_x_y = "(" + left_top_x + "," + right_bottom_y + ")";
		String right_bottom_x_y = "(" + right_bottom_x + "," + right_bottom_y + ")";
		canvas.drawText(left_top_x_y, 0, left_top_x_y.length(), left_top_x, left_top_y, text_paint);
		canvas.drawText(left_bottom_x_y, 0, left_bottom_x_y.length(), left_top_x, right_bottom_y, text_paint);
		Rect rect = new Rect();
		// Right-hand labels are shifted left by the measured width of the bottom-right label so
		// they end at the square's edge.
		text_paint.getTextBounds(right_bottom_x_y, 0, right_bottom_x_y.length(), rect);
		canvas.drawText(right_top_x_y, 0, right_top_x_y.length(), right_bottom_x - rect.width(), left_top_y, text_paint);
		canvas.drawText(right_bottom_x_y, 0, right_bottom_x_y.length(), right_bottom_x - rect.width(), right_bottom_y, text_paint);
		// 对角线
		canvas.drawLine(left_top_x, left_top_y, right_bottom_x, right_bottom_y, text_paint);
		canvas.drawLine(left_top_x, right_bottom_y, right_bottom_x, left_top_y, text_paint);
	}

}
