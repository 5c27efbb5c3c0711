/*
 * Loads vehicle totals for the Yuandan and Guoqing holiday periods from the server and draws each
 * as a bar chart. onCreateView binds the views, shows the loading dialog and starts MyRunnable on
 * a new thread, which checks the network and calls getData; its Volley listeners parse the JSON
 * and post message 1 with the result, or message 0, to mHandler. On message 1 the handler runs
 * setData and then initView, an order that must hold because setData fills the label, value and
 * maximum fields that initView reads. Pull-to-refresh repeats this path and ends its animation
 * with a delayed Refresh message.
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
import fensaro.tstcManager.bean.CarforRc;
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
import org.achartengine.chart.BarChart;

/**
 * 黄金周（元旦、国庆）车辆走势
 */
public class CarGoldFragment extends Fragment implements RefreshableView.RefreshListener {

	/**
	 * Captured in onCreate and used as the context for the dialog, toasts, network check, request
	 * URL and charts, so it is null before onCreate runs.
	 */
	private Activity mActivity;

	// response返回结果
	private CarforRc.FindCarForRCStatis getDataResult;
	private String responseMsg;
	// request请求
	StringRequest request;

	// 声明xyChart对象
	private GraphicalView barChart01, barChart02;

	// bind view
	@BindView(id = R.id.layout_gold_yuandan)
	private LinearLayout ll_yuandan;
	@BindView(id = R.id.layout_gold_guoqing)
	private LinearLayout ll_guoqing;
	@BindView(id = R.id.tv_unit05)
	private TextView tv_unit05;
	@BindView(id = R.id.tv_unit06)
	private TextView tv_unit06;

	// X轴数组
	private String[] xLabels01 = null;
	/**
	 * One label per row, taken from StatisDate in row order, and replaced only when a period
	 * returns rows.
	 */
	private String[] xLabels02 = null;

	// 定义图表数据和类型
	private double value01[] = null;
	/**
	 * Scaled totals aligned index by index with the labels of the same period; setData writes them
	 * and initView charts them.
	 */
	private double value02[] = null;
	private String[] type01 = { "元旦走势" };
	private String[] type02 = { "国庆走势" };

	// 定义图表颜色
	private int[] colors = null;

	/**
	 * Largest scaled total of each period, handed to getBarRenderer; it keeps its last value when
	 * a period's largest total is 0 or less, because no unit branch in setData matches then.
	 */
	private double mMax01 = 0;
	private double mMax02 = 0;

	@BindView(id = R.id.refresh_gold)
	private RefreshableView mRefreshableView;
	/**
	 * Message code that only ends the pull-to-refresh animation, kept apart from 0 (failure) and 1
	 * (success).
	 */
	public static final int Refresh = 5;

	private DecimalFormat format;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gold, container, false);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}

		// Fills the @BindView fields from the inflated view; they are null until then, so this
		// must come before setRefreshListener and before any handler message touches a layout.
		AnnotateUtil.initBindView(this, view);

		mRefreshableView.setRefreshListener(this);

		// "#.00" keeps two decimals and no leading zero, e.g. 1234/1000 gives "1.23" and 0.5 gives
		// ".50", which Double.valueOf still reads as 0.5. Locale.US keeps the decimal point.
		format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		int colorA = getResources().getColor(R.color.darkblue);
		colors = new int[] { colorA };

		// 开启加载动画
		ProgressDlgUtil.showProgressDlg("正在加载中", mActivity);

		// 开启线程，获取服务器数据
		new Thread(new MyRunnable()).start();

		return view;
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// 开启线程
		new Thread(new MyRunnable()).start();
		// The animation ends after two seconds whether or not the request has finished; the data
		// arrives separately through messages 0 and 1.
		mHandler.sendEmptyMessageDelayed(Refresh, 2*1000);
	}

	/**
	 * Runs off the main thread; the offline branch hops to the UI thread for the dialog and toast,
	 * while the online path reaches the UI only through mHandler messages.
	 */
	private class MyRunnable implements Runnable {
		@Override
		public void run() {
			// 网络连接判断
			if (NetworkUtils.isNetworkConnected(mActivity)) {
				// 访问服务器，获取数据
				getData();
			} else {
				// Toast只能在主线程中显示
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ProgressDlgUtil.stopProgressDlg();
						Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	/**
	 * Created without a Looper argument, so it binds to the Looper of the thread that builds the
	 * fragment; its cases touch views and so need that to be the main thread.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// 加载失败
				ProgressDlgUtil.stopProgressDlg();
				Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// 关闭加载动画
				ProgressDlgUtil.stopProgressDlg();
				// The handler takes the result from msg.obj rather than from the field onResponse
				// set, and charts it only when it is non-null.
				getDataResult = (CarforRc.FindCarForRCStatis) msg.obj;
				if (getDataResult != null) {
					// 整合数据
					setData();
					// 在视图中显示
					initView();
				}
				break;
			case Refresh:
				mRefreshableView.finishRefresh();
				break;
			}

		};

	};

	/**
	 * Builds each chart from the arrays setData filled; a refresh that returns an empty period
	 * keeps the earlier arrays for it, so the previous chart for that period stays shown.
	 */
	@SuppressWarnings("deprecation")
	private void initView() {

		// Labels stay null until a non-empty period arrives, so a period with no data hides its
		// chart. Each call replaces the previous chart view, so a refresh shows one chart.
		if (xLabels01 != null) {
			ll_yuandan.setVisibility(View.VISIBLE);
			ModuleChart moduleBarChart01 = new ModuleChart(mActivity, type01, xLabels01, value01, 5.5, colors);
			ll_yuandan.removeView(barChart01);
			barChart01 = ChartFactory.getBarChartView(mActivity, moduleBarChart01.getBarDataset(),
					moduleBarChart01.getBarRenderer(mMax01), BarChart.Type.DEFAULT);
			ll_yuandan.addView(barChart01);
			ll_yuandan.invalidate();
		} else {
			ll_yuandan.setVisibility(View.GONE);
		}

		if (xLabels02 != null) {
			ll_guoqing.setVisibility(View.VISIBLE);
			ModuleChart moduleBarChart02 = new ModuleChart(mActivity, type02, xLabels02, value02, 5.5, colors);
			ll_guoqing.removeView(barChart02);
			barChart02 = ChartFactory.getBarChartView(mActivity, moduleBarChart02.getBarDataset(),
					moduleBarChart02.getBarRenderer(mMax02), BarChart.Type.DEFAULT);
			ll_guoqing.addView(barChart02);
			ll_guoqing.invalidate();
		} else {
			ll_guoqing.setVisibility(View.GONE);
		}

	}

	/**
	 * The largest total of a period picks a unit, and every total is divided by that unit's factor
	 * (1, 1000, 10000 or 100000) and rounded to two places through format. For totals 800, 4500
	 * and 12000 the maximum 12000 falls in 9999..99999, so the unit text becomes 万辆, the values
	 * become 0.08, 0.45 and 1.2, and the maximum becomes 1.2.
	 */
	@SuppressWarnings("deprecation")
	private void setData() {

		// 元旦走势
		if (getDataResult.getYuandan().size() != 0) {
			xLabels01 = new String[getDataResult.getYuandan().size()]; // 日期
			value01 = new double[getDataResult.getYuandan().size()]; // 数量
			List<Double> y01 = new ArrayList<Double>();

			for (int i = 0; i < getDataResult.getYuandan().size(); i++) {
				xLabels01[i] = getDataResult.getYuandan().get(i).getStatisDate();
				y01.add(Double.valueOf(getDataResult.getYuandan().get(i).getTotals()));
			}

			// Collections.max throws on an empty list, which the size check above rules out.
			Double maxValue01 = Collections.max(y01);

			// Upper bounds are inclusive: a maximum of 999 stays in vehicles, while 1000 moves to
			// thousands and is charted as 1.00.
			if (maxValue01 > 0 && maxValue01 <= 999) {
				// 单位：辆
				tv_unit05.setText("单位：辆");
				for (int i = 0; i < y01.size(); i++) {
					double  total = Double.valueOf(getDataResult.getYuandan().get(i).getTotals());
					value01[i] = Double.valueOf(format.format(total));
				}
				mMax01 = Double.valueOf(format.format(maxValue01));
			} else if (maxValue01 > 999 && maxValue01 <= 9999) {
				// 单位：千辆
				tv_unit05.setText("单位：千辆");
				for (int i = 0; i < y01.size(); i++) {
					double total = Double.valueOf(getDataResult.getYuandan().get(i).getTotals())/1000;
					value01[i] = Double.valueOf(format.format(total));
				}
				mMax01 = Double.valueOf(format.format(maxValue01 / 1000));
			} else if (maxValue01 > 9999 && maxValue01 <= 99999) {
				// 单位：万辆
				tv_unit05.setText("单位：万辆");
				for (int i = 0; i < y01.size(); i++) {
					double total = Double.valueOf(getDataResult.getYuandan().get(i).getTotals())/10000;
					value01[i] = Double.valueOf(format.format(total));
				}
				mMax01 = Double.valueOf(format.format(maxValue01 / 10000));
			} else if (maxValue01 > 99999) {
				// 单位：十万
				tv_unit05.setText("单位：十万");
				// Above 99999 every total is divided by 100000, so 250000 becomes 2.5 under the 十万
				// label.
				for (int i = 0; i < y01.size(); i++) {
					double total = Double.valueOf(getDataResult.getYuandan().get(i).getTotals())/100000;
					value01[i] = Double.valueOf(format.format(total));
				}
				mMax01 = Double.valueOf(format.format(maxValue01 / 100000));
			}
		}

		// 国庆走势
		if (getDataResult.getGuoqing().size() != 0) {
			xLabels02 = new String[getDataResult.getGuoqing().size()]; // 日期
			value02 = new double[getDataResult.getGuoqing().size()]; // 数量
			List<Double> y02 = new ArrayList<Double>();

			for (int i = 0; i < getDataResult.getGuoqing().size(); i++) {
				xLabels02[i] = getDataResult.getGuoqing().get(i).getStatisDate();
				y02.add(Double.valueOf(getDataResult.getGuoqing().get(i).getTotals()));
			}

			Double maxValue02 = Collections.max(y02);

			if (maxValue02 > 0 && maxValue02 <= 999) {
				// 单位：辆
				tv_unit06.setText("单位：辆");
				for (int i = 0; i < y02.size(); i++) {
					double total = Double.valueOf(getDataResult.getGuoqing().get(i).getTotals());
					value02[i] = Double.valueOf(format.format(total));
				}
				mMax02 = Double.valueOf(format.format(maxValue02));
			} else if (maxValue02 > 999 && maxValue02 <= 9999) {
				// 单位：千辆
				tv_unit06.setText("单位：千辆");
				for (int i = 0; i < y02.size(); i++) {
					double total = Double.valueOf(getDataResult.getGuoqing().get(i).getTotals())/1000;
					value02[i] = Double.valueOf(format.format(total));
				}
				mMax02 = Double.valueOf(format.format(maxValue02 / 1000));
			} else if (maxValue02 > 9999 && maxValue02 <= 99999) {
				// 单位：万辆
				tv_unit06.setText("单位：万辆");
				for (int i = 0; i < y02.size(); i++) {
					double total = Double.valueOf(getDataResult.getGuoqing().get(i).getTotals())/10000;
					value02[i] = Double.valueOf( format.format(total));
				}
				mMax02 = Double.valueOf(format.format(maxValue02 / 10000));
			} else if (maxValue02 > 99999) {
				// 单位：十万
				tv_unit06.setText("单位：十万");
				for (int i = 0; i < y02.size(); i++) {
					double total = Double.valueOf(getDataResult.getGuoqing().get(i).getTotals())/100000;
					value02[i] = Double.valueOf(format.format(total));
				}
				mMax02 = Double.valueOf(format.format(maxValue02 / 100000));
			}
		}

	}

	// volley关联
	public void getData() {
		// 1、创建volley请求队列
		RequestQueue queue = RequestManager.getRequestQueue();
		// 2、获取请求地址
		String url = CommonUtils.getIP(mActivity) + Constants.FindCarForRCStatis;
		// 3、创建StringRequest请求
		request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				Gson gson = new Gson();
				CarforRc carforRc = null;
				try {
					// Malformed JSON is only logged; carforRc stays null and the check below sends
					// message 0.
					carforRc = gson.fromJson(response.toString(), CarforRc.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				getDataResult = carforRc == null ? null : carforRc.getFindCarForRCStatisResult();
				if (getDataResult != null) {
					responseMsg = getDataResult.getResponseMsg();
					// Only this exact message counts as success. Any other message sends 0, and so
					// does a null result, so the loading dialog is closed.
					if (responseMsg.equals("获取成功")) {
						// The result travels in msg.obj so the handler on the main thread can
						// chart it.
						Message msg = new Message();
						msg.what = 1;
						msg.obj = getDataResult;
						mHandler.sendMessage(msg);
					} else {
						mHandler.sendEmptyMessage(0);
					}
				} else {
					mHandler.sendEmptyMessage(0);
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Any Volley failure, such as a timeout or an error status, sends 0 so the dialog
				// closes and the failure toast shows.
				mHandler.sendEmptyMessage(0);
			}
		});
		// 4、将请求放入volley队列
		queue.add(request);
		// Tagging with the activity lets Volley's cancelAll with that activity drop this request
		// too.
		request.setTag(mActivity);
	}

	@Override
	public void onDestroy() {
		// Closes the dialog in case the fragment is destroyed before a response arrives.
		ProgressDlgUtil.stopProgressDlg();

		// 无网络时不会发出请求
		if (request != null) {
			// A cancelled Volley request does not deliver to its listeners, so no message is sent
			// for it after destruction.
			request.cancel();
		}

		super.onDestroy();
	}

}
