/*
 * Holds a list of named vehicle counts, each an int CountCar with a String CountName.
 * TodayVehicleGarden's nested class has the same two fields but is a distinct type, so a list of
 * one cannot be assigned to the other.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class NumberOfVehicles {
    private List<NumberOfVehiclesResultBean> NumberOfVehiclesResult;

    public List<NumberOfVehiclesResultBean> getNumberOfVehiclesResult() {
        return NumberOfVehiclesResult;
    }

    public void setNumberOfVehiclesResult(List<NumberOfVehiclesResultBean> NumberOfVehiclesResult) {
        this.NumberOfVehiclesResult = NumberOfVehiclesResult;
    }

    public static class NumberOfVehiclesResultBean {
        private int CountCar;
        private String CountName;

        public int getCountCar() {
            return CountCar;
        }

        public void setCountCar(int CountCar) {
            this.CountCar = CountCar;
        }

        public String getCountName() {
            return CountName;
        }

        public void setCountName(String CountName) {
            this.CountName = CountName;
        }
    }
}
