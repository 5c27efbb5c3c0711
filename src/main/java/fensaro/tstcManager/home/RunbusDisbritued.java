/*
 * Lists bus passenger records for a date range and lets the user pick the start and end dates,
 * refresh, and open a popup of other screens. initView and the statistics button copy the dates
 * out of the two labels into beginDate and endDate and call getData, which shows a progress dialog
 * and starts a worker thread. That thread checks the network and asks HttpUtils for the
 * Constants.GetHistory URL; the callback parses the answer with Gson and posts a numbered message
 * to mHandler. mHandler, on the main thread, fills the list, shows a toast or ends the
 * pull-to-refresh. flag and the shared dateAndTime decide which label a picked date updates.
 */
package fensaro.tstcManager.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.GetHistoryCar;
import fensaro.tstcManager.bean.GetTodayCarPassenger;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.HttpUtils;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.util.PopUtils;
import fensaro.tstcManager.util.StringUtils;
import fensaro.tstcManager.util.TextStyleUtils;
import fensaro.tstcManager.view.RefreshableView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 接站运营
 *
 */
@SuppressLint("HandlerLeak")
public class RunbusDisbritued extends ActivityEx implements View.OnClickListener, RefreshableView.RefreshListener {

	/**
	 * Values for flag, naming which date label the picker writes to.
	 */
	private static final int START = 0;
	private static final int END = 1;

	private Activity mActivity;
	@BindView(id = R.id.btn_return)
	private ImageView btn_return;
	@BindView(id = R.id.btn_set)
	private ImageView btn_set;
	@BindView(id = R.id.tv_title)
	private TextView tv_title;
	@BindView(id = R.id.tv_runbus_date_start)
	private TextView tv_runbus_date_start;
	@BindView(id = R.id.tv_runbus_date_end)
	private TextView tv_runbus_date_end;
	@BindView(id = R.id.tv_runbus_statictis)
	private TextView tv_runbus_statictis;

	@BindView(id = R.id.refresh_current_bus)
	private RefreshableView mRefreshableView;
	@BindView(id = R.id.lv_current_bus)
	private ListView lv_current_bus;
	List<GetTodayCarPassenger> getTodayCarPassengerResult;
	
	private int flag = 0;
	/**
	 * The query dates change only when initView runs or the statistics button is pressed; picking
	 * a date alone changes just the label text.
	 */
	private String beginDate = "";
	private String endDate = "";
	/**
	 * Screen index from the intent extra "index", defaulting to 0, passed to the popup.
	 */
	private int position;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Window features must be requested before setContentView; requesting them later throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_currentbus);
		mActivity = this;
		ExitApplication.getInstance().addActivity(mActivity);
		AnnotateUtil.initBindView(this);
		initView();
	}
	
	private void initView() {
		
		String title=getIntent().getStringExtra("title");
		position=getIntent().getIntExtra("index", 0);
		tv_title.setText(title);
		
		btn_return.setOnClickListener(this);
		tv_runbus_date_start.setOnClickListener(this);
		tv_runbus_date_end.setOnClickListener(this);
		tv_runbus_statictis.setOnClickListener(this);
		
		btn_set.setVisibility(View.VISIBLE);
		btn_set.setOnClickListener(this);
		
		mRefreshableView.setRefreshListener(this);
		
		//设置默认时间
		String dateFotmat = StringUtils.dateFotmat(System.currentTimeMillis());
		tv_runbus_date_start.setText("开始"+ dateFotmat);
		tv_runbus_date_end.setText("结束"+dateFotmat);
		
		String start = tv_runbus_date_start.getText().toString();
		// Both prefixes, "开始" and "结束", are two characters long, so substring(2) leaves only the
		// date; a prefix of another length needs another offset.
		start=start.substring(2);
		String end = tv_runbus_date_end.getText().toString();
		end=end.substring(2);
		
		beginDate = start;
		endDate = end;
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_runbus_date_start:
			flag = START;// 开始时间时的标志
			selectDate();
			break;
		case R.id.tv_runbus_date_end:
			flag = END;// 结束时的标志
			selectDate();
			break;
		case R.id.tv_runbus_statictis:
			String start = tv_runbus_date_start.getText().toString();
			start=start.substring(2);
			String end = tv_runbus_date_end.getText().toString();
			end=end.substring(2);
			
			beginDate = start;
			endDate = end;
			getData();
			break;
		case R.id.btn_set:
			PopUtils popUtils = new PopUtils(this,StatisticsFragment.getList());
			popUtils.showWindow(v,position);
			break;
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 选择时间， 弹出日期选择器
	 */
	private void selectDate() {
		// The dialog opens at dateAndTime, which is shared by both labels, so it shows the last
		// date picked for either one.
		DatePickerDialog dateDlg = new DatePickerDialog(mActivity, dateSetListener,
				dateAndTime.get(Calendar.YEAR),
				dateAndTime.get(Calendar.MONTH),
				dateAndTime.get(Calendar.DAY_OF_MONTH));
		dateDlg.show();
	}
	
	SimpleDateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Starts at the current time and holds every date picked since.
	 */
	Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
	/**
	 * 更新时间
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
			dateAndTime.set(Calendar.YEAR, year);
			dateAndTime.set(Calendar.MONTH, monthOfYear);
			dateAndTime.set(Calendar.DATE, dayOfMonth);
			upDateDate();
		}
	};
	
	/**
	 * 更新时间
	 */
	private void upDateDate() {
		if (flag == START) {
			tv_runbus_date_start.setText("开始" + fmtDate.format(dateAndTime.getTime()));
		} else if (flag == END) {
			tv_runbus_date_end.setText("结束" + fmtDate.format(dateAndTime.getTime()));
		} 
	}
	
	//下拉刷新标识
	public static final int Refresh = 5;
	
	/*
	 * 下拉刷新监听事件
	 */
	@Override
	public void onRefresh(RefreshableView view) {
		getData();
		// The refresh indicator closes after a fixed 2 s whatever the request outcome.
		mHandler.sendEmptyMessageDelayed(Refresh, 2000);
	}

	private void getData() {
		showProgressDialog("正在加载中");
		// The network check and the request are started off the main thread; results come back
		// through mHandler or runOnUiThread.
		new Thread(new MyRunnable()).start();
	}
	
	private class MyRunnable implements Runnable {
		@Override
		public void run() {
			if (NetworkUtils.isNetworkConnected(mActivity)) {
				getDataResult();
			} else {
				// Toast 只能在主线程显示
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

	public void getDataResult() {
		String methodPath = CommonUtils.getIP(mActivity);// 获取ip地址
		String methodName = Constants.GetHistory; // Service
		// For begin A and end B this gives base + GetHistory + "?beginDate=A&endDate=B", with the
		// dates inserted unencoded.
		String url = methodPath + methodName + "?" + "beginDate=" + beginDate+"&endDate=" + endDate;
		// HttpUtils hands on this request's own answer when it comes, however late.
		HttpUtils.getInstance().setData(url, new HttpUtils.Listener() {
			@Override
			public void onData(String data) {

				// A null answer sends no message.
				if (data != null) {
					// HttpUtils reports failure with the literal string "网络错误", which must be
					// compared exactly; an answer that is not the result's JSON is a failure too.
					if (data.equals("网络错误")) {
						mHandler.sendEmptyMessage(7);
					} else {
						Gson gson = new Gson();
						GetHistoryCar getHistoryCar;
						try {
							// A syntax error in the answer is reported as code 7, the same as a
							// network failure.
							getHistoryCar = gson.fromJson(data,GetHistoryCar.class);
						} catch (JsonSyntaxException e) {
							mHandler.sendEmptyMessage(7);
							return;
						}
						getTodayCarPassengerResult = getHistoryCar.getGetHistoryCarPassengerResult();
						//添加校验判断，判断数据的有效性
						if(getTodayCarPassengerResult==null||getTodayCarPassengerResult.size()==0){
							mHandler.sendEmptyMessage(2);
							return;
						}
						getTodayCarPassengerResult = getHistoryCar.getGetHistoryCarPassengerResult();
						// Code 6 carries the list to mHandler, which builds the adapter on the
						// main thread.
						Message msg = new Message();
						msg.what = 6;
						msg.obj = getTodayCarPassengerResult;
						mHandler.sendMessage(msg);
					}
				}
			}
		});
	}
	
	/**
	 * Built with the no-argument constructor during activity construction, so it runs on the main
	 * thread; codes are 6 data, 2 empty, Refresh (5) end of refresh, 7 error.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 6:
				closeProgressDialog();
				getTodayCarPassengerResult = (List<GetTodayCarPassenger>) msg.obj;
				// A new adapter replaces the whole list on every successful load.
				BusDistributedAdapter mAdapter = new BusDistributedAdapter(mActivity, getTodayCarPassengerResult);
				lv_current_bus.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				break;
			case 2:
				closeProgressDialog();
				Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
				break;
			case Refresh:
				mRefreshableView.finishRefresh();
				break;
			case 7:
				closeProgressDialog();
				Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	
	/*
	 * 添加footerView
	 */
	private void setFooterView(List<GetTodayCarPassenger> getTodayCarPassengerResult, ListView lv_flow01_bus) {
		int size = getTodayCarPassengerResult.size();
		View view2 = LayoutInflater.from(mActivity).inflate(R.layout.bus_distributed_footer, null);
		TextView tv_runbus_distributed_shanbei = (TextView) view2.findViewById(R.id.tv_runbus_distributed_shanbei);
		TextView tv_runbus_distributed_shannan = (TextView) view2.findViewById(R.id.tv_runbus_distributed_shannan);
		TextView tv_bus_distributed_buyticket = (TextView) view2.findViewById(R.id.tv_bus_distributed_buyticket);
		TextView tv_bus_distributed_percent_shanbei = (TextView) view2.findViewById(R.id.tv_bus_distributed_percent_shanbei);
		TextView tv_bus_distributed_percent_donghu = (TextView) view2.findViewById(R.id.tv_bus_distributed_percent_donghu);
		int length01 = tv_runbus_distributed_shanbei.getText().toString().length();
		int length02 = tv_runbus_distributed_shannan.getText().toString().length();
		TextStyleUtils.setTextStyle(tv_runbus_distributed_shanbei, 4, length01 - 1, getResources().getColor(R.color.blue),
				(int) getResources().getDimension(R.dimen.home_textsize));
		TextStyleUtils.setTextStyle(tv_runbus_distributed_shannan, 3, length02 - 1, getResources().getColor(R.color.blue),
				(int) getResources().getDimension(R.dimen.home_textsize));

		// Uses the last record of the list for the project name and the first two station entries
		// for the counts.
		GetTodayCarPassenger passenger = getTodayCarPassengerResult.get(size - 1);
		String name = passenger.getProjectJsonName();
		tv_bus_distributed_buyticket.setText(name);

		List<GetTodayCarPassenger.CarPerson> carPersonData = passenger.getCarPersonData();
		if (carPersonData.size() != 0) {
			int personNum = carPersonData.get(0).getPersonNum();
			int personNum2 = carPersonData.get(1).getPersonNum();
			String stationName = carPersonData.get(0).getStationName();
			String stationName2 = carPersonData.get(1).getStationName();

			tv_runbus_distributed_shanbei.setText(stationName + personNum + "人");
			tv_runbus_distributed_shannan.setText(stationName2 + personNum2 + "人");

			// For 30 and 10 people the sum is 40, giving 75 and 25, used as layout weights so the
			// two bars split 3:1.
			int sum = personNum + personNum2;
			// The cast truncates, so 2 and 1 give 66 and 33; a sum of 0 gives 0/0 = NaN, which the
			// int cast turns into 0.
			String shanbei_percent = (int) (((float) personNum / sum) * 100) + "";
			String shannan_percent = (int) (((float) personNum2 / sum) * 100) + "";

			tv_bus_distributed_percent_shanbei.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
					Float.parseFloat(shanbei_percent)));
			tv_bus_distributed_percent_donghu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
					Float.parseFloat(shannan_percent)));
		}

		if (lv_flow01_bus.getFooterViewsCount() != 0) {
			lv_flow01_bus.removeFooterView(view2);
		}
		// Adds the newly inflated footer to the list.
		lv_flow01_bus.addFooterView(view2);
	}
}
