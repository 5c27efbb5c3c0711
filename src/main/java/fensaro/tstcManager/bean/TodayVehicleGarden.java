/*
 * Holds a list of named vehicle counts, each an int CountCar with a String CountName, the same
 * shape as the entries in NumberOfVehicles. The two nested classes are distinct types, so an entry
 * of one must be copied field by field to become the other.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class TodayVehicleGarden {

    private List<TodayVehicleGardenResultBean> TodayVehicleGardenResult;

    public List<TodayVehicleGardenResultBean> getTodayVehicleGardenResult() {
        return TodayVehicleGardenResult;
    }

    public void setTodayVehicleGardenResult(List<TodayVehicleGardenResultBean> TodayVehicleGardenResult) {
        this.TodayVehicleGardenResult = TodayVehicleGardenResult;
    }

    public static class TodayVehicleGardenResultBean {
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
