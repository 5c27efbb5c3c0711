/*
 * Shows a pie chart of ticket sales split by channel, loaded the first time the page becomes
 * visible and again on each pull-to-refresh. A worker thread checks connectivity and then sends a
 * Volley GET. Its JSON is parsed with Gson, reshaped by TicketChannelTransformer and copied into
 * the types, values and colors arrays, which initView turns into the chart. Outcomes reach
 * mHandler as message codes: 0 for failure, 1 for success and Refresh to end the pull gesture. The
 * host must be a FootfallActivity, which supplies the progress dialog.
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
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.ModuleChart;
import fensaro.tstcManager.bean.Getticketchannel;
import fensaro.tstcManager.bean.Getticketchannel.TicketchannelResult;
import fensaro.tstcManager.bean.Getticketchannel.TicketchannelResult.Source;
import fensaro.tstcManager.bean.YearTicketsSales;
import fensaro.tstcManager.home.FootfallActivity;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.transform.TicketChannelTransformer;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.view.RefreshableView;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChannelFragment extends Fragment implements RefreshableView.RefreshListener{
	@BindView(id=R.id.refresh_channel)private RefreshableView mRefreshableView;
	private GraphicalView barChart;
	/**圆饼图*/
	private GraphicalView pieChart;
	@BindView(id=R.id.ll_channel)
	private LinearLayout ll_channel;
	/**颜色*/
	private int[] colors = null;
	/**圆饼图的百分比*/
	private double[] values = null;
	/**圆饼图的类型*/
	private String[] types = null;
	@BindView(id=R.id.ll_channel01)
	private LinearLayout ll_channel01; 
	private FootfallActivity mActivity;
	/**
	 * Message code that ends the pull-to-refresh animation, kept apart from the 0 (failed) and 1
	 * (loaded) codes that mHandler also handles.
	 */
	public static final int Refresh = 0x05;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException unless the host is a FootfallActivity; loading and
		// the callbacks depend on its progress dialog methods.
		mActivity = (FootfallActivity) getActivity();
	}


	/**
	 * Factory that stores the given array in the arguments under the key "color"; the pie's colors
	 * are taken from Constants.colors in setData.
	 */
	public static Fragment getInstance(int[] colors){
		ChannelFragment fragment = new ChannelFragment();
		Bundle bundle = new Bundle();
		bundle.putIntArray("color", colors);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_channel, container, false);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		AnnotateUtil.initBindView(this, view);	
		mRefreshableView.setRefreshListener(this);
		return view;
	}
	/**
	 * Set only by the success message, so after a failed load the request is sent again the next
	 * time the page becomes visible.
	 */
	boolean hasLoaded = false;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Data is requested when the page is first shown rather than when it is created, and this
		// happens at most until one load succeeds.
		if(isVisibleToUser && !hasLoaded){
			loadData();
		}
	}


	private void loadData() {
		// Either mHandler closes this dialog, on failure or success, or the no-network branch of
		// MyRunnable closes it.
		mActivity.showProgressDialog("正在加载中");
		new Thread(new MyRunnable()).start();
	}

	/**
	 * Checks connectivity off the main thread, then starts the request; the toast, and with it the
	 * end of the loading dialog and refresh, has to be posted back to the UI thread.
	 */
	private class MyRunnable implements Runnable{
		@Override
		public void run() {
			if(NetworkUtils.isNetworkConnected(mActivity)){
				getData();
			}else{
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mActivity,"请检查网络", Toast.LENGTH_SHORT).show();
						mActivity.closeProgressDialog();
						// Only a pull gesture that is still running needs to be finished; the
						// handler's Refresh case does that.
						if (mRefreshableView.isShown()) {
							mHandler.sendEmptyMessage(Refresh);
						}
					}
				});
			}
		}

	}
	/**圆饼图初始化*/
	private void initView() {
		// types stays null until a load returns at least one source, and in that case the chart
		// area is hidden.
		if (types != null) {
			ll_channel.setVisibility(View.VISIBLE);
			ModuleChart pie = new ModuleChart(mActivity, types, null, null,0.0, null);
			String title = "统计";
			CategorySeries dataset = pie.buildCategoryDataset(title, values);

			DefaultRenderer renderer = pie.buildCategoryRenderer(colors);
			pieChart = ChartFactory.getPieChartView(
					mActivity, dataset, renderer);
			// Clearing the layout first keeps a refresh from adding a second pie beside the old
			// one.
			ll_channel.removeAllViews();
			ll_channel.addView(pieChart);
			ll_channel.invalidate();
		} else {
			ll_channel.setVisibility(View.GONE);
		}
	}


	/**
	 * The handler is bound to the looper of the thread that constructs the fragment; every case
	 * touches views, so that thread has to be the UI thread.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0://请求失败
				mActivity.closeProgressDialog();
				Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
				if (mRefreshableView.isShown()) {
					mHandler.sendEmptyMessage(Refresh);
				}
				break;
			case 1://加载完成
				mActivity.closeProgressDialog();
				if (mRefreshableView.isShown()) {
					mHandler.sendEmptyMessage(Refresh);
				}
				// Because loading is marked done only here, setUserVisibleHint keeps retrying
				// after failures.
				hasLoaded = true;
				break;
			case Refresh:
				mRefreshableView.finishRefresh();
				break;
			default:
				break;
			}
		};
	};

	StringRequest request;
	public void getData() {
		// Each call uses the app's shared request queue; the last request is kept so onDestroy can
		// cancel it.
		RequestQueue queue = RequestManager.getRequestQueue();
		String url = CommonUtils.getIP(mActivity)+"TSTC_HOST/TicketStatConfig.svc/REST/YearTicketsSales";
		request = new StringRequest(Method.GET,
				url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.d("wisely", "-----channel:"+response.toString());
				Gson gson = new Gson();
				//解析json
				YearTicketsSales yearSales = gson.fromJson(response.toString(), YearTicketsSales.class);
				//转换json
				Getticketchannel channel = new TicketChannelTransformer().tranform(yearSales);
				Log.d("wisely", "-----channel_2:"+new Gson().toJson(channel));
				TicketchannelResult channelResult = channel.getGetticketchannelResult();
				if (channelResult != null) {
					String responseMsg = channelResult.getResponseMsg();
					// Any message other than this exact success text is treated as a failure.
					if (responseMsg.equals("获取成功")) {
						setData(channelResult);
					}else{
						mHandler.sendEmptyMessage(0);
					}
				}else{
					mHandler.sendEmptyMessage(0);
				}
			}
		},  new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				mHandler.sendEmptyMessage(0);
			}
		});
		// 30-second timeout with one retry. Under Volley's backoff rule a multiplier of 1.0
		// doubles the timeout to 60 seconds for that retry.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		queue.add(request);
		// Tags the request with the activity so that it can be cancelled together with other
		// requests that carry the same tag.
		request.setTag(mActivity);
	}




	/**将数据存入对象中*/
	protected void setData(final TicketchannelResult channelResult) {
		List<Source> sourceList = channelResult.getSource();
		// An empty source list leaves the arrays as they were, so initView then hides the chart if
		// no earlier load filled them.
		if (sourceList.size() !=0) {
			types = new String[sourceList.size()];
			values = new double[sourceList.size()];
			colors = new int[sourceList.size()];
			for (int i = 0; i < sourceList.size(); i++) {
				types[i] = sourceList.get(i).getType();
				String percent = sourceList.get(i).getPercent();
				// For a percent of "12.5%", lastIndexOf gives 4, substring gives "12.5", and the
				// stored value is 12.5.
				int index = percent.lastIndexOf("%");
				String valueS = percent.substring(0,index);
				values[i] = Double.valueOf(valueS);
				// Constants.colors must have at least as many entries as there are sources, one
				// color per slice in list order.
				colors[i] = Constants.colors[i];
			}
		}
		// Volley delivers onResponse on the main thread, so this post only queues the work.
		// Message 1 is handled after initView has run, because it waits in the same queue.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
				initView();
			}
		});
	}


	@Override
	public void onDestroy() {
		// Cancelling keeps the listeners from running after the fragment is gone; only the most
		// recent request is tracked.
		if(request != null){
			request.cancel();
		}
		super.onDestroy();
	}


	@Override
	public void onRefresh(RefreshableView view) {
		loadData();
	}

}
