/*
 * Static helpers for short toasts and for the video platform SDK's last error as text.
 */
package fensaro.tstcManager.videoHK;

import android.content.Context;
import android.widget.Toast;

import com.hikvision.vmsnetsdk.VMSNetSDK;

/**
 * Toasts and the video platform's last error, for the Hikvision video screens.
 */
public final class UIUtil {
	private UIUtil() {
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 视频平台最后一次错误的描述，如“会话无效(2)”
	 */
	public static String getErrorDesc() {
		VMSNetSDK sdk = VMSNetSDK.getInstance();
		// Both values come from the shared SDK instance, so they describe whichever SDK call
		// failed last; read them right after the failing call.
		return sdk.getLastErrorDesc() + "(" + sdk.getLastErrorCode() + ")";
	}
}
