/*
 * Caches JSON response strings in a local SQLite table, keyed by request URL with the access token
 * removed. init creates one shared instance, and setJson, getJson and clear each run on a new
 * background thread using that instance, so init must be called before them. getJson returns its
 * result to the caller through a Handler message.
 */
package org.alraria.sample.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Message;

public class CacheHelper extends SQLiteOpenHelper {
	private static final String URL = "URL";
	private static final String DATE = "DATE";
	private static final String JSON = "JSON";
	private static final String tableName = "JSONCACHE";
	private static CacheHelper helper = null; 
	public CacheHelper(Context context) {
		super(context, "cache.db", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE "+tableName+" (ID INTEGER PRIMARY KEY AUTOINCREMENT, URL TEXT NOT NULL, JSON TEXT NOT NULL, DATE INTEGER NOT NULL )");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	public static CacheHelper init(Context context){
		if(helper == null)
			helper = new CacheHelper(context);
		return helper;
	}
	public void setJson(final String rawUrl, final String json){
		new Thread(){
			@Override
			public void run() {
				String url = stripAccessToken(rawUrl);
				ContentValues cv = new ContentValues();
				cv.put(URL, url);
				cv.put(JSON, json);
				cv.put(DATE, System.currentTimeMillis());
				// Removes earlier rows for the same key before inserting, so a write replaces the
				// entry instead of adding one.
				helper.getReadableDatabase().delete(tableName, "URL=?", new String[]{url});
				helper.getWritableDatabase().insert(tableName, null, cv);
			}
		}.start();
	}  
	public void getJson(final String rawUrl, final Handler handler){
		new Thread(){
			@Override
			public void run() {
				String url = stripAccessToken(rawUrl);
				Cursor c = null;
				String result = null;
				try {
					c = helper.getReadableDatabase().query(tableName, null, "URL=?", new String[]{url}, null, null, null);
					// Only the first matching row is read; on a miss the message still goes out
					// with a null obj, while an exception sends nothing.
					if(c.moveToNext()){
						result = c.getString(c.getColumnIndex(JSON));
					}
				    Message msg = Message.obtain();
				    msg.obj = result;
				    handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if(c != null)
						c.close();
				}
			}
		}.start();
	}
	public void clear(){
		new Thread(){
			@Override
			public void run() {
				// AUTOINCREMENT ids start at 1, so ID>0 matches every row.
				helper.getReadableDatabase().delete(tableName, "ID>?", new String[]{"0"});
			}
		}.start();
	}
	// Strips the accessToken parameter so the cache key does not depend on it
	private String stripAccessToken(String url){
		// Removes from accessToken through the next ampersand, so "a?accessToken=x&p=2" becomes
		// "a?p=2".
		url = url.replaceAll("accessToken.*?\\&", "");
		if(url.contains("accessToken"))
			url = url.replaceAll("\\&accessToken.*?$", "");
		return url;
	}
}
