package fensaro.tstcManager.util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.SpatialRelationUtil;

import fensaro.tstcManager.Interface.IStationUtilListener;
import fensaro.tstcManager.base.MyStation;
import fensaro.tstcManager.bean.FindListResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sorts vehicles into per-station car lists and hands the leftovers, with the stations, to the
 * listener in one callback.
 */
public class MyStationUtil {
	
	private IStationUtilListener listener;
	
	public MyStationUtil(IStationUtilListener listener){
		this.listener=listener;
	}
	
	// 获取每一个站点车辆的数目
	public void GetParkCarNum(List<FindListResultBean> showResult,ArrayList<MyStation> stationLoc ) {

		List<FindListResultBean> mList=new ArrayList<FindListResultBean>();
		SpatialRelationUtil sr = new SpatialRelationUtil();
		int size = showResult.size();
		Map<String, String> bd = new HashMap<String, String>();;
		//BD--GPS-BD
		
		for (int j = 0; j < size; j++) {
			boolean link=true;
			FindListResultBean pvsResultBean = showResult.get(j);
			// Any name containing this label is trimmed to exactly the label.
			if (pvsResultBean.getVehicleNumber().contains("观光车01")) {
				pvsResultBean.setVehicleNumber("观光车01");
			}
			
			 int lat=pvsResultBean.getLat();
			 int lon=pvsResultBean.getLon();

			
			// GPS坐标精度转换
			final double gpsLat = lat*0.000001;
			// Raw coordinates are integers in millionths of a degree, so 31234567 becomes
			// 31.234567.
			final double gpsLon = lon*0.000001;

			LatLng gpsCoordinate = getLatlng(gpsLat, gpsLon);
			// Converts GPS coordinates into the map's own coordinate system; station positions are
			// compared against this converted point.
			CoordinateConverter handTransFrom = new CoordinateConverter();
			handTransFrom.from(CoordinateConverter.CoordType.GPS);
			handTransFrom.coord(gpsCoordinate);
			LatLng desLatLng = handTransFrom.convert();
			
			pvsResultBean.setBLat(desLatLng.latitude);
			pvsResultBean.setBLon(desLatLng.longitude);
			int staSize = stationLoc.size();

			for (int k = 0; k < staSize; k++) {
				// 站的经纬度
				MyStation carMyStation = stationLoc.get(k);
				//判断车是否到站
				LatLng ll = getLatlng(carMyStation.getRemainLat(),
						carMyStation.getRemainLon());
				
				//到站判断
				boolean isHave = sr.isCircleContainsPoint(ll, 100, desLatLng);
				//站的方向
				int tag = carMyStation.getDirection();
				// A vehicle joins a station only if it is within 100 metres, its direction matches
				// or the station does not require one, and its status is offline or parked.
				if (isHave&&(tag==pvsResultBean.getUpDownLink()||carMyStation.isNotHaveMore())&&(pvsResultBean.getStatus().equals("离线")||pvsResultBean.getStatus().equals("停泊"))) {
					carMyStation.getCarList().add(pvsResultBean);
					link=false;
					// Each vehicle is added to at most the first matching station in list order.
					break;
				} 
			}
		
			// Vehicles that matched no station are passed back separately.
			if(link){
				mList.add(pvsResultBean);
			}
		}
		listener.OnScuess(stationLoc, mList);
	}
	
	private LatLng getLatlng(double lat, double lon) {
		LatLng ll = new LatLng(lat, lon);
		return ll;
	}

}
