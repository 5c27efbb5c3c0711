/*
 * Robolectric tests log in, move the home tab's pager to each of its four pages and compare the
 * texts they show with totals computed here from the stub server's arrays: ticketSales,
 * spotVisits, parkingFlows and dayReports. home() logs in, show() clicks a page's button until the
 * pager lands on it, and page() finds that page fragment's view among HomeFragment's children.
 * sum() filters records with day(), thisMonth() and visitor() and adds up one field, so expected
 * figures follow the data file rather than fixed numbers. Further tests start the screens opened
 * from the pages, and cover failed, empty and offline answers, restoring swapped endpoints or
 * changed records in finally blocks.
 */
package fensaro.tstcManager.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import fensaro.tstcManager.ActivityEx;
import fensaro.tstcManager.AppTest;
import fensaro.tstcManager.HomeActiivty;
import fensaro.tstcManager.R;
import fensaro.tstcManager.bean.GetScenicPotData;
import fensaro.tstcManager.fragment.PassengerFlowFragment;
import fensaro.tstcManager.fragment.SaledAmountFragment;
import fensaro.tstcManager.home.entry.EntryActivity;
import fensaro.tstcManager.home.entry.EntryDetailActivity;
import fensaro.tstcManager.util.CommonUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's four pages and the screens they open, logged in, against the stub
 * server; expected figures are summed here from the server's records.
 */
public class DashboardTest extends AppTest {

    /** 客流量: today's visitors, this month's, the load level against the capacity, the hours, the entry row. */
    @Test
    public void visitorPage() {
        HomeActiivty home = home("admin");
        View page = page(home, PassengerFlowFragment.class);
        // Today's visitors are the day 0 sales with type code 101, counted by ticket.
        int today = (int) sum("ticketSales", r -> day(r) == 0 && visitor(r), r -> r.get("count").getAsInt());
        int web = (int) sum("ticketSales", r -> thisMonth(r) && r.get("channel").getAsString().equals("网络"), r -> r.get("count").getAsInt());
        // The monthly web figure is the last text this test waits for, and its arrival marks the
        // page as loaded.
        waitFor(() -> text(page, R.id.tv_flow01_pre02).equals(String.valueOf(web)));
        assertEquals(String.valueOf(today), text(page, R.id.tv_flow01_peoples));
        assertEquals(CommonUtils.transferNumber(sum("ticketSales", r -> thisMonth(r) && visitor(r), r -> r.get("count").getAsInt())),
                text(page, R.id.tv_flow01_month));
        // 216 of 800: the second of the four levels (each a quarter of the capacity)
        float share = (float) today / server.data().getAsJsonObject("capacity").get("max").getAsInt();
        // Exactly one level shows white text. It is the i whose range is above i/4 and up to
        // (i+1)/4 of the capacity: a share of 0.27 picks i = 1, since 0.25 < 0.27 ≤ 0.5. A share
        // of 0 lights none.
        int[] levels = {R.id.tv_flow01_com01, R.id.tv_flow01_com02, R.id.tv_flow01_com03, R.id.tv_flow01_com04};
        for (int i = 0; i < 4; i++) {
            boolean selected = share > i * 0.25f && share <= (i + 1) * 0.25f;
            assertEquals("level " + (i + 1), selected, ((TextView) page.findViewById(levels[i])).getCurrentTextColor() == Color.WHITE);
        }
        ListView hours = page.findViewById(R.id.lv_list);
        // The hourly list has six rows, and the first one holds today's hour 8 count.
        assertEquals(6, hours.getAdapter().getCount());
        assertEquals(String.valueOf((int) sum("spotVisits", r -> day(r) == 0 && r.get("hour").getAsInt() == 8, r -> r.get("count").getAsInt())),
                ((GetScenicPotData.GetScenicPotDataResultBean) hours.getAdapter().getItem(0)).getPersonNum());

        page.findViewById(R.id.ll_into_passger).performClick();
        Intent comparison = shadowOf(home).getNextStartedActivity();
        assertEquals(PassengerComparisonActivity.class.getName(), comparison.getComponent().getClassName());
        // The comparison screen is opened with index 0.
        assertEquals(0, comparison.getIntExtra("index", -1));
        page.findViewById(R.id.ll_entry).performClick();
        Intent entry = shadowOf(home).getNextStartedActivity();
        assertEquals("101", entry.getStringExtra("typeCode"));
        // The captured intent, with its typeCode extra, starts the ticket model screen.
        EntryActivity models = Robolectric.buildActivity(EntryActivity.class, entry).setup().get();
        ListView list = models.findViewById(R.id.lv_entry);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        String model = ((TextView) first.findViewById(R.id.tv_list_type)).getText().toString();
        // A model's row shows today's count for that model followed by "人".
        assertEquals((int) sum("ticketSales", r -> day(r) == 0 && r.get("model").getAsString().equals(model), r -> r.get("count").getAsInt()) + "人",
                ((TextView) first.findViewById(R.id.tv_list_sum)).getText().toString());
    }

    /** 销售额: today's money, the channels by tickets sold, ticket type 101's money, this year's tickets. */
    @Test
    public void salesPage() {
        HomeActiivty home = home("admin");
        // The sales page is index 1 of the pager.
        show(home, R.id.rb_statistic_channel, 1);
        View page = page(home, SaledAmountFragment.class);
        // A record's money is its price times its count.
        ToDoubleFunction<JsonObject> money = r -> r.get("price").getAsInt() * r.get("count").getAsInt();
        // type 101's money comes last
        String tickets = CommonUtils.transferNumber(sum("ticketSales", r -> day(r) == 0 && visitor(r), money));
        // Today's money for type 101 is the text waited on before the other figures are read.
        waitFor(() -> text(page, R.id.tv_flow02_teamsales).equals(tickets));
        assertEquals(CommonUtils.transferNumber(sum("ticketSales", r -> day(r) == 0, money)), text(page, R.id.tv_flow02_sales));
        // This year's figure counts tickets, not money.
        assertEquals(CommonUtils.transferNumber(sum("ticketSales", r -> StubServer.date(r).getYear() == LocalDate.now().getYear(),
                r -> r.get("count").getAsInt())), text(page, R.id.tv_flow02_year));
        // The channel rows are the children of ll_item's first child. There are three of them, and
        // the first is 旅行社 with today's ticket count.
        ViewGroup channels = (ViewGroup) ((ViewGroup) page.findViewById(R.id.ll_item)).getChildAt(0);
        assertEquals(3, channels.getChildCount());
        assertEquals("旅行社", text(channels.getChildAt(0), R.id.tv_flow02_name01));
        assertEquals(String.valueOf((int) sum("ticketSales", r -> day(r) == 0 && r.get("channel").getAsString().equals("旅行社"),
                r -> r.get("count").getAsInt())), text(channels.getChildAt(0), R.id.tv_flow02_TicketNum01));
    }

    /** An hourly answer without its list and an empty ticket type answer still let both pages finish loading. */
    @Test
    public void pagesFinishWithoutLists() throws Exception {
        // The hourly endpoint answers an empty object and the ticket type endpoint answers JSON
        // null; both previous endpoints are kept for the finally block.
        StubServer.Endpoint hours = server.register("GetScenicPotData", (data, q, path) -> new JsonObject());
        StubServer.Endpoint types = server.register("GetTicketTypeData", (data, q, path) -> JsonNull.INSTANCE);
        try {
            HomeActiivty home = home("admin");
            View visitors = page(home, PassengerFlowFragment.class);
            // Loading counts as finished once the web figure is filled in and the latest dialog is
            // closed.
            waitFor(() -> !text(visitors, R.id.tv_flow01_pre02).isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
            // Without hourly data the today-traffic section stays hidden.
            assertEquals(View.GONE, visitors.findViewById(R.id.rl_today_traffic).getVisibility());
            show(home, R.id.rb_statistic_channel, 1);
            View sales = page(home, SaledAmountFragment.class);
            waitFor(() -> !text(sales, R.id.tv_flow02_year).isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.register("GetScenicPotData", hours);
            server.register("GetTicketTypeData", types);
        }
    }

    /** 停车场: the totals and each lot from today's vehicles in and out. */
    @Test
    public void parkingPage() {
        HomeActiivty home = home("admin");
        // The parking page is index 2 of the pager.
        show(home, R.id.rb_statistic_origin, 2);
        View page = page(home, ParkFragment.class);
        // The second lot's block turning visible signals that the data has arrived.
        waitFor(() -> page.findViewById(R.id.ll_park_tingchechang_2).getVisibility() == View.VISIBLE);
        int in = (int) sum("parkingFlows", r -> day(r) == 0, r -> r.get("in").getAsInt());
        // Vehicles still parked are today's entries minus today's exits.
        int staying = in - (int) sum("parkingFlows", r -> day(r) == 0, r -> r.get("out").getAsInt());
        assertEquals(staying + " 辆", text(page, R.id.tv_park_current_num));
        assertEquals(in + " 辆", text(page, R.id.tv_park_in));
        // Free places are 200 (120 plus 80) minus the vehicles still parked, e.g. 50 parked gives
        // "150个".
        assertEquals((120 + 80 - staying) + "个", text(page, R.id.tv_park_overplus));
        assertEquals("1号停车场", text(page, R.id.tv_park_1));
        assertEquals(String.valueOf((int) sum("parkingFlows", r -> day(r) == 0 && r.get("lot").getAsString().equals("2号停车场"),
                r -> r.get("in").getAsInt())), text(page, R.id.tv_tingchechang_2));
    }

    /** A parking page shown before its view exists, as a pager's first page is, loads once the view is made. */
    @Test
    public void parkingPageShownBeforeItsView() {
        HomeActiivty home = home("admin");
        Fragment park = ParkFragment.newInstance();
        // The hint is set before the fragment has a view, so the page is marked visible while
        // getView() is still null.
        park.setUserVisibleHint(true);
        // commitNow adds the fragment synchronously, so its view exists before the wait begins.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, park).commitNow();
        waitFor(() -> park.getView().findViewById(R.id.ll_park_tingchechang_2).getVisibility() == View.VISIBLE);
    }

    /** 数据日报表: today's stored report, its tiles, and the screens the tiles open. */
    @Test
    public void dailyReport() {
        HomeActiivty home = home("admin");
        show(home, R.id.rb_statistic_golden, 3);
        View page = page(home, DataCollectFragment.class);
        // report(0) is the record whose day offset is 0, today's report.
        JsonObject report = report(0);
        waitFor(() -> text(page.findViewById(R.id.cdcv_1), R.id.tv_data_collect_num).equals(report.get("ykl").getAsString()));
        // The total is srqjc plus srtcf plus srmpjinnian, formatted by transferNumber.
        assertEquals(CommonUtils.transferNumber(report.get("srqjc").getAsDouble() + report.get("srtcf").getAsDouble()
                + report.get("srmpjinnian").getAsDouble()), text(page, R.id.tv_data_collect_sum));

        page.findViewById(R.id.cdcv_1).performClick();
        // Each tile starts its screen with an intent, which is taken from the home activity and
        // used to build that screen.
        PassengerFlowActivity visitors = Robolectric.buildActivity(PassengerFlowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> text(visitors.getWindow().getDecorView(), R.id.tv_safe_year_current).equals(report.get("zrsjinnian").getAsString()));
        assertEquals(report.get("xsxszrs").getAsString() + " 人次", text(visitors.getWindow().getDecorView(), R.id.tv_passenger_flow_online));
        // The legend holds five entries.
        assertEquals(5, ((ViewGroup) visitors.findViewById(R.id.ll_lengend)).getChildCount());

        page.findViewById(R.id.cdcv_2).performClick();
        TrainNumberActivity trips = Robolectric.buildActivity(TrainNumberActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView places = trips.findViewById(R.id.lv_entry);
        // The first place row shows cctcc followed by "辆".
        assertEquals(report.get("cctcc").getAsString() + "辆", text(places.getAdapter().getView(0, null, places), R.id.tv_list_sum));

        page.findViewById(R.id.cdcv_3).performClick();
        SafeActivity complaints = Robolectric.buildActivity(SafeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("投诉受理", text(complaints.getWindow().getDecorView(), R.id.tv_title));
        // The complaints variant hides ll_safe, and the security variant below hides ll_click.
        assertEquals(View.GONE, complaints.findViewById(R.id.ll_safe).getVisibility());
        assertEquals(report.get("tsslsm").getAsString(), text(complaints.getWindow().getDecorView(), R.id.tv_safe_complain_event));
        // The month ratio is CommonUtils.growth of this year's yljjinnian against last year's
        // yljqunian.
        assertEquals(CommonUtils.growth(report.get("yljjinnian").getAsInt(), report.get("yljqunian").getAsInt()),
                text(complaints.getWindow().getDecorView(), R.id.tv_safe_month_ratio));

        page.findViewById(R.id.cdcv_4).performClick();
        SafeActivity security = Robolectric.buildActivity(SafeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, security.findViewById(R.id.ll_click).getVisibility());
        // 安检 "12车30人...": the vehicles before "车"
        assertEquals("12 车", text(security.findViewById(R.id.miv_cheliang), R.id.tv_widget_mine_item_right));
    }

    /** A report whose ticket money and visitor counts are empty shows no growth, on the report and the visitors' screen. */
    @Test
    public void dailyReportWithEmptyCounts() {
        JsonObject report = report(0);
        // The deep copy keeps the original values so the finally block can put them back.
        JsonObject saved = report.deepCopy();
        try {
            for (String key : new String[]{"srmpjinnian", "srmpqunian", "zrsjinnian", "zrsqunian"}) {
                // The money and visitor counts for this year and last year are set to empty
                // strings in the shared report record.
                report.addProperty(key, "");
            }
            HomeActiivty home = home("admin");
            show(home, R.id.rb_statistic_golden, 3);
            View page = page(home, DataCollectFragment.class);
            waitFor(() -> text(page.findViewById(R.id.cdcv_1), R.id.tv_data_collect_num).equals(report.get("ykl").getAsString()));
            // Empty counts give a growth of "0%" here, on the visitors' screen and on the
            // stand-alone DataCollectActivity.
            assertEquals("0%", text(page, R.id.tv_data_collect_add_ratio));
            page.findViewById(R.id.cdcv_1).performClick();
            View visitors = Robolectric.buildActivity(PassengerFlowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get().getWindow().getDecorView();
            waitFor(() -> text(visitors, R.id.tv_passenger_flow_online).equals(report.get("xsxszrs").getAsString() + " 人次"));
            assertEquals("0%", text(visitors, R.id.tv_safe_year_ratio));
            View older = Robolectric.buildActivity(DataCollectActivity.class).setup().get().getWindow().getDecorView();
            waitFor(() -> text(older.findViewById(R.id.cdcv_1), R.id.tv_data_collect_num).equals(report.get("ykl").getAsString()));
            assertEquals("0%", text(older, R.id.tv_data_collect_add_ratio));
        } finally {
            // Every saved key is written back, which overwrites the empty strings.
            for (String key : saved.keySet()) {
                report.add(key, saved.get(key));
            }
        }
    }

    /** A report left before its answer comes: the answer still closes the loading dialog. */
    @Test
    public void dailyReportLeftBeforeItsAnswer() {
        // A bare ActivityEx hosts the fragment without the home activity or a login.
        ActivityEx host = Robolectric.buildActivity(ActivityEx.class).setup().get();
        Fragment report = DataCollectFragment.newInstance();
        // The fragment is added without a container and commitNow starts its loading at once;
        // removing it right after leaves the request unanswered while it is detached.
        host.getSupportFragmentManager().beginTransaction().add(report, null).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(report).commitNow();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** With the server down the report's visitors' screen closes its loading dialog. */
    @Test
    public void reportVisitorsServerDown() {
        // The address points at a port the stub server is not on, so the screen's request fails.
        app().getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).edit().putString("IP", "http://127.0.0.1:9/").commit();
        Robolectric.buildActivity(PassengerFlowActivity.class).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The report's day goes back and forward, never past today, neither by the arrow nor by picking a date. */
    @Test
    public void dailyReportDays() {
        HomeActiivty home = home("admin");
        show(home, R.id.rb_statistic_golden, 3);
        View page = page(home, DataCollectFragment.class);
        View tiles = page.findViewById(R.id.cdcv_1);
        waitFor(() -> text(tiles, R.id.tv_data_collect_num).equals(report(0).get("ykl").getAsString()));
        String today = LocalDate.now().toString();
        // Going forward from today leaves the date unchanged.
        page.findViewById(R.id.tv_date_next).performClick();
        assertEquals(today, text(page, R.id.tv_date_current));

        // Going back one day shows yesterday's date and loads report(-1).
        page.findViewById(R.id.tv_date_pre).performClick();
        assertEquals(LocalDate.now().minusDays(1).toString(), text(page, R.id.tv_date_current));
        waitFor(() -> text(tiles, R.id.tv_data_collect_num).equals(report(-1).get("ykl").getAsString()));
        // The first forward click returns to today and the second is refused.
        page.findViewById(R.id.tv_date_next).performClick();
        page.findViewById(R.id.tv_date_next).performClick();
        assertEquals(today, text(page, R.id.tv_date_current));
        waitFor(() -> text(tiles, R.id.tv_data_collect_num).equals(report(0).get("ykl").getAsString()));

        page.findViewById(R.id.tv_date_current).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(today, text(page, R.id.tv_date_current));
    }

    /** Each page opens only with its menu right: the guest may see visitors but not sales. */
    @Test
    public void pagesNeedRights() {
        HomeActiivty home = home("guest");
        ViewPager pages = home.findViewById(R.id.viewpager_home);
        // The click repeats until the menu rights have loaded and the refusal toast appears. The
        // pager must still be on page 0 afterwards.
        waitFor(() -> {
            home.findViewById(R.id.rb_statistic_channel).performClick();
            return "暂无权限查看".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(0, pages.getCurrentItem());
    }

    /** With the server down the ticket models show the failure, and the loading dialog closes. */
    @Test
    public void entryServerDown() {
        app().getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).edit().putString("IP", "http://127.0.0.1:9/").commit();
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, new Intent().putExtra("typeCode", "101")).setup().get();
        // A visible empty view marks the failed load. It shows R.string.fail, with no adapter and
        // no open dialog.
        waitFor(() -> entry.findViewById(R.id.tv_entry_empty).getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.fail), text(entry.getWindow().getDecorView(), R.id.tv_entry_empty));
        assertNull(((ListView) entry.findViewById(R.id.lv_entry)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Without a network the entry details say so and close the loading dialog. */
    @Test
    public void entryDetailWithoutNetwork() {
        // The screen is built and waited on inside offline(...); the dialog is checked after that
        // block returns.
        offline(() -> {
            Robolectric.buildActivity(EntryDetailActivity.class).setup();
            waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The password is the user name followed by "123", e.g. admin and admin123.
     */
    private static HomeActiivty home(String user) {
        return Robolectric.buildActivity(HomeActiivty.class, login(user, user + "123")).setup().get();
    }

    /** Clicks a page's button until the menu rights have loaded and the pager shows that page. */
    private static void show(HomeActiivty home, int button, int index) {
        ViewPager pages = home.findViewById(R.id.viewpager_home);
        // The click sits inside the condition because it only moves the pager once the menu rights
        // have loaded.
        waitFor(() -> {
            home.findViewById(button).performClick();
            return pages.getCurrentItem() == index;
        });
    }

    /**
     * Searches the activity's fragments for HomeFragment, then its child fragments for the first
     * instance of the type. It fails the test if no such page exists.
     */
    private static View page(HomeActiivty home, Class<? extends Fragment> type) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return page.getView();
                    }
                }
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Adds value over the records under key that pass which. Callers cast to int where the field
     * is a count.
     */
    private static double sum(String key, Predicate<JsonObject> which, ToDoubleFunction<JsonObject> value) {
        double sum = 0;
        for (JsonElement e : server.data().getAsJsonArray(key)) {
            if (which.test(e.getAsJsonObject())) {
                sum += value.applyAsDouble(e.getAsJsonObject());
            }
        }
        return sum;
    }

    /**
     * Returns the first report whose day offset matches: 0 is today, -1 is yesterday.
     */
    private static JsonObject report(int day) {
        for (JsonElement e : server.data().getAsJsonArray("dayReports")) {
            if (day(e.getAsJsonObject()) == day) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no report on day " + day);
    }

    private static int day(JsonObject record) {
        return record.get("day").getAsInt();
    }

    private static boolean thisMonth(JsonObject record) {
        // Comparing the first of each month matches any day of the current month in the same year,
        // e.g. the 3rd and the 28th of this month both qualify.
        return StubServer.date(record).withDayOfMonth(1).equals(LocalDate.now().withDayOfMonth(1));
    }

    private static boolean visitor(JsonObject sale) {
        return sale.get("typeCode").getAsString().equals("101");
    }
}
