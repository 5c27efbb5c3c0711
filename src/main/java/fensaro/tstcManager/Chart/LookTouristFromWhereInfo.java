/*
 * Shows month and year pie charts of tourist sources, loaded from the Gettouristsource endpoint
 * through Volley and parsed with Gson. On a worker thread, MyRunnable checks the network and calls
 * getData. The response callback posts the parsed result to mHandler as code 1, and a request
 * error posts code 0. The handler closes the loading dialog and calls showPieCharts, which
 * converts the month and year lists into parallel type, value and colour arrays for updateView to
 * draw. A pull-to-refresh reloads the data and stops its indicator with a delayed Refresh message,
 * and onDestroy cancels the latest request.
 */
package fensaro.tstcManager.Chart;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import fensaro.tstcManager.bean.Gettouristsource;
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

public class LookTouristFromWhereInfo extends ActivityEx implements
        View.OnClickListener, RefreshableView.RefreshListener {
    private String                                     title;
    private int                                        position;
    @BindView(id = R.id.refresh_look)
    private RefreshableView                            mRefreshableView;
    @BindView(id = R.id.btn_set)
    private ImageView                                  btn_set;
    @BindView(id = R.id.btn_return)
    private ImageView                                  btn_return;
    @BindView(id = R.id.tv_title)
    private TextView                                   tv_title;
    @BindView(id = R.id.ll_look_month)
    private LinearLayout                               ll_look_month;
    @BindView(id = R.id.ll_look_year)
    private LinearLayout                               ll_look_year;
    private Activity                                   act;
    StringRequest                                      request;
    private GraphicalView                              pieChart, pieChart01;
    private LinearLayout                               lookChart;
    /**
     * Month slices: index i of types01, values01 and colors01 together form one slice. The arrays
     * remain null until a load returns a non-empty month list, and a null types01 hides the month
     * panel.
     */
    private double[]                                   values01             = null;
    private String[]                                   types01              = null;
    /**
     * Year slices, with the same index pairing as the month arrays, drawn into ll_look_year.
     */
    private double[]                                   values02             = null;
    private String[]                                   types02              = null;
    private int[]                                      colors01             = null;
    private int[]                                      colors02             = null;
    private Gettouristsource.TouristsourceResult       gettouristsourceResult;
    /**
     * Handler code that stops the pull-to-refresh indicator, distinct from 1 (data loaded) and 0
     * (request failed).
     */
    public static final int                            Refresh              = 5;

    @BindView(id = R.id.tv_month)
    private TextView                                   tv_month;
    @BindView(id = R.id.tv_year)
    private TextView                                   tv_year;

    /**
     * Created while the activity is being constructed on the main thread, so this Handler uses the
     * main looper and its cases can update views safely from any sender.
     */
    private Handler                                    mHandler             = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    closeProgressDialog();
                    // The cast relies on onResponse in getData placing a TouristsourceResult in
                    // msg.obj.
                    gettouristsourceResult = (Gettouristsource.TouristsourceResult) msg.obj;
                    showPieCharts(gettouristsourceResult);
                    break;
                case 0:
                    closeProgressDialog();
                    Toast.makeText(LookTouristFromWhereInfo.this,
                            "网络加载失败", Toast.LENGTH_SHORT)
                            .show();
                    break;
                // Posted 2000 ms after each pull regardless of the data request, so the indicator
                // ends on a fixed delay and not on completion.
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
        // The @BindView fields are only filled by initBindView, and initView uses them, so the
        // calls must stay in this order.
        initView();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        title = this.getIntent().getStringExtra("title");
        // The "index" extra defaults to 0 and only serves as the position passed to
        // PopUtils.showWindow.
        position = this.getIntent().getIntExtra("index", 0);
        btn_set.setVisibility(View.VISIBLE);
        btn_return.setOnClickListener(this);
        btn_set.setOnClickListener(this);
        mRefreshableView.setRefreshListener(this);
        tv_title.setText(title);
        tv_month.setText("客源地月统计");
        tv_year.setText("客源地年统计");
        lookChart = (LinearLayout) findViewById(R.id.Look_Chart_Lin);// 要展示图表的地方
        // Closed when the handler receives code 1 or 0, or when there is no network. A reply with a
        // null result posts neither code.
        showProgressDialog("正在加载中");
        // The fetch is started from a worker thread that first checks connectivity. All outcomes
        // return to the UI through mHandler or runOnUiThread.
        new Thread(new MyRunnable()).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set:
                // The popup is given the list from StatisticsFragment.getList() together with the
                // position taken from the intent.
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
     * Gettouristsource path. The request field holds only the latest request.
     */
    public void getData() {
        String url = CommonUtils.getIP(this) + Constants.Gettouristsource;
        request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Gettouristsource result = gson.fromJson(response,
                                Gettouristsource.class);
                        // The field is set here on the callback, and the same object travels in
                        // msg.obj to the handler, which stores it again.
                        gettouristsourceResult = result.getGettouristsourceResult();
                        if (gettouristsourceResult != null) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = gettouristsourceResult;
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
        // Tagging happens after the request is queued. Cancellation in onDestroy uses the request
        // field rather than this tag.
        request.setTag(act);
    }

    /**
     * 加载数据后。绘圆饼
     */
    private void showPieCharts(Gettouristsource.TouristsourceResult gettouristsourceResult) {
        // getMonthTouristSource() and getYearTouristSource() must both return non-null lists. The
        // two are converted independently and may differ in length.
        List<Gettouristsource.TouristsourceResult.MonthTouristSource> monthList = gettouristsourceResult
                .getMonthTouristSource();
        // If this list is empty, types01, values01 and colors01 keep whatever the previous load
        // stored, and the month panel shows those slices again. On the first load they are null
        // and the panel stays hidden.
        if (monthList.size() != 0) {
            colors01 = new int[monthList.size()];
            types01 = new String[monthList.size()];
            values01 = new double[monthList.size()];
            for (int i = 0; i < monthList.size(); i++) {
                types01[i] = monthList.get(i).getType();
                String percent = monthList.get(i).getPercent();
                // Each percent string needs a '%': "40%" has lastIndexOf 2, so substring(0, 2) is
                // "40" and the slice value is 40.0. A string without '%' gives index -1 and
                // substring throws.
                values01[i] = Double.valueOf(percent.substring(0,
                        percent.lastIndexOf("%")));
                // Slice colours are picked from Constants.colors by index, so the list may not
                // have more entries than that array.
                colors01[i] = Constants.colors[i];
            }
        }

        List<Gettouristsource.TouristsourceResult.YearTouristSource> yearList = gettouristsourceResult
                .getYearTouristSource();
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
            // Writes each month slice's type and value to the log under the tag "chartlog". It
            // assumes values01 is at least as long as types01, which holds because both are sized
            // from the same list.
            for (int i = 0; i < types01.length; i++) {
                String type01 = types01[i];
                Log.d("chartlog", "----types01[" + i + "]=" + type01);
                double value01 = values01[i];
                Log.d("chartlog", "----values01[" + i + "]=" + value01);
            }
            ModuleChart pie01 = new ModuleChart(this, types01, null, null,
                    0.00, null);
            // The new chart replaces the one from the previous load, beside the heading.
            ll_look_month.removeView(pieChart);
            // The dataset titled "统计" lists values01 in slice order, and the renderer takes one
            // colour per slice. ChartFactory combines them into the view added below.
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
            // The year chart view from the previous load is dropped before its replacement is
            // added, so repeated refreshes do not stack charts.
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
            // Checked on each load attempt. Without a connection, the request is skipped entirely.
            if (NetworkUtils.isNetworkConnected(LookTouristFromWhereInfo.this)) {
                getData();
            } else {
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Toast.makeText(LookTouristFromWhereInfo.this, "请检查网络", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh(RefreshableView view) {
        // A new thread and request start on every pull. Any earlier request still pending is left
        // running and may also post its result.
        new Thread(new MyRunnable()).start();
        mHandler.sendEmptyMessageDelayed(Refresh, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            // Only the most recent request is cancelled. Volley skips callbacks for a cancelled
            // request, so it posts nothing to mHandler afterwards.
            request.cancel();
        }
    }
}
