/*
 * Shows today's arrival records for one station. The station comes from the arguments set by
 * newInstance; onCreateView builds the view, and initView starts a Volley GET to the server's
 * GetAllTodayInStationInfo endpoint with the station name. The JSON reply is mapped with Gson and
 * the outcome is posted to handler as a code: 0 with the records, 1 for an empty list, 2 for a
 * network error, 3 when Gson produced nothing. handleMessage then shows either the list bound to
 * Ada_F_station_carHistory or a message in the empty-state text.
 */
package fensaro.tstcManager.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import fensaro.tstcManager.R;
import fensaro.tstcManager.base.MyStation;
import fensaro.tstcManager.bean.InStationInfo;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.view.RefreshableView;

import java.util.List;

import org.json.JSONObject;

/**
 * 今日进站历史查看的界面
 */

@SuppressLint("ValidFragment")
public class F_StationHis extends Fragment implements RefreshableView.RefreshListener {

    /**
     * Shows today's arrival history for the station in the arguments, fetched over HTTP with
     * Volley.
     */
    private Activity act;
    private View view;

    private ListView lv_bus;
    private RefreshableView mRefreshableView;

    private TextView tv_empty;
    private TextView ShowCarCount;
    /**
     * This instance's station, read from the arguments newInstance sets, as in F_StationCar.
     */
    private MyStation info;
    /**
     * Last records received; written both in the response listener and in the handler.
     */
    private List<InStationInfo.TodayInStationInfo> stationInfoResult;
    /**
     * A new queue is made in initView each time the view is created.
     */
    private RequestQueue mQueue;


    public static F_StationHis newInstance(MyStation sta) {
        F_StationHis newFragment = new F_StationHis();
        Bundle args = new Bundle();
        args.putSerializable("info", sta);
        newFragment.setArguments(args);
        return newFragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (MyStation) getArguments().getSerializable("info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = LayoutInflater.from(act).inflate(R.layout.f_station_car, null);
        initView();

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        return view;
    }

    private void initView() {
        mQueue = Volley.newRequestQueue(act);
        lv_bus = (ListView) view.findViewById(R.id.ShowCarList);
        tv_empty = (TextView) view.findViewById(R.id.tvEmpty);
        ShowCarCount = (TextView) view.findViewById(R.id.ShowCarCount);
        // The shared layout's count line is reused here as a heading.
        ShowCarCount.setText("今日进站历史记录");
        mRefreshableView = (RefreshableView) view.findViewById(R.id.Refresh);
        mRefreshableView.setRefreshListener(this);
        mRefreshableView.setRefreshEnabled(false);
        // Runs last, after the views the handler will update have been found.
        getStationPoint();
    }

    private void getStationPoint() {
        // The Runnable is invoked through run() directly, so the request is built and queued
        // synchronously on the calling thread; Volley does the network work on its own threads.
        new Runnable() {
            @Override
            public void run() {
                // The base address comes from CommonUtils.getIP, and the station name is appended
                // as the stationName query value.
                String methodPath = CommonUtils.getIP(getActivity())
                        + "/Scenic_Host/CarDispatchConfig.svc/rest/GetAllTodayInStationInfo?stationName=";
                // Uri.encode percent-encodes the name as UTF-8; its second argument is the set of
                // characters left unencoded, not a charset name.
                String station = Uri.encode(info.getName(), "utf-8");
                String url = methodPath + station;
                // 请求成功的回调
                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The JSONObject is turned back into text so Gson can map it onto
                        // InStationInfo.
                        String s = response.toString();
                        Gson gson = new Gson();
                        InStationInfo result = gson.fromJson(s, InStationInfo.class);
                        if (result != null) {
                            stationInfoResult = result.getGetAllTodayInStationInfoResult();
                            if (stationInfoResult != null && stationInfoResult.size() > 0) {
                                // Code 0 carries the non-empty list in obj.
                                Message msg = handler.obtainMessage(0, stationInfoResult);
                                handler.sendMessage(msg);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // Code 3: Gson returned no object.
                            handler.sendEmptyMessage(3);
                        }
                    }
                };
                // 请求失败的回调
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any VolleyError, including a reply that is not valid JSON or an HTTP
                        // error status, becomes code 2.
                        handler.sendEmptyMessage(2);
                    }
                };
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
                mQueue.add(request);
            }
        }.run();
    }


    // 下拉刷新回调
    @Override
    public void onRefresh(RefreshableView view) {
        // As in F_StationCar, only ends the animation after two seconds; the list is not reloaded.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mRefreshableView.finishRefresh();
            }
        }, 2000);

    }

    /**
     * Created during field initialization with the no-argument Handler constructor, so it uses the
     * looper of the thread constructing the fragment; it only reacts to codes 0 to 3.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // The cast is unchecked; obj must be the list posted with code 0.
                    stationInfoResult = (List<InStationInfo.TodayInStationInfo>) msg.obj;
                    // Shows the list and hides the empty text; a fresh adapter replaces any
                    // previous one.
                    tv_empty.setVisibility(View.GONE);
                    lv_bus.setVisibility(View.VISIBLE);
                    Ada_F_station_carHistory adapter = new Ada_F_station_carHistory(stationInfoResult, act);
                    lv_bus.setAdapter(adapter);

                    break;
                case 1:
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_empty.setText("暂无数据");


                    lv_bus.setVisibility(View.GONE);
                    break;
                // Each failure code hides the list and shows its message in tv_empty.
                case 2:
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_empty.setText("网络错误");
                    lv_bus.setVisibility(View.GONE);
                    break;
                case 3:
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_empty.setText("加载失败");
                    lv_bus.setVisibility(View.GONE);
                    break;
            }
        }
    };

}
