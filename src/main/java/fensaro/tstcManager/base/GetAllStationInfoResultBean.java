/*
 * Serializable wrapper around a list of GetAllStationInfoResult entries; the getter hands back the
 * very list stored by the setter, so changes to it show through, and it is null until set.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;
import java.util.List;

public class GetAllStationInfoResultBean implements Serializable {
    private List<GetAllStationInfoResult> GetAllStationInfoResult;

    public List<GetAllStationInfoResult> getGetAllStationInfoResult() {
        return GetAllStationInfoResult;
    }

    public void setGetAllStationInfoResult(List<GetAllStationInfoResult> getAllStationInfoResult) {
        GetAllStationInfoResult = getAllStationInfoResult;
    }

    @Override
    public String toString() {
        return "GetAllStationInfoResultBean [GetAllStationInfoResult=" + GetAllStationInfoResult + "]";
    }

}
