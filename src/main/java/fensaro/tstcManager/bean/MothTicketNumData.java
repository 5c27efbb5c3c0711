/*
 * Holds a single result object rather than a list, unlike the sibling classes here, pairing a name
 * with an int web-ticket sum. Its nested class has the same two fields as TicketSumWebTradeDate's
 * nested class but is a separate type, so values cannot pass between them without copying.
 */
package fensaro.tstcManager.bean;

public class MothTicketNumData {
    private TicketMonthSumWebTradeResultBean TicketMonthSumWebTradeResult;

    public TicketMonthSumWebTradeResultBean getTicketMonthSumWebTradeResult() {
        return TicketMonthSumWebTradeResult;
    }

    public void setTicketMonthSumWebTradeResult(TicketMonthSumWebTradeResultBean TicketMonthSumWebTradeResult) {
        this.TicketMonthSumWebTradeResult = TicketMonthSumWebTradeResult;
    }

    public static class TicketMonthSumWebTradeResultBean {
        private int SumWebTicket;
        private String name;

        public int getSumWebTicket() {
            return SumWebTicket;
        }

        public void setSumWebTicket(int SumWebTicket) {
            this.SumWebTicket = SumWebTicket;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
