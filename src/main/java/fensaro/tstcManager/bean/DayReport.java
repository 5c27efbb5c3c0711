/*
 * Wraps a list of day-report rows: DayReport holds only a List of GetDayReportResultBean, and each
 * row carries 46 fields with a getter and setter apiece. No value is parsed, summed or checked, so
 * rows are filled field by field and read back unchanged. Both classes implement Serializable, so
 * a whole report can pass through Java serialization as long as the list assigned to it is
 * serializable too.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID, the JVM computes one from this class's structure, so changing its
 * fields breaks reading reports serialized earlier. toString is not overridden, so printing a
 * report shows only the class name and hash code.
 */
public class DayReport implements Serializable{

    /**
     * The field name starts with Get, which doubles the prefix in getGetDayReportResult, and
     * introspection names the property getDayReportResult.
     */
    private List<GetDayReportResultBean> GetDayReportResult;

    /**
     * Returns the stored reference itself, not a copy, so adding or removing rows through it
     * changes this report. It is null until the setter has been called.
     */
    public List<GetDayReportResultBean> getGetDayReportResult() {
        return GetDayReportResult;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes show through this
     * report, and null is accepted. For Java serialization the list must be serializable
     * (ArrayList is), otherwise writing the report throws NotSerializableException.
     */
    public void setGetDayReportResult(List<GetDayReportResultBean> GetDayReportResult) {
        this.GetDayReportResult = GetDayReportResult;
    }

    /**
     * Being static, rows can be built as new DayReport.GetDayReportResultBean() without any
     * DayReport instance. Every field except id is a String, so numeric-looking values stay text
     * and must be parsed before any arithmetic or comparison; an empty or non-numeric string fails
     * there, not here.
     */
    public static class GetDayReportResultBean implements Serializable{
        /**
         * Trains is the only capitalized field, and introspection exposes it as property trains
         * through getTrains.
         */
        private String Trains;
        private String ajsj;
        private String blcsk;
        private String blctd;
        private String ccsghg;
        private String ccsmg;
        private String ccspzxc;
        private String cctcc;
        private String cczjq;
        /**
         * datetime and tjtime are free text with no format enforced, so sorting rows by them
         * compares characters: "9" sorts after "10".
         */
        private String datetime;
        /**
         * id is the only primitive field, so an unset id reads 0 and cannot be told apart from a
         * real id of 0.
         */
        private int id;
        private String jdcsrs;
        /**
         * Six stems (nlj, srmp, ylj, zlsk, zltd, zrs) each appear with the suffixes bfb, jinnian
         * and qunian. Each of these 18 Strings is stored on its own, and nothing here computes one
         * from the others or checks that they agree.
         */
        private String nljbfb;
        private String nljjinnian;
        private String nljqunian;
        private String srmpbfb;
        private String srmpjinnian;
        private String srmpqunian;
        private String srqjc;
        private String srtcf;
        private String tizt;
        private String tjtime;
        private String tsslsl;
        private String tsslsm;
        private String wwsj;
        /**
         * The five xsxsrs fields and xsxszrs are held and returned independently, and no method
         * relates their values.
         */
        private String xsxsrslmm;
        private String xsxsrsmt;
        private String xsxsrsqne;
        private String xsxsrstm;
        private String xsxsrsxc;
        private String xsxszrs;
        private String ykl;
        private String yljbfb;
        private String yljjinnian;
        private String yljqunian;
        private String zdsj;
        private String zlskbfb;
        private String zlskjinnian;
        private String zlskqunian;
        private String zltdbfb;
        private String zltdjinnian;
        private String zltdqunian;
        private String zrsbfb;
        private String zrsjinnian;
        private String zrsqunian;
        private String zzspjgps;

        public String getTrains() {
            return Trains;
        }

        public void setTrains(String Trains) {
            this.Trains = Trains;
        }

        public String getAjsj() {
            return ajsj;
        }

        public void setAjsj(String ajsj) {
            this.ajsj = ajsj;
        }

        public String getBlcsk() {
            return blcsk;
        }

        public void setBlcsk(String blcsk) {
            this.blcsk = blcsk;
        }

        public String getBlctd() {
            return blctd;
        }

        public void setBlctd(String blctd) {
            this.blctd = blctd;
        }

        public String getCcsghg() {
            return ccsghg;
        }

        public void setCcsghg(String ccsghg) {
            this.ccsghg = ccsghg;
        }

        public String getCcsmg() {
            return ccsmg;
        }

        public void setCcsmg(String ccsmg) {
            this.ccsmg = ccsmg;
        }

        public String getCcspzxc() {
            return ccspzxc;
        }

        public void setCcspzxc(String ccspzxc) {
            this.ccspzxc = ccspzxc;
        }

        public String getCctcc() {
            return cctcc;
        }

        public void setCctcc(String cctcc) {
            this.cctcc = cctcc;
        }

        public String getCczjq() {
            return cczjq;
        }

        public void setCczjq(String cczjq) {
            this.cczjq = cczjq;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJdcsrs() {
            return jdcsrs;
        }

        public void setJdcsrs(String jdcsrs) {
            this.jdcsrs = jdcsrs;
        }

        public String getNljbfb() {
            return nljbfb;
        }

        public void setNljbfb(String nljbfb) {
            this.nljbfb = nljbfb;
        }

        public String getNljjinnian() {
            return nljjinnian;
        }

        public void setNljjinnian(String nljjinnian) {
            this.nljjinnian = nljjinnian;
        }

        public String getNljqunian() {
            return nljqunian;
        }

        public void setNljqunian(String nljqunian) {
            this.nljqunian = nljqunian;
        }

        public String getSrmpbfb() {
            return srmpbfb;
        }

        public void setSrmpbfb(String srmpbfb) {
            this.srmpbfb = srmpbfb;
        }

        public String getSrmpjinnian() {
            return srmpjinnian;
        }

        public void setSrmpjinnian(String srmpjinnian) {
            this.srmpjinnian = srmpjinnian;
        }

        public String getSrmpqunian() {
            return srmpqunian;
        }

        public void setSrmpqunian(String srmpqunian) {
            this.srmpqunian = srmpqunian;
        }

        public String getSrqjc() {
            return srqjc;
        }

        public void setSrqjc(String srqjc) {
            this.srqjc = srqjc;
        }

        public String getSrtcf() {
            return srtcf;
        }

        public void setSrtcf(String srtcf) {
            this.srtcf = srtcf;
        }

        public String getTizt() {
            return tizt;
        }

        public void setTizt(String tizt) {
            this.tizt = tizt;
        }

        public String getTjtime() {
            return tjtime;
        }

        public void setTjtime(String tjtime) {
            this.tjtime = tjtime;
        }

        public String getTsslsl() {
            return tsslsl;
        }

        public void setTsslsl(String tsslsl) {
            this.tsslsl = tsslsl;
        }

        public String getTsslsm() {
            return tsslsm;
        }

        public void setTsslsm(String tsslsm) {
            this.tsslsm = tsslsm;
        }

        public String getWwsj() {
            return wwsj;
        }

        public void setWwsj(String wwsj) {
            this.wwsj = wwsj;
        }

        public String getXsxsrslmm() {
            return xsxsrslmm;
        }

        public void setXsxsrslmm(String xsxsrslmm) {
            this.xsxsrslmm = xsxsrslmm;
        }

        public String getXsxsrsmt() {
            return xsxsrsmt;
        }

        public void setXsxsrsmt(String xsxsrsmt) {
            this.xsxsrsmt = xsxsrsmt;
        }

        public String getXsxsrsqne() {
            return xsxsrsqne;
        }

        public void setXsxsrsqne(String xsxsrsqne) {
            this.xsxsrsqne = xsxsrsqne;
        }

        public String getXsxsrstm() {
            return xsxsrstm;
        }

        public void setXsxsrstm(String xsxsrstm) {
            this.xsxsrstm = xsxsrstm;
        }

        public String getXsxsrsxc() {
            return xsxsrsxc;
        }

        public void setXsxsrsxc(String xsxsrsxc) {
            this.xsxsrsxc = xsxsrsxc;
        }

        public String getXsxszrs() {
            return xsxszrs;
        }

        public void setXsxszrs(String xsxszrs) {
            this.xsxszrs = xsxszrs;
        }

        public String getYkl() {
            return ykl;
        }

        public void setYkl(String ykl) {
            this.ykl = ykl;
        }

        public String getYljbfb() {
            return yljbfb;
        }

        public void setYljbfb(String yljbfb) {
            this.yljbfb = yljbfb;
        }

        public String getYljjinnian() {
            return yljjinnian;
        }

        public void setYljjinnian(String yljjinnian) {
            this.yljjinnian = yljjinnian;
        }

        public String getYljqunian() {
            return yljqunian;
        }

        public void setYljqunian(String yljqunian) {
            this.yljqunian = yljqunian;
        }

        public String getZdsj() {
            return zdsj;
        }

        public void setZdsj(String zdsj) {
            this.zdsj = zdsj;
        }

        public String getZlskbfb() {
            return zlskbfb;
        }

        public void setZlskbfb(String zlskbfb) {
            this.zlskbfb = zlskbfb;
        }

        public String getZlskjinnian() {
            return zlskjinnian;
        }

        public void setZlskjinnian(String zlskjinnian) {
            this.zlskjinnian = zlskjinnian;
        }

        public String getZlskqunian() {
            return zlskqunian;
        }

        public void setZlskqunian(String zlskqunian) {
            this.zlskqunian = zlskqunian;
        }

        public String getZltdbfb() {
            return zltdbfb;
        }

        public void setZltdbfb(String zltdbfb) {
            this.zltdbfb = zltdbfb;
        }

        public String getZltdjinnian() {
            return zltdjinnian;
        }

        public void setZltdjinnian(String zltdjinnian) {
            this.zltdjinnian = zltdjinnian;
        }

        public String getZltdqunian() {
            return zltdqunian;
        }

        public void setZltdqunian(String zltdqunian) {
            this.zltdqunian = zltdqunian;
        }

        public String getZrsbfb() {
            return zrsbfb;
        }

        public void setZrsbfb(String zrsbfb) {
            this.zrsbfb = zrsbfb;
        }

        public String getZrsjinnian() {
            return zrsjinnian;
        }

        public void setZrsjinnian(String zrsjinnian) {
            this.zrsjinnian = zrsjinnian;
        }

        public String getZrsqunian() {
            return zrsqunian;
        }

        public void setZrsqunian(String zrsqunian) {
            this.zrsqunian = zrsqunian;
        }

        public String getZzspjgps() {
            return zzspjgps;
        }

        public void setZzspjgps(String zzspjgps) {
            this.zzspjgps = zzspjgps;
        }
    }
}
