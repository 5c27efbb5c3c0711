/*
 * Shows a vehicle's recorded track on a Baidu map and replays it one segment at a time. On
 * creation the activity centres the map and queues a Volley request for the vehicle list. If the
 * intent carries a phone extra, it also requests the track between the chosen date, begin time and
 * end time. Both responses are parsed with Gson and passed to the main handler, which closes the
 * progress dialog and acts on them. A successful track reply starts a Timer whose ticks add a
 * segment and redraw the route, markers and info window. Pickers, speed buttons and a popup
 * vehicle menu change the query and trigger a refetch.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.R;
import fensaro.tstcManager.base.FindCarData;
import fensaro.tstcManager.base.Result;
import fensaro.tstcManager.bean.Cargps;
import fensaro.tstcManager.bean.FindCarHistoryBean;
import fensaro.tstcManager.bean.FindPointListNewResult;
import fensaro.tstcManager.bean.NewGetHistoryPointResult;
import fensaro.tstcManager.util.ClickUtils;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.LogUtil;
import fensaro.tstcManager.util.ShowMenuUtil;
import fensaro.tstcManager.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Activity holding the map, the query fields and the replay state; every UI change goes through
 * the handler field, whose message codes are the int constants declared below.
 */
public class RunningTrack extends ActivityEx implements View.OnClickListener {
    /**刷新所选车辆的消息*/
    public static final int refresh = 10;
    /**
     * Title view, which is overwritten with the selected vehicle number when a vehicle is picked
     * from the menu.
     */
    private TextView text;
    /**地面覆盖物图片*/
    BitmapDescriptor ShowMap;
    /**菜单弹出框*/
    ShowMenuUtil util;
    /**
     * Same object as this; kept for listeners and dialogs that need a Context or Activity.
     */
    private Activity act;
    private MapView mapView;
    private BaiduMap map;
    /**车辆集合*/
    private List<Result> data,resultList;
    List<FindCarHistoryBean.FindCarHistory> result;
    /**overlay图层*/
    private Marker mMarkerA;
    private Marker mMarkerB;
    /**infowindow图层*/
    private InfoWindow mInfoWindow;
    /*************前端控件*********************/
    private TextView tv_track_date, tv_track_begin, tv_track_end, tv_track_look;
    private RadioButton rb_fast, rb_slow;
    /*************设置选择框相关***************/
    /**日期和时间格式*/
    SimpleDateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat fmtTime = new SimpleDateFormat("HH:mm");
    /**
     * Single calendar shared by both pickers, so picking a time keeps the last picked date and
     * each dialog opens on the last chosen values.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    DatePickerDialog.OnDateSetListener dateSetListener;
    TimePickerDialog.OnTimeSetListener timeSetListener;
    /**
     * Values stored in flag so that upDateDate knows which text field the shared calendar should
     * be written to.
     */
    private static final int DATE = 1111;
    private static final int BEGIN = 1112;
    private static final int END = 1113;
    /**选择框标示，决定用那种模式*/
    private int flag;
    /**MenuGridView适配器*/
    private MenuGridViewAdapter adapter;
    /**选中的车辆集合*/
    private List<Result> selectList;

    /**
     * Replay timer created in refresh; it keeps firing until cancel() is called, so every refetch
     * path and exit path cancels it.
     */
    private Timer timer;
    /**
     * Handler message codes: 6 and 7 report the vehicle-list request, and 8 and 9 report the track
     * request.
     */
    private final int getListOk = 6;
    private final int getListFail = 7;
    /** 历史点位信息后台返回值 */
    private final int getHistorySucc = 8;
    private final int getHistoryFail = 9;
    StringBuffer buffer = new StringBuffer();

    /**Volley请求对象*/
    private RequestQueue MyQueue;
    /**车辆标示CheckBox集合*/
    private List<Boolean> checkList;
    /** 历史点位信息封装 */
    private List<FindPointListNewResult> list;
    /**轨迹回放速度*/
    private static final String FAST = "fast";
    private static final String SLOW = "slow";
    String phone = "";

    /**
     * Empty until a speed button is pressed; refresh treats the empty value like FAST and ticks
     * every 1000 ms.
     */
    private String RATE = "";

    /**
     * Query values read from the three text fields before each getPoints call.
     */
    private String date = "";
    private String begin = "";
    private String end = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The map and the request queue are built before init(), because init immediately calls
        // Net and possibly getPoints, which both use MyQueue.
        super.onCreate(savedInstanceState);
        //去掉Activity最上面的Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 注意该方法要在setContentView方法之前实现
        setContentView(R.layout.activity_track);
        act = RunningTrack.this;
        /******************地图设置*************************/
        LatLng la = new LatLng(22.932417, 112.984168);
        MapStatus sta = new MapStatus.Builder().target(la).zoom(16f).build();
        mapView = (MapView) findViewById(R.id.track_map);
        map = mapView.getMap();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(sta);
        map.setMapStatus(mMapStatusUpdate);
        /*****************Volley请求队列************************/
        MyQueue = Volley.newRequestQueue(RunningTrack.this);

        /****************界面控件***********************/
        init();
    }

    /**
     * 当前绘制到的轨迹段下标
     */
    private int index = 0;

    /**
     * Runs on the main thread and is the only place that turns network results into UI changes.
     * Every reply code closes the progress dialog that getPoints or the list request showed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // If the cast or the list access fails, the exception is logged and the ground
                // overlay is not added.
                case getListOk:
                    closeProgressDialog();
                    try {
                        FindCarData result = (FindCarData) msg.obj;
                        resultList = result.getFindCarListResult();
                        LogUtil.e("观光车集合的大小" + resultList.size());
                        AddMap();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("MyErrorLog", e.toString());
                    }
                    break;
                case getListFail:
                    closeProgressDialog();
                    Toast.makeText(act, "联网失败。", Toast.LENGTH_SHORT).show();
                    // The park overlay is still drawn when the vehicle list cannot be loaded, so
                    // the map is usable without the menu.
                    AddMap();
                    break;
                case getHistorySucc:
                    closeProgressDialog();
                    // The list is handed to refresh, which starts the timed, segment-by-segment
                    // replay instead of drawing everything at once.
                    list = (List<FindPointListNewResult>) msg.obj;
                    refresh(list);
                    break;
                case getHistoryFail:
                    closeProgressDialog();
                    Toast toast = Toast.makeText(RunningTrack.this, "所选车辆暂时没有数据。", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                // Code sent after a vehicle is chosen; it is public, unlike the other codes, and
                // this handler is passed to MenuGridViewAdapter in ShowMenu.
                case refresh:
                    if (adapter != null) {
                        // The map is cleared and the replay index reset before refetching, and
                        // AddMap restores the overlay that clear() removed.
                        map.clear();
                        index = 0;
                        selectList = adapter.getSelect();
                        // 只显示第一辆选中的车辆
                        if (selectList.size() != 0) {
                            phone = selectList.get(0).getPhone();
                            if (!TextUtils.isEmpty(phone)) {
                                getPoints(phone, date, begin, end);
                                text.setText(selectList.get(0).getVehicleNumber());
                                AddMap();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /** 用于记录位置 */
    private List<FindPointListNewResult> points;

    /**
     * Called on every replay tick with the segments shown so far, so each call draws the routes of
     * all those segments again. It places the start marker from segment 0 and the end marker from
     * the last segment.
     */
    protected void drawHistoryPath(List<FindPointListNewResult> result) {
        // Eight direction icons; the last segment's heading picks one of them for the end marker.
        BitmapDescriptor car1 = BitmapDescriptorFactory.fromResource(R.drawable.vehicle1);
        BitmapDescriptor car2 = BitmapDescriptorFactory.fromResource(R.drawable.vehicle2);
        BitmapDescriptor car3 = BitmapDescriptorFactory.fromResource(R.drawable.vehicle3);
        BitmapDescriptor car4 = BitmapDescriptorFactory.fromResource(R.drawable.vehicle4);
        BitmapDescriptor car5 = BitmapDescriptorFactory.fromResource(R.drawable.vehicle5);
        BitmapDescriptor car6 = BitmapDescriptorFactory.fromResource(R.drawable.vehicle6);
        BitmapDescriptor car7 = BitmapDescriptorFactory.fromResource(R.drawable.vehicle7);
        BitmapDescriptor car8 = BitmapDescriptorFactory.fromResource(R.drawable.vehicle8);

        CoordinateConverter con = new CoordinateConverter();
        con.from(CoordinateConverter.CoordType.GPS);
        // 组装点位数据，并绘制运动轨迹
        int size = result.size();
        for (int i = 0; i < size; i++) {
            FindPointListNewResult bean = result.get(i);
            List<Cargps> pointList = bean.getCargps();

            int pointSize = pointList.size();
            List<LatLng> points = new ArrayList<LatLng>();
            for (int k = 0; k < pointSize; k++) {
                Cargps carPoint = pointList.get(k);
                // Entries whose latitude or longitude string is empty are skipped, so points can
                // be shorter than pointList.
                String latitude = carPoint.getExtendField1();
                String longitude = carPoint.getExtendField2();
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    double lat = Double.valueOf(latitude);
                    double lng = Double.valueOf(longitude);
                    LatLng latLng = new LatLng(lat, lng);
                    points.add(latLng);
                }
            }

            LogUtil.e("点位集合的大小" + points.size());
            // 当点数大于1时才绘制路线图
            if (points.size() > 1) {
                OverlayOptions ooPolyline = new PolylineOptions().width(10).color(0xAAFF0000).points(points);
                map.addOverlay(ooPolyline);
            }
            /** 绘制起点覆盖物 */
            if (i == 0) {
                BitmapDescriptor icon_start = BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
                if (result.size() > 1) {
                    // This takes the first point of segment 0 as the start position. If that
                    // segment had no usable coordinates, points is empty and get(0) throws.
                    mMarkerB.setPosition(points.get(0));
                } else {
                    MarkerOptions start = new MarkerOptions().position(points.get(0)).icon(icon_start)
                            .draggable(false);
                    mMarkerB = (Marker) map.addOverlay(start);
                }
            }

            /** 绘制最终的位置 */
            if (i == size - 1 && pointList != null && points.size() > 0) {
                BitmapDescriptor icon_end = null;
                // 按行驶方向选择车辆图标
                int org = pointList.get(pointList.size() - 1).getOrg();
                if (org > 45 && org <= 90) {
                    icon_end = car1;
                } else if (org > 90 && org <= 135) {
                    icon_end = car2;
                } else if (org > 135 && org <= 180) {
                    icon_end = car3;
                } else if (org > 180 && org <= 225) {
                    icon_end = car4;
                } else if (org > 225 && org <= 270) {
                    icon_end = car5;
                } else if (org > 270 && org <= 315) {
                    icon_end = car6;
                } else if (org > 315 && org <= 360) {
                    icon_end = car7;
                } else {
                    icon_end = car8;
                }
                // The info window is attached to the last usable position, while the speed and
                // time come from the last raw entry.
                if (result.size() > 1) {
                    mMarkerA.setPosition(points.get(points.size() - 1));
                    mMarkerA.setIcon(icon_end);
                    addInfo(points.get(points.size() - 1), pointList.get(pointList.size() - 1));
                } else {
                    MarkerOptions end = new MarkerOptions().position(points.get(points.size() - 1)).icon(icon_end)
                            .draggable(false);
                    addInfo(points.get(points.size() - 1), pointList.get(pointList.size() - 1));
                    mMarkerA = (Marker) map.addOverlay(end);
                }
            }
        }
        // Asks the map view to redraw after all overlays for this tick have been added or moved.
        mapView.invalidate();
    }

    /**
     * 在infowindow中添加信息
     */
    private void addInfo(LatLng lat, Cargps carPoint) {
        // Inflates a fresh view on each call, because an InfoWindow displays the view it is given.
        View view = LayoutInflater.from(act).inflate(R.layout.track_info, null);
        LinearLayout ll_track = (LinearLayout) view.findViewById(R.id.ll_track);
        TextView tv_track_time = (TextView) view.findViewById(R.id.tv_track_time);
        TextView tv_track_rate = (TextView) view.findViewById(R.id.tv_track_rate);
        int speed = carPoint.getSpeed();
        // The raw speed is integer-divided by 10 before the thresholds below are applied. For
        // example, 305 becomes 30 (green), 310 becomes 31 (red), and 9 becomes 0, which hides the
        // window.
        int mSpeed = speed / 10;
        String dTTime = carPoint.getStrDTime();
        // Keeps the text after the first space, so a value like "day 08:30:00" becomes "08:30:00".
        // With no space, indexOf returns -1 and the whole string is kept.
        dTTime = dTTime.substring(dTTime.indexOf(" ") + 1);
        tv_track_time.setText(dTTime);
        // Above 0 up to 30 shows a green "normal" box. Above 30 shows a red "speeding" box
        // raised by 15 px. Exactly 0 hides any info window.
        if (mSpeed > 0 && mSpeed <= 30) {//正常行驶

            tv_track_rate.setText(mSpeed + "km/h\t正常行驶");
            ll_track.setBackgroundResource(R.drawable.car_green);
            mInfoWindow = new InfoWindow(view, lat, 0);
            map.showInfoWindow(mInfoWindow);
        } else if (mSpeed > 30) {//超速
            tv_track_rate.setText(mSpeed + "km/h\t超速");
            ll_track.setBackgroundResource(R.drawable.car_red);
            mInfoWindow = new InfoWindow(view, lat, -15);
            map.showInfoWindow(mInfoWindow);
        } else {//其他情况不显示信息框
            map.hideInfoWindow();
        }
    }

    /**
     * 初始化界面控件
     */
    private void init() {
        // Title设置
        text = (TextView) findViewById(R.id.tv_title);
        text.setText("观光车行驶轨迹");
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setImageResource(R.drawable.icon_menu);
        menu.setOnClickListener(this);
        ImageView close = (ImageView) findViewById(R.id.btn_return);
        close.setOnClickListener(this);

        // 回放速度设置
        rb_fast = (RadioButton) findViewById(R.id.rb_track_fast);
        rb_fast.setOnClickListener(this);
        rb_slow = (RadioButton) findViewById(R.id.rb_track_slow);
        rb_slow.setOnClickListener(this);

        // 选择框设置
        tv_track_date = (TextView) findViewById(R.id.tv_track_date);
        // Default query is today's date up to the current time. The begin field is not set here,
        // so it keeps the text the layout gives it.
        tv_track_date.setText(StringUtils.dateFotmat(System.currentTimeMillis()));
        tv_track_begin = (TextView) findViewById(R.id.tv_track_begin);
        tv_track_end = (TextView) findViewById(R.id.tv_track_end);
        tv_track_end.setText(StringUtils.timeFormat(System.currentTimeMillis()));
        tv_track_look = (TextView) findViewById(R.id.tv_track_look);
        tv_track_date.setOnClickListener(this);
        tv_track_begin.setOnClickListener(this);
        tv_track_end.setOnClickListener(this);
        tv_track_look.setOnClickListener(this);

        // 在主线程进行联网
        new Runnable() {

            @Override
            public void run() {
                Net();
            }
        }.run();
        /**
         * 获取用户选择的车辆
         */
        phone = getIntent().getStringExtra("phone");
        // 当获取出来的phone为空时,不执行
        date = tv_track_date.getText().toString().trim();
        begin = tv_track_begin.getText().toString().trim();
        end = tv_track_end.getText().toString().trim();
        if (!TextUtils.isEmpty(phone))
            getPoints(phone, date, begin, end);
    }

    // 网络请求
    private void Net() {
        // The endpoint is the configured server address plus a fixed service path, requested with
        // GET and no body.
        String ServerIP = CommonUtils.getIP(mContext);
        String methodPath = "/Scenic_Host/CarSchedulingConfig.svc/rest/";
        String methodName = "FindCarList";
        String Path = ServerIP + methodPath + methodName;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                // Volley calls this listener on the main thread; the parsed result is still routed
                // through the handler so that all list handling happens in one place.
                Gson gson = new Gson();
                FindCarData result = gson.fromJson(data.toString(), FindCarData.class);
                Log.e("MyErrorLog", result.toString());
                Message mes = handler.obtainMessage(getListOk, result);
                handler.sendMessage(mes);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("MyErrorLog", error.toString());
                // A failed request only shows a toast and the overlay; resultList stays null, so
                // the menu button does nothing.
                handler.sendEmptyMessage(getListFail);
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Method.GET, Path, null, listener, errorListener);
        MyQueue.add(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu's MapView must receive the activity's resume and pause calls to manage its
        // rendering.
        mapView.onResume();
    }

    @Override
    public void onClick(View v) {
        // 防止多次点击连续触发
        if (!(ClickUtils.isFastDoubleClick())) {
            switch (v.getId()) {
                case R.id.btn_return:
                    // The first press closes an open menu and drops it, so the next menu press
                    // builds a fresh one with cleared checks; otherwise the activity finishes.
                    if (util != null) {
                        if (util.isShow()) {
                            util.dismiss();
                            util = null;
                        } else {
                            RunningTrack.this.finish();
                            if (timer != null)
                                timer.cancel();
                        }
                    } else {
                        RunningTrack.this.finish();
                        if (timer != null)
                            timer.cancel();
                    }
                    break;
                case R.id.menu:
                    // The menu works only after the vehicle list has loaded. It is built once and
                    // then just toggled, and opening it stops the running replay.
                    if (resultList != null) {
                        if (util != null) {
                            if (util.isShow()) {
                                util.dismiss();
                            } else {
                                util.ShowAsDropDown();
                                if (timer != null)
                                    timer.cancel();
                            }
                        } else {
                            ShowMenu(v);
                            if (timer != null)
                                timer.cancel();
                        }
                    }
                    break;
                case R.id.tv_track_date:
                    flag = DATE;
                    selectDate();
                    break;
                case R.id.tv_track_begin:
                    flag = BEGIN;
                    selectTime();
                    break;
                case R.id.tv_track_end:
                    flag = END;
                    selectTime();
                    break;
                // Cancels the current replay, wipes the map, restores the overlay and refetches
                // with the current field values. The old timer must be cancelled first, because
                // refresh replaces the timer field without cancelling it.
                case R.id.tv_track_look:
                    if (timer != null) // 当再次点击的时候判断timer！=null,cancel掉
                        timer.cancel();
                    index = 0;
                    map.clear();
                    AddMap();
                    date = tv_track_date.getText().toString().trim();
                    begin = tv_track_begin.getText().toString().trim();
                    end = tv_track_end.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone))
                        getPoints(phone, date, begin, end);
                    break;
                // Changing the speed cancels the replay and refetches through changeState; the new
                // interval only applies when refresh starts the next timer.
                case R.id.rb_track_fast:
                    if (timer != null) // 当再次点击的时候判断timer！=null,cancel掉
                        timer.cancel();
                    RATE = FAST;
                    rb_fast.setChecked(true);
                    rb_slow.setChecked(false);
                    changeState();
                    break;
                case R.id.rb_track_slow:
                    if (timer != null) // 当再次点击的时候判断timer！=null,cancel掉
                        timer.cancel();
                    RATE = SLOW;
                    rb_fast.setChecked(false);
                    rb_slow.setChecked(true);
                    changeState();
                    break;
            }
        }
    }

    /**
     * 联网获取数据
     */
    private void getPoints(String phone, String date, String begin, String end) {
        // Each outcome of the request sends getHistorySucc or getHistoryFail, and both handler
        // branches close this dialog.
        showProgressDialog("数据加载中");
        new Runnable() {
            public void run() {
                String ServerIP = CommonUtils.getIP(act);
                String methodName = "/Scenic_Host/CarDispatchConfig.svc/rest/";
                String methodPath = "FindPointListNew";

                String getTrackListPath = ServerIP + methodName + methodPath;
                // ?dtbefore=日期 时间&dtend=日期 时间&phone=手机号
                long cur = System.currentTimeMillis();
                // Builds the range from one date and two times. For example, begin 08:30 and end
                // 17:00 become "date 08:30:00" and "date 17:00:00".
                getTrackListPath += "?dtbefore=" + date + " " + begin + ":00" + "&dtend=" + date + " " + end + ":00"
                        + "&phone=" + phone;
                // Spaces are the only characters escaped; the space between date and time becomes
                // %20.
                getTrackListPath = getTrackListPath.replace(" ", "%20");
                Log.e("MyErrorLog", "url---->" + getTrackListPath);
                StringRequest request = new StringRequest(Method.GET, getTrackListPath,
                        new Response.Listener<String>() {
                            public void onResponse(String response) {
                                Gson gson = new Gson();
                                NewGetHistoryPointResult data = gson.fromJson(response.toString(),
                                        NewGetHistoryPointResult.class);
                                list = data.getFindPointListNewResult();
                                // A null or empty track list is reported the same way as a network
                                // error.
                                if (list != null && list.size() > 0) {
                                    Message msg = new Message();
                                    msg.what = getHistorySucc;
                                    msg.obj = list;
                                    handler.sendMessage(msg);
                                } else {
                                    handler.sendEmptyMessage(getHistoryFail);
                                }
                            }

                        }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        handler.sendEmptyMessage(getHistoryFail);
                        Log.e("MyErrorLog", "" + error);
                    }
                });
                MyQueue.add(request);
            }
        }.run();
    }

    /**
     * 用于显示Menu选择框<br>
     *
     * <br>
     * 类型：私有<br>
     */
    private void ShowMenu(View v) {
        // 获取到当前的手机屏幕像素值，这里是为了自适应各个分辨率，所以用百分比来获取
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Item width is one fifth of the screen width; for example, 1080 px gives 216 px, which is
        // passed to the adapter. The grid itself uses four columns of 200.
        int screenWith = dm.widthPixels;
        int numWidth = screenWith / 5;
        int screenHeight = dm.heightPixels;
        GridView grid = new GridView(act);
        grid.setColumnWidth(200);
        grid.setHorizontalSpacing(10);
        grid.setNumColumns(4);
        grid.setVerticalSpacing(10);
        grid.setBackgroundColor(Color.WHITE);

        // One unchecked flag is created for each vehicle in resultList, so every menu starts with
        // nothing selected.
        checkList = new ArrayList<Boolean>();
        int size = resultList.size();
        for (int i = 0; i < size; i++) {
            checkList.add(false);
        }
        // The adapter receives the filtered list, the main handler for its refresh message, and
        // the popup so that it can close it.
        adapter = new MenuGridViewAdapter(ModifyData(resultList), checkList, act, numWidth, handler);
        grid.setAdapter(adapter);
        util = new ShowMenuUtil(grid, Gravity.BOTTOM, v, act);
        // The popup height leaves 100 px of the screen; for example, a 1920 px screen gives 1820
        // px.
        util.setHeightAndWidth(screenHeight - 100, screenWith);
        adapter.closeWindow(util);
        util.ShowAsDropDown();
    }

    /**
     * 过滤数据集合<br>
     *
     * <br>
     * 类型：私有<br>
     */
    private List<Result> ModifyData(List<Result> res) {
        // Vehicles whose phone appears in the filterData string array are left out; the comparison
        // uses String.equals through ArrayList.contains.
        String[] filterData = getResources().getStringArray(R.array.filterData);
        ArrayList<String> filter = new ArrayList<String>();
        Collections.addAll(filter, filterData);
        data = new ArrayList<Result>();
        int size = res.size();
        for (int i = 0; i < size; i++) {
            Result base = res.get(i);
            String s = base.getPhone();
            if (!filter.contains(s)) {
                data.add(base);
            }
        }
        return data;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open menu, or otherwise finishes the activity and stops the replay.
        // Unlike the return button, it leaves util set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (util != null) {
                if (util.isShow()) {
                    util.dismiss();
                } else {
                    RunningTrack.this.finish();
                    if (timer != null)
                        timer.cancel();
                }
            } else {
                RunningTrack.this.finish();
                if (timer != null)
                    timer.cancel();
            }
        }
        // Returns true for every key, so no key reaches the default handling, including keys other
        // than back.
        return true;
    }

    /**
     * 用于在指定的位置添加地图
     */
    private void AddMap() {
        // 添加园区地图覆盖物
        ShowMap = BitmapDescriptorFactory.fromResource(R.drawable.mymap);
        LatLng southwest = new LatLng(22.911702, 112.960767);
        LatLng northeast = new LatLng(22.952641, 113.008269);
        // The image is stretched over the rectangle spanned by the two corners and drawn with
        // transparency 0.8.
        LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();
        if (ShowMap != null) {
            OverlayOptions ooGround = new GroundOverlayOptions().positionFromBounds(bounds).image(ShowMap)
                    .transparency(0.8f);
            map.addOverlay(ooGround);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley dispatchers before the views that their callbacks would touch are torn
        // down.
        MyQueue.stop();
        if (ShowMap != null) {
            ShowMap.recycle();
            ShowMap = null;
        }
        // 在退出这个页面之后，定时器对象销毁掉
        if (timer != null)
            timer.cancel();
        map.clear();
        mapView.onDestroy();
    }

    // 按定时器逐段绘制轨迹
    private void refresh(final List<FindPointListNewResult> list) {
        // Starts empty and receives one more segment per tick, so drawHistoryPath sees segments
        // 0..index.
        points = new ArrayList<FindPointListNewResult>();
        // Created here on the main thread, so ticks from the Timer thread run on the main looper,
        // where map calls are made.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // index keeps growing after the last segment, but once it reaches the list size
                // the ticks only increment it and draw nothing more.
                if (index < list.size()) {
                    points.add(list.get(index));
                    drawHistoryPath(points);
                }
                index++;
            }

        };
        // 设置定时器任务
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        // Daemon timer with no initial delay: SLOW ticks every 5000 ms, while FAST and the unset
        // value tick every 1000 ms.
        timer = new Timer(true);
        if (RATE.equals(FAST))
            timer.schedule(task, 0, 1000);
        else if (RATE.equals(SLOW))
            timer.schedule(task, 0, 5000);
        else
            timer.schedule(task, 0, 1000);
    }

    /**
     * Shares the reset-and-refetch steps of the view button; the calling speed-button handler has
     * already cancelled the timer.
     */
    private void changeState() {
        index = 0;
        map.clear();
        AddMap();
        date = tv_track_date.getText().toString().trim();
        begin = tv_track_begin.getText().toString().trim();
        end = tv_track_end.getText().toString().trim();
        if (!TextUtils.isEmpty(phone))
            getPoints(phone, date, begin, end);
    }

    // 弹出日期选择框
    private void selectDate() {
        // Opens on the date last stored in the shared calendar; upDateDate picks the target field
        // from flag, which onClick set.
        DatePickerDialog dateDlg = new DatePickerDialog(act, dateSetListener, dateAndTime.get(Calendar.YEAR),
                dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }

    /**
     * 选择日期或时间点后执行的操作<br>
     *
     * <br>
     * 类型：私有<br>
     */
    private void upDateDate() {
        // Formats the whole shared calendar with the pattern for the field named by flag. Any
        // other flag value changes no field.
        switch (flag) {
            case DATE:
                tv_track_date.setText(fmtDate.format(dateAndTime.getTime()));
                break;
            case BEGIN:
                tv_track_begin.setText(fmtTime.format(dateAndTime.getTime()));
                break;
            case END:
                tv_track_end.setText(fmtTime.format(dateAndTime.getTime()));
                break;
        }
    }

    {
        // Instance initializer: it runs during construction, before onCreate, so both listeners
        // exist before any picker can be shown.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The month from the picker is zero-based, which matches Calendar.MONTH, so it is
                // stored without adjustment.
                dateAndTime.set(Calendar.YEAR, year);
                dateAndTime.set(Calendar.MONTH, monthOfYear);
                dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                upDateDate();
            }
        };
        timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateAndTime.set(Calendar.MINUTE, minute);
                upDateDate();
            }
        };
    }

    private void selectTime() {
        // The last argument selects the 24-hour view, matching the HH:mm pattern used to show the
        // result.
        TimePickerDialog timePickerDialog = new TimePickerDialog(act, timeSetListener, dateAndTime.get(Calendar.HOUR_OF_DAY),
                dateAndTime.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }
}
