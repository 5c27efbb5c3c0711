/*
 * Serializable value object with the same five fields as FindCarInfoByPhoneResult, but its getters
 * and setters are ordered differently, and toString lists Phone after PointID.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;

public class FindStationInfoByPhoneResult implements Serializable {
    /**
     * ComeTime and PointID are ints that read 0 until set; the three String fields read null.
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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    /**
     * Order here differs from the field declarations: ComeTime, PointID, Phone, PointName,
     * VehicleNumber.
     */
    @Override
    public String toString() {
        return "FindStationInfoByPhoneResult [ComeTime=" + ComeTime + ", PointID=" + PointID + ", Phone=" + Phone
                + ", PointName=" + PointName + ", VehicleNumber=" + VehicleNumber + "]";
    }
}
