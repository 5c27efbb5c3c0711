/*
 * Holds a list of name and percentage pairs for a year's ticket sales; the list stays null until
 * it is set.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class YearTicketsSales {

    private List<YearTicketsSalesResultBean> YearTicketsSalesResult;

    public List<YearTicketsSalesResultBean> getYearTicketsSalesResult() {
        return YearTicketsSalesResult;
    }

    public void setYearTicketsSalesResult(List<YearTicketsSalesResultBean> YearTicketsSalesResult) {
        this.YearTicketsSalesResult = YearTicketsSalesResult;
    }

    public static class YearTicketsSalesResultBean {
        private String Name;
        /**
         * Percentage is stored as a String, so charting or summing it requires parsing it first.
         */
        private String Percentage;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPercentage() {
            return Percentage;
        }

        public void setPercentage(String Percentage) {
            this.Percentage = Percentage;
        }
    }
}
