/*
 * The Gson target for this year's holiday figures, one row per holiday. The list field name must
 * match the JSON key.
 */
package fensaro.tstcManager.bean;

import java.util.List;

/**
 * 今年各节假日的客流: 每行一个节日 (Type) 的人数 (Total)
 */
public class GetHolidayCustomerNumByThisYear {

    private List<GetHolidayCustomerNumByThisYearResultBean> GetHolidayCustomerNumByThisYearResult;

    public List<GetHolidayCustomerNumByThisYearResultBean> getGetHolidayCustomerNumByThisYearResult() {
        return GetHolidayCustomerNumByThisYearResult;
    }

    public static class GetHolidayCustomerNumByThisYearResultBean {
        private String Type;
        /**
         * Total is parsed as an int here, unlike the five-year bean, where it stays a string.
         */
        private int Total;

        public String getType() {
            return Type;
        }

        public int getTotal() {
            return Total;
        }
    }
}
