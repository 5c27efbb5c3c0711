/*
 * Shows sales charts in two WebViews that load local HTML pages, and fetches sales data in two
 * separate ways. When the first page finishes loading, loadChartData requests the seven-day ticket
 * totals, turns them into a chart option object, serializes it with Gson and passes it to the
 * page's Update2 function. A pull-to-refresh runs loadData, which shows a progress dialog and, on
 * a worker thread, checks the network and asks SalesTrendTransformer for the sales trend. The
 * transformer's callbacks post messages to mHandler, which closes the dialog. The shared hasLoaded
 * flag stops chart data from being requested again once either path has succeeded.
 */
package fensaro.tstcManager.home.statistic;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.Getticketsaletrend;
import fensaro.tstcManager.bean.LineChartData;
import fensaro.tstcManager.bean.TotalSalesForSevenDays;
import fensaro.tstcManager.home.FootfallActivity;
import fensaro.tstcManager.transform.SalesTrendTransformer;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.view.NewLinearLayout;
import fensaro.tstcManager.view.RefreshableView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;

public class SalesFragment2 extends Fragment implements RefreshableView.RefreshListener{
	private DecimalFormat format;
	public static final int Refresh = 5;
	/**
	 * Set in onCreate by casting the host activity, so only a FootfallActivity can host this
	 * fragment; the handler, worker thread and onDestroy use it for the progress dialog and
	 * toasts.
	 */
	private FootfallActivity mActivity;
	StringRequest request;
	private Getticketsaletrend.TicketsaletrendResult ticketsaletrendResult;
	WebView webView;
	@BindView(id = R.id.refresh_sales)
	private RefreshableView mRefreshableView;
	@BindView(id = R.id.tv_sales_unit01)
	private TextView tv_unit01;
	@BindView(id = R.id.tv_sales_unit02)
	private TextView tv_unit02;
	@BindView(id = R.id.tv_sales_unit03)
	private TextView tv_unit03;
	@BindView(id = R.id.tv_sales_unit04)
	private TextView tv_unit04;
	private NewLinearLayout lineChartContainer_day;
	private NewLinearLayout lineChartContainer_month;
	private NewLinearLayout lineChartContainer_year;
	private NewLinearLayout lineChartContainer_year_slow;
	private GraphicalView ll_day;
	private GraphicalView ll_month;
	private GraphicalView ll_year;
	private GraphicalView ll_year_slow;
	private String[] type_day = { "七天走势"};
	private String[] type_month = { "一月走势"};
	private String[] type_year = { "当年走势"};
	private String[] type_year_slow = { "逐年走势"};
	private int[] colors_day = null;
	private int[] colors_month = null;
	private String[] mDay = null;
	private String[] mMonth01 = null;
	private String[] mYear = null;
	private String[] mYear_slow = null;
	private double[] value01 = null;
	private double[] value02 = null;
	private double[] value03 = null;
	private double[] value04 = null;
    private double mMax01 = 0,mMax02 = 0,mMax03 = 0,mMax04 = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (FootfallActivity) getActivity();
	}

	/**
	 * Created with the Looper of the thread that builds the fragment, normally the UI thread, so
	 * messages sent from network callbacks run where dialogs and toasts may be touched. A message
	 * with what 0 means failure, 1 carries a trend result, and Refresh only logs.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Refresh:
				Log.d("wisely", "------sales----3");
				break;
			case 0:
				mActivity.closeProgressDialog();
				Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				ticketsaletrendResult = (Getticketsaletrend.TicketsaletrendResult) msg.obj;
				if (ticketsaletrendResult != null) {
				}
				mActivity.closeProgressDialog();
				// Marks the data as loaded, so a later page finish in the first WebView does not
				// request the chart data again.
				hasLoaded = true;
				break;
			}
		}
	};
	/**
	 * Read and written by the handler, the WebView client and the chart callback; it is reset for
	 * each new view and set true after either load path succeeds.
	 */
	boolean hasLoaded = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sales_2, container, false);
		// 获取到碎片文件的父容器
		ViewGroup viewGroup = (ViewGroup) view.getParent();
		// 如果父容器不为空
		if (null != viewGroup) {
			// 从父容器中移除当前所有的碎片文件
			viewGroup.removeAllViewsInLayout();
		}
		// A new view has a new WebView, which still needs the chart data once its page has loaded.
		hasLoaded = false;
		webView = (WebView) view.findViewById(R.id.wv_chart);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Caching is turned off so each load reads the asset page again rather than a cached copy.
		webSettings.setAppCacheEnabled(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The client is installed before loadUrl so onPageFinished fires for this load; Update2
		// can only be called once the page's script exists.
		webView.setWebViewClient(new WebViewClient(){
			@Override
				public void onPageFinished(WebView view, String url) {
					Log.d("wisely", "-----------finish");
					// 页面加载完成后再把图表数据推给页面脚本
					if (!hasLoaded){
						loadChartData();
					}
					
				}
		});
		webView.loadUrl("file:///android_asset/testForOne.html");
		// The second WebView only loads its page; no data is pushed into it here.
		WebView webView2 = (WebView) view.findViewById(R.id.wv_chart_2);
		WebSettings webSettings2 = webView2.getSettings();
		webSettings2.setJavaScriptEnabled(true);
		webSettings2.setAppCacheEnabled(false);
		webSettings2.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView2.loadUrl("file:///android_asset/testForTwo.html");
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !hasLoaded) {
		}
	}
	
	/**
	 * Requests the seven-day totals and, on success, builds the chart input. Each result entry
	 * adds its trade date to the x-axis data and its ticket count to the series data, in list
	 * order; two entries with 1 and 2 tickets give series data [1, 2] under their two dates.
	 * onFail leaves hasLoaded false, so the next page finish tries again.
	 */
	private void loadChartData(){
		Log.d("wisely", "-----------loadData");
		VolleyOpenApi.TotalSalesForSevenDays( getActivity() ,new  VolleyOpenApi.Callback<TotalSalesForSevenDays>() {
			@Override
			public void onSuccess(TotalSalesForSevenDays bean){
				
				// Set before the chart is built, so a later page finish will not fetch again even
				// if building or pushing the chart then fails.
				hasLoaded = true;
				List<TotalSalesForSevenDays.TotalSalesForSevenDaysResultBean> list = bean.getTotalSalesForSevenDaysResult();
			     LineChartData lineChartData=new LineChartData();
			     LineChartData.XAxisBean xAxisBean=new LineChartData.XAxisBean();
			     List<String> xAxisData=new ArrayList<String>();
			     LineChartData.SeriesBean seriesBean=new LineChartData.SeriesBean();
			     List<Integer> seriesData=new ArrayList<Integer>();

			     for (int i = 0 ; i < list.size() ; i++){
			    	 TotalSalesForSevenDays.TotalSalesForSevenDaysResultBean day = list.get(i);
			    	 xAxisData.add(day.getTradeDate());
			    	 seriesData.add(Integer.valueOf(day.getSumTicketCount()));
			     }
			     
			     xAxisBean.setData(xAxisData);
			     ArrayList<LineChartData.XAxisBean> xAxisBeenList=new ArrayList<LineChartData.XAxisBean>();
			     xAxisBeenList.add(xAxisBean);
			     lineChartData.setXAxis(xAxisBeenList);
			    seriesBean.setData(seriesData);
			    LineChartData.ItemStyle itemStyle=new LineChartData.ItemStyle();
			    LineChartData.Normal normal=new LineChartData.Normal();
				LineChartData.AreaStyle areaStyle=new LineChartData.AreaStyle();
				// The empty area style sits under the normal item style so the serialized series
				// carries an areaStyle entry; the y-axis and tooltip objects are likewise added
				// with no settings.
				normal.areaStyle=areaStyle;
			    itemStyle.normal=normal;
			    seriesBean.setItemStyle(itemStyle);
				List<LineChartData.SeriesBean>seriesBeanList=new ArrayList<LineChartData.SeriesBean>();
				seriesBeanList.add(seriesBean);
				lineChartData.setSeries(seriesBeanList);
				LineChartData.YAxisBean yAxisBean=new LineChartData.YAxisBean();
				List<LineChartData.YAxisBean> yAxisBeanList=new ArrayList<LineChartData.YAxisBean>();
				yAxisBeanList.add(yAxisBean);
				lineChartData.setYAxis(yAxisBeanList);
				LineChartData.TooltipBean tooltipBean=new LineChartData.TooltipBean();
				lineChartData.setTooltip(tooltipBean);
			     
			    Gson gson=new Gson();
			    String chartObj=gson.toJson(lineChartData);
			    Log.d("wisely", "----chartObj:"+chartObj);
				// Serializing the JSON text a second time makes it a quoted JavaScript string
				// literal, so Update2 receives a string: the text {"a":1} becomes "{\"a\":1}".
				String script = "Update2(" + gson.toJson(chartObj) + ")";
				// evaluateJavascript exists from KITKAT on. Older versions run the script as a
				// javascript: URL, which is URL-decoded first, so each % is written as %25 to
				// reach the script unchanged.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					webView.evaluateJavascript(script, null);
				} else {
					webView.loadUrl("javascript:" + script.replace("%", "%25"));
				}
				
			}
			@Override
			public void onFail(ActivityEx activity){
			}
		});		
	}
	/**
	 * Shows the dialog on the calling UI thread before the network check moves to a worker thread;
	 * the paths shown close it later through the handler or runOnUiThread.
	 */
	private void loadData() {
		mActivity.showProgressDialog("正在加载中");
		new Thread(new MyRunnable()).start();
	}
	
	private class MyRunnable implements Runnable {
		@Override
		public void run() {
			// This runs on a worker thread, so the Toast must be posted to the UI thread, where the
			// progress dialog opened in loadData is closed as well.
			if (NetworkUtils.isNetworkConnected(mActivity)) {
				getData();
			} else {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mActivity.closeProgressDialog();
						Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
			}

		}
	}


	
	/**
	 * Runs on the worker thread started by MyRunnable; results reach the UI only through mHandler,
	 * with the result object carried as msg.obj under what 1.
	 */
	public void getData(){
		SalesTrendTransformer transformer = new SalesTrendTransformer(mActivity,
				new SalesTrendTransformer.Callback() {
					
					@Override
					public void onSuccess(Getticketsaletrend trend) {
						ticketsaletrendResult = trend.getGetticketsaletrendResult();
						if (ticketsaletrendResult != null) {
							// Success is detected only by the exact response text; any other
							// message, and a null result, is reported as a load failure.
							if(ticketsaletrendResult.getResponseMsg().equals("获取成功")){
								Message msg = new Message();
								msg.what = 1;
								msg.obj = ticketsaletrendResult;
								mHandler.sendMessage(msg);
							}else{
								mHandler.sendEmptyMessage(0);//出错，弹土丝
							}
							
						}else{
							mHandler.sendEmptyMessage(0);//出错，弹土丝
						}
					}
					
					@Override
					public void onFail() {
						mHandler.sendEmptyMessage(0);//出错，弹土丝
					}
				});
		transformer.getData();
	}
	
	/**
	 * Closes any open progress dialog so it does not outlive the fragment, and cancels the request
	 * if one is held.
	 */
	@Override
	public void onDestroy() {
		mActivity.closeProgressDialog();
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}

	/**
	 * A pull-to-refresh starts the trend load, not loadChartData, so it does not redraw the chart
	 * in the first WebView.
	 */
	@Override
	public void onRefresh(RefreshableView view) {
		loadData();
	}
}
