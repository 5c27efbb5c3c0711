/*
 * Shows two pie charts, one for the month and one for the year, built from a FindCarForArea reply
 * fetched over HTTP with Volley. initView starts a MyRunnable thread that checks connectivity and
 * calls getData; Gson parses the reply, and the result goes to mHandler as code 1, or code 0 on a
 * request error. On the main thread the handler closes the progress dialog and runs showPieCharts,
 * which fills the type, value and colour arrays that updateView turns into chart views.
 * Pull-to-refresh repeats the fetch and ends its animation through a delayed Refresh message, and
 * onDestroy cancels the last request.
 */
package fensaro.tstcManager.Chart;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.ModuleChart;
import fensaro.tstcManager.bean.FindcarforArea;
import fensaro.tstcManager.home.StatisticsFragment;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.util.PopUtils;
import fensaro.tstcManager.view.RefreshableView;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

public class LookChartActivity extends ActivityEx implements View.OnClickListener,
        RefreshableView.RefreshListener {
    private String              title;
    private int                 position;
    @BindView(id = R.id.refresh_look)
    private RefreshableView     mRefreshableView;
    @BindView(id = R.id.btn_set)
    private ImageView           btn_set;
    @BindView(id = R.id.btn_return)
    private ImageView           btn_return;
    @BindView(id = R.id.tv_title)
    private TextView            tv_title;
    @BindView(id = R.id.ll_look_month)
    private LinearLayout        ll_look_month;
    @BindView(id = R.id.ll_look_year)
    private LinearLayout        ll_look_year;
    private Activity            act;
    StringRequest               request;
    private GraphicalView       pieChart, pieChart01;
    private LinearLayout        lookChart;
    /**
     * Parallel arrays for the month chart: entry i of types01, values01 and colors01 describe one
     * slice. They stay null until a load brings a non-empty month list, and while they are null
     * updateView hides the month panel.
     */
    private double[]            values01              = null;
    private String[]            types01               = null;
    /**
     * Same layout as the month arrays, for the year chart shown in ll_look_year.
     */
    private double[]            values02              = null;
    private String[]            types02               = null;
    private int[]               colors01              = null;
    private int[]               colors02              = null;
    private FindcarforArea.CarForAreaResult findCarForAreaResult;
    /**
     * Message code that ends the pull-to-refresh animation, kept apart from 0 and 1, which carry
     * load results.
     */
    public static final int     Refresh               = 5;

    @BindView(id = R.id.tv_month)
    private TextView            tv_month;
    @BindView(id = R.id.tv_year)
    private TextView            tv_year;

    /**
     * Built during field initialization on the main thread, so this no-argument Handler is bound
     * to the main looper and every case may touch views directly.
     */
    private Handler mHandler = new Handler() {
                                 @Override
                                 public void handleMessage(Message msg) {
                                     switch (msg.what) {
                                     case 1:
                                         closeProgressDialog();
                                         // msg.obj carries the result object that the onResponse
                                         // callback in getData sends, so this cast must match that
                                         // type.
                                         findCarForAreaResult = (FindcarforArea.CarForAreaResult) msg.obj;
                                         showPieCharts(findCarForAreaResult);
                                         break;
                                     case 0:
                                         closeProgressDialog();
                                         Toast.makeText(LookChartActivity.this,
                                                 "网络加载失败", Toast.LENGTH_SHORT)
                                                 .show();
                                         break;
                                     // Arrives 2000 ms after onRefresh whether or not the data
                                     // reply has come back yet, so the refresh indicator stops on
                                     // a timer rather than when loading completes.
                                     case Refresh:
                                         mRefreshableView.finishRefresh();
                                         showToast(getString(R.string.finishrefresh));
                                         break;
                                     }
                                 }

                             };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_look);
        ExitApplication.getInstance().addActivity(this);
        AnnotateUtil.initBindView(this);
        act = this;
        // initView dereferences the @BindView fields, so it has to run after initBindView.
        initView();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        title = this.getIntent().getStringExtra("title");
        // A missing "index" extra becomes 0. The value is only used as the position handed to the
        // settings popup.
        position = this.getIntent().getIntExtra("index", 0);
        btn_set.setVisibility(View.VISIBLE);
        btn_return.setOnClickListener(this);
        btn_set.setOnClickListener(this);
        mRefreshableView.setRefreshListener(this);
        tv_title.setText(title);
        tv_month.setText("车源地月统计");
        tv_year.setText("车源地年统计");
        lookChart = (LinearLayout) findViewById(R.id.Look_Chart_Lin);// 要展示图表的地方
        // The dialog is closed by handler codes 1 or 0, or when there is no network. A reply whose
        // result is null sends neither code.
        showProgressDialog("正在加载中");
        // MyRunnable does the connectivity check and calls getData off the UI thread; results come
        // back only through mHandler.
        new Thread(new MyRunnable()).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_set:
            // The popup is filled from StatisticsFragment.getList() and receives the position read
            // from the intent.
            PopUtils popUtils = new PopUtils(act,
                    StatisticsFragment.getList());
            popUtils.showWindow(v, position);
            break;
        case R.id.btn_return:
            finish();
            break;

        }
    }

    /**
     * Sends a GET request through the app's shared request queue to the configured host plus the
     * FindCarForArea path. Only the most recent request is kept in the request field.
     */
    public void getData() {
        String url = CommonUtils.getIP(this) + Constants.FindCarForArea;
        request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        FindcarforArea result = gson.fromJson(response,
                                FindcarforArea.class);
                        // The parsed result is stored in the field here and is also sent in
                        // msg.obj, where the handler assigns it to the same field again.
                        findCarForAreaResult = result.getFindCarForAreaResult();
                        if (findCarForAreaResult != null) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = findCarForAreaResult;
                            mHandler.sendMessage(msg);
                        }
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mHandler.sendEmptyMessage(0);
                    }
                });
        RequestManager.getRequestQueue().add(request);
        // The tag is set after queuing. onDestroy cancels through the request field, not by this
        // tag.
        request.setTag(act);
    }

    /**
     * 加载数据后。绘圆饼
     */
    private void showPieCharts(FindcarforArea.CarForAreaResult findCarForAreaResult) {
        // Both getMonth() and getYear() must return lists. Each list is converted on its own, so
        // the month and year lists may have different lengths.
        List<FindcarforArea.CarForAreaResult.MonthCarSource> monthList = findCarForAreaResult
                .getMonth();
        // An empty list leaves the arrays from the previous load in place, so updateView redraws
        // the earlier slices for that panel. On the first load they are still null and the panel
        // is hidden.
        if (monthList.size() != 0) {
            colors01 = new int[monthList.size()];
            types01 = new String[monthList.size()];
            values01 = new double[monthList.size()];
            for (int i = 0; i < monthList.size(); i++) {
                types01[i] = monthList.get(i).getType();
                String percent = monthList.get(i).getPercent();
                // The percent text must contain '%': for "12.5%", lastIndexOf gives 4, substring
                // gives "12.5", and the value is 12.5. Without '%' the index is -1 and substring
                // throws.
                values01[i] = Double.valueOf(percent.substring(0,
                        percent.lastIndexOf("%")));
                // Colours are taken from Constants.colors by position, so a list longer than that
                // array throws ArrayIndexOutOfBoundsException.
                colors01[i] = Constants.colors[i];
            }
        }

        List<FindcarforArea.CarForAreaResult.YearCarSource> yearList = findCarForAreaResult
                .getYear();
        if (yearList.size() != 0) {
            colors02 = new int[yearList.size()];
            types02 = new String[yearList.size()];
            values02 = new double[yearList.size()];
            for (int i = 0; i < yearList.size(); i++) {
                types02[i] = yearList.get(i).getType();
                String percent = yearList.get(i).getPercent();
                values02[i] = Double.valueOf(percent.substring(0,
                        percent.lastIndexOf("%")));
                colors02[i] = Constants.colors[i];
            }
        }
        updateView();
    }

    private void updateView() {
        if (types01 != null) {
            ll_look_month.setVisibility(View.VISIBLE);
            ModuleChart pie01 = new ModuleChart(this, types01, null, null,
                    0.00, null);
            // The new chart view replaces the one from the previous load, beside the heading.
            ll_look_month.removeView(pieChart);
            // ModuleChart builds a dataset titled "统计" with the values in slice order, plus a
            // renderer with one colour per slice. ChartFactory wraps both in a GraphicalView.
            pieChart = ChartFactory.getPieChartView(this, pie01
                    .buildCategoryDataset("统计", values01),
                    pie01.buildCategoryRenderer(colors01));
            ll_look_month.addView(pieChart);
            ll_look_month.invalidate();
        } else {
            ll_look_month.setVisibility(View.GONE);
        }
        if (types02 != null) {
            ll_look_year.setVisibility(View.VISIBLE);
            ModuleChart pie01 = new ModuleChart(this, types02, null, null,
                    0.00, null);
            ll_look_year.removeView(pieChart01);
            pieChart01 = ChartFactory.getPieChartView(this, pie01
                    .buildCategoryDataset("统计", values02),
                    pie01.buildCategoryRenderer(colors02));
            ll_look_year.addView(pieChart01);
            ll_look_year.invalidate();
        } else {
            ll_look_year.setVisibility(View.GONE);
        }
    }

    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Connectivity is checked on every attempt. With no network, no request is made.
            if (NetworkUtils.isNetworkConnected(LookChartActivity.this)) {
                getData();
            } else {
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Toast.makeText(LookChartActivity.this, "请检查网络", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh(RefreshableView view) {
        // Each pull starts a new thread and a new request. An earlier request that is still in
        // flight is not cancelled and can also deliver its result.
        new Thread(new MyRunnable()).start();
        mHandler.sendEmptyMessageDelayed(Refresh, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            // Only the request held in the field is cancelled. Volley does not call back a
            // cancelled request, so that request sends no message to the handler.
            request.cancel();
        }
    }
}
