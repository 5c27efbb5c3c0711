package fensaro.tstcManager.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class HttpUtils {
	private static HttpUtils mInstance = null;
	private RequestQueue mQueue;
	private Context mContext;
	private String TAG = getClass().getSimpleName();
	/**
	 * Lazily created, not thread-safe; init must be called before setData or mQueue is null.
	 */
	public static HttpUtils getInstance(){
		if(null == mInstance){
			mInstance = new HttpUtils();
		}
		
		return mInstance;
	}
	public void init(Context context){
		mContext = context;
		
		mQueue = Volley.newRequestQueue(mContext);
		Log.d(TAG,"HttpUtils已被初始化");
	}
	/** Told on the main thread with the answer of one setData request, or the failure marker. */
	public interface Listener {
		void onData(String data);
	}

	/**
	 * Asynchronous: listener is told this request's own answer when it comes.
	 */
	public void setData(String url, final Listener listener){
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				listener.onData(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				
				// Errors are handed on as this marker, so callers must compare against it to
				// detect failure.
				listener.onData("网络错误");
			}
		});
		
		// 5000 ms timeout, one retry, backoff multiplier 1.0 so the retry keeps the same timeout.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,1,1.0f));
		mQueue.add(stringRequest);
		
	}
	
	
}
