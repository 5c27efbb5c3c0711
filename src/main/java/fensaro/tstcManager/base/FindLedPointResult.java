/*
 * Serializable record of six fields linking a DtuID and a vehicle number to a line (id and name)
 * and a point (id and name), each with a plain getter and setter.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;

public class FindLedPointResult implements Serializable {
    /**
     * DtuID is kept as a String, not a number, so leading zeros or non-digit characters survive
     * exactly as given.
     */
    private String DtuID;
    /**
     * LineID and PointID default to 0 when never set.
     */
    private int LineID;
    private String LineName;
    private int PointID;
    private String PointName;
    private String VehicleNumber;

    public String getDtuID() {
        return DtuID;
    }

    public void setDtuID(String dtuID) {
        DtuID = dtuID;
    }

    public int getLineID() {
        return LineID;
    }

    public void setLineID(int lineID) {
        LineID = lineID;
    }

    public String getLineName() {
        return LineName;
    }

    public void setLineName(String lineName) {
        LineName = lineName;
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
     * toString prints the fields in declaration order.
     */
    @Override
    public String toString() {
        return "FindLedPointResult [DtuID=" + DtuID + ", LineID=" + LineID + ", LineName=" + LineName + ", PointID="
                + PointID + ", PointName=" + PointName + ", VehicleNumber=" + VehicleNumber + "]";
    }
}
