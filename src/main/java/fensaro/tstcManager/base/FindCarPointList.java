/*
 * Serializable holder for one list of PointResult items kept under the name
 * FindCarPointList2Result; the getter returns that stored list itself, not a copy, and null until
 * set.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;
import java.util.List;

public class FindCarPointList implements Serializable {
    private List<PointResult> FindCarPointList2Result;

    public List<PointResult> getFindCarPointList2Result() {
        return FindCarPointList2Result;
    }

    public void setFindCarPointList2Result(List<PointResult> findCarPointList2Result) {
        this.FindCarPointList2Result = findCarPointList2Result;
    }

    @Override
    public String toString() {
        return "FindCarPointList [FindCarPointList2Result=" + FindCarPointList2Result + "]";
    }
}
