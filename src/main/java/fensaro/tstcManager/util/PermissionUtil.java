/*
 * Checks Android runtime permissions and asks the user when one is missing. Storage is checked by
 * its write permission but requested together with read, with no callback. SMS and phone calls
 * share one check that reports the outcome to a Callback at once. Each permission kind has its own
 * request code, so the activity's permission result can tell the requests apart.
 */
package fensaro.tstcManager.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限: 已授权时直接执行, 否则向用户申请
 */
public class PermissionUtil {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_SEND_SMS = 2;
    private static final int REQUEST_CALL_PHONE = 3;

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 权限检查的结果
     */
    public interface Callback {
        /** 已授权 */
        void True();

        /** 未授权(已向用户申请) */
        void False();
    }

    /**
     * 下载更新包要读写存储, 未授权时申请
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Only the write permission is checked; when it is granted nothing is requested, not even
        // read.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    public static void verifySendSMSPermissions(Activity activity, Callback callback) {
        verify(activity, Manifest.permission.SEND_SMS, REQUEST_SEND_SMS, callback);
    }

    public static void verifyCallPhonePermissions(Activity activity, Callback callback) {
        verify(activity, Manifest.permission.CALL_PHONE, REQUEST_CALL_PHONE, callback);
    }

    private static void verify(Activity activity, String permission, int requestCode, Callback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.True();
        } else {
            // The user's answer arrives later in the activity's permission result with this
            // request code.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            // False runs right after the request is sent, before the user has answered.
            callback.False();
        }
    }
}
