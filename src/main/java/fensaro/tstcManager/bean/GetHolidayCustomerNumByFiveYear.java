/*
 * The Gson target for the five-year holiday figures. The list field must match the JSON key
 * exactly, because there is no @SerializedName. Each row holds three strings.
 */
package fensaro.tstcManager.bean;

import java.util.List;

/**
 * 近五年各节假日的客流: 每行一个节日 (Type) 的一年 (Years) 的人数 (Total)
 */
public class GetHolidayCustomerNumByFiveYear {

    /**
     * The field name doubles as the JSON key, so it must not be renamed.
     */
    private List<GetHolidayCustomerNumByFiveYearResultBean> GetHolidayCustomerNumByFiveYearResult;

    public List<GetHolidayCustomerNumByFiveYearResultBean> getGetHolidayCustomerNumByFiveYearResult() {
        return GetHolidayCustomerNumByFiveYearResult;
    }

    public static class GetHolidayCustomerNumByFiveYearResultBean {
        /**
         * Years and Total are strings here too, so callers have to parse them before doing any
         * arithmetic.
         */
        private String Type;
        private String Years;
        private String Total;

        public String getType() {
            return Type;
        }

        public String getYears() {
            return Years;
        }

        public String getTotal() {
            return Total;
        }
    }
}
