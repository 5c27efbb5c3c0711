/*
 * Serializable wrapper for one FindStationInfoByPhoneResult.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;

public class FindStationInfoByPhoneResultBean implements Serializable {
    /**
     * The accessors and toString call this value FindStationInfoByPhoneResult, but the field
     * itself is named GetStationRealtimeDataResult, and that field name is the one Java
     * serialization records.
     */
    private FindStationInfoByPhoneResult GetStationRealtimeDataResult;

    public FindStationInfoByPhoneResult getFindStationInfoByPhoneResult() {
        return GetStationRealtimeDataResult;
    }

    public void setFindStationInfoByPhoneResult(FindStationInfoByPhoneResult findStationInfoByPhoneResult) {
        this.GetStationRealtimeDataResult = findStationInfoByPhoneResult;
    }

    @Override
    public String toString() {
        return "FindStationInfoByPhoneResultBean [FindStationInfoByPhoneResult=" + GetStationRealtimeDataResult + "]";
    }
}
