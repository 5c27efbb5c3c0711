/*
 * Wraps one FindCarInfoByPhoneResult behind a getter and setter; the field is null until set, and
 * toString embeds the inner object's own toString output.
 */
package fensaro.tstcManager.base;

public class FindCarInfoByPhoneResultBean {
    private FindCarInfoByPhoneResult FindCarInfoByPhoneResult;
    public FindCarInfoByPhoneResult getFindCarInfoByPhoneResult() {
        return FindCarInfoByPhoneResult;
    }

    public void setFindCarInfoByPhoneResult(FindCarInfoByPhoneResult findCarInfoByPhoneResult) {
        this.FindCarInfoByPhoneResult = findCarInfoByPhoneResult;
    }

    @Override
    public String toString() {
        return "FindCarInfoByPhoneResultBean [FindCarInfoByPhoneResult=" + FindCarInfoByPhoneResult + "]";
    }
}
