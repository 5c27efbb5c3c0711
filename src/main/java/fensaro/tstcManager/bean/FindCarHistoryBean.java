/*
 * Wraps a list of FindCarHistory rows, each a set of ints and Strings (alarm flag, state, times,
 * position, mileage, speed, identifiers), and every accessor only stores or returns a value. Both
 * classes implement Serializable and override toString, and the wrapper prints its rows through
 * the list's toString, which calls each row's own. The row type is an inner, not static, class,
 * which governs how rows are created.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class FindCarHistoryBean implements Serializable{
	private List<FindCarHistory> FindCarHistoryResult;
	
	
	/**
	 * Relies on the list's toString, so a null list prints FindCarHistoryResult=null and an
	 * ArrayList prints its rows as [row1, row2].
	 */
	@Override
	public String toString() {
		return "FindCarHistoryBean [FindCarHistoryResult="
				+ FindCarHistoryResult + "]";
	}


	public List<FindCarHistory> getFindCarHistoryResult() {
		return FindCarHistoryResult;
	}


	public void setFindCarHistoryResult(List<FindCarHistory> findCarHistoryResult) {
		FindCarHistoryResult = findCarHistoryResult;
	}





	/**
	 * As a non-static inner class, each row holds a hidden reference to a FindCarHistoryBean and
	 * must be created as bean.new FindCarHistory(). Java serialization writes that enclosing bean
	 * along with the row.
	 */
	public class FindCarHistory implements Serializable{
		private int AlarmFlag;
		private int CarStat;
		private String DTime;
		private int DrvTime;
		private String GpsTime;
		private int ID;
		private int Lat;
		private int Lon;
		private int Mileage;
		private int Org;
		private String Phone;
		private int Speed;
		private String VehicleNumber;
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
		@Override
		public String toString() {
			return "FindCarHistory [AlarmFlag=" + AlarmFlag + ", CarStat="
					+ CarStat + ", DTime=" + DTime + ", DrvTime=" + DrvTime
					+ ", GpsTime=" + GpsTime + ", ID=" + ID + ", Lat=" + Lat
					+ ", Lon=" + Lon + ", Mileage=" + Mileage + ", Org=" + Org
					+ ", Phone=" + Phone + ", Speed=" + Speed
					+ ", VehicleNumber=" + VehicleNumber + "]";
		}
		
		
	}
}
