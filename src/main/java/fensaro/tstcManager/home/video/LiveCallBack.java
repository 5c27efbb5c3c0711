/*
 * Lets LiveControl report playback status ids back to LiveActivity.
 */
package fensaro.tstcManager.home.video;

public interface LiveCallBack {
	/**
	 * 获取播放消息回调
	 * */
	public void onMessageCallback(int messageId);
}
