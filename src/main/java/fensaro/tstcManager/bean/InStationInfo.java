/*
 * Carries a list of station-entry records, each a TodayInStationInfo holding line, vehicle, GPS
 * and station identifiers plus times kept as Strings. The outer and inner classes both implement
 * Serializable, and the outer toString prints the list through the inner toString.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class InStationInfo implements Serializable
{
	private List<TodayInStationInfo> GetAllTodayInStationInfoResult;
	
	/**
	 * This is a non-static inner class, so every instance is tied to an enclosing InStationInfo
	 * and can only be created through one, for example outer.new TodayInStationInfo(). Serializing
	 * an instance also serializes that enclosing object.
	 */
	public class TodayInStationInfo implements Serializable
	{
		private String CarLineNum;
		private String CarNo;
		private String CreateTime;
		private String GpsNo;
		/**
		 * ID is an int here, unlike the String ID in HeatData, and reads 0 when never set.
		 */
		private int ID;
		private String StationName;
		private String StrInTime;
		
		public String getCarLineNum()
		{
			return CarLineNum;
		}
		
		public void setCarLineNum(String carLineNum)
		{
			CarLineNum = carLineNum;
		}
		
		public String getCarNo()
		{
			return CarNo;
		}
		
		public void setCarNo(String carNo)
		{
			CarNo = carNo;
		}
		
		public String getCreateTime()
		{
			return CreateTime;
		}
		
		public void setCreateTime(String createTime)
		{
			CreateTime = createTime;
		}
		
		public String getGpsNo()
		{
			return GpsNo;
		}
		
		public void setGpsNo(String gpsNo)
		{
			GpsNo = gpsNo;
		}
		
		public int getID()
		{
			return ID;
		}
		
		public void setID(int iD)
		{
			ID = iD;
		}
		
		public String getStationName()
		{
			return StationName;
		}
		
		public void setStationName(String stationName)
		{
			StationName = stationName;
		}
		
		public String getStrInTime()
		{
			return StrInTime;
		}
		
		public void setStrInTime(String strInTime)
		{
			StrInTime = strInTime;
		}
		
		@Override
		public String toString()
		{
			return "TodayInStationInfo [CarLineNum=" + CarLineNum
					+ ", CarNo=" + CarNo + ", CreateTime=" + CreateTime
					+ ", GpsNo=" + GpsNo + ", ID=" + ID + ", StationName="
					+ StationName + ", StrInTime=" + StrInTime + "]";
		}
		
	}
	
	public List<TodayInStationInfo> getGetAllTodayInStationInfoResult()
	{
		return GetAllTodayInStationInfoResult;
	}
	
	public void setGetAllTodayInStationInfoResult(List<TodayInStationInfo> getAllTodayInStationInfoResult)
	{
		GetAllTodayInStationInfoResult = getAllTodayInStationInfoResult;
	}
	
	@Override
	public String toString()
	{
		return "InStationInfo [GetAllTodayInStationInfoResult="
				+ GetAllTodayInStationInfoResult + "]";
	}
	
}
