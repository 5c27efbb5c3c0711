/*
 * Shows, for each of seven holidays, a bar chart comparing visitor totals across years. When the
 * page is visible and its view is built, loadData fetches every holiday row in one request.
 * setData sorts each row by its type string into one of seven year-to-total maps, and setHistogram
 * turns each map into parallel name and value arrays for that holiday's chart. The hasLoaded flag
 * is shared by onCreateView and setUserVisibleHint and limits the fragment to one successful load
 * per instance.
 */
package fensaro.tstcManager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.bean.GetHolidayCustomerNumByFiveYear;
import fensaro.tstcManager.home.CarActivity;
import fensaro.tstcManager.view.HistogramCompareView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldWeekTrendFragment extends Fragment{
    /**
     * Each chart is looked up by id in initView and stays null until onCreateView runs; setData
     * needs all seven to be set.
     */
    HistogramCompareView histogramCompareView_yuandan;
    HistogramCompareView histogramCompareView_chunjie;
    HistogramCompareView histogramCompareView_duanwu;
    HistogramCompareView histogramCompareView_guoqing;
    HistogramCompareView histogramCompareView_qingming;
    HistogramCompareView histogramCompareView_wuyi;
    HistogramCompareView histogramCompareView_zhongqiu;

    CarActivity mActivity;

    /**
     * Both entry points check this flag, so once a non-empty reply has been drawn the data is not
     * requested again by this instance.
     */
    boolean hasLoaded = false;

    /**
     * Creates the fragment with no argument bundle; everything it shows comes from the server.
     */
    public static Fragment newInstance(){
        GoldWeekTrendFragment fragment = new GoldWeekTrendFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CarActivity or this cast throws; loadData uses it for the progress
        // dialog and toasts.
        mActivity = (CarActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gold_week_trend , null);
        initView(view);
        // A hint that came before the view existed did not load, so a visible page loads here.
        if(getUserVisibleHint() && !hasLoaded) {
            loadData();
        }
        return  view;
    }

    private void initView(View view){
        histogramCompareView_yuandan = (HistogramCompareView) view.findViewById(R.id.histogramCompareView_yuandan);
        histogramCompareView_chunjie = (HistogramCompareView) view.findViewById(R.id.histogramCompareView_chunjie);
        histogramCompareView_qingming = (HistogramCompareView) view.findViewById(R.id.histogramCompareView_qingming);
        histogramCompareView_wuyi = (HistogramCompareView) view.findViewById(R.id.histogramCompareView_wuyi);
        histogramCompareView_duanwu = (HistogramCompareView) view.findViewById(R.id.histogramCompareView_duanwu);
        histogramCompareView_zhongqiu = (HistogramCompareView) view.findViewById(R.id.histogramCompareView_zhongqiu);
        histogramCompareView_guoqing = (HistogramCompareView) view.findViewById(R.id.histogramCompareView_guoqing);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreate or onCreateView, while mActivity and the chart
        // views are still null; then onCreateView loads instead. The flag is set only after data
        // is drawn, so a failed or empty reply lets the next visit try again.
        if(isVisibleToUser && !hasLoaded && getView() != null) {
            loadData();
        }
    }

    private void loadData(){
        mActivity.showProgressDialog("正在加载中");
        VolleyOpenApi.GetHolidayCustomerNumByFiveYear(getActivity(), new VolleyOpenApi.Callback<GetHolidayCustomerNumByFiveYear>() {
            @Override
            public void onSuccess(GetHolidayCustomerNumByFiveYear bean) {
                // A null bean, a null list or an empty list skips drawing and shows no message;
                // only the dialog is closed below.
                if(bean != null && bean.getGetHolidayCustomerNumByFiveYearResult() != null && bean.getGetHolidayCustomerNumByFiveYearResult().size() != 0){
                    List<GetHolidayCustomerNumByFiveYear.GetHolidayCustomerNumByFiveYearResultBean> list = bean.getGetHolidayCustomerNumByFiveYearResult();
                    setData(list);
                    hasLoaded = true;
                }
                mActivity.closeProgressDialog();
            }

            @Override
            public void onFail(ActivityEx activity) {
                // Failure goes through the fragment's own activity field rather than the
                // callback's argument, and it leaves hasLoaded false.
                mActivity.showToast("服务器出错");
                mActivity.closeProgressDialog();
            }
        });
    }

    private void setData(List<GetHolidayCustomerNumByFiveYear.GetHolidayCustomerNumByFiveYearResultBean> list){
        // Each row carries a holiday type, a year and a total. A type that matches none of the
        // seven strings is dropped. A second row for the same type and year replaces the earlier
        // total in that map.
        for(int i = 0 ; i < list.size() ; i++){
            GetHolidayCustomerNumByFiveYear.GetHolidayCustomerNumByFiveYearResultBean bean = list.get(i);
             String type = bean.getType();
             if(TextUtils.equals(type,"元旦")){
                 yuandan.put(bean.getYears() , bean.getTotal());
             }else if(TextUtils.equals(type,"春节")){
                 chunjie.put(bean.getYears() , bean.getTotal());
             }else if(TextUtils.equals(type,"清明")){
                 qingming.put(bean.getYears() , bean.getTotal());
             }else if(TextUtils.equals(type,"五一")){
                 wuyi.put(bean.getYears() , bean.getTotal());
             }else if(TextUtils.equals(type,"端午")){
                 duanwu.put(bean.getYears() , bean.getTotal());
             }else if(TextUtils.equals(type,"中秋")){
                 zhongqiu.put(bean.getYears() , bean.getTotal());
             }else if(TextUtils.equals(type,"国庆")){
                 guoqing.put(bean.getYears() , bean.getTotal());
             }
        }
        // All seven charts are redrawn even when a map is empty; an empty map gives zero-length
        // name and value arrays.
        setHistogram(yuandan , histogramCompareView_yuandan);
        setHistogram(chunjie , histogramCompareView_chunjie);
        setHistogram(qingming , histogramCompareView_qingming);
        setHistogram(wuyi , histogramCompareView_wuyi);
        setHistogram(duanwu , histogramCompareView_duanwu);
        setHistogram(zhongqiu , histogramCompareView_zhongqiu);
        setHistogram(guoqing , histogramCompareView_guoqing);
    }

    /**
     * Each map goes from a year string to a total string, one map per holiday, filled by setData.
     * They are never cleared, so any later redraw would still hold years from earlier replies.
     */
    HashMap<String , String> yuandan = new HashMap<>();
    HashMap<String , String> chunjie = new HashMap<>();
    HashMap<String , String> qingming = new HashMap<>();
    HashMap<String , String> wuyi = new HashMap<>();
    HashMap<String , String> duanwu = new HashMap<>();
    HashMap<String , String> zhongqiu = new HashMap<>();
    HashMap<String , String> guoqing = new HashMap<>();

    private void setHistogram(HashMap<String , String> map  , HistogramCompareView histogramCompareView){
            List<String> name_temp = new ArrayList<>();
            List<String> value_temp = new ArrayList<>();
            // Keys and values are added in the same pass, so index i in both lists belongs to the
            // same year. Bar order is the HashMap's iteration order, not the order the rows
            // arrived in, so years need not come out ascending.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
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
            // Names are set before values, and the unit 人 is passed with the values.
            histogramCompareView.setNames(names);
            histogramCompareView.setValue(values , "人");
    }
}
