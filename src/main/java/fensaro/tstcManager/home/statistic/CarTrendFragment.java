/*
 * Loads vehicle totals over HTTP and draws up to four line charts from them: a day, month, year
 * and multi-year series, each with its own container and unit label. onCreateView binds the views
 * and starts a worker thread (MyRunnable), which checks connectivity and enqueues a Volley GET.
 * getData parses the response with Gson and posts message 1 with the payload to mHandler on
 * success, or message 0 on any failure. On message 1 the handler calls setData, which fills the
 * shared label, value and maximum fields with totals rescaled to a readable unit, and then
 * upDataUi, which rebuilds each chart from those fields. Pull-to-refresh repeats the request and
 * ends the refresh animation after a fixed delay.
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

/**
 * 车辆走势统计
 */
public class CarTrendFragment extends Fragment implements RefreshableView.RefreshListener {

    /**
     * Message code that makes the handler end the pull-to-refresh animation. It shares the
     * handler's codes with 0 (failure) and 1 (success), so a new code must avoid all three.
     */
    public static final int Refresh = 5;

	/**
	 * Cached in onCreate so the worker thread, the Volley callbacks and the handler can reach the
	 * host activity for resources, toasts, the network check and the request tag.
	 */
	private Activity mActivity;

    @BindView(id=R.id.tv_unit01)
    private TextView tv_unit01;
	@BindView(id = R.id.ll_guest)
	private LinearLayout ll_guest;
	@BindView(id = R.id.refresh_trend)
	private RefreshableView mRefreshableView;
	@BindView(id = R.id.tv_mMonth)
	private TextView tv_month;
    @BindView(id=R.id.tv_unit02)
    private TextView tv_unit02;
    @BindView(id=R.id.tv_unit03)
    private TextView tv_unit03;
    @BindView(id=R.id.tv_unit04)
    private TextView tv_unit04;

    /**
     * One-element title arrays, one per chart, each passed to ModuleChart alongside a one-element
     * colour array.
     */
    private String[] type_day = new String[] { "当天走势" };
    private String[] type_month = new String[] { "当月走势" };
    private String[] type_year = new String[] { "当年走势" };
    private String[] type_year_slow = new String[] { "逐年走势" };
    /**
     * Filled by initView from colour resources: colors_day holds three colours and colors_month
     * one. upDataUi passes colors_month to all four charts.
     */
    private int[] colors_day = null;
    private int[] colors_month = null;
    /**
     * X-axis labels (statisDate values) for the day, month, year and multi-year charts. Each stays
     * null until setData sees a non-empty list, and a null array makes upDataUi hide that chart.
     */
    private String[] mDay = null;
    private String[] mMonth01 = null;
    private String[] mYear = null;
    private String[] mYears = null;
    /**
     * Totals rescaled into the chosen unit and rounded to two decimals, with the same length and
     * order as the matching label array.
     */
    private double[] value01 = null;
    private double[] value02 = null;
    private double[] value03 = null;
    private double[] value04 = null;
    /**
     * Largest total of each series in the same scaled unit, handed to getLineRenderer. It keeps
     * its earlier value when the series' largest total is 0 or less, because no scaling branch
     * runs then.
     */
    private double mMax01 = 0;
    private double mMax02 = 0;
    private double mMax03 = 0;
    private double mMax04 = 0;
    private DecimalFormat format;
    /**
     * Parsed payload shared by the Volley callback, the handler and setData.
     */
    private CarforRc.FindCarForRCStatis getDataResult;

	/**
	 * Chart containers looked up in initView; each keeps its heading and unit text while its chart
	 * view is swapped.
	 */
	private LinearLayout lineChartContainer_day;
    private LinearLayout lineChartContainer_month;
    private LinearLayout lineChartContainer_year;
    private LinearLayout lineChartContainer_year_slow;
    /**
     * Chart view currently inside each container, kept so that upDataUi can remove it before
     * adding the rebuilt one. It is null before the first draw.
     */
    private GraphicalView ll_day;
    private GraphicalView ll_month;
    private GraphicalView ll_year;
    private GraphicalView ll_year_slow;
    private ModuleChart monthChart;
    /**
     * Status text of the last payload, compared with "获取成功" to decide between message 1 and
     * message 0.
     */
    private String responseMsg;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is set by the time onCreate runs, so this reference is ready before
		// onCreateView starts the worker thread.
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_trend, container, false);
		// A view inflated with attachToRoot false normally has no parent; if one is present, its
		// children are cleared before the view is returned.
		ViewGroup p = (ViewGroup) view.getParent();
		if (p != null) {
			p.removeAllViewsInLayout();
		}
        // setData rounds every value through this pattern, so it must exist before the first
        // response arrives. "#.00" keeps two decimals, with Locale.US's decimal point so
        // Double.valueOf can read the text back.
        format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		// Binding has to come first, because setRefreshListener and the unit TextViews written by
		// setData use the bound fields.
		AnnotateUtil.initBindView(this, view);
		mRefreshableView.setRefreshListener(this);
		initView(view);
		// The dialog is closed by the handler on message 0 or 1, or by MyRunnable when there is no
		// network.
		ProgressDlgUtil.showProgressDlg("正在加载中", mActivity);
		// Only the connectivity check and the enqueue happen on this thread; the response comes
		// back through the Volley listeners.
		new Thread(new MyRunnable()).start();
		return view;
	}

    /**
     * Runs on the handler's thread right after setData. The four blocks are independent: a chart
     * is rebuilt only when its label array is non-null, and otherwise its container is set to
     * GONE.
     */
    protected void upDataUi() {

        if (mDay != null) {
            lineChartContainer_day.setVisibility(View.VISIBLE);
            // Each chart reads only its own label, value and maximum fields, so stale fields from
            // an earlier load are drawn again if setData left them untouched.
            ModuleChart chart_day = new ModuleChart(mActivity, type_day, mDay,
                    value01, 11.5, colors_month);// 当天走势
            lineChartContainer_day.removeView(ll_day);
            ll_day = ChartFactory.getLineChartView(mActivity,
                    chart_day.getLineDataset(), chart_day.getLineRenderer(mMax01));
            // The new chart view replaces the previous one; the container's heading and unit stay.
            lineChartContainer_day.addView(ll_day);
            lineChartContainer_day.invalidate();
        } else {
            lineChartContainer_day.setVisibility(View.GONE);
        }

        if (mMonth01 != null) {
            lineChartContainer_month.setVisibility(View.VISIBLE);
            // The month chart is the only one kept in a field; the other ModuleChart objects are
            // local to this method.
            monthChart = new ModuleChart(mActivity, type_month, mMonth01,
                    value02, 12.5, colors_month);//当月走势
            lineChartContainer_month.removeView(ll_month);
            ll_month = ChartFactory.getLineChartView(mActivity,
                    monthChart.getLineDataset(), monthChart.getLineRenderer(mMax02));
            lineChartContainer_month.addView(ll_month);
            lineChartContainer_month.invalidate();
        } else {
            lineChartContainer_month.setVisibility(View.GONE);
        }

        if (mYear != null) {
            lineChartContainer_year.setVisibility(View.VISIBLE);
            ModuleChart chart_year = new ModuleChart(mActivity, type_year,
                    mYear, value03, 12.5, colors_month);//当年走势
            lineChartContainer_year.removeView(ll_year);
            ll_year = ChartFactory.getLineChartView(mActivity,
                    chart_year.getLineDataset(), chart_year.getLineRenderer(mMax03));
            lineChartContainer_year.addView(ll_year);
            lineChartContainer_year.invalidate();
        } else {
            lineChartContainer_year.setVisibility(View.GONE);
        }

        if (mYears != null) {
            lineChartContainer_year_slow.setVisibility(View.VISIBLE);
            ModuleChart chart_year_slow = new ModuleChart(mActivity,
                    type_year_slow, mYears, value04, 12.5, colors_month);//逐年走势
            lineChartContainer_year_slow.removeView(ll_year_slow);
            ll_year_slow = ChartFactory.getLineChartView(mActivity,
                    chart_year_slow.getLineDataset(), chart_year_slow
                            .getLineRenderer(mMax04));
            lineChartContainer_year_slow.addView(ll_year_slow);
            lineChartContainer_year_slow.invalidate();
        } else {
            lineChartContainer_year_slow.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before the first upDataUi, since the containers and colour arrays it sets are
     * dereferenced there.
     */
    private void initView(View view) {

        lineChartContainer_day = (LinearLayout) view
                .findViewById(R.id.layout_trend_day);
        lineChartContainer_month = (LinearLayout) view
                .findViewById(R.id.layout_trend_month);
        lineChartContainer_year = (LinearLayout) view
                .findViewById(R.id.layout_trend_year);
        lineChartContainer_year_slow = (LinearLayout) view
                .findViewById(R.id.layout_trend_year_slow);

        int color01 = getResources().getColor(R.color.darkblue);
        int color02 = getResources().getColor(R.color.green);
        int color03 = getResources().getColor(R.color.red);
        colors_day = new int[] { color01, color02, color03 };
        colors_month = new int[] { color01 };
    }

    /**
     * Converts the four payload lists into chart fields in the same way. For each list it collects
     * labels and totals, takes the largest total, picks a unit from that maximum, then divides
     * every total by the unit and rounds it through format. An empty list leaves that series'
     * earlier arrays in place, so upDataUi keeps drawing them, or keeps the chart hidden if they
     * were never set.
     */
    private void setData() {
        List<CarforRc.FindCarForRCStatis.Days> day = getDataResult.getDay();
        // Collections.max throws on an empty list, so the size check also protects the max call
        // below.
        if (day.size() != 0) {
            mDay = new String[day.size()];
            value01 = new double[day.size()];
            List<Double> totals = new ArrayList<Double>();
            for (int i = 0; i < day.size(); i++) {
                mDay[i] = day.get(i).getStatisDate();
                totals.add(Double.valueOf(day.get(i).getTotals()));
            }
            // The largest total alone fixes the unit, so every point and the axis maximum share
            // one scale.
            Double max = Collections.max(totals);

            // Ranges: (0, 999] stays as is, (999, 9999] is divided by 1000, (9999, 99999] by
            // 10000, and anything above 99999 by 100000. A maximum of 0 or less matches no branch,
            // which leaves value01 all zeros and keeps the old unit text and mMax01.
            if (max > 0 && max <= 999) {
                tv_unit01.setText("单位：辆");
                for (int i = 0; i < totals.size(); i++) {
                    double total = Double.valueOf(day.get(i).getTotals());
                    // format writes 0.8 as ".80"; Double.valueOf reads that back as 0.8, so values
                    // below 1 survive the round trip.
                    value01[i] = Double.valueOf(format.format(total));
                }
                mMax01 = Double.valueOf(format.format(max));
            } else if (max > 999 && max <= 9999) {
                tv_unit01.setText("单位：千辆");
                for (int i = 0; i < totals.size(); i++) {
                    double total = Double.valueOf(day.get(i).getTotals()) / 1000.0;
                    value01[i] = Double.valueOf(format.format(total));
                }
                mMax01 = Double.valueOf(format.format(max / 1000));
            } else if (max > 9999 && max <= 99999) {
                tv_unit01.setText("单位：万辆");
                for (int i = 0; i < totals.size(); i++) {
                    double total = Double.valueOf(day.get(i).getTotals()) / 10000.0;
                    value01[i] = Double.valueOf(format.format(total));
                }
                mMax01 = Double.valueOf(format.format(max / 10000));
            } else if (max > 99999) {
                tv_unit01.setText("单位：十万");
                for (int i = 0; i < totals.size(); i++) {
                    double total = Double.valueOf(day.get(i).getTotals()) / 100000.0;
                    value01[i] = Double.valueOf(format.format(total));
                }
                mMax01 = Double.valueOf(format.format(max / 100000));
            }

        }

        // Same steps as the day series, writing mMonth01, value02, mMax02 and tv_unit02.
        List<CarforRc.FindCarForRCStatis.Month> month = getDataResult.getMonth();
        if (month.size() != 0) {
            mMonth01 = new String[month.size()];
            value02 = new double[month.size()];
            List<Double> totals_month = new ArrayList<Double>();
            for (int i = 0; i < month.size(); i++) {
                mMonth01[i] = month.get(i).getStatisDate();
                totals_month.add(Double.valueOf(month.get(i).getTotals()));
            }
            Double maxMonth = Collections.max(totals_month);

            if (maxMonth > 0 && maxMonth <= 999) {
                tv_unit02.setText("单位：辆");
                for (int i = 0; i < totals_month.size(); i++) {
                    double total = Double.valueOf(month.get(i).getTotals());
                    value02[i] = Double.valueOf(format.format(total));
                }
                mMax02 = Double.valueOf(format.format(maxMonth));
            } else if (maxMonth > 999 && maxMonth <= 9999) {
                tv_unit02.setText("单位：千辆");
                for (int i = 0; i < totals_month.size(); i++) {
                    double total = Double.valueOf(month.get(i).getTotals()) / 1000.0;
                    value02[i] = Double.valueOf(format.format(total));
                }
                mMax02 = Double.valueOf(format.format(maxMonth / 1000));
            } else if (maxMonth > 9999 && maxMonth <= 99999) {
                tv_unit02.setText("单位：万辆");
                for (int i = 0; i < totals_month.size(); i++) {
                    double total = Double.valueOf(month.get(i).getTotals()) / 10000.0;
                    value02[i] = Double.valueOf(format.format(total));
                }
                mMax02 = Double.valueOf(format.format(maxMonth / 10000));
            } else if (maxMonth > 99999) {
                tv_unit02.setText("单位：十万");
                for (int i = 0; i < totals_month.size(); i++) {
                    double total = Double.valueOf(month.get(i).getTotals()) / 100000.0;
                    value02[i] = Double.valueOf(format.format(total));
                }
                mMax02 = Double.valueOf(format.format(maxMonth / 100000));
            }
        }

        // Same steps again for the year series, writing mYear, value03, mMax03 and tv_unit03.
        List<CarforRc.FindCarForRCStatis.Year> year = getDataResult.getYear();
        if (year.size() != 0) {
            mYear = new String[year.size()];
            value03 = new double[year.size()];
            List<Double> totals_year = new ArrayList<Double>();
            for (int i = 0; i < year.size(); i++) {
                mYear[i] = year.get(i).getStatisDate();
                totals_year.add(Double.valueOf(year.get(i).getTotals()));
            }
            Double maxYear = Collections.max(totals_year);

            if (maxYear > 0 && maxYear <= 999) {
                tv_unit03.setText("单位：辆");
                for (int i = 0; i < totals_year.size(); i++) {
                    double total = Double.valueOf(year.get(i).getTotals());
                    value03[i] = Double.valueOf(format.format(total));
                }
                mMax03 = Double.valueOf(format.format(maxYear));
            } else if (maxYear > 999 && maxYear <= 9999) {
                tv_unit03.setText("单位：千辆");
                for (int i = 0; i < totals_year.size(); i++) {
                    double total = Double.valueOf(year.get(i).getTotals()) / 1000.0;
                    value03[i] = Double.valueOf(format.format(total));
                }
                mMax03 = Double.valueOf(format.format(maxYear / 1000));
            } else if (maxYear > 9999 && maxYear <= 99999) {
                tv_unit03.setText("单位：万辆");
                for (int i = 0; i < totals_year.size(); i++) {
                    double total = Double.valueOf(year.get(i).getTotals()) / 10000.0;
                    value03[i] = Double.valueOf(format.format(total));
                }
                mMax03 = Double.valueOf(format.format(maxYear / 10000));
            } else if (maxYear > 99999) {
                tv_unit03.setText("单位：十万");
                for (int i = 0; i < totals_year.size(); i++) {
                    double total = Double.valueOf(year.get(i).getTotals()) / 100000.0;
                    value03[i] = Double.valueOf(format.format(total));
                }
                mMax03 = Double.valueOf(format.format(maxYear / 100000));
            }
        }

        // Same steps for the multi-year series, writing mYears, value04, mMax04 and tv_unit04.
        List<CarforRc.FindCarForRCStatis.Years> years = getDataResult.getYears();
        if (years.size() != 0) {
            mYears = new String[years.size()];
            value04 = new double[years.size()];
            List<Double> totals_years = new ArrayList<Double>();
            for (int i = 0; i < years.size(); i++) {
                mYears[i] = years.get(i).getStatisDate();
                totals_years.add(Double.valueOf(years.get(i).getTotals()));
            }
            Double maxYears = Collections.max(totals_years);

            if (maxYears > 0 && maxYears <= 999) {
                tv_unit04.setText("单位：辆");
                for (int i = 0; i < totals_years.size(); i++) {
                    double total = Double.valueOf(years.get(i).getTotals());
                    value04[i] = Double.valueOf(format.format(total));
                }
                mMax04 = Double.valueOf(format.format(maxYears));
            } else if (maxYears > 999 && maxYears <= 9999) {
                tv_unit04.setText("单位：千辆");
                for (int i = 0; i < totals_years.size(); i++) {
                    double total = Double.valueOf(years.get(i).getTotals()) / 1000.0;
                    value04[i] = Double.valueOf(format.format(total));
                }
                mMax04 = Double.valueOf(format.format(maxYears / 1000));
            } else if (maxYears > 9999 && maxYears <= 99999) {
                tv_unit04.setText("单位：万辆");
                for (int i = 0; i < totals_years.size(); i++) {
                    double total = Double.valueOf(years.get(i).getTotals()) / 10000.0;
                    value04[i] = Double.valueOf(format.format(total));
                }
                mMax04 = Double.valueOf(format.format(maxYears / 10000));
            } else if (maxYears > 99999) {
                tv_unit04.setText("单位：十万");
                for (int i = 0; i < totals_years.size(); i++) {
                    double total = Double.valueOf(years.get(i).getTotals()) / 100000.0;
                    value04[i] = Double.valueOf(format.format(total));
                }
                mMax04 = Double.valueOf(format.format(maxYears / 100000));
            }
        }
    }
    
    
    /**请求实体*/
    StringRequest request;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and the
     * UI updates below run on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    ProgressDlgUtil.stopProgressDlg();
                    // msg.obj carries the same payload object that the Volley callback already
                    // stored.
                    getDataResult = (CarforRc.FindCarForRCStatis) msg.obj;
                    if (getDataResult != null) {
                        // setData has to run before upDataUi because the charts read only the
                        // fields it fills.
                        setData();
                        upDataUi();
                    }
                    break;
                case 0:
                    ProgressDlgUtil.stopProgressDlg();
                    // Message 0 covers Volley errors, an unparseable body, a missing result, and
                    // any responseMsg other than "获取成功".
                    Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
                    break;
                case Refresh:
                    // This runs 2000 ms after onRefresh whatever the request's outcome, so the
                    // animation can end before new data arrives.
                    mRefreshableView.finishRefresh();
                    break;
            }
        }
    };
    
	/**
	 * Called from the worker thread. The URL is the server address from CommonUtils.getIP followed
	 * by the endpoint constant. Each call replaces the request field, so onDestroy cancels only
	 * the latest request.
	 */
	public void getData() {
		// 创建请求队列
		// 步骤2：创建一个RequestQueue对象
		RequestQueue queue = RequestManager.getRequestQueue();
		// 步骤3：创建一个StringRequest
		String url = CommonUtils.getIP(mActivity)+ Constants.FindCarForRCStatis;
		request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.d("TrendFragment", response.toString());
                        Gson gson = new Gson();
                        // getDataResult is also assigned here on the Volley callback. The handler
                        // then overwrites it with the same object taken from msg.obj.
                        // An empty or malformed body parses to no result, which counts as a failure.
                        CarforRc carforRc = null;
                        try {
                            carforRc = gson.fromJson(response.toString(),CarforRc.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        getDataResult = carforRc == null ? null : carforRc.getFindCarForRCStatisResult();
						// A null result sends 0, so the progress dialog is stopped on this path too.
						if(null!=getDataResult){
							responseMsg = getDataResult.getResponseMsg();
                            // Success needs an exact match on this text; any other status message
                            // is reported as a load failure.
                            if(responseMsg.equals("获取成功")){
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
						// Any Volley failure, such as a timeout, no connection or a non-2xx
						// status, shows the generic failure toast.
						mHandler.sendEmptyMessage(0);
					}
				});
		// 步骤4：将StringRequest对象添加进RequestQueue请求队列
		queue.add(request);
		// Tags the request with the host activity, so Volley can cancel the activity's requests
		// together by that tag.
		request.setTag(mActivity);
	}

	/**
     * 销毁此页面调用
     */
	@Override
	public void onDestroy() {
		// Closes a dialog that may still be showing and cancels the latest request, so Volley does
		// not deliver its response after the fragment is gone.
		ProgressDlgUtil.stopProgressDlg();
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh(RefreshableView view) {
        // A refresh starts a new load without showing the progress dialog; the handler's
        // stopProgressDlg calls still run on either result.
        new Thread(new MyRunnable()).start();
        // The refresh indicator is ended by a fixed delay rather than by the response.
        mHandler.sendEmptyMessageDelayed(Refresh, 2000);
	}


	/**
     * 联网时获取数据，否则提示检查网络
     */
    private class MyRunnable implements Runnable {
        public void run() {
            // With no network, getData is skipped, and the dialog stop and toast are posted to the
            // UI thread because this runs on the worker thread.
            if (NetworkUtils.isNetworkConnected(mActivity)) {
                getData();
            } else {
                // Toast 必须在主线程显示
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressDlgUtil.stopProgressDlg();
                        Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
