/*
 * Holds a list of named entries, each pairing a double money amount with an int count. The amount
 * is a binary double, so sums over many entries can pick up rounding error; for example, 0.1 plus
 * 0.2 gives 0.30000000000000004.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class TicketMoneySalesSeam {


    private List<TicketMoneySalesSeamResultBean> TicketMoneySalesSeamResult;

    public List<TicketMoneySalesSeamResultBean> getTicketMoneySalesSeamResult() {
        return TicketMoneySalesSeamResult;
    }

    public void setTicketMoneySalesSeamResult(List<TicketMoneySalesSeamResultBean> TicketMoneySalesSeamResult) {
        this.TicketMoneySalesSeamResult = TicketMoneySalesSeamResult;
    }

    public static class TicketMoneySalesSeamResultBean {
        /**
         * Defaults to 0.0, and TuanDuiNumber to 0, until their setters run.
         */
        private double TuanDuiMoney;
        private int TuanDuiNumber;
        private String name;

        public double getTuanDuiMoney() {
            return TuanDuiMoney;
        }

        public void setTuanDuiMoney(double TuanDuiMoney) {
            this.TuanDuiMoney = TuanDuiMoney;
        }

        public int getTuanDuiNumber() {
            return TuanDuiNumber;
        }

        public void setTuanDuiNumber(int TuanDuiNumber) {
            this.TuanDuiNumber = TuanDuiNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
