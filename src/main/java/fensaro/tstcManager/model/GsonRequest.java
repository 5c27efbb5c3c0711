/*
 * A Volley request that turns the response body into an object of the caller's class with Gson and
 * passes it to the listener. parseNetworkResponse runs on Volley's worker thread and
 * deliverResponse runs on the main thread. A top-level JSON array is first wrapped in an object
 * under a "results" key, so the target class needs a results field to receive list responses.
 * getJsonStr returns the text that was actually parsed.
 */
package fensaro.tstcManager.model;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

public class GsonRequest<T> extends Request<T> {

    private final Gson mGson;

    private final Class<T> mClass;

    private final Response.Listener<T> mListener;

    /**
     * Null until a response has been parsed; after that it holds the text given to Gson.
     */
    private String mJsonStr;


    public GsonRequest(int method, String url, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mClass = clazz;
        mListener = listener;
        mGson = new Gson();
        mJsonStr = null;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            String jsonStr = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            Log.v("json",jsonStr);
            // A body such as [1,2] becomes {"results":[1,2]}, and an object body is parsed as it
            // is. Whitespace before the '[' skips the wrap.
            if (jsonStr.startsWith("[")) {

                mJsonStr = "{\"results\":"+ jsonStr + "}";
            } else {
                mJsonStr = jsonStr;
            }
            Log.v("mJsonStr",mJsonStr);
            result = Response.success(mGson.fromJson(mJsonStr, mClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    public String getJsonStr() {
        return mJsonStr;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
