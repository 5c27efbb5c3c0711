/*
 * Holds today's list of GetTodayCarPassenger records, the same element type GetHistoryCar uses,
 * with a getter, setter and a toString that prints each element through its own toString.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class GetTodayCar implements Serializable {
    private List<GetTodayCarPassenger> GetTodayCarPassengerResult;

    public List<GetTodayCarPassenger> getGetTodayCarPassengerResult() {
        return GetTodayCarPassengerResult;
    }

    public void setGetTodayCarPassengerResult(List<GetTodayCarPassenger> getTodayCarPassengerResult) {
        GetTodayCarPassengerResult = getTodayCarPassengerResult;
    }

    @Override
    public String toString() {
        return "GetTodayCar [GetTodayCarPassengerResult=" + GetTodayCarPassengerResult + "]";
    }


}
