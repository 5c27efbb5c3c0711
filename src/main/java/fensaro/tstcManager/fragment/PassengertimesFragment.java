/*
 * Shows a year-over-year passenger chart for a date range chosen in a two-date dialog. initView
 * sets the range label, the default begin and end dates, and the dialog's allowed limits, which
 * are based on the current year. onCreateView then sends the first request with beginDate and
 * endDate. Picking a new range in the dialog, or the page turning visible once onCreate has run,
 * sends another request. showChart turns a reply with status 0 and rows into the histogram's name
 * and value arrays.
 */
package fensaro.tstcManager.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelin.doubledatepicker.DoubleDateSelectDialog;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.bean.PassengerCustomData;
import fensaro.tstcManager.home.PassengerComparisonActivity;
import fensaro.tstcManager.util.LogUtil;
import fensaro.tstcManager.util.StringUtils;
import fensaro.tstcManager.view.HistogramCompareViewForNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PassengertimesFragment extends Fragment {
    private PassengerComparisonActivity activity;
    private TextView tv_time;
    private HistogramCompareViewForNew hcView_day;
    /**
     * beginDate and endDate are the range sent to GetPassengerCustomer and shown as begin-end in
     * the label.
     */
    private  String  beginDate,endDate,time;
    /**
     * Limits and starting date handed to the dialog when it is first built.
     */
    private  String  allowedBiggestTime, allowedSmallestTime, defaultChooseDate;
    private  String  unit;
    private boolean isCanLoad = false;
    private Map<String, Float> periods;
    /**
     * Built on first open and reused after that.
     */
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragemnt_days, container, false);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        AnnotateUtil.initBindView(this, view);
        // The cast requires PassengerComparisonActivity as the host.
        activity= (PassengerComparisonActivity) getActivity();
        initView(view);
        // initView must run first, because it sets the dates the request sends and the chart view
        // the reply draws into.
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
        // isCanLoad is set in onCreate, so from then on every visible hint triggers a request.
        if (isCanLoad && isVisibleToUser) {
            loadData();
        }
    }
    private  void  initView(View  view){
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        hcView_day = (HistogramCompareViewForNew) view.findViewById(R.id.hcView_day);
        periods = new LinkedHashMap<>();
        tv_title.setText("时间段客流量同比统计");
        Calendar calendar = Calendar.getInstance();
        int  year=calendar.get(Calendar.YEAR);
        // For current year Y, the lower limit is Y-01-01 and the upper limit comes from
        // StringUtils.getYearLast(Y).
        String  yearLastDay = StringUtils.getYearLast(year);
        endDate=StringUtils.dateFotmat(System.currentTimeMillis());
        beginDate=StringUtils.getOldDate(-7);
        LogUtil.e("开始 日期="+endDate+"-----结束日期="+beginDate);
        tv_time.setText(beginDate+"-"+endDate);
        allowedSmallestTime=year+"-01-01";
        allowedBiggestTime=yearLastDay;
        // The dialog opens with beginDate preselected as its start.
        defaultChooseDate=beginDate;
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTimePicker();
            }
        });

    }

    private  void  showCustomTimePicker(){
        // The dialog is built only once, so its limits, default start and the end given to
        // setmSelectEndTime keep their values from the first open. Later picks update beginDate
        // and endDate but are not passed back to it here.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(activity,
                    allowedSmallestTime,allowedBiggestTime,defaultChooseDate);
            mDoubleTimeSelectDialog.setmSelectEndTime(endDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    // The dialog's strings are stored as they are and sent unchanged with the next
                    // request.
                    beginDate=startTime;
                    endDate=endTime;
                    tv_time.setText(startTime+"-"+endTime);
                    loadData();
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        // show() is skipped while the dialog is already up, so a second tap does not reopen it.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }

    private  void  loadData(){
        activity.showProgressDialog("正在加载中");
        VolleyOpenApi.GetPassengerCustomer(activity, new VolleyOpenApi.Callback<PassengerCustomData>() {
            @Override
            public void onSuccess(PassengerCustomData bean) {
                if (bean != null && bean.getGetTicketCustomCompareResult() != null) {
                    PassengerCustomData.GetTicketCustomCompareResultBean customCompareResult = bean.getGetTicketCustomCompareResult();
                    if (customCompareResult.getStatus() == 0) {
                        List<PassengerCustomData.GetTicketCustomCompareResultBean.DataBean> data = customCompareResult.getData();
                        // Status 0 with an empty list closes the progress dialog without a toast
                        // and leaves the old bars in place.
                        if (data != null && data.size() > 0) {
                            showChart(data);
                        }
                    } else {
                        activity.showToast(customCompareResult.getMsg());
                    }
                } else {
                    activity.showToast("数据返回空");
                }
                activity.closeProgressDialog();
            }
            @Override
            public void onFail(ActivityEx activity) {
                // activity here is the callback's ActivityEx parameter, not the field.
                activity.showToast("服务器出错");
                activity.closeProgressDialog();
            }
        }, beginDate,endDate);
    }
    private void showChart(List<PassengerCustomData.GetTicketCustomCompareResultBean.DataBean> data) {
        // Reset on every reply so the bars come only from the current range.
        periods.clear();
        for (int i = 0; i< data.size(); i++){
            PassengerCustomData.GetTicketCustomCompareResultBean.DataBean dataBean=data.get(i);
            // A time text that appears twice gives one bar at its first position with the later
            // value, and unit ends as the last row's.
            periods.put(dataBean.getTime(),dataBean.getValue());
            unit=dataBean.getUnit();
        }
        List<String> name_temp = new ArrayList<>();
        List<String> value_temp = new ArrayList<>();
        Iterator<Map.Entry<String, Float>> iterator = periods.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Float> entry = iterator.next();
            String key = entry.getKey();
            // Each Float becomes text with a decimal, e.g. 812f gives "812.0".
            String value = String.valueOf(entry.getValue());
            name_temp.add(key);
            value_temp.add(value);
        }

        // The arrays follow the map's order, so names[i] labels values[i]; three rows with
        // distinct times give three bars.
        String[] values = new String[value_temp.size()];
        String[] names = new String[name_temp.size()];
        for (int i = 0; i < name_temp.size(); i++) {
            String name = name_temp.get(i);
            String value = value_temp.get(i);
            names[i] = name;
            values[i] = value;
        }
        // setUnit takes the unit from the reply, while setValue is always given the fixed "人"
        // argument.
        hcView_day.setNames(names);
        hcView_day.setUnit(unit);
        hcView_day.setValue(values, "人");
    }
}
