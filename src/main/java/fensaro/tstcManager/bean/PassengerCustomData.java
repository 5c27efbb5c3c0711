package fensaro.tstcManager.bean;

/**
 * 客流对比 (时间段): GetTicketCustomCompare?startdate=&enddate=
 * status 为 0 时成功, 否则 msg 为服务器的提示
 */
public class PassengerCustomData {

    /**
     * Must match the response key exactly. The body bean inherits status, msg and data from the
     * day result bean.
     */
    private GetTicketCustomCompareResultBean GetTicketCustomCompareResult;

    public GetTicketCustomCompareResultBean getGetTicketCustomCompareResult() {
        return GetTicketCustomCompareResult;
    }

    /**
     * 与日对比同形: status, msg 和 data 的柱 (DataBean)
     */
    public static class GetTicketCustomCompareResultBean extends GetPassengerDaysData.GetTicketDayCompareResultBean {
    }
}
