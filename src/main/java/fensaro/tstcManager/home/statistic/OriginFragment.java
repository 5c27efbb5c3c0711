/*
 * Shows a pie chart of ticket shares by type, fetched from the ticket statistics service the first
 * time the page becomes visible or on pull-to-refresh. A worker thread checks the network and
 * queues a Volley GET. The listener parses the JSON with Gson and TicketOriginTransformer, and
 * setData turns each channel's percentage into a slice before posting initView to the UI thread.
 * initView draws the chart and then sends the success message, so the handler closes the dialog
 * and marks the data loaded only after the chart is built. Failures at any step send message 0
 * instead.
 */
package fensaro.tstcManager.home.statistic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.ModuleChart;
import fensaro.tstcManager.bean.Getticketchannel;
import fensaro.tstcManager.bean.YearTicketsType;
import fensaro.tstcManager.home.FootfallActivity;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.transform.TicketOriginTransformer;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.util.ProgressDlgUtil;
import fensaro.tstcManager.view.RefreshableView;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

public class OriginFragment extends Fragment implements RefreshableView.RefreshListener{

    /**
     * Message code that ends pull-to-refresh; 0 is failure and 1 is success after the chart is
     * drawn.
     */
    public static final int Refresh = 5;

    /**
     * Parallel arrays with one entry per channel: slice color, percentage value and label; all
     * stay null until a load returns at least one channel.
     */
    private int[] colors = null;
    private double[] values = null;
    private String[] types = null;

    @BindView(id = R.id.ll_channel)
    private LinearLayout ll_channel;

    @BindView(id = R.id.ll_channel01)
    private LinearLayout ll_channel01;

    private GraphicalView pieChart;
    private GraphicalView pieChart01;

    @BindView(id = R.id.refresh_channel)
    private RefreshableView mRefreshableView;

    /**
     * Success here carries no data: by the time code 1 arrives, initView has already drawn the
     * chart.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:// 加载数据失败
                    mActivity.closeProgressDialog();
                    Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT)
                            .show();
                    if(mRefreshableView.isShown())
                        mHandler.sendEmptyMessage(Refresh);
                    break;

                case 1:
                    mActivity.closeProgressDialog();
                    if(mRefreshableView.isShown())
                        mHandler.sendEmptyMessage(Refresh);
                    // Set only here, so a failed load is retried the next time the page becomes
                    // visible.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (FootfallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
        }
        AnnotateUtil.initBindView(this, view);
        mRefreshableView.setRefreshListener(this);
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
        // The network check runs off the main thread; its failure branch posts back with
        // runOnUiThread.
        new Thread(new MyRunnable()).start();
    }

    private class MyRunnable implements Runnable{
        public void run() {
            if (NetworkUtils.isNetworkConnected(mActivity)) {
                getData();
            } else {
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

    private void initView(){
        // types is null until a load returns at least one channel; an empty reply on a later
        // refresh keeps the old arrays and redraws them.
        if (types != null) {
            ll_channel.setVisibility(View.VISIBLE);
            ModuleChart pie = new ModuleChart(mActivity, types, null,null, 0.0, null);
            pieChart = ChartFactory.getPieChartView(mActivity, pie.buildCategoryDataset("统计", values),
                    pie.buildCategoryRenderer(colors));
            // ll_channel holds only the pie, so a refresh replaces the previous one.
            ll_channel.removeAllViews();
            ll_channel.addView(pieChart);
            ll_channel.invalidate();
        }else{
            ll_channel.setVisibility(View.GONE);
        }
        // Success is reported even when the chart is hidden, so an empty list still counts as
        // loaded and closes the dialog.
        mHandler.sendEmptyMessage(1);
    }

    public void getData(){
        RequestQueue queue = RequestManager.getRequestQueue();
        String url = CommonUtils.getIP(mActivity) + "TSTC_HOST/TicketStatConfig.svc/REST/YearTicketsType";
        request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("wisely", "-----origin:"+response.toString());
                Gson gson = new Gson();
                Getticketchannel getticketchannel = null;
                try {
                    // A body that is not valid JSON for YearTicketsType is caught here and leaves
                    // getticketchannel null, which the check below reports as a failure.
                    getticketchannel = new TicketOriginTransformer().tranform(gson.fromJson(response.toString(),YearTicketsType.class));
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                if(getticketchannel==null)
                    mHandler.sendEmptyMessage(0);
                else {
                    Getticketchannel.TicketchannelResult channelResult = getticketchannel.getGetticketchannelResult();
                    Log.d("wisely", "------origin_2:"+new Gson().toJson(channelResult));

                    // A null inner result is reported as a failure, which closes the dialog.
                    if (channelResult != null) {
                        // Only this exact message leads to drawing; any other message shows the
                        // failure toast.
                        if (channelResult.getResponseMsg().equals("获取成功")) {
                            setData(channelResult);

                        } else {
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(0);
            }
        });
        // Each attempt waits up to 30 seconds, with the same timeout on every retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        queue.add(request);
        request.setTag(mActivity);
    }

    /**
     * Converts each channel's percentage string to a slice value. Example: "35.5%" is cut at its
     * last percent sign to "35.5" and becomes 35.5. An empty or null string, or a non-number
     * before the sign such as "abc%", gives 0.0. Slice i takes color i of Constants.colors.
     * Drawing is posted to the UI thread because initView changes views.
     */
    protected void setData(Getticketchannel.TicketchannelResult channelResult) {
        List<Getticketchannel.TicketchannelResult.Channel> list = channelResult.getChannel();
        if(list.size()!=0){
            types = new String[list.size()];
            values = new double[list.size()];
            colors = new int[list.size()];
            for(int i=0;i<list.size();i++){
                types[i] = list.get(i).getType();
                String percent = list.get(i).getPercent();
                if(!TextUtils.isEmpty(percent))
                    try {
                        values[i] = Double.valueOf(percent.substring(0, percent.lastIndexOf("%")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        values[i] = 0.0;
                    }
                else {
                    values[i] = 0.0;
                }
                colors[i] = Constants.colors[i];
            }
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops any progress dialog shown through ProgressDlgUtil, then cancels the pending
        // request so its listener no longer runs.
        ProgressDlgUtil.stopProgressDlg();
        if(request != null){
            request.cancel();
        }
        super.onDestroy();
    }

    /**
     * Pull-to-refresh reloads even after a successful load.
     */
    @Override
    public void onRefresh(RefreshableView view) {
        loadData();
    }
}
