/*
 * Sends each message at e, w, i or d level to Log under one fixed tag, and also writes it to a
 * file on external storage through LogWriter.
 */
package fensaro.tstcManager.util;

import android.util.Log;

public class LogUtil {
	private static final String tag = "MyErrorLog";
	private static final boolean debug = true;
	public static void e(final String msg){
		if(debug){
			Log.e(tag , msg);
			writerLog(msg);
		}
	}
	
	public static void w(final String msg){
		if(debug){
			Log.w(tag , msg);
			writerLog(msg);
		}
	}
	
	public static void i(final String msg){
		if(debug){
			Log.i(tag , msg);
			writerLog(msg);
		}
	}

	public static void d(final String msg){
		if(debug){
			Log.d(tag , msg);
			writerLog(msg);
		}
	}
	
	public static void writerLog(final String msg)
	{
		// Opens and closes the writer for every message; any exception is swallowed, so a file
		// failure does not reach the caller.
		try{
		       LogWriter  mLogWriter = LogWriter.open("/sdcard/XQSLog.txt") ;
		       //记录输出日志
		       mLogWriter.print(msg) ;
		       //关闭日志对象
		       mLogWriter.close();
		    }
		    catch(Exception ee)
		    {
		        ;
		    }	
	}
	
}
