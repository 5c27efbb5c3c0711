/*
 * Holds one static Volley queue: init creates it from the given context, getRequestQueue returns
 * null until init has run, and a second init replaces the queue.
 */
package fensaro.tstcManager.model;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局共用的Volley请求队列, 在MainApplication中初始化
 */
public class RequestManager {
    private static RequestQueue mRequestQueue;

    private RequestManager() {
    }

    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public static RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
