/*
 * Holds one list of GetTodayCarPassenger records under a history result field, with a getter,
 * setter and toString. It shares that element type with GetTodayCar, so a change to
 * GetTodayCarPassenger affects both.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class GetHistoryCar implements Serializable {
    private List<GetTodayCarPassenger> GetHistoryCarPassengerResult;

    public List<GetTodayCarPassenger> getGetHistoryCarPassengerResult() {
        return GetHistoryCarPassengerResult;
    }

    public void setGetHistoryCarPassengerResult(List<GetTodayCarPassenger> getHistoryCarPassengerResult) {
        GetHistoryCarPassengerResult = getHistoryCarPassengerResult;
    }

    @Override
    public String toString() {
        return "GetHistoryCar [GetHistoryCarPassengerResult=" + GetHistoryCarPassengerResult + "]";
    }


}
