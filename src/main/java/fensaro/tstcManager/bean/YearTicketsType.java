/*
 * Carries the yearly per-ticket-type breakdown as a list of name and percentage rows, the same
 * shape as the yearly sales list; it stays null until it is set.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class YearTicketsType {

    private List<YearTicketsTypeResultBean> YearTicketsTypeResult;

    public List<YearTicketsTypeResultBean> getYearTicketsTypeResult() {
        return YearTicketsTypeResult;
    }

    public void setYearTicketsTypeResult(List<YearTicketsTypeResultBean> YearTicketsTypeResult) {
        this.YearTicketsTypeResult = YearTicketsTypeResult;
    }

    public static class YearTicketsTypeResultBean {
        private String Name;
        /**
         * Percentage is text: convert it before doing arithmetic, and expect null if it was never
         * set.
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
