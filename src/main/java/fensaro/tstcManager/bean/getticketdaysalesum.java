/*
 * Holds one day's ticket sale total as a single int, which reads 0 until it is set.
 */
package fensaro.tstcManager.bean;

public class getticketdaysalesum {

    private int GetTicketDaySaleSumResult;

    public int getGetTicketDaySaleSumResult() {
        return GetTicketDaySaleSumResult;
    }

    public void setGetTicketDaySaleSumResult(int GetTicketDaySaleSumResult) {
        this.GetTicketDaySaleSumResult = GetTicketDaySaleSumResult;
    }
}
