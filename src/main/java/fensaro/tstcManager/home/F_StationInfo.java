/*
 * Shows one station's details in a fragment: the next station and departure time come straight
 * from the MyStation passed in, while the LED text and the vehicle list are fetched over HTTP with
 * Volley. Each request callback parses the JSON with Gson and posts either the result or the error
 * text to a Handler, whose handleMessage fills the views or shows a toast. The fragment must be
 * built through newInstance so that onCreate can read the station. onAttach must run before
 * onCreateView because the request queue, the adapter and the toasts use the stored Activity.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.base.FindCarInfoByPhoneResult;
import fensaro.tstcManager.base.FindCarInfoByPhoneResultBean;
import fensaro.tstcManager.base.GetCarLedContentByGpsNoResult;
import fensaro.tstcManager.base.GetCarLedContentByGpsNoResultBean;
import fensaro.tstcManager.base.MyStation;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class F_StationInfo extends Fragment {
    /**
     * This instance's station, read from the arguments set only by newInstance, so building the
     * fragment any other way leaves it null and initView fails.
     */
    private MyStation info;//接收主Activity传来的数据
    /**
     * Set in onAttach, which runs before onCreateView; the request queue, the list adapter and
     * both toasts depend on it.
     */
    private Activity act;//接收主Activity对象
    private Ada_f_StationInfo adapter;//ListView的适配器
    private RequestQueue MyQueue;//Volley框架的请求队列
    private TextView NextStation;//下一站
    private TextView NextTime;//发车时间
    private ListView showList;//车站即将到达车辆信息列表
    private TextView LEDContent;//车站LED内容

    /**
     * 接收到主Activity传来的实体，新建此Fragment
     *
     * @param Sta 车站信息实体
     */
    public static F_StationInfo newInstance(MyStation Sta) {
        F_StationInfo f = new F_StationInfo();
        // The station goes in the arguments, which the system restores when it recreates the
        // fragment.
        Bundle args = new Bundle();
        // Stored under "info", the key onCreate reads back; the station must be Serializable for
        // putSerializable to take it.
        args.putSerializable("info", Sta);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (MyStation) getArguments().getSerializable("info");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.act = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not applied.
        View v = inflater.inflate(R.layout.f_station_info, null);
        AnnotateUtil.initBindView(this);
        initView(v);
        return v;
    }

    /**
     * 初始化布局
     */
    private void initView(View v) {
        //Volley的队列
        MyQueue = Volley.newRequestQueue(act);
        //车站的下一站
        NextStation = (TextView) v.findViewById(R.id.NextStation);
        // Concatenating with "" turns the value into a String, so a null shows as the text "null".
        NextStation.setText(info.getNextStationName() + "");
        //车站的发车时间
        NextTime = (TextView) v.findViewById(R.id.NextTime);
        NextTime.setText(info.getDepartureTime() + "");
        //车站的即将到达车辆信息列表
        showList = (ListView) v.findViewById(R.id.StationShowList);
        //车站的LED内容
        LEDContent = (TextView) v.findViewById(R.id.LEDContent);
        // Both requests are only queued here; Volley runs them in the background and their replies
        // may come back in either order, which does not matter because each one fills a different
        // view.
        getLEDText();
        //更新车辆信息列表数据
        GetCarInfo();
    }

    /**
     * 获取车站即将到达车辆信息
     */
    private void GetCarInfo() {
        // The Runnable is invoked directly with run(), so its body executes on the calling thread;
        // only the network work happens elsewhere, inside Volley.
        new Runnable() {
            @Override
            public void run() {
                // The host part comes from CommonUtils.getIP for the current Activity, and the
                // service path and method name are appended to form the REST URL.
                String methodPath = CommonUtils.getIP(getActivity()) + "/Scenic_Host/CarDispatchConfig.svc/rest/";
                String methodName = "FindCarInfoByPhone";
                String url = methodPath + methodName;
                Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Gson gson = new Gson();
                        // Gson maps the whole response onto the bean, and only the inner
                        // FindCarInfoByPhoneResult is handed on to the Handler.
                        FindCarInfoByPhoneResultBean data = gson.fromJson(response.toString(), FindCarInfoByPhoneResultBean.class);
                        FindCarInfoByPhoneResult result = data.getFindCarInfoByPhoneResult();
                        // The what code tells handleMessage which case to run, and obj carries the
                        // parsed result.
                        Message mes = handler.obtainMessage(getCarInfoOK, result);
                        handler.sendMessage(mes);
                    }
                };
                Response.ErrorListener fail = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only the error's text is posted, and handleMessage shows it
                        // as a toast.
                        Message mes = handler.obtainMessage(getCarInfoFail, error.toString());
                        handler.sendMessage(mes);
                        LogUtil.e("获取车站即将到达车辆信息时失败" + error.toString());
                    }
                };
                url +=  "?phone=" + info.getStationPhone();
                // Passing a null request body makes this a GET request.
                JsonObjectRequest r = new JsonObjectRequest(url,null, success, fail);
                MyQueue.add(r);
            }
        }.run();
    }

    /**
     * 获取车站LED内容
     */
    private void getLEDText() {
        new Runnable() {
            @Override
            public void run() {
                String methodPath = CommonUtils.getIP(getActivity()) + "/Scenic_Host/CarDispatchConfig.svc/rest/";
                String methodName = "GetCarLedContentByGpsNo";
                String url = methodPath + methodName;
                Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Gson gson = new Gson();
                        GetCarLedContentByGpsNoResultBean data = gson.fromJson(response.toString(), GetCarLedContentByGpsNoResultBean.class);
                        GetCarLedContentByGpsNoResult result = data.getGetCarLedContentByGpsNoResult();
                        // Only the list of LED detail entries is forwarded; handleMessage joins
                        // their content strings into one text.
                        List<GetCarLedContentByGpsNoResult.LedDetailsBean> Content = result.getLedDetails();
                        Message mes = handler.obtainMessage(getLEDContentOK, Content);
                        handler.sendMessage(mes);
                    }
                };
                Response.ErrorListener fail = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message mes = handler.obtainMessage(getLEDContentFail, error.toString());
                        handler.sendMessage(mes);
                        LogUtil.e("获取车站LED内容失败" + error.toString());
                    }
                };
                url +=  "?GpsNo=" + info.getStationPhone();
                JsonObjectRequest r = new JsonObjectRequest(url,null, success, fail);
                MyQueue.add(r);
            }
        }.run();
    }

    //GetCarInfo()方法调用成功标致
    private final int getCarInfoOK = 1;
    //GetCarInfo()方法调用失败标致
    private final int getCarInfoFail = 2;
    //getLEDText()方法调用成功标致
    private final int getLEDContentOK = 3;
    //getLEDText()方法调用失败标致
    private final int getLEDContentFail = 4;
    //创建Handler对象，处理车站即将抵达车辆数据的创建顺序以及加载顺序
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what holds one of the four codes above, and msg.obj holds the matching payload:
            // a FindCarInfoByPhoneResult, a list of LED details, or an error string.
            switch (msg.what) {
                case getCarInfoOK:
                    FindCarInfoByPhoneResult result = (FindCarInfoByPhoneResult) msg.obj;
                    List<FindCarInfoByPhoneResult> data = new ArrayList<>();
                    // A result with an empty point name is dropped, so the list then shows no
                    // rows; otherwise that single result becomes the only row.
                    if (!result.getPointName().equals("")) {
                        data.add(result);
                    }
                    // A new adapter is built on every successful reply instead of updating an
                    // existing one.
                    adapter = new Ada_f_StationInfo(data, act);
                    showList.setAdapter(adapter);
                    showList.setDivider(new ColorDrawable(android.R.color.transparent));
                    break;
                case getCarInfoFail:
                    String error = (String) msg.obj;
                    Toast.makeText(act, error, Toast.LENGTH_SHORT).show();
                    break;
                case getLEDContentOK:
                    List<GetCarLedContentByGpsNoResult.LedDetailsBean> Content = (List<GetCarLedContentByGpsNoResult.LedDetailsBean>) msg.obj;
                    // Each entry's content becomes one line followed by a newline, so contents "A"
                    // and "B" give "A\nB\n"; an empty list clears the text.
                    int size = Content.size();
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < size; i++) {
                        GetCarLedContentByGpsNoResult.LedDetailsBean bean = Content.get(i);
                        String s = bean.getContent();
                        //将车站LED内容一行一行地显示
                        buffer.append(s + "\n");
                    }
                    LEDContent.setText(buffer.toString());
                    break;
                case getLEDContentFail:
                    String error1 = (String) msg.obj;
                    Toast.makeText(act, error1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }    ;
}
