/*
 * Wraps the back end's REST statistics endpoints as static calls. Each public method builds a GET
 * address by appending a fixed service path, plus any query values, to the base address from
 * CommonUtils.getIP, then hands it to baseRequest. baseRequest queues a StringRequest on the queue
 * from RequestManager and logs the body. It parses the body into the given bean class with Gson
 * and reports through Callback. Methods without a callback pass a null class and callback, so
 * their responses are only logged. The context argument is used three ways: to look up the base
 * address, as the request tag, and as the ActivityEx given to onFail.
 */
package fensaro.tstcManager;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.tstcManager.bean.CarFromPlace;
import fensaro.tstcManager.bean.DayReport;
import fensaro.tstcManager.bean.DayTrafficTheNumber;
import fensaro.tstcManager.bean.FindCarGroupByAreaWhereDateJN;
import fensaro.tstcManager.bean.FindCarGroupByAreaWhereDateJW;
import fensaro.tstcManager.bean.GetAllChannelData;
import fensaro.tstcManager.bean.GetConfig;
import fensaro.tstcManager.bean.GetHolidayCustomerNumByFiveYear;
import fensaro.tstcManager.bean.GetHolidayCustomerNumByThisYear;
import fensaro.tstcManager.bean.GetMonthAndYearData;
import fensaro.tstcManager.bean.GetPassengerDaysData;
import fensaro.tstcManager.bean.GetPassengerMothData;
import fensaro.tstcManager.bean.GetScenicPotData;
import fensaro.tstcManager.bean.LastMonthDayStatistical;
import fensaro.tstcManager.bean.MonthTrafficTheNumber;
import fensaro.tstcManager.bean.MothTicketNumData;
import fensaro.tstcManager.bean.NumberOfVehicles;
import fensaro.tstcManager.bean.ParkingOnlineAndRemaining;
import fensaro.tstcManager.bean.PassengerCustomData;
import fensaro.tstcManager.bean.PassengerYeatData;
import fensaro.tstcManager.bean.ScenicMaxNumber;
import fensaro.tstcManager.bean.TicketMoneySalesSeam;
import fensaro.tstcManager.bean.TicketSumWebTradeDate;
import fensaro.tstcManager.bean.TodayTicketSumMoney;
import fensaro.tstcManager.bean.TodayVehicleGarden;
import fensaro.tstcManager.bean.TopTenIdentity;
import fensaro.tstcManager.bean.TotalNumberTicketType;
import fensaro.tstcManager.bean.TotalSalesForSevenDays;
import fensaro.tstcManager.bean.TotalTicketTypeDaya;
import fensaro.tstcManager.bean.getticketdaysalesum;
import fensaro.tstcManager.home.entry.ToalTicketDetail;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CommonUtils;
import fensaro.tstcManager.util.LogUtil;

/**
 * All members are static and hold no state, so calls can be made from any caller in any order;
 * each call sends exactly one independent request.
 */
public class VolleyOpenApi {

    /**
     * Results for one request arrive through exactly one of these methods: onSuccess after a
     * parsed response, or onFail after a Volley error or a body that cannot be parsed.
     */
    public interface Callback<T> {
        void onSuccess(T info);

        void onFail(ActivityEx activityEx);

    }

    /**
     * Lets a caller implement only onSuccess; the inherited onFail does nothing, so failures reach
     * such a caller as silence.
     */
    public abstract static class AbstractCallback<T> implements Callback<T> {

        /**
         * Empty on purpose for the default: a network error or unparseable body produces no
         * visible effect unless a subclass overrides this.
         */
        @Override
        public void onFail(ActivityEx activityEx) {

        }
    }

    /**
     * The path is appended to the getIP result with no separator added, so that base address must
     * already end where "TSTC_HOST/..." can follow it directly.
     */
    public static void getticketdaysalesum(Context context, final Callback<getticketdaysalesum> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/getticketdaysalesum";
        baseRequest(context, url, getticketdaysalesum.class, callback);
    }

    /**
     * Asks for a whole calendar year, taking the year from CommonUtils.getDate by keeping
     * everything before its first dash.
     */
    public static void FindCarGroupByAreaWhereDateJN(Context context, final Callback<FindCarGroupByAreaWhereDateJN> callback) {
        String date = CommonUtils.getDate();
        // When the date text has no dash it is used whole as the year; when it has one, indexOf
        // finds the first, so a value shaped "YYYY-MM-DD" becomes "YYYY".
        if (date.contains("-")) {
            int end = date.indexOf("-");
            date = date.substring(0, end);
        }
        // %20 is the encoded space between date and time, so a year "YYYY" yields
        // StartTime=YYYY-01-01 00:00:00 and EndTime=YYYY-12-31 23:59:59 once decoded.
        String url = CommonUtils.getIP(context) + "TSTC_HOST/CarStatConfig.svc/rest/FindCarGroupByAreaWhereDateJN?StartTime="+date+"-01-01%2000:00:00&EndTime="+date+"-12-31%2023:59:59";
        baseRequest(context, url, FindCarGroupByAreaWhereDateJN.class, callback);
    }

    /**
     * Repeats the year extraction of FindCarGroupByAreaWhereDateJN for the JW endpoint; a change
     * to the date range must be made in both methods.
     */
    public static void FindCarGroupByAreaWhereDateJW(Context context, final Callback<FindCarGroupByAreaWhereDateJW> callback) {
        String date = CommonUtils.getDate();
        if (date.contains("-")) {
            int end = date.indexOf("-");
            date = date.substring(0, end);
        }
        String url = CommonUtils.getIP(context) + "TSTC_HOST/CarStatConfig.svc/rest/FindCarGroupByAreaWhereDateJW?StartTime="+date+"-01-01%2000:00:00&EndTime="+date+"-12-31%2023:59:59";
        baseRequest(context, url, FindCarGroupByAreaWhereDateJW.class, callback);
    }

    /**
     * The time value is concatenated as given, so the caller must pass it already in the server's
     * format and free of characters that need URL encoding.
     */
    public static void getDayReport(Context context, String time, final Callback<DayReport> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetDayReport?time=" + time;
        baseRequest(context, url, DayReport.class, callback);
    }

    /**
     * Always asks for the single configuration entry named by the fixed key in the query; the
     * caller cannot choose another key.
     */
    public static void GetConfig(Context context, final Callback<GetConfig> callback) {
        String url = CommonUtils.getIP(context) + "SOAS_Host/Configuration/ConfigurationService.svc/rest/GetConfig?key=rtspurl";
        baseRequest(context, url, GetConfig.class, callback);
    }

    public static void TotalNumberTicketType(Context context, final Callback<TotalNumberTicketType> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/TotalNumberTicketType";
        baseRequest(context, url, TotalNumberTicketType.class, callback);
    }

    /**
     * Calls the same endpoint as TotalTicketData but without a TicketTypeCode, and parses into the
     * same ToalTicketDetail bean.
     */
    public static void TotalNumberTicketDetail(Context context, final Callback<ToalTicketDetail> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetTicketTypeDataDetail";
        baseRequest(context, url, ToalTicketDetail.class, callback);
    }

    public static void TotalTicketTypeData(Context context, final Callback<TotalTicketTypeDaya> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetTicketTypeData";
        baseRequest(context, url, TotalTicketTypeDaya.class, callback);
    }

    /**
     * The callback comes before the code in this signature, unlike the other methods;
     * ticketTypeCode is appended unencoded.
     */
    public static void TotalTicketData(Context context, final Callback<ToalTicketDetail> callback, String ticketTypeCode) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetTicketTypeDataDetail?TicketTypeCode=" + ticketTypeCode;
        baseRequest(context, url, ToalTicketDetail.class, callback);
    }

    public static void TicketSumWebTradeDate(Context context, final Callback<TicketSumWebTradeDate> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/TicketSumWebTradeDate";
        baseRequest(context, url, TicketSumWebTradeDate.class, callback);
    }

    public static void TodayTicketSumMoney(Context context, final Callback<TodayTicketSumMoney> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/TodayTicketSumMoney";
        baseRequest(context, url, TodayTicketSumMoney.class, callback);
    }

    public static void TicketMoneySalesSeam(Context context, final Callback<TicketMoneySalesSeam> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/TicketMoneySalesSeam";
        baseRequest(context, url, TicketMoneySalesSeam.class, callback);
    }

    public static void ScenicMaxNumber(Context context, final Callback<ScenicMaxNumber> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/ScenicMaxNumber";
        baseRequest(context, url, ScenicMaxNumber.class, callback);
    }

    public static void TotalSalesForSevenDays(Context context, final Callback<TotalSalesForSevenDays> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/TotalSalesForSevenDays";
        baseRequest(context, url, TotalSalesForSevenDays.class, callback);
    }

    public static void LastMonthDayStatistical(Context context, final Callback<LastMonthDayStatistical> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/LastMonthDayStatistical";
        baseRequest(context, url, LastMonthDayStatistical.class, callback);
    }

    /**
     * No callback: the response body only appears in the log inside baseRequest, and no result
     * reaches the caller.
     */
    public static void YearTicketsSales(Context context) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/YearTicketsSales";
        baseRequest(context, url);
    }

    /**
     * Like YearTicketsSales, a request whose result is only logged.
     */
    public static void MonthPassenger(Context context) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/MonthPassenger";
        baseRequest(context, url);
    }

    public static void TopTenIdentity(Context context, final Callback<TopTenIdentity> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/TopTenIdentity";
        baseRequest(context, url, TopTenIdentity.class, callback);
    }

    public static void NumberOfVehicles(Context context, final Callback<NumberOfVehicles> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/CarStatConfig.svc/REST/NumberOfVehicles";
        baseRequest(context, url, NumberOfVehicles.class, callback);
    }

    public static void TodayVehicleGarden(Context context, final Callback<TodayVehicleGarden> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/CarStatConfig.svc/REST/TodayVehicleGarden";
        baseRequest(context, url, TodayVehicleGarden.class, callback);
    }

    public static void CarFromPlace(Context context, final Callback<CarFromPlace> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/CarStatConfig.svc/REST/CarFromPlace";
        baseRequest(context, url, CarFromPlace.class, callback);
    }

    /**
     * Another log-only request; nothing is parsed or returned to the caller.
     */
    public static void CarBrakeData(Context context) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/CarStatConfig.svc/REST/ CarBrakeData";
        baseRequest(context, url);
    }

    public static void DayTrafficTheNumber(Context context, final Callback<DayTrafficTheNumber> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/CarStatConfig.svc/REST/DayTrafficTheNumber";
        baseRequest(context, url, DayTrafficTheNumber.class, callback);
    }

    public static void MonthTrafficTheNumber(Context context, final Callback<MonthTrafficTheNumber> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/CarStatConfig.svc/REST/MonthTrafficTheNumber";
        baseRequest(context, url, MonthTrafficTheNumber.class, callback);
    }

    public static void GetHolidayCustomerNumByThisYear(Context context, final Callback<GetHolidayCustomerNumByThisYear> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetHolidayCustomerNumByThisYear";
        baseRequest(context, url, GetHolidayCustomerNumByThisYear.class, callback);
    }

    public static void GetPassengerDays(Context context, final Callback<GetPassengerDaysData> callback, String date) {
        // date, moth and year in these compare calls are passed through unencoded, in whatever
        // format the server expects.
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetTicketDayCompare?date=" + date;
        baseRequest(context, url, GetPassengerDaysData.class, callback);
    }


    /**
     * Parses into GetPassengerMothData with the month string as given.
     */
    public static void GetPassengerMoths(Context context, final Callback<GetPassengerMothData> callback, String moth) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetTicketMonthCompare?month=" + moth;
        baseRequest(context, url, GetPassengerMothData.class, callback);
    }


    /**
     * Parses into PassengerYeatData; the year is appended unencoded like the day and month
     * variants.
     */
    public static void GetPassengerYear(Context context, final Callback<PassengerYeatData> callback, String year) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetTicketYearCompare?year=" + year;
        baseRequest(context, url, PassengerYeatData.class, callback);
    }

    /**
     * Both dates go into the query as is, so each must be URL-safe; an ampersand or space inside
     * either would change how the server reads the query.
     */
    public static void GetPassengerCustomer(Context context,final Callback<PassengerCustomData> callback, String startdate, String enddate) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetTicketCustomCompare?startdate=" + startdate + "&enddate=" + enddate;
        baseRequest(context, url, PassengerCustomData.class, callback);
    }


    /**
     * The method name differs from the endpoint it calls, TicketMonthSumWebTrade; the result is
     * parsed into MothTicketNumData.
     */
    public static void mothTicketNum(Context context,final Callback<MothTicketNumData> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/TicketMonthSumWebTrade";
        baseRequest(context, url, MothTicketNumData.class, callback);
    }

    public static void GetHolidayCustomerNumByFiveYear(Context context,final Callback<GetHolidayCustomerNumByFiveYear> callback){
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetHolidayCustomerNumByFiveYear";
        // Logs the full address through LogUtil before the request is sent, in addition to the
        // request log inside baseRequest.
        LogUtil.d("黄金周统计="+url);
        baseRequest(context,url,GetHolidayCustomerNumByFiveYear.class,callback);
    }

    public static void GetScenicPotData(Context context,final Callback<GetScenicPotData> callback){
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetScenicPotData";
        baseRequest(context,url,GetScenicPotData.class,callback);
    }

    /**
     * Log-only request: GetAllScenicSpotData has no bean or callback here, unlike GetScenicPotData
     * above.
     */
    public static void GetAllScenicSpotData(Context context) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetAllScenicSpotData";
        baseRequest(context, url);
    }

    public static void GetAllChannelData(Context context, final Callback<GetAllChannelData> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetAllChannelData";
        baseRequest(context, url, GetAllChannelData.class, callback);
    }

    public static void GetMonthAndYearData(Context context,final Callback<GetMonthAndYearData> callback){
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/GetMonthAndYearData";
        baseRequest(context,url,GetMonthAndYearData.class,callback);
    }

    /**
     * Log-only request, like YearTicketsSales.
     */
    public static void YearTicketsType(Context context) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/TicketStatConfig.svc/REST/YearTicketsType";
        baseRequest(context, url);
    }

    public static void ParkingOnlineAndRemaining(Context context, final Callback<ParkingOnlineAndRemaining> callback) {
        String url = CommonUtils.getIP(context) + "TSTC_HOST/CarStatConfig.svc/REST/ParkingOnlineAndRemaining";
        baseRequest(context, url, ParkingOnlineAndRemaining.class, callback);
    }

    /**
     * Passing null for both class and callback makes baseRequest skip parsing on success and skip
     * onFail on error.
     */
    private static void baseRequest(Context context, String url) {
        baseRequest(context, url, null, null);
    }

    /**
     * Generic over the bean type so that clazz and callback agree: Gson builds a T and hands it to
     * a Callback of T.
     */
    private static <T> void baseRequest(Context context, String url, final Class<T> clazz, final Callback<T> callback) {
        // Every request address is written to the debug log under the "wisely" tag.
        Log.d("wisely", "-----request--url:" + url);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The whole response body is logged before parsing, including for the
                        // log-only requests.
                        Log.d("wisely", "----request---sss:" + response);
                        // Only clazz is checked here, not callback, so a caller passing a non-null
                        // class must also pass a non-null callback.
                        if (clazz != null) {
                            // Gson maps JSON fields onto clazz by name; fields missing from the
                            // body stay at their defaults. A body Gson cannot parse goes to onFail.
                            T result;
                            try {
                                // A new Gson instance per response; the body must be a JSON object
                                // matching clazz, since only JsonSyntaxException is turned into
                                // onFail.
                                result = new Gson().fromJson(response, clazz);
                            } catch (JsonSyntaxException e) {
                                // A parse failure reaches the caller the same way as a network
                                // error, with no detail about which happened.
                                callback.onFail(context instanceof ActivityEx ? (ActivityEx) context : null);
                                return;
                            }
                            // Called outside the try block, so an exception thrown by the caller's
                            // onSuccess propagates instead of being reported as a parse failure.
                            callback.onSuccess(result);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Logs both the message and toString of the Volley error, the only place its
                // details are kept.
                Log.d("wisely", "----request--error:" + volleyError.getMessage() + "---" + volleyError.toString());
                // The log-only overload passes a null callback, so this check is what keeps its
                // errors from throwing.
                if (callback != null) {
                    // Passes the requesting activity (null for other contexts); the error details
                    // are only in the log line above.
                    callback.onFail(context instanceof ActivityEx ? (ActivityEx) context : null);
                }
            }
        });

        // 设置请求超时为30秒
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        // Every call goes through the app's shared queue (RequestManager, set up in MainApplication).
        RequestQueue requestQueue = RequestManager.getRequestQueue();
        // Queued with the retry policy set just above: a 30 s timeout and one retry, whose timeout
        // grows by 30 s × 1.0 to 60 s. An unanswered request therefore reaches onFail after about
        // 90 s.
        requestQueue.add(request);
        // The tag is set after add, but before the request can finish, so cancelAll(context) on
        // the shared queue would still match it.
        request.setTag(context);
    }

}
