/*
 * Lists car-flow counts for five fixed places taken from one day report. show starts the activity
 * with the report in the "data" extra. onCreate sets the title and return button, finds the list
 * view and calls loadData, which reads the extra back and builds one CarFlowBean per place for
 * CarFlowAdapter. setChart holds the same five places in the same order for HistogramCompareView
 * and puts "0" where a count is empty.
 */
package fensaro.tstcManager.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.bean.CarFlowBean;
import fensaro.tstcManager.bean.DayReport;
import fensaro.tstcManager.view.HistogramCompareView;

import java.util.ArrayList;
import java.util.List;

public class TrainNumberActivity extends ActivityEx implements View.OnClickListener {
    TextView tv_title;
    ListView lv_entry;
    HistogramCompareView histogramCompareView_train_number;

    /**
     * The result travels as a Serializable extra; when it is null no extra is added and the screen
     * opens with an empty list.
     */
    public static void show(Context context, DayReport.GetDayReportResultBean result) {
        Intent intent = new Intent(context, TrainNumberActivity.class);
        if (result != null)
            intent.putExtra("data", result);
        context.startActivity(intent);
    }

    private void setTitleSetting() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("车流量分布");
        findViewById(R.id.btn_return).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_number);
        setTitleSetting();
        initView();
        loadData();
    }

    private void initView() {
        lv_entry = (ListView) findViewById(R.id.lv_entry);
    }

    private void loadData() {
        // A launch without the "data" extra leaves lv_entry without an adapter.
        if (getIntent() != null && getIntent().getSerializableExtra("data") != null) {
            DayReport.GetDayReportResultBean bean = (DayReport.GetDayReportResultBean) getIntent().getSerializableExtra("data");
            setList(bean);
        }
    }

    /**
     * Rows follow the order of the five getters, and the count strings go to the adapter
     * unchanged, null or empty ones included.
     */
    private void setList(DayReport.GetDayReportResultBean bean) {
        List<CarFlowBean> list = new ArrayList<CarFlowBean>();
        String cctcc = bean.getCctcc();
        String cczjq = bean.getCczjq();
        String ccsghg = bean.getCcsghg();
        String ccspzxc = bean.getCcspzxc();
        String ccsmg = bean.getCcsmg();
        CarFlowBean tcc = new CarFlowBean("停车场", cctcc);
        CarFlowBean zjq = new CarFlowBean("主景区", cczjq);
        CarFlowBean sghg = new CarFlowBean("三公河谷", ccsghg);
        CarFlowBean spzxc = new CarFlowBean("山坡中心村", ccspzxc);
        CarFlowBean smg = new CarFlowBean("水磨沟", ccsmg);
        list.add(tcc);
        list.add(zjq);
        list.add(sghg);
        list.add(spzxc);
        list.add(smg);
        CarFlowAdapter adapter = new CarFlowAdapter(this, list);
        lv_entry.setAdapter(adapter);
    }

    /**
     * values[i] and names[i] describe the same place; for example, an empty getCczjq() gives
     * values[1] = "0" under "主景区", and every value is shown with the unit "辆".
     */
    private void setChart(DayReport.GetDayReportResultBean bean) {
        String[] values = new String[5];
        values[0] = TextUtils.isEmpty(bean.getCctcc()) ? "0" : bean.getCctcc();
        values[1] = TextUtils.isEmpty(bean.getCczjq()) ? "0" : bean.getCczjq();
        values[2] = TextUtils.isEmpty(bean.getCcsghg()) ? "0" : bean.getCcsghg();
        values[3] = TextUtils.isEmpty(bean.getCcspzxc()) ? "0" : bean.getCcspzxc();
        values[4] = TextUtils.isEmpty(bean.getCcsmg()) ? "0" : bean.getCcsmg();
        String[] names = new String[]{"停车场", "主景区", "三公河谷", "山坡中心村", "水磨沟"};
        histogramCompareView_train_number.setNames(names);
        histogramCompareView_train_number.setValue(values, "辆");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }
    }

}
