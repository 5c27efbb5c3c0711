/*
 * Shows a bar chart of visitor counts, one bar per item in the service's facility list, fetched
 * from the ticket statistics service the first time the page becomes visible or when the user
 * pulls to refresh. loadData shows a progress dialog and starts a thread that checks the network
 * and queues a Volley GET. The response listener parses the JSON with Gson, converts it with
 * CurrentGoldenBeanTransformer and posts a success or failure message to mHandler. The handler
 * then rebuilds the chart, closes the dialog and ends the pull-to-refresh. setData fills the
 * label, value and maximum fields that initView reads, so it must run first.
 */
package fensaro.tstcManager.home.statistic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.ModuleChart;
import fensaro.tstcManager.bean.GetGolden;
import fensaro.tstcManager.bean.GetHolidayCustomerNumByThisYear;
import fensaro.tstcManager.home.FootfallActivity;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.transform.CurrentGoldenBeanTransformer;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.view.RefreshableView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;

public class GoldenFragment extends Fragment implements RefreshableView.RefreshListener {

    /**
     * Message code that ends the pull-to-refresh animation; codes 0 and 1 mean load failure and
     * load success.
     */
    public static final int Refresh = 5;

    private GraphicalView barChart01;
    /**
     * Bar labels and heights, one entry per facility item, filled by setData with the heights
     * already scaled to the unit shown in tv_unit05.
     */
    private String[] xLabels01 = null;
    private double[] value01 = null;
    private String[] type01 = { "黄金周走势" };
    private int[] colors = null;
    private DecimalFormat format;
    /**
     * Largest value in the same scaled unit, passed to the bar renderer; it keeps its old value
     * when setData picks no unit branch.
     */
    private double mMax01 = 0;
    @BindView(id = R.id.refresh_gold)
    private RefreshableView mRefreshableView;
    @BindView(id = R.id.layout_gold)
    private LinearLayout layout_gold;

    @BindView(id = R.id.tv_unit05)
    private TextView tv_unit05;

    /**
     * Runs on the looper of the thread that creates the fragment, so the Volley listener can hand
     * results back to view code; code 1 carries the parsed result in msg.obj.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    mActivity.closeProgressDialog();
                    Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
                    // The refresh view is finished only while it is on screen, ending any pull in
                    // progress after both failure and success.
                    if(mRefreshableView.isShown())
                        mHandler.sendEmptyMessage(Refresh);
                    break;

                case 1:
                    getHolidayCustomerNumByConditionResult = (GetGolden.GetHolidayCustomerNumByConditionResult) msg.obj;
                    if(getHolidayCustomerNumByConditionResult!=null){
                        setData();
                        initView();
                    }
                    mActivity.closeProgressDialog();
                    if(mRefreshableView.isShown())
                        mHandler.sendEmptyMessage(Refresh);
                    // Set only on success, so after a failure the next time the page becomes
                    // visible it loads again.
                    hasLoaded = true;
                    break;

                case Refresh:
                    mRefreshableView.finishRefresh();
                    break;
            }
        };
    };
    private FootfallActivity mActivity;
    StringRequest request;
    boolean hasLoaded = false;//用戶是否已经解析过数据

    private GetGolden getGolden;
    private GetGolden.GetHolidayCustomerNumByConditionResult getHolidayCustomerNumByConditionResult;
    private String responseMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (FootfallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_golden, container, false);
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
        }
        AnnotateUtil.initBindView(this, view);
        mRefreshableView.setRefreshListener(this);


        // Keeps two decimals. For example, 1234 people in thousands gives 1.234, which formats as
        // "1.23". Values below 1 lose the leading zero (".50"), and Double.valueOf still parses
        // that. Locale.US keeps the decimal point whatever the device's language.
        format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        int color01 = getResources().getColor(R.color.darkblue);
        colors = new int[] { color01 };


        return view;
    }

    /**
     * Loads when the page becomes visible until a load succeeds; after that only pull-to-refresh
     * reloads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && !hasLoaded){
            loadData();
        }
    }

    private void loadData(){
        mActivity.showProgressDialog("正在加载中");
        // The network check and request setup run off the main thread; results come back through
        // mHandler or runOnUiThread.
        new Thread(new MyRunnable()).start();
    }

    private class MyRunnable implements Runnable{
        public void run() {
            if (NetworkUtils.isNetworkConnected(mActivity)) {
                getData();
            } else {
                // This runs on the worker thread, so the toast and dialog cleanup must be posted
                // to the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
                        mActivity.closeProgressDialog();
                        if(mRefreshableView.isShown())
                            mHandler.sendEmptyMessage(Refresh);
                    }
                });
            }
        };
    };

    private void initView() {
        // xLabels01 stays null until some load returns at least one item, and until then the chart
        // area is hidden.
        if (xLabels01 != null) {
            layout_gold.setVisibility(View.VISIBLE);
            ModuleChart moduleBarChart01 = new ModuleChart(mActivity, type01, xLabels01, value01, 5.5, colors);
            layout_gold.removeView(barChart01);
            barChart01 = ChartFactory.getBarChartView(mActivity, moduleBarChart01.getBarDataset(),
                    moduleBarChart01.getBarRenderer(mMax01), BarChart.Type.DEFAULT);
            // Each successful load replaces the previous chart view in the layout.
            layout_gold.addView(barChart01);
            layout_gold.invalidate();
        }else{
            layout_gold.setVisibility(View.GONE);
        }

    }

    /**
     * Picks one unit for all bars from the largest count. Example: counts 500, 1234 and 800 give a
     * maximum of 1234, so the thousands branch runs: heights 0.5, 1.23 and 0.8, maximum 1.23, unit
     * label 千人. An empty list leaves every field as it was. A maximum of 0 or less matches no
     * branch, so the heights stay 0, the unit label is unchanged and mMax01 keeps its previous
     * value.
     */
    private void setData() {
        List<GetGolden.GetHolidayCustomerNumByConditionResult.Facility> holidays = getHolidayCustomerNumByConditionResult.getFacility();
        if (holidays.size() != 0) {
            xLabels01 = new String[holidays.size()];
            value01 = new double[holidays.size()];
            List<Double> list01 = new ArrayList<Double>();
            for (int i = 0; i < holidays.size(); i++) {

                xLabels01[i] = holidays.get(i).getCatorgName();
                list01.add(Double.valueOf(holidays.get(i).getPersonNums()));
            }
            // The size check above ensures the list is not empty, which Collections.max requires.
            Double vMax = Collections.max(list01);
            if (vMax > 0 && vMax <= 999) { // 以人为单位
                tv_unit05.setText("单位：人");
                for (int i = 0; i < list01.size(); i++) {
                    double num = Double.valueOf(holidays.get(i).getPersonNums());
                    value01[i] = Double.valueOf(format.format(num));
                }
                mMax01 = Double.valueOf(format.format(vMax));

            } else if(vMax > 999 && vMax <= 9999){ // 千人为单位
                tv_unit05.setText("单位：千人");
                for (int i = 0; i < list01.size(); i++) { // 将单位转为千人
                    double num = Double.valueOf(holidays.get(i).getPersonNums())/1000;
                    value01[i] = Double.valueOf(format.format(num));
                }
                mMax01 = Double.valueOf(format.format(vMax / 1000));
            }else if (vMax > 9999 && vMax <= 99999) { // 万人为单位
                tv_unit05.setText("单位：万人");
                for (int i = 0; i < list01.size(); i++) { // 将单位转为万人
                    double num = Double.valueOf(holidays.get(i).getPersonNums())/10000;
                    value01[i] = Double.valueOf(format.format(num));
                }
                mMax01 = Double.valueOf(format.format(vMax / 10000));
            } else if (vMax > 99999) { // 十万人为单位
                tv_unit05.setText("单位：十万");
                for (int i = 0; i < list01.size(); i++) { // 将单位转为十万人
                    double num = Double.valueOf(holidays.get(i).getPersonNums()) / 100000;
                    value01[i] = Double.valueOf(format.format(num));
                }
                mMax01 = Double.valueOf(format.format(vMax / 100000));
            }
        }
    }

    public void getData(){
        RequestQueue queue = RequestManager.getRequestQueue();
        String url = CommonUtils.getIP(mActivity) + "TSTC_HOST/TicketStatConfig.svc/REST/GetHolidayCustomerNumByThisYear";
        request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("wisely","--------response.toString():"+response.toString());
                Gson gson = new Gson();
                // Parses the body into the raw service bean, then converts it to GetGolden, whose
                // inner result the handler and setData use.
                GetGolden getGolden = new CurrentGoldenBeanTransformer().tranform(gson.fromJson(response.toString(),GetHolidayCustomerNumByThisYear.class));

                getHolidayCustomerNumByConditionResult = getGolden.getGetHolidayCustomerNumByConditionResult();

                // A null result is reported as a failure, which closes the progress dialog.
                if(getHolidayCustomerNumByConditionResult!=null){
                    responseMsg = getHolidayCustomerNumByConditionResult.getResponseMsg();
                    // Only this exact message counts as success; any other message, even in a
                    // well-formed reply, shows the failure toast.
                    if(responseMsg.equals("获取成功")){
                        Message message = new Message();
                        message.what = 1;
                        message.obj = getHolidayCustomerNumByConditionResult;
                        mHandler.sendMessage(message);
                    }else{
                        mHandler.sendEmptyMessage(0);
                    }
                }else{
                    mHandler.sendEmptyMessage(0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(0);
            }
        });
        // Each attempt waits up to 30 seconds; a backoff multiplier of 1.0 keeps the timeout the
        // same on every retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        queue.add(request);
        // The tag groups the request under the activity, which Volley's cancelAll(tag) can match.
        request.setTag(mActivity);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops Volley from delivering the response, so the listener does not touch
        // views or the handler after the fragment is destroyed.
        if(request != null){
            request.cancel();
        }
        super.onDestroy();
    }

    /**
     * Pull-to-refresh reloads regardless of hasLoaded.
     */
    @Override
    public void onRefresh(RefreshableView view) {
        loadData();
    }
}
