/*
 * Shows a year-over-year passenger chart for one year, sent to the server as plain year text.
 * onCreate marks the fragment loadable, and onCreateView binds the views, defaults the year to
 * last year and requests data. Every later switch to visible requests again. A reply with status 0
 * and rows goes to showChart, which builds the histogram's name and value arrays from a map keyed
 * by each row's time text. initView sets the year label to GONE, and getDate is reached only
 * through that label's click.
 */
package fensaro.tstcManager.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.bean.PassengerYeatData;
import fensaro.tstcManager.home.PassengerComparisonActivity;
import fensaro.tstcManager.view.HistogramCompareViewForNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PassengerYearFragment extends Fragment {
    private PassengerComparisonActivity activity;
    private TextView tv_time;
    private HistogramCompareViewForNew hcView_day;
    /**
     * Insertion-ordered, so the bars follow the reply's row order. The map is cleared on each
     * showChart call.
     */
    private Map<String, Float> years;
    /**
     * Year sent to the server as digits only.
     */
    private  String time;
    /**
     * Set in onCreate, so it is already true before onCreateView assigns activity and the views.
     */
    private boolean isCanLoad = false;
    private  String unit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragemnt_days, container, false);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        AnnotateUtil.initBindView(this, view);
        // The cast requires the host to be PassengerComparisonActivity.
        activity= (PassengerComparisonActivity) getActivity();
        initView(view);
        // Runs after initView, because the request sends time and the reply draws into hcView_day.
        loadData();
        return view;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCanLoad=true;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once onCreate has run, every switch to visible sends a new request.
        if (isCanLoad && isVisibleToUser) {
            loadData();
        }
    }
    private  void  initView(View  view){
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        hcView_day = (HistogramCompareViewForNew) view.findViewById(R.id.hcView_day);
        years = new LinkedHashMap<>();
        tv_title.setText("年度客流量同比统计");
        tv_time.setVisibility(View.GONE);
        Calendar calendar = Calendar.getInstance();
        int  year=calendar.get(Calendar.YEAR);
        // The default is the year before the current one: in year Y, both the label and time hold
        // Y-1.
        int lastYear=year-1;
        String lastYearText=lastYear+"年";
        time=String.valueOf(lastYear);
        tv_time.setText(lastYearText);
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
            }
        });

    }
    private  void  getDate(){
        Date d = new Date();
        // Date.getYear counts from 1900, hence the +1900, and getMonth is zero-based, the same
        // form DatePickerDialog takes for its month. The dialog therefore opens on today.
        final int  year=d.getYear()+1900;
        int  month=d.getMonth();
        int  day=d.getDate();
        final DatePickerDialog dialog_time = new DatePickerDialog(activity, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int monthOfYear, int dayOfMonth) {
                tv_time.setText(selectedYear+"年");
                time=""+selectedYear;
                loadData();
            }
        }, year, month, day);
        dialog_time.show();
    }
    private  void  loadData(){
        activity.showProgressDialog("正在加载中");
        VolleyOpenApi.GetPassengerYear(activity, new VolleyOpenApi.Callback<PassengerYeatData>() {
            @Override
            public void onSuccess(PassengerYeatData bean) {
                if (bean != null && bean.getGetTicketYearCompareResult() != null) {
                    PassengerYeatData.GetTicketYearCompareResultBean yearCompareResult = bean.getGetTicketYearCompareResult();
                    if (yearCompareResult.getStatus() == 0) {
                        List<PassengerYeatData.GetTicketYearCompareResultBean.DataBean> data = yearCompareResult.getData();
                        // Status 0 with no rows changes nothing: there is no toast, and the chart
                        // keeps its previous bars.
                        if (data != null && data.size() > 0) {
                            showChart(data);
                        }
                    } else {
                        activity.showToast(yearCompareResult.getMsg());
                    }
                } else {
                    activity.showToast("数据返回空");
                }
                // Reached after every success branch, so the progress dialog closes whatever the
                // reply holds.
                activity.closeProgressDialog();
            }
            @Override
            public void onFail(ActivityEx activity) {
                // Uses the callback's ActivityEx parameter, not the field.
                activity.showToast("服务器出错");
                activity.closeProgressDialog();
            }
        }, time);
    }
    private void showChart(List<PassengerYeatData.GetTicketYearCompareResultBean.DataBean> data) {
        years.clear();
        for (int i = 0; i< data.size(); i++){
            PassengerYeatData.GetTicketYearCompareResultBean.DataBean dataBean=data.get(i);
            // A repeated time text keeps its first position but takes the later value, and the
            // last row's unit is the one used.
            years.put(dataBean.getTime(),dataBean.getValue());
            unit=dataBean.getUnit();
        }
        List<String> name_temp = new ArrayList<>();
        List<String> value_temp = new ArrayList<>();
        Iterator<Map.Entry<String, Float>> iterator = years.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Float> entry = iterator.next();
            String key = entry.getKey();
            // The Float text keeps a decimal, e.g. 35.5f gives "35.5" and 40f gives "40.0".
            String value = String.valueOf(entry.getValue());
            name_temp.add(key);
            value_temp.add(value);
        }

        // Index i pairs names[i] with values[i] for the histogram.
        String[] values = new String[value_temp.size()];
        String[] names = new String[name_temp.size()];
        for (int i = 0; i < name_temp.size(); i++) {
            String name = name_temp.get(i);
            String value = value_temp.get(i);
            names[i] = name;
            values[i] = value;
        }
        hcView_day.setNames(names);
        hcView_day.setUnit(unit);
        hcView_day.setValue(values, "人");
    }
}
