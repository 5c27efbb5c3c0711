package fensaro.tstcManager.home.video;

import android.view.SurfaceView;

import com.hik.mcrsdk.rtsp.RtspClient;

/**
 * Plays one live stream: opens the stream at the url set by setLiveParams through RtspClient,
 * then shows it on the given SurfaceView, and reports each step to the LiveCallBack with the
 * MSG_ codes below. Blocking: callers run startLive off the main thread.
 */
public class LiveControl {
    /** 未播放 */
    public static final int LIVE_INIT = 0;
    /** 正在取流 */
    public static final int LIVE_STREAM = 1;
    /** 正在播放 */
    public static final int LIVE_PLAY = 2;

    /** 启动取流成功 */
    public static final int MSG_RTSP_START_SUCCESS = 10000;
    /** 开启播放库失败 */
    public static final int MSG_PLAYER_OPEN_FAIL = 10001;
    /** 播放成功 */
    public static final int MSG_PLAY_SUCCESS = 10002;
    /** 取流失败 */
    public static final int MSG_RTSP_FAIL = 10006;

    private final RtspClient mRtspClient = RtspClient.getInstance();
    private LiveCallBack mLiveCallBack;
    private int mLiveState = LIVE_INIT;
    private String mUrl;
    private String mName;
    private String mPassword;

    public void setLiveCallBack(LiveCallBack liveCallBack) {
        mLiveCallBack = liveCallBack;
    }

    /**
     * @param url      播放地址
     * @param name     设备登录名
     * @param password 设备登录密码
     */
    public void setLiveParams(String url, String name, String password) {
        mUrl = url;
        mName = name;
        mPassword = password;
    }

    public synchronized int getLiveState() {
        return mLiveState;
    }

    /**
     * 开始播放，只在未播放状态下有效
     */
    public void startLive(SurfaceView surfaceView) {
        // The check and the state change share one lock so two concurrent calls can't both open a
        // stream. The blocking stream call stays outside the lock so getLiveState and stop are not
        // held up.
        synchronized (this) {
            if (LIVE_INIT != mLiveState) {
                return;
            }
            mLiveState = LIVE_STREAM;
        }
        if (!mRtspClient.startRtspProc(mUrl, mName, mPassword)) {
            // Back to LIVE_INIT so startLive can be tried again.
            setLiveState(LIVE_INIT);
            sendMessage(MSG_RTSP_FAIL);
            return;
        }
        // Sent before the surface check, so a caller may get this and then MSG_PLAYER_OPEN_FAIL.
        sendMessage(MSG_RTSP_START_SUCCESS);
        if (null == surfaceView) {
            // The stream is already running here and is closed before the failure is reported.
            mRtspClient.stopRtspProc();
            setLiveState(LIVE_INIT);
            sendMessage(MSG_PLAYER_OPEN_FAIL);
            return;
        }
        setLiveState(LIVE_PLAY);
        sendMessage(MSG_PLAY_SUCCESS);
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Usable in any state, and always leaves LIVE_INIT.
        mRtspClient.stopRtspProc();
        setLiveState(LIVE_INIT);
    }

    private synchronized void setLiveState(int state) {
        mLiveState = state;
    }

    /**
     * Runs on the thread that called startLive, not the main thread.
     */
    private void sendMessage(int msgId) {
        if (null != mLiveCallBack) {
            mLiveCallBack.onMessageCallback(msgId);
        }
    }
}
