/*
 * Builds chart configurations for the AChartEngine library from the arrays given to the
 * constructor: a bar chart, a line chart and a pie chart. Each chart type has a renderer method
 * and a dataset method, and the caller passes both to AChartEngine. That library rejects a
 * renderer and dataset with different series counts, so there should be one color per entry in
 * date. The bar and line datasets give every series the same numbers, value[0] to
 * value[xLabel.length-1], at x positions 1 to n. The renderers put text labels at those same
 * positions.
 */
package fensaro.tstcManager.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import fensaro.tstcManager.R;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * <p>
 * Title: ModuleChart.java
 * </p>
 * <p>
 * Description:统计图
 * </p>
 * 
 */
public class ModuleChart {
	/**
	 * Used only to read dimension and color resources for text sizes, margins and grid colors.
	 */
	private Context context;
	/**
	 * Read only by getLineRenderer; the bar renderer uses a fixed right edge of 7.5 instead.
	 */
	private double mXAxisMax;
	/**
	 * One entry per series: it titles each bar or line series and prefixes each pie slice label.
	 */
	private String[] date;// 时间
	private String[] xLabel;// x轴的标注
	/**
	 * Indexed by category position and shared by every series, so it needs at least xLabel.length
	 * entries.
	 */
	private double[] value;// 点的值
	/**
	 * One series renderer is added per entry, in order, so colors[i] styles the i-th series of the
	 * matching dataset.
	 */
	private int[] colors;// 各个类别的颜色

	/**
	 * Keeps references to the caller's arrays, so later changes to those arrays show up in charts
	 * built afterwards.
	 */
	public ModuleChart(Context context, String[] date, String[] xLabel,
			double[] value, double mXAxisMax, int[] colors) {
		this.context = context;
		this.date = date;
		this.xLabel = xLabel;
		this.value = value;
		this.mXAxisMax = mXAxisMax;
		this.colors = colors;
	}

	/**
	 * 柱渲染
	 * 
	 * @param max Y轴最大值
	 */
	public XYMultipleSeriesRenderer getBarRenderer(double max) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.labels_size));
		renderer.setLegendTextSize(context.getResources().getDimension(R.dimen.labels_size));
		// The bottom margin comes from a dimension resource in pixels, cut to an int.
		int margins[] = { 50, 80, (int)context.getResources().getDimension(R.dimen.margin_chart), 0 }; // 上左下右
		renderer.setMargins(margins);
		// A window from 0.5 to 7.5 shows seven categories centred at 1 to 7, which is where the x
		// text labels are placed.
		renderer.setXAxisMin(0.5);
		renderer.setXAxisMax(7.5);
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(max);		
		renderer.setYLabels(10);
		// Zero numeric x labels, so only the text labels added below appear on the x axis.
		renderer.setXLabels(0);
		//设置网格颜色  
        renderer.setGridColor(context.getResources().getColor(R.color.gray));  
        //设置显示网格  
        renderer.setShowGrid(true);  

		renderer.setLabelsColor(context.getResources().getColor(R.color.light_gray));
		renderer.setYLabelsAlign(Paint.Align.RIGHT, 0);
		renderer.setBarSpacing(0.5);
		// 设置放大缩小按钮不可见
		renderer.setZoomButtonsVisible(false);
		// Seven or fewer labels all fit the fixed 0.5 to 7.5 window, so panning is switched on
		// only above that count.
		if (xLabel.length > 7) {
			// 设置只能以X轴方向拖动
			renderer.setPanEnabled(true, false);
			// 设置拖动的边界范围，X轴(0.5到7.5)上横坐标标注的个数大于7才可以拖动
			renderer.setPanLimits(new double[] { 0, 32, 0, 0 });
		} else {
			renderer.setPanEnabled(false, false);
		}
		renderer.setZoomEnabled(false, false);
		renderer.setApplyBackgroundColor(true);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setYLabelsPadding(5);
		// These are chart-wide settings, so only the last label sets the padding, and any label
		// longer than four characters tilts all labels. For example, with
		// {"Mon","Thursday","Wed"}, "Thursday" sets the -45 degree angle and "Wed" then sets the
		// padding to 25.
		for (int i = 0; i < xLabel.length; i++) {
			String x_Label = xLabel[i];
			if (x_Label.length() > 4) {
				// 设置横坐标标注旋转-45度
				renderer.setXLabelsAngle(-45);
				renderer.setXLabelsPadding(10f);
			} else {
				renderer.setXLabelsPadding(25f);
			}
		}
		renderer.setInScroll(true); // 设置渲染器外侧拖动
		renderer.setXLabels(0);
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();

			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}

		// 添加X轴标注
		for (int i = 0; i < xLabel.length; i++) {
			// Position i+1 matches the x value that toXYSeries gives the i-th point in
			// getBarDataset.
			renderer.addXTextLabel(i + 1, xLabel[i]);
		}

		return renderer;
	}

	/**
	 * 柱数据填充
	 */
	public XYMultipleSeriesDataset getBarDataset() {
		// CategorySeries.toXYSeries numbers its points 1, 2, 3, and so on, which lines the bars up
		// with the text labels.
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int i = 0; i < date.length; i++) {
			CategorySeries series = new CategorySeries(date[i]);
			for (int k = 0; k < xLabel.length; k++) {
				// Throws ArrayIndexOutOfBoundsException if value is shorter than xLabel.
				series.add(value[k]);
			}
			dataset.addSeries(series.toXYSeries());
		}
		return dataset;
	}

	/***********************************************************************************************/
	// 以下是折线图

	public XYMultipleSeriesRenderer getLineRenderer(double max) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();// 该对象用于渲染图表
		renderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.labels_size));
		renderer.setLegendTextSize(context.getResources().getDimension(R.dimen.labels_size));
		renderer.setXLabels(0);
		int margins[] = { 50, 80, (int)context.getResources().getDimension(R.dimen.margin_chart), 0 }; // 上左下右
		renderer.setMargins(margins);
		renderer.setXAxisMin(0.5);
		// The right edge comes from the constructor; with a value below xLabel.length + 0.5, the
		// last points fall outside the first view.
		renderer.setXAxisMax(mXAxisMax);
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(max);
		renderer.setYLabels(4);
		renderer.setAxesColor(context.getResources().getColor(R.color.light_gray));
		//设置网格颜色  
        renderer.setGridColor(context.getResources().getColor(R.color.gray));  
        //设置显示网格  
        renderer.setShowGrid(true);  
		//设置标签颜色
		renderer.setLabelsColor(Color.BLACK);
		renderer.setYLabelsAlign(Paint.Align.RIGHT,0);
		renderer.setYLabelsPadding(5);
		renderer.setZoomButtonsVisible(false);
		// The pan threshold depends on the first label's length; with an empty xLabel this line
		// throws. For example, a first label of 8 characters with 7 labels turns panning on, while
		// 4-character labels need more than 12.
		if (xLabel[0].length() > 6) {
			if (xLabel.length > 6) {
				// 设置只能以X轴方向拖动
				renderer.setPanEnabled(true, false);
				// 设置拖动的边界范围，X轴上横坐标标注的个数大于6才可以拖动
				renderer.setPanLimits(new double[] { 0, 32, 0, 0 });
	
			} else {
				renderer.setPanEnabled(false, false);
			}
		} else {
			if (xLabel.length > 12) {
				// 设置只能以X轴方向拖动
				renderer.setPanEnabled(true, false);
				// 设置拖动的边界范围，X轴上横坐标标注的个数大于12才可以拖动
				renderer.setPanLimits(new double[] { 0, 32, 0, 0 });
			} else {
				renderer.setPanEnabled(false, false);
			}
		}
		renderer.setZoomEnabled(false, false);		
		renderer.setApplyBackgroundColor(true);
		renderer.setMarginsColor(Color.WHITE);
		
		renderer.setInScroll(true); // 设置渲染器外侧拖动
		int length = colors.length;// 设置每条曲线样式
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);// 设置颜色
			// Every line gets the same width, 5; only the color differs between series.
			r.setLineWidth(5);// 设置线宽

			renderer.addSeriesRenderer(r);
		}
		// These override the axes color and label color set earlier, so the line chart ends up
		// with dark gray axes and light gray labels.
		renderer.setAxesColor(Color.DKGRAY);
        renderer.setLabelsColor(Color.LTGRAY);

		// 添加X轴标注
		for (int i = 0; i < xLabel.length; i++) {
			renderer.addXTextLabel(i + 1, xLabel[i]);
		}

		return renderer;

	}

	// 二维线图数据填充
	public XYMultipleSeriesDataset getLineDataset() {

		// Uses XYSeries with explicit x values k+1, which gives the same positions as the bar
		// dataset's toXYSeries.
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = date.length;
		for (int i = 0; i < length; i++) {// 设置每条曲线的数据
			XYSeries series = new XYSeries(date[i]);// series用于填充数据
			for (int k = 0; k < xLabel.length; k++) {
				series.add(k + 1, value[k]);

			}
			dataset.addSeries(series);
		}
		return dataset;
	}

	/**
	 * 饼图渲染
	 * 
	 * @param colors 各扇形的颜色
	 */
	public DefaultRenderer buildCategoryRenderer(int[] colors) {
		// Uses the colors parameter rather than the field, so the slice colors can differ from the
		// bar and line colors.
		DefaultRenderer renderer = new DefaultRenderer();
		renderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.labels_size));
		renderer.setLegendTextSize(context.getResources().getDimension(R.dimen.labels_size));
		renderer.setZoomEnabled(true);
		renderer.setChartTitleTextSize(20);//设置标题文字的字体大小
		renderer.setDisplayValues(false);//这个设置是在扇形图中是否显示百分比数据的
		renderer.setShowLabels(true);// 设置是否显示标签
		renderer.setFitLegend(true);
		renderer.setZoomButtonsVisible(false);// 设置放大缩小按钮不可见
		renderer.setApplyBackgroundColor(true);//设置是否对背景画布应用颜色。
		renderer.setBackgroundColor(Color.WHITE);//设置背景画布的颜色。
		renderer.setLabelsColor(Color.BLACK);
		renderer.setInScroll(true); // 设置渲染器外侧拖动
		renderer.setPanEnabled(false);
		renderer.setClickEnabled(true);
        renderer.setStartAngle(180);//设置起始角度
        renderer.setFitLegend(true);
        renderer.setMargins(new int[]{20, 30, 15, 0});
		
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();

			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	/**
	 * 饼图填充
	 * 
	 * @param title 标题
	 * @param values 各扇形的百分比
	 */
	public CategorySeries buildCategoryDataset(String title,
			double[] values) {
		// Reads date[i] for each value, so date needs at least values.length entries. For example,
		// date[i] "A" with 12.5 gives the label "A12.5%" and a slice of 12.5.
		CategorySeries series = new CategorySeries(title);

		for (int i = 0; i < values.length; i++) {
			series.add(date[i] + values[i] + "%", values[i]);
		}

		return series;
	}
}
