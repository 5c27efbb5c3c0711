/*
 * Shows two vehicle-count line charts, one from daily and one from monthly traffic rows, each
 * split into one line per name. loadData shows a progress dialog and fetches the daily rows.
 * Whether that fetch succeeds or fails, it then fetches the monthly rows, whose callback closes
 * the dialog, so the two requests run one after the other. Each set of rows is grouped by name in
 * first-seen order, the largest count picks the unit label, and each group becomes a SuitLines
 * series coloured by its position. A pull-to-refresh repeats the whole sequence.
 */
package fensaro.tstcManager.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.bean.DayTrafficTheNumber;
import fensaro.tstcManager.bean.MonthTrafficTheNumber;
import fensaro.tstcManager.customlinecharts.SuitLines;
import fensaro.tstcManager.customlinecharts.Unit;
import fensaro.tstcManager.home.CarActivity;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.view.RefreshableView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarFlowFragment extends Fragment implements RefreshableView.RefreshListener {
    /**
     * Set true only once the monthly rows arrive non-empty and are drawn; a refresh does not reset
     * it.
     */
    boolean hasLoaded=false;
    CarActivity mActivity;
    private RefreshableView mRefreshableView;

    public static Fragment newInstance( ) {
        CarFlowFragment fragment = new CarFlowFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     // The host activity must be a CarActivity, since the progress dialog calls go through it; any
     // other host fails this cast.
     mActivity=(CarActivity) getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_car_flow_trend_2,null);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        // The views must be bound, and calendar and list created, before loadData runs, because
        // setDayData reads all three when the reply arrives.
        initView(view);
        calendar= Calendar.getInstance();
        list=new ArrayList<>();
        loadData();
        return view;
    }

    /**
     * Created in each onCreateView, so the year filter uses the time the view was built, not the
     * time the reply arrives.
     */
    private Calendar calendar;
        private SuitLines sl_moth, sl_year;
    LinearLayout layout_trend_month,layout_trend_year;
        private TextView tv_name;
        /**
         * Reused across loads: setDayData clears it and refills it with the current year's daily
         * rows.
         */
        private ArrayList<DayTrafficTheNumber.DayTrafficTheNumberResultBean> list;
        private int[] colors;
    TextView tv_unit02,tv_unit03;

    private void initView( View root) {
        colors=new int[2];
        colors[0]=getResources().getColor(R.color.startcolor);
        colors[1]=getResources().getColor(R.color.endcolor);
        layout_trend_month=(LinearLayout)root.findViewById(R.id.layout_trend_month);
        layout_trend_year=(LinearLayout)root.findViewById(R.id.layout_trend_year);
        tv_unit02=(TextView)root.findViewById(R.id.tv_unit02);
        tv_unit03=(TextView)root.findViewById(R.id.tv_unit03);
        // sl_moth receives the daily rows and sl_year the monthly rows.
        sl_moth = (SuitLines) root.findViewById(R.id.sl_moth);
        sl_year= (SuitLines) root.findViewById(R.id.sl_year);
        tv_name = (TextView) root.findViewById(R.id.tv_name);
        tv_name_1 =(TextView) root.findViewById(R.id.tv_name_1);
        tv_name_2= (TextView) root.findViewById(R.id.tv_name_2);
        tv_name_3 = (TextView) root.findViewById(R.id.tv_name_3);
    }
    /**
     * Each call shows the dialog again; it is closed only in the monthly request's callbacks,
     * which every path through the daily callbacks reaches.
     */
    private void loadData(){
        mActivity.showProgressDialog("正在加载中");
        VolleyOpenApi.DayTrafficTheNumber(getActivity(), new VolleyOpenApi.Callback<DayTrafficTheNumber>() {
            @Override
            public void onSuccess(DayTrafficTheNumber bean) {

                // A null bean, null list or empty list hides the daily chart block instead of
                // drawing it; a failure leaves its visibility as it was.
                if (bean==null||bean.getDayTrafficTheNumberResult()==null||bean.getDayTrafficTheNumberResult().size()==0){
                    layout_trend_month.setVisibility(View.GONE);
                }else {
                    layout_trend_month.setVisibility(View.VISIBLE);
                    setDayData(bean);
                }
                // Chained here rather than run in parallel, so the monthly request starts only
                // after the daily one has finished.
                MonthTrafficTheNumber();
            }

            @Override
            public void onFail(ActivityEx activity) {
                MonthTrafficTheNumber();
            }
        });

    }

    private void MonthTrafficTheNumber() {
        VolleyOpenApi.MonthTrafficTheNumber(getActivity(), new VolleyOpenApi.Callback<MonthTrafficTheNumber>() {
            @Override
            public void onSuccess(MonthTrafficTheNumber bean) {
                // Same empty checks as the daily block; hasLoaded is set only in the drawing
                // branch.
                if (bean==null||bean.getMonthTrafficTheNumberResult()==null||bean.getMonthTrafficTheNumberResult().size()==0){
                    layout_trend_year.setVisibility(View.GONE);
                }else {
                    layout_trend_year.setVisibility(View.VISIBLE);
                    setMonthData(bean);
                    hasLoaded=true;
                }
                // Closed after either outcome, ending the dialog that loadData opened.
                mActivity.closeProgressDialog();
            }

            @Override
            public void onFail(ActivityEx activity) {
                mActivity.closeProgressDialog();
            }
        });
}

    private void setMonthData( MonthTrafficTheNumber bean) {
        List<MonthTrafficTheNumber.MonthTrafficTheNumberResultBean> list=bean.getMonthTrafficTheNumberResult();

        if (list!=null){
        // Largest TrafficTheNumber over all rows; it starts at 0, so a set of all-zero counts
        // keeps it at 0.
        double max=0;
            Map<String ,List<MonthTrafficTheNumber.MonthTrafficTheNumberResultBean>> map=new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                // A row that throws is printed and skipped, so the maximum still covers the
                // remaining rows.
                try {
                    MonthTrafficTheNumber.MonthTrafficTheNumberResultBean row=list.get(i);
                    String name=row.getNAME();
                    List<MonthTrafficTheNumber.MonthTrafficTheNumberResultBean> rows=map.get(name);
                    if (rows==null){
                        rows=new ArrayList<>();
                    }
                    max=Math.max(max,row.getTrafficTheNumber());
                    rows.add(row);
                    map.put(name,rows);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Only the maximum chooses the unit shown in the label; the plotted numbers below are
            // not rescaled here.
            String unit=CommonUtils.getUnit(max);
            tv_unit03.setText("单位："+unit+"辆");
        // Groups rows by trimmed name in insertion order: rows named A, B, A give A with rows 0
        // and 2 and B with row 1, and nameList becomes [A, B].
        Map<String,List<MonthTrafficTheNumber.MonthTrafficTheNumberResultBean>> linkedMap=new LinkedHashMap<>(31);
        List<String > nameList=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MonthTrafficTheNumber.MonthTrafficTheNumberResultBean data=list.get(i);
            // getNAME must not be null here, because unlike the first pass this loop has no catch
            // around it.
            String name=data.getNAME().toString().trim();
            if (!nameList.contains(name)){
                nameList.add(name);
            }
            List<MonthTrafficTheNumber.MonthTrafficTheNumberResultBean> objlist=linkedMap.get(name);
            if (objlist==null){
                objlist=new ArrayList<>();
            }
            objlist.add(data);
            linkedMap.put(name,objlist);
        }
       Log.d("wisely", "-------linkedMap:" + linkedMap + "---size:" + linkedMap.size());
            // The first two names label the monthly chart; a third or later name still draws a
            // line but gets no label.
            if (nameList.size()>0){
                tv_name.setText(nameList.get(0));
            }
            if (nameList.size()>1){
                tv_name_3.setText(nameList.get(1));
            }
        SuitLines.LineBuilder builder=new SuitLines.LineBuilder();
        // Series i takes color[i], so the data may hold at most as many distinct names as color
        // has entries, which is seven.
        for (int i = 0; i < nameList.size(); i++) {
            List<MonthTrafficTheNumber.MonthTrafficTheNumberResultBean> templist=linkedMap.get(nameList.get(i));
            List<Unit> lines= new ArrayList<>();
            lines.add(0,new Unit(0.0f, "  "));//对x轴进行偏移
            for (int j = 0; j < templist.size(); j++) {
                MonthTrafficTheNumber.MonthTrafficTheNumberResultBean data=templist.get(j);
                String dateTime=data.getDATETIME().toString().trim();
                int number=data.getTrafficTheNumber();
                lines.add(new Unit(number,dateTime));
                Log.d("wisely","---------dateTime:"+dateTime+"-----number:"+number);
            }
            builder.add(lines,color[i],Color.WHITE);
        }
        sl_year.setLineForm(true);
        builder.build(sl_year,true);
    }
}
     /**
      * Series colours by position: the first two are parsed from hex strings, and the rest are
      * Color constants and raw ARGB ints.
      */
     private int[] color={Color.parseColor("#07b5cf"),Color.parseColor("#90aae9f6"),Color.GRAY,Color.BLUE,-565163,-6605227,-548779}  ;
    TextView tv_name_1;
    TextView tv_name_2;
    TextView tv_name_3;

    private void setDayData(DayTrafficTheNumber bean) {
        // The current year comes from the calendar created in onCreateView; only daily rows from
        // that year are charted.
        int year=calendar.get(Calendar.YEAR);
        List<DayTrafficTheNumber.DayTrafficTheNumberResultBean> allRows=bean.getDayTrafficTheNumberResult();

        if (allRows!=null||allRows.size()!=0){
            list.clear();
            for (int i = 0; i < allRows.size(); i++) {
                String dateTime=allRows.get(i).getDATETIME();
                // The year is read from the first four characters of DATETIME, so each daily row
                // needs a DATETIME that starts with four digits; otherwise substring or parseInt
                // throws outside any catch.
                int rowYear=Integer.parseInt(dateTime.substring(0,4));
                if (year==rowYear){
                    list.add(allRows.get(i));
                }
            }
            // Same maximum scan as the monthly chart, but over the current-year rows only.
            double max=0;
            Map<String,List<DayTrafficTheNumber.DayTrafficTheNumberResultBean>> map=new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) {
                try {
                    DayTrafficTheNumber.DayTrafficTheNumberResultBean row=list.get(i);
                    String name=row.getNAME();
                    List<DayTrafficTheNumber.DayTrafficTheNumberResultBean> rows=map.get(name);
                    if (rows==null){
                        rows=new ArrayList<>();
                    }
                    max=Math.max(max,row.getTrafficTheNumber());
                    rows.add(row);
                    map.put(name,rows);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            String unit=CommonUtils.getUnit(max);
            tv_unit02.setText("单位："+unit+"辆");
        // Grouping follows the same first-seen order as the monthly chart and feeds tv_name_1,
        // tv_name_2 and the sl_moth series.
        Map<String,List<DayTrafficTheNumber.DayTrafficTheNumberResultBean>> linkedMap=new LinkedHashMap<>(31);
        List<String > nameList=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DayTrafficTheNumber.DayTrafficTheNumberResultBean data=list.get(i);
            String name=data.getNAME().toString().trim();
            if (!nameList.contains(name)){
                nameList.add(name);
            }
            List<DayTrafficTheNumber.DayTrafficTheNumberResultBean> objList=linkedMap.get(name);
            if (objList==null){
                objList=new ArrayList<>();
            }
            objList.add(data);
            linkedMap.put(name,objList);
        }
       Log.d("wisely", "-------linkedMap:" + linkedMap + "---size:" + linkedMap.size());
            if (nameList.size()>0){
                tv_name_1.setText(nameList.get(0));
            }
            if (nameList.size()>1){
                tv_name_2.setText(nameList.get(1));
            }
        SuitLines.LineBuilder builder=new SuitLines.LineBuilder();
        // Same colour rule as the monthly chart, one colour per name by position; an empty
        // current-year list leaves the builder with no series.
        for (int i = 0; i < nameList.size(); i++) {
            List<DayTrafficTheNumber.DayTrafficTheNumberResultBean> templist=linkedMap.get(nameList.get(i));
            List<Unit> lines= new ArrayList<>();
            lines.add(0,new Unit(0.0f, "  "));//对x轴进行偏移
            for (int j = 0; j < templist.size(); j++) {
                DayTrafficTheNumber.DayTrafficTheNumberResultBean data=templist.get(j);
                String dateTime=data.getDATETIME().toString().trim();
                int number=data.getTrafficTheNumber();
                lines.add(new Unit(number,dateTime));
                Log.d("wisely","---------dateTime:"+dateTime+"-----number:"+number);
            }
            builder.add(lines,color[i],Color.WHITE);
        }
        sl_moth.setLineForm(true);
        builder.build(sl_moth,true);
        }
    }

    @Override
    public void onRefresh(RefreshableView view) {
        loadData();
    }
}
