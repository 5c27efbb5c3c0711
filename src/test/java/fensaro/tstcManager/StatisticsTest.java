/*
 * Checks the statistics reports by starting each report activity with the extras the statistics
 * tab uses, waiting for its fragments to load, then reading what the charts hold. Chart data is
 * read from achartengine datasets, from SuitLines lines, or from private fields by reflection. It
 * is compared against sums computed here from the stub server's JSON data. The stub's day offsets
 * are applied to the shared today field. The visitors and count helpers do those sums. Tests that
 * change the default locale or time zone, or replace a server endpoint, put the old value back in
 * a finally block so later tests see the usual setup.
 */
package fensaro.tstcManager;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.achartengine.GraphicalView;
import org.achartengine.chart.PieChart;
import org.achartengine.chart.XYChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYSeries;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.IntStream;

import fensaro.tstcManager.Chart.LookTouristFromWhereInfo;
import fensaro.tstcManager.base.ModuleChart;
import fensaro.tstcManager.bean.CarSourceActivity;
import fensaro.tstcManager.customlinecharts.SuitLines;
import fensaro.tstcManager.customlinecharts.Unit;
import fensaro.tstcManager.fragment.CarFlowFragment;
import fensaro.tstcManager.fragment.PassengerDaysFragment;
import fensaro.tstcManager.fragment.PassengertimesFragment;
import fensaro.tstcManager.home.CarActivity;
import fensaro.tstcManager.home.FootfallActivity;
import fensaro.tstcManager.home.GoldWeekTrendActivity;
import fensaro.tstcManager.home.GuestActivity;
import fensaro.tstcManager.home.PassengerComparisonActivity;
import fensaro.tstcManager.home.StatisticsFragment;
import fensaro.tstcManager.home.statistic.ChannelFragment;
import fensaro.tstcManager.home.statistic.GoldFragment;
import fensaro.tstcManager.home.statistic.GoldenFragment;
import fensaro.tstcManager.home.statistic.OriginFragment;
import fensaro.tstcManager.home.statistic.SalesFragment;
import fensaro.tstcManager.home.statistic.TrendFragment;
import fensaro.tstcManager.view.RefreshableView;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics tab's reports, started as StatisticsFragment starts them, logged in. */
public class StatisticsTest extends AppTest {

    /**
     * Holiday "from" and "to" values in the stub data are day offsets added to this day, so
     * expectations follow the same calendar the server uses.
     */
    private final LocalDate today = StubServer.today();

    /**
     * Runs before every test, so each report is opened with a logged-in session.
     */
    @Before
    public void logIn() {
        login("admin", "admin123");
    }

    @Test
    public void visitorComparisonSetsThisDayAndHolidaysAgainstLastYear() throws Exception {
        // values_2 stays null until the first response is drawn; it holds last year's value first,
        // then this year's, formatted from doubles, e.g. 35 visitors become "35.0".
        PassengerComparisonActivity screen = open(PassengerComparisonActivity.class, "客流量同比统计", 0);
        View day = view(screen, PassengerDaysFragment.class, R.id.hcView_day);
        waitFor(() -> get(day, "values_2") != null);
        assertArrayEquals(new String[]{visitors(today.minusYears(1), today.minusYears(1)) + ".0",
                visitors(today, today) + ".0"}, (String[]) get(day, "values_2"));

        screen.findViewById(R.id.rb_statistic_holiday).performClick();
        View guoqing = view(screen, GoldWeekTrendActivity.class, R.id.histogramCompareView_guoqing);
        waitFor(() -> get(guoqing, "values_2") != null);
        // A TreeMap keyed by year string sorts last year before this year, matching the chart's
        // order; a second holiday of the matching type in one year would replace the first.
        Map<String, String> years = new TreeMap<>();
        for (JsonElement e : server.data().getAsJsonArray("holidays")) {
            JsonObject holiday = e.getAsJsonObject();
            LocalDate from = today.plusDays(holiday.get("from").getAsInt());
            // Only holidays of the matching type that start last year or this year are kept, since
            // the chart compares just those two years.
            if (holiday.get("type").getAsString().equals("国庆") && from.getYear() >= today.getYear() - 1) {
                years.put(String.valueOf(from.getYear()), String.valueOf(visitors(from, today.plusDays(holiday.get("to").getAsInt()))));
            }
        }
        assertArrayEquals("last year's and this year's", years.keySet().toArray(), (String[]) get(guoqing, "names"));
        assertArrayEquals(years.values().toArray(), (String[]) get(guoqing, "values_2"));
    }

    /** The day chart's axis tops out at its maximum, also on a day without visitors; a day without rows clears the chart and says so. */
    @Test
    public void dayChartAxisAndDaysWithoutVisitors() throws Exception {
        PassengerComparisonActivity screen = open(PassengerComparisonActivity.class, "客流量同比统计", 0);
        View day = view(screen, PassengerDaysFragment.class, R.id.hcView_day);
        waitFor(() -> get(day, "values_2") != null);
        // The axis is expected to top out at twice the larger bar, e.g. bars of 30 and 40 give a
        // top label of "80".
        int most = Math.max(visitors(today, today), visitors(today.minusYears(1), today.minusYears(1)));
        assertEquals("twice the larger bar, in ten steps", String.valueOf(2 * most), topLabel(day));
        // The picked day yields zero for both years, so the axis must not collapse; its top label
        // is expected to be "1.0".
        pickDay(screen, LocalDate.of(2000, 1, 1));
        waitFor(() -> Arrays.equals(new String[]{"0.0", "0.0"}, (String[]) get(day, "values_2")));
        assertEquals("1.0", topLabel(day));

        // register hands back the endpoint it replaces; that endpoint is put back in finally so
        // later tests get real rows.
        StubServer.Endpoint dayCompare = server.register("GetTicketDayCompare", (data, q, path) ->
                JsonParser.parseString("{\"GetTicketDayCompareResult\":{\"status\":0,\"data\":[]}}"));
        try {
            pickDay(screen, today.minusDays(1));
            // With an empty data array the app shows this toast and empties values_2 to length
            // zero rather than keeping the old bars.
            waitFor(() -> "数据返回空".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((String[]) get(day, "values_2")).length);
        } finally {
            server.register("GetTicketDayCompare", dayCompare);
        }
    }

    @Test
    public void dateRangeWithStartAfterEndIsRefusedThenRangeIsCompared() throws Exception {
        PassengerComparisonActivity screen = open(PassengerComparisonActivity.class, "客流量同比统计", 0);
        screen.findViewById(R.id.rb_statistic_golden).performClick();
        View chart = view(screen, PassengertimesFragment.class, R.id.hcView_day);
        waitFor(() -> get(chart, "values_2") != null);
        view(screen, PassengertimesFragment.class, R.id.tv_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = (DatePicker) dialog.findViewById(R.id.view_dataSelect);
        // One picker edits whichever field was clicked last: here the end becomes 1 January and
        // the begin 31 December (months are 0-based), so the start falls after the end.
        dialog.findViewById(R.id.tv_tclEndTime).performClick();
        picker.updateDate(today.getYear(), 0, 1);
        dialog.findViewById(R.id.tv_tclBeginTime).performClick();
        picker.updateDate(today.getYear(), 11, 31);
        dialog.findViewById(R.id.tv_tclOk).performClick();
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        // The refused range keeps the dialog open for correction.
        assertTrue(dialog.isShowing());

        // The begin field is still selected from the earlier click, so this moves the begin to 1
        // January before the end is set to today.
        picker.updateDate(today.getYear(), 0, 1);
        dialog.findViewById(R.id.tv_tclEndTime).performClick();
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        dialog.findViewById(R.id.tv_tclOk).performClick();
        assertFalse(dialog.isShowing());
        LocalDate first = today.withDayOfYear(1);
        // Expected values are the same span last year and this year, each summed with both ends
        // included.
        String[] expected = {visitors(first.minusYears(1), today.minusYears(1)) + ".0", visitors(first, today) + ".0"};
        waitFor(() -> Arrays.equals(expected, (String[]) get(chart, "values_2")));
        // The label joins the two ISO dates with a hyphen, giving the form <year>-01-01-<today>.
        assertEquals(first + "-" + today, ((TextView) view(screen, PassengertimesFragment.class, R.id.tv_time)).getText().toString());
    }

    @Test
    public void failedComparisonRequestShowsToast() throws Exception {
        int closed;
        // Port 0 asks the system for a free port, and closing the socket leaves nothing listening
        // there, so requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // commit() writes synchronously, so the activity built next already reads the unreachable
        // server address.
        app().getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).edit().putString("IP", "http://127.0.0.1:" + closed + "/").commit();
        PassengerComparisonActivity screen = open(PassengerComparisonActivity.class, "客流量同比统计", 0);
        waitFor(() -> "服务器出错".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed request the error is only shown as a toast; the activity keeps running.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void ticketSalesShowSevenDayLineTypeSharesAndHolidayBars() throws Exception {
        FootfallActivity screen = open(FootfallActivity.class, "门票销售统计", 1);
        SuitLines sevenDays = (SuitLines) view(screen, SalesFragment.class, R.id.sl);
        waitFor(() -> sevenDays.getLines() != null && !sevenDays.getLines().isEmpty());
        List<Float> points = new ArrayList<>();
        List<Float> expected = new ArrayList<>();
        for (Unit unit : sevenDays.getLines().get(0)) {
            points.add(unit.getValue());
        }
        // Counts run from six days ago up to today, oldest first, so today is the seventh point at
        // index 6.
        for (int i = 6; i >= 0; i--) {
            expected.add((float) visitors(today.minusDays(i), today.minusDays(i)));
        }
        assertEquals(expected, points);
        // substring(5) drops the "yyyy-" prefix and leaves the "MM-dd" axis label.
        assertEquals(today.toString().substring(5), sevenDays.getLines().get(0).get(6).getXValue());

        screen.findViewById(R.id.rb_statistic_channel).performClick();
        CategorySeries types = pie((ViewGroup) view(screen, OriginFragment.class, R.id.ll_channel));
        // The channel tab's pie groups this year's sales by typeName.
        Map<String, Integer> byType = count("typeName", today.withDayOfYear(1));
        int total = byType.values().stream().mapToInt(Integer::intValue).sum();
        assertEquals(byType.size(), types.getItemCount());
        for (int i = 0; i < types.getItemCount(); i++) {
            // Slice labels end in their percentage; the regex strips it, e.g. "Group12.5%" leaves
            // "Group" for the lookup.
            String name = types.getCategory(i).replaceAll("[0-9.]+%$", "");
            assertEquals(name, byType.get(name) * 100.0 / total, types.getValue(i), 0.005);
        }

        screen.findViewById(R.id.rb_statistic_golden).performClick();
        XYSeries bars = xy((ViewGroup) view(screen, GoldenFragment.class, R.id.layout_gold));
        List<Double> holidays = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("holidays")) {
            JsonObject holiday = e.getAsJsonObject();
            // Bars are expected for each holiday starting this year, in the order of the stub
            // data.
            if (today.plusDays(holiday.get("from").getAsInt()).getYear() == today.getYear()) {
                holidays.add((double) visitors(today.plusDays(holiday.get("from").getAsInt()), today.plusDays(holiday.get("to").getAsInt())));
            }
        }
        assertEquals(holidays, ys(bars));
    }

    /** A refresh redraws each chart in its place, also where the decimal separator is a comma. */
    @Test
    public void ticketSalesRefreshRedrawsOneChartPerPageUnderACommaLocale() throws Exception {
        commaDecimals(() -> {
            FootfallActivity screen = open(FootfallActivity.class, "门票销售统计", 1);
            for (int tab : new int[]{R.id.rb_statistic_channel, R.id.rb_statistic_origin, R.id.rb_statistic_golden}) {
                screen.findViewById(tab).performClick();
            }
            // OriginFragment and ChannelFragment both use ll_channel, but view() searches inside
            // each fragment's own view, so the two containers stay apart.
            assertEquals(Arrays.asList(1, 1, 1), refreshed(screen, Arrays.asList(OriginFragment.class, ChannelFragment.class,
                    GoldenFragment.class), R.id.ll_channel, R.id.ll_channel, R.id.layout_gold));
        });
    }

    @Test
    public void ticketSalesPagesCloseTheirLoadingDialogWithoutNetwork() throws Exception {
        offline(() -> {
            FootfallActivity screen = open(FootfallActivity.class, "门票销售统计", 1);
            waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse("sales", ShadowDialog.getLatestDialog().isShowing());
            for (int tab : new int[]{R.id.rb_statistic_channel, R.id.rb_statistic_origin, R.id.rb_statistic_golden}) {
                // The toast count is taken before each click so the wait sees a new toast even
                // when its text matches the previous one.
                int toasts = ShadowToast.shownToastCount();
                screen.findViewById(tab).performClick();
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
                assertFalse(screen.getResources().getResourceEntryName(tab), ShadowDialog.getLatestDialog().isShowing());
            }
        });
    }

    @Test
    public void sevenDayTrendReadsDatesOfAZoneBehindUtc() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A zone behind UTC makes the device's local date differ from the UTC date for part of
        // each day; the last point must still carry the stub's today.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        try {
            FootfallActivity screen = open(FootfallActivity.class, "门票销售统计", 1);
            SuitLines sevenDays = (SuitLines) view(screen, SalesFragment.class, R.id.sl);
            waitFor(() -> sevenDays.getLines() != null && !sevenDays.getLines().isEmpty());
            assertEquals(StubServer.today().toString().substring(5), sevenDays.getLines().get(0).get(6).getXValue());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void barsBeyondTheSeventhCanBePannedTo() {
        String[] days = {"1", "2", "3", "4", "5", "6", "7", "8"};
        // Eight x values, one more than seven bars; the assertion checks that panning along x is
        // enabled.
        ModuleChart chart = new ModuleChart(app(), new String[]{"国庆走势"}, days, new double[days.length], 5.5, new int[]{0});
        assertTrue(chart.getBarRenderer(1).isPanXEnabled());
    }

    @Test
    public void touristOriginPieHoldsThisYearsShares() throws Exception {
        CarSourceActivity screen = open(CarSourceActivity.class, "客源地统计", 2);
        CategorySeries pie = pie((ViewGroup) screen.findViewById(R.id.ll_look_month));
        Map<String, Integer> origins = count("origin", today.withDayOfYear(1));
        // The pie holds at most ten slices, so shares are taken against the sum of the ten
        // largest, e.g. counts 50, 30 and 20 give a first share of 50%.
        int total = origins.values().stream().limit(10).mapToInt(Integer::intValue).sum();
        assertEquals("the ten largest", Math.min(10, origins.size()), pie.getItemCount());
        String top = origins.keySet().iterator().next();
        // The label is the name followed by the value's Java string form and "%", e.g.
        // "Name50.0%".
        assertEquals(top + pie.getValue(0) + "%", pie.getCategory(0));
        assertEquals(origins.get(top) * 100.0 / total, pie.getValue(0), 0.01);
    }

    @Test
    public void vehicleOriginPiesSplitXinjiangCitiesAndOtherProvinces() throws Exception {
        CarSourceActivity screen = open(CarSourceActivity.class, "车源地统计", 3);
        CategorySeries cities = pie((ViewGroup) screen.findViewById(R.id.ll_look_month));
        CategorySeries provinces = pie((ViewGroup) screen.findViewById(R.id.ll_look_month_2));
        Map<String, Integer> in = new LinkedHashMap<>();
        Map<String, Integer> out = new LinkedHashMap<>();
        for (JsonElement e : server.data().getAsJsonArray("vehicles")) {
            JsonObject car = e.getAsJsonObject();
            if (StubServer.date(car).getYear() == today.getYear()) {
                // Vehicles registered in 新疆 are grouped by city into the first pie; all others are
                // grouped by province into the second.
                boolean xinjiang = car.get("province").getAsString().equals("新疆");
                (xinjiang ? in : out).merge(car.get(xinjiang ? "city" : "province").getAsString(), car.get("count").getAsInt(), Integer::sum);
            }
        }
        assertShares(in, cities);
        assertShares(out, provinces);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_look_month_2).getVisibility());
    }

    @Test
    public void originPiesHoldWholeSharesWhereDecimalsTakeAComma() throws Exception {
        commaDecimals(() -> {
            CarSourceActivity tourists = open(CarSourceActivity.class, "客源地统计", 2);
            CarSourceActivity vehicles = open(CarSourceActivity.class, "车源地统计", 3);
            for (View pies : Arrays.<View>asList(tourists.findViewById(R.id.ll_look_month),
                    vehicles.findViewById(R.id.ll_look_month), vehicles.findViewById(R.id.ll_look_month_2))) {
                CategorySeries pie = pie((ViewGroup) pies);
                // Under a comma locale the shares of every pie must still add up to 100, within
                // 0.1.
                assertEquals(100, IntStream.range(0, pie.getItemCount()).mapToDouble(pie::getValue).sum(), 0.1);
            }
        });
    }

    @Test
    public void vehicleFlowDrawsOneLinePerGateForThisYearsDaysAndMonths() throws Exception {
        CarActivity screen = open(CarActivity.class, "车流量统计", 2);
        SuitLines days = (SuitLines) view(screen, CarFlowFragment.class, R.id.sl_moth);
        SuitLines months = (SuitLines) view(screen, CarFlowFragment.class, R.id.sl_year);
        // Only the month chart is waited on; the day chart is read as it stands at that point.
        waitFor(() -> months.getLines() != null && !months.getLines().isEmpty());
        // TreeMaps sort gates and dates, giving the order assertLines compares in; months are
        // keyed by the "yyyy-MM" prefix.
        Map<String, Map<String, Integer>> perDay = new TreeMap<>();
        Map<String, Map<String, Integer>> perMonth = new TreeMap<>();
        for (JsonElement e : server.data().getAsJsonArray("vehicles")) {
            JsonObject car = e.getAsJsonObject();
            LocalDate date = StubServer.date(car);
            if (date.getYear() == today.getYear()) {
                perDay.computeIfAbsent(car.get("gate").getAsString(), g -> new TreeMap<>())
                        .merge(date.toString(), car.get("count").getAsInt(), Integer::sum);
                perMonth.computeIfAbsent(car.get("gate").getAsString(), g -> new TreeMap<>())
                        .merge(date.toString().substring(0, 7), car.get("count").getAsInt(), Integer::sum);
            }
        }
        assertLines(perDay, days.getLines());
        assertLines(perMonth, months.getLines());
    }

    @Test
    public void reportSwitcherOpensTrendAndTouristSourceReports() throws Exception {
        FootfallActivity footfall = open(FootfallActivity.class, "门票销售统计", 1);
        click(footfall, R.id.btn_set);
        // The switcher menu is the latest popup window; it lists one entry per statistics title.
        ListView menu = (ListView) shadowOf((Application) app()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop);
        assertEquals(StatisticsFragment.titles.length, menu.getCount());
        menu.performItemClick(null, 0, 0);
        // Item 0 starts the trend report and finishes the current screen instead of stacking on
        // top of it.
        Intent guest = shadowOf(footfall).getNextStartedActivity();
        assertEquals(GuestActivity.class.getName(), guest.getComponent().getClassName());
        assertTrue(footfall.isFinishing());

        GuestActivity trend = Robolectric.buildActivity(GuestActivity.class, guest).setup().get();
        XYSeries months = xy((ViewGroup) view(trend, TrendFragment.class, R.id.layout_trend_month));
        List<Double> expected = new ArrayList<>();
        // Twelve months from eleven months back up to the current one, oldest first; each spans
        // its first day to its last, e.g. 1 March to 31 March.
        for (int i = 11; i >= 0; i--) {
            LocalDate first = today.withDayOfMonth(1).minusMonths(i);
            expected.add((double) visitors(first, first.plusMonths(1).minusDays(1)));
        }
        assertEquals(expected, ys(months));
        List<Double> guoqing = new ArrayList<>();
        // The seven single days from 72 to 66 days before today, as the holiday chart is expected
        // to show them.
        for (int day = -72; day <= -66; day++) {
            guoqing.add((double) visitors(today.plusDays(day), today.plusDays(day)));
        }
        assertEquals("the latest 国庆 of the data, day by day", guoqing,
                ys(xy((ViewGroup) view(trend, GoldFragment.class, R.id.layout_gold_guoqing))));

        click(trend, R.id.btn_set);
        ((ListView) shadowOf((Application) app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_pop)).performItemClick(null, 2, 2);
        Intent look = shadowOf(trend).getNextStartedActivity();
        LookTouristFromWhereInfo source = Robolectric.buildActivity(LookTouristFromWhereInfo.class, look).setup().get();
        assertShares(count("origin", today.withDayOfMonth(1)), pie((ViewGroup) source.findViewById(R.id.ll_look_month)));
        assertShares(count("origin", today.withDayOfYear(1)), pie((ViewGroup) source.findViewById(R.id.ll_look_year)));
    }

    @Test
    public void touristSourceRefreshReplacesItsPiesAndOfflineClosesTheDialog() throws Exception {
        LookTouristFromWhereInfo source = open(LookTouristFromWhereInfo.class, "客源地统计", 2);
        ViewGroup month = (ViewGroup) source.findViewById(R.id.ll_look_month);
        GraphicalView first = chart(month);
        source.onRefresh(null);
        // The refresh is done once the container's last child is no longer the first chart.
        waitFor(() -> month.getChildAt(month.getChildCount() - 1) != first);
        // Two children mean the new pie replaced the old one rather than being added beside it.
        assertEquals("the heading and one pie", 2, month.getChildCount());
        assertEquals(2, ((ViewGroup) source.findViewById(R.id.ll_look_year)).getChildCount());

        offline(() -> {
            open(LookTouristFromWhereInfo.class, "客源地统计", 2);
            waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A refresh redraws each chart in its place, also where the decimal separator is a comma. */
    @Test
    public void reportSwitcherRefreshRedrawsOneChartPerPageUnderACommaLocale() throws Exception {
        commaDecimals(() -> {
            GuestActivity screen = open(GuestActivity.class, "客流走势统计", 0);
            assertEquals(Arrays.asList(1, 1), refreshed(screen, Arrays.asList(TrendFragment.class, GoldFragment.class),
                    R.id.layout_trend_month, R.id.layout_gold_guoqing));
        });
    }

    @Test
    public void reportSwitcherClosesItsLoadingDialogWithoutNetworkOrResult() throws Exception {
        offline(() -> {
            open(GuestActivity.class, "客流走势统计", 0);
            waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An empty JSON object is a reply without a result; it must give its own toast and still
        // close the loading dialog.
        StubServer.Endpoint getData = server.register("GetData", (data, query, path) -> new JsonObject());
        try {
            open(GuestActivity.class, "客流走势统计", 0);
            waitFor(() -> "网络加载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.register("GetData", getData);
        }
    }

    /** Runs a step where the decimal separator is a comma. */
    private static void commaDecimals(Runnable step) {
        // GERMANY formats decimals with a comma; the old default is restored even when the step
        // fails.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            step.run();
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Starts a report as StatisticsFragment's rows do. */
    private static <T extends Activity> T open(Class<T> screen, String title, int index) {
        // REORDER_TO_FRONT together with the title, index and isStart extras mirrors how the
        // statistics tab starts its reports.
        Intent intent = new Intent(app(), screen).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("title", title).putExtra("index", index).putExtra("isStart", true);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View view(FragmentActivity screen, Class<? extends Fragment> page, int id) {
        // Fragments attach asynchronously, so the lookup first waits until one of the wanted class
        // has a view.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> page.isInstance(f) && f.getView() != null));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // The first fragment of that class wins; the result is null if that fragment's
                // view has no such id.
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError(page);
    }

    private static void pickDay(FragmentActivity screen, LocalDate date) {
        view(screen, PassengerDaysFragment.class, R.id.tv_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The first label of the y axis, drawn after the unit. */
    private static String topLabel(View chart) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(1).text;
    }

    /**
     * getDeclaredField searches only the object's own class, so a field declared in a superclass
     * fails here with an AssertionError.
     */
    private static Object get(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Charts are added after the headings, so the last child is the newest chart; waiting on it
     * covers asynchronous drawing.
     */
    private static GraphicalView chart(ViewGroup container) {
        waitFor(() -> container.getChildAt(container.getChildCount() - 1) instanceof GraphicalView);
        return (GraphicalView) container.getChildAt(container.getChildCount() - 1);
    }

    private static CategorySeries pie(ViewGroup container) {
        return ((PieChart) chart(container).getChart()).getDataset();
    }

    /**
     * Only the first series of the dataset is returned.
     */
    private static XYSeries xy(ViewGroup container) {
        return ((XYChart) chart(container).getChart()).getDataset().getSeriesAt(0);
    }

    /**
     * Pulls each page to refresh and waits for a new chart in its container (page i, id i); returns how
     * many charts each container then holds. The loads use the app's one request queue, none of their own.
     */
    private static List<Integer> refreshed(FragmentActivity screen, List<Class<? extends Fragment>> pages, int... ids) {
        List<ViewGroup> containers = new ArrayList<>();
        List<View> before = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            containers.add((ViewGroup) view(screen, pages.get(i), ids[i]));
            before.add(chart(containers.get(i)));
        }
        // queues() must report the same number after all refreshes as before them.
        long queues = queues();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (pages.stream().anyMatch(p -> p.isInstance(page))) {
                ((RefreshableView.RefreshListener) page).onRefresh(null);
            }
        }
        List<Integer> charts = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ViewGroup container = containers.get(i);
            View old = before.get(i);
            waitFor(() -> container.getChildAt(container.getChildCount() - 1) != old);
            // Only GraphicalView children are counted, so a result of 1 means the old chart was
            // replaced.
            charts.add((int) IntStream.range(0, container.getChildCount()).filter(j -> container.getChildAt(j) instanceof GraphicalView).count());
        }
        assertEquals("request queues", queues, queues());
        return charts;
    }

    private static List<Double> ys(XYSeries series) {
        List<Double> ys = new ArrayList<>();
        for (int i = 0; i < series.getItemCount(); i++) {
            ys.add(series.getY(i));
        }
        return ys;
    }

    /** Tickets sold from one day to another, both included. */
    private static int visitors(LocalDate from, LocalDate to) {
        int sum = 0;
        for (JsonElement e : server.data().getAsJsonArray("ticketSales")) {
            LocalDate day = StubServer.date(e.getAsJsonObject());
            if (!day.isBefore(from) && !day.isAfter(to)) {
                sum += e.getAsJsonObject().get("count").getAsInt();
            }
        }
        return sum;
    }

    /** Tickets sold from a day to today by one field, largest first. */
    private Map<String, Integer> count(String field, LocalDate from) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : server.data().getAsJsonArray("ticketSales")) {
            if (!StubServer.date(e.getAsJsonObject()).isBefore(from)) {
                counts.merge(e.getAsJsonObject().get(field).getAsString(), e.getAsJsonObject().get("count").getAsInt(), Integer::sum);
            }
        }
        Map<String, Integer> sorted = new LinkedHashMap<>();
        // The comparator subtracts b from a, so larger counts come first.
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(x -> sorted.put(x.getKey(), x.getValue()));
        return sorted;
    }

    private static void assertShares(Map<String, Integer> counts, CategorySeries pie) {
        int total = counts.values().stream().mapToInt(Integer::intValue).sum();
        // Every counted name needs exactly one slice; a slice named after something that was not
        // counted fails on the null lookup.
        assertEquals(counts.size(), pie.getItemCount());
        for (int i = 0; i < pie.getItemCount(); i++) {
            String name = pie.getCategory(i).replaceAll("[0-9.]+%$", "");
            // The share is that name's count over the total, e.g. 3 of 12 is 25.0, allowed to
            // differ by 0.01.
            assertEquals(name, counts.get(name) * 100.0 / total, pie.getValue(i), 0.01);
        }
    }

    /** One line per gate, first the x-axis offset point; SuitLines draws by position under the first line's dates, so each gate has each date's count (0 if none). */
    private static void assertLines(Map<String, Map<String, Integer>> expected, List<List<Unit>> lines) {
        // The union of all gates' dates gives the expected x positions, so a gate missing a date
        // still has a point there.
        Set<String> dates = new TreeSet<>();
        expected.values().forEach(gate -> dates.addAll(gate.keySet()));
        assertEquals(expected.size(), lines.size());
        int i = 0;
        for (Map<String, Integer> gate : expected.values()) {
            List<Unit> line = lines.get(i++);
            List<String> points = new ArrayList<>();
            // Index 0 is the offset point and is skipped; each gate's points are paired with the
            // first line's labels by position, e.g. gate A with only d1 among d1 and d2 expects
            // "d1=n" and "d2=0".
            for (int j = 1; j < line.size(); j++) {
                points.add(lines.get(0).get(j).getXValue() + "=" + (int) line.get(j).getValue());
            }
            List<String> want = new ArrayList<>();
            dates.forEach(date -> want.add(date + "=" + gate.getOrDefault(date, 0)));
            assertEquals(want, points);
        }
    }
}
