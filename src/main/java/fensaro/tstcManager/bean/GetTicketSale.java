/*
 * The Gson target for sales figures. Every class here implements Serializable, so the whole result
 * can be put into an Intent or a Bundle.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：    售票金额 (GetTicketSale)
 */
public class GetTicketSale implements Serializable {
    private TicketSaleResult GetTicketSaleResult;

    public TicketSaleResult getGetTicketSaleResult() {
        return GetTicketSaleResult;
    }

    public static class TicketSaleResult implements Serializable {
        /**
         * 今日销售额, 团队销售额, 团队票数; 金额以字符串返回
         */
        private String money;
        /**
         * The amount and the count stay strings, so they must be parsed before any arithmetic.
         */
        private String groupTotals;
        private String groupTicketNum;
        /**
         * A list, so callers must handle null or empty before reading the month and year totals.
         */
        private List<Totals> totals;

        public String getMoney() {
            return money;
        }

        public String getGroupTotals() {
            return groupTotals;
        }

        public String getGroupTicketNum() {
            return groupTicketNum;
        }

        public List<Totals> getTotals() {
            return totals;
        }

        /**
         * 本月和本年的累计销售额
         */
        public static class Totals implements Serializable {
            /**
             * Both totals are strings, in the same form as money.
             */
            private String month;
            private String year;

            public String getMonth() {
                return month;
            }

            public String getYear() {
                return year;
            }
        }
    }
}
