package fensaro.tstcManager.bean;

/**
 * 客流对比 (年): GetTicketYearCompare?year=
 * status 为 0 时成功, 否则 msg 为服务器的提示
 */
public class PassengerYeatData {

    /**
     * Must match the response key exactly. The body bean inherits status, msg and data from the
     * day result bean.
     */
    private GetTicketYearCompareResultBean GetTicketYearCompareResult;

    public GetTicketYearCompareResultBean getGetTicketYearCompareResult() {
        return GetTicketYearCompareResult;
    }

    /**
     * 与日对比同形: status, msg 和 data 的柱 (DataBean)
     */
    public static class GetTicketYearCompareResultBean extends GetPassengerDaysData.GetTicketDayCompareResultBean {
    }
}
