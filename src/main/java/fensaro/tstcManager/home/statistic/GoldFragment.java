/*
 * Shows two bar charts of daily visitor totals, one for the 元旦 period and one for the 国庆 period,
 * as returned by the GetData service. Each time the view is created, and on each pull-to-refresh,
 * a worker thread checks connectivity and sends a Volley GET. The parsed DataResult goes to
 * mHandler, which on the UI thread runs setData to scale the totals and pick a unit label, then
 * initView to rebuild both charts. Every kind of failure ends in a toast through message 0.
 */
package fensaro.tstcManager.home.statistic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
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
import fensaro.tstcManager.bean.GetData;
import fensaro.tstcManager.bean.GetData.DataResult;
import fensaro.tstcManager.bean.GetData.DataResult.Guoqing;
import fensaro.tstcManager.bean.GetData.DataResult.Yuandan;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.util.ProgressDlgUtil;
import fensaro.tstcManager.view.RefreshableView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart.Type;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GoldFragment extends Fragment  implements RefreshableView.RefreshListener{
	@BindView(id = R.id.layout_gold_guoqing)private LinearLayout ll_guoqing; 
	@BindView(id = R.id.layout_gold_yuandan)private LinearLayout ll_yuandan; 
	/**
	 * Kept so that initView can remove the old chart before adding its replacement.
	 */
	private GraphicalView barChart01;
	private GraphicalView barChart02;
	private Activity mActivity;
	/**
	 * Date labels and scaled totals for the 元旦 chart, null until a load returns at least one
	 * entry.
	 */
	private String[] xLabels01 = null;
	private double[] value01 = null;
	/**
	 * Same pair for the 国庆 chart.
	 */
	private String[] xLabels02 = null;
	private double[] value02 = null;
	private String[] type01 = null;
	private String[] type02 = null;
	/**
	 * One color is shared by both charts; onCreateView sets it to dark blue.
	 */
	private int[] colors = null;
	private DecimalFormat format;
	@BindView(id=R.id.tv_unit05)private TextView tv_unit05;
	@BindView(id=R.id.tv_unit06)private TextView tv_unit06;
	/**
	 * Largest scaled value of each series, which is passed to the renderer. It keeps its last
	 * value when no unit branch in setData matches.
	 */
	private double mMax01 = 0.0;
	private double mMax02 = 0.0;
	@BindView(id=R.id.refresh_gold)private RefreshableView mRefreshableView;
	/**
	 * Message code that ends the pull-to-refresh animation, apart from codes 0 and 1.
	 */
	public static final int Refresh = 0x05;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// Single-series titles for the two charts.
		type01 = new String[]{"元旦走势"};
		type02 = new String[]{"国庆走势"};
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gold,container,false);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		AnnotateUtil.initBindView(this, view);
		mRefreshableView.setRefreshListener(this);
		// Two decimal places; formatted values are parsed back into doubles, so bars hold rounded
		// numbers. Locale.US keeps the decimal point that Double.valueOf reads back.
		format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		//颜色
		colors=new int[]{getResources().getColor(R.color.darkblue)};
		//显示滚动条
		ProgressDlgUtil.showProgressDlg("正在加载中", mActivity);
		// A load starts every time the view is created, not only the first time it is shown.
		new Thread(new MyRunnable()).start();
		return view;
	}


	/**初始化图表*/
	private void initView() {
		// A null label array means no entries have arrived yet for this period, so its section is
		// hidden.
		if (xLabels01 != null) {
			ll_yuandan.setVisibility(View.VISIBLE);
			// The bars use value01 and the renderer's top is mMax01, both in the unit that setData
			// chose.
			ModuleChart barChart01Module = new ModuleChart(mActivity,type01, xLabels01, value01, 5.5, colors);
			XYMultipleSeriesDataset dataset = barChart01Module.getBarDataset();
			XYMultipleSeriesRenderer renderer = barChart01Module.getBarRenderer(mMax01);
			// Removing the previous chart first keeps refreshes from stacking charts in the
			// layout.
			ll_yuandan.removeView(barChart01);
			barChart01 = ChartFactory.getBarChartView(mActivity, dataset, renderer, Type.DEFAULT);
			ll_yuandan.addView(barChart01);
			ll_yuandan.invalidate();
		}else{
			ll_yuandan.setVisibility(View.GONE);
		}
		if (xLabels02 != null) {
			ll_guoqing.setVisibility(View.VISIBLE);
			ModuleChart barChart02Module = new ModuleChart(mActivity,type02, xLabels02, value02, 5.5, colors);
			XYMultipleSeriesDataset dataset = barChart02Module.getBarDataset();
			XYMultipleSeriesRenderer renderer = barChart02Module.getBarRenderer(mMax02);
			ll_guoqing.removeView(barChart02);
			barChart02 = ChartFactory.getBarChartView(mActivity, dataset, renderer, Type.DEFAULT);
			ll_guoqing.addView(barChart02);
			ll_guoqing.invalidate();
		}else{
			ll_guoqing.setVisibility(View.GONE);
		}
	}

	/**将数据存入对象中*/
	private void setData() {
		//获取元旦
		List<Yuandan> yuandan = getDataResult.getYuandan();
		// An empty list leaves xLabels01 and value01 untouched.
		if (yuandan.size() != 0) {
			xLabels01 = new String[yuandan.size()];
			value01 = new double[yuandan.size()];
			List<Double> list = new ArrayList<Double>();
			for (int i = 0; i < yuandan.size(); i++) {
				xLabels01[i] = yuandan.get(i).getStatisDate();
				double total = Double.valueOf(yuandan.get(i).getTotals());
				list.add(total);
			}
			// The largest raw total alone decides the unit for every bar in this chart.
			double max01 = Collections.max(list);
			// Example: for totals 8500 and 12345 the max is 12345, so the 万人 branch divides each
			// total by 10000. 12345 gives 1.2345, formatted "1.23", read back as 1.23; 8500 gives
			// ".85", read back as 0.85; mMax01 becomes 1.23. A max of 0 or less matches no branch,
			// so value01 keeps its zeros and the unit text is unchanged.
			if (max01 > 0.0 && max01 <= 999.0 ) {
				tv_unit05.setText("单位：人");
				for (int i = 0; i < list.size(); i++) {
					// Each total is parsed again from its string; it is the same number already
					// collected in list.
					double total = Double.valueOf(yuandan.get(i).getTotals());
					value01[i] = Double.valueOf(format.format(total));
				}
				mMax01 = Double.valueOf(format.format(max01));
			}else if (max01 > 999.0 && max01 <= 9999.0) {
				tv_unit05.setText("单位：千人");
				for (int i = 0; i < list.size(); i++) {
					double total = Double.valueOf(yuandan.get(i).getTotals());
					value01[i] = Double.valueOf(format.format(total/1000));
				}
				mMax01 = Double.valueOf(format.format(max01/1000));
			}else if (max01 > 9999.0 && max01 <= 99999.0) {
				tv_unit05.setText("单位：万人");
				for (int i = 0; i < list.size(); i++) {
					double total = Double.valueOf(yuandan.get(i).getTotals());
					value01[i] = Double.valueOf(format.format(total/10000));
				}
				mMax01 = Double.valueOf(format.format(max01/10000));
			}else if (max01 > 99999.0) {
				tv_unit05.setText("单位：十万");
				for (int i = 0; i < list.size(); i++) {
					double total = Double.valueOf(yuandan.get(i).getTotals());
					value01[i] = Double.valueOf(format.format(total/100000));
				}
				mMax01 = Double.valueOf(format.format(max01/100000));
			}
		}
		List<Guoqing> guoqing = getDataResult.getGuoqing();
		// Same scaling as for the 元旦 series, writing to tv_unit06, value02 and mMax02 instead.
		if (guoqing.size() != 0) {
			xLabels02 = new String[guoqing.size()];
			value02 = new double[guoqing.size()];
			List<Double> list = new ArrayList<Double>();
			for (int i = 0; i < guoqing.size(); i++) {
				xLabels02[i] = guoqing.get(i).getStatisDate();
				double total = Double.valueOf(guoqing.get(i).getTotals());
				list.add(total);
			}
			double max02 = Collections.max(list);
			if (max02 > 0.0 && max02 <= 999.0) {
				tv_unit06.setText("单位：人");
				for (int i = 0; i < list.size(); i++) {
					double total = Double.valueOf(guoqing.get(i).getTotals());
					value02[i] = Double.valueOf(format.format(total));
				}
				mMax02 = Double.valueOf(format.format(max02));
			}else if (max02 > 999.0 && max02 <= 9999.0) {
				tv_unit06.setText("单位：千人");
				for (int i = 0; i < list.size(); i++) {
					double total = Double.valueOf(guoqing.get(i).getTotals());
					value02[i] = Double.valueOf(format.format(total/1000));
				}
				mMax02 = Double.valueOf(format.format(max02/1000));
			}else if (max02 > 9999.0 && max02 <= 99999.0) {
				tv_unit06.setText("单位：万人");
				for (int i = 0; i < list.size(); i++) {
					double total = Double.valueOf(guoqing.get(i).getTotals());
					value02[i] = Double.valueOf(format.format(total/10000));
				}
				mMax02 = Double.valueOf(format.format(max02/10000));
			}else if (max02 > 99999.0) {
				tv_unit06.setText("单位：十万");
				for (int i = 0; i < list.size(); i++) {
					double total = Double.valueOf(guoqing.get(i).getTotals());
					value02[i] = Double.valueOf(format.format(total/100000));
				}
				mMax02 = Double.valueOf(format.format(max02/100000));
			}
		}

	}

	/**
	 * The handler is bound to the looper of the thread that constructs the fragment; cases 1 and
	 * Refresh change views, so that thread has to be the UI thread.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				ProgressDlgUtil.stopProgressDlg();
				Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				ProgressDlgUtil.stopProgressDlg();
				// msg.obj carries the same object that onResponse already stored in getDataResult.
				getDataResult = (DataResult) msg.obj;
				if (getDataResult != null) {
					//存数据
					setData();
					//初始化柱形图
					initView();
				}
				break;
			case Refresh:
				mRefreshableView.finishRefresh();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Last parsed result; setData reads it, so it must be set before setData runs.
	 */
	private DataResult getDataResult;

	StringRequest request;
	private String responseMsg;
	public void getData() {
		RequestQueue queue = RequestManager.getRequestQueue();
		String url = CommonUtils.getIP(mActivity)+Constants.GetData;
		request = new StringRequest(Method.GET,
				url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				GetData getData = null;
				try {
					// Malformed JSON is logged and then handled like an empty answer, which sends
					// message 0.
					getData = gson.fromJson(response.toString(), GetData.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				getDataResult = getData == null ? null : getData.getGetDataResult();
				if (getDataResult != null) {
					responseMsg = getDataResult.getResponseMsg();
					// Any message other than this exact success text is reported as a failure.
					if (responseMsg.equals("获取成功")) {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = getDataResult;
						mHandler.sendMessage(msg);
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
		queue.add(request);
		// Tags the request with the activity so that it can be cancelled together with other
		// requests that carry the same tag.
		request.setTag(mActivity);
	}



	@Override
	public void onDestroy() {
		// Closes the dialog in case a load is still pending when the fragment goes away.
		ProgressDlgUtil.stopProgressDlg(); 
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}


	@Override
	public void onRefresh(RefreshableView view) {
		// A refresh reloads without showing the progress dialog. The pull animation ends after a
		// fixed 2 seconds, whatever happens to the request.
		new Thread(new MyRunnable()).start();
		mHandler.sendEmptyMessageDelayed(Refresh, 2*1000);
	}
	/**
	 * Checks connectivity off the main thread; with no network the dialog is closed and the toast
	 * shown back on the UI thread.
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
						ProgressDlgUtil.stopProgressDlg();
						Toast.makeText(mActivity,"请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

}
