/*
 * Fetches recent seven-day ticket sales, then last month's daily statistics, through two chained
 * VolleyOpenApi requests, merges both into a Getticketsaletrend and reports through Callback.
 * getData is the entry point: a failed or empty seven-day response ends in onFail without the
 * second request. Otherwise LastMonthDayStatistical runs, and a non-null response is passed with
 * the seven-day data to tranform, whose result goes to onSuccess. Seven-day dates may arrive
 * wrapped as "(number...)" and are unwrapped and converted before the year part is trimmed;
 * last-month dates only have the text up to the first "-" removed.
 */
package fensaro.tstcManager.transform;

import android.app.Activity;
import android.util.Log;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.bean.Getticketsaletrend;
import fensaro.tstcManager.bean.LastMonthDayStatistical;
import fensaro.tstcManager.bean.TotalSalesForSevenDays;
import fensaro.tstcManager.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesTrendTransformer {

  Activity activity;

  Callback callback;

  public SalesTrendTransformer(Activity activity, Callback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  /**
   * 将近期七日的数据和上月每日统计数据整合成一个javabean的数据：Getticketsaletrend<br/>
   *
   * @param totalSalesForSevenDays       调用TotalSalesForSevenDays接口获取到的javabean数据
   * @param lastMonthDayStatisticalParam 调用LastMonthDayStatistical接口获取到的javabean数据
   */
  private Getticketsaletrend tranform(TotalSalesForSevenDays totalSalesForSevenDays,
                                    LastMonthDayStatistical lastMonthDayStatisticalParam) {

    Getticketsaletrend result = new Getticketsaletrend();
    Getticketsaletrend.TicketsaletrendResult trendResult = new Getticketsaletrend.TicketsaletrendResult();


    trendResult.setResponseMsg("获取成功");
    trendResult.setResponse(true);

      /* 近期七日的数据 */
    List<Getticketsaletrend.TicketsaletrendResult.SevenDays> sevenDayList = new ArrayList<>();
    // No null or empty check here: getData only reaches this path when the list is non-null and
    // non-empty.
    List<TotalSalesForSevenDays.TotalSalesForSevenDaysResultBean> dayList = totalSalesForSevenDays.getTotalSalesForSevenDaysResult();

    for (int i = 0; i < dayList.size(); i++) {

      TotalSalesForSevenDays.TotalSalesForSevenDaysResultBean bean = dayList.get(i);

      int sumTicketCount = bean.getSumTicketCount();
      String tradeDate = bean.getTradeDate();

      Log.d("trend_dbg","-------tradeDate:" +tradeDate);
      // Strips a wrapped date form down to the milliseconds after "("; plain dates pass through
      // unchanged.
      tradeDate = parseDate(tradeDate);
      Log.d("trend_dbg","-------tradeDate_2:" +tradeDate);
      // A value without "-", such as the bare number parseDate extracts, goes through
      // CommonUtils.getDate before trimming.
      if (!tradeDate.contains("-")) {
        tradeDate = CommonUtils.getDate(tradeDate);

      }

      Log.d("trend_dbg","-------tradeDate_3:" +tradeDate);


      // Everything up to and including the first "-" is dropped, so "YYYY-MM-DD" becomes "MM-DD".
      if (tradeDate.contains("-")) {
        int beginIndex = tradeDate.indexOf("-")+1;
        tradeDate = tradeDate.substring(beginIndex, tradeDate.length());
      }

      Log.d("trend_dbg","-------tradeDate_4:" +tradeDate);

      Getticketsaletrend.TicketsaletrendResult.SevenDays sevenDays = new Getticketsaletrend.TicketsaletrendResult.SevenDays();
      sevenDays.setStatisDate(tradeDate);
      // Counts are stored as strings, e.g. 42 becomes "42".
      sevenDays.setTotals(""+sumTicketCount);

      sevenDayList.add(sevenDays);
    }

    trendResult.setSevenDays(sevenDayList);

      /* 上月每日统计数据，作为SevenWeeks保存 */
    List<Getticketsaletrend.TicketsaletrendResult.SevenWeeks> sevenWeekList = new ArrayList<>();
    // Last month's daily rows are stored under SevenWeeks; a null list leaves that list empty.
    List<LastMonthDayStatistical.LastMonthDayStatisticalResultBean> list = lastMonthDayStatisticalParam.getLastMonthDayStatisticalResult();
    if (list != null){
        for (int i =0; i < list.size(); i++){
            LastMonthDayStatistical.LastMonthDayStatisticalResultBean bean = list.get(i);

            int sumTicketCount = bean.getSumTicketCount();
            String tradeDate = bean.getTradeDate();

            // Only the year trim applies here; these dates skip parseDate and getDate, so a
            // wrapped form would pass through as is.
            if (tradeDate.contains("-")) {
              int beginIndex = tradeDate.indexOf("-")+1;
              tradeDate = tradeDate.substring(beginIndex, tradeDate.length());
            }

            Getticketsaletrend.TicketsaletrendResult.SevenWeeks sevenWeeks = new Getticketsaletrend.TicketsaletrendResult.SevenWeeks();
            sevenWeeks.setStatisDate(tradeDate);
            sevenWeeks.setTotals(""+sumTicketCount);

            sevenWeekList.add(sevenWeeks);
        }
    }

      trendResult.setSevenWeeks(sevenWeekList);

      result.setGetticketsaletrendResult(trendResult);
      return result;
  }


  /**
   * 取出形如"(数字+时区)"、"(数字-时区)"或"(数字)"的日期中括号后的数字，其他格式原样返回
   */
  private String parseDate(String tradeDate) {
    // Only values containing "(" are sliced; the number ends at the offset's sign or at ")".
    if (tradeDate != null && tradeDate.contains("(")) {
      // Example: "/Date(123+0800)/" becomes "123+0800)/" after the cut, and splitting on "+", "-"
      // or ")" keeps "123".
      int start = tradeDate.indexOf("(")+1;
      tradeDate = tradeDate.substring(start).split("[+\\-)]")[0];
    }
    return tradeDate;
  }

  /**
   * 入口方法<br/>
   * 获取近期七日的基本信息<br/>
   */
  public void getData() {
    // The seven-day request is issued first; the last-month request depends on its data.
    VolleyOpenApi.TotalSalesForSevenDays(activity, new VolleyOpenApi.Callback<TotalSalesForSevenDays>() {
      @Override
      public void onSuccess(TotalSalesForSevenDays bean) {
        /* 如果近期七日的数据为空，则直接返回，onFail() */
        if (bean == null || bean.getTotalSalesForSevenDaysResult() == null
            || bean.getTotalSalesForSevenDaysResult().size() == 0) {
          callback.onFail();
        } else {
          // The seven-day bean is handed on so the second callback can combine both responses.
          LastMonthDayStatistical(bean);
        }
      }

      @Override
      public void onFail(ActivityEx activity) {
        callback.onFail();
      }
    });
  }


  /**
   * 获取上月每日统计数据，与近期七日的数据整合后<br/>
   * 调用callback接口的onSuccess()方法，传入整合后的javabean数据：Getticketsaletrend
   * @param totalSalesForSevenDaysParam    调用TotalSalesForSevenDays接口获取到的javabean数据
   */
  private void LastMonthDayStatistical(final TotalSalesForSevenDays totalSalesForSevenDaysParam) {

    VolleyOpenApi.LastMonthDayStatistical(activity, new VolleyOpenApi.Callback<LastMonthDayStatistical>() {
      @Override
      public void onSuccess(LastMonthDayStatistical bean) {

        // Only a null response fails here; a response with a null result list still succeeds, with
        // an empty SevenWeeks list.
        if (bean != null) {
            Getticketsaletrend ticketsaletrend
                    = tranform(totalSalesForSevenDaysParam, bean);
            callback.onSuccess(ticketsaletrend);
        } else {
            callback.onFail();
        }
      }

      @Override
      public void onFail(ActivityEx activity) {
        // A request failure also ends in onFail, so callers get exactly one of onSuccess or onFail
        // from this chain.
        callback.onFail();
      }
    });

  }


  /**
   * 获取销售趋势数据的业务回调
   *
   */
  public interface Callback {

    public void onSuccess(Getticketsaletrend getticketsaletrend);

    public void onFail();
  }

}
