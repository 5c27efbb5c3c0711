/*
 * Shows a scenic-area passenger-flow dashboard: an hourly line chart and list of today's visitors,
 * month and year totals, daily and monthly web bookings, today's consumption count and a
 * four-level crowding indicator. onCreateView binds the annotated views, reads the cached menu
 * list in the background and starts the first request. The remaining five requests are chained
 * through mHandler, each starting only after the previous one answers. That order lets the
 * capacity step divide by today's count, which the step before it stores in passenger_num.
 * Pull-to-refresh reruns the same chain, and a tap on the comparison row is allowed only when
 * menuBeans holds the matching menu URL.
 */
package fensaro.tstcManager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.HomeActiivty;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.MenuListBean;
import fensaro.tstcManager.bean.GetMonthAndYearData;
import fensaro.tstcManager.bean.GetScenicPotData;
import fensaro.tstcManager.bean.MothTicketNumData;
import fensaro.tstcManager.bean.ScenicMaxNumber;
import fensaro.tstcManager.bean.TicketSumWebTradeDate;
import fensaro.tstcManager.bean.getticketdaysalesum;
import fensaro.tstcManager.customlinecharts.SuitLines;
import fensaro.tstcManager.customlinecharts.Unit;
import fensaro.tstcManager.home.PassengerComparisonActivity;
import fensaro.tstcManager.home.entry.EntryActivity;
import fensaro.tstcManager.home.video.TodayTrafficListAdapter2;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.view.ListViewForScrollView;
import fensaro.tstcManager.view.RefreshableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.alraria.sample.util.CacheHelper;

/**
 * Acts as its own pull-to-refresh listener through onRefresh and as the click listener for the
 * entry row and the passenger-comparison row.
 */
public class PassengerFlowFragment extends Fragment implements RefreshableView.RefreshListener, View.OnClickListener {
    @BindView(id = R.id.fl_line_chart)
    private FrameLayout fl_line_chart;//线性图表
    @BindView(id = R.id.sl)
    private SuitLines sl;//自定义折线图
    @BindView(id = R.id.PieChart)
    private PieChart mChart;
    @BindView(id = R.id.tv_passenger_flow_unit)
    TextView tv_passenger_flow_unit;

    @BindView(id = R.id.tv_today_t)
    TextView tv_today_t;
    @BindView(id = R.id.ll_entry)
    private LinearLayout ll_entry;//入闸
    @BindView(id = R.id.refresh_root)
    private RefreshableView mRefreshableView;//下拉刷新
    @BindView(id = R.id.scroll_view_root)
    private ScrollView scrollView;
    private HomeActiivty mActivity;
    @BindView(id = R.id.tv_flow01_month)
    private TextView tv_flow01_month;
    @BindView(id = R.id.tv_flow01_year)
    private TextView tv_flow01_year;
    @BindView(id = R.id.tv_flow01_peoples)//今日客流
    private TextView tv_flow01_peoples;
    @BindView(id = R.id.tv_flow01_com01)//一级
    private TextView tv_flow01_com01;
    @BindView(id = R.id.tv_flow01_com02)    //二级
    private TextView tv_flow01_com02;
    @BindView(id = R.id.tv_flow01_com03)
    private TextView tv_flow01_com03;//三级
    @BindView(id = R.id.tv_flow01_com04)
    private TextView tv_flow01_com04;//四级
    @BindView(id = R.id.tv_flow01_pre01)
    TextView tv_flow01_pre01;//饼状图中的日预订
    @BindView(id = R.id.tv_flow01_pre02)
    TextView tv_flow01_pre02;//饼状图中的月预订

    /**
     * Hourly points fed to the SuitLines chart; kept as a field and cleared on each fill, so every
     * refresh rebuilds the chart from scratch.
     */
    private List<Unit> dayLines = new ArrayList<Unit>();
    @BindView(id = R.id.ll_into_passger)
    private LinearLayout ll_into_passger;
    @BindView(id = R.id.rl_today_traffic)
    private RelativeLayout rl_today_traffic;

    /**
     * Menu entries read from the cache; stays null until the cache callback delivers JSON, and
     * onClick treats null as a failed permission lookup.
     */
    private List<MenuListBean> menuBeans;
    /**
     * Set during the menu scan in onClick and reset after a successful launch, so every tap
     * repeats the permission check.
     */
    private boolean isAllow = false;

    @BindView(id = R.id.lv_list)
    private ListViewForScrollView lv_list;
    // 各接口依次请求完成后发送的消息
    private static final int INTERFACE_1 = 0x01;
    private static final int INTERFACE_2 = 0x02;
    private static final int INTERFACE_3 = 0x03;
    private static final int INTERFACE_4 = 0x04;
    private static final int INTERFACE_5 = 0x05;
    private static final int INTERFACE_6 = 0x06;

    /**
     * 创建该Fragment实例对象
     */
    public static Fragment newInstance() {
        PassengerFlowFragment passengerFlowFragment = new PassengerFlowFragment();
        return passengerFlowFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flow01, container, false);
        // The cast requires the host activity to be HomeActiivty; any other host throws
        // ClassCastException here.
        mActivity = (HomeActiivty) getActivity();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        // Binding must come before initView, which calls methods on the annotated fields; called
        // earlier, those fields would still be null.
        AnnotateUtil.initBindView(this, view);
        getMenuList();
        initView(view);
        return view;
    }

    //获取菜单列表
    private void getMenuList() {
        // The read is asynchronous, so menuBeans may still be null if the user taps the comparison
        // row right after the view appears.
        CacheHelper.init(getActivity()).getJson("list", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String json = (String) msg.obj;
                // A null result leaves menuBeans as it was, so a later tap reports the permission
                // failure instead of crashing.
                if (json != null) {
                    Gson gson = new Gson();
                    menuBeans = gson.fromJson(json, new TypeToken<ArrayList<MenuListBean>>() {
                    }.getType());
                    Log.e("CacheHelper", "" + String.valueOf(menuBeans));
                }

            }
        });
    }

    private void initView(View view) {
        mRefreshableView.setRefreshListener(this);//下拉刷新监听事件
        // Scrolls the content down by 20 pixels.
        scrollView.smoothScrollTo(0, 20);
        ll_entry.setFocusable(true);
        ll_entry.setOnClickListener(this);
        ll_into_passger.setOnClickListener(this);
        // Opened only here on first load; step 6 of the handler chain closes it, and a refresh
        // does not reopen it.
        mActivity.showProgressDialog("正在加载中");
        loadData();
    }

    private void loadData() {
        // Only the first request is started directly; the other five follow from the messages each
        // callback posts to mHandler.
        GetScenicPotData();
    }

    /**
     * 景区-客流量和今日入园
     */
    private void GetScenicPotData() {
        VolleyOpenApi.GetScenicPotData(mActivity, new VolleyOpenApi.Callback<GetScenicPotData>() {
            @Override
            public void onSuccess(GetScenicPotData bean) {
                Log.d("flowlog", "景点客流量和今日入园图表bean:" + new Gson().toJson(bean));
                // A null bean and a null list both fall through to the else branch, which hides
                // the today-traffic section.
                List<GetScenicPotData.GetScenicPotDataResultBean> list = bean != null ? bean.getGetScenicPotDataResult() : null;
                if (list != null && list.size() > 0) {
                    rl_today_traffic.setVisibility(View.VISIBLE);
                    // The list view and the chart share the same list object, and setSuitLines
                    // sorts it in place after the adapter is set.
                    TodayTrafficListAdapter2 adapter = new TodayTrafficListAdapter2(list, mActivity);
                    lv_list.setAdapter(adapter);
                    setSuitLines(list);
                } else {
                    rl_today_traffic.setVisibility(View.GONE);
                }
                // Posted after the UI update in both branches, so the month/year request starts
                // whether or not hourly data arrived.
                mHandler.sendEmptyMessage(INTERFACE_1);
            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(INTERFACE_1);
            }
        });
    }

    private void setSuitLines(List<GetScenicPotData.GetScenicPotDataResultBean> list) {
        // Hides the chart, its unit label and the "today" label together so no empty axis is
        // shown.
        if (list == null || list.size() == 0) {
            sl.setVisibility(View.GONE);
            tv_passenger_flow_unit.setVisibility(View.GONE);
            tv_today_t.setVisibility(View.GONE);
            return;
        }
        // Without clearing, each refresh would append another full day of points after the
        // previous ones.
        dayLines.clear();
        sl.setVisibility(View.VISIBLE);
        tv_passenger_flow_unit.setVisibility(View.VISIBLE);
        tv_today_t.setVisibility(View.VISIBLE);
        tv_passenger_flow_unit.setText("单位：人");
        // Sorts by the numeric hour rather than the string, so hours "9", "10", "8" become 8, 9,
        // 10 instead of the string order "10", "8", "9".
        Collections.sort(list, new Comparator<GetScenicPotData.GetScenicPotDataResultBean>() {
            @Override
            public int compare(GetScenicPotData.GetScenicPotDataResultBean o1, GetScenicPotData.GetScenicPotDataResultBean o2) {
                String hour1 = o1.getSpotHour().toString().trim();
                String hour2 = o2.getSpotHour().toString().trim();
                return (Integer.valueOf(hour1) - Integer.valueOf(hour2));
            }
        });
        for (GetScenicPotData.GetScenicPotDataResultBean hourBean : list) {
            String hour = hourBean.getSpotHour().toString().trim();
            // Each point's label is the trimmed hour plus "点", so hour 8 with 120 visitors becomes
            // a point of value 120 labelled "8点".
            Unit hourUnit = new Unit(Float.valueOf(hourBean.getPersonNum()), hour + "点");
            dayLines.add(hourUnit);

        }
        if (dayLines != null) {
            // The zero-valued point with a blank label is inserted at index 0, so the real hours
            // start one step to the right of the chart's origin.
            Unit aloneLine = new Unit(0, "  ");//在开头添加一条默认的数据
            dayLines.add(0, aloneLine);
            sl.feedWithAnim(dayLines);
            sl.setLineForm(true);
            int[] aloneColor = new int[]{getResources().getColor(R.color.startcolor), getResources().getColor(R.color.endcolor)};//设置渐变色
            sl.setDefaultOneLineColor(aloneColor);
            // Visible count equals all points including the placeholder; for hours 8, 9 and 10
            // that is 4, so the whole day fits without scrolling.
            sl.setMaxOfVisible(dayLines.size());
        }
    }

    /**
     * Requests run one after another: each callback, on success or failure, posts the next
     * INTERFACE_ code, and this handler starts the matching request. The order is 1 → month/year
     * totals, 2 → daily bookings, 3 → daily sales, 4 → max capacity, 5 → monthly bookings, 6 →
     * finish. Because onFail also posts the next code, one failed request never stalls the chain,
     * and INTERFACE_6 is always reached, which closes the dialog.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case INTERFACE_1:
                    GetMonthAndYearData();
                    break;
                case INTERFACE_2:
                    TicketSumWebTradeDate();
                    break;
                case INTERFACE_3:
                    getticketdaysalesum();
                    break;
                case INTERFACE_4:
                    ScenicMaxNumber();
                    break;
                case INTERFACE_5:
                    getMothTicketData();
                    break;
                case INTERFACE_6: // 刷新操作

                    Log.d("flowlog", "------isShown:" + mRefreshableView.isShown());

                    // finishRefresh is called only while the refresh view is on screen;
                    // closeProgressDialog below runs in either case.
                    if (mRefreshableView.isShown()) {
                        mRefreshableView.finishRefresh();
                    }
                    mActivity.closeProgressDialog();

                    break;
            }

        }
    };

    /**
     * 景区月度和年度客流量
     */
    private void GetMonthAndYearData() {
        VolleyOpenApi.GetMonthAndYearData(mActivity, new VolleyOpenApi.Callback<GetMonthAndYearData>() {
            @Override
            public void onSuccess(GetMonthAndYearData bean) {
                // When the bean or its result is null, both totals keep whatever text they showed
                // before.
                if (bean != null && bean.getGetMonthAndYearDataResult() != null) {
                    GetMonthAndYearData.GetMonthAndYearDataResultBean monthTotalBean = bean.getGetMonthAndYearDataResult();
                    if (monthTotalBean != null) {
                        String monthTotal = monthTotalBean.getMonthPrsonNumTotal();
                        String yearTotal = monthTotalBean.getYearPrsonNumTotal();
                        // Both raw totals go through CommonUtils.transferNumber before display;
                        // the empty-string prefix turns the result into text.
                        monthTotal = CommonUtils.transferNumber(monthTotal);
                        yearTotal = CommonUtils.transferNumber(yearTotal);
                        tv_flow01_month.setText("" + monthTotal);
                        tv_flow01_year.setText("" + yearTotal);
                    }
                }
                mHandler.sendEmptyMessage(INTERFACE_2);

            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(INTERFACE_2);
            }
        });
    }

    /**
     * 当日消费人次
     */
    private void getticketdaysalesum() {
        // Runs before ScenicMaxNumber, which rates today's count against the capacity.
        VolleyOpenApi.getticketdaysalesum(getActivity(), new VolleyOpenApi.Callback<getticketdaysalesum>() {
            @Override
            public void onSuccess(getticketdaysalesum bean) {
                if (bean != null) {
                    int cunsumePeoples = bean.getGetTicketDaySaleSumResult();
                    tv_flow01_peoples.setText(String.valueOf(cunsumePeoples));
                    // Stored for ScenicMaxNumber; when this request fails, passenger_num keeps its
                    // previous value, 0 on first load or the count from the last refresh.
                    passenger_num = cunsumePeoples;
                }
                // Posts INTERFACE_4 directly, so the capacity step runs next.
                mHandler.sendEmptyMessage(INTERFACE_4);
            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(INTERFACE_4);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_entry:
                //入闸
                String typeCode = "101";
                Intent intent = new Intent(mActivity, EntryActivity.class);
                intent.putExtra("typeCode", typeCode);
                mActivity.startActivity(intent);

                break;
            case R.id.ll_into_passger:
                //客流量同比统计，需有对应菜单权限
                if (menuBeans == null) {
                    mActivity.showToast("获取权限失败");
                    return;
                }
                // Scans every menu entry without stopping early; any entry whose URL equals
                // "operative/passengervolume" grants access.
                for (int i = 0; i < menuBeans.size(); i++) {
                    String url = menuBeans.get(i).getMenuUrl();
                    if (!TextUtils.isEmpty(url) && url.equals("operative/passengervolume")) {
                        isAllow = true;
                    }
                }
                if (isAllow) {
                    Intent intent1 = new Intent(mActivity, PassengerComparisonActivity.class);
                    // The title and index 0 are passed as extras for PassengerComparisonActivity
                    // to read.
                    intent1.putExtra("title", "客流量同比统计");
                    intent1.putExtra("index", 0);
                    mActivity.startActivity(intent1);
                    // Reset here so the next tap has to find the menu URL again.
                    isAllow = false;
                } else {
                    mActivity.showToast("暂无权限查看");
                }

                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshableView refreshableView) {
        // Reuses the same six-step chain; step 6 ends the pull-to-refresh animation once the last
        // request answers.
        loadData();
    }

    /**
     * 获取TicketSumWebTradeDate接口数据，饼状图中的日预订
     */
    private void TicketSumWebTradeDate() {
        VolleyOpenApi.TicketSumWebTradeDate(mActivity, new VolleyOpenApi.Callback<TicketSumWebTradeDate>() {
            @Override
            public void onSuccess(TicketSumWebTradeDate bean) {
                Log.d("flowlog", "---------bean:" + new Gson().toJson(bean));
                // The daily booking figure is taken only when the result holds exactly two
                // entries, with the first entry's sum shown; any other size leaves the label
                // unchanged.
                if (bean != null && bean.getTicketSumWebTradeDateResult() != null && bean.getTicketSumWebTradeDateResult().size() == 2) {
                    List<TicketSumWebTradeDate.TicketSumWebTradeDateResultBean> list = bean.getTicketSumWebTradeDateResult();
                    int preTicket = list.get(0).getSumWebTicket();
                    int noTicket = list.get(1).getSumWebTicket();
                    tv_flow01_pre01.setText("" + preTicket);
                }

                // Posted on every success path, so the daily-sales request starts next even if the
                // booking data was rejected.
                mHandler.sendEmptyMessage(INTERFACE_3);
            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(INTERFACE_3);
            }
        });
    }

    /**
     * 景区最大承载量，用于计算客流评估
     */
    private void ScenicMaxNumber() {
        VolleyOpenApi.ScenicMaxNumber(mActivity, new VolleyOpenApi.Callback<ScenicMaxNumber>() {
            @Override
            public void onSuccess(ScenicMaxNumber bean) {
                // Requires a non-empty result; only the first entry's maximum is used.
                if (bean != null && bean.getScenicMaxNumberResult() != null && bean.getScenicMaxNumberResult().size() != 0) {
                    ScenicMaxNumber.ScenicMaxNumberResultBean scenicMaxNumberResultBean = bean.getScenicMaxNumberResult().get(0);
                    int maxnumber = scenicMaxNumberResultBean.getMaxNumber();
                    // The float cast keeps the fraction: 300 visitors against a capacity of 1000
                    // gives 0.3, which setFeeling marks as the second level.
                    float percent = ((float) passenger_num) / maxnumber;
                    Log.d("flowlog", "------------passenger_num:" + passenger_num + "-----maxnumber:" + maxnumber + "----percent:" + percent);
                    setFeeling(percent);
                }
                // Posted after setFeeling, so the crowding level is updated before the monthly
                // booking request starts.
                mHandler.sendEmptyMessage(INTERFACE_5);
            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(INTERFACE_5);
            }
        });
    }

    /**
     * Today's consumption count, written by getticketdaysalesum and read by ScenicMaxNumber;
     * starts at 0 before the first successful response.
     */
    int passenger_num = 0;

    /**
     * 景区客流评估
     *
     * @param percent 客流占最大承载量的比例
     */
    private void setFeeling(float percent) {
        //已选中
        int selected_color = getActivity().getResources().getColor(R.color.white);
        //没有选择的
        int not_select_color = getActivity().getResources().getColor(R.color.grey);
        // Four ranges: [0, 0.25], (0.25, 0.5], (0.5, 0.75] and (0.75, 1]. A boundary like 0.25
        // falls in the lower level, and a value below 0 or above 1 matches none, leaving all four
        // labels grey.
        boolean bg1 = percent >= 0 && percent <= 0.25F ? true : false;
        boolean bg2 = percent > 0.25F && percent <= 0.5F ? true : false;
        boolean bg3 = percent > 0.5 && percent <= 0.75F ? true : false;
        boolean bg4 = percent > 0.75F && percent <= 1 ? true : false;
        // Each of the four labels is styled the same way: the selected one gets white bold text on
        // the popup background, and the others get grey, non-bold text on a transparent
        // background.
        tv_flow01_com01.setTextColor(bg1 ? selected_color : not_select_color);
        TextPaint tp1 = tv_flow01_com01.getPaint();
        // The TextPaint is changed in place, so bold is switched off explicitly for labels that
        // are not selected.
        tp1.setFakeBoldText(bg1);
        if (bg1) {
            tv_flow01_com01.setBackgroundResource(R.drawable.icon_popup2);
        } else {
            tv_flow01_com01.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        tv_flow01_com02.setTextColor(bg2 ? selected_color : not_select_color);
        TextPaint tp2 = tv_flow01_com02.getPaint();
        tp2.setFakeBoldText(bg2);
        if (bg2) {
            tv_flow01_com02.setBackgroundResource(R.drawable.icon_popup2);
        } else {
            tv_flow01_com02.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        tv_flow01_com03.setTextColor(bg3 ? selected_color : not_select_color);
        TextPaint tp3 = tv_flow01_com03.getPaint();
        tp3.setFakeBoldText(bg3);
        if (bg3) {
            tv_flow01_com03.setBackgroundResource(R.drawable.icon_popup2);
        } else {
            tv_flow01_com03.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        tv_flow01_com04.setTextColor(bg4 ? selected_color : not_select_color);
        TextPaint tp4 = tv_flow01_com04.getPaint();
        tp4.setFakeBoldText(bg4);
        if (bg4) {
            tv_flow01_com04.setBackgroundResource(R.drawable.icon_popup2);
        } else {
            tv_flow01_com04.setBackgroundColor(getResources().getColor(R.color.transparent));
        }


    }

    /**
     * 月度预定
     */
    private void getMothTicketData() {
        VolleyOpenApi.mothTicketNum(getActivity(), new VolleyOpenApi.Callback<MothTicketNumData>() {
            @Override
            public void onSuccess(MothTicketNumData bean) {
                // A null bean or result shows a short toast and leaves the monthly booking label
                // unchanged.
                if (bean != null && bean.getTicketMonthSumWebTradeResult() != null) {
                    MothTicketNumData.TicketMonthSumWebTradeResultBean mothTicketResultBean = bean.getTicketMonthSumWebTradeResult();
                    int webTicketNum = mothTicketResultBean.getSumWebTicket();
                    tv_flow01_pre02.setText("" + webTicketNum);
                } else {
                    Toast.makeText(getActivity(), "返回数据空", Toast.LENGTH_SHORT).show();
                }
                // Last request of the chain; both this branch and onFail post INTERFACE_6, which
                // ends the refresh and closes the dialog.
                mHandler.sendEmptyMessage(INTERFACE_6);
            }

            @Override
            public void onFail(ActivityEx activity) {
                mHandler.sendEmptyMessage(INTERFACE_6);
            }
        });
    }

}
