/*
 * Shows a year-over-year passenger chart for one month, and the request carries only the month
 * number. onCreateView binds the views, sets the current month as the default and sends the first
 * request. Later requests come from the page turning visible and from a date being picked. Each
 * request sends the month held in time to VolleyOpenApi.GetPassengerMoths. A successful, non-empty
 * reply goes to showChart, which turns the rows into parallel name and value arrays for the
 * histogram view; the year, month and day fields are shared between getDate and the picker
 * listener.
 */
package fensaro.tstcManager.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.bean.GetPassengerMothData;
import fensaro.tstcManager.home.PassengerComparisonActivity;
import fensaro.tstcManager.view.HistogramCompareViewForNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PassengerMothFragment extends Fragment {
    private PassengerComparisonActivity activity;
    private TextView tv_time;
    private HistogramCompareViewForNew hcView_day;
    /**
     * Keyed by each row's time text. The insertion order of the LinkedHashMap sets the bar order,
     * and the map is reset on every showChart call.
     */
    private Map<String, Float> months;
    /**
     * Month number sent to the server, 1 to 12 with no leading zero, e.g. "3" for March. The year
     * is never part of it.
     */
    private  String time;
    /**
     * Set in onCreateView, once activity and views are set, so setUserVisibleHint, which can run
     * before the view is created, does not start a request while they are still null.
     */
    private boolean isCanLoad = false;
    /**
     * month is zero-based as the DatePicker reports it, so 2 means March. getDate and the date
     * listener both write these fields.
     */
    private int  year,month,day;
    /**
     * Unit of the last row in the most recent reply.
     */
    private  String unit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragemnt_days, container, false);
        // With attachToRoot false, the inflated root is not added to container. If it still has a
        // parent, that parent's views are removed so the root can be returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        AnnotateUtil.initBindView(this, view);
        // The cast requires the host to be PassengerComparisonActivity; any other host throws
        // ClassCastException here.
        activity= (PassengerComparisonActivity) getActivity();
        // initView must run before loadData, because the request reads time and the reply draws
        // into hcView_day, and both are set there.
        initView(view);
        isCanLoad=true;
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
        // Each time the page turns visible after the view exists, a fresh request is sent, even if
        // data was already loaded.
        if (isCanLoad && isVisibleToUser) {
            loadData();
        }
    }
    private  void  initView(View  view){
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        hcView_day = (HistogramCompareViewForNew) view.findViewById(R.id.hcView_day);
        months = new LinkedHashMap<>();
        tv_title.setText("月度客流量同比统计");
        Calendar calendar = Calendar.getInstance();
        // These locals shadow the fields. Calendar.MONTH is zero-based, hence the +1, so in March
        // the label ends in 3月 and time becomes "3".
        int  year=calendar.get(Calendar.YEAR);
        int  month=calendar.get(Calendar.MONTH)+1;
        String monthText=year+"年"+month+"月";
        time=String.valueOf(month);
        tv_time.setText(monthText);
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
            }
        });

    }
    private  void  getDate(){
        Calendar calendar = Calendar.getInstance();
        // The fields are reset to today on every call, so the dialog always opens on the current
        // date rather than on the last pick.
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        day=calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dialog_time = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT, dateListener, year, month, day);
        dialog_time.show();
        Window dialogWindow = dialog_time.getWindow();
        View decorView = dialogWindow.getDecorView();
        ViewGroup mContainer = (ViewGroup) decorView;
        DatePicker dp = findDatePicker(mContainer);
        if (dp != null) {
            // hide the first and third picker columns so only the year and month remain
            ViewGroup datePicker_First_Childs = (ViewGroup) dp.getChildAt(0);
            if (datePicker_First_Childs != null) {
                ViewGroup datePicker_Second_Childs = (ViewGroup) datePicker_First_Childs.getChildAt(0);
                if (datePicker_Second_Childs != null) {
                    // Each hide sits in its own try. A missing column makes getChildAt return null
                    // and setVisibility throw, and the separate try still lets the other column be
                    // hidden.
                    View First_Child = datePicker_Second_Childs.getChildAt(0);
                    try {
                        First_Child.setVisibility(View.GONE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    View Thrid_Child = datePicker_Second_Childs.getChildAt(2);
                    try {
                        Thrid_Child.setVisibility(View.GONE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based: picking March gives 2, so the label and time use month+1
            // and time becomes "3". The chosen year only reaches the label, and the day is stored
            // but never read.
            year=selectedYear;
            month=monthOfYear;
            day=dayOfMonth;
            tv_time.setText(year+"年"+(month+1)+"月");
            time= String.valueOf(month+1);
            loadData();
        }
    };
    /**
     * Depth-first search in child order. It returns the first DatePicker found, or null when group
     * is null or contains none.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The progress dialog is closed in both callbacks. On success it also closes when the status
     * is non-zero, and then the chart keeps its previous contents, or when the data list is empty,
     * and then the chart is cleared.
     */
    private  void  loadData(){
        activity.showProgressDialog("正在加载中");
        VolleyOpenApi.GetPassengerMoths(activity, new VolleyOpenApi.Callback<GetPassengerMothData>() {
            @Override
            public void onSuccess(GetPassengerMothData bean) {
                // The reply is checked layer by layer. A missing bean or result gives one toast, a
                // non-zero status shows the server's message, and status 0 with rows draws the
                // chart.
                if (bean != null && bean.getGetTicketMonthCompareResult() != null) {
                    GetPassengerMothData.GetTicketMonthCompareResultBean monthCompareResult = bean.getGetTicketMonthCompareResult();
                    if (monthCompareResult.getStatus() == 0) {
                        List<GetPassengerMothData.GetTicketMonthCompareResultBean.DataBean> data = monthCompareResult.getData();
                        if (data != null && data.size() > 0) {
                            showChart(data);
                        } else {
                            // Empty arrays clear the bars so the previous month's chart is not
                            // left on screen.
                            hcView_day.setNames(new String[0]);
                            hcView_day.setValue(new String[0], "人");
                            activity.showToast("数据返回空");
                        }
                    } else {
                        activity.showToast(monthCompareResult.getMsg());
                    }
                } else {
                    activity.showToast("数据返回空");
                }
                activity.closeProgressDialog();
            }
            @Override
            public void onFail(ActivityEx activity) {
                activity.showToast("服务器出错");
                activity.closeProgressDialog();
            }
        }, time);
    }
    private void showChart(List<GetPassengerMothData.GetTicketMonthCompareResultBean.DataBean> data) {
        // Clearing first stops rows from an earlier reply from being added as extra bars.
        months.clear();
        for (int i = 0; i< data.size(); i++){
            GetPassengerMothData.GetTicketMonthCompareResultBean.DataBean dataBean=data.get(i);
            // Rows with the same time text collapse into one entry: the later value wins, but the
            // entry keeps the first row's position. unit is overwritten on every row, so the last
            // row's unit is the one used.
            months.put(dataBean.getTime(),dataBean.getValue());
            unit=dataBean.getUnit();
        }
        List<String> name_temp = new ArrayList<>();
        List<String> value_temp = new ArrayList<>();
        Iterator<Map.Entry<String, Float>> iterator = months.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Float> entry = iterator.next();
            String key = entry.getKey();
            // String.valueOf on a Float keeps the decimal point, e.g. 1200f becomes "1200.0".
            String value = String.valueOf(entry.getValue());
            name_temp.add(key);
            value_temp.add(value);
        }

        // The lists are copied into arrays of equal length so names[i] labels values[i]. For
        // example, rows (A,5), (B,7), (A,9) give names [A,B] and values ["9.0","7.0"].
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
