/*
 * Shows ticket sales trends as four line charts inside a pull-to-refresh view, with each chart
 * scaled to its own unit. loadData shows a progress dialog and starts a worker thread. That thread
 * checks the network and asks SalesTrendTransformer for data, and the transformer's callback posts
 * message 1 (with the result) or 0 to mHandler. On message 1, setData scales each series into a
 * unit chosen from the series' largest total and sets the unit labels. upDateUI then feeds each
 * chart or hides it when its series is empty. The success, failure and no-network paths each close
 * the dialog and, when the refresh view is on screen, post Refresh to end the refresh.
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

import com.android.volley.toolbox.StringRequest;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.Getticketsaletrend;
import fensaro.tstcManager.customlinecharts.SuitLines;
import fensaro.tstcManager.customlinecharts.Unit;
import fensaro.tstcManager.home.FootfallActivity;
import fensaro.tstcManager.transform.SalesTrendTransformer;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.view.RefreshableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SalesFragment extends Fragment implements RefreshableView.RefreshListener {

    /**
     * Message code that ends the pull-to-refresh state. It is kept apart from 1 and 0, which carry
     * load success and failure.
     */
    public static final int Refresh = 5;

    private LinearLayout lineChartContainer_day;//销售额→日趋势
    private LinearLayout lineChartContainer_month;//销售额→月趋势
    private LinearLayout lineChartContainer_year;//销售额→年趋势
    /**
     * Holds the chart for the years series; upDateUI hides it, like the other three containers,
     * when its series has no points.
     */
    private LinearLayout lineChartContainer_year_slow;

    @BindView(id = R.id.sl)
    private SuitLines sl;
    @BindView(id = R.id.sl_moth)
    private SuitLines sl_moth;
    @BindView(id = R.id.sl_year)
    private SuitLines sl_year;
    @BindView(id = R.id.sl_year_solw)
    private SuitLines sl_year_solw;
    @BindView(id = R.id.refresh_sales)
    private RefreshableView mRefreshableView;

    /**
     * Series built by setData and read by upDateUI. Each Unit pairs a scaled total with its
     * statisDate label.
     */
    private List<Unit> dayLines;
    private List<Unit> mothLines;
    private ArrayList<Unit> yearLines;
    private ArrayList<Unit> yearSlowLine;

    /**
     * Latest result. It is written both by the transformer callback and by message 1 before
     * setData reads it.
     */
    private Getticketsaletrend.TicketsaletrendResult ticketsaletrendResult;

    private FootfallActivity mActivity;
    /**
     * Start and end colours read in initView and passed to every chart in upDateUI, so initView
     * must run before any data arrives.
     */
    private int[] colors;

    StringRequest request;

    /**
     * Receives load outcomes posted from the worker thread. Message 1 carries a
     * TicketsaletrendResult in obj, 0 means the load failed, and Refresh stops the refresh
     * indicator.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    Log.d("wisely", "------sales----true");
                    ticketsaletrendResult = (Getticketsaletrend.TicketsaletrendResult) msg.obj;
                    if (ticketsaletrendResult != null) {
                        setData(ticketsaletrendResult);
                    }
                    mActivity.closeProgressDialog();
                    // The refresh is ended through a separate Refresh message rather than
                    // directly, so finishRefresh runs after the current message has been handled.
                    if (mRefreshableView.isShown()) {
                        mHandler.sendEmptyMessage(Refresh);
                    }
                    // Set only on success, so a failed load is tried again the next time the page
                    // becomes visible.
                    hasLoaded = true;
                    break;
                case 0:
                    Log.d("wisely", "------sales----false");
                    mActivity.closeProgressDialog();
                    Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
                    if (mRefreshableView.isShown()) {
                        mHandler.sendEmptyMessage(Refresh);
                    }
                    break;
                case Refresh: {
                    Log.d("wisely", "------sales----3");
                    mRefreshableView.finishRefresh();
                }
                break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a FootfallActivity, which supplies the progress dialog
        // used by every load.
        mActivity = (FootfallActivity) getActivity();
        // From here on, setUserVisibleHint may start loads. Before onCreate, mActivity is still
        // null and loadData would fail on it.
        isCanLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales, container, false);
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
        }
        // Fills the @BindView fields from the inflated view. This must come before
        // mRefreshableView and the unit TextViews are used.
        AnnotateUtil.initBindView(this, view);
        mRefreshableView.setRefreshListener(this);
        initView(view);
        // Starts the first load. setUserVisibleHint can start another one while hasLoaded is still
        // false.
        loadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment has been created, the page is visible, and no load has
        // succeeded yet. Example: a failed first load leaves hasLoaded false, so swiping back to
        // this page loads again.
        if (isCanLoad && isVisibleToUser && !hasLoaded) {
            loadData();
        }
    }

    private void loadData() {
        // The dialog is closed in the handler for both success and failure, and by MyRunnable when
        // there is no network.
        mActivity.showProgressDialog("正在加载中");
        new Thread(new MyRunnable()).start();
    }

    /**
     * The network check and the transformer request run here, off the UI thread. Results come back
     * only through mHandler messages or runOnUiThread.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            if (NetworkUtils.isNetworkConnected(mActivity)) {
                getData();
            } else {
                // Toast must be shown from the UI thread
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
                        mActivity.closeProgressDialog();
                        if (mRefreshableView.isShown()) {
                            mHandler.sendEmptyMessage(Refresh);
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up only the four chart containers and reads the two colours; the charts and unit
     * labels are bound by AnnotateUtil instead.
     */
    private void initView(View view) {
        int starColor = getResources().getColor(R.color.startcolor);
        int endColor = getResources().getColor(R.color.endcolor);
        colors = new int[]{starColor, endColor};

        lineChartContainer_day = (LinearLayout) view.findViewById(R.id.layout_chart_day);
        lineChartContainer_month = (LinearLayout) view.findViewById(R.id.layout_chart_month);
        lineChartContainer_year = (LinearLayout) view.findViewById(R.id.layout_chart_year);
        lineChartContainer_year_slow = (LinearLayout) view.findViewById(R.id.layout_chart_year_slow);
    }

    /**
     * The callback decides between message 1 and message 0. A null result is sent as 0, so the
     * progress dialog and refresh indicator are closed.
     */
    public void getData() {
        SalesTrendTransformer transformer = new SalesTrendTransformer(mActivity, new SalesTrendTransformer.Callback() {

            @Override
            public void onSuccess(Getticketsaletrend trend) {
                ticketsaletrendResult = trend.getGetticketsaletrendResult();
                if (ticketsaletrendResult != null) {
                    // The exact response text is the success test. Any other message is reported
                    // as failure, even if data came with it.
                    if (ticketsaletrendResult.getResponseMsg().equals("获取成功")) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = ticketsaletrendResult;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFail() {
                mHandler.sendEmptyMessage(0);
            }
        });
        transformer.getData();
    }

    /**
     * 按数值大小选择单位并生成各折线数据
     *
     * @param ticketsaletrendResult
     */
    protected void setData(Getticketsaletrend.TicketsaletrendResult ticketsaletrendResult) {
        // All four series go through the same steps: parse every total, take the largest, pick a
        // unit from it, then divide every total by that unit's divisor. Example: totals 800, 4500
        // and 120 give a max of 4500, so the label reads 千张 and the points are 0.8, 4.5 and 0.12.
        List<Getticketsaletrend.TicketsaletrendResult.SevenDays> sevenDays = ticketsaletrendResult.getSevenDays();
        //日——————————————————————————————————————————————————————————————————————————————————————————————
        if (sevenDays.size() != 0) {
            List<Double> list = new ArrayList<Double>();
            for (int k = 0; k < sevenDays.size(); k++) {
                // Double.valueOf throws NumberFormatException for a total that is not numeric,
                // which ends setData before any chart is updated.
                list.add(Double.valueOf(sevenDays.get(k).getTotals()));
            }
            Double max = Collections.max(list);
            // Created only when sevenDays has entries. If the largest total is 0 or less, no
            // branch matches, the list stays empty and upDateUI hides the day chart.
            dayLines = new ArrayList<Unit>();
            // Boundaries: a max of 999 stays in single tickets, 1000 switches to thousands, 10000
            // to ten-thousands and 100000 to hundred-thousands. Example: with a max of 120000 the
            // label reads 十万 and a total of 120000 plots as 1.2.
            if (max > 0 && max <= 999) {
                tv_unit01.setText("单位：张");
                for (int i = 0; i < sevenDays.size(); i++) {
                    String xDate = sevenDays.get(i).getStatisDate();
                    float yTotals = Float.parseFloat(sevenDays.get(i).getTotals());
                    dayLines.add(new Unit(yTotals, xDate));
                }
            } else if (max > 999 && max <= 9999) {
                tv_unit01.setText("单位：千张");
                for (int i = 0; i < sevenDays.size(); i++) {
                    String xDate = sevenDays.get(i).getStatisDate();
                    float yTotals = Float.parseFloat(sevenDays.get(i).getTotals()) / 1000;
                    dayLines.add(new Unit(yTotals, xDate));
                }
            } else if (max > 9999 && max <= 99999) {
                tv_unit01.setText("单位：万张");
                for (int i = 0; i < sevenDays.size(); i++) {
                    String xDate = sevenDays.get(i).getStatisDate();
                    float yTotals = (float) (Float.parseFloat(sevenDays.get(i).getTotals()) / 10000.0);
                    dayLines.add(new Unit(yTotals, xDate));
                }
            } else if (max > 99999) {
                tv_unit01.setText("单位：十万");
                for (int i = 0; i < sevenDays.size(); i++) {
                    String xDate = sevenDays.get(i).getStatisDate();
                    float yTotals = Float.parseFloat(sevenDays.get(i).getTotals()) / 100000;
                    dayLines.add(new Unit(yTotals, xDate));
                }
            }
        }
        //月————————————————————————————————————————————————————————————————————————————————————————————————
        List<Getticketsaletrend.TicketsaletrendResult.SevenWeeks> sevenWeeks = ticketsaletrendResult.getSevenWeeks();
        // Reset before the size check, so an empty sevenWeeks leaves this list empty and upDateUI
        // hides the month chart.
        mothLines = new ArrayList<Unit>();
        if (sevenWeeks.size() != 0) {
            List<Double> list = new ArrayList<Double>();
            for (int k = 0; k < sevenWeeks.size(); k++) {
                list.add(Double.valueOf(sevenWeeks.get(k).getTotals()));
            }
            Double max = Collections.max(list);
            if (max > 0 && max <= 999) {
                tv_unit02.setText("单位：张");
                for (int i = 0; i < sevenWeeks.size(); i++) {
                    String xDate = sevenWeeks.get(i).getStatisDate();
                    float yTotals = Float.parseFloat(sevenWeeks.get(i).getTotals());
                    mothLines.add(new Unit(yTotals, xDate));
                }
            } else if (max > 999 && max <= 9999) {
                tv_unit02.setText("单位：千张");
                // list holds one entry per sevenWeeks item, so this loop covers the same indexes
                // as sevenWeeks.size().
                for (int i = 0; i < list.size(); i++) {
                    String xDate = sevenWeeks.get(i).getStatisDate();
                    float yTotals = (float) (Float.parseFloat(sevenWeeks.get(i).getTotals()) / 1000.0);
                    mothLines.add(new Unit(yTotals, xDate));
                }
            } else if (max > 9999 && max <= 99999) {
                tv_unit02.setText("单位：万张");
                for (int i = 0; i < list.size(); i++) {
                    String xDate = sevenWeeks.get(i).getStatisDate();
                    float yTotals = (float) (Float.parseFloat(sevenWeeks.get(i).getTotals()) / 10000.0);
                    mothLines.add(new Unit(yTotals, xDate));
                }
            } else if (max > 99999) {
                tv_unit02.setText("单位：十万");
                for (int i = 0; i < list.size(); i++) {
                    String xDate = sevenWeeks.get(i).getStatisDate();
                    float yTotals = (float) (Float.parseFloat(sevenWeeks.get(i).getTotals()) / 100000.0);
                    mothLines.add(new Unit(yTotals, xDate));
                }
            }
        }
        //年————————————————————————————————————————————————————————————————————————————————————————————————
        yearLines = new ArrayList<Unit>();
        List<Getticketsaletrend.TicketsaletrendResult.Year> year = ticketsaletrendResult.getYear();
        if (year != null) {
            if (year.size() != 0) {
                List<Double> list = new ArrayList<Double>();
                for (int k = 0; k < year.size(); k++) {
                    list.add(Double.valueOf(year.get(k).getTotals()));
                }
                Double max = Collections.max(list);
                if (max > 0 && max <= 999) {
                    tv_unit03.setText("单位：张");
                    for (int i = 0; i < list.size(); i++) {
                        String xDate = year.get(i).getStatisDate();
                        float yTotals = Float.parseFloat(year.get(i).getTotals());
                        yearLines.add(new Unit(yTotals, xDate));
                    }
                } else if (max > 999 && max <= 9999) {
                    tv_unit03.setText("单位：千张");
                    for (int i = 0; i < list.size(); i++) {
                        String xDate = year.get(i).getStatisDate();
                        float yTotals = (float) (Float.parseFloat(year.get(i).getTotals()) / 1000.0);
                        yearLines.add(new Unit(yTotals, xDate));
                    }
                } else if (max > 9999 && max <= 99999) {
                    tv_unit03.setText("单位：万张");
                    for (int i = 0; i < list.size(); i++) {
                        String xDate = year.get(i).getStatisDate();
                        float yTotals = (float) (Float.parseFloat(year.get(i).getTotals()) / 10000.0);
                        yearLines.add(new Unit(yTotals, xDate));
                    }
                } else if (max > 99999) {
                    tv_unit03.setText("单位：十万");
                    for (int i = 0; i < list.size(); i++) {
                        String xDate = year.get(i).getStatisDate();
                        float yTotals = (float) (Float.parseFloat(year.get(i).getTotals()) / 100000.0);
                        yearLines.add(new Unit(yTotals, xDate));
                    }
                }
            }
        }
        // Built the same way from the years list and shown in sl_year_solw. A null or empty list
        // hides its container.
        yearSlowLine = new ArrayList<Unit>();
        List<Getticketsaletrend.TicketsaletrendResult.Years> years = ticketsaletrendResult.getYears();
        if (years != null) {
            if (years.size() != 0) {
                List<Double> list = new ArrayList<Double>();
                for (int k = 0; k < years.size(); k++) {
                    list.add(Double.valueOf(years.get(k).getTotals()));
                }
                Double max = Collections.max(list);
                if (max > 0 && max <= 999) {
                    tv_unit04.setText("单位：张");
                    for (int i = 0; i < list.size(); i++) {
                        String xDate = years.get(i).getStatisDate();
                        float yTotals = Float.parseFloat(years.get(i).getTotals());
                        yearSlowLine.add(new Unit(yTotals, xDate));
                    }
                } else if (max > 999 && max <= 9999) {
                    tv_unit04.setText("单位：千张");
                    for (int i = 0; i < list.size(); i++) {
                        String xDate = years.get(i).getStatisDate();
                        float yTotals = (float) (Float.parseFloat(years.get(i).getTotals()) / 1000.0);
                        yearSlowLine.add(new Unit(yTotals, xDate));
                    }
                } else if (max > 9999 && max <= 99999) {
                    tv_unit04.setText("单位：万张");
                    for (int i = 0; i < list.size(); i++) {
                        String xDate = years.get(i).getStatisDate();
                        float yTotals = (float) (Float.parseFloat(years.get(i).getTotals()) / 10000.0);
                        yearSlowLine.add(new Unit(yTotals, xDate));
                    }
                } else if (max > 99999) {
                    tv_unit04.setText("单位：十万");
                    for (int i = 0; i < list.size(); i++) {
                        String xDate = years.get(i).getStatisDate();
                        float yTotals = (float) (Float.parseFloat(years.get(i).getTotals()) / 100000.0);
                        yearSlowLine.add(new Unit(yTotals, xDate));
                    }
                }
            }
        }
        // The charts are fed only after all four lists have been rebuilt, so upDateUI works from
        // one matching set of series.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                upDateUI();
            }
        });

    }

    /**
     * 更新UI
     */
    private void upDateUI() {
        // Visibility is set on every call, so a later load can show or hide each chart again
        // depending on whether its new series has points.
        if (dayLines != null && dayLines.size() != 0) {//日
            lineChartContainer_day.setVisibility(View.VISIBLE);
            sl.feedWithAnim(dayLines);
            sl.setLineForm(true);
            sl.setDefaultOneLineColor(colors);
        } else {
            lineChartContainer_day.setVisibility(View.GONE);
        }
        if (mothLines != null && mothLines.size() != 0) {//月
            lineChartContainer_month.setVisibility(View.VISIBLE);
            sl_moth.feedWithAnim(mothLines);
            sl_moth.setLineForm(true);
            sl_moth.setDefaultOneLineColor(colors);
        } else {
            lineChartContainer_month.setVisibility(View.GONE);
        }
        if (yearLines != null && yearLines.size() != 0) {//年
            lineChartContainer_year.setVisibility(View.VISIBLE);
            sl_year.feedWithAnim(yearLines);
            sl_year.setLineForm(true);
            sl_year.setDefaultOneLineColor(colors);
        } else {
            lineChartContainer_year.setVisibility(View.GONE);
        }
        if (yearSlowLine != null && yearSlowLine.size() != 0) {
            lineChartContainer_year_slow.setVisibility(View.VISIBLE);
            sl_year_solw.feedWithAnim(yearSlowLine);
            sl_year_solw.setLineForm(true);
            sl_year_solw.setDefaultOneLineColor(colors);
        } else {
            lineChartContainer_year_slow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the progress dialog in case a load is still running when the fragment goes away.
        // request is cancelled only when it has been set.
        mActivity.closeProgressDialog();
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshableView view) {
        loadData();
    }

    @BindView(id = R.id.tv_sales_unit01)
    private TextView tv_unit01;
    @BindView(id = R.id.tv_sales_unit02)
    private TextView tv_unit02;
    @BindView(id = R.id.tv_sales_unit03)
    private TextView tv_unit03;
    @BindView(id = R.id.tv_sales_unit04)
    private TextView tv_unit04;
    /**
     * False until onCreate. It guards setUserVisibleHint, which can be called before the fragment
     * is created.
     */
    private boolean isCanLoad = false;

    /**
     * Becomes true after the first successful message 1 and is not reset in this class. After
     * that, visibility changes no longer reload, but pull-to-refresh still does.
     */
    boolean hasLoaded = false;

}
