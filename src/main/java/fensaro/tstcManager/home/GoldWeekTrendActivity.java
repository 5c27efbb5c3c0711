/*
 * Shows one bar chart per holiday, seven in all, with visitor totals by year for the previous and
 * the current year. onCreateView binds the views and starts a single
 * GetHolidayCustomerNumByFiveYear call through VolleyOpenApi while the host's progress dialog is
 * shown. On success the rows are sorted by holiday type into year-to-total maps that keep
 * insertion order, and each map becomes parallel name and value arrays for its
 * HistogramCompareViewForNew. The host must be a PassengerComparisonActivity, because it is cast
 * to one and used for the dialog, the callback and the back button.
 */
package fensaro.tstcManager.home;

import android.content.Context;
import android.content.Intent;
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
import fensaro.tstcManager.bean.GetHolidayCustomerNumByFiveYear;
import fensaro.tstcManager.util.LogUtil;
import fensaro.tstcManager.view.HistogramCompareViewForNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 黄金周统计
 */

public class GoldWeekTrendActivity extends Fragment implements View.OnClickListener {

    TextView tv_title;
    HistogramCompareViewForNew histogramCompareView_chunjie, histogramCompareView_qingming, histogramCompareView_wuyi,
            histogramCompareView_duanwu, histogramCompareView_zhongqiu, histogramCompareView_yuandan, histogramCompareView_guoqing;
    /**
     * Cast from getActivity() in onCreateView, so any other host throws ClassCastException there.
     */
    private PassengerComparisonActivity activity;
    /**
     * Each map is keyed by year and holds the total; LinkedHashMap keeps the order in which the
     * rows arrive, and that order becomes the bar order. The maps are fields, so entries from an
     * earlier load stay in them.
     */
    Map<String, String> yuandan = new LinkedHashMap<>();
    Map<String, String> chunjie = new LinkedHashMap<>();
    Map<String, String> qingming = new LinkedHashMap<>();
    Map<String, String> wuyi = new LinkedHashMap<>();
    Map<String, String> duanwu = new LinkedHashMap<>();
    Map<String, String> zhongqiu = new LinkedHashMap<>();
    Map<String, String> guoqing = new LinkedHashMap<>();

    public static void show(Context context) {
        Intent intent = new Intent(context, GoldWeekTrendActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gold_week_trend, container, false);
        ViewGroup viewGroup = (ViewGroup) inflate.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViewsInLayout();
        }
        activity = (PassengerComparisonActivity) getActivity();
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_title.setText("黄金周统计");
        inflate.findViewById(R.id.btn_return).setOnClickListener(this);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        histogramCompareView_yuandan = (HistogramCompareViewForNew) inflate.findViewById(R.id.histogramCompareView_yuandan);
        histogramCompareView_chunjie = (HistogramCompareViewForNew) inflate.findViewById(R.id.histogramCompareView_chunjie);
        histogramCompareView_qingming = (HistogramCompareViewForNew) inflate.findViewById(R.id.histogramCompareView_qingming);
        histogramCompareView_wuyi = (HistogramCompareViewForNew) inflate.findViewById(R.id.histogramCompareView_wuyi);
        histogramCompareView_duanwu = (HistogramCompareViewForNew) inflate.findViewById(R.id.histogramCompareView_duanwu);
        histogramCompareView_zhongqiu = (HistogramCompareViewForNew) inflate.findViewById(R.id.histogramCompareView_zhongqiu);
        histogramCompareView_guoqing = (HistogramCompareViewForNew) inflate.findViewById(R.id.histogramCompareView_guoqing);

        loadData();
    }

    private void loadData() {
        // The dialog is closed in both callbacks, so it never stays open after the request ends.
        activity.showProgressDialog("正在加载中");
        VolleyOpenApi.GetHolidayCustomerNumByFiveYear(activity, new VolleyOpenApi.Callback<GetHolidayCustomerNumByFiveYear>() {
            @Override
            public void onSuccess(GetHolidayCustomerNumByFiveYear bean) {
                // A null bean, a null list or an empty list skips setData and leaves every chart
                // as it was.
                if (bean != null && bean.getGetHolidayCustomerNumByFiveYearResult() != null && bean.getGetHolidayCustomerNumByFiveYearResult().size() != 0) {
                    List<GetHolidayCustomerNumByFiveYear.GetHolidayCustomerNumByFiveYearResultBean> list = bean.getGetHolidayCustomerNumByFiveYearResult();
                    setData(list);
                }
                activity.closeProgressDialog();
            }

            @Override
            public void onFail(ActivityEx activity) {
                activity.showToast("服务器出错");
                activity.closeProgressDialog();
            }
        });
    }

    private void setData(List<GetHolidayCustomerNumByFiveYear.GetHolidayCustomerNumByFiveYearResultBean> list) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int fromYear = calendar.get(Calendar.YEAR);
        // With current year Y, fromYear becomes Y-1, so only rows for Y-1 and later are kept.
        fromYear--;
        for (int i = 0; i < list.size(); i++) {
            GetHolidayCustomerNumByFiveYear.GetHolidayCustomerNumByFiveYearResultBean bean = list.get(i);
            String type = bean.getType();
            // Integer.valueOf throws NumberFormatException when the years string is null or not a
            // decimal integer.
            if (bean != null && Integer.valueOf(bean.getYears())>=fromYear) {
                // A type that matches none of the seven names is ignored. A repeated year for the
                // same type replaces the total but keeps the position of its first entry.
                if (TextUtils.equals(type, "元旦")) {
                    yuandan.put(bean.getYears(), bean.getTotal());
                } else if (TextUtils.equals(type, "春节")) {
                    chunjie.put(bean.getYears(), bean.getTotal());
                } else if (TextUtils.equals(type, "清明")) {
                    qingming.put(bean.getYears(), bean.getTotal());
                } else if (TextUtils.equals(type, "五一")) {
                    wuyi.put(bean.getYears(), bean.getTotal());
                } else if (TextUtils.equals(type, "端午")) {
                    duanwu.put(bean.getYears(), bean.getTotal());
                } else if (TextUtils.equals(type, "中秋")) {
                    zhongqiu.put(bean.getYears(), bean.getTotal());
                }else if (TextUtils.equals(type, "国庆")){
                    guoqing.put(bean.getYears(), bean.getTotal());
                }
            }
        }
        setHistogram(yuandan, histogramCompareView_yuandan);
        setHistogram(chunjie, histogramCompareView_chunjie);
        setHistogram(qingming, histogramCompareView_qingming);
        setHistogram(wuyi, histogramCompareView_wuyi);
        setHistogram(duanwu, histogramCompareView_duanwu);
        setHistogram(zhongqiu, histogramCompareView_zhongqiu);
        setHistogram(guoqing, histogramCompareView_guoqing);
    }

    /**
     * Splits the map into parallel arrays in iteration order, so names[i] is the year for
     * values[i]; an empty map gives two empty arrays.
     */
    private void setHistogram(Map<String, String> map, HistogramCompareViewForNew histogramCompareView) {
        List<String> name_temp = new ArrayList<>();
        List<String> value_temp = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            name_temp.add(key);
            value_temp.add(value);
        }

        String[] values = new String[value_temp.size()];
        String[] names = new String[name_temp.size()];
        for (int i = 0; i < name_temp.size(); i++) {
            names[i] = name_temp.get(i);
            values[i] = value_temp.get(i);
        }
        LogUtil.d("names="+names.length);
        histogramCompareView.setNames(names);
        // The unit "人" is set on the chart and also passed along with the values.
        histogramCompareView.setUnit("人");
        histogramCompareView.setValue(values, "人");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                // The back button finishes the whole host activity, not just this fragment.
                activity.finish();
                break;
        }
    }
}
