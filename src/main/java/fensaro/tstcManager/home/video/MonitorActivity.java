/*
 * Shows the top level of the video monitoring resource list: it logs in to the video platform,
 * then fetches resources and lets the user open a region's camera list. onCreate sets the server
 * address and starts initData, whose worker thread logs in through VMSNetSDK and posts
 * LOGIN_SUCCESS or LOGIN_FAILED to MsgHandler. On success reqResList asks ResourceControl for the
 * list on another thread. Results come back through onMsg, which turns them into handler messages
 * so the list, dialog and toasts are updated on the UI thread. Picking a region posts
 * MSG_OPEN_REGION to the same handler, which starts VideoListsActivity.
 */
package fensaro.tstcManager.home.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hikvision.vmsnetsdk.RegionInfo;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.GetConfig;
import fensaro.tstcManager.bean.UserInfoManager;
import fensaro.tstcManager.data.DataManager;
import fensaro.tstcManager.data.StatusManager;
import fensaro.tstcManager.home.callbacks.MsgCallback;
import fensaro.tstcManager.home.callbacks.MsgIds;
import fensaro.tstcManager.home.resource.ResourceControl;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.ProgressDlgUtil;
import fensaro.tstcManager.view.PullRefreshListView;

import java.util.List;

public class MonitorActivity extends ActivityEx implements View.OnClickListener,
		MsgCallback {
	@BindView(id = R.id.lv_state)
	private PullRefreshListView prfListView;
	@BindView(id = R.id.tv_empty)
	private TextView tv_empty;
	@BindView(id = R.id.tv_title)
	private TextView tv_title;
	@BindView(id = R.id.btn_return)
	private ImageView  btn_return;// 返回按钮
	private ResourceListAdapter mAdapter;
	private Activity mActivity;
	/**
	 * Created in onCreate before initData starts, because the login thread passes this object to
	 * the SDK and then stores it in TempData.
	 */
	private ServInfo servInfo;
	private ResourceControl rc;
	/**
	 * Nothing in this class assigns it, so reqResList always sends the default 0.
	 */
	private int pCtrlUnitId;
	private int pRegionId;
    /**
     * Written by getConfigData before it posts MSG_ConfigData_SUCCEED, and read again by the
     * handler case for that message.
     */
    public GetConfig getConfigResultData;
	/**
	 * These private ids share MsgHandler's switch with MsgIds and the login constants, so their
	 * values must differ from all of those or the switch will not compile.
	 */
	private final int MSG_ConfigData_SUCCEED = 1001;
	private final int MSG_ConfigData_FAIL = 2002;

	private final int GetVideoUserName_Success = 21;
	private final int GetVideoUserName_Fail = 22;
	/**
	 * The activity is constructed on the UI thread, so this handler runs its messages there even
	 * when they are sent from worker threads.
	 */
	private MsgHandler handler = new MsgHandler();
	/**
	 * Resource type passed to ResourceControl; reqResList sets it to 3 before every request from
	 * this screen.
	 */
	private int pResType = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_statement);
		ExitApplication.getInstance().addActivity(this);
		// Fills the @BindView fields, so it must run before initView touches them.
		AnnotateUtil.initBindView(this);
		mActivity = MonitorActivity.this;
		servInfo = new ServInfo();
		initView();
		String IpAddress = "192.168.58.138";
		Config.getIns().setServerAddr("http://" + IpAddress);
		// The split in initData reads this as address_user_password split on "_", so none of the
		// three parts may itself contain an underscore. The platform's login name and password are
		// settings (USER_CONFIG), by default the built-in account.
		SharedPreferences sp = getSharedPreferences("USER_CONFIG", MODE_PRIVATE);
		String configValue = "192.168.58.138" + "_" + sp.getString("VIDEO_USER", "admin") + "_"
				+ sp.getString("VIDEO_PASSWORD", "PASSWORD");
		// Login runs on a worker thread; its outcome arrives in MsgHandler as LOGIN_SUCCESS or
		// LOGIN_FAILED.
		initData(configValue);
	}
	/**
	 * 界面初始化的方法
	 */
	private void initView() {
		String title = getIntent().getStringExtra("title");
		/**
		 * 设置返回按钮的监听事件
		 */
		btn_return.setOnClickListener(this);
		tv_title.setText(title);

		prfListView.setDividerHeight(10);
		// The adapter gets the shared handler, so row actions such as opening a region reach
		// MsgHandler.
		mAdapter = new ResourceListAdapter(mActivity,
				0, handler);
		prfListView.setAdapter(mAdapter);

	}

	/**
	 * Fetches the CmsAllKey config through UserInfoManager and reports the outcome as
	 * MSG_ConfigData_SUCCEED or MSG_ConfigData_FAIL. StatusManager's config status coordinates
	 * callers: a new request starts only when the status is neither 1 nor 2, and it is set to 1
	 * first. The loop then sleeps in 200 ms steps while the status stays 1, so the calling thread
	 * blocks until the listeners change it. If the status was already 2, the stored result is
	 * reused without a new request.
	 */
	private void getConfigData(){
        if(StatusManager.getConfig_status()!=1 & StatusManager.getConfig_status()!=2)
        {
            StatusManager.setConfig_status(1);
            UserInfoManager.getInstance().GetConfigInfo(DataManager.init().createConfigInfoSuccessListener(),
                    DataManager.init().createConfigInfoErrorListener(), "CmsAllKey");


        }
        // 等待配置请求结束
        while (1==StatusManager.getConfig_status())
        {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Success needs both status 2 and a non-null result; any other end status, or a null
        // result, posts the failure message.
        if(2==StatusManager.getConfig_status())
        {
            getConfigResultData= DataManager.init().getGetConfigResultData();

            if(null!= DataManager.init().getGetConfigResultData()) {
                Message msg = new Message();
                msg.what = MSG_ConfigData_SUCCEED;
                handler.sendMessage(msg);
            }else{
                Message msg = new Message();
                msg.what = MSG_ConfigData_FAIL;
                handler.sendMessage(msg);
            }
        }else{
            Message msg = new Message();
            msg.what = MSG_ConfigData_FAIL;
            handler.sendMessage(msg);
        }

    }

	private void onGetResListFailed() {
		Toast.makeText(mActivity, "获取数据失败", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Handles the sub-level success messages with the same rule as refreshResList.
	 */
	private void refreshRes_two_List(List<Object> data) {
		if (null != data && !data.isEmpty()) {
			mAdapter.setData(data);
		} else {
			Toast.makeText(mActivity, "暂时没有数据", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * A non-empty list replaces the adapter's rows; a null or empty list keeps the current rows
	 * and only shows a toast.
	 */
	private void refreshResList(List<Object> data) {
		if (null != data && !data.isEmpty()) {
			mAdapter.setData(data);
		} else {
			Toast.makeText(mActivity, "暂时没有数据", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Each call makes a fresh ResourceControl with this activity as callback and runs the request
	 * on a new thread. The result comes back through onMsg. Because pCtrlUnitId stays 0, the
	 * request is type 3 with id 0.
	 */
	private void reqResList() {
		rc = new ResourceControl();
		rc.setCallback(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				pResType = 3;
				int pId = pCtrlUnitId;
				rc.reqResList(pResType, pId);
			}
		}).start();
	}

	/**
	 * Splits configValue on "_" and uses parts 0, 1 and 2 as address, user name and password. For
	 * example, "host_user_pw" gives "host", "user" and "pw". The value therefore needs at least
	 * three parts.
	 */
	private void initData(final String configValue) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String macAddress = getMac();
				 String [] value=configValue.split("_");
				 String
				 ipAddress=value[0];
				 String  userName=value[1];
				 String  password=value[2];

				boolean ret = (VMSNetSDK.getInstance().login("http://" + ipAddress,
						userName, password, macAddress, servInfo));
				if (ret) {
					// The same servInfo object that was passed to login is kept in the shared
					// TempData.
					TempData.getInstance().setLoginData(servInfo);
					handler.sendEmptyMessage(Constants.Login.LOGIN_SUCCESS);
				} else {
					//............获取服务失败................
					handler.sendEmptyMessage(Constants.Login.LOGIN_FAILED);
				}
			}
		}).start();
	}

	/**
	 * Returns the Wi-Fi connection's MAC address, or "" when the system reports none, so login
	 * never receives null for it.
	 */
	protected String getMac() {
		WifiManager wm = (WifiManager) mActivity
				.getSystemService(Context.WIFI_SERVICE);
		String mac = wm.getConnectionInfo().getMacAddress();
		if (null == mac) {
			mac = "";
		}
		return mac;
	}

	@Override
	public void onMsg(int msgId, Object data) {
		Message msg = new Message();
		msg.what = msgId;
		msg.obj = data;
		handler.sendMessage(msg);
	}

	/**
	 * 按键事件的监听
	 */
	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * 消息处理handler
	 * 
	 */
	@SuppressLint("HandlerLeak")
	private class MsgHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// The top-level list loaded: hide the empty view, close the progress dialog and show
			// the rows.
			case MsgIds.GET_C_F_NONE_SUC:
				tv_empty.setVisibility(View.GONE);
				ProgressDlgUtil.stopProgressDlg();
				refreshResList((List<Object>) msg.obj);
				break;

			case MsgIds.GET_SUB_F_C_SUC:
			case MsgIds.GET_SUB_F_R_SUC:
				ProgressDlgUtil.stopProgressDlg();
				refreshRes_two_List((List<Object>) msg.obj);
				break;

			// Shows the empty view and then falls through to the shared failure handling, which
			// closes the dialog and shows a toast.
			case MsgIds.GET_C_F_NONE_FAIL:
				tv_empty.setVisibility(View.VISIBLE);
			case MsgIds.GET_CU_F_CU_FAIL:
			case MsgIds.GET_R_F_C_FAIL:
			case MsgIds.GET_SUB_F_C_FAIL:
			case MsgIds.GET_R_F_R_FAIL:
			case MsgIds.GET_C_F_R_FAIL:
			case MsgIds.GET_SUB_F_R_FAILED:
				ProgressDlgUtil.stopProgressDlg();
				onGetResListFailed();
				break;

			case ResourceListAdapter.MSG_OPEN_REGION: {
				// 打开所选区域的视频列表
				ProgressDlgUtil.stopProgressDlg();
				// The payload is the chosen RegionInfo; its id and name become the region_id and
				// title extras that VideoListsActivity reads.
				RegionInfo info = (RegionInfo) msg.obj;
				Intent it = new Intent(mActivity, VideoListsActivity.class);
				it.putExtra("region_id", info.getRegionID());
				it.putExtra("title", info.getName());
				startActivity(it);
			}

				break;
			case Constants.Login.LOGIN_SUCCESS:// 登录成功，请求资源列表
				tv_empty.setVisibility(View.GONE);
				reqResList();	
				break;
			case MSG_ConfigData_SUCCEED: {
				// Reads the result stored by getConfigData. The config value is split as in
				// initData, its first part becomes the server address, and the whole value is
				// passed on to log in again.
				GetConfig.GetConfigResultBean configResult=getConfigResultData.getGetConfigResult();
				if(null!=configResult){
					 String configValue=getConfigResultData.getGetConfigResult().getConfigValue();
					 String [] value=configValue.split("_");
					 String IpAddress=value[0];
					Config.getIns().setServerAddr("http://" + IpAddress);
					 initData(configValue);
				}else {
					// A response without a config result leaves the screen showing the empty view
					// with a no-data message.
					tv_empty.setVisibility(View.VISIBLE);
					tv_empty.setText("暂时没有数据");
				}
				break;
			}
			case MSG_ConfigData_FAIL:
				ProgressDlgUtil.stopProgressDlg();
				Toast.makeText(mActivity, "获取配置信息失败", Toast.LENGTH_SHORT).show();
				tv_empty.setVisibility(View.VISIBLE);
				tv_empty.setText("获取配置信息失败");
				break;
			case Constants.Login.LOGIN_FAILED:// 登录失败

				// Only the empty view is shown; no toast or retry follows.
				ProgressDlgUtil.stopProgressDlg();
				tv_empty.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}
}
