package fensaro.tstcManager.videoHK;

/**
 * Receives message codes from live video playback.
 */
public interface LiveCallBack {
	/**
	 * @param messageCode
	 *            消息码
	 */
	void onMessageCallback(int messageCode);
}
