/*
 * Appends lines to a text file, each prefixed with the local time as yyyy-MM-dd HH:mm:ss and a
 * space; open creates the writer and close releases the file.
 */
package fensaro.tstcManager.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把日志追加到文件中, 每行带时间
 */
public class LogWriter {
    private PrintWriter writer;

    private LogWriter(String path) throws IOException {
        // true opens the file in append mode, so existing content is kept; the PrintWriter has no
        // auto-flush, so lines may stay buffered until close.
        writer = new PrintWriter(new FileWriter(path, true));
    }

    public static LogWriter open(String path) throws IOException {
        return new LogWriter(path);
    }

    public void print(String msg) {
        writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + msg);
    }

    public void close() {
        writer.close();
    }
}
