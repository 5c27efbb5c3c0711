/*
 * Formats timestamps as date or time strings in the device's time zone, shifts today's date by a
 * number of days, and checks mobile numbers against a pattern.
 */
package fensaro.tstcManager.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 日期格式和号码校验
 */
public class StringUtils {
    /** 手机号: 1开头的11位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 时间戳转为日期, 如 2019-06-01
     */
    public static String dateFotmat(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * 时间戳转为时分, 如 08:30
     */
    public static String timeFormat(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    /**
     * 相对今天days天的日期, days为负数时是以前的日期
     */
    public static String getOldDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // add rolls over month and year boundaries, so -1 on the first of a month gives the last
        // day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateFotmat(calendar.getTimeInMillis());
    }

    /**
     * 某年的最后一天, 如 2019-12-31
     */
    public static String getYearLast(int year) {
        // Plain string joining with no padding, so a three-digit year gives a three-digit prefix.
        return year + "-12-31";
    }

    public static boolean isMobile(String number) {
        // The number is trimmed first, so " 13900000000 " passes; the second digit must be 3 to 9,
        // so 12345678901 fails, and null gives false.
        return number != null && MOBILE.matcher(number.trim()).matches();
    }
}
