/*
 * Shows the sightseeing cars in four tabbed lists: speeding, normal driving, parked and offline.
 * onCreate builds four BusListFragment pages behind a ViewPager, with a radio-button strip kept in
 * step with it, and then getPoint queues a Volley GET for the car positions. Gson parses the JSON
 * reply, which is passed as a ShowCarOk message to the main-thread handler. The handler sorts the
 * cars with Filter into four fresh lists and hands each list to its fragment; a failed request
 * becomes ShowCarFail. Pull-to-refresh repeats the request and ends the refresh animation two
 * seconds later.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.base.BaseFragmentAdapter;
import fensaro.tstcManager.base.FindCarPointList;
import fensaro.tstcManager.base.PointResult;
import fensaro.tstcManager.base.Result;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.view.CustomViewpager;
import fensaro.tstcManager.view.RefreshableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * 观光车列表
 *
 */
public class BusListActivity extends ActivityEx implements View.OnClickListener, ViewPager.OnPageChangeListener ,RefreshableView.RefreshListener{
    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    @BindView(id = R.id.btn_set)
    private ImageView btn_set;
    @BindView(id = R.id.tv_title)
    private TextView tv_title;
    @BindView(id = R.id.rb_statistic_sales)
    private RadioButton rb_sales;
    @BindView(id = R.id.rb_statistic_channel)
    private RadioButton rb_channel;
    @BindView(id = R.id.rb_statistic_origin)
    private RadioButton rb_origin;
    @BindView(id = R.id.rb_statistic_golden)
    private RadioButton rb_golden;
    @BindView(id = R.id.rg_statistic)
    private RadioGroup rg;
    @BindView(id = R.id.viewpager_footfall)
    private CustomViewpager mViewpager;
    /**
     * intent传过来的 title
     */
    private String title;
    StringBuffer buffer= new StringBuffer();
    private int position;
	private RefreshableView mRefreshableView;
	public static final int Refresh = 5;
	private final int ShowCarOk = 8;
	private final int ShowCarFail = 9;
    private ArrayList<Fragment> fragments;
    private BusListFragment list1;
    private BusListFragment list2;
    private BusListFragment list3;
    private BusListFragment list4;
    /**
     * 超速中
     */
    private List<PointResult> overspeedList;
    /**
     * 正常行驶
     */
    private List<PointResult> ordinaryList;
    /**
     * 停泊中
     */
    private List<PointResult> stopCarList;
	private List<PointResult> OffLineList;
    /**
     * 用volley异步请求数据
     */
    private RequestQueue MyQueue;
	/** 上下文 */
	private Activity act;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The support library's saved fragment state under this key is replaced with null, so no
		// old pages come back from the bundle and initView always builds new fragments.
		if (savedInstanceState != null) {
			String FRAGMENTS_TAG = "android:support:fragments";
			savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buslist);
		act=this;
		ExitApplication.getInstance().addActivity(this);
		// initView reads the @BindView fields, so binding has to run before it.
		AnnotateUtil.initBindView(this);
		initView();
		addListener();
		}

	/**
	 * 初始化View
	 */
	private void initView() {
		btn_set.setVisibility(View.VISIBLE);
		btn_set.setImageResource(R.drawable.icon_map);
		title =getIntent().getStringExtra("title");
		position =getIntent().getIntExtra("index", 0);
		rb_sales.setText("超速中");
	    rb_channel.setText("正常行驶");
	    rb_origin.setText("停泊中");
	    rb_golden.setText("离线");
		btn_return.setOnClickListener(this);
		btn_set.setOnClickListener(this);
		mRefreshableView = (RefreshableView) findViewById(R.id.refresh_bus);
		mRefreshableView.setRefreshListener(this);
		tv_title.setText("观光车列表");
		fragments = new ArrayList<Fragment>();
	    // The page order is speeding, normal, parked, offline. The handler fills list1 to list4
	    // with the matching lists, and radio indices 0 to 3 follow the same order.
	    list1 = BusListFragment.getInstance("1");
	    list2 = BusListFragment.getInstance("2");
	    list3 = BusListFragment.getInstance("3");
	    list4 = BusListFragment.getInstance("4");
	    fragments.add(list1);
	    fragments.add(list2);
	    fragments.add(list3);
	    fragments.add(list4);
	    mViewpager.setOnPageChangeListener(this);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        // A limit of 4 keeps all four pages in memory, so no page is torn down when the user
        // swipes away from it.
        mViewpager.setOffscreenPageLimit(4);
        MyQueue = Volley.newRequestQueue(this);
        // The handler closes this dialog on both ShowCarOk and ShowCarFail, so it stays up until
        // the first request finishes.
        showProgressDialog("正在加载中");
		getPoint();
	}

	@Override
	public void onClick(View v) {
		Intent go2; 
		switch (v.getId()) {
		case R.id.btn_set:
			// With REORDER_TO_FRONT, an existing ShowTourBus already in the task is brought
			// forward instead of a second one being started.
			go2=new Intent(act, ShowTourBus.class);
			go2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(go2);
			break;
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	private void addListener() {
		// Maps each radio button to its page index from 0 to 3. Together with onPageSelected this
		// keeps the tab strip and the pager in step, whichever one the user touches.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_statistic_sales:
                        mViewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_statistic_channel:
                        mViewpager.setCurrentItem(1);
                        break;
                    case R.id.rb_statistic_origin:
                        mViewpager.setCurrentItem(2);
                        break;
                    case R.id.rb_statistic_golden:
                        mViewpager.setCurrentItem(3);
                        break;
                    default:
                        break;
                }

            }
        });
	}
	@Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int positin) {
        switch (positin) {
            case 0:
                rb_sales.setChecked(true);
                break;
            case 1:
                rb_channel.setChecked(true);
                break;
            case 2:
                rb_origin.setChecked(true);
                break;
            case 3:
                rb_golden.setChecked(true);
                break;
            default:
                break;
        }
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The fragment state is removed before saving, which matches the clearing in onCreate.
        if (outState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            outState.remove(FRAGMENTS_TAG);
        }
        super.onSaveInstanceState(outState);
    }

	/**
	 * The handler is created with the activity on the main thread, so every list and fragment
	 * update happens on that thread, whether it comes from a Volley callback or from the delayed
	 * Refresh message.
	 */
	private  Handler handler =new Handler(){
		@Override
		public void handleMessage (Message msg) {
			switch (msg.what) {
			case Refresh:
				mRefreshableView.finishRefresh();
				break;
			case ShowCarOk:
				FindCarPointList CarResult = (FindCarPointList)msg.obj;
				List<PointResult> mResult = CarResult.getFindCarPointList2Result();
				// New lists are made for each reply, so a refresh replaces the previous sort
				// instead of adding to it. Filter needs these lists allocated before it runs.
				stopCarList = new ArrayList<PointResult>();
				overspeedList = new ArrayList<PointResult>();
				ordinaryList = new ArrayList<PointResult>();
				OffLineList = new ArrayList<PointResult>();
				Filter(mResult);
				list1.ShowList(overspeedList);
				list2.ShowList(ordinaryList);
				list3.ShowList(stopCarList);
				list4.ShowList(OffLineList);
				closeProgressDialog();
				break;
			case ShowCarFail:
				closeProgressDialog();
				Toast.makeText(act, "加载失败。", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
    /**
     * 根据电话号码
     * 过滤掉在 String[] filterData 数组里面的数据
     */
    private ArrayList<Result> ModifyData(List<Result> res) {
        String[] filterData = getResources().getStringArray(R.array.filterData);
        ArrayList<String> filter = new ArrayList<>();
        Collections.addAll(filter, filterData);
        ArrayList<Result> data = new ArrayList<>();
        Log.e(debugLog, filter.toString());
        int size = res.size();
        for (int i = 0; i < size; i++) {
            Result base = res.get(i);
            String s = base.getPhone();
            if (!filter.contains(s)) {
                data.add(base);
            }
        }
        return data;
    }
    /**
     * Calling run() directly executes the Runnable on the caller's thread, and it only builds the
     * request. Volley does the network work off the main thread and delivers the listener
     * callbacks back on it.
     */
    private void getPoint() {
        new Runnable() {
            @Override
            public void run() {
                // The URL is the server address from CommonUtils.getIP, then the fixed service
                // path, then the method name.
                String methodPath = CommonUtils.getIP(act
                        ) + "/Scenic_Host/CarSchedulingConfig.svc/rest/";
                String methodName = "FindCarPointList2";
                String url = methodPath + methodName;
                Log.e(debugLog, "获取所有车的位置的url:" + url);
              /* 创建volley中的监听器和请求 */
                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        String s = data.toString();
                        Log.e("MyErrorLog", s);
                          /* 创建并初始化gson类 */
                        Gson gson = new Gson();
                        // Gson maps the reply onto FindCarPointList. The handler later reads its
                        // FindCarPointList2Result list.
                        FindCarPointList result = gson
                                .fromJson(s, FindCarPointList.class);
                        Message msg = handler.obtainMessage(ShowCarOk, result);
                        handler.sendMessage(msg);
                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("MyErrorLog", error.toString());
                        handler.sendEmptyMessage(ShowCarFail);
                    }
                };

                // This is a GET with a null request body. Adding it to the queue starts it; the
                // listener or the error listener is called once it completes.
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                        null, listener, errorListener);
                MyQueue.add(request);
            }
        }.run();
    }
	/**
	 * Places each car into at most one list. With status 1, an mSpeed of 0 means parked, 1 to 30
	 * means normal and above 30 means speeding. A speed of 5 gives an mSpeed of 0, so any speed
	 * under 10 counts as parked, and a negative speed matches no list. Status 0 means offline; any
	 * other status is left out.
	 */
	private void Filter(List<PointResult> mResult) {
		int size =mResult.size();
		for (int i = 0; i < size; i++) {
			PointResult base = mResult.get(i);
			 // Any vehicle number that contains 观光车01 is replaced by exactly that text before the
			 // car is listed.
			 if (base.getVehicleNumber().contains("观光车01")) {
				 base.setVehicleNumber("观光车01");
			}
			int speed=base.getSpeed();
			// Integer division by 10. For example, a speed of 295 gives 29 and 305 gives 30, both
			// normal driving; 310 gives 31, speeding.
			int mSpeed=speed/10;
			//找到停泊车
			if (Integer.valueOf(base.getStatus())==1) {
				if(mSpeed==0){
					stopCarList.add(base);
				}
				//正常行驶
				if (mSpeed>0&&mSpeed<=30) {
					ordinaryList.add(base);
				}
				//超速中
				if (mSpeed>30) {
					 overspeedList.add(base);
				}
			}
				if(Integer.valueOf(base.getStatus())==0){
					OffLineList.add(base);
				}
			}
		}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so no key reaches the default handling; back simply finishes
		// the activity.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// The Refresh message ends the pull-to-refresh state after 2000 ms, whatever the request's
		// outcome or timing. The lists update separately, when the reply arrives.
		getPoint();
		handler.sendEmptyMessageDelayed(Refresh, 2000L);
	}
}
