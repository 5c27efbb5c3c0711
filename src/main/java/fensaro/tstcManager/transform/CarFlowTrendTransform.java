/*
 * Merges a daily and a monthly car-flow response into one CarforRc bean whose inner result holds a
 * Days list and a Month list and is always flagged successful. The private methods chain two
 * VolleyOpenApi requests: DayTrafficTheNumber asks for day data and then, on success or failure,
 * hands off to MonthTrafficTheNumber. MonthTrafficTheNumber asks for month data and calls tranform
 * once both requests have answered. The Activity is passed to both requests.
 */
package fensaro.tstcManager.transform;

import android.app.Activity;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.VolleyOpenApi;
import fensaro.tstcManager.bean.CarforRc;
import fensaro.tstcManager.bean.DayTrafficTheNumber;
import fensaro.tstcManager.bean.Getticketsaletrend;
import fensaro.tstcManager.bean.MonthTrafficTheNumber;

import java.util.ArrayList;
import java.util.List;

public class CarFlowTrendTransform {

    Activity activity;

    SalesTrendTransformer.Callback callback;

    public CarFlowTrendTransform(Activity activity, SalesTrendTransformer.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 将车流量趋势的日数据、月数据整合成一个javabean的数据：CarforRc<br/>
     *
     * @param dayTrafficTheNumber     车流量趋势的日数据
     * @param monthTrafficTheNumber   车流量趋势的月数据
     */
    public CarforRc tranform(DayTrafficTheNumber dayTrafficTheNumber,
                                    MonthTrafficTheNumber monthTrafficTheNumber) {

        // The wrapper is marked successful with a fixed message no matter how many entries either
        // list holds.
        CarforRc carforRc = new CarforRc();
        CarforRc.FindCarForRCStatis findCarForRCStatis = new CarforRc.FindCarForRCStatis();

        findCarForRCStatis.setResponse(true);
        findCarForRCStatis.setResponseMsg("获取成功");

        /**
         * 日数据
         */
        List<CarforRc.FindCarForRCStatis.Days> days_list = new ArrayList<>();
        // A null result list leaves days_list empty, so setDay below still receives a list.
        List<DayTrafficTheNumber.DayTrafficTheNumberResultBean> list = dayTrafficTheNumber.getDayTrafficTheNumberResult();// 日数据
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DayTrafficTheNumber.DayTrafficTheNumberResultBean bean = list.get(i);
                String datetime = bean.getDATETIME();
                bean.getNAME();
                int trafficTheNumber = bean.getTrafficTheNumber();

                CarforRc.FindCarForRCStatis.Days days = new CarforRc.FindCarForRCStatis.Days();
                // The date string is copied unchanged; unlike SalesTrendTransformer, no
                // reformatting happens here.
                days.setStatisDate(datetime);// 日期
                days.setTotals(trafficTheNumber);// 车流量

                days_list.add(days);
            }
        }

        /**
         * 月数据
         */
        List<CarforRc.FindCarForRCStatis.Month> months_list = new ArrayList<>();
        // Same rule as the day data: a null month list yields an empty months_list.
        List<MonthTrafficTheNumber.MonthTrafficTheNumberResultBean> month_list = monthTrafficTheNumber.getMonthTrafficTheNumberResult();
        if (month_list != null) {

            for (int i = 0; i < month_list.size(); i++) {

                MonthTrafficTheNumber.MonthTrafficTheNumberResultBean bean = month_list.get(i);
                String datetime = bean.getDATETIME();
                bean.getNAME();
                int trafficTheNumber = bean.getTrafficTheNumber();

                CarforRc.FindCarForRCStatis.Month month = new CarforRc.FindCarForRCStatis.Month();
                month.setTotals(trafficTheNumber);
                month.setStatisDate(datetime);

                months_list.add(month);
            }
        }

        // Both lists are set even when empty, so callers get empty lists rather than null from
        // this method.
        findCarForRCStatis.setDay(days_list);// 日数据
        findCarForRCStatis.setMonth(months_list);// 月数据

        carforRc.setFindCarForRCStatisResult(findCarForRCStatis);

        return carforRc;
    }


    /**
     * 获取逐日车流量，然后获取逐月车流量<br/>
     * 日数据获取失败时，仍继续获取月数据<br/>
     *
     */
    private void DayTrafficTheNumber() {
        // The day request runs first; both outcomes continue to the month request, and a failure
        // passes null as the day data.
        VolleyOpenApi.DayTrafficTheNumber(activity, new VolleyOpenApi.Callback<DayTrafficTheNumber>() {
            @Override
            public void onSuccess(DayTrafficTheNumber bean) {
            	MonthTrafficTheNumber(bean);
            }

            @Override
            public void onFail(ActivityEx activity) {
            	MonthTrafficTheNumber(null);
            }
        });
    }

    /**
     * 获取逐月车流量<br/>
     *
     * @param dayTrafficTheNumber 已获取到的日数据
     */
    private void MonthTrafficTheNumber(final DayTrafficTheNumber dayTrafficTheNumber) {
        // The captured day data is carried into this callback, so tranform sees both responses
        // together.
        VolleyOpenApi.MonthTrafficTheNumber(activity, new VolleyOpenApi.Callback<MonthTrafficTheNumber>() {
            @Override
            public void onSuccess(MonthTrafficTheNumber bean) {
                /**
                 * MonthTrafficTheNumber和DayTrafficTheNumber接口都已经获取完成，
                 * 开始转换
                 */
                tranform(dayTrafficTheNumber, bean);
            }

            // On month failure nothing further runs; tranform is not reached.
            @Override
            public void onFail(ActivityEx activity) {
            }
        });
    }

    /**
     * 获取车流量趋势业务类
     *
     */
    public interface Callback {

        public void onSuccess(Getticketsaletrend getticketsaletrend);

        public void onFail();
    }

}
