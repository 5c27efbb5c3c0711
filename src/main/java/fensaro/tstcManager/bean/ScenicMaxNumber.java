/*
 * Holds a list of named entries, each carrying an int MaxNumber. The class stores whatever values
 * it is given and neither computes a maximum across the list nor keeps it sorted, so callers
 * picking the largest entry must scan the list themselves.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class ScenicMaxNumber {

    private List<ScenicMaxNumberResultBean> ScenicMaxNumberResult;

    public List<ScenicMaxNumberResultBean> getScenicMaxNumberResult() {
        return ScenicMaxNumberResult;
    }

    public void setScenicMaxNumberResult(List<ScenicMaxNumberResultBean> ScenicMaxNumberResult) {
        this.ScenicMaxNumberResult = ScenicMaxNumberResult;
    }

    public static class ScenicMaxNumberResultBean {
        private int MaxNumber;
        private String name;

        public int getMaxNumber() {
            return MaxNumber;
        }

        public void setMaxNumber(int MaxNumber) {
            this.MaxNumber = MaxNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
