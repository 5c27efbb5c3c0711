/*
 * Draws a bar chart on a View, made of a unit caption, a Y axis of unit_count grid lines with
 * numeric labels, and bars in one of two modes. setValue(String[][]) gives a group of bars per
 * name, and setValue(String[]) gives one bar per name; each name is written below its slot. The
 * setters only store data and call invalidate(). onDraw then rebuilds the layout on every draw
 * through fields its steps share: left, top, textHeight, line_interval, bottom_line and
 * bottom_name. Each step reads what the earlier steps left in those fields. The number of names
 * decides how many slots are laid out, so the value arrays are indexed by name position.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import fensaro.tstcManager.R;
import fensaro.tstcManager.util.LogUtil;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class HistogramCompareViewForNew extends View {
	/**
	 * Measured size, read in onDraw only while either is still 0 and kept after that.
	 */
	int width, height;
	/**
	 * Layout cursor rebuilt on each draw: drawUnit resets left to 0 and top to the caption height,
	 * and the later steps add to them.
	 */
	int left, top, right, bottom;
	Paint textPaint;
	Paint linePaint;
	Paint blueHistogram;
	Paint redHistogram;
	String[][] values;
	String[] values_2;
	/**
	 * Gap between the bars of one group; drawHistogram sets it to textHeight before laying out.
	 */
	int histogram_interval = 0;
	int histogram_width = 80;
	/**
	 * Space on each side of a bar or group inside its slot, recomputed on every draw.
	 */
	int histogram_padding = 0;
	int bottom_line = 0;// 底部横线Y坐标
	int bottom_name = 0;// 底部名字Y坐标

	float textSize = 30;// 文字大小，与属性的默认值相同
	String[] names;
	String value = "10";// 左侧Y轴提示单位

	/**
	 * Eleven lines make ten steps between the zero line and maxValue.
	 */
	int unit_count = 11;// 左侧Y轴提示单位个数包括0
	int line_interval = 0;// 线间隔
	/**
	 * Top of the Y axis. The grouped mode leaves it at 10 and scales the data to fit, while
	 * setValue(String[]) recomputes it.
	 */
	int maxValue = 10;// 最大值

	String unit_prefix = "单位";// 单位前缀
	String unit = "单位";// 单位的完整汉字

	int textHeight = 0;// 文字高度
	private boolean moidifyName = true;// 是否修订名字

	/**
	 * levels and levels_int are parallel: index i holds the magnitude word put into the caption
	 * and the divisor applied to the data.
	 */
	String[] levels = { "", "十", "百", "千", "万", "十万", "百万", "千万" };
	int[] levels_int = { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000 };

	public HistogramCompareViewForNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.HistogramCompareView);
		// textSize is read here before init() applies it to the paints; the other two constructors
		// keep the field's default of 30, the attribute's own default.
		this.textSize = array.getDimension(R.styleable.HistogramCompareView_text_size, 30);
		String unitStr = array.getString(R.styleable.HistogramCompareView_unit_name);
		if (!TextUtils.isEmpty(unitStr)) {
			unit = unit_prefix + "（" + unitStr + "）";
		}
		init();
	}

	public HistogramCompareViewForNew(Context context) {
		super(context);
		init();
	}

	public HistogramCompareViewForNew(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.parseColor("#666666"));
		textPaint.setTextSize(textSize);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#e5e5e5"));
		linePaint.setStyle(Paint.Style.FILL);
		blueHistogram = new Paint(Paint.ANTI_ALIAS_FLAG);
		blueHistogram.setColor(Color.parseColor("#00c2b7"));
		blueHistogram.setStyle(Paint.Style.FILL);
		blueHistogram.setTextSize(textSize);
		blueHistogram.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		redHistogram = new Paint(Paint.ANTI_ALIAS_FLAG);
		redHistogram.setColor(Color.parseColor("#ff5514"));
		redHistogram.setStyle(Paint.Style.FILL);
		redHistogram.setTextSize(textSize);
		redHistogram.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
	}

	/**
	 * Builds the caption as the prefix plus the unit in full-width parentheses; a later
	 * setValue(String[][]) overwrites it.
	 */
	public void setUnit(String unit) {
		this.unit = unit_prefix + "（" + unit + "）";
		invalidate();
	}

	/**
	 * 设置柱状图的数值
	 * 
	 * @param values
	 *            示例上为二级数组,里面的数组长度为2
	 */
	public void setValue(String[][] values, String unit) {
		// Starts below zero so any non-negative value replaces it; empty input leaves -1, which
		// transformUnit maps to level 0. Each entry must parse as a float or Float.valueOf throws
		// NumberFormatException.
		float max = -1;
		for (String[] array : values) {
			for (String a : array) {
				max = Math.max(Float.valueOf(a), max);
			}
		}
		int level = transformUnit(max);

		// Example: a largest value of 350 with unit "元" gives level 2 and the caption 单位（百元）.
		this.unit = unit_prefix + "（" + levels[level] + unit + "）";

		// Scales in place, overwriting the caller's inner arrays with the divided values as
		// strings, so 350 becomes "3.5"; passing the same arrays again divides them again.
		for (int i = 0; i < values.length; i++) {
			String[] array = values[i];
			for (int j = 0; j < array.length; j++) {
				String a = array[j];
				float scaled = Float.valueOf(a) / levels_int[level];
				array[j] = scaled + "";
			}
		}

		this.values = values;
		invalidate();
	}

	/**
	 * Picks the power of ten that brings max to at most 10, so the scaled data fits the default
	 * maxValue of 10 at one grid step per unit. A max of 10 or less gives 0, 50 gives temp 5 and
	 * level 1, and 350 gives temp 35 and level 2. Above 10^8 the else branch returns 0 and nothing
	 * is scaled.
	 */
	private int transformUnit(float max) {
		float temp = max / 10;
		int i = 0;
		if (temp <= 1) {
			i = 0;
		} else if (temp > 1 && temp <= 10) {
			i = 1;
		} else if (temp > 10 && temp <= 100) {
			i = 2;
		} else if (temp > 100 && temp <= 1000) {
			i = 3;
		} else if (temp > 1000 && temp <= 10000) {
			i = 4;
		} else if (temp > 10000 && temp <= 100000) {
			i = 5;
		} else if (temp > 100000 && temp <= 1000000) {
			i = 6;
		} else if (temp > 1000000 && temp <= 10000000) {
			i = 7;
		} else {
			i = 0;
		}
		return i;
	}

	/**
	 * Stores the array by reference without scaling; maxValue is fitted to the data instead. Every
	 * entry must parse as a float.
	 */
	public void setValue(String[] values, String unit) {
		float max = -1;
		for (String str : values) {
			max = Math.max(Float.valueOf(str), max);
		}
		// The axis top is twice the largest bar, rounded up, so the tallest bar reaches about half
		// height; it is at least 1, so values below 1, all zeros or none still give a scale.
		this.maxValue = Math.max((int) Math.ceil(max * 2), 1);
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
			width = this.getMeasuredWidth();
			height = this.getMeasuredHeight();
		}
		drawUnit(canvas);
		drawValue(canvas);
		drawVerticalLine(canvas);
		drawHorizableLine(canvas);
		// Grouped data takes precedence when both setters have been called.
		if (values != null) {
			drawHistogram(canvas);
		} else if (values_2 != null) {
			drawHisogram_single(canvas);
		}
		drawNames(canvas);
	}

	/**
	 * One bar per name, centred in an equal slot of the width right of the axis; values_2 needs at
	 * least as many entries as names. Height maps value/maxValue onto the ten steps: with maxValue
	 * 7 and value 3.2, the bar is about 4.57 steps tall, so its top sits about 5.43 ×
	 * line_interval below top.
	 */
	private void drawHisogram_single(Canvas canvas) {
		if (names == null || names.length == 0) {
			return;
		}
		int average_width = (width - left) / names.length;
		histogram_padding = (average_width - this.histogram_width) / 2;
		int temp_left = left;
		for (int i = 0; i < names.length; i++) {
			temp_left += histogram_padding;
			String value = values_2[i];
			Rect rect = new Rect();
			rect.left = temp_left;
			float zongpingfen = 10;// 总评分
			float v = (zongpingfen - Float.valueOf(value) / maxValue * 10)
					* line_interval;
			LogUtil.d("高度值=" + v + "top=" + top);
			rect.top = (int) v + top;
			rect.bottom = bottom_line;
			rect.right = rect.left + histogram_width;
			LinearGradient mLinearGradient = new LinearGradient(rect.left,
					rect.top, rect.right, rect.bottom, Color
							.parseColor("#ff00c2b7"), Color
							.parseColor("#0000c2b7"), Shader.TileMode.CLAMP);
			blueHistogram.setShader(mLinearGradient);
			canvas.drawRect(rect, blueHistogram);
			// Skips past the bar and its right padding to the start of the next slot.
			temp_left += rect.width();
			temp_left += histogram_padding;
			// The rect is drawn before this call, so the bar keeps its gradient; the call then
			// clears the blue shader before writing the number.
			drawHistgoramValue(canvas, rect, value, blueHistogram);
		}
	}

	/**
	 * Centres each name under its slot at left + average_width × (i + 0.5), minus half the text
	 * width. With width 600, left 60 and two names, the slots are 270 wide and the centres fall at
	 * 195 and 465.
	 */
	private void drawNames(Canvas canvas) {
		if (names == null || names.length == 0) {
			return;
		}
		int average_width = (width - left) / names.length;
		for (int i = 0; i < names.length; i++) {
			float x = (float) (average_width * (i + 0.5));
			String name = names[i];
			// Only the current year is tested, so any other name, dated or not, shows 去年.
			if (this.moidifyName) {
				// 含有当前年份的名字显示为“今年”，其余显示为“去年”
				Calendar ca = Calendar.getInstance();
				ca.setTime(new Date());
				String curYear = ca.get(Calendar.YEAR) + "";
				if (name.contains(curYear)) {
					name = "今年";
				} else {
					name = "去年";
				}
			}
			// 根据控件的宽计算文字的中心
			Rect rect = new Rect();
			textPaint.getTextBounds(name, 0, name.length(), rect);
			canvas.drawText(name, left + x - rect.width() / 2, bottom_name,
					textPaint);
		}
	}

	/**
	 * Draws one group of bars per name, with even indexes in teal and odd indexes in orange. Each
	 * bar top is top + (maxValue − value) × line_interval, which is one grid step per unit: with
	 * maxValue 10, a scaled 3.5 starts 6.5 steps below the top line.
	 */
	private void drawHistogram(Canvas canvas) {
		this.histogram_interval = textHeight;
		int average_width = 0;
		try {
			average_width = (width - left) / names.length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The slot is split as padding, two bars, one gap, padding. Example: slot 270, bars 80 and
		// gap 30 give (270 − 160 − 30) / 2 = 40.
		histogram_padding = (average_width - this.histogram_width * 2 - this.histogram_interval) / 2;
		int temp_left = left;
		int temp_top = top;
		for (int i = 0; i < names.length; i++) {
			temp_left += histogram_padding;
			String[] value = values[i];
			for (int j = 0; j < value.length; j++) {
				Rect rect = new Rect();
				rect.left = temp_left;
				float v = (maxValue - Float.valueOf(value[j]))
						* line_interval;
				Log.d("wisely", "----maxValue:"+maxValue+"---value:"+value[j]+"----interval:"+line_interval);
				Log.d("wisely", "----v:"+v);
				
				rect.top = (int) v + temp_top;
				rect.bottom = bottom_line;
				rect.right = rect.left + histogram_width;
				LinearGradient mLinearGradient = new LinearGradient(rect.left,
						rect.top, rect.right, rect.bottom, (j % 2 == 0) ? Color
								.parseColor("#ff00c2b7") : Color
								.parseColor("#ffff5514"),
						(j % 2 == 0) ? Color.parseColor("#0000c2b7") : Color
								.parseColor("#00ff5514"), Shader.TileMode.CLAMP);
				if ((j % 2 == 0)) {
					blueHistogram.setShader(mLinearGradient);
					drawHistgoramValue(canvas, rect, value[j], blueHistogram);
				} else {
					redHistogram.setShader(mLinearGradient);
					drawHistgoramValue(canvas, rect, value[j], redHistogram);
				}
				canvas.drawRect(rect, (j % 2 == 0) ? blueHistogram
						: redHistogram);
				temp_left = rect.right + this.histogram_interval;
			}
			// Takes back the gap added after the last bar, then adds the right padding to reach
			// the next slot.
			temp_left -= this.histogram_interval;
			temp_left += histogram_padding;
		}
	}

	/**
	 * Writes the value centred on the bar, with the baseline half a grid step above the bar top
	 * plus half the text height. Only the blue paint's shader is cleared here; the paint passed in
	 * is used as it is.
	 */
	private void drawHistgoramValue(Canvas canvas, Rect rect, String value,
			Paint paint) {
		blueHistogram.setShader(null);
		Rect rectText = new Rect();
		paint.getTextBounds(value, 0, value.length(), rectText);
		int x = rect.centerX() - rectText.width() / 2;
		int y = rect.top - this.line_interval / 2 + rectText.height() / 2;
		canvas.drawText(value, x, y, paint);
	}

	/**
	 * Draws unit_count lines line_interval apart, from the axis to the full width. It then records
	 * bottom_line, the lowest line where bars end, and bottom_name, a baseline half a text height
	 * above the view's bottom.
	 */
	private void drawHorizableLine(Canvas canvas) {
		for (int i = 0; i < unit_count; i++) {
			canvas.drawLine(left, top + line_interval * i, width, top
					+ line_interval * i, linePaint);
		}
		this.bottom_line = top + (unit_count - 1) * line_interval;
		this.bottom_name = this.height - textHeight / 2;
	}

	/**
	 * Must run after drawValue, which sets value. Moves left past the top label (maxValue at full
	 * text size) plus 6 px, then draws the axis down to the last grid line.
	 */
	private void drawVerticalLine(Canvas canvas) {
		Rect rect = new Rect();
		textPaint.getTextBounds(value, 0, value.length(), rect);
		left += rect.right + 6;
		int bottom = top + (unit_count - 1) * line_interval;
		canvas.drawLine(left, top, left, bottom, linePaint);
	}

	/**
	 * Splits the height left under the caption, less one text row kept for names, into unit_count
	 * gaps. Example: height 600, top 60 and textHeight 30 give (600 − 60 − 30) / 11 = 46. Labels
	 * run from maxValue down to 0 in text 10 px smaller, each baseline one full-size text height
	 * below its step.
	 */
	private void drawValue(Canvas canvas) {
		this.value = maxValue + "";
		this.line_interval = (height - top - textHeight) / unit_count;
		Rect rect = new Rect();
		textPaint.getTextBounds(value, 0, value.length(), rect);
		int temp_top = top;
		temp_top += rect.height();
		textPaint.setTextSize(textSize - 10);

		// unit_count lines make unit_count - 1 gaps, so each step is maxValue / 10 by default and
		// the top label is maxValue. Below 10, one-decimal floats are used. For example, 5/10 gives
		// 0.5 per step.
		if (this.maxValue < 10) {
			float interval_f = Float.valueOf(this.maxValue)
					/ Float.valueOf(this.unit_count - 1);
			DecimalFormat decimalFormat = new DecimalFormat("#0.0");
			LogUtil.d("图表的Y轴间隔=" + interval_f);

			for (int i = unit_count - 1; i >= 0; i--) {
				canvas.drawText(decimalFormat.format(i * interval_f), left,
						temp_top, textPaint);
				temp_top += line_interval;
			}
		} else {
			float interval = 0;
			// A fractional step, each label rounded, so a maxValue of 25 gives step 2.5 and the
			// top label reads 25.
			interval = Float.valueOf(this.maxValue) / Float.valueOf(this.unit_count - 1);
			LogUtil.d("图表的Y轴间隔=" + interval);

			for (int i = unit_count - 1; i >= 0; i--) {
				canvas.drawText(String.valueOf(Math.round(i * interval)), left, temp_top,
						textPaint);
				temp_top += line_interval;
			}
		}

		// Moves the grid down half a label height, so each line passes roughly through the middle
		// of its label.
		top += rect.height() / 2;

		textPaint.setTextSize(textSize);
	}

	/**
	 * Draws the caption at the top-left and keeps its height as textHeight for the rest of the
	 * layout. It then indents left by one text height and sets top to two text heights, below the
	 * caption.
	 */
	private void drawUnit(Canvas canvas) {
		Rect rect = new Rect();
		textPaint.getTextBounds(unit, 0, unit.length(), rect);
		left = 0;
		top = rect.height();
		this.textHeight = rect.height();
		canvas.drawText(unit, 0, top, textPaint);
		left += rect.height();
		top += this.textHeight;
	}

	public int getMaxValue() {
		return maxValue;
	}

	/**
	 * No invalidate() here, and setValue(String[]) replaces the value.
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public boolean isMoidifyName() {
		return moidifyName;
	}

	/**
	 * drawNames reads this on the next draw; nothing is redrawn here.
	 */
	public void setMoidifyName(boolean moidifyName) {
		this.moidifyName = moidifyName;
	}

}
