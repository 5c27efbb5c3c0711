/*
 * Wraps a TouristsourceResult holding two lists, month rows and year rows, each pairing a Type
 * string with a percent string. Unlike the other result classes here that carry Response and
 * ResponseMsg, TouristsourceResult has neither. toString at each level includes the one below, so
 * printing the top object lists every row.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class Gettouristsource implements Serializable {
    private TouristsourceResult GettouristsourceResult;

    public TouristsourceResult getGettouristsourceResult() {
        return GettouristsourceResult;
    }

    public void setGettouristsourceResult(TouristsourceResult gettouristsourceResult) {
        GettouristsourceResult = gettouristsourceResult;
    }

    @Override
    public String toString() {
        return "Gettouristsource [GettouristsourceResult=" + GettouristsourceResult + "]";
    }

    /**
     * Non-static inner class; Java code creating one needs an enclosing Gettouristsource instance.
     */
    public class TouristsourceResult implements Serializable {
        /**
         * These fields share names with their element types; in type positions Java reads
         * MonthTouristSource and YearTouristSource as the nested classes.
         */
        private List<MonthTouristSource> MonthTouristSource;
        private List<YearTouristSource> YearTouristSource;

        public List<MonthTouristSource> getMonthTouristSource() {
            return MonthTouristSource;
        }

        public void setMonthTouristSource(List<MonthTouristSource> monthTouristSource) {
            MonthTouristSource = monthTouristSource;
        }

        public List<YearTouristSource> getYearTouristSource() {
            return YearTouristSource;
        }

        public void setYearTouristSource(List<YearTouristSource> yearTouristSource) {
            YearTouristSource = yearTouristSource;
        }

        @Override
        public String toString() {
            return "TouristsourceResult [MonthTouristSource=" + MonthTouristSource + ", YearTouristSource="
                    + YearTouristSource + "]";
        }

        /**
         * Inner class of an inner class, so a row needs a TouristsourceResult instance to be
         * created in code; it has the same fields as MonthTouristSource but is a separate type.
         */
        public class YearTouristSource implements Serializable {
            private String Type;
            /**
             * percent is a String, so any arithmetic on it needs parsing and a null check.
             */
            private String percent;

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            @Override
            public String toString() {
                return "YearTouristSource [Type=" + Type + ", percent=" + percent + "]";
            }

        }

        /**
         * Same fields and enclosing-instance rule as YearTouristSource, yet a
         * List<YearTouristSource> cannot stand in for a list of this type.
         */
        public class MonthTouristSource implements Serializable {
            private String Type;
            private String percent;

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            @Override
            public String toString() {
                return "MonthTouristSource [Type=" + Type + ", percent=" + percent + "]";
            }

        }

    }

}
