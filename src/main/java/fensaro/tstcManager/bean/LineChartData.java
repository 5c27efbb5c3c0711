/*
 * An ECharts option object that is filled only through setters and then serialized by Gson. Field
 * names become the JSON keys, so each name must match the ECharts option name. With Gson's default
 * settings, unset fields are null and are left out of the output.
 */
package fensaro.tstcManager.bean;

import java.util.List;

/**
 * 折线图的 ECharts option, 由 Gson 转成 JSON 交给网页的 Update2:
 * {"xAxis":[{"data":[..]}],"yAxis":[{}],"series":[{"type":"line","data":[..],
 * "itemStyle":{"normal":{"areaStyle":{}}}}],"tooltip":{}}
 */
public class LineChartData {
    /**
     * The axes and the series are lists because the ECharts option takes arrays for them.
     */
    private List<XAxisBean> xAxis;
    private List<YAxisBean> yAxis;
    private List<SeriesBean> series;
    private TooltipBean tooltip;

    public void setXAxis(List<XAxisBean> xAxis) {
        this.xAxis = xAxis;
    }

    public void setYAxis(List<YAxisBean> yAxis) {
        this.yAxis = yAxis;
    }

    public void setSeries(List<SeriesBean> series) {
        this.series = series;
    }

    public void setTooltip(TooltipBean tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * x 轴的标签 (ECharts 默认为类目轴)
     */
    public static class XAxisBean {
        /**
         * Category labels along x, in order. Their index pairs with the same index in
         * SeriesBean.data.
         */
        private List<String> data;

        public void setData(List<String> data) {
            this.data = data;
        }
    }

    /**
     * y 轴, 空对象即数值轴
     */
    public static class YAxisBean {
    }

    public static class SeriesBean {
        /**
         * Initialized here, so "line" is always written to the JSON even though there is no
         * setter.
         */
        private String type = "line";
        /**
         * Integer values, so fractional data must be rounded before it is set.
         */
        private List<Integer> data;
        private ItemStyle itemStyle;

        public void setData(List<Integer> data) {
            this.data = data;
        }

        public void setItemStyle(ItemStyle itemStyle) {
            this.itemStyle = itemStyle;
        }
    }

    public static class ItemStyle {
        /**
         * The public fields nest as ItemStyle, then Normal, then AreaStyle, which produces the
         * itemStyle.normal.areaStyle path in the JSON.
         */
        public Normal normal;
    }

    public static class Normal {
        public AreaStyle areaStyle;
    }

    /**
     * 空对象: 折线下方填充
     */
    public static class AreaStyle {
    }

    /**
     * An empty object that turns on the default tooltip.
     */
    public static class TooltipBean {
    }
}
