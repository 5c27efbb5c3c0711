/*
 * Shows the contact list in a fragment of the home activity, with a search box and
 * pull-to-refresh. When the fragment first becomes visible, loadData shows a progress dialog and
 * takes the JSON either from the SharedPreferences cache or, through a background thread that
 * checks the network, from a Volley GET. parseResponse turns either source into a message for
 * mHandler, which on the main thread fills totalList, sets the search hint and closes the dialog.
 * Typing posts eChanged, which refilters totalList from contacts, and type records whether a
 * filter is active, so a pull-down either reloads from the network or just ends the refresh.
 */
package fensaro.tstcManager.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.tstcManager.HomeActiivty;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.Getcontacts;
import fensaro.tstcManager.bean.Info;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.LogUtil;
import fensaro.tstcManager.util.NetworkUtils;
import fensaro.tstcManager.view.RefreshableView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for the pull-down view (onRefresh) and for the refresh text
 * view (onClick).
 */
public class ContactFragment extends Fragment implements RefreshableView.RefreshListener,View.OnClickListener {
	
	   /**
	    * Message codes for mHandler, next to the literal 0 for failure and 1 for success; Refresh
	    * only ends the pull-down animation.
	    */
	   public static final int Refresh=5;
	   public static final int NETWORK_DISCONNECT=6;//网络断开
	   
       @BindView(id=R.id.btn_return)
       private ImageView btn_return;
       
       @BindView(id=R.id.et_contact)//搜索框
       private EditText et_contact;
       
	   @BindView(id=R.id.tv_title)
	   private TextView tv_title;
	   
	   @BindView(id=R.id.lv_contact)
	   private ListView lv_contact;
	   
	   private ContactAdapter mAdapter;
	   
       @BindView(id = R.id.refresh_contact)//下拉控件
   	   private RefreshableView mRefreshableView;
       
       /**
        * Last parsed result; parseResponse writes it and message 1 reads it back from msg.obj.
        */
       private Getcontacts.ContactsResult getcontactsResult;
	   StringRequest request;
	   /**
	    * Sum of the data values of rows whose type is "1", rebuilt on every successful load and
	    * shown in the search hint.
	    */
	   private int num=0;
	   
	   /**
	    * The list the adapter is built on; message 1 fills it with every contact, and eChanged
	    * clears and refills this same list with the filtered rows.
	    */
	   private List<Info> totalList=new ArrayList<Info>();
	   
	   private HomeActiivty mActivity;
	   
	   /**
	    * Full unfiltered list from the last successful load; null before that, so a search typed
	    * before the first load leaves totalList empty.
	    */
	   private List<Info> contacts=null;
	   
	   /**
	    * 0 when the last filter ran with empty text, 1 otherwise; onRefresh uses it to choose
	    * between a network reload and only ending the pull-down. It is set inside the filter loop,
	    * so with no contacts it keeps its old value.
	    */
	   private int type=0;
         

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be HomeActiivty, whose progress dialog methods loadData
		// and mHandler call.
		mActivity=(HomeActiivty) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		View view=inflater.inflate(R.layout.fragment_contact, container, false);
		ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
        }
        // initView uses the @BindView fields, so binding against the inflated view has to come
        // first.
        AnnotateUtil.initBindView(this,view);
		initView(view);
		
		return view;
	}
	
    private void initView(View view){
    	
    	btn_return.setVisibility(View.GONE);
    	mRefreshableView.setRefreshListener(this);
    	tv_title.setText(R.string.contact);
    	
    	//绑定编辑框文字改变事件
    	et_contact.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Posting runs the filter after the edit has finished, on the handler's thread.
				mHandler.post(eChanged);
			}
		});
    	// Tapping the refresh text goes to onClick, which skips the cache and fetches from the
    	// network.
    	view.findViewById(R.id.tv_contact_refresh).setOnClickListener(this);
    	
    }
    
    /**
     * 本Fragment可见状态改变时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        
        // hasLoaded turns true only in message 1, so after a failed load the next time the
        // fragment is shown it tries again, cache first.
        if ( isVisibleToUser && !hasLoaded)
        {
            // 加载数据实现方法
        	loadData(true);
        }
    }
    
    private void loadData(boolean readCache){
    	
    	// Every path must end in mHandler message 0, 1 or 6 to close this dialog. parseResponse
    	// sends 0 for an answer without a result object or one that isn't the expected JSON.
    	mActivity.showProgressDialog("正在加载中");

    	if(readCache){//先看缓存有没有 没有就去掉网络请求 更新缓存
    		String json = loadCache();
    		if (TextUtils.isEmpty(json)) {//缓存没有数据
				new Thread(new MyRunnable()).start();
			} else {//缓存有数据
				parseResponse(json);//解析响应数据
			}

    	}else{//直接拿网络数据 更新缓存

			new Thread(new MyRunnable()).start();
    		
    	}
    	
    }

private  String loadCache() {
		
		// Same preferences file and key that parseResponse writes on success; the empty default
		// means nothing is cached yet.
		SharedPreferences sp = getActivity().getSharedPreferences("json",
				Context.MODE_PRIVATE);
		return sp.getString("contact", "");// 以前保存的数据
	}
	/*
	 * 点击刷新 直接请求网络数据
	 */
    @Override
    
    public void onClick(View arg0) {

    	loadData(false);
    	
    }

	
	public void getData() {

		RequestQueue queue = RequestManager.getRequestQueue();
		
		String url = CommonUtils.getIP(mActivity)+
				"TSTC_HOST/BaseBusinessConfig.svc/REST/Getcontacts";

		LogUtil.d("通讯录=" + url);

		request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						
                      //解析响应数据 (parseResponse caches it only once it reads as a success)
						parseResponse(response.toString());

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mHandler.sendEmptyMessage(0);
					}
				});

		// 10 s timeout, one retry and backoff multiplier 1.0, so the retry also waits 10 s before
		// onErrorResponse sends message 0.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

		queue.add(request);

		request.setTag(mActivity);
	}

	/**
	 * Runs on the main thread for both cached and network JSON. Only a success is cached; an answer
	 * without a result object, or one that isn't the expected JSON, counts as a failure.
	 */
	private void parseResponse(String json){
		
		Gson gson = new Gson();
		
		Getcontacts getcontacts = null;
		try {
			getcontacts = gson.fromJson(json, Getcontacts.class);
		} catch (JsonSyntaxException e) {
			// not the expected JSON: no result below
		}
		
		getcontactsResult = getcontacts != null ? getcontacts.getGetcontactsResult() : null;
		
		if (getcontactsResult != null) {
			
			// Only this exact message string counts as success; any other message goes to failure
			// and the cache keeps its old content.
			if (getcontactsResult.getResponseMsg().equals("获取成功")) {

				/**
				 * 将请求成功的数据放在缓存中
				 */
				SharedPreferences sp = getActivity().getSharedPreferences("json", Context.MODE_PRIVATE);
				//把json串保存起来
				sp.edit().putString("contact", json).commit();

				Message msg = new Message();
				msg.what = 1;
				msg.obj = getcontactsResult;
				mHandler.sendMessage(msg);

			} else {//其他
				mHandler.sendEmptyMessage(0);
			}
		} else {//没有结果
			mHandler.sendEmptyMessage(0);
		}
	}

    //根据txt文字内容 遍历总数据列表把匹配的数据放在传入的list中
    private void getmDataSub(List<Info> mDataSubs,String data){
    	
    	// Rows are copied only when filtering; with empty text the original Info objects
    	// themselves are added.
    	if (contacts!=null) {
			 
			 int length = contacts.size();

			 for (int i = 0; i < length; i++) {
				 
				 // Example: with contacts A (type "0") and B (type "1"), empty text adds both;
				 // text matching both names adds only a copy of A, since type 1 rows are skipped.
				 if (TextUtils.isEmpty(data)) {
					 
					 type=0;
					
						 mDataSubs.add(contacts.get(i));
					
				 } else {
					 
					 type=1;
					if (contacts.get(i).getName().contains(data)) {
						
						// Integer.valueOf parses the type string, so a row whose type is not a
						// number throws here.
						if (Integer.valueOf(contacts.get(i).getType())==1) {
							
							continue;
							
						}else {
							
							Info info = new Info();
							info.setType(contacts.get(i).getType());
							info.setName(contacts.get(i).getName());
							info.setData(contacts.get(i).getData());
							mDataSubs.add(info);
						}
						
					}
					
				 }
				 
			 }
			 
		 }
    }
    
    /**
     * 是否已经加载过数据 加载成功后置为true 再次显示时不再重复加载
     */
    boolean hasLoaded = false;
    
    /**
     * Built when the fragment is constructed, so it handles messages on that thread's looper;
     * cache and network results both arrive here.
     */
    private Handler mHandler=new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		
    		switch (msg.what) {
			case 0://加载失败
				
				mActivity.closeProgressDialog();
				
				Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
				
				 // finishRefresh is called only when the pull-down view is on screen.
				 if (mRefreshableView.isShown()) { 
		                 mRefreshableView.finishRefresh();
		         }
				
				break;
				
			case 1://加载成功
				
				getcontactsResult = (Getcontacts.ContactsResult) msg.obj;
				
				totalList.clear();//清空数据
				num=0;
				contacts = getcontactsResult.getContacts();
				
				// Example: rows of type "1" with data "12" and "30" give num 42 and the hint
				// 全部42联系人.
				for (int i = 0; i < contacts.size(); i++) {
					
					if (contacts.get(i).getType().equals("1")) {
						
						num+=Integer.valueOf(contacts.get(i).getData());
					}
				}
				
				et_contact.setHint("全部"+num+"联系人");
				
				totalList.addAll(contacts);
				
				// A new adapter is made on every success, and the filter's notifyDataSetChanged
				// acts on whichever one was made last.
				mAdapter = new ContactAdapter(mActivity, totalList);
				lv_contact.setAdapter(mAdapter);
				
				mActivity.closeProgressDialog();
				
				 if (mRefreshableView.isShown()) { 
		                 mRefreshableView.finishRefresh();
		         }
				
				hasLoaded = true;
				break;
			case Refresh:
				
				mRefreshableView.finishRefresh();
				
				
				break;
			case NETWORK_DISCONNECT:
				Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
				
				mActivity.closeProgressDialog();
				mRefreshableView.finishRefresh();
				break;
			default:
				break;
			}
    		
    	}
    };
    
    @Override
    /**
     *下拉控件的刷新事件 
     */
    public void onRefresh(RefreshableView view) {
    	
    	switch (type) {
		case 0://不是搜索时

	    	loadData(false);
	    	
			break;
		case 1://搜索时

			// During a search the pull-down makes no request and only ends its animation.
			mHandler.sendEmptyMessage(Refresh);
			break;

		default:
			break;
		}
    
    }
    
   
	/**
	 * 根据搜索框内容重新筛选列表数据 并刷新列表
	 */
	Runnable eChanged = new Runnable() {
	
			@Override
			public void run() {
				
				String data = et_contact.getText().toString();
				
				// Cleared first because getmDataSub only appends.
				totalList.clear();
				
				getmDataSub(totalList, data);
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
	    };
	    
    @Override
	public void onDestroy() {
		
		if (request!=null) {
			// request holds only the latest call from getData, so that is the one cancelled.
			request.cancel();
		}
		
		super.onDestroy();
	}
    
    
    private class MyRunnable implements Runnable {

		@Override
		public void run() {
			// 获取网络状态 如果有网络 则请求数据(该方法需要network权限)
			if (NetworkUtils.isNetworkConnected(mActivity)) {
				// getData runs off the main thread here, while its Volley callbacks come back on
				// the main thread.
				getData();
			} else {
				mHandler.sendEmptyMessage(NETWORK_DISCONNECT);
			}
		}
	}

}
