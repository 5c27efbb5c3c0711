/*
 * Wraps a list of rows, each pairing DATETIME and NAME text with an int TrafficTheNumber; the
 * classes only store and return values, and unlike DayReport neither implements Serializable.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class DayTrafficTheNumber {

    private List<DayTrafficTheNumberResultBean> DayTrafficTheNumberResult;

    public List<DayTrafficTheNumberResultBean> getDayTrafficTheNumberResult() {
        return DayTrafficTheNumberResult;
    }

    public void setDayTrafficTheNumberResult(List<DayTrafficTheNumberResultBean> DayTrafficTheNumberResult) {
        this.DayTrafficTheNumberResult = DayTrafficTheNumberResult;
    }

    public static class DayTrafficTheNumberResultBean {
        private String DATETIME;
        private String NAME;
        /**
         * Being a primitive int, an unset count reads 0, the same as a real zero.
         */
        private int TrafficTheNumber;

        public String getDATETIME() {
            return DATETIME;
        }

        public void setDATETIME(String DATETIME) {
            this.DATETIME = DATETIME;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public int getTrafficTheNumber() {
            return TrafficTheNumber;
        }

        public void setTrafficTheNumber(int TrafficTheNumber) {
            this.TrafficTheNumber = TrafficTheNumber;
        }
    }
}
