/*
 * Shows live tour-bus positions and stations on a map and refreshes them on a timer. onCreate
 * builds the map view and calls init, init registers the listeners, and initView starts a Timer
 * that fires every 3 seconds. Each tick first requests the station list, and once it has one,
 * requests vehicle positions. The handler turns those answers into MyStation objects and hands
 * them to stationUtil. OnScuess then stores the stations and vehicles and redraws every marker and
 * label in ShowCarPoint. Zoom changes move only the text labels, using the stored lists, and
 * marker taps open a vehicle popup or the station detail screen.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.FileTileProvider;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.Tile;
import com.baidu.mapapi.map.TileOverlay;
import com.baidu.mapapi.map.TileOverlayOptions;
import com.baidu.mapapi.map.TileProvider;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.Interface.IStationUtilListener;
import fensaro.tstcManager.R;
import fensaro.tstcManager.base.FindStationInfoByPhoneResult;
import fensaro.tstcManager.base.FindStationInfoByPhoneResultBean;
import fensaro.tstcManager.base.GetAllStationInfoResult;
import fensaro.tstcManager.base.GetAllStationInfoResultBean;
import fensaro.tstcManager.base.MyStation;
import fensaro.tstcManager.bean.FindListResultBean;
import fensaro.tstcManager.bean.FindRealTimePointListBean;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.LogUtil;
import fensaro.tstcManager.util.Constants;
import fensaro.tstcManager.util.MyStationUtil;
import fensaro.tstcManager.util.ShowMenuUtil;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Registers itself as the title-bar click handler, map status listener, marker click listener,
 * map-loaded callback and the IStationUtilListener passed to MyStationUtil, so all results come
 * back through the methods of this one activity.
 */
public class ShowTourBus extends ActivityEx implements View.OnClickListener,
		BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener,
		IStationUtilListener, BaiduMap.OnMapLoadedCallback {
	/**
	 * Polling task and timer are created in StartTimer and cancelled in StopTimer, which onDestroy
	 * calls.
	 */
	private TimerTask task;
	private Timer timer;
	private Activity act;
	private BaiduMap map;
	private RelativeLayout title;
	/**
	 * car1 to car8 are the vehicle icons for eight heading buckets of 45 degrees each; all are
	 * built on the first timer tick and picked in ShowCarPoint.
	 */
	private BitmapDescriptor car1;
	private BitmapDescriptor car2;
	private BitmapDescriptor car3;
	private BitmapDescriptor car4;
	private BitmapDescriptor car5;
	private BitmapDescriptor car6;
	private BitmapDescriptor car7;
	private BitmapDescriptor car8;
	/**
	 * Image for the ground overlay laid over the fixed bounds on the first tick; recycled and
	 * nulled in onDestroy.
	 */
	private BitmapDescriptor ShowMap;
	/**
	 * Icon used for every station marker.
	 */
	private BitmapDescriptor bdA2;
	private Overlay picture;
	/**
	 * Set to true here and read in onMarkerClick, where it decides whether a tapped vehicle gets
	 * the highlight icon and recentring.
	 */
	private boolean isChange = true;
	/**
	 * True until the first vehicle response or failure, so the loading dialog is closed and the
	 * failure toast shown only once.
	 */
	private boolean OneShow = true;
	private MapView mapView;
	private LinearLayout layout;
	/**
	 * Set by StopTimer; while true the timer task sends no more requests.
	 */
	private boolean isDestory = false;
	MapStatusUpdate mMapStatusUpdate;
	/**
	 * Base latitude and longitude offset, in degrees, for placing labels near markers; each zoom
	 * band divides or multiplies it.
	 */
	private float modify = 0.002f;
	StringBuffer buffer = new StringBuffer();
	/**
	 * Formats the timestamp logged on every timer tick.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * 瓦片图
	 */
	private TileProvider tileProvider;
	/**
	 * Tile layer added by offlineTile; an earlier layer is removed before a new one is added.
	 */
	private TileOverlay tileOverlay;

	/**
	 * Holds the text-label overlays for both vehicles and stations; it is emptied and refilled on
	 * every data refresh and every zoom change.
	 */
	private ArrayList<Overlay> ovList;
	private List<Marker> markeList;
	/**
	 * Station markers, rebuilt with the vehicle markers on every refresh.
	 */
	private List<Marker> StationMarkerList;// 车站

	/**
	 * Last tile built by the tile provider.
	 */
	private Tile offlineTile;

	private UiSettings mUiSettings;
	/**
	 * Last station list received in OnScuess; onMapStatusChange reuses it to reposition station
	 * labels.
	 */
	private ArrayList<MyStation> StationList;// 站点信息
	/**
	 * Last vehicle list received in OnScuess; while it is null, onMapStatusChange draws no labels.
	 */
	private List<FindListResultBean> ModifyResult;
	/**
	 * 地图级别
	 */
	private static final int MAX_LEVEL = 21;
	/**
	 * Lowest zoom level the tile provider reports; MAX_LEVEL is the highest.
	 */
	private static final int MIN_LEVEL = 3;
	/**
	 * Zoom at which labels were last placed; it starts at 16 to match the initial map status, so
	 * the first status callback at zoom 16 does nothing.
	 */
	private float LastZoom;

	/**
	 * 车辆详情弹窗
	 */
	private FindListResultBean res;// 记住车辆数据，以传递给行车轨迹的页面
	/**
	 * Title of the last tapped marker; vehicle markers carry the phone number as title, station
	 * markers have none.
	 */
	private String markerTitle;// 记住marker的TITLE

	/**
	 * Switches the timer between requesting stations (false) and requesting vehicle positions
	 * (true).
	 */
	private boolean getStationPoint;// 判断站点信息是否获取成功，成功时为true。
	/**
	 * 车站详情弹窗
	 */
	private ShowMenuUtil ShowStation;
	/**
	 * Position of the tapped vehicle marker; ShowCarPop anchors the info window here, so it must
	 * be set first.
	 */
	private LatLng ShowCarInfoPosition;// 记录要显示弹窗的marker的位置。
	/**
	 * Message codes for the handler; the background and network callbacks send these, and the main
	 * thread handles them.
	 */
	private final int ShowCarOk = 8;
	private final int ShowCarFail = 9;
	private final int ShowCarInfoOK = 11;
	private final int ShowCarInfoFail = 12;
	private final int GetStationOK = 13;
	private final int GetStationFail = 14;
	/**
	 * Raw station records from the last GetStationOK message; ShowCarOk builds MyStation objects
	 * from it, and GetStationOK is what sets it and starts the first vehicle request.
	 */
	private List<GetAllStationInfoResult> StationInfoList;
	/**
	 * Volley queue shared by all requests; stopped in onDestroy so that no queued request runs
	 * after the screen is gone.
	 */
	private RequestQueue MyQueue;
	/**
	 * Counts first-time setup; while it is 0 the timer task builds the icons and ground overlay,
	 * then raises it to 1.
	 */
	private int LoadCount = 0;// 记住是第几次加载页面，相关资源只加载一次。

	/**
	 * 单双指监听所需要变量
	 */
	private double nLenStart = 0; // 两点连线的初始长度
	/**
	 * Set by onMapLoaded; otherwise only read by an empty check in offlineTile.
	 */
	private boolean mapLoaded = false;// 地图是否加载完成

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onPause() {
		// The map view is paused before the activity, and on resume it is resumed after the
		// activity, pairing its lifecycle with the activity's.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops network traffic and polling before releasing the overlay image and clearing the
		// map, so map objects are torn down last.
		MyQueue.stop();// 结束请求
		StopTimer();
		if (ShowMap != null) {
			ShowMap.recycle();
			ShowMap = null;
		}

		map.clear();
		mapView.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		// Starting centre and zoom 16 go into the MapView options; init applies the same status
		// again through the map.
		LatLng la = new LatLng(22.932417, 112.984168);
		MapStatus sta = new MapStatus.Builder().target(la).zoom(16.0f).build();
		mapView = new MapView(act, new BaiduMapOptions().mapStatus(sta));
		// 双指放大缩小地图
		mapView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Handles two-finger zoom by hand: it measures the distance between the two
				// pointers when the second goes down and again when one lifts, then zooms one
				// level in or out. The touch returns true for every event.
				int nCnt = event.getPointerCount();

				// Masking removes the pointer index bits, so a second finger going down reads as
				// ACTION_POINTER_DOWN whichever pointer it is.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_POINTER_DOWN: {
					if (2 == nCnt) {
						for (int i = 0; i < 2; ++i) {
							float x = event.getX(i);
							float y = event.getY(i);
							Point pt = new Point((int) x, (int) y);
						}
						// Distance between the two pointers in pixels; for fingers at (100,200)
						// and (400,600), xlen is 300, ylen 400, and nLenStart is 500.
						int xlen = Math.abs((int) event.getX(0)
								- (int) event.getX(1));
						int ylen = Math.abs((int) event.getY(0)
								- (int) event.getY(1));
						nLenStart = Math.sqrt((double) xlen * xlen + (double) ylen
								* ylen);
					}
				}
					break;
				case MotionEvent.ACTION_POINTER_UP: {

					if (2 == nCnt) {
						for (int i = 0; i < 2; ++i) {
							float x = event.getX(i);
							float y = event.getY(i);
							Point pt = new Point((int) x, (int) y);
						}
						int xlen = Math.abs((int) event.getX(0)
								- (int) event.getX(1));
						int ylen = Math.abs((int) event.getY(0)
								- (int) event.getY(1));
						double nLenEnd = Math.sqrt((double) xlen * xlen
								+ (double) ylen * ylen);
						// Compares the lifting distance with the start; for example, 700 against
						// 500 zooms from 16 to 17. An equal or smaller distance zooms out one
						// level.
						if (nLenEnd > nLenStart) {
							float mapZoom = map.getMapStatus().zoom;
							MapStatusUpdate u = MapStatusUpdateFactory
									.zoomTo(mapZoom + 1f);
							map.animateMapStatus(u);
						} else {
							MapStatusUpdate u = MapStatusUpdateFactory
									.zoomTo(map.getMapStatus().zoom - 1f);
							map.animateMapStatus(u);
						}
					}
				}
					break;
				default:
					break;
				}

				return true;
			}
		});
		// The title bar sits above the map in a vertical layout; the map is given match-parent
		// width and wrap-content height.
		layout = new LinearLayout(act);
		layout.setOrientation(LinearLayout.VERTICAL);
		title = (RelativeLayout) View.inflate(act, R.layout.title_bar, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		title.setLayoutParams(params);
		ViewGroup.LayoutParams par = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mapView.setLayoutParams(par);
		layout.addView(title);
		layout.addView(mapView);
		setContentView(layout);
		// init must run after the MapView exists, because it reads the map from it; it in turn
		// calls initView, which starts polling.
		init();
	}

	private void initView() {
		// Sets the title text, the menu icon and the click handlers for the menu and return
		// buttons.
		TextView tv = (TextView) title.findViewById(R.id.tv_title);
		tv.setText("观光车实时位置");
		ImageView menu = (ImageView) title.findViewById(R.id.menu);
		menu.setImageResource(R.drawable.icon_menu);
		menu.setOnClickListener(this);
		ImageView close = (ImageView) title.findViewById(R.id.btn_return);
		close.setOnClickListener(this);
		// The marker lists are created before StartTimer so they exist by the time the first
		// result reaches ShowCarPoint.
		markeList = new ArrayList<Marker>();// 车辆
		StationMarkerList = new ArrayList<Marker>();// 站点
		StartTimer();
	}

	private void init() {
		map = mapView.getMap();
		mUiSettings = map.getUiSettings();
		// Overlook and rotate gestures are turned off, leaving only the flat map view.
		mUiSettings.setOverlookingGesturesEnabled(false);// 禁止俯视
		mUiSettings.setRotateGesturesEnabled(false);// 禁止旋转
		// One request queue for the activity; getPoint, getStationPoint and ShowCarPopPrePare all
		// add to it.
		MyQueue = Volley.newRequestQueue(act);
		map.setOnMarkerClickListener(this);
		map.setOnMapStatusChangeListener(this);// 地图状态改变监听器
		map.setOnMapLoadedCallback(this);// 地图加载监听器
		MapStatus.Builder builder = new MapStatus.Builder();
		builder.zoom(16.0f);
		builder.target(new LatLng(22.932417, 112.984168));
		mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
		map.setMapStatus(mMapStatusUpdate);
		ovList = new ArrayList<Overlay>();
		LastZoom = 16.0f;
		// stationUtil is built with this activity as its listener, and before initView starts the
		// timer.
		stationUtil = new MyStationUtil(this);
		// Hides the map's own points of interest so only this screen's markers and labels show.
		map.showMapPoi(false);// 屏蔽Map上面的poi
		initView();
	}

	private MyStationUtil stationUtil;

	/**
	 * 设置离线地图
	 */
	private void offlineTile() {
		// Removes an existing tile layer before adding a new one, so repeated calls do not stack
		// layers.
		if (tileOverlay != null) {

			if (map != null) {
				tileOverlay.removeTileOverlay();
			}
		}

		tileProvider = new FileTileProvider() {
			@Override
			public Tile getTile(int x, int y, int z) {
				// Tiles are read from assets by zoom and grid position; for z=17, x=3, y=5 the
				// path is tiles/17/tile3_5.png. A missing or unreadable file gives a null tile.
				String filedir = "tiles/" + z + "/tile" + x + "_" + y + ".png";
				Bitmap bm = getFromAssets(filedir);
				if (bm == null) {
					return null;
				}
				// The tile holds the bitmap's raw pixel bytes, so the bitmap can be recycled right
				// after copying.
				offlineTile = new Tile(bm.getWidth(), bm.getHeight(),
						toRawData(bm));
				bm.recycle();
				bm = null;
				return offlineTile;
			}

			@Override
			public int getMaxDisLevel() {
				return MAX_LEVEL;
			}

			@Override
			public int getMinDisLevel() {
				return MIN_LEVEL;
			}
		};

		TileOverlayOptions options = new TileOverlayOptions();
		LatLng southwest = new LatLng(22.911702, 112.960767);// 左下角
		LatLng northeast = new LatLng(22.952641, 113.008269);// 右上角
		// The layer is limited to the rectangle made by the two corners, the same bounds the
		// ground overlay uses.
		options.tileProvider(tileProvider).setPositionFromBounds(
				new LatLngBounds.Builder().include(northeast).include(southwest)
						.build());
		tileOverlay = map.addTileLayer(options);
		if (mapLoaded) {
		}
	}

	/**
	 * Caps zoom at 17 and holds the minimum at 16 through setMaxAndMinZoomLevel.
	 */
	@SuppressWarnings("unused")
	private void setMapStatusLimits() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(new LatLng(39.94001804746338, 116.41224644234747))
				.include(new LatLng(39.90299859954822, 116.38359947963427));
		map.setMaxAndMinZoomLevel(17, 16);
	}

	/**
	 * 获取离线地图数据
	 */
	public Bitmap getFromAssets(String fileName) {
		// Returns null when the asset cannot be opened or decoded; the exception is printed, not
		// thrown.
		AssetManager am = getAssets();
		Bitmap image = null;
		try {
			image = BitmapFactory.decodeStream(am.open(fileName));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	byte[] toRawData(Bitmap bitmap) {
		// The buffer is sized at 4 bytes per pixel; a 256 by 256 tile needs 262144 bytes. clear
		// only resets the buffer's position, so the returned array still holds the pixels.
		ByteBuffer buffer = ByteBuffer.allocate(bitmap.getWidth()
				* bitmap.getHeight() * 4);
		bitmap.copyPixelsToBuffer(buffer);
		byte[] data = buffer.array();
		buffer.clear();
		return data;
	}

	/**
	 * 获取所有车辆的实时位置
	 */
	private void getPoint() {
		// The thread only builds the URL and adds the request to the Volley queue. Volley delivers
		// the listener callbacks on the main thread, where the parsed FindRealTimePointListBean
		// goes to the handler as ShowCarOk, or ShowCarFail on error.
		new Thread() {
			@Override
			public void run() {
				super.run();
				String methodPath = Constants.TourBusCachePath;
				String methodName = "getcarrealtimedata";
				String url = methodPath + methodName;
				Log.e(debugLog, "获取所有车的位置的url:" + url);
				Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject data) {
						String s = data.toString();
						Gson gson = new Gson();
						FindRealTimePointListBean result = gson.fromJson(s,
								FindRealTimePointListBean.class);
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

				JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,null, listener,
						errorListener);
				MyQueue.add(request);
			}
		}.start();

	}

	private void getStationPoint() {

		// The Runnable is called directly with run, so the request is built and queued on the
		// caller's thread, which is the timer thread when a tick calls it.
		new Runnable() {
			@Override
			public void run() {
				// The host comes from CommonUtils.getIP, unlike the vehicle URL, which uses
				// Constants.TourBusCachePath.
				String methodPath = CommonUtils.getIP(act)
						+ "/Scenic_Host/CarDispatchConfig.svc/rest/";
				String methodName = "GetAllStationInfo";
				String url = methodPath + methodName;

				Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						String s = response.toString();
						Gson gson = new Gson();
						GetAllStationInfoResultBean result = gson.fromJson(s,
								GetAllStationInfoResultBean.class);
						// This local list shadows the StationList field, which stays as it is; the
						// list only travels in the GetStationOK message.
						List<GetAllStationInfoResult> StationList = result
								.getGetAllStationInfoResult();
						Message msg = handler.obtainMessage(GetStationOK,
								StationList);
						handler.sendMessage(msg);
					}
				};

				Response.ErrorListener errorListener = new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("MyErrorLog", error.toString());
						Message mes = handler.obtainMessage(GetStationFail,
								error.toString());
						handler.sendMessage(mes);
					}
				};

				JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,null, listener,
						errorListener);
				MyQueue.add(request);
			}
		}.run();
	}

	/**
	 * 显示车辆位置
	 * 
	 * @param list
	 */
	private void ShowCarPoint(List<FindListResultBean> list) {

		/**
		 * 每次显示前，判断当前位置是否有图片存在。如果有的话，则先清空。
		 */
		if (ovList != null) {
			// Full redraw: all label overlays, vehicle markers and station markers are removed
			// first, so nothing from the previous tick is left behind. Vehicles are then drawn
			// from the given list and stations from the StationList field, which OnScuess sets
			// before it calls this method.
			int ovSize = ovList.size();
			for (int o = 0; o < ovSize; o++) {
				ovList.get(o).remove();
			}
			ovList.clear();
		}

		/**
		 * 车辆图片
		 */
		if (markeList != null) {
			int maSize = markeList.size();
			for (int o = 0; o < maSize; o++) {
				markeList.get(o).remove();
			}
			markeList.clear();
		}
		/**
		 * 站点图片
		 */
		if (StationMarkerList != null) {
			int SMsize = StationMarkerList.size();
			for (int e = 0; e < SMsize; e++) {
				StationMarkerList.get(e).remove();
			}
			StationMarkerList.clear();
		}
		/**
		 * 开始添加新的位置
		 */
		int size = list.size();
		// Each vehicle gets one marker and one label; the label is placed just north of the marker
		// by a zoom-dependent offset.
		for (int i = 0; i < size; i++) {
			FindListResultBean base = list.get(i);
			LatLng TheLat = getLatlng(base.getBLat(), base.getBLon());
			int org = base.getOrg();

			// The Bundle carries the bean and a type tag; onMarkerClick reads ClassInfo to tell
			// vehicle taps from station taps.
			Bundle bud = new Bundle();
			bud.putSerializable("result", base);
			bud.putString("ClassInfo", "Car");
			String phone = base.getPhone();
			MarkerOptions opi = new MarkerOptions().position(TheLat)
					.extraInfo(bud).title(phone);
			// Heading buckets are open below and closed above; for example, 100 picks car2 and 360
			// picks car7. A value of 0 to 45, a negative value or anything above 360 picks car8.
			if (org > 45 && org <= 90) {
				opi.icon(car1);
			} else if (org > 90 && org <= 135) {
				opi.icon(car2);
			} else if (org > 135 && org <= 180) {
				opi.icon(car3);
			} else if (org > 180 && org <= 225) {
				opi.icon(car4);
			} else if (org > 225 && org <= 270) {
				opi.icon(car5);
			} else if (org > 270 && org <= 315) {
				opi.icon(car6);
			} else if (org > 315 && org <= 360) {
				opi.icon(car7);
			} else {
				opi.icon(car8);
			}

			Marker ma = (Marker) map.addOverlay(opi);
			markeList.add(ma);

			// 缩放图标时，车辆名称跟着变更
			double tempLat = TheLat.latitude;
			// The zoom bands do not overlap, so at most one offset applies. At zoom 17.5 the label
			// moves up by modify/2, about 0.001 degrees; below 15 it sits on the marker itself.
			float mapZoom = map.getMapStatus().zoom;

			if (mapZoom >= 21) {
				double tempNum = (double) modify / 24.5;
				tempLat += tempNum;
			}
			if (mapZoom >= 20 && mapZoom < 21) {
				double tempNum = (double) modify / 12.5;
				tempLat += tempNum;
			}
			if (mapZoom >= 19 && mapZoom < 20) {
				double tempNum = (double) modify / 6.5;
				tempLat += tempNum;
			}
			if (mapZoom >= 18 && mapZoom < 19) {
				double tempNum = (double) modify / 4.0f;
				tempLat += tempNum;
			}
			if (mapZoom >= 17 && mapZoom < 18) {
				double tempNum = (double) modify / 2.0f;
				tempLat += tempNum;
			}
			if (mapZoom >= 16 && mapZoom < 17) {
				double tempNum = (double) modify;
				tempLat += tempNum;
			}
			if (mapZoom >= 15 && mapZoom < 16) {
				double tempNum = (double) modify * 2.0f;
				tempLat += tempNum;
			}
			// Integer division by 10 gives the shown speed; a raw 456 shows as 45 and takes the
			// first else-if branch because it is above 30.
			int speed = base.getSpeed();
			int mSpeed = speed / 10;
			LatLng newLatlng = getLatlng(tempLat, TheLat.longitude);
			TextOptions mLabel = new TextOptions();
			mLabel.fontColor(0xFFFFFFFF);
			mLabel.fontSize(30).position(newLatlng);
			mLabel.align(4, 32);
			// An offline status shows the offline text in place of the speed, with its own
			// background.
			if (!base.getStatus().equals("离线")) {
				mLabel.text(base.getVehicleNumber() + "┆" + mSpeed);
				// A negative mSpeed matches no branch, so that label keeps the default background.
				if (mSpeed > 0 && mSpeed <= 30) {

					mLabel.bgColor(0xFF329C12);
				} else if (mSpeed > 30) {
					mLabel.bgColor(0xFFEC3C3C);
				} else if (mSpeed == 0) {
					mLabel.bgColor(0xFFA463CE);
				}
			} else {
				mLabel.text(base.getVehicleNumber() + "┆" + "离线");
				mLabel.bgColor(0xFF666666);
			}
			Overlay ol = map.addOverlay(mLabel);
			ovList.add(ol);
		}

		/**
		 * 下面请注意站点位置的定位点问题
		 */
		int mStationSize = StationList.size();
		// Stations are drawn after vehicles with the same clearing already done. Names containing
		// the up-direction text are moved north by 0.0003 degrees, and those containing the
		// down-direction text south by the same amount, so paired stations do not sit on top of
		// each other.
		for (int u = 0; u < mStationSize; u++) {
			MyStation bean = StationList.get(u);
			double lat = bean.getLat();
			double lon = bean.getLon();
			String name = bean.getName();
			if (name.contains("上行")) {
				lat = lat + 0.0003;
			} else if (name.contains("下行")) {
				lat = lat - 0.0003;
			}
			Bundle bud = new Bundle();
			bud.putSerializable("result", bean);
			bud.putString("ClassInfo", "Station");
			MarkerOptions opi = new MarkerOptions()
					.position(getLatlng(lat, lon)).icon(bdA2).extraInfo(bud);
			Marker marker = (Marker) map.addOverlay(opi);
			StationMarkerList.add(marker);

			LatLng thelat = getLatlng(lat, lon);

			// Down-direction labels go south and all others go north; names with a trailing A move
			// east and those with B move west. At zoom 16.5 a name with the down-direction text
			// and A gets lat -= 0.001 and lon += 0.002.
			double tempLat = thelat.latitude;
			float mapZoom = map.getMapStatus().zoom;
			double tempLon = thelat.longitude;

			if (mapZoom >= 21) {
				if (name.contains("下行")) {
					double tempNum = (double) modify / 26.5;
					tempLat -= tempNum;
				} else {
					double tempNum = (double) modify / 24.5;
					tempLat += tempNum;
				}

				if (name.contains("下行A")) {
					double tempNum = (double) modify / 24.5;
					tempLon += tempNum;
				}
				if (name.contains("下行B")) {
					double tempNum = (double) modify / 24.5;
					tempLon -= tempNum;
				}
			}

			if (mapZoom >= 20 && mapZoom < 21) {
				if (name.contains("下行")) {
					double tempNum = (double) modify / 14.5;
					tempLat -= tempNum;
				} else {
					double tempNum = (double) modify / 12.5;
					tempLat += tempNum;
				}

				if (name.contains("下行A")) {
					double tempNum = (double) modify / 12.5;
					tempLon += tempNum;
				}
				if (name.contains("下行B")) {
					double tempNum = (double) modify / 12.5;
					tempLon -= tempNum;
				}

			}
			if (mapZoom >= 19 && mapZoom < 20) {
				if (name.contains("下行")) {
					double tempNum = (double) modify / 8.5;
					tempLat -= tempNum;
				} else {
					double tempNum = (double) modify / 6.5;
					tempLat += tempNum;
				}

				if (name.contains("下行A")) {
					double tempNum = (double) modify / 6.5;
					tempLon += tempNum;
				}
				if (name.contains("下行B")) {
					double tempNum = (double) modify / 6.5;
					tempLon -= tempNum;
				}

			}
			if (mapZoom >= 18 && mapZoom < 19) {
				if (name.contains("下行")) {
					double tempNum = (double) (modify / 6.0f);
					tempLat -= tempNum;
				} else {
					double tempNum = (double) modify / 4.0f;
					tempLat += tempNum;
				}

				if (name.contains("下行A")) {
					double tempNum = (double) modify / 4.0f;
					tempLon += tempNum;
				}
				if (name.contains("下行B")) {
					double tempNum = (double) modify / 4.0f;
					tempLon -= tempNum;
				}

			}
			if (mapZoom >= 17 && mapZoom < 18) {
				if (name.contains("下行")) {
					double tempNum = (double) modify / 4.0f;
					tempLat -= tempNum;
				} else {
					double tempNum = (double) modify / 2.0f;
					tempLat += tempNum;
				}

				if (name.contains("下行A")) {
					double tempNum = (double) modify / 2.0f;
					tempLon += tempNum;
				}
				if (name.contains("下行B")) {
					double tempNum = (double) modify / 2.0f;
					tempLon -= tempNum;
				}
			}
			if (mapZoom >= 16 && mapZoom < 17) {
				if (name.contains("下行")) {
					double tempNum = (double) modify / 2.0f;
					tempLat -= tempNum;
				} else {
					double tempNum = (double) modify;
					tempLat += tempNum;
				}

				if (name.contains("下行A")) {
					double tempNum = (double) modify;
					tempLon += tempNum;
				}
				if (name.contains("下行B")) {
					double tempNum = (double) modify;
					tempLon -= tempNum;
				}
			}
			if (mapZoom >= 15 && mapZoom < 16) {
				if (name.contains("下行")) {
					double tempNum = (double) modify;
					tempLat -= tempNum;
				} else {
					double tempNum = (double) modify * 2.0f;
					tempLat += tempNum;
				}

				if (name.contains("下行A")) {
					double tempNum = (double) modify * 2.0f;
					tempLon += tempNum;
				}
				if (name.contains("下行B")) {
					double tempNum = (double) modify * 2.0f;
					tempLon -= tempNum;
				}
			}

			LatLng labelLat = getLatlng(tempLat, tempLon);

			TextOptions mLabel = new TextOptions();
			// The label shows the station name and the number of entries in its car list.
			mLabel.text(bean.getName() + "┆" + bean.getCarList().size() + "辆");
			mLabel.fontColor(0xFFFFFFFF);
			mLabel.align(4, 32);
			mLabel.fontSize(30).bgColor(0xFF2775D6).position(labelLat);

			Overlay ol = map.addOverlay(mLabel);
			ovList.add(ol);

		}
	}

	/**
	 * 转化坐标
	 * 
	 * @param lat
	 * @param lng
	 * @return
	 */
	private LatLng getLatlng(double lat, double lng) {
		// Only wraps the two values in a LatLng; no coordinate conversion takes place.
		return new LatLng(lat, lng);
	}

	@Override
	public void onClick(View v) {
		// The return button closes the screen; the menu button opens BusListActivity through
		// skipActivity.
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.menu:
			skipActivity(ShowTourBus.this, BusListActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 循环获取所有车辆的位置（每 3 秒）
	 */
	private void StartTimer() {
		// The loading dialog shown here is closed by the first ShowCarOk or ShowCarFail. The first
		// tick runs after 3000 ms, then one runs every 3000 ms, all on the Timer's background
		// thread.
		showProgressDialog("正在加载观光车实时位置");
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				// Once destroyed, the tick sends no request but still runs the setup and logging
				// below.
				if (isDestory) {
					;
				} else {
					// Until a station list has arrived, every tick asks for stations again; after
					// GetStationOK sets the flag, ticks ask for vehicle positions.
					if (!getStationPoint)
						getStationPoint();// 每次获取站点的信息，这就要求转化坐标轴的地方要增加一个为null处理,方向没数据的时候。
					else
						getPoint();// 获取所有车辆位置
				}
				// First tick only: it builds all icons and lays the ground image over the fixed
				// bounds at 0.8 transparency.
				if (LoadCount == 0) {// 只显示一次
					car1 = BitmapDescriptorFactory
							.fromResource(R.drawable.vehicle1);
					car2 = BitmapDescriptorFactory
							.fromResource(R.drawable.vehicle2);
					car3 = BitmapDescriptorFactory
							.fromResource(R.drawable.vehicle3);
					car4 = BitmapDescriptorFactory
							.fromResource(R.drawable.vehicle4);
					car5 = BitmapDescriptorFactory
							.fromResource(R.drawable.vehicle5);
					car6 = BitmapDescriptorFactory
							.fromResource(R.drawable.vehicle6);
					car7 = BitmapDescriptorFactory
							.fromResource(R.drawable.vehicle7);
					car8 = BitmapDescriptorFactory
							.fromResource(R.drawable.vehicle8);

					ShowMap = BitmapDescriptorFactory
							.fromResource(R.drawable.mymap);
					bdA2 = BitmapDescriptorFactory
							.fromResource(R.drawable.icon_station);
					LatLng southwest = new LatLng(22.911702, 112.960767);// 左下角
					LatLng northeast = new LatLng(22.952641, 113.008269);// 右上角
					LatLngBounds bounds = new LatLngBounds.Builder()
							.include(northeast).include(southwest).build();

					if (ShowMap != null) {
						OverlayOptions ooGround = new GroundOverlayOptions()
								.positionFromBounds(bounds).image(ShowMap)
								.transparency(0.8f);
						picture = map.addOverlay(ooGround);
					}
					LoadCount++;
				}

				// Logs a timestamp on every tick, including ticks after isDestory is set.
				Log.e("MyErrorLog", df.format(new Date()));// 用于监测第一次进入的时候，线程有没有销毁
			}

		};
		timer.schedule(task, 3000, 3000);

	}

	private void StopTimer() {
		// The flag is set before cancel; Timer.cancel does not stop a tick that is already
		// running, so that tick reads the flag.
		isDestory = true;
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onMapStatusChange(MapStatus status) {

		/**
		 * 地图级别改变后，重新跟新偏移量
		 */
		float mapZoom = map.getMapStatus().zoom;
		// The callback fires many times during a gesture, so the labels are rebuilt only when the
		// zoom has actually changed. Markers stay where they are; only the text labels are removed
		// and placed again with the new offsets.
		if (LastZoom != mapZoom) {// 如果变化产生了
			/**
			 * 清楚文字显示
			 */
			if (ovList != null) {
				int ovSize = ovList.size();

				for (int o = 0; o < ovSize; o++) {
					ovList.get(o).remove();
				}
				ovList.clear();
			}
			// Before the first OnScuess there is no vehicle list, so the labels are cleared and
			// LastZoom is left as it was.
			if (ModifyResult != null) {
				int sz = ModifyResult.size();
				for (int i = 0; i < sz; i++) {
					FindListResultBean bean = ModifyResult.get(i);
					LatLng TheLat = getLatlng(bean.getBLat(), bean.getBLon());
					// 缩放图标时，车辆名称跟着变更
					double tempLat = TheLat.latitude;

					if (mapZoom >= 21) {
						double tempNum = (double) modify / 24.5;
						tempLat += tempNum;
					}
					if (mapZoom >= 20 && mapZoom < 21) {
						double tempNum = (double) modify / 12.5;
						tempLat += tempNum;
					}
					if (mapZoom >= 19 && mapZoom < 20) {
						double tempNum = (double) modify / 6.5;
						tempLat += tempNum;
					}
					if (mapZoom >= 18 && mapZoom < 19) {
						double tempNum = (double) modify / 4.0f;
						tempLat += tempNum;
					}
					if (mapZoom >= 17 && mapZoom < 18) {
						double tempNum = (double) modify / 2.0f;
						tempLat += tempNum;
					}
					if (mapZoom >= 16 && mapZoom < 17) {
						double tempNum = (double) modify;
						tempLat += tempNum;
					}
					if (mapZoom >= 15 && mapZoom < 16) {
						double tempNum = (double) modify * 2.0f;
						tempLat += tempNum;
					}
					int speed = bean.getSpeed();
					// Uses the same speed division and label rules as ShowCarPoint.
					int mSpeed = speed / 10;
					LatLng TheNew = getLatlng(tempLat, TheLat.longitude);
					TextOptions mLabel = new TextOptions();
					mLabel.fontColor(0xFFFFFFFF);
					mLabel.fontSize(30).position(TheNew);
					if (!bean.getStatus().equals("离线")) {
						mLabel.text(bean.getVehicleNumber() + "┆" + mSpeed);
						if (mSpeed > 0 && mSpeed <= 30) {
							mLabel.bgColor(0xFF329C12);
						} else if (mSpeed > 30) {
							mLabel.bgColor(0xFFEC3C3C);
						} else if (mSpeed == 0) {
							mLabel.bgColor(0xFFA463CE);
						}
					} else {
						mLabel.text(bean.getVehicleNumber() + "┆" + "离线");
						mLabel.bgColor(0xFF666666);
					}

					Overlay ol = map.addOverlay(mLabel);
					ovList.add(ol);

				}

				// Station labels are rebuilt with the same direction shifts and zoom offsets that
				// ShowCarPoint uses.
				int mStationSize = StationList.size();
				for (int u = 0; u < mStationSize; u++) {
					MyStation bean = StationList.get(u);
					double lat = bean.getLat();
					double lon = bean.getLon();
					String name = bean.getName();
					if (name.contains("上行")) {
						lat = lat + 0.0003;
					} else if (name.contains("下行")) {
						lat = lat - 0.0003;
					}
					LatLng thelat = getLatlng(lat, lon);

					double tempLat = thelat.latitude;
					double tempLon = thelat.longitude;
					if (mapZoom >= 21) {
						if (name.contains("下行")) {
							double tempNum = (double) modify / 26.5;
							tempLat -= tempNum;
						} else {
							double tempNum = (double) modify / 24.5;
							tempLat += tempNum;
						}

						if (name.contains("下行A")) {
							double tempNum = (double) modify / 24.5;
							tempLon += tempNum;
						}
						if (name.contains("下行B")) {
							double tempNum = (double) modify / 24.5;
							tempLon -= tempNum;
						}
					}

					if (mapZoom >= 20 && mapZoom < 21) {
						if (name.contains("下行")) {
							double tempNum = (double) modify / 14.5;
							tempLat -= tempNum;
						} else {
							double tempNum = (double) modify / 12.5;
							tempLat += tempNum;
						}

						if (name.contains("下行A")) {
							double tempNum = (double) modify / 12.5;
							tempLon += tempNum;
						}
						if (name.contains("下行B")) {
							double tempNum = (double) modify / 12.5;
							tempLon -= tempNum;
						}

					}
					if (mapZoom >= 19 && mapZoom < 20) {
						if (name.contains("下行")) {
							double tempNum = (double) modify / 8.5;
							tempLat -= tempNum;
						} else {
							double tempNum = (double) modify / 6.5;
							tempLat += tempNum;
						}

						if (name.contains("下行A")) {
							double tempNum = (double) modify / 6.5;
							tempLon += tempNum;
						}
						if (name.contains("下行B")) {
							double tempNum = (double) modify / 6.5;
							tempLon -= tempNum;
						}

					}
					if (mapZoom >= 18 && mapZoom < 19) {
						if (name.contains("下行")) {
							double tempNum = (double) (modify / 6.0f);
							tempLat -= tempNum;
						} else {
							double tempNum = (double) modify / 4.0f;
							tempLat += tempNum;
						}

						if (name.contains("下行A")) {
							double tempNum = (double) modify / 4.0f;
							tempLon += tempNum;
						}
						if (name.contains("下行B")) {
							double tempNum = (double) modify / 4.0f;
							tempLon -= tempNum;
						}

					}
					if (mapZoom >= 17 && mapZoom < 18) {
						if (name.contains("下行")) {
							double tempNum = (double) modify / 4.0f;
							tempLat -= tempNum;
						} else {
							double tempNum = (double) modify / 2.0f;
							tempLat += tempNum;
						}

						if (name.contains("下行A")) {
							double tempNum = (double) modify / 2.0f;
							tempLon += tempNum;
						}
						if (name.contains("下行B")) {
							double tempNum = (double) modify / 2.0f;
							tempLon -= tempNum;
						}
					}
					if (mapZoom >= 16 && mapZoom < 17) {
						if (name.contains("下行")) {
							double tempNum = (double) modify / 2.0f;
							tempLat -= tempNum;
						} else {
							double tempNum = (double) modify;
							tempLat += tempNum;
						}

						if (name.contains("下行A")) {
							double tempNum = (double) modify;
							tempLon += tempNum;
						}
						if (name.contains("下行B")) {
							double tempNum = (double) modify;
							tempLon -= tempNum;
						}
					}
					if (mapZoom >= 15 && mapZoom < 16) {
						if (name.contains("下行")) {
							double tempNum = (double) modify;
							tempLat -= tempNum;
						} else {
							double tempNum = (double) modify * 2.0f;
							tempLat += tempNum;
						}

						if (name.contains("下行A")) {
							double tempNum = (double) modify * 2.0f;
							tempLon += tempNum;
						}
						if (name.contains("下行B")) {
							double tempNum = (double) modify * 2.0f;
							tempLon -= tempNum;
						}
					}

					LatLng labelLat = getLatlng(tempLat, tempLon);

					TextOptions mLabel = new TextOptions();
					mLabel.text(bean.getName() + "┆" + bean.getCarList().size()
							+ "辆");
					mLabel.fontColor(0xFFFFFFFF);
					mLabel.fontSize(30).bgColor(0xFF2775D6).position(labelLat);
					Overlay ol = map.addOverlay(mLabel);

					ovList.add(ol);
				}
				// Recording the zoom here keeps later callbacks at the same zoom from rebuilding
				// the labels again.
				LastZoom = mapZoom;
			}

		}
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {

	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {

	}

	private void setCenter(LatLng ll) {
		// Centres on the given point and always sets zoom to 18, without animation.
		MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(18)
				.build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		map.setMapStatus(mMapStatusUpdate);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Every marker added here carries a Bundle with ClassInfo, so the lookup finds a value for
		// the screen's own markers.
		Bundle bud = marker.getExtraInfo();
		LatLng ll = marker.getPosition();
		String info = bud.getString("ClassInfo");
		markerTitle = marker.getTitle();
		// Station taps open StationDetail. Vehicle taps store the bean and position, show the
		// popup with the bean's next station, then swap the icon and centre the map. The swapped
		// icon lasts only until the next refresh rebuilds the markers.
		if (info.equals("Station")) {
			MyStation station = (MyStation) bud.getSerializable("result");
			ShowStationPop(station);
		} else {
			res = (FindListResultBean) bud.getSerializable("result");
			ShowCarInfoPosition = ll;
			ShowCarPop(res.getNextStationName());
			if (isChange) {
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.vehicle_bg);
				marker.setIcon(bitmap);
				setCenter(ll);
			}
		}
		// Returning true marks the tap as handled.
		return true;
	}

	/**
	 * Callback from stationUtil with the merged station and vehicle lists. Both are stored first
	 * so zoom changes can reposition labels without a new request, and any exception from drawing
	 * is printed rather than thrown.
	 */
	@Override
	public void OnScuess(ArrayList<MyStation> stationList,
			List<FindListResultBean> modifyList) {
		/**
		 * 保存车热点列表信息，当地图缩放的时候，只要改变文字的位置，其余不动。这样可以提高效率。
		 */
		ModifyResult = modifyList;
		StationList = stationList;
		try {
			ShowCarPoint(modifyList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnFail() {
	}

	/**
	 * Fills the popup from res, the last tapped vehicle, and anchors it at ShowCarInfoPosition 15
	 * pixels up; both must be set before the call.
	 */
	@SuppressWarnings("deprecation")
	private void ShowCarPop(String StationName) {
		/**
		 * 初始化弹窗
		 */
		View view = View.inflate(act, R.layout.info_window, null);
		InfoWindow infoWindow = new InfoWindow(view, ShowCarInfoPosition, -15);
		TextView name = (TextView) view.findViewById(R.id.BusName);
		TextView BusSpeed = (TextView) view.findViewById(R.id.mBusSpeed);
		TextView BusStatus = (TextView) view.findViewById(R.id.BusStatus);
		TextView BusHistory = (TextView) view.findViewById(R.id.BusHistory);
		TextView WindosClose = (TextView) view.findViewById(R.id.WindosClose);
		TextView NextOneStation = (TextView) view
				.findViewById(R.id.NextOneStation);// 下一站名称
		name.setText(res.getVehicleNumber());
		// 修改单位，修改为公里。
		int sp = res.getSpeed();
		// Speed is divided by 10 and shown in km/h, so a raw 456 shows as 45km/h.
		int mSp = sp / 10;
		BusSpeed.setText(mSp + "km/h");
		final String phone = res.getPhone();

		// Four status values get their own text colour; any other status keeps the layout's
		// default colour.
		String status = res.getStatus();
		if (status.equals("停泊")) {
			BusStatus.setTextColor(getResources().getColor(R.color.black));
		}
		if (status.equals("正常")) {
			BusStatus.setTextColor(getResources().getColor(R.color.blue02));
		}
		if (status.equals("超速")) {
			BusStatus.setTextColor(getResources().getColor(R.color.red));
		}
		if (status.equals("离线")) {
			BusStatus.setTextColor(getResources().getColor(R.color.black));
		}
		BusStatus.setText(status);
		NextOneStation.setText(StationName);
		// The history link closes the popup and opens RunningTrack with the phone number;
		// REORDER_TO_FRONT brings an existing instance forward instead of starting another.
		BusHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				map.hideInfoWindow();
				Intent go2 = new Intent(act, RunningTrack.class);
				go2.putExtra("phone", phone);
				go2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(go2);
			}
		});
		WindosClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				map.hideInfoWindow();
			}
		});

		map.showInfoWindow(infoWindow);
	}

	/**
	 * 获取车辆下一站
	 */
	@SuppressWarnings("unused")
	private void ShowCarPopPrePare() {
		// Asks for the tapped vehicle's next station using its phone and up/down direction as
		// query parameters. On success ShowCarInfoOK passes the name to ShowCarPop; failures go to
		// ShowCarInfoFail. The Runnable runs on the calling thread, and res must already be set.
		showProgressDialog("正在查询数据请稍等");
		new Runnable() {
			@Override
			public void run() {
				String methodPath = Constants.TourBusCachePath;
				String methodName = "GetStationRealtimeData";
				String url = methodPath + methodName;
				Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						FindStationInfoByPhoneResultBean bean = gson.fromJson(
								response.toString(),
								FindStationInfoByPhoneResultBean.class);
						FindStationInfoByPhoneResult data = bean
								.getFindStationInfoByPhoneResult();
						String name = data.getPointName();
						Message msg = handler.obtainMessage(ShowCarInfoOK, name);
						handler.sendMessage(msg);
					}
				};

				Response.ErrorListener error = new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtil.e("获取车辆下一站信息时接口错误"
								+ error.toString());
						Message msg = handler.obtainMessage(ShowCarInfoFail,
								error.toString());
						handler.sendMessage(msg);
					}
				};

				url += "?phone=" + res.getPhone() + "&direction="// ?phone=车辆编号&direction=站点方向(上行或下行)
						+ res.getUpDownLink();
				JsonObjectRequest request = new JsonObjectRequest(
						url, null, listener, error);
				MyQueue.add(request);
			}
		}.run();
	}

	/**
	 * 显示车站详情
	 * 
	 * @param station
	 */
	private void ShowStationPop(MyStation station) {
		// Passes the tapped MyStation to StationDetail as an extra.
		Intent go2 = new Intent(act, StationDetail.class);
		go2.putExtra("StationInfo", station);
		startActivity(go2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the station popup when one is showing, and otherwise finishes. The method
		// returns true for every key, so all key presses are consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (ShowStation != null) {
				if (ShowStation.isShow()) {
					ShowStation.dismiss();
				} else
					finish();
			} else
				finish();
		}
		return true;
	}

	/**
	 * Built on the main thread when the activity is created, so every message is handled there;
	 * this is where network results touch the map and views.
	 */
	private final Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ShowCarOk:
				if (OneShow) {
					closeProgressDialog();
					OneShow = false;
				}

				FindRealTimePointListBean result = (FindRealTimePointListBean) msg.obj;
				List<FindListResultBean> mResult = result
						.getGetCarRealtimeDataResult();
				// A response with no vehicle list shows an empty-data toast and skips drawing.
				if (mResult == null) {
					Toast.makeText(act, "数据为空", Toast.LENGTH_SHORT).show();
					return;
				}
				ArrayList<MyStation> sList = new ArrayList<MyStation>();
				// Fixed starting value that the first station name is compared against; afterwards
				// it holds the first two characters of the previous name.
				String lastName = "阿里巴巴";
				int k = 0;
				for (int i = 0, stationInfoSize = StationInfoList.size(); i < stationInfoSize; i++) {
					GetAllStationInfoResult base = StationInfoList.get(i);
					MyStation sta = new MyStation();
					String name = base.getStationName();

					// A station counts as overlapping when its name contains the previous name's
					// first two characters. In a run of such stations, the first overlap moves
					// 0.0001 north; later ones move 0.00005 north and 0.0003 east. For names AB1,
					// AB2, AB3, AB1 stays put, AB2 gets +0.0001 latitude, and AB3 gets both
					// shifts.
					boolean overlaps = name.contains(lastName);
					sta.setName(name);
					lastName = name.substring(0, 2);
					// Coordinates arrive as strings and are parsed here; the unshifted values are
					// also stored as the remain coordinates.
					double lat = Double.valueOf(base.getStationLat());
					double lon = Double.valueOf(base.getStationLon());
					sta.setNotHaveMore(true);// 是否有多站点
					sta.setLat(lat);
					sta.setLon(lon);
					sta.setRemainLat(lat);
					sta.setRemainLon(lon);
					if (overlaps) {
						// 重叠站点，将后面的站点往后推
						sta.setNotHaveMore(false);
						if (k == 0) {
							sta.setLat(lat + 0.0001);
							k++;
						} else {
							sta.setLat(lat + 0.00005);
							sta.setLon(lon + 0.0003);
						}
					} else {
						k = 0;
					}
					// Each station starts with an empty car list, which GetParkCarNum receives
					// along with the vehicle list.
					sta.setCarList(new ArrayList<FindListResultBean>());
					sta.setNextStationName(base.getNextStationName());
					sta.setDepartureTime(base.getDepartureTime());
					sta.setStationPhone(base.getStationPhone());
					sta.setDirection(base.getDirection());
					sList.add(sta);
				}
				stationUtil.GetParkCarNum(mResult, sList);
				break;
			case ShowCarFail:
				if (OneShow) {
					closeProgressDialog();
					Toast.makeText(act, "获取观光车实时位置失败。", Toast.LENGTH_SHORT)
							.show();
					OneShow = false;
				}
				break;

			case ShowCarInfoOK:
				// Closes the dialog opened by ShowCarPopPrePare, then shows the popup with the
				// received station name.
				closeProgressDialog();
				String name = (String) msg.obj;
				ShowCarPop(name);
				break;
			case ShowCarInfoFail:
				closeProgressDialog();
				String error = (String) msg.obj;
				showErrMsg(error);
				break;
			case GetStationOK:
				// Stores the stations and asks for vehicle positions at once instead of waiting
				// for the next tick; the flag switches later ticks over to vehicle requests.
				StationInfoList = (List<GetAllStationInfoResult>) msg.obj;
				getStationPoint = true;
				getPoint();// 获取所有车辆位置
				break;
			case GetStationFail:
				// Leaves the flag false so the next tick asks for stations again.
				getStationPoint = false;
				showToast("获取车站信息失败");
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onMapLoaded() {
		// Marks the map as loaded once the map reports it.
		mapLoaded = true;
	}
}
