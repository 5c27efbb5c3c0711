/*
 * Holds one vehicle position report as a serializable bean, with the same fields as PointResult
 * except Status and BaiduLat. Here latitude and longitude are doubles rather than ints. It has
 * only getters, setters and a debug string, with no checks on any value.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;

/**
 * All fields are ints, doubles or strings, so Java serialization needs nothing extra.
 */
public class Result implements Serializable {
	private int AlarmFlag;
	private int CarStat;
	/**
	 * Times are kept as raw strings; nothing here parses or checks their format.
	 */
	private String DTime;
	private int DrvTime;
	private String GpsTime;
	private int ID;
	/**
	 * Double here, while PointResult uses int for the same field, so values must be converted when
	 * copying between them.
	 */
	private double Lat;
	private double Lon;
	private int Mileage;
	private int Org;
	private String Phone;
	private int Speed;
	private String VehicleNumber;

	public int getAlarmFlag() {
		return AlarmFlag;
	}

	public void setAlarmFlag(int alarmFlag) {
		this.AlarmFlag = alarmFlag;
	}

	public int getCarStat() {
		return CarStat;
	}

	public void setCarStat(int carStat) {
		this.CarStat = carStat;
	}

	public String getDTime() {
		return DTime;
	}

	public void setDTime(String dTime) {
		this.DTime = dTime;
	}

	public int getDrvTime() {
		return DrvTime;
	}

	public void setDrvTime(int drvTime) {
		this.DrvTime = drvTime;
	}

	public String getGpsTime() {
		return GpsTime;
	}

	public void setGpsTime(String gpsTime) {
		this.GpsTime = gpsTime;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		this.ID = iD;
	}

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		this.Lat = lat;
	}

	public double getLon() {
		return Lon;
	}

	public void setLon(double lon) {
		this.Lon = lon;
	}

	public int getMileage() {
		return Mileage;
	}

	public void setMileage(int mileage) {
		this.Mileage = mileage;
	}

	public int getOrg() {
		return Org;
	}

	public void setOrg(int org) {
		this.Org = org;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		this.Phone = phone;
	}

	public int getSpeed() {
		return Speed;
	}

	public void setSpeed(int speed) {
		this.Speed = speed;
	}

	public String getVehicleNumber() {
		return VehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.VehicleNumber = vehicleNumber;
	}

	/**
	 * Lists every field in declaration order, for logging.
	 */
	@Override
	public String toString() {
		return "Result [AlarmFlag=" + AlarmFlag + ", CarStat=" + CarStat
				+ ", DTime=" + DTime + ", DrvTime=" + DrvTime + ", GpsTime="
				+ GpsTime + ", ID=" + ID + ", Lat=" + Lat + ", Lon=" + Lon
				+ ", Mileage=" + Mileage + ", Org=" + Org + ", Phone=" + Phone
				+ ", Speed=" + Speed + ", VehicleNumber=" + VehicleNumber + "]";
	}

}
