/*
 * Serializable value object with seven fields: station name, phone and coordinates, the next
 * station's name, a departure time and a direction. Each field has a plain getter and setter.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;

public class GetAllStationInfoResult implements Serializable {
    /**
     * DepartureTime and Direction are ints that read 0 until set, so 0 cannot be told from a
     * missing value; the code gives particular Direction values no meaning.
     */
    private int DepartureTime;
    private int Direction;
    private String NextStationName;
    /**
     * Latitude and longitude are kept as Strings, so callers must parse them before doing any
     * arithmetic, and a null or malformed value only shows up at that parse.
     */
    private String StationLat;
    private String StationLon;
    private String StationName;
    private String StationPhone;

    public int getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(int departureTime) {
        DepartureTime = departureTime;
    }

    public String getNextStationName() {
        return NextStationName;
    }

    public void setNextStationName(String nextStationName) {
        NextStationName = nextStationName;
    }

    public String getStationLat() {
        return StationLat;
    }

    public void setStationLat(String stationLat) {
        StationLat = stationLat;
    }

    public String getStationLon() {
        return StationLon;
    }

    public void setStationLon(String stationLon) {
        StationLon = stationLon;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public String getStationPhone() {
        return StationPhone;
    }

    public void setStationPhone(String stationPhone) {
        StationPhone = stationPhone;
    }

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int direction) {
        Direction = direction;
    }

    /**
     * toString prints Direction last, although it is declared second.
     */
    @Override
    public String toString() {
        return "GetAllStationInfoResult [DepartureTime=" + DepartureTime + ", NextStationName=" + NextStationName
                + ", StationLat=" + StationLat + ", StationLon=" + StationLon + ", StationName=" + StationName
                + ", StationPhone=" + StationPhone + ", Direction=" + Direction + "]";
    }
}
