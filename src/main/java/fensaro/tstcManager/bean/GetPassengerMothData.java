package fensaro.tstcManager.bean;

/**
 * 客流对比 (月): GetTicketMonthCompare?month=
 * status 为 0 时成功, 否则 msg 为服务器的提示
 */
public class GetPassengerMothData {

    /**
     * Must match the response key exactly.
     */
    private GetTicketMonthCompareResultBean GetTicketMonthCompareResult;

    public GetTicketMonthCompareResultBean getGetTicketMonthCompareResult() {
        return GetTicketMonthCompareResult;
    }

    /**
     * 与日对比同形: status, msg 和 data 的柱 (DataBean)
     */
    public static class GetTicketMonthCompareResultBean extends GetPassengerDaysData.GetTicketDayCompareResultBean {
    }
}
