/*
 * Builds an AChartEngine line chart in which each series has its own row of numbers, unlike the
 * single shared array in ModuleChart. Row value[i] feeds the series titled date[i], and colors[i]
 * styles it. Points and text labels share x positions 1 to n. The pan limit comes from the longest
 * row, found by getMaxXSize.
 */
package fensaro.tstcManager.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import fensaro.tstcManager.R;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * <p>
 * Title: ModuleChart01.java
 * </p>
 * <p>
 * Description:统计图
 * </p>
 * 
 */
public class ModuleChart01 {
	private Context context;
	private double mXAxisMax;
	private String[] date;// 时间
	private String[] xLabel;// x轴的标注
	/**
	 * value[i] is the row for series date[i], and it needs at least xLabel.length entries.
	 */
	private double[][] value;// 点的值
	private int[] colors;// 各个类别的颜色

	public ModuleChart01(Context context, String[] date, String[] xLabel,
			double[][] value, double mXAxisMax, int[] colors) {
		this.context = context;
		this.date = date;
		this.xLabel = xLabel;
		this.value = value;
		this.mXAxisMax = mXAxisMax;
		this.colors = colors;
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
		renderer.setXAxisMax(mXAxisMax);
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(max);
		// Ten y labels here, against four in ModuleChart's line renderer.
		renderer.setYLabels(10);
		//设置网格颜色  
        renderer.setGridColor(context.getResources().getColor(R.color.gray));  
        //设置显示网格  
        renderer.setShowGrid(true);
		renderer.setZoomButtonsVisible(false);// 设置放大缩小按钮不可见
		renderer.setYLabelsAlign(Paint.Align.RIGHT,0);
		
		renderer.setAxesColor(Color.DKGRAY);
		renderer.setLabelsColor(Color.BLACK);
		
		// Pans only above twelve labels. The right pan limit is the longest row plus one: rows of
		// 15 and 20 points give a limit of 21.
		if (xLabel.length > 12) {
			// 设置只能以X轴方向拖动
			renderer.setPanEnabled(true, false);
			// 设置拖动的边界范围，X轴上横坐标标注的个数大于12才可以拖动
			renderer.setPanLimits(new double[] { 0, getMaxXSize()+1, 0, 0 });
		} else {
			renderer.setPanEnabled(false, false);
		}
		renderer.setZoomEnabled(false, false);
		renderer.setApplyBackgroundColor(true);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setYLabelsPadding(5);

		renderer.setInScroll(true); // 设置渲染器外侧拖动
		int length = colors.length;// 设置每条曲线样式
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);// 设置颜色
			r.setLineWidth(5);// 设置线宽

			renderer.addSeriesRenderer(r);
		}

		
		// 添加X轴标注
		for (int i = 0; i < xLabel.length; i++) {
			// Position i+1 matches the x value k+1 given to point k in getLineDataset.
			renderer.addXTextLabel(i + 1, xLabel[i]);
		}

		return renderer;

	}

	// 二维线图数据填充
	public XYMultipleSeriesDataset getLineDataset() {

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = date.length;
		for (int i = 0; i < length; i++) {// 设置每条曲线的数据
			XYSeries series = new XYSeries(date[i]);// series用于填充数据
			for (int k = 0; k < xLabel.length; k++) {
				// Either branch adds the same point, (k+1, value[i][k]). A row shorter than xLabel
				// throws ArrayIndexOutOfBoundsException.
				if(xLabel.length>12){
					series.add(k + 1, value[i][k]);
				}else{
					series.add(k + 1, value[i][k]);
				}
				
			}
			dataset.addSeries(series);
		}
		return dataset;
	}
	
	// 各条曲线中最多的点数
	private int getMaxXSize(){
		int max = 0;
		for (int i = 0; i < value.length; i++) {
			max = Math.max(max, value[i].length);
		}
		return max;
	}
}
