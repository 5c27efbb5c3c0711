/*
 * Holds a list of per-ticket-type sales rows, each carrying a count, a paid sum, a model price and
 * descriptive codes and names. Nothing is computed here: the getters and setters only pass values
 * through, and the list stays null until it is set.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class TotalTicketTypeDaya {

    private List<GetTicketTypeDataResultBean> GetTicketTypeDataResult;

    public List<GetTicketTypeDataResultBean> getGetTicketTypeDataResult() {
        return GetTicketTypeDataResult;
    }

    public void setGetTicketTypeDataResult(List<GetTicketTypeDataResultBean> GetTicketTypeDataResult) {
        this.GetTicketTypeDataResult = GetTicketTypeDataResult;
    }

    /**
     * Mixes typed and untyped fields: the numeric fields are primitives that read as 0 when unset,
     * while the Object fields hold whatever value was stored, null included.
     */
    public static class GetTicketTypeDataResultBean {
        /**
         * ClientType, TicketModelName and TradeDate are declared as Object, so readers must check
         * the runtime type before casting or formatting them.
         */
        private Object ClientType;
        /**
         * PaySum is a double while TicketModelPrice below is an int, so only the sum can hold
         * fractions.
         */
        private double PaySum;
        private int TicketCount;
        private Object TicketModelName;
        private int TicketModelPrice;
        private String TicketTypeCode;
        private String TicketTypeName;
        /**
         * Unlike TradeDate in the seven-day rows, this one is untyped and may be absent entirely.
         */
        private Object TradeDate;

        public Object getClientType() {
            return ClientType;
        }

        public void setClientType(Object ClientType) {
            this.ClientType = ClientType;
        }

        public double getPaySum() {
            return PaySum;
        }

        public void setPaySum(double PaySum) {
            this.PaySum = PaySum;
        }

        public int getTicketCount() {
            return TicketCount;
        }

        public void setTicketCount(int TicketCount) {
            this.TicketCount = TicketCount;
        }

        public Object getTicketModelName() {
            return TicketModelName;
        }

        public void setTicketModelName(Object TicketModelName) {
            this.TicketModelName = TicketModelName;
        }

        public int getTicketModelPrice() {
            return TicketModelPrice;
        }

        public void setTicketModelPrice(int TicketModelPrice) {
            this.TicketModelPrice = TicketModelPrice;
        }

        public String getTicketTypeCode() {
            return TicketTypeCode;
        }

        public void setTicketTypeCode(String TicketTypeCode) {
            this.TicketTypeCode = TicketTypeCode;
        }

        public String getTicketTypeName() {
            return TicketTypeName;
        }

        public void setTicketTypeName(String TicketTypeName) {
            this.TicketTypeName = TicketTypeName;
        }

        public Object getTradeDate() {
            return TradeDate;
        }

        public void setTradeDate(Object TradeDate) {
            this.TradeDate = TradeDate;
        }
    }
}
