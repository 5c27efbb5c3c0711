/*
 * Serializable value object with five fields: ComeTime, Phone, PointID, PointName and
 * VehicleNumber, each reached through a plain getter and setter.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;

public class FindCarInfoByPhoneResult implements Serializable {
    /**
     * Int fields default to 0 and String fields to null until set, so a zero ComeTime or PointID
     * cannot be told apart from a value never set.
     */
    private int ComeTime;
    private String Phone;
    private int PointID;
    private String PointName;
    private String VehicleNumber;

    public int getComeTime() {
        return ComeTime;
    }

    public void setComeTime(int comeTime) {
        ComeTime = comeTime;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getPointID() {
        return PointID;
    }

    public void setPointID(int pointID) {
        PointID = pointID;
    }

    public String getPointName() {
        return PointName;
    }

    public void setPointName(String pointName) {
        PointName = pointName;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        VehicleNumber = vehicleNumber;
    }

    /**
     * toString lists all five fields in declaration order and prints null for unset strings.
     */
    @Override
    public String toString() {
        return "FindCarInfoByPhoneResult [ComeTime=" + ComeTime + ", Phone=" + Phone + ", PointID=" + PointID
                + ", PointName=" + PointName + ", VehicleNumber=" + VehicleNumber + "]";
    }
}
