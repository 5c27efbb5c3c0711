/*
 * Stateless static helpers that share no data with each other; the String overloads trim and parse
 * their input before delegating to the numeric or long versions.
 */
package fensaro.tstcManager.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import fensaro.tstcManager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公共方法: 服务器地址, 日期, 大数字, 增长率, 单位, 更新文件
 */
public class CommonUtils {

    /**
     * 设置界面保存的服务器地址, 没有保存过时用默认地址
     */
    public static String getIP(Context context) {
        return context.getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE)
                .getString("IP", context.getString(R.string.server_ip));
    }

    /**
     * 今天的日期, 如 2019-06-01
     */
    public static String getDate() {
        return getDate(System.currentTimeMillis());
    }

    /**
     * 时间戳(毫秒)转为日期字符串
     */
    public static String getDate(long time) {
        // Uses the device's default time zone, so the same timestamp can give different dates on
        // devices in different zones.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * 毫秒数的字符串(如 /Date(1559318400000+0800)/ 中的数字)转为日期字符串
     */
    public static String getDate(String time) {
        // A null argument throws NullPointerException and non-digit text throws
        // NumberFormatException, so the caller must strip any wrapper around the digits first.
        return getDate(Long.parseLong(time.trim()));
    }

    /**
     * 对大数字的处理: 过万的以"万"为单位, 过亿的以"亿"为单位, 最多两位小数
     */
    public static String transferNumber(double number) {
        DecimalFormat format = new DecimalFormat("0.##");
        // abs keeps negatives symmetric: -25000 gives "-2.5万", and 123456789 gives "1.23亿" because
        // "0.##" keeps at most two decimals and drops trailing zeros.
        if (Math.abs(number) >= 100000000) {
            return format.format(number / 100000000) + "亿";
        } else if (Math.abs(number) >= 10000) {
            return format.format(number / 10000) + "万";
        }
        return format.format(number);
    }

    /**
     * 同上, 空字符串原样返回
     */
    public static String transferNumber(String number) {
        if (number == null || number.trim().length() == 0) {
            return number;
        }
        // Non-numeric text throws NumberFormatException; null and blank input are returned as they
        // are.
        return transferNumber(Double.parseDouble(number.trim()));
    }

    /**
     * 今年比去年的增长率, 如 12.5%; 去年为0时无法计算, 返回0%
     */
    public static String growth(double current, double last) {
        if (last == 0) {
            return "0%";
        }
        // current 90 and last 80 give 10 / 80 × 100 = 12.5, shown as "12.5%"; a drop gives a
        // negative rate such as "-20%".
        return new DecimalFormat("0.##").format((current - last) / last * 100) + "%";
    }

    /**
     * 按最大值选图表的单位: 千, 万, 十万, 不到一千时没有单位
     */
    public static String getUnit(double max) {
        // Each unit starts at the next power of ten: 1000 gives "千", 10000 "万", 100000 "十万", and
        // 999 has no unit.
        if (max > 99999) {
            return "十万";
        } else if (max > 9999) {
            return "万";
        } else if (max > 999) {
            return "千";
        }
        return "";
    }

    /**
     * 更新安装包的保存路径: 外部存储的下载目录加上下载地址中的文件名
     */
    public static String getUpdateFile(Context context, String downloadUrl) {
        String name = Uri.parse(downloadUrl).getLastPathSegment();
        // Falls back to the app name plus .apk when the URL path has no segment or its last
        // segment is not an apk file.
        if (name == null || !name.endsWith(".apk")) {
            name = context.getString(R.string.app_name) + ".apk";
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(dir, name).getPath();
    }

    /**
     * 下载文件到filepath, 成功返回true
     */
    public static boolean getFileFromServerNew(String downloadUrl, String filepath) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any non-200 status, redirects included, returns false before a file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File file = new File(filepath);
            // Creates the download folder if it is missing; the result is not checked because an
            // existing folder also makes mkdirs return false.
            file.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Runs even when a read or write throws, and that exception then reaches the outer
                // catch, so the method returns false.
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early false return.
                conn.disconnect();
            }
        }
    }
}
