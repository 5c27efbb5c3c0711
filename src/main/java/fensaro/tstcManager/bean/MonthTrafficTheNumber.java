/*
 * Holds a list of entries, each pairing a name and a date-time String with an int traffic count.
 * The date-time is not parsed, so any ordering or grouping by month is left to callers. The list
 * is whatever reference was last set, and null before that.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class MonthTrafficTheNumber {
    private List<MonthTrafficTheNumberResultBean> MonthTrafficTheNumberResult;

    public List<MonthTrafficTheNumberResultBean> getMonthTrafficTheNumberResult() {
        return MonthTrafficTheNumberResult;
    }

    public void setMonthTrafficTheNumberResult(List<MonthTrafficTheNumberResultBean> MonthTrafficTheNumberResult) {
        this.MonthTrafficTheNumberResult = MonthTrafficTheNumberResult;
    }

    public static class MonthTrafficTheNumberResultBean {
        /**
         * The upper-case field names are kept as they stand, and the getters getDATETIME and
         * getNAME follow them exactly.
         */
        private String DATETIME;
        private String NAME;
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
