/*
 * Serializable wrapper for a list whose element type, FindPointListNewResult, shares its name with
 * the field. Java reads that name as the type in declarations and as the field in expressions such
 * as the setter's assignment.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class NewGetHistoryPointResult implements Serializable {
    private List<FindPointListNewResult> FindPointListNewResult;

    public List<FindPointListNewResult> getFindPointListNewResult() {
        return FindPointListNewResult;
    }

    public void setFindPointListNewResult(List<FindPointListNewResult> findPointListNewResult) {
        FindPointListNewResult = findPointListNewResult;
    }

    @Override
    public String toString() {
        return "NewGetHistoryPointResult [FindPointListNewResult="
                + FindPointListNewResult + "]";
    }

}
