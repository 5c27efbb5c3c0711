/*
 * Holds one station's data as a serializable bean: its name and coordinates, the cars listed for
 * it, a history map, departure time, direction, phone, and the name and coordinates of the next
 * station. Its methods only get and set fields and build a debug string, so none of them checks or
 * derives values.
 */
package fensaro.tstcManager.base;

import fensaro.tstcManager.bean.FindListResultBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Java serialization of an instance succeeds only if the list elements and the map instance held
 * here are serializable too.
 */
public class MyStation implements Serializable{
	private String name;//站名
	/**
	 * Stored by reference, so changes the caller makes to the list after setCarList show up here.
	 */
	private List<FindListResultBean> carList;
	private double Lat;//纬度
	private double lon;//经度
	/**
	 * Both keys and values are strings, so callers must convert any numbers or times themselves.
	 */
	private Map<String, String> carHis;//历史
	/**
	 * An int with no unit fixed here; the setter stores any value as is.
	 */
	private int DepartureTime;
	private String NextStationName;//第二站的站名
	private String StationPhone;
	private int Direction;
	//二站的坐标
	private double remainLat;
	private double remainLon;
	
	/**
	 * Defaults to false until setNotHaveMore is called.
	 */
	private boolean NotHaveMore;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<FindListResultBean> getCarList() {
		return carList;
	}
	public void setCarList(List<FindListResultBean> carList) {
		this.carList = carList;
	}
	
	public int getDepartureTime() {
		return DepartureTime;
	}
	public void setDepartureTime(int departureTime) {
		DepartureTime = departureTime;
	}
	public String getNextStationName() {
		return NextStationName;
	}
	public void setNextStationName(String nextStationName) {
		NextStationName = nextStationName;
	}
	public String getStationPhone() {
		return StationPhone;
	}
	public void setStationPhone(String stationPhone) {
		StationPhone = stationPhone;
	}
	public double getLat() {
		return Lat;
	}
	public void setLat(double lat) {
		Lat = lat;
	}
	public double getLon() {
		return lon;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	
	public int getDirection() {
		return Direction;
	}
	public void setDirection(int direction) {
		Direction = direction;
	}
	public double getRemainLat() {
		return remainLat;
	}
	public void setRemainLat(double remainLat) {
		this.remainLat = remainLat;
	}
	public double getRemainLon() {
		return remainLon;
	}
	public void setRemainLon(double remainLon) {
		this.remainLon = remainLon;
	}
	public boolean isNotHaveMore() {
		return NotHaveMore;
	}
	public void setNotHaveMore(boolean notHaveMore) {
		NotHaveMore = notHaveMore;
	}
	public Map<String, String> getCarHis() {
		return carHis;
	}
	public void setCarHis(Map<String, String> carHis) {
		this.carHis = carHis;
	}
	
	
	/**
	 * Builds the text from every field, calling toString on each car in carList, so it can grow
	 * long for large lists.
	 */
	@Override
	public String toString() {
		return "MyStation [name=" + name + ", carList=" + carList + ", Lat="
				+ Lat + ", lon=" + lon + ", carHis=" + carHis
				+ ", DepartureTime=" + DepartureTime + ", NextStationName="
				+ NextStationName + ", StationPhone=" + StationPhone
				+ ", Direction=" + Direction + ", remainLat=" + remainLat
				+ ", remainLon=" + remainLon + ", NotHaveMore=" + NotHaveMore
				+ "]";
	}
	
	
}
