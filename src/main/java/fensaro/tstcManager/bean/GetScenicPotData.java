/*
 * Holds a list of per-spot entries, each with a spot name, an hour and a person count, all as
 * Strings; the outer class only stores and returns the list reference it is given.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class GetScenicPotData {
    private List<GetScenicPotDataResultBean> GetScenicPotDataResult;

    public List<GetScenicPotDataResultBean> getGetScenicPotDataResult() {
        return GetScenicPotDataResult;
    }

    public void setGetScenicPotDataResult(List<GetScenicPotDataResultBean> GetScenicPotDataResult) {
        this.GetScenicPotDataResult = GetScenicPotDataResult;
    }

    /**
     * Static nested class, so instances need no enclosing GetScenicPotData. It overrides no
     * toString, so logging the list shows default Object text for each entry.
     */
    public static class GetScenicPotDataResultBean {
        private String PersonNum;
        private String SpotHour;
        private String SpotName;

        public String getSpotHour() {
            return SpotHour;
        }

        public void setSpotHour(String spotHour) {
            SpotHour = spotHour;
        }

        public String getPersonNum() {
            return PersonNum;
        }

        public void setPersonNum(String PersonNum) {
            this.PersonNum = PersonNum;
        }

        public String getSpotName() {
            return SpotName;
        }

        public void setSpotName(String SpotName) {
            this.SpotName = SpotName;
        }
    }
}
