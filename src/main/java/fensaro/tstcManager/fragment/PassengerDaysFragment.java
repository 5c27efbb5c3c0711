/*
 * Shows passenger counts for a chosen day as a comparison bar chart. onCreateView builds the view,
 * sets the date to today and loads. After that, a request is sent again each time the page becomes
 * visible and each time a date is picked from the dialog opened by tapping the date text; every
 * request uses the current time string. A status-0 reply with data goes to showChart, which copies
 * the rows into the ordered days map and hands parallel name and value arrays, plus the unit, to
 * the chart.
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
import fensaro.tstcManager.bean.GetPassengerDaysData;
import fensaro.tstcManager.home.PassengerComparisonActivity;
import fensaro.tstcManager.view.HistogramCompareViewForNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 客流对比 日
 */

public class PassengerDaysFragment extends Fragment {
    private TextView tv_time;
    private HistogramCompareViewForNew hcView_day;


    /**
     * Maps each row's time to its value in insertion order, so bars follow the reply's order; it
     * is rebuilt on each successful draw.
     */
    private Map<String, Float> days;
    private String unit;
    /**
     * The request date is year-month-day with no zero padding, so month 3 and day 7 end in "-3-7".
     * It is kept in step with the text in tv_time.
     */
    private String time;
    private PassengerComparisonActivity activity;
    /**
     * This is set in onCreateView, once activity and views are set. A visibility hint that comes
     * before then therefore triggers no request.
     */
    private boolean isCanLoad = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragemnt_days, container, false);
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if(viewGroup!=null){
            viewGroup.removeAllViewsInLayout();
        }
        AnnotateUtil.initBindView(this,view);
        // The host must be a PassengerComparisonActivity or this cast throws. It is set before
        // initView and loadData, which both use it.
        activity = (PassengerComparisonActivity) getActivity();

        initView(view);
        isCanLoad = true;
        loadData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // There is no loaded flag, unlike GoldWeekTrendFragment, so every time the page is shown
        // it reloads for the current time.
        if(isCanLoad && isVisibleToUser){
            loadData();
        }
    }

    private void initView(View view) {
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        hcView_day = (HistogramCompareViewForNew) view.findViewById(R.id.hcView_day);
        days = new LinkedHashMap<>();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1 for both the shown text and the request string.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dateText = year + "年" + month + "月" + day + "日";
        time = year + "-" + month + "-" + day;
        tv_time.setText(dateText);

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
            }
        });
    }


    /**
     * 时间
     */
    private void getDate() {
        // Date.getYear counts from 1900 and getMonth from 0. DatePickerDialog expects a 0-based
        // month, so only the year is adjusted.
        Date date = new Date();
        int year = date.getYear() + 1900;
        int month = date.getMonth();
        int day = date.getDate();

        new DatePickerDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is 0-based, so it is shifted by one for display and for the
                // request; picking a date reloads at once.
                tv_time.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
                time = year + "-" + (month + 1) + "-" + dayOfMonth;
                loadData();
            }
        }, year, month, day).show();
    }


    /**
     * 请求数据
     */
    private void loadData() {
        activity.showProgressDialog("正在加载中");
        VolleyOpenApi.GetPassengerDays(activity, new VolleyOpenApi.Callback<GetPassengerDaysData>() {
            @Override
            public void onSuccess(GetPassengerDaysData bean) {
                // A null bean or a null result shows the empty message without touching the chart,
                // so the previous bars stay.
                if(bean!=null&&bean.getGetTicketDayCompareResult()!=null){
                    GetPassengerDaysData.GetTicketDayCompareResultBean dayCompareResult = bean.getGetTicketDayCompareResult();
                    // Status 0 counts as success. Otherwise the server's message is shown. Empty
                    // data with status 0 clears the previous date's bars and says so.
                    if(dayCompareResult.getStatus()==0){
                        List<GetPassengerDaysData.GetTicketDayCompareResultBean.DataBean> data = dayCompareResult.getData();
                        if(data!=null&&data.size()>0){
                            showChart(data);
                        }else{
                            hcView_day.setNames(new String[0]);
                            hcView_day.setValue(new String[0], "人");
                            activity.showToast("数据返回空");
                        }
                    }else{
                        activity.showToast(dayCompareResult.getMsg());
                    }
                }else{
                    activity.showToast("数据返回空");
                }
                activity.closeProgressDialog();
            }

            @Override
            public void onFail(ActivityEx activity) {
                // This activity is the callback's parameter, which hides the field of the same
                // name, so the toast and dialog calls go through the ActivityEx passed in.
                activity.showToast("服务器出错");
                activity.closeProgressDialog();
            }
        },time);
    }

    /**
     * 填充图表数据
     */
    private void showChart(List<GetPassengerDaysData.GetTicketDayCompareResultBean.DataBean> data) {
        // The map is cleared first so rows from the previous date do not mix in. A repeated time
        // replaces the earlier value but keeps its first position.
        days.clear();
        for (int i = 0; i < data.size(); i++){
            GetPassengerDaysData.GetTicketDayCompareResultBean.DataBean dataBean = data.get(i);
            days.put(dataBean.getTime(), dataBean.getValue());
            // This is overwritten on each row, so the chart's unit comes from the last row.
            unit = dataBean.getUnit();
        }
        List<String> name_temp = new ArrayList<>();
        List<String> value_temp = new ArrayList<>();
        for (Map.Entry<String, Float> entry : days.entrySet()) {
            String key = entry.getKey();
            // A Float turns into its decimal text form, so a value of 12 becomes "12.0".
            String value = String.valueOf(entry.getValue());
            name_temp.add(key);
            value_temp.add(value);
        }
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
