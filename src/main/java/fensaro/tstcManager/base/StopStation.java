/*
 * Holds one stop of a route as a serializable bean: its order in the route, number, name, arrival
 * time and coordinates. Coordinates are kept as strings, so callers parse them before use.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;

/**
  * 
  * <p>Title: StopStation.java </p>
  * <p>Description: 新加开的车的站点</p>
  *
 */
public class StopStation implements Serializable{
	/**
	 * Gives the stop's place in the route; sorting stops by it gives their travel order.
	 */
	private int StationOrder;//站点先后顺序
	private String StationNum;//站点编号
	private String StationName;//站点名称
	/**
	 * An int with no unit fixed here.
	 */
	private int ArriveTime;
	/**
	 * Strings rather than doubles, so a bad value only fails when the caller parses it.
	 */
	private String StationLat;
	private String StationLon;
	/**
	 * The name is used as spelled, and its getter and setter follow the same spelling.
	 */
	private String StatinoGpsNo;
	
	
	public int getStationOrder() {
		return StationOrder;
	}
	public void setStationOrder(int stationOrder) {
		StationOrder = stationOrder;
	}
	public String getStationNum() {
		return StationNum;
	}
	public void setStationNum(String stationNum) {
		StationNum = stationNum;
	}
	public String getStationName() {
		return StationName;
	}
	public void setStationName(String stationName) {
		StationName = stationName;
	}
	public int getArriveTime() {
		return ArriveTime;
	}
	public void setArriveTime(int arriveTime) {
		ArriveTime = arriveTime;
	}
	public String getStationLat() {
		return StationLat;
	}
	public void setStationLat(String stationLat) {
		StationLat = stationLat;
	}
	public String getStationLon() {
		return StationLon;
	}
	public void setStationLon(String stationLon) {
		StationLon = stationLon;
	}
	public String getStatinoGpsNo() {
		return StatinoGpsNo;
	}
	public void setStatinoGpsNo(String statinoGpsNo) {
		StatinoGpsNo = statinoGpsNo;
	}
	@Override
	public String toString() {
		return "StopStation [StationOrder=" + StationOrder + ", StationNum="
				+ StationNum + ", StationName=" + StationName
				+ ", ArriveTime=" + ArriveTime + ", StationLat=" + StationLat
				+ ", StationLon=" + StationLon + ", StatinoGpsNo="
				+ StatinoGpsNo + "]";
	}
	
	
}
