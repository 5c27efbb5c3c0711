/*
 * Shows the day's bus channels in a list with three counts above it. onCreate shows a progress
 * dialog and starts MyRunnable, which, if the network is up, fires two independent requests from a
 * background thread: getData through Volley for the channel list and getCurrentBus through
 * HttpUtils for the in and out counts. Both callbacks turn their answer into a message for
 * mHandler, which updates the views on the main thread: 1 fills the list, 2 the counts, 0 and 3
 * report failures. A pull-down starts the same pair of requests again and ends its animation after
 * a fixed two seconds.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.CarChannel;
import fensaro.tstcManager.bean.CarforDay;
import fensaro.tstcManager.bean.GetCarChannel;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.HttpUtils;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.util.ProgressDlgUtil;
import fensaro.tstcManager.view.ListViewForScrollView;
import fensaro.tstcManager.view.RefreshableView;

import java.util.List;

/**
 * Bus status screen. It loads the channel list and, by a second request, the day's in and out counts.
 */
public class CurrentBus extends ActivityEx implements View.OnClickListener,RefreshableView.RefreshListener {
	
	/**
	 * Message code for ending the pull-down; the other codes are the literals 0 to 4 in mHandler.
	 */
	public static final int Refresh=5;
	
	@BindView(id=R.id.btn_return)//返回钮
	private ImageView btn_return;
	
	@BindView(id=R.id.tv_title)//标题
	private TextView tv_title;
	
	@BindView(id=R.id.tv_current_bus_num)//已到
	private TextView tv_current_bus_num;
	
	@BindView(id=R.id.tv_current_bus_entry)//总发
	private TextView tv_current_bus_entry;
	
	@BindView(id=R.id.tv_current_bus_exit)//未到
	private TextView tv_current_bus_exit;
	
	@BindView(id=R.id.lv_current_bus)
	private ListViewForScrollView lv_current_bus;
	
	/**
	 * Written by the Volley callback and again by message 1 from msg.obj.
	 */
	GetCarChannel.GetCarChannelForDetail detailsResult;//请求路线回调
	private CarforDay.FindCarForRCDay findCarForRCDayResult;//请求路线回调
	
	private Activity mActivity;
	StringRequest request;
	
	 /**
     *下拉控件 
     */
    @BindView(id = R.id.refresh_bus_distributed)
	private RefreshableView mRefreshableView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busdistributed);
		mActivity =this;
		ExitApplication.getInstance().addActivity(mActivity);
		// initView uses the bound fields, so binding comes after setContentView and before
		// initView.
		AnnotateUtil.initBindView(this);
		initView();
		
		// Closed by message 0, 1 or 3 or by the offline branch of MyRunnable; message 2 leaves it
		// open.
		ProgressDlgUtil.showProgressDlg("正在加载中", mActivity);
		new Thread(new MyRunnable()).start();
		
	}
	
	private void initView(){
		
		String title = getIntent().getStringExtra("title");
		tv_title.setText(title);
		
		btn_return.setOnClickListener(this);
		
		mRefreshableView.setRefreshListener(this);
		
	}
	
	private class MyRunnable implements Runnable{
		@Override
		public void run() {
			// 获取网络状态  如果有网络  则请求数据(该方法需要network权限)
			if(NetworkUtils.isNetworkConnected(mActivity)) {
				// The two requests run side by side and report separately, so the list and the
				// counts can appear in either order.
				getData();
				getCurrentBus();
			}else{
				// Toast只能在主线程显示
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ProgressDlgUtil.stopProgressDlg();
						Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
	
	public void getData() {

		RequestQueue queue = RequestManager.getRequestQueue();
		
		String url = CommonUtils.getIP(mActivity)+ Constants.GetCarChannel;

		request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						
						Gson gson = new Gson();
						
						try {
							GetCarChannel getCarChannel = gson.fromJson(response.toString(), GetCarChannel.class);
							
							detailsResult =  getCarChannel.getGetCarChannelForDetailsResult();
						} catch (JsonSyntaxException e) {
							mHandler.sendEmptyMessage(0);// 返回数据错误
							return;
						}

						if (detailsResult != null) {

							// Only this exact message string counts as success; any other message
							// becomes message 0.
							if (detailsResult.getResponseMsg().equals("获取成功")) {

								Message msg = new Message();
								msg.what = 1;
								msg.obj = detailsResult;
								mHandler.sendMessage(msg);

							} else {
								mHandler.sendEmptyMessage(0);// 返回数据错误
							}

						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
						mHandler.sendEmptyMessage(0);
					}
				});

		queue.add(request);

		// Tag is the activity itself; request keeps only the latest call so onDestroy can cancel
		// it.
		request.setTag(mActivity);
	}
	
	public void getCurrentBus(){
		String url = CommonUtils.getIP(this)+Constants.FindCarForRCDay;
		
		// The HttpUtils singleton fetches this URL and hands on this request's own answer when it
		// comes, however late.
		HttpUtils.getInstance().setData(url, new HttpUtils.Listener() {
			@Override
			public void onData(String data) {
				
				// A null answer sends no message.
				if (data!=null) {
					// This literal is the failure marker read back from HttpUtils, and it maps to
					// message 3, as does an answer that is not the counts' JSON.
					if (data.equals("网络错误")) {
						mHandler.sendEmptyMessage(3);
					}else{
						
						Gson gson = new Gson();

						CarforDay carforDay;
						try {
							carforDay = gson.fromJson(data, CarforDay.class);
						} catch (JsonSyntaxException e) {
							mHandler.sendEmptyMessage(3);
							return;
						}

						findCarForRCDayResult = carforDay.getFindCarForRCDayResult();
						if (findCarForRCDayResult != null) {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = findCarForRCDayResult;
							mHandler.sendMessage(msg);
						}
						
					}
				}
			}
		});
	}
	
    private Handler mHandler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 0://加载失败
				ProgressDlgUtil.stopProgressDlg();
				Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
				break;
				
			case 1://加载成功
				
				ProgressDlgUtil.stopProgressDlg();
				
				detailsResult = (GetCarChannel.GetCarChannelForDetail) msg.obj;
				
				List<CarChannel> list=detailsResult.getCarChannel();
				
				// The adapter is handed mHandler along with the list.
				CurrentBusAdapter mAdapter = new CurrentBusAdapter(mActivity, list,mHandler);
				
				lv_current_bus.setAdapter(mAdapter);
				
				mAdapter.notifyDataSetChanged();

				break;
            
			case 2:
				
				findCarForRCDayResult = (CarforDay.FindCarForRCDay) msg.obj;
				int inCount = findCarForRCDayResult.getInCount();//到场线路
				int outCount = findCarForRCDayResult.getOutCount();//接班车数
				
				// Example: inCount 31 and outCount 40 show 31 and 40, and the third view shows 40
				// - 31 = 9; it goes negative if inCount is the larger.
				tv_current_bus_num.setText(inCount+"");
				tv_current_bus_entry.setText(outCount+"");
				tv_current_bus_exit.setText((outCount-inCount)+"");
				
				break;
				
			case 3:
				
				ProgressDlgUtil.stopProgressDlg();
				Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				// Starts the full reload again, both requests, without showing the progress dialog.
				new Thread(new MyRunnable()).start();
				break;
			case Refresh:
				
				mRefreshableView.finishRefresh();
				
				break;
             
			default:
				break;
			}
			
		};
		
	};
   
    @Override
	public void onDestroy() {
		// Closes the dialog in case the activity ends before any answer; only the Volley request
		// is kept, so the counts call is not cancelled here.
		ProgressDlgUtil.stopProgressDlg();
		if (request!=null) {
			request.cancel();
		}
		
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// Unlike onCreate, no progress dialog is shown for this reload.
		new Thread(new MyRunnable()).start();
		// The animation ends on a fixed 2 s timer, whether or not the requests have answered.
		mHandler.sendEmptyMessageDelayed(Refresh, 2000);
	}


}
