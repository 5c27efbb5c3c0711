package fensaro.tstcManager.bean;

import java.util.List;

/**
 * 客流对比 (时间段): GetTicketCustomCompare?startdate=&enddate=
 * status 为 0 时成功, 否则 msg 为服务器的提示
 */
public class PassengerCustomData {

    private GetTicketCustomCompareResultBean GetTicketCustomCompareResult;

    public GetTicketCustomCompareResultBean getGetTicketCustomCompareResult() {
        return GetTicketCustomCompareResult;
    }

    public static class GetTicketCustomCompareResultBean {
        private int status;
        private String msg;
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * 一根柱: 时间标签, 人数, 单位
         */
        public static class DataBean {
            private String time;
            private float value;
            private String unit;

            public String getTime() {
                return time;
            }

            public float getValue() {
                return value;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
