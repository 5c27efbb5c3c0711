/*
 * Plays a camera's live stream on a SurfaceView. Creation reads login and camera data from
 * TempData and starts a thread that looks up the camera's details and its device's login. A second
 * thread waits for that lookup, builds the RTSP URL through RtspClient and passes the URL and
 * login to LiveControl, which renders onto the surface. LiveControl reports progress through
 * LiveCallBack, and those ids are posted to a Handler that shows toasts, hides the progress bar
 * and, on stream failure, stops and closes the screen. Playback is stopped when the activity is
 * destroyed.
 */
package fensaro.tstcManager.home.video;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import com.hik.mcrsdk.rtsp.LiveInfo;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.CameraInfoEx;
import com.hikvision.vmsnetsdk.RealPlayURL;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo.DeviceInfo;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.util.LogUtil;

public class LiveActivity extends ActivityEx implements
		SurfaceHolder.Callback, LiveCallBack {
	private final String TAG = LiveActivity.class.getSimpleName();
	private ServInfo mServInfo; // 登录信息
	private RealPlayURL mRealPlayURL; // 播放器地址
	private LiveControl mLiveControl;

	private SurfaceView mSurfaceView;
	private ProgressBar mProgressBar;

	/**
	 * Stays -1 until initUI sets it; getPlayUrl only picks the transcoded URL when it is 2.
	 */
	private int mStreamType = -1; // 码流类型

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs on that thread whichever thread calls onMessageCallback.
	 */
	private Handler mMessageHandler = new MyHandler();
	private long mStreamRate = 0; // 码率
	private String mDeviceID = ""; // 设备ID
	private CameraInfo cameraInfo;
	private CameraInfoEx cameraInfoEx;

	private VMSNetSDK mVmsNetSDK = null;
	private String mToken = null;
	private DeviceInfo deviceInfo;
	private boolean getCameraDetailInfoResult = false;

	private String mName;// 设备登录名
	private String mPassword;// 设备登录密码
	private RtspClient mRtspHandle = null;
	private Thread mDetailThread; // 获取监控点详情的线程，播放前等它结束

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_live);
		// initData must run first, because initUI calls startPlay, whose thread joins
		// mDetailThread and uses mRtspHandle, both set here.
		initData();
		initUI();
	}

	private void initData() {
		mServInfo = TempData.getIns().getLoginData();

		mRealPlayURL = new RealPlayURL();
		mLiveControl = new LiveControl();
		mLiveControl.setLiveCallBack(this);
		cameraInfo = TempData.getIns().getCameraInfo();
		// Only the id is set now; getCameraInfoEx fills in the rest on the detail thread.
		cameraInfoEx = new CameraInfoEx();
		cameraInfoEx.setId(cameraInfo.getId());
		mVmsNetSDK = VMSNetSDK.getInstance();
		if (mVmsNetSDK == null) {
			LogUtil.e("VmsNetSDK是空的");
			return;
		} else {
			// 获得设备详细信息
			getCameraDetailInfo();
			mRtspHandle = RtspClient.getInstance();
		}
	}

	private void getCameraDetailInfo() {
		mDetailThread = new Thread(new Runnable() {
			@Override
			public void run() {

				// Fields written on this thread are read by the play thread only after join(), and
				// the join makes those writes visible to it.
				getCameraDetailInfoResult = mVmsNetSDK.getCameraInfoEx(
						Config.getIns().getServerAddr(), TempData.getIns()
								.getLoginData().getSessionID(), cameraInfo.getId(), cameraInfoEx);
				// The device id from the filled CameraInfoEx is the key for the device lookup
				// below.
				mDeviceID = cameraInfoEx.getDeviceId();
				deviceInfo = new DeviceInfo();
				boolean ret = mVmsNetSDK.getDeviceInfo(
						Config.getIns().getServerAddr(), TempData.getIns()
								.getLoginData().getSessionID(), mDeviceID,
						deviceInfo);
				// On failure mName and mPassword stay null and are passed to setLiveParams
				// unchanged.
				if (ret && deviceInfo != null) {
					mName = deviceInfo.getLoginName();
					mPassword = deviceInfo.getLoginPsw();
					LogUtil.e("获得监控点详情的名字" + mName);
				} else {
					LogUtil.e("获得播放页面，监控点详情信息失败");
				}

			}
		});
		mDetailThread.start();
	}

	private void initUI() {
		// Stream type 0 makes getPlayUrl return url1, the URL without transcoding.
		mStreamType = 0;

		mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		// The surface callbacks below are empty; the surface view itself is handed to startLive.
		mSurfaceView.getHolder().addCallback(this);

		mProgressBar = (ProgressBar) findViewById(R.id.liveProgressBar);
		mProgressBar.setVisibility(View.INVISIBLE);
		startPlay();
	}

	private void startPlay() {
		// The handler hides the bar again on play success or on either failure message.
		mProgressBar.setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				super.run();
				// The stream needs the device's login and the camera's details, so wait for the
				// detail lookups to finish first.
				try {
					mDetailThread.join();
				} catch (InterruptedException e) {
					// An interrupted wait ends the thread without playing, and the progress bar
					// stays visible.
					return;
				}
				// 开始解码直播流
				String url = getPlayUrl(mStreamType);
				mLiveControl.setLiveParams(url, mName, mPassword);
				// 2: 正在播放
				if (LiveControl.LIVE_PLAY == mLiveControl.getLiveState()) {
					// startLive below only runs if the state is LIVE_INIT afterwards; in any other
					// state nothing starts.
					mLiveControl.stop();
				}

				// 0: 未播放
				if (mLiveControl.getLiveState() == LiveControl.LIVE_INIT) {
					mLiveControl.startLive(mSurfaceView);
				}

			}
		}.start();
	}

	private String getPlayUrl(int streamType) {
		// A fresh play token is requested each time a URL is built.
		mToken = mVmsNetSDK.getPlayToken(mServInfo.getSessionID());
		LogUtil.e("播放Token" + (mToken != null ? "***" : null));
		LiveInfo liveInfo = new LiveInfo();
		liveInfo.setMagIp(mServInfo.getMagServer().getMagStreamSerAddr());
		liveInfo.setMagPort(mServInfo.getMagServer().getMagStreamSerPort());
		liveInfo.setCameraIndexCode(cameraInfoEx.getId());
		liveInfo.setToken(mToken);
		liveInfo.setStreamType(streamType);
		liveInfo.setMcuNetID(mServInfo.getAppNetId());
		liveInfo.setDeviceNetID(cameraInfoEx.getDeviceNetId());
		liveInfo.setiPriority(mServInfo.getUserAuthority());
		liveInfo.setCascadeFlag(cameraInfoEx.getCascadeFlag());
		boolean isInternet = mServInfo.isInternet();
		// Over the internet both URLs come from one LiveInfo, with bTranscode toggled between the
		// two calls; on a local network url2 is set to an empty string.
		if (isInternet) {
			liveInfo.setIsInternet(1);
			liveInfo.setbTranscode(false);
			mRealPlayURL.setUrl1(mRtspHandle.generateLiveUrl(liveInfo));
			liveInfo.setbTranscode(true);
			mRealPlayURL.setUrl2(mRtspHandle.generateLiveUrl(liveInfo));
		} else {
			liveInfo.setIsInternet(0);
			liveInfo.setbTranscode(false);
			mRealPlayURL.setUrl1(mRtspHandle.generateLiveUrl(liveInfo));
			mRealPlayURL.setUrl2("");
		}
		String url = mRealPlayURL.getUrl1();
		LogUtil.e("不转码播放地址" + url);
		// Example: type 2 on a local network finds url2 empty and keeps url1; only the internet
		// branch gives a non-empty url2.
		if (streamType == 2) // 使用转码流播放
		{
			if (mRealPlayURL.getUrl2() == null
					|| mRealPlayURL.getUrl2().length() <= 0) {
			} else {
				url = mRealPlayURL.getUrl2();
				LogUtil.e("转码播放地址" + url);
			}
		}
		return url;
	}

	private void stopPlay() {
		if (mLiveControl != null)
			mLiveControl.stop();
	}

	@Override
	protected void onDestroy() {
		// 离开界面时停止取流和解码
		stopPlay();
		super.onDestroy();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	/**
	 * 消息处理内部类
	 */
	@SuppressLint("HandlerLeak")
	private final class MyHandler extends Handler {
		/**
		 * 接收子线程消息
		 */
		@Override
		public void handleMessage(Message msg) {
			// arg1 holds the LiveControl message id set in sendMessageCase.
			switch (msg.arg1) {
			case LiveControl.MSG_RTSP_START_SUCCESS:
				showToast("启动取流成功");
				break;
			case LiveControl.MSG_PLAY_SUCCESS:
				showToast("播放成功");
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.GONE);
				}
				break;
			case LiveControl.MSG_RTSP_FAIL:
				showToast("数据获取失败");
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.GONE);
				}
				if (mLiveControl != null) {
					mLiveControl.stop();
					// Finishing happens only inside the null check, after the stream is stopped.
					LiveActivity.this.finish();
				}
				break;
			case LiveControl.MSG_PLAYER_OPEN_FAIL:
				showToast("开启播放库失败");
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.GONE);
				}
				break;
			case 10007:
				showToast("获取OSD时间失败");
				break;
			case 10008:
				showToast("SD卡不可用");
				break;
			case 10009:
				showToast("SD卡空间不足");
				break;
			case 10010:
				showToast("非播放状态不能抓拍");
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 回调函数实现
	 */
	@Override
	public void onMessageCallback(int messageID) {
		// Posting to the Handler moves toast and view work from the caller's thread to the
		// Handler's looper.
		sendMessageCase(messageID);
	}

	/**
	 * 获取码率
	 */
	public long getStreamRate() {
		return mStreamRate;
	}

	/**
	 * 给handler发送消息
	 */
	private void sendMessageCase(int kind) {
		if (mMessageHandler != null) {
			// obtain() takes a pooled Message; arg1 alone carries the id.
			Message msg = Message.obtain();
			msg.arg1 = kind;
			mMessageHandler.sendMessage(msg);
		}
	}
}
