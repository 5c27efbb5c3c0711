/*
 * Loads visitor statistics from the server and draws them as up to four line charts: a day chart
 * with three series, then month, year and multi-year totals. A worker thread checks connectivity
 * and queues a Volley GET. The response is parsed with Gson and handed to mHandler, which closes
 * the progress dialog and, on success, runs setData and then upDataUi on the handler's thread.
 * setData fills the shared label, value and maximum fields and picks a unit for each chart, and
 * upDataUi reads those fields to rebuild the charts, so it must run after setData. Pull-to-refresh
 * repeats the same load without the dialog.
 */
package fensaro.tstcManager.home.statistic;

import android.app.Activity;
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
import fensaro.tstcManager.base.ModuleChart01;
import fensaro.tstcManager.bean.GetData;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.util.ProgressDlgUtil;
import fensaro.tstcManager.view.NewLinearLayout;
import fensaro.tstcManager.view.RefreshableView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

/**
 * 走势统计
 */
public class TrendFragment extends Fragment implements RefreshableView.RefreshListener{

	private Activity mActivity;
	/**
	 * Message code that ends the pull-to-refresh animation. It is distinct from the 0x0 failure
	 * and 0x1 success codes that mHandler also handles.
	 */
	public static final int Refresh = 0x5;
	private NewLinearLayout lineChartContainer_month, lineChartContainer_year,
			lineChartContainer_year_slow;
	private LinearLayout lineChartContainer_day;

	/**
	 * Chart views currently placed in each container, kept so the next load can remove them before
	 * adding the rebuilt chart.
	 */
	private GraphicalView ll_day, ll_month, ll_year, ll_year_slow;
	private ModuleChart monthChart;
	private String responseMsg;
	StringRequest request;
	@BindView(id = R.id.ll_guest)
	private LinearLayout ll_guest;
	@BindView(id = R.id.tv_unit01)
	private TextView tv_unit01;
	@BindView(id = R.id.tv_unit02)
	private TextView tv_unit02;
	@BindView(id = R.id.tv_unit03)
	private TextView tv_unit03;
	@BindView(id = R.id.tv_unit04)
	private TextView tv_unit04;
	@BindView(id = R.id.tv_mMonth)
	private TextView tv_month;
	@BindView(id = R.id.refresh_trend)
	private RefreshableView mRefreshableView;
	private DecimalFormat format;

	/**
	 * Series titles for the day chart. Their order fixes the rows of value01 and matches
	 * colors_day: row 0 is the maximum, row 1 the current totals and row 2 the warning line.
	 */
	private String[] type_day = new String[]{"最大承载量", "实时客讯", "预警线"};
	private String[] type_month = new String[]{"当月走势"};
	private String[] type_year = new String[]{"当年走势"};
	private String[] type_year_slow = new String[]{"逐年走势"};
	private int[] colors_day = null;
	private int[] colors_month = null;

	/**
	 * X-axis labels for each chart. While an array is still null, upDataUi hides that chart's
	 * container.
	 */
	private String[] mDay = null;
	private String[] mMonth01 = null;
	private String[] mYear = null;
	private String[] mYears = null;

	/**
	 * Indexed as [series][day], with one row for each entry of type_day.
	 */
	private double[][] value01 = null;// 第一个图表数据
	private double[] value02 = null;// 第二个图表数据
	private double[] value03 = null;// 第三个图表数据
	private double[] value04 = null;// 第四个图表数据

	/**
	 * Scaled maximum of each chart in its chosen unit, passed to getLineRenderer. It keeps its
	 * previous value when no unit branch in setData runs.
	 */
	private double mMax01 = 0;
	private double mMax02 = 0;
	private double mMax03 = 0;
	private double mMax04 = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_trend, container, false);
		ViewGroup p = (ViewGroup) view.getParent();
		if (p != null) {
			p.removeAllViewsInLayout();
		}
		// Every value is rounded to two decimals by formatting and parsing back. For example,
		// 12345 / 10000.0 is 1.2345, which becomes the text "1.23" and then the double 1.23. The
		// symbols are fixed to Locale.US so the text always has the decimal point Double.valueOf reads.
		format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		// mRefreshableView and the unit TextViews are assigned in this class only through their
		// @BindView annotations, so this call comes before any use of them.
		AnnotateUtil.initBindView(this, view);
		mRefreshableView.setRefreshListener(this);
		// initView must run before the load starts, because upDataUi uses the containers and
		// colors it sets.
		initView(view);
		// The dialog is closed by mHandler on either the 0x0 or the 0x1 message, or by MyRunnable
		// when there is no network.
		ProgressDlgUtil.showProgressDlg("正在加载中", mActivity);
		new Thread(new MyRunnable()).start();

		return view;
	}

	/**
	 * Rebuilds each of the four charts from the fields setData filled, or hides a chart's
	 * container when its label array is null. Each block removes the view from the previous load
	 * before adding a new GraphicalView, so a refresh replaces the chart instead of stacking a
	 * second one.
	 */
	protected void upDataUi() {
		
		if (mDay != null) {
			lineChartContainer_day.setVisibility(View.VISIBLE);
			// The day chart uses ModuleChart01 with the two-dimensional value01. The other three
			// charts use ModuleChart with a one-dimensional array and a single color.
			ModuleChart01 dayChart = new ModuleChart01(mActivity, type_day, mDay, value01, 11.5, colors_day);
			lineChartContainer_day.removeView(ll_day);
			ll_day = ChartFactory.getLineChartView(mActivity,dayChart.getLineDataset(),dayChart.getLineRenderer(mMax01));
			lineChartContainer_day.addView(ll_day);
			lineChartContainer_day.invalidate();
		} else {
			lineChartContainer_day.setVisibility(View.GONE);
		}
		
		//第二个图表
		if (mMonth01 != null) {
			lineChartContainer_month.setVisibility(View.VISIBLE);
			monthChart = new ModuleChart(mActivity, type_month, mMonth01,value02, 6, colors_month);
			lineChartContainer_month.removeView(ll_month);
			ll_month = ChartFactory.getLineChartView(mActivity,monthChart.getLineDataset(),monthChart.getLineRenderer(mMax02));
			lineChartContainer_month.addView(ll_month);
			lineChartContainer_month.invalidate();
		} else {
			lineChartContainer_month.setVisibility(View.GONE);
		}
		
		//第三个图表
		if (mYear != null) {
			lineChartContainer_year.setVisibility(View.VISIBLE);
			ModuleChart yearChart = new ModuleChart(mActivity, type_year,mYear, value03, 7, colors_month);
			lineChartContainer_year.removeView(ll_year);
			ll_year = ChartFactory.getLineChartView(mActivity,yearChart.getLineDataset(),yearChart.getLineRenderer(mMax03));
			lineChartContainer_year.addView(ll_year);
			lineChartContainer_year.invalidate();
		} else {
			lineChartContainer_year.setVisibility(View.GONE);
		}
		
		//第四个图表
		if (mYears != null) {
			lineChartContainer_year_slow.setVisibility(View.VISIBLE);
			ModuleChart yearslowChart = new ModuleChart(mActivity, type_year_slow, mYears, value04, 12.5, colors_month);
			lineChartContainer_year_slow.removeView(ll_year_slow);
			ll_year_slow = ChartFactory.getLineChartView(mActivity,yearslowChart.getLineDataset(),yearslowChart.getLineRenderer(mMax04));
			lineChartContainer_year_slow.addView(ll_year_slow);
			lineChartContainer_year_slow.invalidate();
		} else {
			lineChartContainer_year_slow.setVisibility(View.GONE);
		}
	}

	private void initView(View view) {
		lineChartContainer_day = (LinearLayout) view.findViewById(R.id.layout_trend_day);
		lineChartContainer_month = (NewLinearLayout) view.findViewById(R.id.layout_trend_month);
		lineChartContainer_year = (NewLinearLayout) view.findViewById(R.id.layout_trend_year);
		lineChartContainer_year_slow = (NewLinearLayout) view.findViewById(R.id.layout_trend_year_slow);
		
		// colors_day holds one color per day series, in type_day order. The other three charts
		// share the single color in colors_month.
		int color01 = getResources().getColor(R.color.darkblue);
		int color02 = getResources().getColor(R.color.green);
		int color03 = getResources().getColor(R.color.red);
		colors_day = new int[]{color01, color02,color03};
		colors_month = new int[]{color01};
	}

	/**
	 * Converts the parsed result into the chart fields. Each list is scaled to a unit chosen by
	 * its largest value: up to 999 it is unchanged, up to 9999 it is divided by 1000, up to 99999
	 * by 10000, and above that by 100000. The matching unit text is set on that chart's label. An
	 * empty list leaves that chart's fields unchanged.
	 */
	private void setData() {
		List<GetData.DataResult.Days> day = getDataResult.getDay();
		if (day.size() != 0) {
			mDay = new String[day.size()];
			value01 = new double[type_day.length][day.size()];
			// Unlike the other charts, the day chart picks its unit per day from that day's max,
			// so the unit text and mMax01 end up taken from the last day whose max is above zero.
			// Example: max 2500 takes the thousands branch and gives 2.5, and totals of 1234 give
			// 1.234, rounded to 1.23. A day with max zero or below fills nothing, which leaves its
			// label null and its values 0.
			for (int i = 0; i < type_day.length; i++) {
				for (int j = 0; j < day.size(); j++) {
					int max = day.get(j).getMax();
					if (max<=999 && max>0) {
						tv_unit01.setText("单位：人");
						mMax01 = Double.valueOf(format.format((max)));
						double warning = day.get(j).getWarning();
						List<GetData.DataResult.Days.Currents> current = day.get(j).getCurrent();
						// Only the first Currents entry of each day supplies both the label and
						// the total.
						mDay[j] = current.get(0).getStatisDate();
						if (i == 0) {
							value01[i][j] = Double.valueOf(format.format(mMax01));
						} else if (i == 1) {
							double value = Double.valueOf(current.get(0).getTotals());
							value01[i][j] = Double.valueOf(format.format(value));
						} else if (i == 2) {
							value01[i][j] = Double.valueOf(format.format(warning));
						}
					}else if(max>999 && max<=9999){
						tv_unit01.setText("单位：千人");
						mMax01 = Double.valueOf(format.format((max/1000.0)));
						double warning = day.get(j).getWarning()/1000.0;
						List<GetData.DataResult.Days.Currents> current = day.get(j).getCurrent();
						mDay[j] = current.get(0).getStatisDate();
						if (i == 0) {
							value01[i][j] = Double.valueOf(format.format(mMax01));
						} else if (i == 1) {
							double value = Double.valueOf(current.get(0).getTotals())/1000.0;
							value01[i][j] = Double.valueOf(format.format(value));
						} else if (i == 2) {
							value01[i][j] = Double.valueOf(format.format(warning));
						}
					}else if(max>9999 && max<=99999){
						tv_unit01.setText("单位：万人");
						mMax01 = Double.valueOf(format.format((max/10000.0)));
						double warning = day.get(j).getWarning()/10000.0;
						List<GetData.DataResult.Days.Currents> current = day.get(j).getCurrent();
						mDay[j] = current.get(0).getStatisDate();
						if (i == 0) {
							value01[i][j] = Double.valueOf(format.format(mMax01));
						} else if (i == 1) {
							double value = Double.valueOf(current.get(0).getTotals())/10000.0;
							value01[i][j] = Double.valueOf(format.format(value));
						} else if (i == 2) {
							value01[i][j] = Double.valueOf(format.format(warning));
						}
					}else if (max>99999) {
						tv_unit01.setText("单位：十万");
						mMax01 = Double.valueOf(format.format((max/100000.0)));
						double warning = day.get(j).getWarning()/100000.0;
						List<GetData.DataResult.Days.Currents> current = day.get(j).getCurrent();
						mDay[j] = current.get(0).getStatisDate();
						if (i == 0) {
							value01[i][j] = Double.valueOf(format.format(mMax01));
						} else if (i == 1) {
							double value = Double.valueOf(current.get(0).getTotals())/100000.0;
							value01[i][j] = Double.valueOf(format.format(value));
						} else if (i == 2) {
							value01[i][j] = Double.valueOf(format.format(warning));
						}
					}
				}
			}
		}
		// Labels and raw totals are collected first, so Collections.max can choose the unit before
		// any value is scaled. Example: a largest total of 45000 falls in the third branch, so
		// every total is divided by 10000 and the axis top becomes 4.5. If the largest total is
		// zero or below, no branch runs and value02 stays all zeros.
		List<GetData.DataResult.Month> month = getDataResult.getMonth();
		if (month.size() != 0) {
			mMonth01 = new String[month.size()];
			value02 = new double[month.size()];
			List<Double> list = new ArrayList<Double>();
			for (int i = 0; i < month.size(); i++) {
				mMonth01[i] = month.get(i).getStatisDate();
				list.add(Double.valueOf(month.get(i).getTotals()));
			}
			Double max = Collections.max(list); 
			if (max>0&&max<=999) {
				tv_unit02.setText("单位：人");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(month.get(i).getTotals());
					value02[i] = Double.valueOf(format.format(value));
				}
				mMax02 = Double.valueOf(format.format((max)));
			}else if (max>999&&max<=9999) {
				tv_unit02.setText("单位：千人"); 
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(month.get(i).getTotals())/1000.0;
					value02[i] = Double.valueOf(format.format(value));
				}
				mMax02 = Double.valueOf(format.format((max/1000.0)));
			}else if (max>9999&&max<=99999) {
				tv_unit02.setText("单位：万人");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(month.get(i).getTotals())/10000.0;
					value02[i] = Double.valueOf(format.format(value));
				}
				mMax02 = Double.valueOf(format.format(max/10000.0));
			}else if (max>99999) {
				tv_unit02.setText("单位：十万");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(month.get(i).getTotals())/100000.0;
					value02[i] = Double.valueOf(format.format(value));
				}
				mMax02 = Double.valueOf(format.format(max/100000.0));
			}
		}
		// Same steps as the month chart, applied to the year list and writing mYear, value03 and
		// mMax03.
		List<GetData.DataResult.Year> year = getDataResult.getYear();
		if (year.size() != 0) {
			mYear = new String[year.size()];
			value03 = new double[year.size()];
			List<Double> list = new ArrayList<Double>();
			for (int i = 0; i < year.size(); i++) {
				mYear[i] = year.get(i).getStatisDate();
				list.add(Double.valueOf(year.get(i).getTotals()));
			}
			Double max = Collections.max(list);
			if (max>0&&max<=999) {
				tv_unit03.setText("单位：人");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(year.get(i).getTotals());
					value03[i] = Double.valueOf(format.format(value));
				}
				mMax03 = Double.valueOf(format.format((max)));
			}else if (max>999&&max<=9999) {
				tv_unit03.setText("单位：千人");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(year.get(i).getTotals())/1000.0;
					value03[i] = Double.valueOf(format.format(value));
				}
				mMax03 = Double.valueOf(format.format((max/1000.0)));
			}else if (max>9999&&max<=99999) {
				tv_unit03.setText("单位：万人");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(year.get(i).getTotals())/10000.0;
					value03[i] = Double.valueOf(format.format(value));
				}
				mMax03 = Double.valueOf(format.format((max/10000.0)));
			}else if (max>99999) {
				tv_unit03.setText("单位：十万");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(year.get(i).getTotals())/100000.0;
					value03[i] = Double.valueOf(format.format(value));
				}
				mMax03 = Double.valueOf(format.format((max/100000.0)));
			}
		}
		// Same steps again, applied to the multi-year list and writing mYears, value04 and mMax04.
		List<GetData.DataResult.Years> years = getDataResult.getYears();
		if (years.size() != 0) {
			mYears = new String[years.size()];
			value04 = new double[years.size()];
			List<Double> list = new ArrayList<Double>();
			for (int i = 0; i < years.size(); i++) {
				mYears[i] = years.get(i).getStatisDate();
				list.add(Double.valueOf(years.get(i).getTotals()));
			}
			Double max = Collections.max(list);
			if (max>0&&max<=999) {
				tv_unit04.setText("单位：人");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(years.get(i).getTotals());
					value04[i] = Double.valueOf(format.format(value));
				}
				mMax04 = Double.valueOf(format.format((max)));
			}else if (max>999&&max<=9999) {
				tv_unit04.setText("单位：千人");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(years.get(i).getTotals())/1000.0;
					value04[i] = Double.valueOf(format.format(value));
				}
				mMax04 = Double.valueOf(format.format((max/1000.0)));
			}else if (max>9999&&max<=99999) {
				tv_unit04.setText("单位：万人");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(years.get(i).getTotals())/10000.0;
					value04[i] = Double.valueOf(format.format(value));
				}
				mMax04 = Double.valueOf(format.format((max/10000.0)));
			}else if (max>99999) {
				tv_unit04.setText("单位：十万");
				for (int i = 0; i < list.size(); i++) {
					double value = Double.valueOf(years.get(i).getTotals())/100000.0;
					value04[i] = Double.valueOf(format.format((value)));
				}
				mMax04 = Double.valueOf(format.format((max/100000.0)));
			}
		}
	}

	/**
	 * Queues a GET to the server address plus the data path and reports the outcome to mHandler as
	 * a message. It sends 0x1, carrying the DataResult, only when the response message equals the
	 * success text. It sends 0x0 for any other text, for a body Gson cannot parse, for a missing
	 * result and for a Volley error.
	 */
	public void getData() {
		RequestQueue queue = RequestManager.getRequestQueue();
		String url = CommonUtils.getIP(mActivity) + Constants.GetData;

		request = new StringRequest(StringRequest.Method.GET, url,new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								Log.d("TrendFragment", response.toString());
								Gson gson = new Gson();
								GetData getData = null;
								// A JsonSyntaxException is only logged. getData stays null, and
								// the next line turns that into the failure message.
								try {
									getData = gson.fromJson(response.toString(), GetData.class);
								} catch (JsonSyntaxException e) {
									e.printStackTrace();
								}
								getDataResult = getData == null ? null : getData.getGetDataResult();
								if (getDataResult != null) {
									responseMsg = getDataResult.getResponseMsg();
									if (responseMsg.equals("获取成功")) {
										Message msg = new Message();
										msg.what = 0x1;
										msg.obj = getDataResult;
										mHandler.sendMessage(msg);
									} else {
										mHandler.sendEmptyMessage(0x0);
									}
								} else {
									mHandler.sendEmptyMessage(0x0);
								}
							}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								mHandler.sendEmptyMessage(0x0);

							}
						});

		queue.add(request);
		// The request is kept in a field so onDestroy can cancel it. Only the most recent load is
		// held there.
		request.setTag(mActivity);

	}

	/**
	 * Created with the looper of the thread that constructs the fragment. The worker thread and
	 * the Volley callbacks reach the views only through this handler.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x0:
				ProgressDlgUtil.stopProgressDlg();
				Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 0x1:
				ProgressDlgUtil.stopProgressDlg();
				// msg.obj is the same result the listener stored. setData must run before upDataUi
				// because it fills the fields the charts read.
				getDataResult = (GetData.DataResult) msg.obj;
				if (getDataResult != null) {
					setData();
					upDataUi();
				}
				break;
			// Sent by onRefresh after a fixed delay, whether or not the load has finished.
			case Refresh:
				mRefreshableView.finishRefresh();
			}
		};
	};

	/**
	 * Runs one load. It is started by onCreateView and by each pull-to-refresh.
	 */
	private class MyRunnable implements Runnable {
		@Override
		public void run() {
			// The connectivity check runs off the main thread. When there is no network, no
			// request is made and the progress dialog is closed with the toast.
			if (NetworkUtils.isNetworkConnected(mActivity)) {
				getData();
			} else {
				// Toasts must be shown on the main thread
				mHandler.post(new Runnable() {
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
	 * Last parsed result. The Volley listener writes it, mHandler writes it again, and setData
	 * reads it.
	 */
	private GetData.DataResult getDataResult;

	/**
	 * Closes a dialog that may still be open and cancels the pending request, so a response that
	 * arrives later is not delivered to the listeners.
	 */
	@Override
	public void onDestroy() {
		ProgressDlgUtil.stopProgressDlg();
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Starts another load without a progress dialog and ends the refresh animation 2000 ms later,
	 * whatever the load's outcome. A failed load still shows its toast.
	 */
	@Override
	public void onRefresh(RefreshableView view) {
		new Thread(new MyRunnable()).start();
		mHandler.sendEmptyMessageDelayed(Refresh, 2000);
	}

}
