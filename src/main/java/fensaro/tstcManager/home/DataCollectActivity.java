/*
 * Shows the daily summary report for one date: four counter tiles, a revenue doughnut chart,
 * revenue totals and a this-year against last-year growth ratio. The time field holds the chosen
 * date in milliseconds and starts at now. loadData asks VolleyOpenApi for that date's report and
 * passes the first result to setData, or a zero-filled bean from clearData when there is none.
 * Picking a date in the dialog sets the date view's text, and that view's text-change callback
 * stores the new time and calls loadData again. Tapping a tile opens a detail screen with the
 * current time or bean.
 */
package fensaro.tstcManager.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.bean.DayReport;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.DialogUtil;
import fensaro.tstcManager.view.CustomDataCollectView;
import fensaro.tstcManager.view.DateDisplayView;
import fensaro.tstcManager.view.DoughnutChartView;

import java.util.Date;
import java.util.List;

/**
 * 数据汇总日报表
 */

public class DataCollectActivity extends ActivityEx implements View.OnClickListener{
    TextView tv_title;
    DateDisplayView ddv;

    DoughnutChartView doughnutChartView_1;
    TextView tv_data_collect_sum;
    TextView tv_qujianche;
    TextView tv_tingchefei;
    TextView tv_jinnian;
    TextView tv_qunian;
    TextView tv_data_collect_add_ratio;

    CustomDataCollectView cdcv_1;
    CustomDataCollectView cdcv_2;
    CustomDataCollectView cdcv_3;
    CustomDataCollectView cdcv_4;

    /**
     * The report date in epoch milliseconds; loadData turns it into a date string and setData
     * writes it back into the date view.
     */
    long time = System.currentTimeMillis();

    DayReport mDayReport;

    private void setTitleSetting(){
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("数据汇总日报表");
        findViewById(R.id.btn_return).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_collect);
        setTitleSetting();

        initView();
        loadData();
    }

    private void initView(){
        ddv = (DateDisplayView) findViewById(R.id.ddv);
        ddv.setOnCenterClick(new DateDisplayView.OnCenterClick() {
            @Override
            public void onClick() {
                DialogUtil.selectDate(DataCollectActivity.this, new DialogUtil.Callback() {
                    @Override
                    public void yes(int year, int month,int day) {
                        // The deprecated Date(int, int, int) constructor counts years from 1900
                        // and months from 0, hence year-1900.
                        Date date = new Date(year-1900,month,day);
                        ddv.setCenterText(date.getTime());
                    }
                });
            }
        });
        ddv.addOnTextChangeListener(new DateDisplayView.OnTextChangeListener() {
            @Override
            public void onTextChange(long time) {
                DataCollectActivity.this.time = time;
                loadData();
                //向服务器请求数据
            }
        });

        doughnutChartView_1 = (DoughnutChartView) findViewById(R.id.doughnutChartView_1);
        tv_data_collect_sum = (TextView) findViewById(R.id.tv_data_collect_sum);
        tv_qujianche = (TextView) findViewById(R.id.tv_qujianche);
        tv_tingchefei = (TextView) findViewById(R.id.tv_tingchefei);
        tv_jinnian = (TextView) findViewById(R.id.tv_jinnian);
        tv_qunian = (TextView) findViewById(R.id.tv_qunian);
        tv_data_collect_add_ratio = (TextView) findViewById(R.id.tv_data_collect_add_ratio);

        cdcv_1 = (CustomDataCollectView) findViewById(R.id.cdcv_1);
        cdcv_2 = (CustomDataCollectView) findViewById(R.id.cdcv_2);
        cdcv_3 = (CustomDataCollectView) findViewById(R.id.cdcv_3);
        cdcv_4 = (CustomDataCollectView) findViewById(R.id.cdcv_4);
        cdcv_1.setOnClickListener(this);
        cdcv_2.setOnClickListener(this);
        cdcv_3.setOnClickListener(this);
        cdcv_4.setOnClickListener(this);
    }

    /**
     * Example: "/Date(1500000000000+0800)/" is cut after "(" and split on '+', '-' or ')', which
     * leaves "1500000000000".
     */
    private String parseDate(String datetime){
        int start = datetime.indexOf("(")+1;
        return datetime.substring(start).split("[+\\-)]")[0];
    }
    /**
     * Null until setData first runs, so a tile tap before any load finishes passes null to the
     * detail screens.
     */
    DayReport.GetDayReportResultBean bean;
    private void setData(DayReport.GetDayReportResultBean bean){
        this.bean = bean;
        if(bean.getDatetime().contains("Date")) {
            parseDate(bean.getDatetime());
        }else{
            bean.getDatetime();
        }
        ddv.setCenterText(time);//显示当前选择的时间
        cdcv_1.setNum(""+bean.getYkl());
        cdcv_1.setUnit("人");
        cdcv_2.setNum(""+bean.getTrains());

        cdcv_2.setUnit("辆");
        cdcv_3.setNum(""+bean.getTsslsl());
        cdcv_3.setUnit("起");
        cdcv_4.setNum(""+bean.getWwsj());

        Float qjc;
        Float tcf;
        Float mp;


        // Empty revenue strings count as 0; a non-empty string that is not numeric makes
        // Float.valueOf throw NumberFormatException.
        if(TextUtils.isEmpty(bean.getSrqjc())){
            qjc = 0f;
        }else {
            qjc = Float.valueOf(bean.getSrqjc());
        }


        if(TextUtils.isEmpty(bean.getSrtcf())){
            tcf = 0f;
        }else {
            tcf = Float.valueOf(bean.getSrtcf());
        }


        if(TextUtils.isEmpty(bean.getSrmpjinnian())){
            mp= 0f;
        }else {
            mp = Float.valueOf(bean.getSrmpjinnian());
        }


        // Example: "120.5", "30" and "" give 120.5 + 30 + 0 = 150.5 before
        // CommonUtils.transferNumber formats it.
        tv_data_collect_sum.setText(""+ CommonUtils.transferNumber(qjc + tcf + mp));

        //饼状图根据收入（元）数据
        String[] colors = {"#00c2b7","#ff9523","#ff3c4d"};
        doughnutChartView_1.setColors(colors);
        // The three slices follow the order of the colors array, so the values and colours must
        // stay paired in the same order.
        doughnutChartView_1.setValue(new float[]{qjc,tcf,mp});

        tv_qujianche.setText(""+CommonUtils.transferNumber(qjc)+"元");
        tv_tingchefei.setText(""+CommonUtils.transferNumber(tcf)+"元");
        //这是本年的
        String srmpjinnian = bean.getSrmpjinnian();

        //对大数字的处理
        tv_jinnian.setText(""+ CommonUtils.transferNumber(srmpjinnian)+"元");

        //这个是去年的
        String srmpqunian = bean.getSrmpqunian();

        //对大数字的处理
        tv_qunian.setText(""+ CommonUtils.transferNumber(srmpqunian)+"元");

        //百分比显示
        Double mp_jinnina = TextUtils.isEmpty(srmpjinnian) ? 0 : Double.valueOf(srmpjinnian);
        Double mp_qunian = TextUtils.isEmpty(srmpqunian) ? 0 : Double.valueOf(srmpqunian);
        tv_data_collect_add_ratio.setText(CommonUtils.growth(mp_jinnina, mp_qunian));


    }

    private void loadData(){
        // The progress dialog is closed on the success path and on the fail path, so each call
        // opens and closes it once.
        showProgressDialog("正在加载中");
        String date = CommonUtils.getDate(time);//将时间戳转换为日期字符串
        VolleyOpenApi.getDayReport(DataCollectActivity.this, date,new VolleyOpenApi.AbstractCallback<DayReport>(){

            @Override
            public void onSuccess(DayReport response) {
                List<DayReport.GetDayReportResultBean> dayReport = response.getGetDayReportResult();
                // Only the first report in the list is shown; mDayReport is kept only when at
                // least one report came back.
                if(dayReport!=null&&dayReport.size()>0){
                    mDayReport = response;
                    DayReport.GetDayReportResultBean bean = dayReport.get(0);
                    setData(bean);
                }else {
                    // Blank tiles and zero revenue replace the previous day's figures, so the old
                    // values are not left on screen.
                    showToast("暂无数据");
                    clearData();
                }
                closeProgressDialog();
            }

            @Override
            public void onFail(ActivityEx mActivity) {
                super.onFail(mActivity);
                closeProgressDialog();
            }
        });
    }

    private void clearData(){
        DayReport.GetDayReportResultBean bean = new DayReport.GetDayReportResultBean();
        // A plain millisecond string contains no "Date", so setData takes its else branch for this
        // bean.
        bean.setDatetime(String.valueOf(time));
        bean.setYkl("");
        bean.setTrains("");
        bean.setTsslsl("");
        bean.setWwsj("");
        bean.setSrqjc("");
        bean.setSrtcf("");
        bean.setSrmpjinnian("");
        bean.setSrqjc("0");
        bean.setSrtcf("0");
        bean.setSrmpjinnian("0");
        bean.setSrmpqunian("0");
        bean.setSrmpbfb("0");
        setData(bean);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){

            case R.id.cdcv_1://人
                // The passenger screen gets only the date, while the other tiles pass the whole
                // report bean; 1 and 2 pick what SafeActivity shows.
                PassengerFlowActivity.show(this,time);
                break;
            case R.id.cdcv_2://车
                TrainNumberActivity.show(this,bean);
                break;
            case R.id.cdcv_3:
                SafeActivity.show(this,bean,1);
                break;
            case R.id.cdcv_4:
                SafeActivity.show(this,bean,2);
                break;
            case R.id.btn_return:
                finish();
                break;
        }
    }
}
