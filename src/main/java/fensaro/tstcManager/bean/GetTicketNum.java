/*
 * Three-level result: GetTicketNum holds one GetTicketNumForChannel, which carries a success flag,
 * a message and a list of RankBean rows. Calling toString on the top level walks down the chain,
 * since each level's toString concatenates the next one and List.toString calls each RankBean's
 * toString.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class GetTicketNum implements Serializable {
    private GetTicketNumForChannel GetTicketNumForChannelResult;

    public GetTicketNumForChannel getGetTicketNumForChannelResult() {
        return GetTicketNumForChannelResult;
    }

    public void setGetTicketNumForChannelResult(GetTicketNumForChannel getTicketNumForChannelResult) {
        GetTicketNumForChannelResult = getTicketNumForChannelResult;
    }

    @Override
    public String toString() {
        return "GetTicketNum [GetTicketNumForChannelResult=" + GetTicketNumForChannelResult + "]";
    }

    /**
     * Non-static inner class, so creating one in Java code needs an enclosing GetTicketNum
     * instance, written as outer.new GetTicketNumForChannel().
     */
    public class GetTicketNumForChannel implements Serializable {
        /**
         * Primitive boolean, so it reads false until it is set.
         */
        private boolean Response;
        private String ResponseMsg;
        private List<RankBean> rank;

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

        public List<RankBean> getRank() {
            return rank;
        }

        public void setRank(List<RankBean> rank) {
            this.rank = rank;
        }

        @Override
        public String toString() {
            return "GetTicketNumForChannel [Response=" + Response + ", ResponseMsg=" + ResponseMsg + ", rank=" + rank + "]";
        }

        /**
         * Inner class of an inner class, so code building one needs a GetTicketNumForChannel
         * instance to call new on.
         */
        public class RankBean implements Serializable {
            /**
             * Sum is a String while TicketNum is an int that reads 0 when unset, so the two cannot
             * be compared or combined without parsing.
             */
            private String Sum;
            private int TicketNum;
            private String name;

            public String getSum() {
                return Sum;
            }

            public void setSum(String sum) {
                Sum = sum;
            }

            public int getTicketNum() {
                return TicketNum;
            }

            public void setTicketNum(int ticketNum) {
                TicketNum = ticketNum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "RankBean [Sum=" + Sum + ", TicketNum=" + TicketNum + ", name=" + name + "]";
            }
        }
    }
}
