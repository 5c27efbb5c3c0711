/*
 * Groups passenger counts under one name string: each GetTodayCarPassenger has ProjectJsonName
 * plus a list of CarPerson rows giving a person count, project name and station name. Both
 * GetTodayCar and GetHistoryCar hold lists of this type. Its toString nests each CarPerson's
 * toString through List.toString.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class GetTodayCarPassenger implements Serializable {
    private String ProjectJsonName;
    private List<CarPerson> carPersonData;

    public String getProjectJsonName() {
        return ProjectJsonName;
    }

    public void setProjectJsonName(String projectJsonName) {
        ProjectJsonName = projectJsonName;
    }

    public List<CarPerson> getCarPersonData() {
        return carPersonData;
    }

    public void setCarPersonData(List<CarPerson> carPersonData) {
        this.carPersonData = carPersonData;
    }

    @Override
    public String toString() {
        return "GetTodayCarPassenger [ProjectJsonName=" + ProjectJsonName + ", carPersonData=" + carPersonData + "]";
    }

    /**
     * Non-static inner class, so Java code creating a CarPerson needs an enclosing
     * GetTodayCarPassenger instance.
     */
    public class CarPerson implements Serializable {
        /**
         * An int, so an unset count reads 0 rather than null and cannot be told apart from a real
         * zero.
         */
        private int PersonNum;
        private String ProjectName;
        private String StationName;

        public int getPersonNum() {
            return PersonNum;
        }

        public void setPersonNum(int personNum) {
            PersonNum = personNum;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }

        public String getStationName() {
            return StationName;
        }

        public void setStationName(String stationName) {
            StationName = stationName;
        }

        @Override
        public String toString() {
            return "CarPerson [PersonNum=" + PersonNum + ", ProjectName=" + ProjectName + ", StationName="
                    + StationName + "]";
        }
    }
}
