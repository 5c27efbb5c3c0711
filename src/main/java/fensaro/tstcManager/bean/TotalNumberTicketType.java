/*
 * Holds a list of per-ticket-type entries, each with an int sumticket and a String ticketname.
 * Unlike in the sibling classes, these field names are lower-case, which gives getters named
 * getSumticket and getTicketname. The class does not total the counts across the list.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class TotalNumberTicketType {
    private List<TotalNumberTicketTypeResultBean> TotalNumberTicketTypeResult;

    public List<TotalNumberTicketTypeResultBean> getTotalNumberTicketTypeResult() {
        return TotalNumberTicketTypeResult;
    }

    public void setTotalNumberTicketTypeResult(List<TotalNumberTicketTypeResultBean> TotalNumberTicketTypeResult) {
        this.TotalNumberTicketTypeResult = TotalNumberTicketTypeResult;
    }

    public static class TotalNumberTicketTypeResultBean {
        private int sumticket;
        private String ticketname;

        public int getSumticket() {
            return sumticket;
        }

        public void setSumticket(int sumticket) {
            this.sumticket = sumticket;
        }

        public String getTicketname() {
            return ticketname;
        }

        public void setTicketname(String ticketname) {
            this.ticketname = ticketname;
        }
    }
}
