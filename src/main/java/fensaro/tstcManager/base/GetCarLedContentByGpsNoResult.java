/*
 * Holds a reply made of a boolean Response, a ResponseMsg text and a list of LedDetailsBean
 * entries, each entry being a bundle of thirteen fields. Neither this class nor its inner class
 * implements Serializable. All fields are reached only through plain getters and setters, and
 * toString of the outer class nests the text form of the entry list inside its own.
 */
package fensaro.tstcManager.base;

import java.util.List;

public class GetCarLedContentByGpsNoResult {
    /**
     * Null until set; the getter returns this same list object, so a caller that modifies it
     * changes this result.
     */
    private List<LedDetailsBean> LedDetails;
    /**
     * Defaults to false when never set, so an unset reply reads the same as one whose Response was
     * set to false.
     */
    private boolean Response;
    private String ResponseMsg;

    public List<LedDetailsBean> getLedDetails() {
        return LedDetails;
    }

    public void setLedDetails(List<LedDetailsBean> ledDetails) {
        LedDetails = ledDetails;
    }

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

    /**
     * The LedDetails part nests the entries' own toString output, so a long list yields one long
     * line.
     */
    @Override
    public String toString() {
        return "GetCarLedContentByGpsNoResult [LedDetails=" + LedDetails + ", Response=" + Response + ", ResponseMsg="
                + ResponseMsg + "]";
    }

    /**
     * LedDetailsBean is a non-static inner class, so every instance holds a hidden reference to an
     * enclosing GetCarLedContentByGpsNoResult and can only be built from one, as outer.new
     * LedDetailsBean(); its constructor cannot be called without that outer object.
     */
    public class LedDetailsBean {
        /**
         * Every field except UpType is a String, so values such as Speed, Font, StopTime and Time
         * stay as text and must be parsed before any numeric use.
         */
        private String Content;
        private String ExtendField1;
        private String Font;
        private String GpsNo;
        private String ProgramType;
        private String ShowNo;
        private String ShowType;
        private String Speed;
        private String StandName;
        private String StopTime;
        private String Time;
        private String TypeName;
        /**
         * UpType is the only int field and reads 0 until set.
         */
        private int UpType;

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getExtendField1() {
            return ExtendField1;
        }

        public void setExtendField1(String extendField1) {
            ExtendField1 = extendField1;
        }

        public String getFont() {
            return Font;
        }

        public void setFont(String font) {
            Font = font;
        }

        public String getGpsNo() {
            return GpsNo;
        }

        public void setGpsNo(String gpsNo) {
            GpsNo = gpsNo;
        }

        public String getProgramType() {
            return ProgramType;
        }

        public void setProgramType(String programType) {
            ProgramType = programType;
        }

        public String getShowNo() {
            return ShowNo;
        }

        public void setShowNo(String showNo) {
            ShowNo = showNo;
        }

        public String getShowType() {
            return ShowType;
        }

        public void setShowType(String showType) {
            ShowType = showType;
        }

        public String getSpeed() {
            return Speed;
        }

        public void setSpeed(String speed) {
            Speed = speed;
        }

        public String getStandName() {
            return StandName;
        }

        public void setStandName(String standName) {
            StandName = standName;
        }

        public String getStopTime() {
            return StopTime;
        }

        public void setStopTime(String stopTime) {
            StopTime = stopTime;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public int getUpType() {
            return UpType;
        }

        public void setUpType(int upType) {
            UpType = upType;
        }

        /**
         * Prints all thirteen fields in declaration order.
         */
        @Override
        public String toString() {
            return "LedDetailsBean [Content=" + Content + ", ExtendField1=" + ExtendField1 + ", Font=" + Font
                    + ", GpsNo=" + GpsNo + ", ProgramType=" + ProgramType + ", ShowNo=" + ShowNo + ", ShowType="
                    + ShowType + ", Speed=" + Speed + ", StandName=" + StandName + ", StopTime=" + StopTime + ", Time="
                    + Time + ", TypeName=" + TypeName + ", UpType=" + UpType + "]";
        }
    }
}
