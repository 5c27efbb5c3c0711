/*
 * A lazily created singleton installs itself as the process-wide default handler in init and
 * remembers the handler it replaced. On a crash it writes the stack trace to Logcat and to
 * LogUtil, then passes the exception on to that saved handler.
 */
package fensaro.tstcManager.util;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常的处理: 记录异常, 再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // 再次初始化时不能把自己当作默认处理器, 否则会无限递归
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // mContext is set in init before the handler is installed, so it is already set whenever
        // this runs.
        Log.e(TAG, "uncaught exception in " + thread.getName() + " of " + mContext.getPackageName(), ex);
        LogUtil.writerLog(Log.getStackTraceString(ex));
        // Passing the exception on lets the earlier handler still run its crash handling after the
        // log is written.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
