/*
 * Holds a list of named entries, each with an int web-ticket sum. The entries have no separate
 * date field, only the name String and the sum. Its nested class matches MothTicketNumData's
 * nested class field for field but is a separate type.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class TicketSumWebTradeDate {

    private List<TicketSumWebTradeDateResultBean> TicketSumWebTradeDateResult;

    public List<TicketSumWebTradeDateResultBean> getTicketSumWebTradeDateResult() {
        return TicketSumWebTradeDateResult;
    }

    public void setTicketSumWebTradeDateResult(List<TicketSumWebTradeDateResultBean> TicketSumWebTradeDateResult) {
        this.TicketSumWebTradeDateResult = TicketSumWebTradeDateResult;
    }

    public static class TicketSumWebTradeDateResultBean {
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
