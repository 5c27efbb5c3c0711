/*
 * Lists per-spot entry and exit counts fetched from the server's Getsumforapply endpoint. initView
 * shows a progress dialog and starts MyRunnable on a new thread; it checks connectivity and then
 * calls getData, which builds a Volley GET request and adds it to the shared queue. The response
 * listener parses the JSON with Gson and posts code 1 with the list, 2 when the list is empty, or
 * 0 on a negative reply or a network error. The Handler runs on the main thread: it closes the
 * dialog and then shows a status text or installs EntryDetailAdapter. onRefresh repeats the load
 * and schedules Refresh, and onDestroy cancels the latest request.
 */
package fensaro.tstcManager.home.entry;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import fensaro.tstcManager.bean.Getsumforapply;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.view.RefreshableView;

import java.util.List;

public class EntryDetailActivity extends ActivityEx implements RefreshableView.RefreshListener, View.OnClickListener {
    @BindView(id = R.id.refresh_entry)
    private RefreshableView mRefreshableView;
    @BindView(id = R.id.lv_entry)
    private ListView mListView;
    @BindView(id = R.id.tv_entry_empty)
    private TextView tv_entry_empty;
    @BindView(id = R.id.tv_title)
    private TextView tv_title;
    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    private Activity mActivity;
    /**
     * Written both by getData's response listener and by the Handler's case 1, each time with the
     * same list object.
     */
    private List<Getsumforapply.Getsumforapplyspotcode.Sumforapply> sumforapplyspotcode;
    public final static int Refresh = 5;
    /**
     * Created with the activity on the main thread, so messages posted from any thread are handled
     * where views may be changed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Refresh:
                    mRefreshableView.finishRefresh();
                    break;

                // Code 0 covers both a false isResponse flag and a Volley error.
                case 0:
                    closeProgressDialog();
                    Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
                    tv_entry_empty.setVisibility(View.VISIBLE);
                    tv_entry_empty.setText(getString(R.string.fail));
                    break;

                // Code 2 means the server answered positively but returned no rows.
                case 2:
                    closeProgressDialog();
                    Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                    tv_entry_empty.setVisibility(View.VISIBLE);
                    tv_entry_empty.setText(getString(R.string.empty));
                    break;

                // Each success builds a new EntryDetailAdapter instead of updating the old one.
                case 1:
                    closeProgressDialog();
                    tv_entry_empty.setVisibility(View.GONE);
                    sumforapplyspotcode = (List<Getsumforapply.Getsumforapplyspotcode.Sumforapply>) msg.obj;
                    EntryDetailAdapter mAdapter = new EntryDetailAdapter(mActivity,sumforapplyspotcode );
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    break;
            }

        }

    };
    StringRequest request = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_entry);
        ExitApplication.getInstance().addActivity(this);
        AnnotateUtil.initBindView(this);

        initView();
    }

    private void initView() {
        btn_return.setOnClickListener(this);
        tv_title.setText(R.string.spot_detail);
        mRefreshableView.setRefreshListener(this);

        // The dialog is closed by whichever Handler case or no-network branch ends the first load.
        showProgressDialog(getString(R.string.loading));

        new Thread(new MyRunnable()).start();
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshableView view) {
        // Each pull starts another background thread. The Refresh message ends the animation two
        // seconds later whatever the outcome, which also covers the no-network branch, since that
        // branch never ends the animation itself.
        new Thread(new MyRunnable()).start();
        mHandler.sendEmptyMessageDelayed(Refresh, 2 * 1000);
    }

    private class MyRunnable implements  Runnable {
        @Override
        public void run() {
            // Connectivity is checked off the UI thread; with no network, no request is made.
            if (NetworkUtils.isNetworkConnected(mActivity)) {
                getData();
            } else {
                // Toast must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    public void getData() {
        // Every load uses the app's shared request queue.
        RequestQueue queue = RequestManager.getRequestQueue();
        // The URL is the server address from CommonUtils.getIP followed by the Getsumforapply path
        // constant.
        String url = CommonUtils.getIP(mActivity) + Constants.Getsumforapply;
        // Stored in the field so onDestroy can cancel it; a later load replaces it, so only the
        // most recent request is cancelled.
        request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // Volley calls this listener on the main thread. Parsing assumes both the result
                // object and its list are present; a missing one throws here.
                Getsumforapply getsumforapply = gson.fromJson(response.toString(), Getsumforapply.class);
                Getsumforapply.Getsumforapplyspotcode getsumforapplyspotcode = getsumforapply.getGetsumforapplyspotcodeResult();
                // isResponse false sends code 0; true with zero rows sends 2; otherwise 1 carries
                // the list, so three spots give a three-row list.
                if (getsumforapplyspotcode.isResponse()) {
                    sumforapplyspotcode = getsumforapplyspotcode.getSumforapplyspotcode();
                    if (sumforapplyspotcode.size() != 0) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = sumforapplyspotcode;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                } else {
                    mHandler.sendEmptyMessage(0);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(0);
            }
        });
        queue.add(request);
        //设置Tag标签
        request.setTag(mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps Volley from calling either listener after the screen is gone, so they
        // never touch destroyed views.
        if (request != null) {
            request.cancel();
        }
    }
}
