/*
 * Shows one day's summary report. On creation, and whenever the date bar's text changes, loadData
 * requests the report for the day in time. setData writes the first returned entry into the count
 * tiles, the income doughnut chart and the text fields. An empty reply goes through clearData,
 * which feeds setData an entry of blank counts and zero income, so the previous day's figures are
 * replaced. The field bean keeps the entry last shown so the tile clicks can hand it to the detail
 * screens, and a progress dialog on the host ActivityEx spans each request.
 */
package fensaro.tstcManager.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DataCollectFragment  extends Fragment implements View.OnClickListener {

    DateDisplayView ddv;
    DoughnutChartView doughnutChartView_1;
    CustomDataCollectView cdcv_1,cdcv_2,cdcv_3,cdcv_4;
    TextView tv_title;
    TextView tv_qujianche,tv_tingchefei,tv_jinnian,tv_qunian;
    TextView tv_data_collect_sum,tv_data_collect_add_ratio;

    /**
     * Whole reply of the last load that returned at least one entry; clearData leaves it
     * unchanged.
     */
    DayReport mDayReport;

    /**
     * Entry last passed to setData and read by onClick; null until the first reply has been
     * handled.
     */
    DayReport.GetDayReportResultBean bean;

    /**
     * Day being shown, in epoch milliseconds; it starts at the current time and is replaced by the
     * date bar's listener before each reload.
     */
    long time = System.currentTimeMillis();

    public static DataCollectFragment newInstance() {
        return new DataCollectFragment();
    }

    private void setTitleSetting(View view){
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("数据汇总日报表");
        view.findViewById(R.id.btn_return).setOnClickListener(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the layout root's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.activity_data_collect, null);
        setTitleSetting(view);
        initView(view);
        // Runs on every view creation, so the report is fetched again whenever the view is
        // rebuilt.
        loadData();
        return view;
    }

    private void initView(View view) {
        ddv = (DateDisplayView) view.findViewById(R.id.ddv);
        // Tapping the middle of the date bar opens a date picker; the chosen day is only written
        // into the bar, and this callback does not reload by itself.
        ddv.setOnCenterClick(new DateDisplayView.OnCenterClick() {
            @Override
            public void onClick() {
                DialogUtil.selectDate(getActivity(), new DialogUtil.Callback() {
                    @Override
                    public void yes(int year, int month, int day) {
                        // The Date(int, int, int) constructor counts years from 1900 and months
                        // from 0, so the year is offset and the month passed through; the result
                        // is local midnight of that day.
                        Date date = new Date(year-1900,month,day);
                        ddv.setCenterText(date.getTime());
                    }
                });
            }
        });
        ddv.addOnTextChangeListener(new DateDisplayView.OnTextChangeListener() {
            @Override
            public void onTextChange(long time) {
                // Stores the new day before loadData so the request and later tile clicks use it.
                DataCollectFragment.this.time = time;
                loadData();
            }
        });

        doughnutChartView_1 = (DoughnutChartView) view.findViewById(R.id.doughnutChartView_1);
        tv_data_collect_sum = (TextView) view.findViewById(R.id.tv_data_collect_sum);

        tv_qujianche = (TextView) view.findViewById(R.id.tv_qujianche);
        tv_tingchefei = (TextView) view.findViewById(R.id.tv_tingchefei);
        tv_jinnian = (TextView) view.findViewById(R.id.tv_jinnian);
        tv_qunian = (TextView) view.findViewById(R.id.tv_qunian);
        tv_data_collect_add_ratio = (TextView) view.findViewById(R.id.tv_data_collect_add_ratio);

        cdcv_1 = (CustomDataCollectView) view.findViewById(R.id.cdcv_1);
        cdcv_2 = (CustomDataCollectView) view.findViewById(R.id.cdcv_2);
        cdcv_3 = (CustomDataCollectView) view.findViewById(R.id.cdcv_3);
        cdcv_4 = (CustomDataCollectView) view.findViewById(R.id.cdcv_4);

        cdcv_1.setOnClickListener(this);
        cdcv_2.setOnClickListener(this);
        cdcv_3.setOnClickListener(this);
        cdcv_4.setOnClickListener(this);
    }

    /**
     * Returns the number after the first "(", up to the offset's sign or ")"; a text without "(" is
     * returned whole.
     */
    private String parseDate(String datetime){
        int start = datetime.indexOf("(") + 1;
        return datetime.substring(start).split("[+\\-)]")[0];
    }

    private void setData(DayReport.GetDayReportResultBean bean) {

        this.bean = bean;

        if(bean.getDatetime().contains("Date")){
            parseDate(bean.getDatetime());
        }else{
            bean.getDatetime();
        }
        // The bar shows the requested day held in time, not the reply's datetime.
        ddv.setCenterText(time);
        // Counts are concatenated onto an empty string, so the getter's text is shown as is, blank
        // after clearData.
        cdcv_1.setNum(""+bean.getYkl());
        cdcv_1.setUnit("人");
        cdcv_2.setNum(""+bean.getTrains());
        cdcv_2.setUnit("辆");
        cdcv_3.setNum(""+bean.getTsslsl());
        cdcv_3.setUnit("起");
        // The fourth tile gets no unit.
        cdcv_4.setNum(""+bean.getWwsj());



        // Each income part is parsed as a Float, with empty or null text counting as zero; text
        // that is not a number makes Float.valueOf throw NumberFormatException.
        Float qjc = 0.0F;
        if(!TextUtils.isEmpty(bean.getSrqjc())) {
            qjc = Float.valueOf(bean.getSrqjc());
        }
        // 停车费
        Float tcf = 0.0F;
        if(!TextUtils.isEmpty(bean.getSrtcf())) {
            tcf = Float.valueOf(bean.getSrtcf());
        }
        // 门票
        Float mp = 0.0F;
        if(!TextUtils.isEmpty(bean.getSrmpjinnian())) {
            mp = Float.valueOf(bean.getSrmpjinnian());
        }

        // The total is the sum of the three parts, e.g. 120.5 + 30 + 200 = 350.5, formatted by
        // CommonUtils.transferNumber.
        tv_data_collect_sum.setText(""+CommonUtils.transferNumber(qjc + tcf + mp));

        // 设置 饼状图
        String[] colors = new String[]{"#00c2b7","#ff9523","#ff3c4d"};
        doughnutChartView_1.setColors(colors);
        float[] values = new float[]{qjc,tcf,mp};
        doughnutChartView_1.setValue(values);

        // 区间车费
        tv_qujianche.setText(CommonUtils.transferNumber(qjc.floatValue())+"元");
        tv_tingchefei.setText(CommonUtils.transferNumber(tcf.floatValue())+"元");

        String srmpjinnian = bean.getSrmpjinnian();
        // The ticket texts go to transferNumber as strings, unlike the parsed parts above.
        tv_jinnian.setText(CommonUtils.transferNumber(srmpjinnian)+"元");

        String srmpqunian = bean.getSrmpqunian();
        tv_qunian.setText(CommonUtils.transferNumber(srmpqunian)+"元");

        // As with the parts above, an empty or missing ticket figure counts as zero.
        Double mp_jinnina = TextUtils.isEmpty(srmpjinnian) ? 0 : Double.valueOf(srmpjinnian);
        Double mp_qunian = TextUtils.isEmpty(srmpqunian) ? 0 : Double.valueOf(srmpqunian);
        // CommonUtils.growth compares this year's ticket income with last year's; its text is
        // shown unchanged.
        String growth = CommonUtils.growth(mp_jinnina, mp_qunian);
        tv_data_collect_add_ratio.setText(growth);
    }

    private void loadData(){
        // Kept for the reply, which can arrive after the fragment has left its activity.
        final ActivityEx activity = (ActivityEx) getActivity();
        // The cast requires the host to be an ActivityEx, and getActivity returns null while the
        // fragment is detached.
        activity.showProgressDialog("正在加载中");

        String date = CommonUtils.getDate(time);
        VolleyOpenApi.getDayReport(getActivity(), date , new VolleyOpenApi.AbstractCallback<DayReport>() {
            @Override
            public void onSuccess(DayReport dayReport) {
                List<DayReport.GetDayReportResultBean> list = dayReport.getGetDayReportResult();
                // Only the first entry is shown; a missing or empty list resets the screen through
                // clearData.
                if(list!=null && list.size()>0){
                    mDayReport = dayReport;
                    DayReport.GetDayReportResultBean bean = list.get(0);
                    setData(bean);
                }else{
                    clearData();
                }
                // Closed after setData, so the dialog stays up while the views are filled.
                activity.closeProgressDialog();
            }

            @Override
            public void onFail(ActivityEx activityEx) {
                super.onFail(activityEx);
                // On failure the views keep whatever they showed before.
                activity.closeProgressDialog();
            }
        });
    }

    private void clearData(){
        // Counts are blank and income parts "0", so setData parses zeros, draws an all-zero chart
        // and compares zero with zero for growth; the later setters replace the earlier empty
        // values.
        DayReport.GetDayReportResultBean bean_2 = new DayReport.GetDayReportResultBean();
        bean_2.setDatetime(time + "");
        bean_2.setYkl("");
        bean_2.setTrains("");
        bean_2.setTsslsl("");
        bean_2.setWwsj("");
        bean_2.setSrqjc("");
        bean_2.setSrtcf("");
        bean_2.setSrmpjinnian("");
        bean_2.setSrqjc("0");
        bean_2.setSrtcf("0");
        bean_2.setSrmpjinnian("0");
        bean_2.setSrmpqunian("0");
        bean_2.setSrmpbfb("0");
        setData(bean_2);
    }

    @Override
    public void onClick(View view) {
        // The passenger screen gets the day, the others get the stored entry; tiles 3 and 4 open
        // the same screen, told apart by its last argument.
        switch (view.getId()){
            case R.id.cdcv_1:
                PassengerFlowActivity.show(getActivity(),time);
                break;
            case R.id.cdcv_2:
                TrainNumberActivity.show(getActivity(),bean);
                break;
            case R.id.cdcv_3:
                SafeActivity.show(getActivity(),bean,1);
                break;
            case R.id.cdcv_4:
                SafeActivity.show(getActivity(),bean,2);
                break;
        }
    }
}
