/*
 * Shows one of three dashboard pages, chosen by the integer type given to getInstance: visitor
 * counts (1), ticket sales (2) or vehicle counts (3), each parsed from the JSON at the url
 * argument. On first display and on each pull-to-refresh, MyRunnable checks connectivity on a
 * worker thread and starts the requests. Page 2 also fetches a per-channel ranking, and page 1
 * also fetches today's entrance traffic. Every network callback only posts a numbered Message to
 * mHandler, which closes the progress dialog and fills the views for that code. Parsed results
 * live in fields shared by the callbacks and the handler, and page 3 also stores its in and out
 * counts in shared preferences.
 */
package fensaro.tstcManager.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;

import fensaro.tstcManager.HomeActiivty;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.CarforDay;
import fensaro.tstcManager.bean.GetCustomersNum;
import fensaro.tstcManager.bean.GetTicketNum;
import fensaro.tstcManager.bean.GetTicketSale;
import fensaro.tstcManager.bean.GetTodayTraffic;
import fensaro.tstcManager.home.entry.EntryActivity;
import fensaro.tstcManager.home.video.TodayTrafficListAdapter;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.HttpUtils;
import fensaro.tstcManager.util.LogUtil;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.util.SharedPreferencesUtils;
import fensaro.tstcManager.util.StringUtils;
import fensaro.tstcManager.view.CustomLayout;
import fensaro.tstcManager.view.ListViewForScrollView;
import fensaro.tstcManager.view.RefreshableView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据type的不同显示相应的UI
 */
public class FlowFragment extends Fragment implements RefreshableView.RefreshListener, View.OnClickListener {
    /**
     * Page selector read from the arguments in onCreate; 1, 2 and 3 pick the layout, the model
     * used to parse the response and the handler branch, and any other value matches none of the
     * switches.
     */
    private int type;
    /**
     * Endpoint for the main page request in getData, also taken from the arguments.
     */
    private String url;
    /**
     * Root inflated in onCreateView and passed to the binder and to initView.
     */
    private View view = null;
    @BindView(id = R.id.refresh_root)
    private RefreshableView mRefreshableView;
    @BindView(id = R.id.rl_today_traffic)//入口流量图表
    private RelativeLayout rl_today_traffic;
    @BindView(id = R.id.PieChart)//入口流量图表
    private PieChart mChart;
    @BindView(id = R.id.ll_item)
    private LinearLayout mLayout;
    @BindView(id = R.id.scroll_view_root)
    private ScrollView scrollView;
    @BindView(id = R.id.ll_entry)
    private RelativeLayout ll_entry;
    @BindView(id = R.id.lv_list)//入口流量列表
    private ListViewForScrollView lv_list;
    //flow01控件
    @BindView(id = R.id.tv_flow01_peoples)
    private TextView tv_flow01_peoples;
    /**
     * Four labels of which setData01 makes one blue and bold according to feeling 0 to 3, leaving
     * the others grey.
     */
    @BindView(id = R.id.tv_flow01_com01)
    private TextView tv_flow01_com01;
    @BindView(id = R.id.tv_flow01_com02)
    private TextView tv_flow01_com02;
    @BindView(id = R.id.tv_flow01_com03)
    private TextView tv_flow01_com03;
    @BindView(id = R.id.tv_flow01_com04)
    private TextView tv_flow01_com04;
    @BindView(id = R.id.tv_flow01_pre01)
    private TextView tv_flow01_pre01;
    @BindView(id = R.id.tv_flow01_pre02)
    private TextView tv_flow01_pre02;
    @BindView(id = R.id.tv_flow01_currpeoples)
    private TextView tv_flow01_currpeoples;
    @BindView(id = R.id.tv_flow01_month)
    private TextView tv_flow01_month;
    @BindView(id = R.id.tv_flow01_month_unit)//单位会变，所以设置个TV显示
    private TextView tv_flow01_month_unit;
    @BindView(id = R.id.tv_flow01_year)
    private TextView tv_flow01_year;
    @BindView(id = R.id.tv_flow01_year_unit)//单位会变，所以设置个TV显示
    private TextView tv_flow01_year_unit;
    //flow02控件
    @BindView(id = R.id.tv_flow02_sales)
    private TextView tv_flow02_sales;
    @BindView(id = R.id.tv_flow02_teamsales)
    private TextView tv_flow02_teamsales;
    @BindView(id = R.id.tv_flow02_month)
    private TextView tv_flow02_month;
    @BindView(id = R.id.tv_flow02_month_unit)//单位会变，所以设置个TV显示
    private TextView tv_flow02_month_unit;
    @BindView(id = R.id.tv_flow02_year)
    private TextView tv_flow02_year;
    @BindView(id = R.id.tv_flow02_year_unit)//单位会变，所以设置个TV显示
    private TextView tv_flow02_year_unit;
    //flow03控件
    @BindView(id = R.id.tv_flow03_cars)
    private TextView tv_flow03_cars;
    @BindView(id = R.id.tv_flow03_currrest)
    private TextView tv_flow03_currrest;
    @BindView(id = R.id.tv_flow03_sum)
    private TextView tv_flow03_sum;
    @BindView(id = R.id.tv_flow03_paring01)
    private TextView tv_flow03_paring01;
    @BindView(id = R.id.tv_flow03_rest01)
    private TextView tv_flow03_rest01;
    @BindView(id = R.id.tv_flow03_sum01)
    private TextView tv_flow03_sum01;
    @BindView(id = R.id.ll_flow_park01)
    private LinearLayout ll_park01;
    @BindView(id = R.id.ll_flow_park02)
    private LinearLayout ll_park02;
    @BindView(id = R.id.v_flow_park01)
    private View v_park01;
    @BindView(id = R.id.v_flow_park02)
    private View v_park02;
    @BindView(id = R.id.tv_flow03_parking02)
    private TextView tv_flow03_parking02;
    @BindView(id = R.id.tv_flow03_rest02)
    private TextView tv_flow03_rest02;
    @BindView(id = R.id.tv_flow03_sum02)
    private TextView tv_flow03_sum02;

    /**
     * Message code for ending the refresh animation; it lies between the data codes 3 and 6, so it
     * shares no case with them in mHandler.
     */
    public static final int Refresh = 5;
    /**
     * Host activity cast in onCreate; used for the progress dialog, toasts, preferences and as the
     * tag on the Volley requests.
     */
    private HomeActiivty mActivity;
    /**
     * Kept so onDestroy can cancel the main-page request.
     */
    StringRequest request;
    /**
     * Page 2 ranking request, likewise cancelled in onDestroy.
     */
    StringRequest channelRequest;

    /**
     * Latest parsed results, written by the network callbacks and written again by the handler
     * from the message payload.
     */
    private GetCustomersNum.CustomersNumResult getCustomersNumResult;
    private GetTicketSale.TicketSaleResult getTicketSaleResult;
    private GetTicketNum.GetTicketNumForChannel ticketNumForChannelResult;
    private CarforDay.FindCarForRCDay findCarForRCDayResult;
    /**
     * Today's entrance rows; set in getCarResult and in the handler, and read by setTodayTraffic
     * to build the pie slices.
     */
    List<GetTodayTraffic.GetDaySpotCheckPersonResult.Facility> facility;

    /**
     * Puts type and url into the arguments bundle, which the framework keeps across recreation, so
     * a fragment rebuilt after a configuration change reads the same values in onCreate.
     */
    public static Fragment getInstance(int type, String url) {
        FlowFragment flowFragment = new FlowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("url", url);
        flowFragment.setArguments(bundle);
        return flowFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a HomeActiivty, otherwise this cast throws.
        mActivity = (HomeActiivty) getActivity();
        type = getArguments().getInt("type");
        url = getArguments().getString("url");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        switch (type) {
            case 1:
                view = inflater.inflate(R.layout.fragment_flow01, container, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.fragment_flow02, container, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.fragment_flow03, container, false);
                break;

        }
        ViewGroup parent = (ViewGroup) view.getParent();
        //若view已有父布局，先清空父布局中的子View
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }

        // Binding has to run before initView, which reaches mRefreshableView, scrollView and
        // ll_entry through the bound fields.
        AnnotateUtil.initBindView(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRefreshableView.setRefreshListener(this);
        // Only page 1 scrolls its scroll view 20 pixels down and turns ll_entry into a clickable
        // link to EntryActivity.
        if (type == 1) {
            scrollView.smoothScrollTo(0, 20);
            ll_entry.setFocusable(true);
            ll_entry.setOnClickListener(this);
        }
        // The dialog stays up until the first message of any code reaches mHandler, because
        // handleMessage closes it before switching on the code.
        mActivity.showProgressDialog("正在加载中");
        // Loading starts on a worker thread that only checks connectivity and enqueues requests;
        // all results come back through mHandler.
        new Thread(new MyRunnable()).start();

    }

    /**
     * Fetches url and parses it with the model for the current type; a present result object goes
     * out as message 1 with the object in obj, a missing one as message 2, and a network or HTTP
     * failure as message 0.
     */
    public void getData() {

        // Every load or refresh uses the app's shared RequestQueue. Volley delivers both callbacks
        // on the main thread.
        RequestQueue queue = RequestManager.getRequestQueue();
        request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                Message msg = null;
                // The same response body is read with a different model per page, so url and type
                // given to getInstance must belong together.
                switch (type) {
                    case 1:
                        GetCustomersNum getCustomersNum = gson.fromJson(s.toString(), GetCustomersNum.class);
                        getCustomersNumResult = getCustomersNum.getGetCustomersNumResult();
                        if (getCustomersNumResult != null) {
                            msg = new Message();
                            msg.what = 1;
                            msg.obj = getCustomersNumResult;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(2);
                        }
                        break;
                    case 2:
                        GetTicketSale getTicketSale = gson.fromJson(s.toString(), GetTicketSale.class);
                        getTicketSaleResult = getTicketSale.getGetTicketSaleResult();
                        if (getTicketSaleResult != null) {
                            msg = new Message();
                            msg.what = 1;
                            msg.obj = getTicketSaleResult;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(2);
                        }
                        break;
                    case 3:
                        CarforDay carforDay = gson.fromJson(s.toString(), CarforDay.class);
                        findCarForRCDayResult = carforDay.getFindCarForRCDayResult();
                        if (findCarForRCDayResult != null) {
                            msg = new Message();
                            msg.what = 1;
                            msg.obj = findCarForRCDayResult;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(2);
                        }
                        break;
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mHandler.sendEmptyMessage(0);
            }
        });

        // The tag marks the request with the activity, so the shared queue's cancelAll with that
        // tag can drop it along with the other tagged requests.
        queue.add(request);
        request.setTag(mActivity);
    }

    /**
     * 请求今日入口流量，结果到时读取
     */
    public void getCarResult() {
        // The URL is the server path, the traffic endpoint and the current time formatted by
        // StringUtils.dateFotmat, so every call asks for the day on which it runs.
        StringBuffer urlStr = new StringBuffer();
        urlStr.append(Constants.SERVER_PATH).append(Constants.GetTodaytraffic);
        urlStr.append(StringUtils.dateFotmat(System.currentTimeMillis()));
        // HttpUtils hands on this request's own answer (or its failure marker) on the main thread
        // when it comes, however late.
        HttpUtils.getInstance().setData(urlStr.toString(), new HttpUtils.Listener() {
            @Override
            public void onData(String result) {
                if (result != null) {//得到返回值
                    // HttpUtils reports a failure as this literal string rather than null; it is
                    // sent as message 3, which in mHandler finds no ranking object in obj and so
                    // only closes the progress dialog.
                    if (result.equals("网络错误")) {
                        mHandler.sendEmptyMessage(3);
                    } else {
                        Gson gson = new Gson();
                        GetTodayTraffic getTodayTraffic = gson.fromJson(result, GetTodayTraffic.class);
                        // A body without the result object is left like an empty body. A non-null,
                        // non-empty list is required for the chart and list to show; an empty one
                        // is treated like no result (message 8).
                        if (getTodayTraffic != null && getTodayTraffic.getGetDaySpotCheckPersonResult() != null) {
                            facility = getTodayTraffic.getGetDaySpotCheckPersonResult().getFacility();
                            if (facility != null && facility.size() != 0) {
                                Message msg = new Message();
                                msg.what = 6;
                                msg.obj = facility;
                                mHandler.sendMessage(msg);
                            } else {
                                mHandler.sendEmptyMessage(8);//无返回值
                            }
                        }

                    }
                } else {
                    // A null answer hides the traffic panel through message 8.
                    mHandler.sendEmptyMessage(8);//无返回值
                }
            }
        });
    }

    /**
     * 设置入口流量饼状图
     */
    public void setTodayTraffic() {
        // Configures the donut chart and fills it from facility, so it must run after facility
        // holds the current list, as message 6 ensures before calling it.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5.f, 5.f, 5.f, 5.f);
        mChart.setDragDecelerationFrictionCoef(1.95f);
        mChart.setCenterText("");
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(51f);
        mChart.setDrawCenterText(false);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        // Zero rows are skipped, but colors are taken at index i of the full list, so each
        // facility keeps its own color whatever others are hidden; with persons 3, 0 and 5 the
        // slices are 3 and 5 in colors[0] and colors[2]. Constants.colors needs an entry for every
        // index of facility.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < facility.size(); i++) {
            if (!facility.get(i).getPersonNums().equals("0")) {
                entries.add(new PieEntry(Float.valueOf(facility.get(i).getPersonNums()), ""));
                colors.add(Constants.colors[i]);
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);//设置切片距离
        dataSet.setColors(colors);

        //设置输入到ChartView之后的数据
        PieData data = new PieData(dataSet);
        // With setUsePercentValues on, each slice value is its share of the total, which
        // PercentFormatter prints with a percent sign; the example above shows 37.5% and 62.5%.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);
        // Clears any highlight left from earlier data before redrawing with the new set.
        mChart.highlightValues(null);
        mChart.invalidate();

        //设置加载时的动画
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        //饼状图切片文字显示颜色，以及大小
        mChart.setEntryLabelColor(Color.WHITE);
        // Label styling is set after animateY starts; it applies to the frames the running
        // animation draws.
        mChart.setEntryLabelTextSize(12f);
    }


    /**
     * 第二个界面的数据源，动态UI设置
     */
    public void getData2() {
        // Page 2 ranking: the host comes from CommonUtils.getIP plus the channel endpoint; a
        // result goes out as message 3 for the handler to render, a missing one as 2 and a failure
        // as 0.
        RequestQueue queue = RequestManager.getRequestQueue();
        String urlStr = CommonUtils.getIP(getActivity()) + Constants.GetTicketNumForChannel;
        channelRequest = new StringRequest(Request.Method.GET, urlStr, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                GetTicketNum ticketNum = gson.fromJson(s.toString(), GetTicketNum.class);
                ticketNumForChannelResult = ticketNum.getGetTicketNumForChannelResult();
                if (ticketNumForChannelResult != null) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = ticketNumForChannelResult;
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(2);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mHandler.sendEmptyMessage(0);
            }
        });
        queue.add(channelRequest);
        channelRequest.setTag(mActivity);
    }

    //每个界面数据处理
    private Handler mHandler = new Handler() {
        // Runs on the thread whose looper was current when the fragment was constructed; closing
        // the dialog first means every code, including Refresh, ends the loading indicator.
        @Override
        public void handleMessage(Message msg) {
            mActivity.closeProgressDialog();
            switch (msg.what) {
                case 0://获取数据异常
                    Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
                    // Page 3 blanks its stored counts on failure, so the values saved by an
                    // earlier setData03 are not left behind.
                    if (type == 3) {
                        SharedPreferencesUtils.setParam(mActivity, "inCount", "");
                        SharedPreferencesUtils.setParam(mActivity, "outCount", "");
                    }
                    break;
                case 1://获取数据成功
                    // The payload is the object sent by getData; each type casts it to its own
                    // model and fills its own views.
                    switch (type) {
                        case 1:
                            getCustomersNumResult = (GetCustomersNum.CustomersNumResult) msg.obj;
                            if (getCustomersNumResult != null) {
                                setData01(getCustomersNumResult);
                            }
                            break;
                        case 2:
                            getTicketSaleResult = (GetTicketSale.TicketSaleResult) msg.obj;
                            if (getTicketSaleResult != null) {
                                setData02(getTicketSaleResult);
                            }
                            break;
                        case 3:
                            findCarForRCDayResult = (CarforDay.FindCarForRCDay) msg.obj;
                            if (findCarForRCDayResult != null) {
                                setData03(findCarForRCDayResult);
                            }

                            break;

                    }
                    break;
                case 2://返回异常

                    mActivity.closeProgressDialog();
                    break;
                case 3://动态UI渲染,第二界面的

                    ticketNumForChannelResult = (GetTicketNum.GetTicketNumForChannel) msg.obj;
                    if (ticketNumForChannelResult != null) {
                        // Old ranking views are removed so a refresh replaces them rather than
                        // stacking a second block under the first.
                        mLayout.removeAllViews();
                        List<GetTicketNum.GetTicketNumForChannel.RankBean> list = ticketNumForChannelResult.getRank();
                        // CustomLayout builds one vertical block of rows from the rank list and is
                        // added as the only child of mLayout.
                        CustomLayout mCustomLayout = new CustomLayout(mActivity);
                        mCustomLayout.setOrientation(LinearLayout.VERTICAL);
                        mCustomLayout.CreateView(mActivity, list);
                        mLayout.addView(mCustomLayout);
                    }
                    break;
                case Refresh:
                    // Ends the pull-to-refresh spinner two seconds after onRefresh, whether or not
                    // the data has arrived by then.
                    mRefreshableView.finishRefresh();
                    break;
                case 6://入口流量图表
                    // Message 6 carries a non-empty facility list; the panel becomes visible and
                    // both the list adapter and the pie are built from that same list.
                    rl_today_traffic.setVisibility(View.VISIBLE);
                    facility = (List<GetTodayTraffic.GetDaySpotCheckPersonResult.Facility>) msg.obj;
                    LogUtil.e("返回的结果" + facility.toString());
                    TodayTrafficListAdapter todayTrafficListAdapter = new TodayTrafficListAdapter(facility, mActivity);
                    lv_list.setAdapter(todayTrafficListAdapter);
                    setTodayTraffic();
                    break;
                // Sent by MyRunnable when there is no connection at load or refresh time.
                case 7:
                    mActivity.closeProgressDialog();
                    Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
                    break;
                // A null traffic answer or an empty facility list hides the traffic panel.
                case 8:
                    mActivity.closeProgressDialog();
                    rl_today_traffic.setVisibility(View.GONE);
                    break;

            }
        }
    };

    /**
     * Fills page 1 from the customers result: totals, the feeling highlight, the first prepare
     * entry and month and year totals. prepare and totals are read at index 0, so each must hold
     * at least one entry.
     */
    protected void setData01(GetCustomersNum.CustomersNumResult getCustomersNumResult) {

        final int allnum = getCustomersNumResult.getAllnum();
        final int currnum = getCustomersNumResult.getCurrnum();
        final int feeling = getCustomersNumResult.getFeeling();
        final List<GetCustomersNum.CustomersNumResult.Prepare> prepare = getCustomersNumResult.getPrepare();
        final List<GetCustomersNum.CustomersNumResult.Totals> totals = getCustomersNumResult.getTotals();

        // runOnUiThread runs the block at once when called on the UI thread and posts it to that
        // thread otherwise.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_flow01_peoples.setText(allnum + "");
                tv_flow01_currpeoples.setText(currnum + "");
                // Each branch sets all four labels, so the previous highlight is always replaced;
                // a feeling outside 0 to 3 matches no branch and keeps the old styling.
                if (feeling == 0) {
                    tv_flow01_com01.setTextColor(getActivity().getResources().getColor(R.color.blue02));
                    tv_flow01_com01.getPaint().setFakeBoldText(true);
                    tv_flow01_com02.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com02.getPaint().setFakeBoldText(false);
                    tv_flow01_com03.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com03.getPaint().setFakeBoldText(false);
                    tv_flow01_com04.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com04.getPaint().setFakeBoldText(false);
                } else if (feeling == 1) {
                    tv_flow01_com02.setTextColor(getActivity().getResources().getColor(R.color.blue02));
                    tv_flow01_com02.getPaint().setFakeBoldText(true);
                    tv_flow01_com01.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com01.getPaint().setFakeBoldText(false);
                    tv_flow01_com03.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com03.getPaint().setFakeBoldText(false);
                    tv_flow01_com04.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com04.getPaint().setFakeBoldText(false);
                } else if (feeling == 2) {
                    tv_flow01_com03.setTextColor(getActivity().getResources().getColor(R.color.blue02));
                    tv_flow01_com03.getPaint().setFakeBoldText(true);
                    tv_flow01_com01.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com01.getPaint().setFakeBoldText(false);
                    tv_flow01_com02.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com02.getPaint().setFakeBoldText(false);
                    tv_flow01_com04.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com04.getPaint().setFakeBoldText(false);
                } else if (feeling == 3) {
                    tv_flow01_com04.setTextColor(getActivity().getResources().getColor(R.color.blue02));
                    tv_flow01_com04.getPaint().setFakeBoldText(true);
                    tv_flow01_com01.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com01.getPaint().setFakeBoldText(false);
                    tv_flow01_com02.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com02.getPaint().setFakeBoldText(false);
                    tv_flow01_com03.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    tv_flow01_com03.getPaint().setFakeBoldText(false);
                }
                tv_flow01_pre01.setText(prepare.get(0).getTorrow() + "");
                tv_flow01_pre02.setText(prepare.get(0).getHoutian() + "");
                String month = String.valueOf(totals.get(0).getMonth());
                // Four or more digits switch to units of ten thousand with two decimals: 15000
                // shows as 1.50 with unit 万人次, while 999 stays as 999 人次.
                if (month.length() < 4) {
                    tv_flow01_month.setText(String.valueOf(month));
                    tv_flow01_month_unit.setText("人次");
                } else {
                    Double month01 = Double.valueOf(month);
                    month01 = month01 / 10000.0;
                    DecimalFormat df = new DecimalFormat("#0.00");
                    tv_flow01_month.setText(df.format(month01));
                    tv_flow01_month_unit.setText("万人次");
                }
                // The year total follows the same rule; 1234567 becomes 123.4567 and shows as
                // 123.46 万人次.
                String year = String.valueOf(totals.get(0).getYear());
                if (year.length() < 4) {
                    tv_flow01_year.setText(year);
                    tv_flow01_year_unit.setText("人次");
                } else {
                    Double year01 = Double.valueOf(year);
                    year01 = year01 / 10000.0;
                    DecimalFormat df = new DecimalFormat("#0.00");
                    tv_flow01_year.setText(df.format(year01));
                    tv_flow01_year_unit.setText("万人次");
                }
            }
        });

    }

    /**
     * Fills page 2 from the sales result; money and groupTotals are shown exactly as the strings
     * received, and totals must hold at least one entry.
     */
    protected void setData02(GetTicketSale.TicketSaleResult getTicketSaleResult) {
        final String money = getTicketSaleResult.getMoney();
        final String groupTotals = getTicketSaleResult.getGroupTotals();
        getTicketSaleResult.getGroupTicketNum();
        final List<GetTicketSale.TicketSaleResult.Totals> totals = getTicketSaleResult.getTotals();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_flow02_sales.setText(money);
                tv_flow02_teamsales.setText(groupTotals);
                // Here month is already a string, so the length test counts characters, including
                // any decimal point: "1200.5" has six and shows as 0.12 万元. Double.valueOf throws
                // unless the text parses as a number.
                String month = totals.get(0).getMonth();
                if (month.length() < 4) {
                    tv_flow02_month.setText(String.valueOf(month));
                    tv_flow02_month_unit.setText("元");
                } else {
                    Double month01 = Double.valueOf(month);
                    month01 = month01 / 10000.0;
                    DecimalFormat df = new DecimalFormat("#0.00");
                    tv_flow02_month.setText(df.format(month01));
                    tv_flow02_month_unit.setText("万元");
                }
                String year = totals.get(0).getYear();
                if (year.length() < 4) {
                    tv_flow02_year.setText(year);
                    tv_flow02_year_unit.setText("元");
                } else {
                    Double year01 = Double.valueOf(year);
                    year01 = year01 / 10000.0;
                    DecimalFormat df = new DecimalFormat("#0.00");
                    tv_flow02_year.setText(df.format(year01));
                    tv_flow02_year_unit.setText("万元");
                }
            }
        });

    }

    /**
     * Reads the in and out counts, stores them as strings under inCount and outCount in shared
     * preferences, then shows them and their sum; 120 and 80 give 200.
     */
    protected void setData03(CarforDay.FindCarForRCDay findCarForRCDayResult) {
        final int inCount = findCarForRCDayResult.getInCount();
        final int outCount = findCarForRCDayResult.getOutCount();
        SharedPreferencesUtils.setParam(mActivity, "inCount", inCount + "");
        SharedPreferencesUtils.setParam(mActivity, "outCount", outCount + "");

        final List<CarforDay.FindCarForRCDay.Parkings> parkingcarnums = findCarForRCDayResult.getParkingcarnums();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_flow03_cars.setText(inCount + "");
                tv_flow03_currrest.setText(outCount + "");
                tv_flow03_sum.setText((inCount + outCount) + "");
                // Parking rows show only for a non-empty list. An empty free-plot string in the
                // first entry hides both rows and their separators; otherwise the first two
                // entries fill rows one and two, so the list then needs at least two entries.
                if (parkingcarnums != null && parkingcarnums.size() != 0) {
                    tv_flow03_paring01.setText(parkingcarnums.get(0).getParkingName());
                    if (parkingcarnums.get(0).getFreeParkingPlot().equals("")) {
                        ll_park01.setVisibility(View.GONE);
                        ll_park02.setVisibility(View.GONE);
                        v_park01.setVisibility(View.GONE);
                        v_park02.setVisibility(View.GONE);
                    } else {
                        ll_park01.setVisibility(View.VISIBLE);
                        ll_park02.setVisibility(View.VISIBLE);
                        v_park01.setVisibility(View.VISIBLE);
                        v_park02.setVisibility(View.VISIBLE);
                        tv_flow03_rest01.setText(parkingcarnums.get(0).getFreeParkingPlot());
                        tv_flow03_sum01.setText(parkingcarnums.get(0).getSumParkingPlot());
                        tv_flow03_rest02.setText(parkingcarnums.get(1).getFreeParkingPlot());
                        tv_flow03_sum02.setText(parkingcarnums.get(1).getSumParkingPlot());
                    }
                }
            }
        });
    }

    /**
     * A refresh repeats the full load on a new thread and schedules message Refresh after 2000 ms,
     * independent of when the responses arrive.
     */
    @Override
    public void onRefresh(RefreshableView view) {
        new Thread(new MyRunnable()).start();
        mHandler.sendEmptyMessageDelayed(Refresh, 2000);
    }

    /**
     * A cancelled Volley request delivers neither callback, so these two requests send no messages
     * to the handler once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
        if (channelRequest != null) {
            channelRequest.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // REORDER_TO_FRONT brings an EntryActivity already in the task to the front instead of
        // starting another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        switch (v.getId()) {
            case R.id.ll_entry://跳转到详情
                intent.setClass(mActivity, EntryActivity.class);
                break;
        }
        startActivity(intent);
    }

    //检测网络的一个线程
    private class MyRunnable implements Runnable {

        /**
         * Runs off the main thread; it checks connectivity, enqueues the page request, then the
         * extra request for page 2 or page 1, and returns without waiting for any answer.
         */
        @Override
        public void run() {
            if (NetworkUtils.isNetworkConnected(mActivity)) {
                getData();
                if (type == 2) {//专为第二个界面接口
                    getData2();
                } else if (type == 1) {//专为第一个界面接口
                    getCarResult();
                }
            } else {
                // Offline, nothing is requested, and message 7 closes the dialog and shows a
                // network error toast.
                mHandler.sendEmptyMessage(7);

            }
        }
    }
}
