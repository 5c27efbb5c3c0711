package fensaro.tstcManager.util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.SpatialRelationUtil;

import fensaro.tstcManager.Interface.IStationUtilListener;
import fensaro.tstcManager.base.MyStation;
import fensaro.tstcManager.bean.FindListResultBean;

import java.util.ArrayList;
import java.util.List;

public class MyStationUtil {
	
	/**
	 * Gets the stations and the unmatched cars once at the end of every GetParkCarNum call.
	 */
	private IStationUtilListener listener;
	
	public MyStationUtil(IStationUtilListener listener){
		this.listener=listener;
	}
	
	// 获取每一个站点车辆的数目
	public void GetParkCarNum(List<FindListResultBean> showResult,ArrayList<MyStation> stationLoc ) {

		List<FindListResultBean> unmatchedCars=new ArrayList<FindListResultBean>();
		SpatialRelationUtil sr = new SpatialRelationUtil();
		int size = showResult.size();
		//BD--GPS-BD
		
		for (int j = 0; j < size; j++) {
			boolean unmatched=true;
			FindListResultBean car = showResult.get(j);
			// Any vehicle number containing this substring is cut down to exactly that substring.
			if (car.getVehicleNumber().contains("观光车01")) {
				car.setVehicleNumber("观光车01");
			}
			
			 // Coordinates arrive as integer millionths of a degree, so 31234567 scales to
			 // 31.234567 below.
			 int lat=car.getLat();
			 int lon=car.getLon();

			
			// GPS坐标精度转换
			final double gpsLat = lat*0.000001;
			final double gpsLon = lon*0.000001;

			LatLng gpsCoordinate = getLatlng(gpsLat, gpsLon);
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.GPS);
			converter.coord(gpsCoordinate);
			LatLng desLatLng = converter.convert();
			
			// Cars are changed in place, so callers see the Baidu coordinates on every car,
			// matched or not.
			car.setBLat(desLatLng.latitude);
			car.setBLon(desLatLng.longitude);
			int staSize = stationLoc.size();

			for (int k = 0; k < staSize; k++) {
				// 站的经纬度
				MyStation station = stationLoc.get(k);
				//判断车是否到站
				LatLng ll = getLatlng(station.getRemainLat(),
						station.getRemainLon());
				
				//到站判断
				boolean inRange = sr.isCircleContainsPoint(ll, 100, desLatLng);
				//站的方向
				int direction = station.getDirection();
				// A car matches when it is within 100 metres of the station, its up/down link
				// equals the station direction or the station is flagged isNotHaveMore, and its
				// status is offline or parked. The break keeps each car in at most one station,
				// the first that matches.
				if (inRange&&(direction==car.getUpDownLink()||station.isNotHaveMore())&&(car.getStatus().equals("离线")||car.getStatus().equals("停泊"))) {
					// Car lists are only appended to here and never cleared, so stations passed in
					// again keep their earlier cars.
					station.getCarList().add(car);
					unmatched=false;
					break;
				} 
			}
		
			if(unmatched){
				unmatchedCars.add(car);
			}
		}
		// Still called when showResult is empty, with the stations as given and an empty unmatched
		// list.
		listener.OnScuess(stationLoc, unmatchedCars);
	}
	
	private LatLng getLatlng(double lat, double lon) {
		return new LatLng(lat, lon);
	}

}
