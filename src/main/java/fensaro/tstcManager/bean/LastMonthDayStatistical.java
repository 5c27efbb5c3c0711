/*
 * Holds a list of per-day entries, each pairing an int ticket total with a trade date kept as an
 * unparsed String. The nested class is static, so entries can be built without an outer instance.
 * Nothing here sorts, sums or checks the dates.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class LastMonthDayStatistical {
    private List<LastMonthDayStatisticalResultBean> LastMonthDayStatisticalResult;

    public List<LastMonthDayStatisticalResultBean> getLastMonthDayStatisticalResult() {
        return LastMonthDayStatisticalResult;
    }

    public void setLastMonthDayStatisticalResult(List<LastMonthDayStatisticalResultBean> LastMonthDayStatisticalResult) {
        this.LastMonthDayStatisticalResult = LastMonthDayStatisticalResult;
    }

    public static class LastMonthDayStatisticalResultBean {
        private int SumTicketCount;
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
