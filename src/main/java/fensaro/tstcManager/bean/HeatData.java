/*
 * Holds one area record as plain mutable properties, with no checks or behaviour beyond get/set
 * pairs and a toString. Two counters are int and every other property, including the create and
 * modify times and the coordinate set, is kept as an unparsed String, so any date or coordinate
 * handling happens in the caller. HeatMapData collects instances in a list, and its toString
 * prints each element through the toString here.
 */
package fensaro.tstcManager.bean;

public class HeatData
{
	/**
	 * Until a setter runs, the String fields are null and the two int counters are 0, so an unset
	 * counter cannot be told apart from a real zero.
	 */
	private String AreaType;
	/**
	 * Stored as one opaque String; no format is checked or parsed here.
	 */
	private String CoordinateSet;
	private String CreateTime;
	private String Creater;
	private String Description;
	private String ExtendField1;
	private String ExtendField2;
	private String ExtendField3;
	private String ID;
	private int InSpotNum;
	private String Modifier;
	private String ModifyTime;
	private String Name;
	private int OutSpotNum;
	private String SerialNumber;
	private String ShortName;
	private String WatchType;
	public String getAreaType()
	{
		return AreaType;
	}
	public void setAreaType(String areaType)
	{
		// The bare assignment reaches the field only because the parameter name differs in case. A
		// parameter renamed to AreaType would assign to itself and leave the field unchanged, and
		// the same holds for every setter below.
		AreaType = areaType;
	}
	public String getCoordinateSet()
	{
		return CoordinateSet;
	}
	public void setCoordinateSet(String coordinateSet)
	{
		CoordinateSet = coordinateSet;
	}
	public String getCreateTime()
	{
		return CreateTime;
	}
	public void setCreateTime(String createTime)
	{
		CreateTime = createTime;
	}
	public String getCreater()
	{
		return Creater;
	}
	public void setCreater(String creater)
	{
		Creater = creater;
	}
	public String getDescription()
	{
		return Description;
	}
	public void setDescription(String description)
	{
		Description = description;
	}
	public String getExtendField1()
	{
		return ExtendField1;
	}
	public void setExtendField1(String extendField1)
	{
		ExtendField1 = extendField1;
	}
	public String getExtendField2()
	{
		return ExtendField2;
	}
	public void setExtendField2(String extendField2)
	{
		ExtendField2 = extendField2;
	}
	public String getExtendField3()
	{
		return ExtendField3;
	}
	public void setExtendField3(String extendField3)
	{
		ExtendField3 = extendField3;
	}
	public String getID()
	{
		return ID;
	}
	public void setID(String iD)
	{
		ID = iD;
	}
	public int getInSpotNum()
	{
		return InSpotNum;
	}
	public void setInSpotNum(int inSpotNum)
	{
		InSpotNum = inSpotNum;
	}
	public String getModifier()
	{
		return Modifier;
	}
	public void setModifier(String modifier)
	{
		Modifier = modifier;
	}
	public String getModifyTime()
	{
		return ModifyTime;
	}
	public void setModifyTime(String modifyTime)
	{
		ModifyTime = modifyTime;
	}
	public String getName()
	{
		return Name;
	}
	public void setName(String name)
	{
		Name = name;
	}
	public int getOutSpotNum()
	{
		return OutSpotNum;
	}
	public void setOutSpotNum(int outSpotNum)
	{
		OutSpotNum = outSpotNum;
	}
	public String getSerialNumber()
	{
		return SerialNumber;
	}
	public void setSerialNumber(String serialNumber)
	{
		SerialNumber = serialNumber;
	}
	public String getShortName()
	{
		return ShortName;
	}
	public void setShortName(String shortName)
	{
		ShortName = shortName;
	}
	public String getWatchType()
	{
		return WatchType;
	}
	public void setWatchType(String watchType)
	{
		WatchType = watchType;
	}
	@Override
	public String toString()
	{
		// Lists all seventeen fields in alphabetical order. Null references print as "null"
		// through string concatenation, so the output never throws on unset fields.
		return "HeatData [AreaType=" + AreaType + ", CoordinateSet="
				+ CoordinateSet + ", CreateTime=" + CreateTime + ", Creater="
				+ Creater + ", Description=" + Description + ", ExtendField1="
				+ ExtendField1 + ", ExtendField2=" + ExtendField2
				+ ", ExtendField3=" + ExtendField3 + ", ID=" + ID
				+ ", InSpotNum=" + InSpotNum + ", Modifier=" + Modifier
				+ ", ModifyTime=" + ModifyTime + ", Name=" + Name
				+ ", OutSpotNum=" + OutSpotNum + ", SerialNumber="
				+ SerialNumber + ", ShortName=" + ShortName + ", WatchType="
				+ WatchType + "]";
	}
	
	
}
