/*
 * Wraps a list of daily sales rows, each pairing a ticket count with a trade date kept as text;
 * the list stays null until it is set.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class TotalSalesForSevenDays {

    private List<TotalSalesForSevenDaysResultBean> TotalSalesForSevenDaysResult;

    public List<TotalSalesForSevenDaysResultBean> getTotalSalesForSevenDaysResult() {
        return TotalSalesForSevenDaysResult;
    }

    public void setTotalSalesForSevenDaysResult(List<TotalSalesForSevenDaysResultBean> TotalSalesForSevenDaysResult) {
        this.TotalSalesForSevenDaysResult = TotalSalesForSevenDaysResult;
    }

    /**
     * One row per day; SumTicketCount reads 0 and TradeDate reads null when they were never set.
     */
    public static class TotalSalesForSevenDaysResultBean {
        private int SumTicketCount;
        /**
         * The date stays a String, so any parsing or ordering by date is left to the caller.
         */
        private String TradeDate;

        public int getSumTicketCount() {
            return SumTicketCount;
        }

        public void setSumTicketCount(int SumTicketCount) {
            this.SumTicketCount = SumTicketCount;
        }

        public String getTradeDate() {
            return TradeDate;
        }

        public void setTradeDate(String TradeDate) {
            this.TradeDate = TradeDate;
        }
    }
}
