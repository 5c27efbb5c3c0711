/*
 * Three-level result: Getcustomernum holds a Getcustomernumfortype, which carries a success flag,
 * a message and a list of CustomerNum rows, each pairing a Type string with an int Sum. Each level
 * overrides toString to include the level below, so printing the top object shows every row.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class Getcustomernum implements Serializable {
    private Getcustomernumfortype GetcustomernumfortypeResult;

    public Getcustomernumfortype getGetcustomernumfortypeResult() {
        return GetcustomernumfortypeResult;
    }

    public void setGetcustomernumfortypeResult(Getcustomernumfortype getcustomernumfortypeResult) {
        GetcustomernumfortypeResult = getcustomernumfortypeResult;
    }

    @Override
    public String toString() {
        return "Getcustomernum [GetcustomernumfortypeResult=" + GetcustomernumfortypeResult + "]";
    }

    /**
     * Non-static inner class; Java code creating one needs an enclosing Getcustomernum instance.
     */
    public class Getcustomernumfortype implements Serializable {
        /**
         * Primitive boolean, so an unset flag reads false.
         */
        private boolean Response;
        private String ResponseMsg;
        private List<CustomerNum> customernum;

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

        public List<CustomerNum> getCustomernum() {
            return customernum;
        }

        public void setCustomernum(List<CustomerNum> customernum) {
            this.customernum = customernum;
        }

        @Override
        public String toString() {
            return "Getcustomernumfortype [Response=" + Response + ", ResponseMsg=" + ResponseMsg + ", customernum="
                    + customernum + "]";
        }

        /**
         * Nested two levels deep as inner classes, so creating one in code needs a
         * Getcustomernumfortype instance first.
         */
        public class CustomerNum implements Serializable {
            /**
             * An int, so an unset Sum reads 0; unlike RankBean's String Sum in GetTicketNum, it is
             * numeric here.
             */
            private int Sum;
            private String Type;

            public int getSum() {
                return Sum;
            }

            public void setSum(int sum) {
                Sum = sum;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            @Override
            public String toString() {
                return "CustomerNum [Sum=" + Sum + ", Type=" + Type + "]";
            }
        }
    }

}
