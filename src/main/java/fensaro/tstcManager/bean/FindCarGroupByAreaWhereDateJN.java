/*
 * Wraps a list of rows, each holding Area as text plus Count, Money and Month as ints. Setters
 * store and getters return values with no checks, so Month has no range limit and Money holds
 * whole numbers only. The row class is static, so rows need no enclosing wrapper instance.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class FindCarGroupByAreaWhereDateJN {

    /**
     * The getter hands out this stored list itself, and it is null until the setter runs.
     */
    private List<FindCarGroupByAreaWhereDateJNResultBean> FindCarGroupByAreaWhereDateJNResult;

    public List<FindCarGroupByAreaWhereDateJNResultBean> getFindCarGroupByAreaWhereDateJNResult() {
        return FindCarGroupByAreaWhereDateJNResult;
    }

    public void setFindCarGroupByAreaWhereDateJNResult(List<FindCarGroupByAreaWhereDateJNResultBean> FindCarGroupByAreaWhereDateJNResult) {
        this.FindCarGroupByAreaWhereDateJNResult = FindCarGroupByAreaWhereDateJNResult;
    }

    public static class FindCarGroupByAreaWhereDateJNResultBean {
        private String Area;
        private int Count;
        private int Money;
        private int Month;

        public String getArea() {
            return Area;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public int getMoney() {
            return Money;
        }

        public void setMoney(int Money) {
            this.Money = Money;
        }

        public int getMonth() {
            return Month;
        }

        public void setMonth(int Month) {
            this.Month = Month;
        }
    }
}
