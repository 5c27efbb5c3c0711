/*
 * Holds a list of entries pairing a String TicketMoney with a double TicketSum. Because the money
 * value is a String while the sum is numeric, arithmetic on the money requires the caller to parse
 * it. Double.parseDouble, for example, throws NumberFormatException on non-numeric text and
 * NullPointerException on null.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class TodayTicketSumMoney {
    private List<TodayTicketSumMoneyResultBean> TodayTicketSumMoneyResult;

    public List<TodayTicketSumMoneyResultBean> getTodayTicketSumMoneyResult() {
        return TodayTicketSumMoneyResult;
    }

    public void setTodayTicketSumMoneyResult(List<TodayTicketSumMoneyResultBean> TodayTicketSumMoneyResult) {
        this.TodayTicketSumMoneyResult = TodayTicketSumMoneyResult;
    }

    public static class TodayTicketSumMoneyResultBean {
        private String TicketMoney;
        private double TicketSum;

        public String getTicketMoney() {
            return TicketMoney;
        }

        public void setTicketMoney(String TicketMoney) {
            this.TicketMoney = TicketMoney;
        }

        public double getTicketSum() {
            return TicketSum;
        }

        public void setTicketSum(double TicketSum) {
            this.TicketSum = TicketSum;
        }
    }
}
