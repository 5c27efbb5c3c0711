/*
 * Runs the login screen: it binds the views, refills saved credentials, starts a background update
 * check and the download service, and logs in against the server address kept under "IP" in the
 * "USER_CONFIG" preferences. Work that runs off the main thread (the update check, the login wait
 * and the download) reports back only by posting messages to the shared handler. The handler then
 * shows dialogs and toasts and moves to the next screen on the main thread. A successful login
 * saves the account, the user id and name and the menu list, passes the result to ExitApplication
 * and opens HomeActiivty. The update download is requested by local broadcast, and InstallReceiver
 * turns its result into an install or an error toast.
 */
package fensaro.tstcManager.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.HomeActiivty;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.LoginResult;
import fensaro.tstcManager.bean.UserInfoManager;
import fensaro.tstcManager.bean.VersionUpdate;
import fensaro.tstcManager.data.DataManager;
import fensaro.tstcManager.data.Status;
import fensaro.tstcManager.data.StatusManager;
import fensaro.tstcManager.server.DownloadServer;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.LogUtil;
import fensaro.tstcManager.util.PermissionUtil;
import fensaro.tstcManager.util.SharedPreferencesUtils;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;

import org.alraria.sample.util.CacheHelper;

public class LoginActivity extends ActivityEx implements View.OnClickListener {

    @BindView(id = R.id.btn_login)
    private Button btn_login;

    @BindView(id = R.id.btn_set)
    private TextView btn_set;

    @BindView(id = R.id.et_login_user)
    private EditText et_admin;

    @BindView(id = R.id.et_login_pwd)
    private EditText et_pwd;

    @BindView(id=R.id.tv_version)
    private TextView versionView;


    /**
     * Set to this activity in onCreate and used as the Context inside worker threads and dialog
     * listeners, where this refers to the inner object.
     */
    private Activity act;
    /**
     * Trimmed field values captured on the login click; login() reads them on the worker thread
     * and saves them to preferences on success.
     */
    private String user = "";
    private String pwd = "";

    /**
     * Login time formatted as "yyyy-MM-dd HH:mm", written by login() just before MSG_LOGIN_SUCCEED
     * and passed to the home screen.
     */
    String time;

    /**
     * Result copied from DataManager.loginbean once the status reaches ready; the handler reads it
     * for both the success and the rejected cases.
     */
    public LoginResult loginbean;

    private RequestQueue requestQueue;
    /**
     * Allows one automatic retry after MSG_LOGIN_FAIL; it is set to false on that retry and is not
     * reset in this class.
     */
    boolean retryLogin = true;

    // 检测更新的时候用到
    private String downloadUrl;
    /**
     * Written by the update dialog or by download() and read by MSG_FILE_DOWN_SUCCEED to build the
     * install URI, so it must be set before a download result arrives.
     */
    private String filepath;

    /**
     * 双击退出系统
     */
    private boolean isExit = false;
    private final int GetAppNewVersionSucess = 1;
    private final int GetAppNewVersionFill = 2;


    /**
     * Message codes shared by the worker threads, the Volley listeners and InstallReceiver with
     * the handler; 3 to 7 cover the update and download flow.
     */
    private final int MSG_UPDATE_CHECK_FAIL = 3;        //获取更新失败
    private final int MSG_CLIENT_NOTNEED_UPDATE = 4;    //无需更新
    private final int MSG_CLIENT_NEED_UPDATE = 5;       //获取新版本成功，现在需要更新
    private final int MSG_FILE_DOWN_SUCCEED = 6;        //取成功开始准备安装
    private final int MSG_FILE_DOWN_FAIL = 7;           //下载失败


    /**
     * Outcomes of login(): the server accepted the login, the server answered with a non-zero
     * error status, or no ready answer came back.
     */
    private final int MSG_LOGIN_SUCCEED = 8;
    private final int MSG_LOGIN_REJECTED = 9;
    private final int MSG_LOGIN_FAIL = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brings an existing task to the front finishes at once, so a second
        // login screen is not stacked over it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            act = this;
            setContentView(R.layout.activity_login);
            ExitApplication.getInstance().addActivity(this);
            // Must run before initView, which uses btn_login, btn_set, et_admin, et_pwd and
            // versionView.
            AnnotateUtil.initBindView(this);

            PermissionUtil.verifyStoragePermissions(act);

            //注册广播接收器
            mInstallReceiver = new InstallReceiver();
            // Only local broadcasts with this exact action reach InstallReceiver; the sender must
            // use the same action through LocalBroadcastManager.
            IntentFilter filter = new IntentFilter("com.zhongjing.install.www");
            //多个请用filter.addAction添加
            LocalBroadcastManager.getInstance(this).registerReceiver(mInstallReceiver, filter);

            //启动下载服务
            Intent start = new Intent(act, DownloadServer.class);
            // Started here, before any update prompt can appear, so the service is running when
            // the download broadcast is sent.
            startService(start);
            initView();
        }
    }


    private void initView() {
        requestQueue = Volley.newRequestQueue(act);
        btn_login.setOnClickListener(this);
        btn_set.setOnClickListener(this);

            // These locals hide the user and pwd fields, which stay "" until the login button is
            // pressed. The fields are filled only when both saved values are non-empty.
            String user = (String) SharedPreferencesUtils.getParam(mContext, "user", "");
            String pwd = (String) SharedPreferencesUtils.getParam(mContext, "password", "");
            if(!user.equals("")&&!pwd.equals("")) {
                et_admin.setText(user);
                et_pwd.setText(pwd);
            }
        // The update check starts on every launch; without a network it shows only a toast.
        getAppNewVersion();

        //获取代码中的版本号
        try {
            // The versionName is only displayed; the update query uses versionCode instead.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionView.setText("版本号："+ pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description:获取版本号
     */
    private void getAppNewVersion() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo can return null when no network is active, so the null check must
        // come before isAvailable.
        if (info != null && info.isAvailable()) {
            checkUpdate();
        } else {
            Toast.makeText(this, "未连接网络，请连接网络后再试。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Description:
     * 1.判断网络状态（已经判断过）
     * 2.获取最新版本号，
     * 3.判断版本号是否相同，
     * 4.如果不相同下载安装
     */
    private void checkUpdate() {
        // getVersion only builds and queues a Volley request, so this thread ends quickly; the
        // response arrives later through the listeners below.
        new Thread() {
            @Override
            public void run() {
                getVersion();
                super.run();
            }
        }.start();

    }


    private void getVersion() {
        // 应用名称
        String appName = getString(R.string.app_name);
        // 版本号
        int appVersion = 0;
        // If the package lookup fails, appVersion stays 0 and the query is still sent with version
        // 0.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            appVersion = pi.versionCode;
            Log.e("appUpdate","appVersion="+appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String methodPath = Constants.getApkUrl(appName, appVersion);
        LogUtil.e("methodPath="+methodPath);
        /**
         * 应答监听 传输成功调用监听
         */
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                LogUtil.e("="+result);
                Gson gson=new Gson();
                VersionUpdate versionUpdate = null;
                // On malformed JSON the failure message is posted and versionUpdate stays null, so
                // the block below is skipped.
                try {
                    versionUpdate = gson.fromJson(result,VersionUpdate.class);
                } catch (JsonSyntaxException e) {
                    handler.sendEmptyMessage(MSG_UPDATE_CHECK_FAIL);
                }
                if(versionUpdate!=null && versionUpdate.getMessage()!=null) {
                    VersionUpdate.Message message = versionUpdate.getMessage();

                    String type = message.getType();
                    String content = message.getContent();


                    // An update prompt is posted only when the type is "success" and the
                    // versionUpdate flag is true; in every other case the answer is only logged.
                    if ("success".equals(type)) {

                        boolean  update = versionUpdate.isVersionUpdate();
                        if(update) {
                            String url = versionUpdate.getUrl();

                            // The download URL travels in msg.obj; the handler rejects an empty
                            // one with a toast.
                            handler.sendMessage(handler.obtainMessage(MSG_CLIENT_NEED_UPDATE, url));

                        }
                    }else{
                        LogUtil.e("upDateContent="+content);
                    }
                }

            }
        };

        /**
         * 错误监听 传输错误调用监听
         */
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.e(error.toString());
                handler.sendEmptyMessage(MSG_UPDATE_CHECK_FAIL);
            }
        };



        // This two-listener StringRequest constructor sends a GET to methodPath.
        StringRequest request = new StringRequest(methodPath, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * @Description:下载新版本
     *
     */
    private void download() {
        // Resolves the target path and downloads synchronously on this thread, then posts success
        // or failure to the handler.
        new Thread() {
            @Override
            public void run() {
                filepath = CommonUtils.getUpdateFile(act, downloadUrl);// act为当前的activity

                boolean downloaded = CommonUtils.getFileFromServerNew(downloadUrl, filepath);
                if (downloaded) {
                    // 下载成功
                    handler.sendEmptyMessage(MSG_FILE_DOWN_SUCCEED);
                } else {
                    // 下载失败
                    errMsg = getString(R.string.exp_update);
                    handler.sendEmptyMessage(MSG_FILE_DOWN_FAIL);
                }
            }
        }.start();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set:
                skipActivity(this, SetActivity.class);

                break;
            case R.id.btn_login:
                user = et_admin.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();

                // The toast appears only when both fields are empty; if either field has text, the
                // login goes ahead.
                if (TextUtils.isEmpty(user) && TextUtils.isEmpty(pwd)) {
                    showToast("请输入用户名或密码");
                }else {
                    SharedPreferences sp = getSharedPreferences(
                            "USER_CONFIG", Context.MODE_PRIVATE);
                    // Reads the saved server address; when none is stored, the default server_ip
                    // string is used and written back, so SetActivity shows the same value later.
                    // Both branches then show the progress dialog and start the login.
                    Constants.SERVER_PATH = sp.getString("IP", "");
                    if (TextUtils.isEmpty(Constants.SERVER_PATH)) {
                        Constants.SERVER_PATH = getString(R.string.server_ip);
                        sp.edit().putString("IP", Constants.SERVER_PATH)
                                .commit();
                        // The progress dialog stays up until the handler handles one of the three
                        // login messages.
                        showProgressDialog(R.string.Login);
                        getLoginData();
                    } else {
                        sp.edit().putString("IP", Constants.SERVER_PATH)
                                .commit();
                        showProgressDialog(R.string.Login);
                        getLoginData();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void  getLoginData() {

        new Thread() {
            @Override
            public void run() {
                // Resets the status first, because login() sends a request only when the status is
                // neither reading nor ready, so a leftover ready state would skip the request.
                StatusManager.setLogin_status(Status.init);
                login();
                super.run();
            }
        }.start();
    }


    /**
     * 登录系统
     */
    private void login() {
        // 1: 请求进行中, 2: 请求成功
        if (StatusManager.getLogin_status() != Status.reading) {
            if (StatusManager.getLogin_status() != Status.ready) {
                // The status is set to reading before the request is sent so the loop below waits
                // for it; a new request starts only if none is already in flight or finished.
                StatusManager.setLogin_status(Status.reading);
                // 发送网络请求以获取数据
                UserInfoManager.getInstance().GetLoginInfo(
                        DataManager.createLoginInfoSuccessListener(),
                        DataManager.createLoginInfoErrorListener(), user, pwd);
            }
        }

        // Blocks this worker thread in 200 ms steps until the status leaves reading. The shown
        // code sets no timeout, so the wait ends only when the status changes.
        while (StatusManager.getLogin_status() == Status.reading) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Ready means an answer arrived: errStatus 0 is a success, and any other value is a
        // rejection. Any status other than ready after the wait counts as a failure.
        if (StatusManager.getLogin_status() == Status.ready) {
            loginbean = DataManager.loginbean;
            if (DataManager.loginbean.getErrStatus() == 0) {
                //成功将用户账号密码保存到xml文件中
                    SharedPreferencesUtils.setParam(mContext, "user", user);
                    SharedPreferencesUtils.setParam(mContext, "password", pwd);
                    SharedPreferencesUtils.setParam(mContext, "UserId", loginbean.getUserId());
                    SharedPreferencesUtils.setParam(mContext, "UserName",loginbean.getUserName());
                //成功将菜单list保存到CacheHelper文件中
                    Gson gson = new Gson();
                    String json = gson.toJson(loginbean.getMenuList());
                    // The menu list is stored as JSON under the key "list" so other screens can
                    // rebuild it from the cache.
                    CacheHelper.init(mContext).setJson("list",json);
                //获取登陆的时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // java.sql.Date extends java.util.Date, so it formats normally; a login at 14:05
                // produces a string such as "2024-01-31 14:05".
                Date curDate = new Date(System.currentTimeMillis());
                time = format.format(curDate);
                Message msg = new Message();
                msg.what = MSG_LOGIN_SUCCEED;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = MSG_LOGIN_REJECTED;
                handler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
                msg.what = MSG_LOGIN_FAIL;
                handler.sendMessage(msg);
        }
    }


    /**
     * Created as a field initializer while the activity is built on the main thread, so
     * handleMessage runs on the main thread and may touch views and dialogs.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


                case MSG_UPDATE_CHECK_FAIL:
                    LogUtil.e("获取更新失败");
                    break;
                case MSG_CLIENT_NOTNEED_UPDATE:

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle(R.string.menu_checkupdate);
                    builder.setMessage(R.string.notneedupdate);
                    builder.setPositiveButton(R.string.OK, null);
                    builder.create().show();
                    break;
                case MSG_CLIENT_NEED_UPDATE:

                    String result = (String) msg.obj;
                    // An empty URL ends the case with a toast, and no dialog is shown.
                    if (TextUtils.isEmpty(result)) {
                        showToast("检查更新失败");
                        return;
                    }
                    downloadUrl = result;
                    AlertDialog.Builder builderupdate = new AlertDialog.Builder(LoginActivity.this);
                    builderupdate.setTitle(R.string.menu_checkupdate);
                    builderupdate.setMessage(R.string.needupdate);
                    builderupdate.setPositiveButton(R.string.updatenow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Any file already at the target path is deleted first, so the
                            // download starts with no file at that path.
                            filepath = CommonUtils.getUpdateFile(act, downloadUrl);// act为当前的activity
                            File file = new File(filepath);
                            if(file.exists()&&file.isFile()){
                                file.delete();
                            }
                            LogUtil.e("保存路径"+filepath);
                            LogUtil.e("下载路径"+downloadUrl);

                            Intent downloadIntent = new Intent();
                            // Sent only inside the app through LocalBroadcastManager; the URL and
                            // path travel in a Bundle under "downloadInfo". The result comes back
                            // through InstallReceiver.
                            downloadIntent.setAction("com.zhongjinghetian.download.www");
                            Bundle bundle = new Bundle();
                            bundle.putString("downloadUrl", downloadUrl);
                            bundle.putString("filepath", filepath);
                            downloadIntent.putExtra("downloadInfo", bundle);
                            LocalBroadcastManager.getInstance(act).sendBroadcast(downloadIntent);
                            Toast.makeText(act, "请在任务栏查看下载进度", Toast.LENGTH_SHORT).show();

                        }
                    });
                    builderupdate.setNegativeButton(R.string.updatenexttime, null);
                    builderupdate.create().show();
                    break;
                case MSG_FILE_DOWN_SUCCEED:

                    // Opens the package installer on filepath; FLAG_ACTIVITY_NEW_TASK is set on
                    // the intent.
                    Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                    updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    updateIntent.setDataAndType(Uri.fromFile(new File(filepath)),
                            "application/vnd.android.package-archive");
                    startActivity(updateIntent);
                    break;
                case MSG_FILE_DOWN_FAIL:
                    closeProgressDialog();
                    showToast("下载失败，稍后再试");
                    break;

                case MSG_LOGIN_SUCCEED:
                    closeProgressDialog();
                    // The result is published to ExitApplication before the home screen starts;
                    // finish() then removes the login screen from the back stack.
                    ExitApplication.getInstance().setLoginResult(loginbean);
                    Intent homeIntent = new Intent(mContext,HomeActiivty.class);
                    homeIntent.putExtra("username",et_admin.getText().toString());
                    homeIntent.putExtra("time",time);
                    startActivity(homeIntent);
                    finish();
                    break;
                case MSG_LOGIN_REJECTED:
                    closeProgressDialog();
                    // errStatus 1 means the user name or password was wrong; any other non-zero
                    // status is reported as a failure to reach the server.
                    if(loginbean.getErrStatus() == 1){
                        showToast("用户名密码错误");
                    }else{
                        showToast("链接服务器失败");
                    }
                    break;
                case MSG_LOGIN_FAIL:
                    closeProgressDialog();
                    // The first failure retries the whole login once through getLoginData. The
                    // progress dialog is already closed by then, so the retry runs without it.
                    if (retryLogin) {
                        retryLogin = false;
                        getLoginData();
                    } else {
                        showToast("网络不佳，请稍后重试");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never passes to the default handling; it returns false after exit(), so the first
        // press only shows a toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * @return void
     * @Description: 按返回键两次，就退出系统
     */
    private void exit() {
        // isExit is not cleared anywhere in this class, so after the first Back press the next one
        // at any time finishes this screen and calls ExitApplication.exit().
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), R.string.quitApp,
                    Toast.LENGTH_SHORT).show();
        } else {
            finish();
            ExitApplication.getInstance().exit();
        }
    }

    /**
     * @param server 服务器中的版本号
     * @param local  本地版本号
     * @return isUpdate as false no Update or true need Update.
     */
    private boolean compare(String[] server, String[] local) {
        // Compares version parts position by position, and only when both arrays have the same
        // length; otherwise it returns false. Each part that differs sets the result, so {"1","2"}
        // against {"1","1"} gives true. Integer.valueOf throws NumberFormatException for a part
        // that is not a number.
        boolean isUpdate = false;
        int serverLength = server.length;
        int localLength = local.length;
        if (serverLength == localLength) {
            for (int i = 0; i < serverLength; i++) {
                String serverPart = server[i];
                String localPart = local[i];
                if (!serverPart.equals(localPart)) {
                    int s = Integer.valueOf(serverPart);
                    int l = Integer.valueOf(localPart);
                    if (s > l) {
                        isUpdate = true;
                    } else {
                        isUpdate = false;
                    }
                }
            }
        }
        return isUpdate;
    }

    /**
     * Stays null when onCreate finishes early.
     */
    private BroadcastReceiver mInstallReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // null when onCreate only finished a screen brought to the front
        if (mInstallReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mInstallReceiver);
        }
    }

    /**
     * 安装广播接收器
     */
    public class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {


            // A "msg" extra of "OK" triggers the install step; any other value is treated as a
            // failed download.
            if (intent.getStringExtra("msg").equals("OK")) {
                //下载成功，开始安装
                handler.sendEmptyMessage(MSG_FILE_DOWN_SUCCEED);
            } else {
                handler.sendEmptyMessage(MSG_FILE_DOWN_FAIL);
            }
        }

    }

}
