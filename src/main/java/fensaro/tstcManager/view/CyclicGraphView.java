/*
 * Builds a non-interactive doughnut chart view. excute sizes a color array from the longest title
 * array, makes one series renderer per color, and styles the renderer for a white background with
 * no legend, zoom or pan. It then pairs the rings' values and titles into a dataset and asks
 * ChartFactory for the view.
 */
package fensaro.tstcManager.view;

import android.content.Context;
import android.graphics.Color;

import fensaro.tstcManager.R;
import fensaro.tstcManager.util.Constants;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * 环形图（achartengine doughnut）生成器：values 与 titles 一一对应，每组是一圈，
 * 各分类按序号循环取 Constants.colors 中的颜色。
 */
public class CyclicGraphView {
    private Context context;
    private List<double[]> values;
    private List<String[]> titles;

    public CyclicGraphView(Context context, List<double[]> values, List<String[]> titles) {
        this.context = context;
        this.values = values;
        this.titles = titles;
    }

    public GraphicalView excute() {
        int count = 0;
        for (String[] title : titles) {
            // count is the length of the longest category list, so rings with fewer categories use
            // a prefix of the same colors.
            count = Math.max(count, title.length);
        }
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            // Colors wrap by modulo: with 4 colors and 6 categories the color indexes are 0, 1, 2,
            // 3, 0, 1.
            colors[i] = Constants.colors[i % Constants.colors.length];
        }
        DefaultRenderer renderer = buildCategoryRenderer(colors);
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(Color.WHITE);
        renderer.setLabelsColor(Color.parseColor("#666666"));
        // This replaces the text size 15 set in buildCategoryRenderer; the dimension is read in
        // pixels.
        renderer.setLabelsTextSize(context.getResources().getDimensionPixelSize(R.dimen.passenger_flow_bingtu));
        renderer.setZoomEnabled(false);
        renderer.setPanEnabled(false);
        renderer.setShowLegend(false);
        return ChartFactory.getDoughnutChartView(context, buildMultipleCategoryDataset("统计", titles, values), renderer);
    }

    /**
     * 每种颜色一个分类渲染器，顺序与分类一致。
     */
    private DefaultRenderer buildCategoryRenderer(int[] colors) {
        DefaultRenderer renderer = new DefaultRenderer();
        renderer.setLabelsTextSize(15);
        renderer.setLegendTextSize(15);
        // Margins are given as top, left, bottom, right.
        renderer.setMargins(new int[] { 20, 30, 15, 0 });
        for (int color : colors) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            r.setColor(color);
            renderer.addSeriesRenderer(r);
        }
        return renderer;
    }

    /**
     * 每组数值一圈，第 k 圈取 titles.get(k) 作分类名。
     */
    private MultipleCategorySeries buildMultipleCategoryDataset(String title, List<String[]> titles, List<double[]> values) {
        MultipleCategorySeries series = new MultipleCategorySeries(title);
        int k = 0;
        for (double[] value : values) {
            // 2007 + k is integer addition before joining the empty string, so the rings are named
            // 2007, 2008 and so on; titles needs at least as many entries as values, or get(k)
            // throws.
            series.add(2007 + k + "", titles.get(k), value);
            k++;
        }
        return series;
    }
}
