/*
 * Shows the second-level video resource list for a control unit, a region or neither, chosen by
 * the extras of the starting intent. onCreate binds views, shows a loading dialog, and lets
 * initData pick the resource type and id. reqResList then fetches the list from ResourceControl on
 * a worker thread. Results come back through onMsg and MsgHandler on the UI thread, which closes
 * the dialog and fills the adapter or shows a toast.
 */
package fensaro.tstcManager.home.video;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.vmsnetsdk.ServInfo;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.home.callbacks.MsgCallback;
import fensaro.tstcManager.home.callbacks.MsgIds;
import fensaro.tstcManager.home.resource.ResourceControl;
import fensaro.tstcManager.view.PullRefreshListView;

import java.util.List;

/**
 * 视频监控中的二级界面
 */
public class VideoListsActivity extends ActivityEx implements View.OnClickListener ,
		MsgCallback{
	@BindView(id = R.id.lv)
	private PullRefreshListView lv;
	@BindView(id = R.id.tv_title)
	private TextView tv_title;
	@BindView(id = R.id.btn_return)
	private ImageView btn_return;// 返回按钮
	ResourceListAdapter resourceListAdapter ;
	/**
	 * Created with the activity on the UI thread, so messages posted from the request thread are
	 * handled there.
	 */
	private MsgHandler handler=new MsgHandler();
	/**
	 * 1 means a control unit, 2 a region and 3 neither; initData sets it and the request thread
	 * reads it.
	 */
	private int pResType=3;
	private int pCtrlUnitId;                                     
	private int pRegionId;
	private ServInfo servInfo;
	private ResourceControl rc;
	private String  servAddr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videos);
		ExitApplication.getInstance().addActivity(this);
		// Fills the @BindView fields, so it must run before initView uses them.
		AnnotateUtil.initBindView(this);
		initView();
		servInfo = new ServInfo();
		showProgressDialog("加载数据中");
		// Must come before reqResList, because the request thread reads pResType and the id fields
		// that initData sets.
		initData();
		reqResList();
		mProDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back on the loading dialog closes it and finishes the screen, and false still
				// lets the dialog handle the key.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					closeProgressDialog();
					VideoListsActivity.this.finish();
				}
				return false;
			}
		});
	}

	/**
	 * 界面初始化的方法
	 */
	private void initView() {
		String title = getIntent().getStringExtra("title");
		/**
		 * 设置返回按钮的监听事件
		 */
		btn_return.setOnClickListener(this);
		tv_title.setText(title);
		resourceListAdapter=new ResourceListAdapter(this,1,handler);
		lv.setAdapter(resourceListAdapter);
	}

	/**
	 * A non-empty list replaces the adapter's rows; a null or empty list keeps the old rows and
	 * only shows a toast.
	 */
	private void refreshResList(List<Object> data) {
		if (null != data && !data.isEmpty()) {
			resourceListAdapter.setData(data);
		} else {
			showToast("暂时没有数据");
		}
	}

	private void onGetResListFailed() {
		showToast("获取数据失败");
	}

	/**
	 * Picks the id from pResType: type 1 sends pCtrlUnitId, type 2 sends pRegionId and type 3
	 * sends 0. For example, MonitorActivity opens this screen with a region_id extra, so the
	 * request is type 2 with that region's id.
	 */
	private void reqResList() {
		rc = new ResourceControl();
		rc.setCallback(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				int pId = 0;
				if (1 == pResType) {
					pId = pCtrlUnitId;
				} else if (2 == pResType) {
					pId = pRegionId;
				}
				rc.reqResList(pResType, pId);
			}
		}).start();
	}

	/**
	 * control_unit_id wins over region_id when both extras are present. With neither, type 3 is
	 * used and reqResList sends id 0.
	 */
	private void initData() {
		Intent it = getIntent();
		if (it.hasExtra("control_unit_id")) {
			pResType = 1;
			pCtrlUnitId = it.getIntExtra("control_unit_id", 0);
		} else if (it.hasExtra("region_id")) {
			pResType = 2;
			pRegionId = it.getIntExtra("region_id", 0);
		} else {
			pResType = 3;
		}

	}

	/**
	 * 按键事件的监听
	 * 
	 * @param v 被点击的控件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_return:
				this.finish();
				break;


			default:
				break;
		}
	}

	/**
	 * 键盘监听事件及处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back requests a garbage collection, then still passes the key on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.gc();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onMsg(int msgId, Object data) {
		Message msg = new Message();
		msg.what = msgId;
		msg.obj = data;
		handler.sendMessage(msg);
	}
	/**
	 * 消息处理handler
	 */
	@SuppressLint("HandlerLeak")
	private final class MsgHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// All three success ids are handled alike: close the loading dialog and show the rows.
			case MsgIds.GET_C_F_NONE_SUC:
			case MsgIds.GET_SUB_F_C_SUC:
			case MsgIds.GET_SUB_F_R_SUC:
				closeProgressDialog();
				refreshResList((List<Object>) msg.obj);
				break;

			// Every failure id closes the dialog and shows a toast, and the list keeps its current
			// rows.
			case MsgIds.GET_C_F_NONE_FAIL:
			case MsgIds.GET_CU_F_CU_FAIL:
			case MsgIds.GET_R_F_C_FAIL:
			case MsgIds.GET_SUB_F_C_FAIL:
			case MsgIds.GET_R_F_R_FAIL:
			case MsgIds.GET_C_F_R_FAIL:
			case MsgIds.GET_SUB_F_R_FAILED:
				closeProgressDialog();
				onGetResListFailed();
				break;

			default:
				break;
			}
		}
	}
}
