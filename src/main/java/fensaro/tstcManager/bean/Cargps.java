/*
 * Holds one vehicle position record (fields such as Lat, Lon, Speed, GpsTime and VehicleNumber) as
 * a mutable bean with a no-argument constructor. Each setter only stores its argument and each
 * getter only returns it, so int fields read 0 and String fields read null until set. Pairs such
 * as Speed and StrSpeed, Status and StrStatus, or DTime and StrDTime are stored independently, so
 * a caller that sets one must set the other itself.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a field makes earlier serialized instances fail with InvalidClassException.
 * equals and hashCode are not overridden, so two instances with equal fields are still unequal.
 */
public class Cargps implements Serializable {
    /**
     * StrDTime is separate from DTime: setDTime leaves it untouched, and it stays null until
     * setStrDTime runs.
     */
    public String getStrDTime() {
		return StrDTime;
	}

	/**
	 * Identifiers are case-sensitive, so the bare assignment writes the field StrDTime, not the
	 * parameter strDTime.
	 */
	public void setStrDTime(String strDTime) {
		StrDTime = strDTime;
	}

    /**
     * JavaBeans introspection lowers the first letter of a property unless the first two letters
     * are capitals. So getCarClassNum yields property carClassNum while the field stays
     * CarClassNum, but DTime and ID keep their case. Binding by field name and binding by property
     * name therefore give different keys.
     */
    private int CarClassNum;
    private int CarLineNum;
    private int CarStat;
    private String CreateTime;
    private String Creater;
    private String DTime;
    private String ExtendField1;
    private String ExtendField2;
    private String ExtendField3;
    private String GpsTime;
    private int ID;
    /**
     * Lat, Latdb, Lon and Londb are plain ints with no scaling here, so whatever unit the caller
     * stores comes back unchanged.
     */
    private int Lat;
    private int Latdb;
    private int Lon;
    private int Londb;
    private String Modifier;
    /**
     * This spelling is repeated in getModifiyTime, setModifiyTime and the toString label, so
     * changing it in one place changes the property name others bind to.
     */
    private String ModifiyTime;
    private int Org;
    private String Phone;
    private String Remark;
    private int Speed;
    private String Status;
    private String StopData;
    private String StrSpeed;
    private String StrStatus;
    private int UpDownLink;
    private int Validity;
    private String VehicleNumber;
    private String StrDTime;

    public int getCarClassNum() {
        return CarClassNum;
    }

    public void setCarClassNum(int CarClassNum) {
        this.CarClassNum = CarClassNum;
    }

    public int getCarLineNum() {
        return CarLineNum;
    }

    public void setCarLineNum(int CarLineNum) {
        this.CarLineNum = CarLineNum;
    }

    public int getCarStat() {
        return CarStat;
    }

    public void setCarStat(int CarStat) {
        this.CarStat = CarStat;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreater() {
        return Creater;
    }

    public void setCreater(String Creater) {
        this.Creater = Creater;
    }

    public String getDTime() {
        return DTime;
    }

    public void setDTime(String DTime) {
        this.DTime = DTime;
    }

    public String getExtendField1() {
        return ExtendField1;
    }

    public void setExtendField1(String ExtendField1) {
        this.ExtendField1 = ExtendField1;
    }

    public String getExtendField2() {
        return ExtendField2;
    }

    public void setExtendField2(String ExtendField2) {
        this.ExtendField2 = ExtendField2;
    }

    public String getExtendField3() {
        return ExtendField3;
    }

    public void setExtendField3(String ExtendField3) {
        this.ExtendField3 = ExtendField3;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public void setGpsTime(String GpsTime) {
        this.GpsTime = GpsTime;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getLat() {
        return Lat;
    }

    public void setLat(int Lat) {
        this.Lat = Lat;
    }

    public int getLatdb() {
        return Latdb;
    }

    public void setLatdb(int Latdb) {
        this.Latdb = Latdb;
    }

    public int getLon() {
        return Lon;
    }

    public void setLon(int Lon) {
        this.Lon = Lon;
    }

    public int getLondb() {
        return Londb;
    }

    public void setLondb(int Londb) {
        this.Londb = Londb;
    }

    public String getModifier() {
        return Modifier;
    }

    public void setModifier(String Modifier) {
        this.Modifier = Modifier;
    }

    public String getModifiyTime() {
        return ModifiyTime;
    }

    public void setModifiyTime(String ModifiyTime) {
        this.ModifiyTime = ModifiyTime;
    }

    public int getOrg() {
        return Org;
    }

    public void setOrg(int Org) {
        this.Org = Org;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int Speed) {
        this.Speed = Speed;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStopData() {
        return StopData;
    }

    public void setStopData(String StopData) {
        this.StopData = StopData;
    }

    public String getStrSpeed() {
        return StrSpeed;
    }

    public void setStrSpeed(String StrSpeed) {
        this.StrSpeed = StrSpeed;
    }

    public String getStrStatus() {
        return StrStatus;
    }

    public void setStrStatus(String StrStatus) {
        this.StrStatus = StrStatus;
    }

    public int getUpDownLink() {
        return UpDownLink;
    }

    public void setUpDownLink(int UpDownLink) {
        this.UpDownLink = UpDownLink;
    }

    public int getValidity() {
        return Validity;
    }

    public void setValidity(int Validity) {
        this.Validity = Validity;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public void setVehicleNumber(String VehicleNumber) {
        this.VehicleNumber = VehicleNumber;
    }

	/**
	 * This concatenation is written by hand and lists all 29 fields in declaration order, ending
	 * with StrDTime, so a new field shows up only if it is added here. A fresh instance prints as
	 * Cargps [CarClassNum=0, CarLineNum=0, CarStat=0, CreateTime=null, ...
	 */
	@Override
	public String toString() {
		return "Cargps [CarClassNum=" + CarClassNum + ", CarLineNum="
				+ CarLineNum + ", CarStat=" + CarStat + ", CreateTime="
				+ CreateTime + ", Creater=" + Creater + ", DTime=" + DTime
				+ ", ExtendField1=" + ExtendField1 + ", ExtendField2="
				+ ExtendField2 + ", ExtendField3=" + ExtendField3
				+ ", GpsTime=" + GpsTime + ", ID=" + ID + ", Lat=" + Lat
				+ ", Latdb=" + Latdb + ", Lon=" + Lon + ", Londb=" + Londb
				+ ", Modifier=" + Modifier + ", ModifiyTime=" + ModifiyTime
				+ ", Org=" + Org + ", Phone=" + Phone + ", Remark=" + Remark
				+ ", Speed=" + Speed + ", Status=" + Status + ", StopData="
				+ StopData + ", StrSpeed=" + StrSpeed + ", StrStatus="
				+ StrStatus + ", UpDownLink=" + UpDownLink + ", Validity="
				+ Validity + ", VehicleNumber=" + VehicleNumber
				+ ", StrDTime=" + StrDTime + "]";
	}

}
