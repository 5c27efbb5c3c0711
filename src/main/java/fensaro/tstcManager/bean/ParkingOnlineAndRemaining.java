/*
 * Holds a list of per-name parking entries, each carrying four int counters: VehicleNumber,
 * RemainingVehicleNumber, OutNum and StayNum. Each counter is set on its own. Nothing here derives
 * one counter from the others or checks that they agree, so any such relation must be computed or
 * verified by the caller.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class ParkingOnlineAndRemaining {

    private List<ParkingOnlineAndRemainingResultBean> ParkingOnlineAndRemainingResult;

    public List<ParkingOnlineAndRemainingResultBean> getParkingOnlineAndRemainingResult() {
        return ParkingOnlineAndRemainingResult;
    }

    public void setParkingOnlineAndRemainingResult(List<ParkingOnlineAndRemainingResultBean> ParkingOnlineAndRemainingResult) {
        this.ParkingOnlineAndRemainingResult = ParkingOnlineAndRemainingResult;
    }

    public static class ParkingOnlineAndRemainingResultBean {
        private String NAME;
        private int RemainingVehicleNumber;
        private int VehicleNumber;
        private int OutNum;
        private int StayNum;

        public int getStayNum() {
            return StayNum;
        }

        public void setStayNum(int stayNum) {
            // The first two setters assign without this. because their parameters differ in case,
            // while the later setters qualify with this. because the names match; either way the
            // field is written.
            StayNum = stayNum;
        }

        public int getOutNum() {
            return OutNum;
        }

        public void setOutNum(int outNum) {
            OutNum = outNum;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public int getRemainingVehicleNumber() {
            return RemainingVehicleNumber;
        }

        public void setRemainingVehicleNumber(int RemainingVehicleNumber) {
            this.RemainingVehicleNumber = RemainingVehicleNumber;
        }

        public int getVehicleNumber() {
            return VehicleNumber;
        }

        public void setVehicleNumber(int VehicleNumber) {
            this.VehicleNumber = VehicleNumber;
        }
    }
}
