/*
 * Sends the app's account and configuration calls over Volley: a login form post, a
 * password-change JSON post and a configuration lookup by key. Each public method forwards to a
 * matching ...Tag method. That method builds the address from Constants.SERVER_PATH, wraps the
 * callbacks in a request and adds it to the shared RequestManager queue. Results arrive through
 * the given listener or error listener, never as return values.
 */
package fensaro.tstcManager.bean;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import fensaro.tstcManager.base.LoginResult;
import fensaro.tstcManager.model.GsonRequest;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoManager {

    /**
     * Created on the first getInstance call and reused afterwards; it holds no per-request state.
     */
    private static UserInfoManager mInstance;
    private static String Login_PATH=Constants.SERVER_PATH+"/SOAS_Host/UserService/Login" ;
    private static String ChangePassword_PATH=Constants.SERVER_PATH+"/SOAS_Host/Authority/UserService.svc/rest/ChangePasswordForRest" ;
    private static String Config_PATH=Constants.SERVER_PATH+"/SOAS_Host/Configuration/ConfigurationService.svc/rest/GetConfig" ;

    public static UserInfoManager getInstance() {
        if (mInstance==null){
            mInstance=new UserInfoManager();
        }
        return mInstance;
    }

    /**
     * Forwards unchanged to GetLoginInfoTag, so both entry points send the same request.
     */
    public <T> void GetLoginInfo (Response.Listener<LoginResult> listener,
                                              Response.ErrorListener errorListener,String name,String password) {
        GetLoginInfoTag(listener,errorListener,name,password);
    }

    public void GetLoginInfoTag (Response.Listener<LoginResult> listener,
                                              Response.ErrorListener errorListener,String name,String password) {
        // The relative path is appended directly to SERVER_PATH, so that constant must end where
        // this path can follow it; buildUpon and build round-trip the address without adding a
        // query.
        Uri.Builder uriBuilder = Uri.parse(Constants.SERVER_PATH + "SOAS_Host/UserService/LoginAuth").buildUpon();

        String uri = uriBuilder.build().toString();
        // the name and password go in the form body, not the address
        final Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", name);
        params.put("password", password);
        LogUtil.d("登录地址="+uri);
        // GsonRequest parses the reply into LoginResult, and overriding getParams makes Volley's
        // Request encode the map as a form body for this POST.
        GsonRequest<LoginResult> request =
                new GsonRequest<LoginResult>(
                        Request.Method.POST,
                        uri,
                        LoginResult.class,
                        listener,
                        errorListener) {
                    @Override
                    protected Map<String, String> getParams() {
                        return params;
                    }
                };
        RequestManager.getRequestQueue().add(request);
    }

    public <T> void getuser_resetPassword(Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener, JSONObject data) {
        getuser_resetPasswordTag(listener,errorListener,data);
    }

    public void getuser_resetPasswordTag(Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener, JSONObject data) {
        // Unlike login, the caller supplies the whole JSON body in data, and the reply comes back
        // as a raw JSONObject rather than a parsed bean.
        Uri.Builder uriBuilder = Uri.parse(Constants.SERVER_PATH + "SOAS_Host/Authority/UserService.svc/rest/ChangePasswordForRest").buildUpon();
        String uri = uriBuilder.build().toString();
        JsonObjectRequest request =
                new JsonObjectRequest(
                        Request.Method.POST,
                        uri,
                        data,listener,
                        errorListener);
        RequestManager.getRequestQueue().add(request);
    }

    public <T> void GetConfigInfo (Response.Listener<GetConfig> listener,
                      Response.ErrorListener errorListener,String Key) {
        GetConfigInfoTag(listener,errorListener,Key);
    }

    public void GetConfigInfoTag (Response.Listener<GetConfig> listener,
                                Response.ErrorListener errorListener,String Key) {
        Uri.Builder uriBuilder = Uri.parse(Constants.SERVER_PATH + "SOAS_Host/Configuration/ConfigurationService.svc/rest/GetConfig").buildUpon();

        // The key is URL-encoded before it is added as the only query parameter, so a key such as
        // a b becomes ?key=a%20b.
        String uri = uriBuilder.build().toString()+"?key="+Uri.encode(Key);
        // A GET with no body; the reply is parsed into GetConfig.
        GsonRequest<GetConfig> request =
                new GsonRequest<GetConfig>(
                        Request.Method.GET,
                        uri,
                        GetConfig.class,
                        listener,
                        errorListener);
        RequestManager.getRequestQueue().add(request);
    }

}
