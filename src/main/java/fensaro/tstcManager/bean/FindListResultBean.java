/*
 * Holds one vehicle record of real-time data as plain get/set properties. It keeps position as
 * separate int and double pairs plus BLat and BLon, speed as both an int and a String, time
 * strings, integer route and direction fields, and stop data both as a raw String and as a list of
 * StopStation. Every setter stores its argument unchecked. toString concatenates all fields for
 * logging.
 */
package fensaro.tstcManager.bean;

import fensaro.tstcManager.base.StopStation;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable lets Java serialization write an instance, but StopStationList is written
 * with it only if the list implementation and each StopStation are serializable too.
 */
public class FindListResultBean implements Serializable {
    /**
     * The int fields default to 0 when never set, so an unset value cannot be told apart from an
     * explicit zero.
     */
    private int CarLineNum;
    private int CarStat;
    private String DTime;
    private String GpsTime;
    /**
     * Lat and LatDB, like Lon and LonDB, are independent fields; setting one never updates the
     * other, so callers must keep each pair consistent themselves.
     */
    private int Lat;
    private double LatDB;
    private int Lon;
    private double LonDB;
    private int Org;
    private String Phone;
    private int Speed;
    private String Status;
    /**
     * StopStationData and StopStationList are not linked: neither setter parses or rebuilds the
     * other, so filling one leaves the other null.
     */
    private String StopStationData;
    /**
     * The setter stores the caller's list reference without copying, and the getter hands back
     * that same reference, so changes made through either side show up in this object.
     */
    private List<StopStation> StopStationList;
    /**
     * StrSpeed is kept apart from the int Speed; setSpeed does not format it and setStrSpeed does
     * not parse it.
     */
    private String StrSpeed;
    private int UpDownLink;
    private String VehicleNumber;
    private double BLat;
    private double BLon;
    private String NextStationName;//下一站名字

    public int getCarLineNum() {
        return this.CarLineNum;
    }

    public void setCarLineNum(int carLineNum) {
        this.CarLineNum = carLineNum;
    }

    public int getCarStat() {
        return this.CarStat;
    }

    public void setCarStat(int carStat) {
        this.CarStat = carStat;
    }

    public String getDTime() {
        return this.DTime;
    }

    public void setDTime(String DTime) {
        this.DTime = DTime;
    }

    public String getGpsTime() {
        return this.GpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.GpsTime = gpsTime;
    }

    public int getLat() {
        return this.Lat;
    }

    public void setLat(int lat) {
        this.Lat = lat;
    }

    public double getLatDB() {
        return this.LatDB;
    }

    public void setLatDB(double latDB) {
        this.LatDB = latDB;
    }

    public int getLon() {
        return this.Lon;
    }

    public void setLon(int lon) {
        this.Lon = lon;
    }

    public double getLonDB() {
        return this.LonDB;
    }

    public void setLonDB(double lonDB) {
        this.LonDB = lonDB;
    }

    public int getOrg() {
        return this.Org;
    }

    public void setOrg(int org) {
        this.Org = org;
    }

    public String getPhone() {
        return this.Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public int getSpeed() {
        return this.Speed;
    }

    public void setSpeed(int speed) {
        this.Speed = speed;
    }

    public String getStatus() {
        return this.Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getStopStationData() {
        return this.StopStationData;
    }

    public void setStopStationData(String stopStationData) {
        this.StopStationData = stopStationData;
    }

    public List<StopStation> getStopStationList() {
        return this.StopStationList;
    }

    public void setStopStationList(List<StopStation> stopStationList) {
        this.StopStationList = stopStationList;
    }

    public String getStrSpeed() {
        return this.StrSpeed;
    }

    public void setStrSpeed(String strSpeed) {
        this.StrSpeed = strSpeed;
    }

    public int getUpDownLink() {
        return this.UpDownLink;
    }

    public void setUpDownLink(int upDownLink) {
        this.UpDownLink = upDownLink;
    }

    public String getVehicleNumber() {
        return this.VehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.VehicleNumber = vehicleNumber;
    }

    public double getBLat() {
        return this.BLat;
    }

    public void setBLat(double BLat) {
        this.BLat = BLat;
    }

    public double getBLon() {
        return this.BLon;
    }

    public void setBLon(double BLon) {
        this.BLon = BLon;
    }

    public String getNextStationName() {
        return this.NextStationName;
    }

	public void setNextStationName(String nextStationName) {
		// This is the only setter that assigns without this.; the parameter's lowercase first
		// letter keeps it distinct, so the field is still the target.
		NextStationName = nextStationName;
	}
   
   

    /**
     * Fields print in a different order from their declaration, with NextStationName placed after
     * LonDB. Nulls print as "null", and StopStationList prints through the list's toString, which
     * calls each StopStation's toString.
     */
    public String toString() {
        return "FindListResultBean [CarLineNum=" + this.CarLineNum + ", CarStat=" + this.CarStat + ", DTime=" + this.DTime + ", GpsTime=" + this.GpsTime + ", Lat=" + this.Lat + ", LatDB=" + this.LatDB + ", Lon=" + this.Lon + ", LonDB=" + this.LonDB + ", NextStationName=" + this.NextStationName + ", Org=" + this.Org + ", Phone=" + this.Phone + ", Speed=" + this.Speed + ", Status=" + this.Status + ", StopStationData=" + this.StopStationData + ", StopStationList=" + this.StopStationList + ", StrSpeed=" + this.StrSpeed + ", UpDownLink=" + this.UpDownLink + ", VehicleNumber=" + this.VehicleNumber + ", BLat=" + this.BLat + ", BLon=" + this.BLon + "]";
    }
}
