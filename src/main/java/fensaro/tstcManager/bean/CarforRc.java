/*
 * Wraps a statistics result for Java serialization. FindCarForRCStatis holds a response flag and
 * message plus six lists: day, guoqing, month, year, years and yuandan. Every element type in
 * those lists has the same two fields, a StatisDate string and an int Totals. They differ only in
 * class name, the label their toString prints, and whether they are static. Days and Month are
 * static nested classes. Guoqing, Year, Years and Yuandan are inner classes, so each instance is
 * tied to an enclosing FindCarForRCStatis, and serializing it writes that enclosing object too.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and editing
 * fields changes it.
 */
@SuppressWarnings("serial")
public class CarforRc implements Serializable{
    /**
     * Null until set; getFindCarForRCStatisResult returns it as stored.
     */
    private FindCarForRCStatis FindCarForRCStatisResult;

    @Override
    public String toString() {
        return "CarforRc [FindCarForRCStatisResult=" + FindCarForRCStatisResult
                + "]";
    }

    public FindCarForRCStatis getFindCarForRCStatisResult() {
        return FindCarForRCStatisResult;
    }

    public void setFindCarForRCStatisResult(FindCarForRCStatis findCarForRCStatisResult) {
        FindCarForRCStatisResult = findCarForRCStatisResult;
    }

    /**
     * Static, so it can be built without a CarforRc instance; it is still an inner-class host for
     * four of its element types.
     */
    public static class FindCarForRCStatis implements Serializable {
        private boolean Response;
        private String ResponseMsg;
        /**
         * The field is named day while its element type is Days, so the accessors are getDay and
         * setDay.
         */
        private List<Days> day;
        private List<Guoqing> guoqing;
        private List<Month> month;
        private List<Year> year;
        private List<Years> years;
        private List<Yuandan> yuandan;

        public boolean isResponse() {
            return Response;
        }

        public void setResponse(boolean response) {
            Response = response;
        }

        public String getResponseMsg() {
            return ResponseMsg;
        }

        public void setResponseMsg(String responseMsg) {
            ResponseMsg = responseMsg;
        }

        public List<Days> getDay() {
            return day;
        }

        public void setDay(List<Days> day) {
            this.day = day;
        }

        public List<Guoqing> getGuoqing() {
            return guoqing;
        }

        public void setGuoqing(List<Guoqing> guoqing) {
            this.guoqing = guoqing;
        }

        public List<Month> getMonth() {
            return month;
        }

        public void setMonth(List<Month> month) {
            this.month = month;
        }

        public List<Year> getYear() {
            return year;
        }

        public void setYear(List<Year> year) {
            this.year = year;
        }

        public List<Years> getYears() {
            return years;
        }

        public void setYears(List<Years> years) {
            this.years = years;
        }

        public List<Yuandan> getYuandan() {
            return yuandan;
        }

        public void setYuandan(List<Yuandan> yuandan) {
            this.yuandan = yuandan;
        }

        @Override
        public String toString() {
            // Prints the label "DataResult" rather than the class name. Each list is rendered
            // through its elements' own toString.
            return "DataResult [Response=" + Response
                    +", ResponseMsg=" + ResponseMsg
                    + ", day=" + day
                    + ", guoqing=" + guoqing
                    + ", month=" + month
                    + ", year=" + year
                    + ", years=" + years
                    + ", yuandan=" + yuandan + "]";
        }

        /**
         * An inner class: constructing one in code takes the form outer.new Yuandan() on a
         * FindCarForRCStatis instance.
         */
        public class Yuandan implements Serializable{
            private String StatisDate;
            private int Totals;

            public String getStatisDate() {
                return StatisDate;
            }

            public void setStatisDate(String statisDate) {
                StatisDate = statisDate;
            }

            public int getTotals() {
                return Totals;
            }

            public void setTotals(int totals) {
                Totals = totals;
            }

            @Override
            public String toString() {
                return "Yuandan [StatisDate=" + StatisDate
                        + ", Totals=" + Totals + "]";
            }
        }

        /**
         * A type separate from Year despite identical fields, so a list of one cannot be assigned
         * to a field typed for the other.
         */
        public class Years implements Serializable{
            private String StatisDate;
            private int Totals;

            public String getStatisDate() {
                return StatisDate;
            }

            public void setStatisDate(String statisDate) {
                StatisDate = statisDate;
            }

            public int getTotals() {
                return Totals;
            }

            public void setTotals(int totals) {
                Totals = totals;
            }

            @Override
            public String toString() {
                return "Years [StatisDate=" + StatisDate
                        + ", Totals=" + Totals + "]";
            }
        }

        /**
         * An inner class with the same shape as Years; its toString label is "Year".
         */
        public class Year implements Serializable{
            private String StatisDate;
            private int Totals;

            public String getStatisDate() {
                return StatisDate;
            }

            public void setStatisDate(String statisDate) {
                StatisDate = statisDate;
            }

            public int getTotals() {
                return Totals;
            }

            public void setTotals(int totals) {
                Totals = totals;
            }

            @Override
            public String toString() {
                return "Year [StatisDate=" + StatisDate
                        + ", Totals=" + Totals + "]";
            }
        }

        /**
         * A static nested class, so it can be created on its own and serialized without an
         * enclosing FindCarForRCStatis.
         */
        public static class Month implements Serializable{
            private String StatisDate ;
            private int Totals ;

            public String getStatisDate() {
                return StatisDate;
            }

            public void setStatisDate(String statisDate) {
                StatisDate = statisDate;
            }

            public int getTotals() {
                return Totals;
            }

            public void setTotals(int totals) {
                Totals = totals;
            }

            @Override
            public String toString() {
                return "Month [StatisDate=" + StatisDate
                        + ", Totals=" + Totals + "]";
            }
        }

        /**
         * An inner class like Yuandan; each instance keeps a hidden reference to its enclosing
         * FindCarForRCStatis.
         */
        public class Guoqing implements Serializable{
            private String StatisDate;
            private int Totals;

            public String getStatisDate() {
                return StatisDate;
            }

            public void setStatisDate(String statisDate) {
                StatisDate = statisDate;
            }

            public int getTotals() {
                return Totals;
            }

            public void setTotals(int totals) {
                Totals = totals;
            }

            @Override
            public String toString() {
                return "Guoqing [StatisDate=" + StatisDate
                        + ", Totals=" + Totals + "]";
            }
        }

        /**
         * A static nested class like Month; its toString prints "Day", not the class name Days.
         */
        public static class Days implements Serializable{
            private String StatisDate ;
            private int Totals ;

            public String getStatisDate() {
                return StatisDate;
            }

            public void setStatisDate(String statisDate) {
                StatisDate = statisDate;
            }

            public int getTotals() {
                return Totals;
            }

            public void setTotals(int totals) {
                Totals = totals;
            }

            @Override
            public String toString() {
                // Log lines show "Day", so searching logs for "Days" will not match.
                return "Day [StatisDate=" + StatisDate
                        + ", Totals=" + Totals + "]";
            }
        }
    }
}
