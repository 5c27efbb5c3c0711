/*
 * Serializable holder for one list of Result items; the getter returns the stored list object
 * itself, not a copy, and it stays null until the setter runs.
 */
package fensaro.tstcManager.base;

import java.io.Serializable;
import java.util.List;

public class FindCarData implements Serializable {
    private List<Result> FindCarListResult;

    public List<Result> getFindCarListResult() {
        return FindCarListResult;
    }

    public void setFindCarListResult(List<Result> findCarListResult) {
        this.FindCarListResult = findCarListResult;
    }

    @Override
    public String toString() {
        return "FindCarData [FindCarListResult=" + FindCarListResult + "]";
    }
}
