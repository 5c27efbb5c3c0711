/*
 * Shows one day's passenger-flow summary: after the title is set, the chosen date is read and one
 * report is requested. The first report entry fills the text views through setData, which then
 * hands the same entry to loadCahrtData for the channel doughnut chart, its legend rows and the
 * two-category comparison histogram. A progress dialog opens before the request and is closed
 * through mHandler: at once on failure or an empty result, or after at least about one second from
 * the request when data arrives. It also holds achartengine helpers that build a separate doughnut
 * chart from fixed sample values.
 */
package fensaro.tstcManager.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.utils.Utils;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.bean.DayReport;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.view.DoughnutChartView;
import fensaro.tstcManager.view.HistogramCompareView;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * Each report field arrives as a string; missing or empty values are mostly shown as 0 rather than
 * left blank.
 */
public class PassengerFlowActivity extends ActivityEx implements View.OnClickListener {


    TextView tv_title;
    RelativeLayout fl_passenger_flow_person;
    FrameLayout fl_passenger_flow;
    HistogramCompareView histogramCompareView_1;
    DoughnutChartView doughnutchar;
    TextView tv_safe_year_pre;
    TextView tv_safe_year_current;
    TextView tv_safe_year_ratio;
    TextView tv_safe_year_team;
    TextView tv_safe_single;
    TextView tv_passenger_flow_jiedai;
    TextView tv_passenger_flow_jiedai2;
    TextView tv_passenger_flow_auto_ticket;
    TextView tv_passenger_flow_online;

    LinearLayout ll_lengend;

    /**
     * -1 means no date was passed, and loadData then asks for the current time's date.
     */
    long time = -1;

    /**
     * Passing -1 as time gives the same result as passing no date.
     */
    public static void show(Context context,long time) {
        Intent intent = new Intent(context, PassengerFlowActivity.class);
        intent.putExtra("time",time);
        context.startActivity(intent);
    }

    /**
     * The return button is routed to onClick, which finishes the activity.
     */
    private void setTitleSetting() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("客流量");
        findViewById(R.id.btn_return).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_flow);
        setTitleSetting();
        initView();
        loadData();
    }

    private void initView() {
        fl_passenger_flow_person = (RelativeLayout) findViewById(R.id.rl_passenger_flow_person);
        fl_passenger_flow = (FrameLayout) findViewById(R.id.fl_passenger_flow);
        histogramCompareView_1 = (HistogramCompareView) findViewById(R.id.histogramCompareView_1);
        doughnutchar = (DoughnutChartView) findViewById(R.id.doughnutchar_2);
        tv_safe_year_pre = (TextView) findViewById(R.id.tv_safe_year_pre);
        tv_safe_year_current = (TextView) findViewById(R.id.tv_safe_year_current);
        tv_safe_year_ratio = (TextView) findViewById(R.id.tv_safe_year_ratio);
        tv_safe_year_team = (TextView) findViewById(R.id.tv_safe_year_team);
        tv_safe_single = (TextView) findViewById(R.id.tv_safe_single);
        tv_passenger_flow_jiedai = (TextView) findViewById(R.id.tv_passenger_flow_jiedai);
        tv_passenger_flow_jiedai2 = (TextView) findViewById(R.id.tv_passenger_flow_jiedai2);
        tv_passenger_flow_auto_ticket = (TextView) findViewById(R.id.tv_passenger_flow_auto_ticket);
        tv_passenger_flow_online = (TextView) findViewById(R.id.tv_passenger_flow_online);
        ll_lengend = (LinearLayout) findViewById(R.id.ll_lengend);

        if (getIntent() != null) {
            // Only a value other than -1 replaces the default, so an absent extra and an explicit
            // -1 both leave time at -1.
            if (getIntent().getLongExtra("time",-1) != -1) {
                time =  getIntent().getLongExtra("time",-1);
            }
        }
    }

    /**
     * Colours and resizes the first end characters and leaves the rest plain; size is in dp and is
     * converted to pixels. For "25 人次" (length 5) with end 3, "25 " is styled and "人次" is not.
     */
    private SpannableString getSpan(String text,int end, int size) {
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#00aaff"));//前景色,字体颜色
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int)Utils.convertDpToPixel(size));//设置字体大小
        SpannableString ss = new SpannableString(text);
        ss.setSpan(span, 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(sizeSpan, 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * Fills the summary text views from one day's report and then draws the charts. The 同期 and
     * 本期 counts must be integer strings or empty.
     */
    private void setData(DayReport.GetDayReportResultBean report) {

        String zrsqunian = report.getZrsqunian(); //同期人数
        tv_safe_year_pre.setText(zrsqunian);
        String zrsjinnian = report.getZrsjinnian(); //本期人数
        tv_safe_year_current.setText(zrsjinnian);
        // Like the fields below, an empty or missing count is taken as 0.
        Integer qunian = TextUtils.isEmpty(zrsqunian) ? 0 : Integer.valueOf(zrsqunian);
        Integer jinnian = TextUtils.isEmpty(zrsjinnian) ? 0 : Integer.valueOf(zrsjinnian);
        // The current-period count is passed first and the earlier one second.
        String growth = CommonUtils.growth(jinnian, qunian); //增长率
        tv_safe_year_ratio.setText(growth);
        String blctd = report.getBlctd(); //团队
        if (TextUtils.isEmpty(blctd)) {
            blctd = "0";
        }
        String blcsk = report.getBlcsk(); //散客
        if (TextUtils.isEmpty(blcsk)) {
            blcsk = "0";
        }

        // The suffix " 人次" is three characters, so length minus 2 styles the number plus its
        // trailing space.
        String team = blctd + " 人次";
        String single = blcsk + " 人次";
        tv_safe_year_team.setText(getSpan(team,team.length()-2,18));
        tv_safe_single.setText(getSpan(single,single.length()-2,18));

        String jdcsrs = report.getJdcsrs(); //今天接待承受人数
        // Set as received, with no 0 default, so an empty value shows an empty view.
        tv_passenger_flow_jiedai.setText(jdcsrs);
        String zzspjgps = report.getZzspjgps(); //上票数量(自助手票机)
        if (TextUtils.isEmpty(zzspjgps)) {
            zzspjgps = "0";
        }
        String xsxszrs = report.getXsxszrs(); //线上销售总人数
        if (TextUtils.isEmpty(xsxszrs)) {
            xsxszrs = "0";
        }

        String auto = zzspjgps + " 人次";
        String online = xsxszrs + " 人次";
        tv_passenger_flow_auto_ticket.setText(getSpan(auto,auto.length()-2,16));
        tv_passenger_flow_online.setText(getSpan(online,online.length()-2,16));
        // The charts are built only after every text view has been filled.
        loadCahrtData(report);
    }

    /**
     * Requests the day report for the chosen date and shows a progress dialog until the data is on
     * screen, known to be empty, or the request has failed.
     */
    private void loadData() {
        showProgressDialog("正在加载中");
        // Kept so the dialog can be held for at least one second after a fast reply.
        final long start = System.currentTimeMillis();
        // With no date given, the current time is used; either way the millisecond time is turned
        // into the date string the request takes.
        String date = CommonUtils.getDate(time == -1?System.currentTimeMillis():time);
        VolleyOpenApi.getDayReport(this, date, new VolleyOpenApi.AbstractCallback<DayReport>() {
            @Override
            public void onSuccess(DayReport dayReport) {
                final long end = System.currentTimeMillis();
                List<DayReport.GetDayReportResultBean> list = dayReport.getGetDayReportResult();
                if (list != null && list.size() >0) {
                    // Only the first entry of the result list is shown.
                    DayReport.GetDayReportResultBean bean = list.get(0);
                    setData(bean);
                    // The delay tops the wait up to one second: a reply after 300 ms waits 700 ms
                    // more, one after 1500 ms waits 0.
                    mHandler.sendEmptyMessageDelayed(1,end - start > 1000 ? 0:1000 -(end - start));
                } else {
                    // With no entries, the views keep their layout values and the dialog closes at
                    // once.
                    showToast("暂无数据");
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFail(ActivityEx activityEx) {
                // A failed request only closes the dialog and leaves the screen unchanged.
                mHandler.sendEmptyMessage(1);
            }
        });

    }
    /**
     * Any message closes the dialog, whatever its what value; the no-argument Handler posts to the
     * looper of the thread that builds the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
        }
    };


    /**
     * 加载圆图表
     */
    private void loadCahrtData(DayReport.GetDayReportResultBean bean) {

        // Looks up the same view id that initView already stored in doughnutchar.
        doughnutchar = (DoughnutChartView) findViewById(R.id.doughnutchar_2);
        // Five colours, one for each channel, paired by index with the values, names and counts
        // below.
        String[] colors = {"#00c2b7", "#006cff","#0e448e", "#ff3c4d", "#ff9523"};
        doughnutchar.setColors(colors);
        doughnutchar.sethLineLen(100);
        doughnutchar.setTextSize(new float[]{60,40});

        // Each channel count is parsed as a float and left at 0 when empty.
        String xsxsrslmm = bean.getXsxsrslmm();
        float xsxsrslmm_f = 0;
        if (!TextUtils.isEmpty(xsxsrslmm)) {
            xsxsrslmm_f = Float.valueOf(xsxsrslmm);
        }

        String xsxsrsqne = bean.getXsxsrsqne();
        float xsxsrsqne_f = 0;
        if (!TextUtils.isEmpty(xsxsrsqne)) {
            xsxsrsqne_f = Float.valueOf(xsxsrsqne);
        }

        String xsxsrstm = bean.getXsxsrstm();
        float xsxsrstm_f = 0;
        if (!TextUtils.isEmpty(xsxsrstm)) {
            xsxsrstm_f = Float.valueOf(xsxsrstm);
        }

        String xsxsrsxc = bean.getXsxsrsxc();
        float xsxsrsxc_f = 0;
        if (!TextUtils.isEmpty(xsxsrsxc)) {
            xsxsrsxc_f = Float.valueOf(xsxsrsxc);
        }

        String xsxsrsmt = bean.getXsxsrsmt();
        float xsxsrsmt_f = 0;
        if (!TextUtils.isEmpty(xsxsrsmt)) {
            xsxsrsmt_f = Float.valueOf(xsxsrsmt);
        }

        // The value order here must match the colour order, the names in channels and the counts,
        // because all four are paired by index.
        doughnutchar.setValue(new float[]{xsxsrslmm_f, xsxsrsqne_f, xsxsrstm_f,xsxsrsxc_f, xsxsrsmt_f});  //驴妈妈 去哪儿 天猫 携程 美团 客流量

        CharSequence[] channels = new CharSequence[]{"驴妈妈", "去哪儿", "天猫", "携程", "美团"};
        // Counts are cast to int for display, so "12.7" is shown as 12.
        CharSequence[] counts = new CharSequence[]{"" + (int) xsxsrslmm_f,"" + (int) xsxsrsqne_f,"" + (int) xsxsrstm_f,"" + (int) xsxsrsxc_f,"" + (int) xsxsrsmt_f};
        CharSequence[][] explains = new CharSequence[channels.length][2];
        // For each channel this builds a pair of name and "N人" text for the chart and appends a
        // legend row in that channel's colour.
        for (int i=0;i<channels.length;i++) {
            String personNum = counts[i] + "人";
            // Every count text uses the first colour in the list, not the colour of its own
            // channel.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(colors[0]));
            SpannableString ss = new SpannableString(personNum);
            ss.setSpan(foregroundColorSpan,0,ss.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            explains[i] = new CharSequence[]{channels[i], ss};
            // Legend rows are appended to ll_lengend, not replaced, so each call adds five more
            // rows.
            addLegendView(colors[i],channels[i]);
        }

        doughnutchar.setExplainsText(explains);


        //柱形图
        String zlskqunian = bean.getZlskqunian();  //自由散客客流量 去年
        // The four histogram values stay strings and default to "0" when empty.
        if (TextUtils.isEmpty(zlskqunian)) {
            zlskqunian = "0";
        }

        String zlskjinnian = bean.getZlskjinnian();  //自由散客 本年
        if (TextUtils.isEmpty(zlskjinnian)) {
            zlskjinnian = "0";
        }

        String zltdqunian = bean.getZltdqunian();  //组织团队客流量 去年
        if (TextUtils.isEmpty(zltdqunian)) {
            zltdqunian = "0";
        }

        String zltdjinnian = bean.getZltdjinnian(); //组织团队 本年
        if (TextUtils.isEmpty(zltdjinnian)) {
            zltdjinnian = "0";
        }

         // One row per category, each with the earlier value first and the current value second,
         // matched by index to names.
         String[][] values = new String[][]{
                 new String[]{zlskqunian,zlskjinnian},    //去年    本年
                 new String[]{zltdqunian,zltdjinnian} };
        String[] names = new String[] { "散客", "团队"};
        histogramCompareView_1.setNames(names);
        histogramCompareView_1.setValue(values,"人");

    }

    private void addLegendView(String color,CharSequence charSequence) {
        // Inflated with no parent and then added to ll_lengend, whose own layout decides the row's
        // placement.
        View lengend = LayoutInflater.from(this).inflate(R.layout.item_legend, null);
        View view_item_lengend = lengend.findViewById(R.id.view_item_lengend);
        TextView tv_item_lengend = (TextView) lengend.findViewById(R.id.tv_item_lengend);
        view_item_lengend.setBackgroundColor(Color.parseColor(color));
        tv_item_lengend.setText(charSequence);
        ll_lengend.addView(lengend);
    }


        /**
         * Builds a category renderer to use the provided colors.
         *
         * @param colors the colors
         * @return the category renderer
         */
    protected DefaultRenderer buildCategoryRenderer(int[] colors) {
        // Adds one series renderer per colour, in the order given, so colours map to categories by
        // index.
        DefaultRenderer renderer = new DefaultRenderer();
        renderer.setLabelsTextSize(15);
        renderer.setLegendTextSize(15);
        renderer.setMargins(new int[] { 20, 30, 15, 0 });
        for (int color : colors) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            r.setColor(color);
            renderer.addSeriesRenderer(r);
        }
        return renderer;
    }

        /**
         * Builds a multiple category dataset using the provided values.
         *
         * @param title the dataset title
         * @param titles the series titles
         * @param values the values
         * @return the category series
         */
    protected MultipleCategorySeries buildMultipleCategoryDataset(String title, List<String[]> titles,List<double[]> values) {
        // values and titles are paired by index, so titles needs at least as many entries as
        // values or get throws IndexOutOfBoundsException.
        MultipleCategorySeries series = new MultipleCategorySeries(title);
        int k = 0;
        for (double[] value : values) {
            // The integers are added before the string join, so k = 1 gives the category name
            // "2008".
            series.add(2007 + k + "", titles.get(k), value);
            k++;
        }
        return series;
    }

    /**
     * Builds an achartengine doughnut from five fixed sample values with labels P1 to P5, with
     * legend, zoom and pan turned off.
     */
    private GraphicalView getDoughnutChartView() {

        List<double[]> values = new ArrayList<double[]>();
        values.add(new double[] { 12, 14, 11, 10, 19 });

        List<String[]> titles = new ArrayList<String[]>();
        titles.add(new String[] { "P1", "P2", "P3", "P4", "P5" });
        DefaultRenderer renderer = buildCategoryRenderer(new int[] {Color.BLUE, Color.GREEN, Color.MAGENTA, Color.YELLOW,
                Color.CYAN });
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(Color.WHITE);
        renderer.setLabelsColor(Color.parseColor("#666666"));
        // Replaces the size of 15 set in buildCategoryRenderer with a dimension resource given in
        // pixels.
        renderer.setLabelsTextSize(getResources().getDimensionPixelSize(R.dimen.passenger_flow_bingtu));
        renderer.setZoomEnabled(false);
        renderer.setPanEnabled(false);
        renderer.setShowLegend(false);

        GraphicalView chartView = ChartFactory.getDoughnutChartView(this, buildMultipleCategoryDataset("Project budget", titles, values), renderer);

        return chartView;
    }

    @Override
    public void onClick(View v) {
        // Only the return button is handled; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }
    }
}
