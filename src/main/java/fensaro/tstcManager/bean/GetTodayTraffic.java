/*
 * Wraps one GetDaySpotCheckPersonResult, which holds a success flag, a message and a list of
 * Facility rows, each giving a category name, a person count and a percent as Strings. Neither
 * this class nor its nested classes override toString, so printing any of them shows Object's
 * default class name and hash.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class GetTodayTraffic implements Serializable {

    private GetDaySpotCheckPersonResult GetDaySpotCheckPersonResult;

    public GetDaySpotCheckPersonResult getGetDaySpotCheckPersonResult() {
        return GetDaySpotCheckPersonResult;
    }

    public void setGetDaySpotCheckPersonResult(GetDaySpotCheckPersonResult getDaySpotCheckPersonResult) {
        GetDaySpotCheckPersonResult = getDaySpotCheckPersonResult;
    }

    /**
     * Non-static inner class, so Java code creating one needs an enclosing GetTodayTraffic
     * instance.
     */
    public class GetDaySpotCheckPersonResult implements Serializable {
        private boolean Response;
        private String ResponseMsg;
        /**
         * The field shares its name with the Facility type; in type positions such as
         * List<Facility> Java still reads the name as the nested class.
         */
        private List<Facility> Facility;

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

        public List<Facility> getFacility() {
            return Facility;
        }

        public void setFacility(List<Facility> facility) {
            Facility = facility;
        }

        public class Facility implements Serializable {
            /**
             * Percent and PersonNums are Strings, so any arithmetic on them needs parsing and a
             * null check.
             */
            private String Percent;
            private String CatorgName;
            private String PersonNums;

            public String getPercent() {
                return Percent;
            }

            public void setPercent(String percent) {
                Percent = percent;
            }

            public String getCatorgName() {
                return CatorgName;
            }

            public void setCatorgName(String catorgName) {
                CatorgName = catorgName;
            }

            public String getPersonNums() {
                return PersonNums;
            }

            public void setPersonNums(String personNums) {
                PersonNums = personNums;
            }
        }
    }
}
