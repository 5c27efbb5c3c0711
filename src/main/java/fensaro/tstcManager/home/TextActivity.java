/*
 * Shows tourist-source statistics as a monthly pie chart and a yearly chart drawn by
 * CyclicGraphView, loaded from the server with Volley. initView opens a progress dialog and starts
 * MyRunnable, which checks the network and calls getData. The parsed response goes to mHandler,
 * which closes the dialog and passes the result to showPieCharts. showPieCharts turns each list
 * into type, value and color arrays held in fields, and updateView rebuilds both charts from them,
 * replacing the previous chart views. Pull-to-refresh repeats the load, and onDestroy cancels the
 * pending request.
 */
package fensaro.tstcManager.home;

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
import com.android.volley.RequestQueue;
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
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.util.PopUtils;
import fensaro.tstcManager.view.CyclicGraphView;
import fensaro.tstcManager.view.RefreshableView;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

public class TextActivity extends ActivityEx implements View.OnClickListener, RefreshableView.RefreshListener {
   @BindView(id = R.id.btn_return)
   private ImageView btn_return;
   @BindView(id = R.id.btn_set)
   private ImageView btn_set;
   @BindView(id = R.id.ll_look_month)
   private LinearLayout ll_look_month;
   @BindView(id = R.id.ll_look_year)
   private LinearLayout ll_look_year;
   @BindView(id = R.id.tv_title)
   private TextView tv_title;
   @BindView(id = R.id.tv_month)
   private TextView tv_month;
   @BindView(id = R.id.tv_year)
   private TextView tv_year;
   @BindView(id = R.id.refresh_look)
   private RefreshableView mRefreshableView;
   private String title;
   private Activity act;
   /**
    * Index extra from the caller, default 0; it is passed to PopUtils.showWindow along with the
    * report menu rows.
    */
   private int position;
   /**
    * The month (01) and year (02) arrays run in parallel, so types, values and colors at one index
    * describe one slice. They stay null until a load returns a non-empty list, and a later empty
    * list keeps the previous load's arrays.
    */
   private double[] values01 = null;
   private String[] types01 = null;
   private double[] values02 = null;
   private String[] types02 = null;
   private ArrayList<double[]> values = new ArrayList<double[]>();
   /**
    * The what code for the message that ends the pull-to-refresh animation; 1 and 0 mark load
    * success and failure.
    */
   public static final int Refresh = 5;
   private LinearLayout lookChart;
   /**
    * The current chart views, kept so updateView can remove the old one from its layout before
    * adding the new one.
    */
   private View pieChart01;
   private GraphicalView pieChart;
   private Gettouristsource.TouristsourceResult gettouristsourceResult;
   StringRequest request;
   private int[] colors01 = null;
   private int[] colors02 = null;
   /**
    * Created with the activity on the UI thread, so handleMessage runs there and may touch views;
    * getData's callbacks and onRefresh post to it.
    */
   private Handler mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         switch (msg.what) {
            case 1:
               closeProgressDialog();
               gettouristsourceResult = (Gettouristsource.TouristsourceResult) msg.obj;
               showPieCharts(gettouristsourceResult);
               break;
            case 0:
               closeProgressDialog();
               Toast.makeText(TextActivity.this,"网络加载失败",Toast.LENGTH_SHORT).show();
               break;
            case Refresh:
               mRefreshableView.finishRefresh();
               showToast(getString(R.string.finishrefresh));
               break;
            default:
               break;
         }
      }
   };

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The content view is set and the views bound before initView reads the bound fields;
      // super.onCreate runs last.
      setContentView(R.layout.activity_text);
      ExitApplication.getInstance().addActivity(this);
      AnnotateUtil.initBindView(this);
      act = this;
      initView();
      super.onCreate(savedInstanceState);
   }

   private void initView() {
      title = getIntent().getStringExtra("title");
      position = getIntent().getIntExtra("index", 0);
      btn_set.setVisibility(View.VISIBLE);
      btn_return.setOnClickListener(this);
      btn_set.setOnClickListener(this);
      mRefreshableView.setRefreshListener(this);
      tv_title.setText(title);
      tv_month.setText("客源地月统计");
      tv_year.setText("客源地年统计");
      lookChart = (LinearLayout) findViewById(R.id.Look_Chart_Lin);
      showProgressDialog("正在加载中");
      // The network check runs off the UI thread; with no network the progress dialog opened above
      // is closed with the toast.
      new Thread(new MyRunnable()).start();
   }

   private class MyRunnable implements Runnable {
      @Override
      public void run() {
         // Runs on the background thread. getData only queues the request, and Volley's default
         // delivery runs its callbacks on the main thread.
         if (NetworkUtils.isNetworkConnected(TextActivity.this)) {
            getData();
         } else {
            // Toasts must be shown from the UI thread
            runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  closeProgressDialog();
                  Toast.makeText(TextActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
               }
            });
         }
      }
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.btn_set:
            // The pop-up gets a freshly built list of report menu rows and the index this screen
            // was opened with.
            PopUtils popUtils = new PopUtils(act, StatisticsFragment.getList());
            popUtils.showWindow(v, position);
            break;
         case R.id.btn_return:
            finish();
            break;
      }
   }


   public void getData() {
      // 使用全局共用的请求队列
      RequestQueue queue = RequestManager.getRequestQueue();
      // 采用StringRequest()函数来获取返回的结果，有String 类型的返回结果
      String url = CommonUtils.getIP(this) + Constants.Gettouristsource;
      // Sends a GET to the host from CommonUtils.getIP joined with the Gettouristsource path; the
      // body comes back as a string and is parsed here with Gson.
      request = new StringRequest(
              Request.Method.GET,
              url,
              // 成功获取返回结果的回调
              new Response.Listener<String>() {
                 @Override
                 public void onResponse(String response) {
                    Gson gson = new Gson();
                    Gettouristsource gettouristsource = gson.fromJson(response.toString(), Gettouristsource.class);
                    gettouristsourceResult = gettouristsource.getGettouristsourceResult();
                    // When the parsed result is null no message is posted, so neither the charts
                    // nor the progress dialog change.
                    if (gettouristsourceResult != null) {
                       Message msg = new Message();
                       msg.what = 1;
                       msg.obj = gettouristsourceResult;
                       mHandler.sendMessage(msg);
                    }
                 }
              },
              // 失败请求返回结果回调
              new Response.ErrorListener() {
                 @Override
                 public void onErrorResponse(VolleyError error) {
                    mHandler.sendEmptyMessage(0);
                 }
              }
      );
      // 将请求对象添加到请求队列中
      queue.add(request);
      request.setTag(act);
   }

   private void showPieCharts(Gettouristsource.TouristsourceResult result) {
      List<Gettouristsource.TouristsourceResult.MonthTouristSource> monthTouristSourceList = result.getMonthTouristSource();
      // An empty month list leaves types01, values01 and colors01 as they were. updateView then
      // redraws the previous month chart or, on the first load, hides the month layout.
      if (monthTouristSourceList.size() != 0) {
         colors01 = new int[monthTouristSourceList.size()];
         types01 = new String[monthTouristSourceList.size()];
         values01 = new double[monthTouristSourceList.size()];
         for (int i = 0; i < monthTouristSourceList.size(); i++) {
            types01[i] = monthTouristSourceList.get(i).getType();
            String percent = monthTouristSourceList.get(i).getPercent();
            // Drops everything from the last "%" on, so "35.5%" becomes "35.5" and then 35.5. A
            // string with no "%" gives lastIndexOf -1, and substring throws.
            values01[i] = Double.valueOf(percent.substring(0, percent.lastIndexOf("%")));
            // Colors are taken by position from Constants.colors, so a list longer than that array
            // throws ArrayIndexOutOfBoundsException.
            colors01[i] = Constants.colors[i];
         }
      }
      List<Gettouristsource.TouristsourceResult.YearTouristSource> yearTouristSourceList = result.getYearTouristSource();
      if (yearTouristSourceList.size() != 0) {
         colors02 = new int[yearTouristSourceList.size()];
         types02 = new String[yearTouristSourceList.size()];
         values02 = new double[yearTouristSourceList.size()];
         for (int i = 0; i < yearTouristSourceList.size(); i++) {
            types02[i] = yearTouristSourceList.get(i).getType();
            String percent = yearTouristSourceList.get(i).getPercent();
            values02[i] = Double.valueOf(percent.substring(0, percent.lastIndexOf("%")));
            colors02[i] = Constants.colors[i];
         }
      }
      updateView();
   }

   private void updateView() {
      if (types01 != null) {
         ll_look_month.setVisibility(View.VISIBLE);
         ModuleChart pie01 = new ModuleChart(this, types01, null, null, 0, null);
         // The previous load's chart is removed first, so a refresh replaces it.
         ll_look_month.removeView(pieChart);
         // ChartFactory builds the pie from a category dataset of values01 labelled "统计", with
         // slices colored in order from colors01.
         pieChart = ChartFactory.getPieChartView(this, pie01.buildCategoryDataset("统计", values01), pie01.buildCategoryRenderer(colors01));
         ll_look_month.addView(pieChart);
         ll_look_month.invalidate();
      } else {
         ll_look_month.setVisibility(View.GONE);
      }

      if (types02 != null) {
         ll_look_year.setVisibility(View.VISIBLE);
         new ModuleChart(this, types02, null, null, 0, null);
         // values and types hold only this load's year data and are handed to CyclicGraphView
         // together; the previous load's chart is removed before the new one is added.
         values.clear();
         types.clear();
         values.add(values02);
         types.add(types02);
         CyclicGraphView builder = new CyclicGraphView(this, values, types);
         ll_look_year.removeView(pieChart01);
         // excute returns the chart view that takes pieChart01's place in the year layout.
         pieChart01 = builder.excute();
         ll_look_year.addView(pieChart01);
         ll_look_year.invalidate();
      } else {
         ll_look_year.setVisibility(View.GONE);
      }
   }


   private ArrayList<String[]> types = new ArrayList<String[]>();

   @Override
   public void onRefresh(RefreshableView view) {
      new Thread(new MyRunnable()).start();
      // The refresh indicator ends after a fixed 2000 ms, whether or not the reload has returned
      // by then.
      mHandler.sendEmptyMessageDelayed(Refresh, 2000);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Cancelling keeps Volley from delivering this request's response after the activity is
      // gone; request is still null if getData never ran.
      if (request != null) {
         request.cancel();
      }
   }
}
