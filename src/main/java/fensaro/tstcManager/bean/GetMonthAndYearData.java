/*
 * Wraps a single GetMonthAndYearDataResultBean that holds four totals, person and ticket counts
 * for the month and for the year, all kept as Strings; the outer class only stores and returns
 * that bean.
 */
package fensaro.tstcManager.bean;

public class GetMonthAndYearData {
    private GetMonthAndYearDataResultBean GetMonthAndYearDataResult;

    public GetMonthAndYearDataResultBean getGetMonthAndYearDataResult() {
        return GetMonthAndYearDataResult;
    }

    public void setGetMonthAndYearDataResult(GetMonthAndYearDataResultBean GetMonthAndYearDataResult) {
        this.GetMonthAndYearDataResult = GetMonthAndYearDataResult;
    }

    /**
     * Static nested class, so it can be created without an outer GetMonthAndYearData instance. It
     * overrides no toString, so printing it gives Object's default class-and-hash text.
     */
    public static class GetMonthAndYearDataResultBean {
        /**
         * The totals are Strings, not numbers, so callers must parse them and handle null for any
         * total left unset.
         */
        private String MonthPrsonNumTotal;
        private String MonthTicketNumTotal;
        private String YearPrsonNumTotal;
        private String YearTicketNumTotal;

        public String getMonthPrsonNumTotal() {
            return MonthPrsonNumTotal;
        }

        public void setMonthPrsonNumTotal(String MonthPrsonNumTotal) {
            this.MonthPrsonNumTotal = MonthPrsonNumTotal;
        }

        public String getMonthTicketNumTotal() {
            return MonthTicketNumTotal;
        }

        public void setMonthTicketNumTotal(String MonthTicketNumTotal) {
            this.MonthTicketNumTotal = MonthTicketNumTotal;
        }

        public String getYearPrsonNumTotal() {
            return YearPrsonNumTotal;
        }

        public void setYearPrsonNumTotal(String YearPrsonNumTotal) {
            this.YearPrsonNumTotal = YearPrsonNumTotal;
        }

        public String getYearTicketNumTotal() {
            return YearTicketNumTotal;
        }

        public void setYearTicketNumTotal(String YearTicketNumTotal) {
            this.YearTicketNumTotal = YearTicketNumTotal;
        }
    }
}
