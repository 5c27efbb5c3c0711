/*
 * Draws a bar chart on a fixed 0-to-10 grid: a unit caption at top left, y labels, grid lines,
 * bars and category names along the bottom. Both setValue forms scale the numbers by a power of
 * ten chosen from their maximum so the largest fits under 10, and put the matching magnitude word
 * into the unit caption. onDraw runs the layout steps in a fixed order, each reading and updating
 * the shared fields left, top, textHeight, line_interval and bottom_line, so drawUnit must run
 * first and the bar routines after the grid. Paired data draws alternating teal and orange bars
 * per category and single data one teal bar, each with a fading gradient and its value above it.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import fensaro.tstcManager.R;

/**
 * 统计比较直方图
 * 
 */
public class HistogramCompareView extends View {

	Paint textPaint;
	Paint linePaint;
	Paint blueHistogram;
	Paint redHistogram;

	int width;
	int height;

	int left;
	int right;
	int top;
	int bottom;
	/**
	 * Parallel to levels_int: transformUnit returns an index into both, giving the caption's
	 * magnitude word and the divisor.
	 */
	String levels[] = new String[] { "", "十", "百", "千", "万", "十万", "百万", "千万" };
	int levels_int[] = new int[] { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000 };
	int histogram_interval = 0;// 两个直方图之间的间隔
	int histogram_width = 80;// 直方图宽度
	int histogram_padding = 0;// 左右padding
	int textHeight;
	int bottom_line = 0;// 底部横线y坐标
	int bottom_name = 0;
	float textSize = 30;// 与属性的默认值相同，代码中创建或三参构造时使用
	/**
	 * Only measured, to size the first y label row.
	 */
	String value = "10";
	/**
	 * Number of grid lines; the y labels run from unit_count - 1 down to 0.
	 */
	int unit_count = 11;
	int line_interval = 0;
	/**
	 * Bar tops sit (maxValue - v) intervals below top, so with 11 lines and maxValue 10 a value of
	 * 10 reaches the top line and 0 sits on bottom_line.
	 */
	int maxValue = 10;
	String unit_prefix = "单位";
	String unit = unit_prefix;
	String[][] values;
	String[] names;
	String[] values_2;

	public HistogramCompareView(Context context) {
		super(context);
		init();
	}

	public HistogramCompareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typed_array = context.obtainStyledAttributes(attrs, R.styleable.HistogramCompareView);
		textSize = typed_array.getDimension(R.styleable.HistogramCompareView_text_size, 30);
		String string = typed_array.getString(R.styleable.HistogramCompareView_unit_name);
		if (!TextUtils.isEmpty(string)) {
			// The attribute value is wrapped in full-width parentheses after the prefix.
			unit = unit_prefix + "（" + string + "）";
		}
		init();
	}

	public HistogramCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Style.FILL);
		textPaint.setColor(Color.parseColor("#666666"));
		textPaint.setTextSize(textSize);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#e5e5e5"));
		linePaint.setStyle(Style.FILL);

		blueHistogram = new Paint(Paint.ANTI_ALIAS_FLAG);
		blueHistogram.setColor(Color.parseColor("#00c2b7"));
		blueHistogram.setStyle(Style.FILL);
		blueHistogram.setTextSize(textSize);
		// 前图层色和源图层色相交的区域显示源图层色
		blueHistogram.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

		redHistogram = new Paint(Paint.ANTI_ALIAS_FLAG);
		redHistogram.setColor(Color.parseColor("#ff5514"));
		redHistogram.setStyle(Style.FILL);
		redHistogram.setTextSize(textSize);
		redHistogram.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
	}

	public void setUnit(String unit) {
		this.unit = unit_prefix + "（" + unit + "）";
		invalidate();
	}

	/**
	 * Overwrites the caller's strings in place with scaled values. Example: {"120", "45"} gives
	 * max 120 and level 2, so they become "1.2" and "0.45". Every string is parsed in the max loop
	 * first, so a non-numeric one throws before any entry is changed.
	 */
	public void setValue(String[][] values, String unit) {

		float max = -1;
		for (String[] value : values) {
			for (String string : value) {
				Float float1 = Float.valueOf(string);
				max = Math.max(float1, max);
			}
		}

		int level = transformUnit(max);
		this.unit = unit_prefix + "（" + levels[level] + unit + "）";
		for (int i = 0; i < values.length; i++) {
			String[] strings = values[i];
			for (int j = 0; j < strings.length; j++) {
				String string = strings[j];
				Float float1 = Float.valueOf(string);
				float result = float1 / levels_int[level];
				strings[j] = result + "";
			}
		}
		// onDraw prefers values whenever it is set, so values_2 is drawn only while values is
		// null.
		this.values = values;
		invalidate();
	}

	private int transformUnit(float max) {
		// Each band of m picks the power of ten that brings max to at most 10; for example, max
		// 5000 gives m 500, level 3 and a scaled value of 5. A max of 10 or less, or above 1e8,
		// returns 0 and leaves values unscaled.
		float m = max / 10;
		if (m <= 1) {
			return 0;
		} else if (m > 1 && m <= 10) {
			return 1;
		} else if (m > 10 && m <= 100) {
			return 2;
		} else if (m > 100 && m <= 1000) {
			return 3;
		} else if (m > 1000 && m <= 10000) {
			return 4;
		} else if (m > 10000 && m <= 100000) {
			return 5;
		} else if (m > 100000 && m <= 1000000) {
			return 6;
		} else if (m > 1000000 && m <= 10000000) {
			return 7;
		}
		return 0;
	}

	/**
	 * Single-series form with the same scaling as the two-dimensional setValue; max starts at -1,
	 * so an empty array yields level 0.
	 */
	public void setValue(String[] values, String unit) {

		float max = -1;
		for (String string : values) {
			Float float1 = Float.valueOf(string);
			max = Math.max(float1, max);
		}

		int level = transformUnit(max);
		this.unit = unit_prefix + "（" + levels[level] + unit + "）";
		for (int i = 0; i < values.length; i++) {
			String string = values[i];
			Float float1 = Float.valueOf(string);
			float result = float1 / levels_int[level];
			values[i] = result + "";
		}
		this.values_2 = values;
		invalidate();
	}

	public void setNames(String[] names) {
		this.names = names;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (width == 0 || height == 0) {
			width = getMeasuredWidth();
			height = getMeasuredHeight();
		}

		// Each step adjusts left and top for the next one, so this order must be kept.
		drawUnit(canvas);
		drawValue(canvas);
		drawVerticalLine(canvas);
		drawHorizableLine(canvas);
		if (values != null) {
			drawHistogram(canvas);
		} else if (values_2 != null) {
			drawHisogram_single(canvas);
		}
		drawNames(canvas);
	}

	/**
	 * 单状态直方图
	 */
	private void drawHisogram_single(Canvas canvas) {

		// Splits the area right of the axis into one equal slot per name and centers one bar in
		// each; values_2 needs at least names.length entries.
		int width_percent = (width - left) / names.length;
		histogram_padding = (width_percent - histogram_width) / 2;
		int _l = left;
		for (int i = 0; i < names.length; i++) {
			_l += histogram_padding;
			String value = values_2[i];
			Rect rect = new Rect();
			rect.left = _l;
			float v = (maxValue - Float.valueOf(value)) * line_interval;
			rect.top = (int) v + top;
			rect.bottom = bottom_line;
			rect.right = rect.left + histogram_width;
			
			// The gradient runs diagonally from opaque at the bar's top-left to fully transparent
			// at its bottom-right.
			LinearGradient linearGradient =new LinearGradient(rect.left,rect.top,rect.right,rect.bottom,Color.parseColor("#ff00c2b7"),Color.parseColor("#0000c2b7"), Shader.TileMode.CLAMP);
			blueHistogram.setShader(linearGradient);
			canvas.drawRect(rect, blueHistogram);
			_l = _l + rect.width() + histogram_padding;
			drawHistgoramValue(canvas,rect,value,blueHistogram);
		}

	}

	private void drawNames(Canvas canvas) {
		if (names != null) {
			// Each name is centered in its slot at (i + 0.5) slot widths, on the baseline
			// bottom_name.
			int width_percent = (width - left) / names.length;
			for (int i = 0; i < names.length; i++) {
				float x = (float) (width_percent * (i + 0.5));
				String name = names[i];
				Rect rect = new Rect();
				textPaint.getTextBounds(name, 0, name.length(), rect);
				canvas.drawText(name, left + x - (rect.width() / 2), bottom_name, textPaint);
			}
		}
	}

	private void drawHistogram(Canvas canvas) {
		// The gap between a pair's bars equals the caption height, and the padding centers two
		// bars plus that gap in each slot; width 1000, left 60, 4 names and a gap of 30 give slots
		// of 235 and padding 22.
		histogram_interval = textHeight;
		int width_percent = (width - left) / names.length;
		histogram_padding = (width_percent - histogram_width * 2 - histogram_interval) / 2;
		int _l = left;
		int _t = top;
		for (int i = 0; i < names.length; i++) {
			_l += histogram_padding;
			String[] value = values[i];
			for (int j = 0; j < value.length; j++) {
				Rect rect = new Rect();
				rect.left = _l;
				float v = (maxValue - Float.valueOf(value[j])) * line_interval;
				Log.d("wisely", "----maxValue:" + maxValue + "---value:" + value[j] + "----interval:" + line_interval);
				Log.d("wisely", "----v:" + v);
				rect.top = (int) v + _t;
				rect.bottom = bottom_line;
				rect.right = rect.left + histogram_width;
				LinearGradient linearGradient =new LinearGradient(rect.left,rect.top,rect.right,rect.bottom,
						j % 2 == 0 ? Color.parseColor("#ff00c2b7") : Color.parseColor("#ffff5514"),
						j % 2 == 0 ? Color.parseColor("#0000c2b7") : Color.parseColor("#00ff5514"),
						Shader.TileMode.CLAMP);
				
				// Even-index bars use the teal paint and odd ones the orange paint; the value
				// label is drawn with that paint, shader included, before the bar.
				if(j%2==0){
					blueHistogram.setShader(linearGradient);
					drawHistgoramValue(canvas,rect,value[j],blueHistogram);
				}else{
					redHistogram.setShader(linearGradient);
					drawHistgoramValue(canvas,rect,value[j],redHistogram);
				}
				canvas.drawRect(rect, j % 2 == 0 ? blueHistogram : redHistogram);
				_l = rect.right;
				_l += histogram_interval;
			}
			// Removes the gap after the pair's last bar and adds the right padding so that _l
			// reaches the next slot.
			_l -= histogram_interval;
			_l += histogram_padding;
		}

	}

	/**
	 * 在直方图上方绘制值
	 */
	private void drawHistgoramValue(Canvas canvas, Rect rect, String value,Paint paint) {
		Rect textRect = new Rect();
		paint.getTextBounds(value, 0, value.length(), textRect);
		// Centered over the bar, with the text's middle half a grid interval above the bar top.
		int x = rect.centerX() - textRect.width()/2;
		int y = rect.top - line_interval/2 + textRect.height()/2;
		canvas.drawText(value, x, y, paint);
	}

	/**
	 * 绘制横线,默认11条,绘制完后将底部横线y坐标赋值给bottom_line,且计算底部名称y坐标
	 */
	private void drawHorizableLine(Canvas canvas) {
		for (int i = 0; i < unit_count; i++) {
			canvas.drawLine(left, top + i * line_interval, width, top + i * line_interval, linePaint);
		}
		// bottom_line is the y of the last grid line, where bars end; names sit half a text height
		// above the view's bottom.
		bottom_line = top + (unit_count - 1) * line_interval;
		bottom_name = height - (textHeight / 2);
	}

	private void drawVerticalLine(Canvas canvas) {
		// left grows by another text height to leave room for the y labels, so the axis sits at
		// twice the caption height.
		left += textHeight;
		canvas.drawLine(left, top, left, top + (unit_count - 1) * line_interval, linePaint);
	}

	/**
	 * 绘制y轴刻度值,计算横线间隔line_interval,并将top下移半个文本高度
	 */
	private void drawValue(Canvas canvas) {
		// Leaves room below the grid for the names row; height 800, top 60 and text height 30 give
		// (800 - 60 - 30) / 11 = 64.
		line_interval = (height - top - textHeight) / unit_count;
		Rect rect = new Rect();
		textPaint.getTextBounds(value, 0, value.length(), rect);
		int _t = top;
		_t += rect.height();
		for (int i = unit_count - 1; i >= 0; i--) {

			canvas.drawText(String.valueOf(i), left, _t, textPaint);
			_t = _t + line_interval;
		}
		// Moving top down by half a label's height lines up the grid lines with the label middles;
		// the axis and grid steps use the updated top.
		top += rect.height() / 2;
	}

	private void drawUnit(Canvas canvas) {
		Rect rect = new Rect();
		textPaint.getTextBounds(unit, 0, unit.length(), rect);
		// left and top are reset on every draw because later steps add to them; afterwards left is
		// one text height and top is two.
		left = 0;
		top = rect.height();
		textHeight = rect.height();
		canvas.drawText(unit, 0, top, textPaint);
		left += rect.height();
		top += textHeight;
	}

	public int getMaxValue() {
		return maxValue;
	}

	/**
	 * Does not invalidate, so the new scale appears only at the next redraw.
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

}
