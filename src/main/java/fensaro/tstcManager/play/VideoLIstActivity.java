/*
 * Shows the monitoring cameras as a list built from server configuration, behind a progress
 * dialog. On start it binds the views, opens the "Config" preferences and fetches a '|'-separated
 * config value. The handler turns that value into the list adapter, then GetConfig makes sure the
 * two cached addresses exist, loading and storing them if needed. Messages 2, 3 and 4 each close
 * the dialog, and 2 also shows a failure toast. The OK path leaves the dialog open until GetConfig
 * reports back.
 */
package fensaro.tstcManager.play;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.GetConfig;
import fensaro.tstcManager.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoLIstActivity extends ActivityEx implements View.OnClickListener {
    private RequestQueue requestQueue;
    @BindView(id = R.id.VideoList)
	private ListView list;
	private VideoLIstAdapter adapter;
	private Activity act;
	/**
	 * Holds the cached address1 and address2 values that GetConfig reads and writes.
	 */
	SharedPreferences sp;

    @BindView(id = R.id.btn_return)
    private ImageView btn_return;

    @BindView(id = R.id.tv_title)
    private TextView tv_title;

    /**
     * Message code for a fetched list. Codes 2, 3 and 4 are used as plain numbers in the handler.
     */
    private final int OK =1 ;

	public void onCreate(Bundle savedInstanceState) {
		act = this;
		setContentView(R.layout.act_video_list);
		ExitApplication.getInstance().addActivity(this);
		// Runs after setContentView, because binding looks the ids up in the inflated layout.
		// initView must come after this step, since it uses the bound views.
		AnnotateUtil.initBindView(this);
		initView();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	private void initView(){

        btn_return.setOnClickListener(this);
        tv_title.setText("监控中心");
		sp = getSharedPreferences("Config", Context.MODE_PRIVATE);
        requestQueue = Volley.newRequestQueue(act);
        showProgressDialog("正在加载中");
		GetData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }
		
	}
	
	
	/**
	 * Created while the activity is constructed, so it handles messages on the main thread, where
	 * the views may be touched.
	 */
	private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OK:
                    String[] all = (String[]) msg.obj;
                    adapter = new VideoLIstAdapter(act, all);
                    list.setAdapter(adapter);
                    // Starts the address check, whose 3 or 4 message closes the progress dialog.
                    GetConfig();
                    break;
                case 2:
                    closeProgressDialog();
                    showToast("获取失败,请稍后再试");
                    break;
                case 3:
                    closeProgressDialog();
                    break;
                case 4:
                    closeProgressDialog();
                    break;
            }
        }
    };

	
	/**
	 * The Runnable is called directly with run(), so it runs on the calling thread. Only the HTTP
	 * call runs on Volley's threads, and the listeners are called back on the main thread.
	 */
	private void GetData() {
        Runnable runnable = new Runnable() {
            public void run() {
                String url = CommonUtils.getIP(act) + "SOAS_Host/Configuration/ConfigurationService.svc/rest/GetConfig?key=keygather";
                Log.d("wisely", "-------url:" + url);
                StringRequest request = new StringRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            // Expects {"GetConfigResult":{"ConfigValue":"..."}}. If either key is
                            // missing, a JSONException is thrown and message 2 is sent.
                            JSONObject json = new JSONObject(result).getJSONObject("GetConfigResult");
                            String mPlayUrl = json.getString("ConfigValue");
                            // Each piece is one "name,playUrl" entry for the adapter, so
                            // "Gate,u1|Lake,u2" becomes two entries.
                            String[] all = mPlayUrl.split("\\|");

                            Message data = Message.obtain();
                            data.obj = all;
                            data.what = OK;
                            handler.sendMessage(data);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and server errors end the same way as a bad body: the dialog
                        // closes and a toast is shown.
                        handler.sendEmptyMessage(2);
                    }
                });
                requestQueue.add(request);
            }
        };
        runnable.run();
    }

	public void GetConfig() {
		String address1 = sp.getString("address1", "");
		String address2 = sp.getString("address2", "");
		// The server is only asked when either address is missing, so after one successful fetch
		// the cached values are reused.
		if (TextUtils.isEmpty(address1) || TextUtils.isEmpty(address2)) {
			VolleyOpenApi.GetConfig(this,new VolleyOpenApi.Callback<GetConfig>() {

				@Override
				public void onSuccess(GetConfig bean) {
					if ( bean != null && bean.getGetConfigResult() != null) {
						GetConfig.GetConfigResultBean result = bean.getGetConfigResult();
						if (!TextUtils.isEmpty(result.getConfigValue())) {
							String configValue = result.getConfigValue();
							if (configValue.contains("{") && configValue.contains("}")) {
								// For "A{x}B", end is 1 and start is 3, so address1 is "A" and
								// address2 is "B". The text between the braces is dropped.
								int end = configValue.indexOf("{");

                                int start = configValue.indexOf("}");
								String address1 = configValue.substring(0,end);
								String address2 = configValue.substring(start + 1, configValue.length());
								// commit() writes to disk before returning, so the values are
								// stored before the dialog closes.
								sp.edit().putString("address1", address1).putString("address2", address2).commit();
                                handler.sendEmptyMessage(3);
                                return;
							}
						}
					}
                    // A null bean or result, an empty value, or a value without both braces all
                    // land here.
                    handler.sendEmptyMessage(4);
				}

				@Override
				public void onFail(ActivityEx activity) {
                    handler.sendEmptyMessage(4);
				}
			});
		} else {
			// Both addresses are already cached, so the dialog is closed right away.
			handler.sendEmptyMessage(3);
		}
	}

}
