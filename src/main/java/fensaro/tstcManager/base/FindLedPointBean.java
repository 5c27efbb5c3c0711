/*
 * Serializable holder for a list of FindLedPointResult entries; the getter hands back the same
 * list object the setter stored, and null before any set.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;
import java.util.List;

public class FindLedPointBean implements Serializable {
    private List<FindLedPointResult> FindLedPointResult;

    public List<FindLedPointResult> getFindLedPointResult() {
        return FindLedPointResult;
    }

    public void setFindLedPointResult(List<FindLedPointResult> findLedPointResult) {
        this.FindLedPointResult = findLedPointResult;
    }

    @Override
    public String toString() {
        return "FindLedPointBean [FindLedPointResult=" + FindLedPointResult + "]";
    }
}
