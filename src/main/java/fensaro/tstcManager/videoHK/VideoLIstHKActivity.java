/*
 * Shows a drill-down list of video-platform resources (control units, regions and cameras) and
 * opens live video for a chosen camera. initView starts a login through VMSNetSDK on a worker
 * thread. loginHandler gets the result on the UI thread and, on success, reqResList asks
 * ResourceControl for the root list. ResourceControl answers through onMsg, which hands the id and
 * list to MsgHandler, so refreshResList runs on the UI thread. Tapping a unit or region requests
 * its children, and tapping a camera starts LiveActivity. pResType, isclick and rc are shared
 * between the UI thread and the worker threads.
 */
package fensaro.tstcManager.videoHK;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ControlUnitInfo;
import com.hikvision.vmsnetsdk.RegionInfo;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.home.callbacks.MsgCallback;
import fensaro.tstcManager.home.callbacks.MsgIds;
import fensaro.tstcManager.home.resource.ResourceControl;
import fensaro.tstcManager.home.video.Config;
import fensaro.tstcManager.home.video.LiveActivity;
import fensaro.tstcManager.home.video.TempData;
import fensaro.tstcManager.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 海康威视视频列表
 */
@SuppressWarnings({"rawtypes"})
public class VideoLIstHKActivity extends ActivityEx implements View.OnClickListener, MsgCallback {

	private Activity act;
	@BindView(id = R.id.btn_return)
	private ImageView btn_return;
	@BindView(id = R.id.tv_title)
	private TextView tv_title;
	@BindView(id = R.id.VideoList)
	private ListView list;

	private static final int GOTO_LIVE_OR_PLAYBACK = 11;

	// Created in the constructor, so it is bound to the thread that builds the activity; the login
	// thread in videoLogin posts its result here.
	private Handler loginHandler;
	private final int OK = 1;

	private ResourceListHKAdapter mAdapter;
	private List mList;
	private RequestQueue MyQueue;
	private ServInfo servInfo;
	// Static, so the value set in initView is kept across instances; videoLogin writes it back
	// into Config before logging in.
	private static String servAddr = "";
	// Stays false until the user taps a unit or region. While it is false, refreshResList opens
	// the first item of each list it gets, unless that item has the fixed root name.
	private boolean isclick = false;
	// Starts as unknown, so the first reqResList matches neither typed branch and asks for the
	// root with id 0. Item taps and the automatic descent overwrite it from worker threads.
	private int pResType = Constants.Resource.TYPE_UNKNOWN;
	private int pCtrlUnitId;
	private int pRegionId;
	private ResourceControl rc;
	private MsgHandler handler;

	public VideoLIstHKActivity(){
		loginHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The progress dialog opened in initView is closed on success and on failure
				// alike.
				closeProgressDialog();
				switch (msg.what) {
					// After a successful login the root list can be fetched.
					case Constants.Login.LOGIN_SUCCESS:
						reqResList();
						break;
					case Constants.Login.LOGIN_FAILED:
						showToast("视屏链接失败！");
						break;
					default:
						break;
				}
			}
		};
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		act=this;
		 
		setContentView(R.layout.act_video_list);
		ExitApplication.getInstance().addActivity(this);
		// initView uses the @BindView fields, so it runs only after initBindView and after the
		// layout is set.
		AnnotateUtil.initBindView(this);
		initView();
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		btn_return.setOnClickListener(this);
		tv_title.setText("监控中心");
		showProgressDialog("正在加载中");

		Config.getIns().setServerAddr("http://203.0.113.10");
		// servAddr is read back from Config, so the SDK login uses the same address that Config
		// holds.
		servAddr = Config.getIns().getServerAddr();
		// Empty until the SDK login fills it; on success it is then stored in TempData.
		servInfo = new ServInfo();
		mList = new ArrayList();
		handler = new MsgHandler();
		rc = new ResourceControl();
		rc.setCallback(this);
		mAdapter = new ResourceListHKAdapter(this, mList);
		list.setAdapter(mAdapter);

		// Login runs on a worker thread; the list stays empty until LOGIN_SUCCESS arrives and
		// reqResList follows.
		videoLogin();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View cview, int position,
					long id) {
				// The item is read before the thread starts. The type checks and the resource
				// request run on a new thread, as reqResList and videoLogin do.
				final Object itemData = mAdapter.getItem(position);

				new Thread(new Runnable() {
					@Override
					public void run() {

						if (itemData instanceof CameraInfo) {
							CameraInfo info = (CameraInfo) itemData;
							Log.i(Constants.LOG_TAG, "get Camera:"+ info.getName()+ "---" + info.getDeviceID());

							gotoLive(info);
						} else {

							// Records that the user has navigated, so the next result list is
							// shown as it is instead of being opened automatically.
							isclick = true;
							// If the item is neither a unit nor a region, pId stays 0 and pResType
							// keeps its last value.
							int pId = 0;
							if (itemData instanceof ControlUnitInfo) {
								ControlUnitInfo info = (ControlUnitInfo) itemData;
								pResType = Constants.Resource.TYPE_CTRL_UNIT;
								pId = Integer.parseInt(info.getControlUnitID());
							}
							if (itemData instanceof RegionInfo) {
								RegionInfo info = (RegionInfo) itemData;
								pResType = Constants.Resource.TYPE_REGION;
								pId = Integer.parseInt(info.getRegionID());
							}

							rc.reqResList(pResType, pId);

						}

					}
				}).start();

			}
		});

	}

	private void reqResList() {
		new Thread(new Runnable() {
			@SuppressLint("HandlerLeak")
			@Override
			public void run() {
				// 1 - 控制单元，2 - 区域
				int pId = 0;
				if (Constants.Resource.TYPE_CTRL_UNIT == pResType) {
					pId = pCtrlUnitId;
				} else if (Constants.Resource.TYPE_REGION == pResType) {
					pId = pRegionId;
				}
				rc.reqResList(pResType, pId);
			}
		}).start();
	}

	private void videoLogin() {
		Config.getIns().setServerAddr(servAddr);

		// The platform's login name and password are settings (USER_CONFIG), by default the built-in account.
		SharedPreferences sp = getSharedPreferences("USER_CONFIG", MODE_PRIVATE);
		final String username = sp.getString("VIDEO_USER", "admin");
		final String password = sp.getString("VIDEO_PASSWORD", "YOUR_PASSWORD");
		new Thread(new Runnable() {
			@SuppressLint("HandlerLeak")
			@Override
			public void run() {

				// Blocking SDK login. servInfo is stored in TempData before the success message is
				// sent, so it is already there when reqResList runs.
				boolean ret = VMSNetSDK.getInstance().login(servAddr,
						username, password, getMacAddr(), servInfo);
				if (ret) {
					TempData.getInstance().setLoginData(servInfo);
					loginHandler.sendEmptyMessage(Constants.Login.LOGIN_SUCCESS);
				} else {
					loginHandler.sendEmptyMessage(Constants.Login.LOGIN_FAILED);
				}
			}
		}).start();

	}

	// Passes on whatever MAC address WifiManager reports, and an empty string when it reports
	// null, so the login never gets null.
	public String getMacAddr() {
		WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
		String mac = wm.getConnectionInfo().getMacAddress();

		if (mac == null) {
			mac = "";
		}
		return mac;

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

	// Fills UIUtil's error description into the format argument of the fetch-failed string.
	private void onGetResListFailed() {
		UIUtil.showToast(VideoLIstHKActivity.this,
				getString(R.string.fetch_reslist_failed, UIUtil.getErrorDesc()));
	}

	// A null or empty result only shows a tip and leaves the current list in place. After a tap,
	// the result replaces the adapter data.
	private void refreshResList(final List data) {

		if (null == data || data.isEmpty()) {
			UIUtil.showToast(VideoLIstHKActivity.this, R.string.no_data_tip);
		} else {

			if (isclick) {
				if (null != mAdapter) {
					mAdapter.setData(data);
				}
			} else {

				// Before any tap, a list whose first entry has the fixed root name is displayed.
				// Any other list is skipped: its first entry is opened. For example, if that entry
				// is a control unit with id "5", the code calls rc.reqResList(TYPE_CTRL_UNIT, 5),
				// and that result comes back here too.
				if (getItemName(data.get(0)).equals("五洩风景区")) {
					if (null != mAdapter) {
						mAdapter.setData(data);
					}
				} else {
					isclick = false;
					new Thread(new Runnable() {

						@Override
						public void run() {

							Object itemData = data.get(0);

							if (itemData instanceof CameraInfo) {
								CameraInfo info = (CameraInfo) itemData;
								Log.i(Constants.LOG_TAG, "get Camera:"
										+ info.getName() + "---"
										+ info.getDeviceID());

								gotoLive(info);
							} else {

								int pId = 0;
								if (itemData instanceof ControlUnitInfo) {
									ControlUnitInfo info = (ControlUnitInfo) itemData;
									pResType = Constants.Resource.TYPE_CTRL_UNIT;
									pId = Integer.parseInt(info
											.getControlUnitID());
								}
								if (itemData instanceof RegionInfo) {
									RegionInfo info = (RegionInfo) itemData;
									pResType = Constants.Resource.TYPE_REGION;
									pId = Integer.parseInt(info.getRegionID());
								}

								rc.reqResList(pResType, pId);

							}

						}
					}).start();

				}
			}

		}

	}

	/**
	 * 获取当前项显示的名称
	 */
	private String getItemName(Object itemData) {
		// Returns null for any object that is not a unit, a region or a camera.
		String name = null;
		if (itemData instanceof ControlUnitInfo) {
			ControlUnitInfo info = (ControlUnitInfo) itemData;
			name = info.getName();
		} else if (itemData instanceof RegionInfo) {
			RegionInfo info = (RegionInfo) itemData;
			name = info.getName();
		} else if (itemData instanceof CameraInfo) {
			CameraInfo info = (CameraInfo) itemData;
			name = info.getName();
		}

		return name;
	}

	// ResourceControl may call this from the worker thread that made the request. The id and
	// payload are repacked into a Message so that MsgHandler handles them on the UI thread.
	@Override
	public void onMsg(int msgId, Object data) {
		Message msg = Message.obtain();
		msg.what = msgId;
		msg.obj = data;
		handler.sendMessage(msg);

	}

	@SuppressLint("HandlerLeak")
	private final class MsgHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The success codes carry a result list in msg.obj; the others are failures.
			case MsgIds.GET_C_F_NONE_SUC:
			case MsgIds.GET_SUB_F_C_SUC:
			case MsgIds.GET_SUB_F_R_SUC:
				refreshResList((List) msg.obj);

				break;

			case MsgIds.GET_C_F_NONE_FAIL:
			case MsgIds.GET_CU_F_CU_FAIL:
			case MsgIds.GET_R_F_C_FAIL:
			case MsgIds.GET_C_F_C_FAIL:
			case MsgIds.GET_SUB_F_C_FAIL:
			case MsgIds.GET_R_F_R_FAIL:
			case MsgIds.GET_C_F_R_FAIL:
			case MsgIds.GET_SUB_F_R_FAILED:

				onGetResListFailed();
				break;
			default:
				break;
			}
		}
	}

	private void gotoLive(CameraInfo info) {
		if (null == info) {
			Log.e(Constants.LOG_TAG, "gotoLive():: fail");
			return;
		}
		

		// The camera reaches LiveActivity in two ways: its id as an intent extra and the whole
		// object through TempData, which is set before startActivity.
		Intent intent = new Intent(this, LiveActivity.class);
		intent.putExtra(Constants.IntentKey.CAMERA_ID, info.getId());

		TempData.getIns().setCameraInfo(info);
		startActivity(intent);

	}

}
