/*
 * One static last-click time is shared by all callers, so a fast second click anywhere in the app
 * counts.
 */
package fensaro.tstcManager.util;

/**
 * 防止连续点击
 */
public class ClickUtils {
    /** 两次点击的最小间隔(毫秒) */
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 距上次点击不到MIN_INTERVAL时返回true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < MIN_INTERVAL;
        // Updated even on a rejected click, so with clicks at 1000 and 1300 ms, 300 < 500 gives
        // true, and taps every 300 ms keep returning true.
        lastClickTime = time;
        return fast;
    }
}
