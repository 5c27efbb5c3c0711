/*
 * Holds one vehicle position report as a serializable bean: alarm flag, state, times, speed,
 * mileage, direction, phone, vehicle number, a status string, and the position in two forms. Lat
 * and Lon are ints, while BaiduLat holds a Baidu map LatLng. The setters store each field on its
 * own and never derive one form from the other.
 */
package fensaro.tstcManager.base;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * Serializing an instance that has BaiduLat set succeeds only if LatLng is serializable.
 */
public class PointResult implements Serializable{
	private int AlarmFlag;//报警标识
	private int CarStat;//车辆状态
	/**
	 * Both times are kept as strings, so callers must parse them before any time arithmetic.
	 */
	private String DTime;//接收时间
	private int DrvTime;//行驶时间
	private String GpsTime;//GPS时间
	private int ID;//ID
	/**
	 * Stored as int, unlike the double Lat in Result, so copying between the two classes needs a
	 * conversion.
	 */
	private int Lat;//纬度
	private int Lon;//经度
	private int Mileage;//里程
	private int Org;//方向
	private String Phone;//手机号码
	private int Speed;//速度
	private String VehicleNumber;
	/**
	 * A separate field that no setter fills from Lat and Lon; it stays null until setBaiduLat is
	 * called.
	 */
	private LatLng BaiduLat;//百度经纬度
	private String Status;//状态


    
	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public int getAlarmFlag() {
		return AlarmFlag;
	}

	public void setAlarmFlag(int alarmFlag) {
		AlarmFlag = alarmFlag;
	}

	public int getCarStat() {
		return CarStat;
	}

	public void setCarStat(int carStat) {
		CarStat = carStat;
	}

	public String getDTime() {
		return DTime;
	}

	public void setDTime(String dTime) {
		DTime = dTime;
	}

	public int getDrvTime() {
		return DrvTime;
	}

	public void setDrvTime(int drvTime) {
		DrvTime = drvTime;
	}

	public String getGpsTime() {
		return GpsTime;
	}

	public void setGpsTime(String gpsTime) {
		GpsTime = gpsTime;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getLat() {
		return Lat;
	}

	public void setLat(int lat) {
		Lat = lat;
	}

	public int getLon() {
		return Lon;
	}

	public void setLon(int lon) {
		Lon = lon;
	}

	public int getMileage() {
		return Mileage;
	}

	public void setMileage(int mileage) {
		Mileage = mileage;
	}

	public int getOrg() {
		return Org;
	}

	public void setOrg(int org) {
		Org = org;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public int getSpeed() {
		return Speed;
	}

	public void setSpeed(int speed) {
		Speed = speed;
	}

	public String getVehicleNumber() {
		return VehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		VehicleNumber = vehicleNumber;
	}
	
	
	public LatLng getBaiduLat() {
		return BaiduLat;
	}

	public void setBaiduLat(LatLng baiduLat) {
		BaiduLat = baiduLat;
	}

	/**
	 * Prints Status before VehicleNumber and puts BaiduLat last, using LatLng's own toString.
	 */
	@Override
	public String toString() {
		return "PointResult [AlarmFlag=" + AlarmFlag + ", CarStat=" + CarStat
				+ ", DTime=" + DTime + ", DrvTime=" + DrvTime + ", GpsTime="
				+ GpsTime + ", ID=" + ID + ", Lat=" + Lat + ", Lon=" + Lon
				+ ", Mileage=" + Mileage + ", Org=" + Org + ", Phone=" + Phone
				+ ", Speed=" + Speed + ", Status=" + Status + ", VehicleNumber="
				+ VehicleNumber + ", BaiduLat=" + BaiduLat + "]";
	}

	
}
