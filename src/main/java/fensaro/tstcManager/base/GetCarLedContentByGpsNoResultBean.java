/*
 * Wraps one GetCarLedContentByGpsNoResult in a field named like its type; the field is null until
 * the setter runs, and toString nests the inner result's own output.
 */
package fensaro.tstcManager.base;

public class GetCarLedContentByGpsNoResultBean {
    private GetCarLedContentByGpsNoResult GetCarLedContentByGpsNoResult;

    public GetCarLedContentByGpsNoResult getGetCarLedContentByGpsNoResult() {
        return GetCarLedContentByGpsNoResult;
    }

    public void setGetCarLedContentByGpsNoResult(GetCarLedContentByGpsNoResult getCarLedContentByGpsNoResult) {
        GetCarLedContentByGpsNoResult = getCarLedContentByGpsNoResult;
    }

    @Override
    public String toString() {
        return "GetCarLedContentByGpsNoResultBean [GetCarLedContentByGpsNoResult=" + GetCarLedContentByGpsNoResult
                + "]";
    }
}
