/*
 * Shows a map that starts at a fixed centre and zoom, lays a semi-transparent ground image over a
 * fixed rectangle and draws a heat layer from points fetched from the server. onCreate binds the
 * views and calls init, which sets up the map and title and then calls GetData. GetData queues a
 * Volley GET request and adds the ground overlay; the JSON response is parsed with Gson and posted
 * to handler, which turns the records into LatLng points on the main thread and adds the heat
 * layer. offlineTile, getFromAssets and toRawData build a tile layer from PNG files under the
 * assets "tiles" folder. The lifecycle methods forward onResume, onPause and onDestroy to the
 * MapView.
 */
package fensaro.tstcManager.home;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.FileTileProvider;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Tile;
import com.baidu.mapapi.map.TileOverlay;
import com.baidu.mapapi.map.TileOverlayOptions;
import com.baidu.mapapi.map.TileProvider;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.ExitApplication;
import fensaro.tstcManager.R;
import fensaro.tstcManager.annotation.AnnotateUtil;
import fensaro.tstcManager.annotation.BindView;
import fensaro.tstcManager.bean.HeatData;
import fensaro.tstcManager.bean.HeatMapData;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.LogUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客流热力图
 *
 */
public class PassengerFlowHeatMap extends ActivityEx implements View.OnClickListener, BaiduMap.OnMapLoadedCallback {

	// 用于显示百度地图
	@BindView(id = R.id.mapview)
	private MapView mMapView;
	@BindView(id = R.id.btn_return)
	private ImageView Close;
	@BindView(id = R.id.tv_title)
	private TextView title;
	private BaiduMap mBaiduMap;
	MapStatusUpdate mMapStatusUpdate;

	/////////////////////////热力图相关参数///////////////////
	private HeatMap heatmap;
	/**
	 * Created in init; it carries the heat-data request, and Volley runs the network work and
	 * delivers the listeners' callbacks.
	 */
	private RequestQueue MyQueue;
	private Activity act;
	// 自定义图层
	private BitmapDescriptor ShowMap;

	////////////////// 自定义瓦片图相关参数//////////////////
	private TileProvider tileProvider;
	private TileOverlay tileOverlay;
	/**
	 * Holds the last tile built by getTile and is overwritten on every call.
	 */
	private Tile offlineTile;
	/**
	 * Zoom range reported to the map by the tile provider; outside 3..21 the tile layer is not
	 * asked for tiles.
	 */
	private static final int MAX_LEVEL = 21;
	private static final int MIN_LEVEL = 3;
	/**
	 * Set by onMapLoaded.
	 */
	private boolean mapLoaded = false;

	////////////////信息标识////////////////
	private int Success = 0;
	private int Fail = 1;
	private int Error = 2;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs on the main thread and may touch the map and dialog.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				closeProgressDialog();
				// 对数据进行解析
				ArrayList<HeatData> dataList = (ArrayList<HeatData>) msg.obj;
				HeatData base;
				String tempLng;
				String tempLat;
				double lon;
				double lat;
				List<LatLng> list;
				int size = dataList.size();
				list = new ArrayList<LatLng>();
				for (int i = 0; i < size; i++) {
					base = dataList.get(i);
					tempLng = base.getExtendField1();
					tempLat = base.getExtendField2();
					// An empty coordinate becomes 0.0 so that Double.valueOf does not throw on an
					// empty string.
					if (tempLng.equals(""))
						tempLng = "0.0";
					if (tempLat.equals(""))
						tempLat = "0.0";
					// ExtendField1 is read as longitude and ExtendField2 as latitude, while LatLng
					// takes latitude first, hence the swapped order when the point is built.
					lon = Double.valueOf(tempLng);
					lat = Double.valueOf(tempLat);
					// 当到站数不等于离站数，才会显示热力图(离站的点不会显示热力图)
					if (base.getInSpotNum() - base.getOutSpotNum() != 0) {
						list.add(new LatLng(lat, lon));
					}
				}
				// An empty or all-dropped result adds no heat layer, because the builder is only
				// given a non-empty point list.
				if (list != null && list.size() >= 1) {
					// 构建热力图对象
					heatmap = new HeatMap.Builder().data(list).build();
					// 添加热力图
					mBaiduMap.addHeatMap(heatmap);
				}
				break;
			// On a request error the dialog closes and nothing is drawn.
			case 2:
				closeProgressDialog();
				break;
			default:
				break;

			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_passenger_flow_heat_map);
		act = this;
		ExitApplication.getInstance().addActivity(this);
		AnnotateUtil.initBindView(this);
		init();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//在activity执行onResume时必须调用mMapView. onResume ()
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//在activity执行onPause时必须调用mMapView. onPause ()
		mMapView.onPause();
	}
	
	@Override
	protected void onDestroy() {
		Log.e(debugLog, "执行销毁");
		// ShowMap is assigned in GetData during onCreate, so it is set here; the overlays are then
		// cleared before the MapView itself is destroyed.
		ShowMap.recycle();
		ShowMap = null;
		mBaiduMap.clear();
		mMapView.onDestroy();
		super.onDestroy();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		MyQueue = Volley.newRequestQueue(act);
		
		mBaiduMap = mMapView.getMap();
		// 初始化经纬度和设置缩放大小
		LatLng la = new LatLng(29.731036, 120.055997);
		MapStatus sta = new MapStatus.Builder()
				// 中心点
				.target(la)
				// 地图缩放级别
				.zoom(16).build();
		// 定义地图状态
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(sta);
		// 设置地图状态
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		// 关闭POI图层
		mBaiduMap.showMapPoi(false);
		
		 String tit = getIntent().getStringExtra("title");
		 title.setText(tit);
		Close.setOnClickListener(this);
		// Called last, because GetData adds an overlay to mBaiduMap, which must already be fetched
		// above.
		GetData();
	}

	/**
	 * 离线瓦片图
	 *
	 */
	private void offlineTile() {
		// 离线瓦片图操作
		// 移除瓦片图图层
		if (tileOverlay != null && mBaiduMap != null) {
			// Removes any earlier tile layer so repeated calls replace the layer instead of
			// stacking layers.
			tileOverlay.removeTileOverlay();
		}
		// 创建离线瓦片图 提供者（需要实现 getTile() 和 getMaxDisLevel()）
		tileProvider = new FileTileProvider() {

			@Override
			public Tile getTile(int x, int y, int z) {

				// For z=16, x=3, y=5 this gives "tiles/16/tile3_5.png".
				String filedir = "tiles" +"/"+ z + "/" + "tile" + x + "_" + y
						+ ".png";
				Bitmap bm = getFromAssets(filedir);
				// A missing or undecodable asset yields null from getFromAssets, and returning
				// null leaves that tile empty.
				if (bm == null) {
					return null;
				} else {
					// 将bitmap转化成比特流
					offlineTile = new Tile(bm.getWidth(), bm.getHeight(),
							toRawData(bm));
					// 回收bitmap资源
					bm.recycle();
					return offlineTile;
				}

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
		TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();

		///////////指定加载图层的地理位置范围//////
		LatLng southwest = new LatLng(29.707174, 120.053217);
		LatLng northeast = new LatLng(29.755504, 120.059254);

		// Limits the tile layer to the rectangle between the two corners.
		tileOverlayOptions.tileProvider(tileProvider).setPositionFromBounds(
				new LatLngBounds.Builder().include(northeast)
						.include(southwest).build());
		tileOverlay = mBaiduMap.addTileLayer(tileOverlayOptions);
		if (mapLoaded) {
		}
	}

	/**
	 * 获取瓦片图片
	 * 
	 * @param fileName
	 * @return
	 */
	public Bitmap getFromAssets(String fileName) {
		AssetManager am = getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		// Any failure to open or decode is only printed, so the caller sees null.
		try {
			is = am.open(fileName);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 图片转化成byte数组
	 * 
	 * @param bitmap
	 * @return
	 */
	byte[] toRawData(Bitmap bitmap) {
		// Four bytes per pixel matches ARGB_8888 bitmaps; a 256 x 256 tile needs 262144 bytes.
		int size = bitmap.getWidth() * bitmap.getHeight() * 4;
		ByteBuffer buffer = ByteBuffer.allocate(size);
		bitmap.copyPixelsToBuffer(buffer);
		// array() returns the buffer's backing array with the copied pixels; clear() only resets
		// the position and does not erase them.
		byte[] data = buffer.array();
		buffer.clear();
		return data;

	}

	/*
	 * 获取热力图数据
	 */
	private void GetData() {
		showProgressDialog("正在加载热力图数据");
		// This Runnable is executed by a direct run() call, so its body, including addOverlay,
		// runs on the calling main thread.
		Runnable runable = new Runnable() {
			
			@Override
			public void run() {
				String methodPath = CommonUtils.getIP(act);
				String methodName = "/Scenic_host/BaseBusinessConfig.svc/Rest/FindAreasByHot";
				String url = methodPath + methodName;
				LogUtil.e("获取热力图数据的url:" + url);
				Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						HeatMapData data = gson.fromJson(
								response.toString(), HeatMapData.class);
						ArrayList<HeatData> dataList = (ArrayList<HeatData>) data.getFindAreasByHotResult();
						LogUtil.e("返回数据成功");
						// what is Success (0) and obj is the list, which reaches case 0 in
						// handler.
						Message mes = handler.obtainMessage(Success, dataList);
						handler.sendMessage(mes);
					}
				};
				Response.ErrorListener errorListener = new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtil.e("连接异常" + error.toString());
						// Error (2) only closes the progress dialog in handler.
						handler.sendEmptyMessage(Error);
					}
				};
				// GET 请求
				JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
						url, null, listener, errorListener);
				MyQueue.add(request);

				//////////////添加图层

				// 构建地面图层图片
				ShowMap = BitmapDescriptorFactory
						.fromResource(R.drawable.mymap);

				// 左下角的经纬度
				LatLng southwest = new LatLng(29.707264, 120.044535);

				// 右上角的经纬度
				LatLng northeast = new LatLng(29.75548, 120.066521);

				// 创建LatLngBounds的对象
				LatLngBounds bounds = new LatLngBounds.Builder()
						.include(northeast).include(southwest).build();

				// The ground image is stretched over the bounds, with transparency 0.8f.
				OverlayOptions ooGround = new GroundOverlayOptions()
						.positionFromBounds(bounds).image(ShowMap)
						// 透明度
						.transparency(0.8f);

				mBaiduMap.addOverlay(ooGround);
			}
		};
		runable.run();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onMapLoaded() {
		mapLoaded = true;
		
	}

	
}
