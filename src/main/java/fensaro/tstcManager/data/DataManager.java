/*
 * Keeps the results of the login and configuration calls and supplies the Volley listeners that
 * store them. Each success listener saves its reply and marks the matching StatusManager status
 * ready. Each error listener prints the error and marks that status error. Readers should
 * therefore check the status before using the stored data.
 */
package fensaro.tstcManager.data;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import fensaro.tstcManager.base.LoginResult;
import fensaro.tstcManager.bean.GetConfig;

public class DataManager {
    private static DataManager mInstance;
    /**
     * Static and written by the static login listener, so it can be read without calling init().
     */
    public static LoginResult loginbean;
    /**
     * Per instance: only the instance whose listener received the reply holds it, so create the
     * config listeners from init()'s shared instance.
     */
    public GetConfig getConfigResultData;

    public static DataManager init() {
        if (mInstance==null) {
            mInstance=new DataManager();
        }

        return mInstance;
    }

    public GetConfig getGetConfigResultData() {
        return getConfigResultData;
    }

    public void setGetConfigResultData(GetConfig getConfigResultData) {
        this.getConfigResultData = getConfigResultData;
    }

    public static Response.Listener<LoginResult> createLoginInfoSuccessListener() {
        return new Response.Listener<LoginResult>() {
            @Override
            public void onResponse(LoginResult response) {
                Log.d("wisely","-----login_json:"+new Gson().toJson(response));
                // Stored before the status changes to ready, so any reader that sees ready finds
                // the result already in place.
                loginbean=response;
            StatusManager.setLogin_status(Status.ready);
            }
        };
    }

    public static Response.ErrorListener createLoginInfoErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                StatusManager.setLogin_status(Status.error);
            }
        };
    }

    public Response.Listener<GetConfig> createConfigInfoSuccessListener() {
        return new Response.Listener<GetConfig>() {
            @Override
            public void onResponse(GetConfig response) {
                getConfigResultData=response;
                StatusManager.setConfig_status(Status.ready);
            }
        };
    }

    public Response.ErrorListener createConfigInfoErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                StatusManager.setConfig_status(Status.error);
            }
        };
    }
}
