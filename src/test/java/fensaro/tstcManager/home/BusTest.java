/*
 * Robolectric tests drive the tour-bus screens (live map, station detail, status lists, track
 * replay), the lane-control screen and the pick-up passenger statistics against the stub server.
 * Expected values are mostly recomputed from the fixture JSON in server.data(), where a point's
 * "min" is its age in minutes before now, so the assertions hold whatever day the tests run. Each
 * test builds an activity, polls with waitFor until the asynchronous loads reach the views, then
 * checks views, started intents or toasts. Tests that swap an endpoint keep what register returns
 * and register it back in finally, and tests that edit fixture JSON undo the edit there, so later
 * tests see the original data.
 */
package fensaro.tstcManager.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Text;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import fensaro.tstcManager.AppTest;
import fensaro.tstcManager.R;
import fensaro.tstcManager.base.MyStation;
import fensaro.tstcManager.base.PointResult;
import fensaro.tstcManager.bean.Cargps;
import fensaro.tstcManager.bean.FindListResultBean;
import fensaro.tstcManager.bean.FindPointListNewResult;
import fensaro.tstcManager.bean.GetTodayCarPassenger;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tour buses live (map, station, lists, track), lanes, pick-up passengers.
 */
public class BusTest extends AppTest {

    // ---- tour buses live ----

    /** The map holds the stations and the buses not parked or offline in one; markers open info, track, station, list. */
    @Test
    public void tourBusMap() {
        login("admin", "admin123");
        ActivityController<ShowTourBus> controller = Robolectric.buildActivity(ShowTourBus.class, fromMonitor(ShowTourBus.class)).setup();
        ShowTourBus act = controller.get();
        BaiduMap map = find(act.getWindow().getDecorView(), MapView.class).getMap();
        // Markers are added once the asynchronous load finishes, so the test polls until at least
        // one Car marker exists before reading the overlays.
        waitFor(() -> markers(map, "Car").size() > 0);
        // the 4 stations; buses parked or offline in one: 观光车03 in 山北站, 观光车04 in 东湖站
        assertEquals(new TreeSet<>(Arrays.asList("游客中心┆0辆", "山北站┆1辆", "山南站┆0辆", "东湖站┆1辆")), labels(map));
        // A Car marker's title is the bus's phone number. The list keeps overlay order, so the
        // comparison below also checks the order in which the four moving buses were added.
        List<String> cars = new ArrayList<>();
        for (Marker m : markers(map, "Car")) {
            cars.add(m.getTitle());
        }
        assertEquals(Arrays.asList("13800000001", "13800000002", "13800000005", "13800000006"), cars);

        // The first Car marker belongs to phone 13800000001, 观光车01, whose info window is checked
        // next.
        Marker bus = markers(map, "Car").get(0);
        map.getOnMarkerClickListener().onMarkerClick(bus);
        View info = map.getInfoWindow().getView();
        assertEquals("观光车01", text(info, R.id.BusName));
        assertEquals("25km/h", text(info, R.id.mBusSpeed));
        assertEquals("正常", text(info, R.id.BusStatus));
        assertEquals("山北站", text(info, R.id.NextOneStation));
        // shown whole: each text gets the width it needs
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.BusName, R.id.mBusSpeed, R.id.BusStatus, R.id.NextOneStation, R.id.BusHistory}) {
            TextView label = (TextView) info.findViewById(id);
            assertTrue(label.getWidth() >= label.getPaint().measureText(label.getText().toString()));
        }
        // The history link starts the track screen for this bus, passing the marker's phone as the
        // "phone" extra.
        info.findViewById(R.id.BusHistory).performClick();
        assertEquals("13800000001", shadowOf(act).getNextStartedActivity().getStringExtra("phone"));

        // Station markers keep overlay order, and index 1 is 山北站. Its click passes the MyStation
        // as "StationInfo", with 观光车03, the bus parked there, first in its car list.
        map.getOnMarkerClickListener().onMarkerClick(markers(map, "Station").get(1));
        MyStation station = (MyStation) shadowOf(act).getNextStartedActivity().getSerializableExtra("StationInfo");
        assertEquals("山北站", station.getName());
        assertEquals("观光车03", station.getCarList().get(0).getVehicleNumber());
        // The menu button opens the four-tab bus list screen.
        click(act, R.id.menu);
        assertEquals(BusListActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    /** A station: LED lines, the coming bus, buses in it, today's arrivals; the checked tab follows the page. */
    @Test
    public void stationDetail() {
        // Only the name, phone and an empty car list are set here; the LED text, coming buses and
        // arrivals shown below arrive later from the stub server.
        MyStation station = new MyStation();
        station.setName("山北站");
        station.setStationPhone("ST002");
        station.setCarList(new ArrayList<>());
        StationDetail act = Robolectric.buildActivity(StationDetail.class,
                new Intent().putExtra("StationInfo", station)).setup().get();
        View info = page(act, F_StationInfo.class);
        // Both the LED text and the coming-bus list load asynchronously, so the wait needs both
        // before reading either.
        waitFor(() -> text(info, R.id.LEDContent).length() > 0 && list(info, R.id.StationShowList) != null);
        assertEquals("欢迎乘坐观光车\n请排队上车 注意安全\n", text(info, R.id.LEDContent));
        // the coming bus: 观光车01, next station 山北站, about 302 m away at 25 km/h: 1 minute
        View coming = list(info, R.id.StationShowList).getView(0, null, null);
        // Worked number for the expected 1: 25 km/h is about 417 m per minute, so 302 m takes
        // about 0.72 minutes, which the row shows as 1.
        assertEquals("观光车01", text(coming, R.id.CarName));
        assertEquals("1", text(coming, R.id.PlanTime));

        // today's arrivals: points that entered 山北站 (观光车06 12 minutes ago, 观光车03 5 minutes ago)
        List<String> expected = new ArrayList<>();
        // An arrival counts only if its time still falls on today's date. For example, at 00:05
        // the arrival 12 minutes earlier is 23:53 of the day before, so only 观光车03 is expected.
        for (String[] arrival : new String[][]{{"12", "观光车06"}, {"5", "观光车03"}}) {
            if (LocalDateTime.now().minusMinutes(Integer.parseInt(arrival[0])).toLocalDate().equals(LocalDate.now())) {
                expected.add(arrival[1]);
            }
        }
        // The history page is found by its fragment type, not by its position in the pager.
        View his = page(act, F_StationHis.class);
        // When no arrivals fall on today the page shows its empty text and may have no list, so
        // the wait accepts either outcome.
        waitFor(() -> list(his, R.id.ShowCarList) != null || text(his, R.id.tvEmpty).length() > 0);
        Adapter history = list(his, R.id.ShowCarList);
        List<String> arrived = new ArrayList<>();
        // A null adapter leaves the arrived list empty, which then matches an empty expected list.
        for (int i = 0; history != null && i < history.getCount(); i++) {
            arrived.add(text(history.getView(i, null, null), R.id.CarName));
        }
        assertEquals(expected, arrived);

        ((android.support.v4.view.ViewPager) act.findViewById(R.id.viewpager_footfall)).setCurrentItem(2);
        // After the pager switches to page 2, the rb_statistic_origin tab must be checked, so the
        // radio group has to follow page changes and not only taps.
        assertTrue(((RadioButton) act.findViewById(R.id.rb_statistic_origin)).isChecked());
    }

    /** Each station screen's pages show its own station, though another station's screen was made before its pages. */
    @Test
    public void stationPagesKeepTheirStation() {
        MyStation north = new MyStation();
        north.setName("山北站");
        north.setNextStationName("山南站");
        north.setCarList(new ArrayList<>(Arrays.asList(new FindListResultBean())));
        MyStation east = new MyStation();
        east.setName("东湖站");
        east.setNextStationName("游客中心");
        east.setCarList(new ArrayList<>());
        // The north screen is only created here. The east screen is then fully created before
        // north is started and resumed, so north's pages are built after another station's screen
        // exists.
        ActivityController<StationDetail> controller = Robolectric.buildActivity(StationDetail.class,
                new Intent().putExtra("StationInfo", north)).create();
        Robolectric.buildActivity(StationDetail.class, new Intent().putExtra("StationInfo", east)).create();
        // If the pages read their station from state shared across screens, they would show east's
        // 游客中心 and 0 cars instead of north's 山南站 and 1 car.
        StationDetail act = controller.start().resume().visible().get();
        assertEquals("山南站", text(page(act, F_StationInfo.class), R.id.NextStation));
        assertEquals("站内车辆数:1", text(page(act, F_StationCar.class), R.id.ShowCarCount));
    }

    /** The four lists sort the buses by status and speed (30 km/h still moving); a row opens the bus's track. */
    @Test
    public void busLists() {
        // Bus 6's latest raw speed becomes 300, which is 30 km/h after the division by 10 below.
        // That is the boundary value: not over 30, so the bus must land in the moving list. The
        // old value is put back in finally because the fixture is shared with later tests.
        JsonObject six = latest("13800000006");
        JsonElement speed6 = six.get("speed");
        six.addProperty("speed", 300);
        BusListActivity act;
        List<List<String>> lists = new ArrayList<>();
        List<List<String>> expected = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        try {
            act = Robolectric.buildActivity(BusListActivity.class).setup().get();
            // Each poll rebuilds the four name lists from scratch, one per fragment, in fragment
            // order. The wait ends when four fragments exist and the first list has rows.
            waitFor(() -> {
                lists.clear();
                for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                    Adapter adapter = list(f.getView(), R.id.lv_bus);
                    List<String> names = new ArrayList<>();
                    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                        names.add(((PointResult) adapter.getItem(i)).getVehicleNumber());
                    }
                    lists.add(names);
                }
                return lists.size() == 4 && !lists.get(0).isEmpty();
            });
            // from each bus's latest point: over 10 minutes old offline, else by km/h: over 30, moving, 0
            for (JsonElement e : server.data().getAsJsonArray("buses")) {
                JsonObject latest = latest(e.getAsJsonObject().get("phone").getAsString());
                // Raw speed is stored in tenths of km/h: 300 becomes 30 and 251 becomes 25.
                int speed = latest.get("speed").getAsInt() / 10;
                // List index 3 is offline and is checked first, so a point 12 minutes old goes
                // there whatever its speed. Otherwise index 0 is over 30 km/h, index 1 is from 1
                // to 30 and index 2 is 0.
                int list = latest.get("min").getAsInt() > 10 ? 3 : speed > 30 ? 0 : speed > 0 ? 1 : 2;
                expected.get(list).add(e.getAsJsonObject().get("number").getAsString());
            }
        } finally {
            six.add("speed", speed6);
        }
        assertEquals(expected, lists);
        // Fragment 1 holds the moving list. The 30 km/h row must use the green speed colour, like
        // the other moving rows.
        Adapter moving = list(act.getSupportFragmentManager().getFragments().get(1).getView(), R.id.lv_bus);
        View at30 = moving.getView(lists.get(1).indexOf("观光车06"), null, null);
        assertEquals(act.getResources().getColor(R.color.green), ((TextView) at30.findViewById(R.id.ItemCarSpeed)).getCurrentTextColor());

        // The first moving row is 13800000001, whose history button starts the track screen with
        // that phone.
        View row = moving.getView(0, null, null);
        row.findViewById(R.id.ItemCarHistory).performClick();
        assertEquals("13800000001", shadowOf(act).getNextStartedActivity().getStringExtra("phone"));
    }

    /** A track replays the bus's points of the chosen span, segment by segment; the picker switches bus. */
    @Test
    public void runningTrack() throws Exception {
        RunningTrack act = Robolectric.buildActivity(RunningTrack.class,
                new Intent().putExtra("phone", "13800000001")).setup().get();
        BaiduMap map = ((MapView) act.findViewById(R.id.track_map)).getMap();
        // points() returns the oldest point first, so the last element is the newest. Only points
        // on the newest point's date are kept, because the span set below covers that day only.
        List<JsonObject> points = points("13800000001");
        JsonObject last = points.get(points.size() - 1);
        LocalDate day = time(last).toLocalDate();
        points.removeIf(p -> !time(p).toLocalDate().equals(day));
        ((TextView) act.findViewById(R.id.tv_track_date)).setText(day.toString());
        ((TextView) act.findViewById(R.id.tv_track_end)).setText("23:59");
        Thread.sleep(600);
        // The date field holds the newest point's day and the end time is 23:59, so the requested
        // span covers every point kept above.
        click(act, R.id.tv_track_look);
        // the car marker ends at the last point, headed as that point (org 60: vehicle1)
        waitFor(() -> {
            Marker end = marker(map, R.drawable.vehicle1);
            return end != null && end.getPosition().latitude == last.get("lat").getAsDouble()
                    && end.getPosition().longitude == last.get("lon").getAsDouble();
        });
        // All polyline vertices are collected by latitude, and each kept point must appear among
        // them, whichever segment it was drawn in.
        List<Double> drawn = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof com.baidu.mapapi.map.Polyline) {
                ((com.baidu.mapapi.map.Polyline) o).getPoints().forEach(p -> drawn.add(p.latitude));
            }
        }
        for (JsonObject p : points) {
            assertTrue(drawn.contains(p.get("lat").getAsDouble()));
        }
        // The start icon sits on the oldest point of the day.
        assertEquals(points.get(0).get("lat").getAsDouble(), marker(map, R.drawable.icon_start).getPosition().latitude, 0);
        // The info window follows the replay and shows the speed with the driving state.
        assertEquals("25km/h\t正常行驶", text(map.getInfoWindow().getView(), R.id.tv_track_rate));

        Thread.sleep(600);
        // The menu opens a popup grid of buses, and grid item 5 is 观光车06. After the click the
        // title and the end marker must switch to that bus, with the marker on its newest point.
        click(act, R.id.menu);
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        grid.getAdapter().getView(5, null, grid).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("观光车06", text(act.getWindow().getDecorView(), R.id.tv_title));
        JsonObject last6 = latest("13800000006");
        waitFor(() -> {
            Marker end = marker(map, R.drawable.vehicle1);
            return end != null && end.getPosition().latitude == last6.get("lat").getAsDouble();
        });
    }

    /** A last segment whose points lack coordinates leaves the car at the last point that has them. */
    @Test
    public void trackSegmentWithoutCoordinates() {
        RunningTrack act = Robolectric.buildActivity(RunningTrack.class).setup().get();
        List<FindPointListNewResult> segments = new ArrayList<>();
        // Segments accumulate: the first call draws one segment that has coordinates, the second
        // draws both, the last of which has only empty coordinate strings.
        for (String[] at : new String[][]{{"22.94", "112.99"}, {"", ""}}) {
            Cargps point = new Cargps();
            point.setExtendField1(at[0]);
            point.setExtendField2(at[1]);
            point.setStrDTime("2026-01-01 10:00:00");
            FindPointListNewResult segment = new FindPointListNewResult();
            segment.setCargps(Arrays.asList(point));
            segments.add(segment);
            act.drawHistoryPath(segments);
        }
        BaiduMap map = ((MapView) act.findViewById(R.id.track_map)).getMap();
        // The vehicle8 marker must stay on 22.94, the last point that had coordinates.
        assertEquals(22.94, marker(map, R.drawable.vehicle8).getPosition().latitude, 0);
    }

    /** A span with no points says so. */
    @Test
    public void trackWithoutPoints() throws Exception {
        RunningTrack act = Robolectric.buildActivity(RunningTrack.class,
                new Intent().putExtra("phone", "13800000001")).setup().get();
        ((TextView) act.findViewById(R.id.tv_track_date)).setText(LocalDate.now().minusDays(5).toString());
        // The date is set to five days back, a day for which the fixture is expected to hold no
        // points, so the look button must end in the no-data toast.
        Thread.sleep(600);
        click(act, R.id.tv_track_look);
        waitFor(() -> "所选车辆暂时没有数据。".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- lanes ----

    /** Lane counts, direction and the day's totals; a confirmed change turns the lane round on the server. */
    @Test
    public void laneChange() throws Exception {
        login("admin", "admin123");
        CurrentBus act = startLanes();
        Adapter lanes = list(act.getWindow().getDecorView(), R.id.lv_current_bus);
        int in = 0;
        int out = 0;
        // The expected totals sum the in and out counts of the day-0 (today) entries over all
        // lanes.
        for (JsonElement e : server.data().getAsJsonArray("laneCounts")) {
            JsonObject count = e.getAsJsonObject();
            if (count.get("day").getAsInt() == 0) {
                in += count.get("in").getAsInt();
                out += count.get("out").getAsInt();
            }
        }
        // tv_current_bus_exit shows out minus in: for example, in 10 and out 15 show 5.
        assertEquals(in + "", text(act.getWindow().getDecorView(), R.id.tv_current_bus_num));
        assertEquals(out + "", text(act.getWindow().getDecorView(), R.id.tv_current_bus_entry));
        assertEquals(out - in + "", text(act.getWindow().getDecorView(), R.id.tv_current_bus_exit));
        View row = lanes.getView(0, null, null);
        assertEquals("车道1", text(row, R.id.tv_current_bus_item_road));
        assertEquals("驶入\t8", text(row, R.id.tv_current_bus_item_entry));
        assertEquals("驶出\t15", text(row, R.id.tv_current_bus_item_exit));

        // lane() returns the fixture's own object, so the server's change to its direction is
        // visible through this reference while the test polls.
        JsonObject lane = lane("1");
        int direction = lane.get("direction").getAsInt();
        // The dialog's question names lane 1; confirming it sends the change command.
        confirm(row.findViewById(R.id.btn_current_bus_change), "确定更改车道1的方向吗？");
        waitFor(() -> lane.get("direction").getAsInt() != direction);
        // The row must show the new direction after the server applies it: 驶出 if the lane was 1
        // before, otherwise 驶入.
        waitFor(() -> text(list(act.getWindow().getDecorView(), R.id.lv_current_bus).getView(0, null, null),
                R.id.tv_current_bus_item_directy).equals(direction == 1 ? "驶出" : "驶入"));
        // After a manual direction change the lane's changeType is 2.
        assertEquals(2, lane.get("changeType").getAsInt());
    }

    /** Lock leaves only the unlock button, unlock gives the lane back to automatic. */
    @Test
    public void laneLockAndRights() throws Exception {
        login("admin", "admin123");
        CurrentBus act = startLanes();
        // Row 1 is lane 2. Once locked, it must show the unlock button and hide the change button.
        confirm(list(act.getWindow().getDecorView(), R.id.lv_current_bus).getView(1, null, null)
                .findViewById(R.id.btn_current_bus_lock), "确定锁定车道2的方向吗？");
        waitFor(() -> list(act.getWindow().getDecorView(), R.id.lv_current_bus).getView(1, null, null)
                .findViewById(R.id.btn_current_bus_unlock).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(act.getWindow().getDecorView(), R.id.lv_current_bus).getView(1, null, null)
                .findViewById(R.id.btn_current_bus_change).getVisibility());
        confirm(list(act.getWindow().getDecorView(), R.id.lv_current_bus).getView(1, null, null)
                .findViewById(R.id.btn_current_bus_unlock), "确定解除车道2的手动控制吗？");
        waitFor(() -> list(act.getWindow().getDecorView(), R.id.lv_current_bus).getView(1, null, null)
                .findViewById(R.id.btn_current_bus_unlock).getVisibility() == View.GONE);
        // Unlocking sets lane 2's changeType to 1.
        assertEquals(1, lane("2").get("changeType").getAsInt());
    }

    /** Without the right (operative/traffic) a lane button only says so and the lane stays as it is. */
    @Test
    public void laneRefusedWithoutRight() throws Exception {
        login("guest", "guest123");
        CurrentBus guest = startLanes();
        // The lanes JSON is kept as a string, so the final check compares the whole lanes state
        // before and after the refused click.
        String before = server.data().get("lanes").toString();
        View change = list(guest.getWindow().getDecorView(), R.id.lv_current_bus).getView(0, null, null)
                .findViewById(R.id.btn_current_bus_change);
        // The rights load asynchronously, so the button is clicked on each poll until the no-right
        // toast appears.
        waitFor(() -> {
            change.performClick();
            return "暂无权限操作".equals(ShadowToast.getTextOfLatestToast());
        });
        // No confirmation dialog may be open after the refusal.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(before, server.data().get("lanes").toString());
    }

    /** A lane command goes in the logged-in user's name: the server refuses it once it has withdrawn that user's right. */
    @Test
    public void laneCommandNamesTheUser() throws Exception {
        // Users entry 1 is the guest account. The right is added only while the guest logs in and
        // the screen starts, so the screen sees the right.
        JsonArray menus = server.data().getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonArray("menus");
        menus.add("operative/traffic");
        CurrentBus guest;
        try {
            login("guest", "guest123");
            guest = startLanes();
        } finally {
            // The right is withdrawn right after the screen starts. The later command must then be
            // refused by the server under the guest's name, and the screen shows 操作失败.
            menus.remove(new JsonPrimitive("operative/traffic"));
        }
        String before = server.data().get("lanes").toString();
        confirm(list(guest.getWindow().getDecorView(), R.id.lv_current_bus).getView(0, null, null)
                .findViewById(R.id.btn_current_bus_change), "确定更改车道1的方向吗？");
        waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.data().get("lanes").toString());
    }

    /** Counts that come after the screen's first 2 s still show; a channel answer that is no JSON says the load failed. */
    @Test
    public void laneAnswersLateOrMalformed() throws Exception {
        // due holds back the counts answer until the main looper has been advanced 2 s; the
        // channel endpoint answers HTML instead of JSON.
        CountDownLatch due = new CountDownLatch(1);
        StubServer.Endpoint[] saved = new StubServer.Endpoint[2];
        // register returns the endpoint it replaces, which is stored so finally can put both
        // endpoints back.
        saved[0] = server.register("FindCarForRCDay", (data, q, path) -> late(due, JsonParser.parseString(
                "{\"FindCarForRCDayResult\":{\"InCount\":7,\"OutCount\":9,\"Response\":true,\"ResponseMsg\":\"获取成功\"}}")));
        saved[1] = server.register("GetCarChannelForDetails", (data, q, path) -> "<html>维护中</html>".getBytes(StandardCharsets.UTF_8));
        try {
            CurrentBus act = Robolectric.buildActivity(CurrentBus.class, fromMonitor(CurrentBus.class)).setup().get();
            // Advances the main looper by 2 s before the counts are let through, so the answer
            // arrives only after that time.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            due.countDown();
            waitFor(() -> text(act.getWindow().getDecorView(), R.id.tv_current_bus_exit).length() > 0
                    && "网络加载失败".equals(ShadowToast.getTextOfLatestToast()));
            // With InCount 7 and OutCount 9, num shows 7 and exit shows 9 - 7 = 2.
            assertEquals("7", text(act.getWindow().getDecorView(), R.id.tv_current_bus_num));
            assertEquals("2", text(act.getWindow().getDecorView(), R.id.tv_current_bus_exit));
        } finally {
            server.register("FindCarForRCDay", saved[0]);
            server.register("GetCarChannelForDetails", saved[1]);
        }
    }

    /** A counts answer that is no JSON says 网络错误. */
    @Test
    public void laneCountsNotJson() {
        // The counts endpoint answers HTML, which cannot be parsed as JSON.
        StubServer.Endpoint saved = server.register("FindCarForRCDay",
                (data, q, path) -> "<html>维护中</html>".getBytes(StandardCharsets.UTF_8));
        try {
            Robolectric.buildActivity(CurrentBus.class, fromMonitor(CurrentBus.class)).setup();
            waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.register("FindCarForRCDay", saved);
        }
    }

    // ---- pick-up passengers ----

    /** Passengers per project and station summed over the chosen dates, in the rows' forms. */
    @Test
    public void pickupPassengers() throws Exception {
        login("admin", "admin123");
        // The extras give the screen its title and tab index, and isStart is set to true.
        RunbusDisbritued act = Robolectric.buildActivity(RunbusDisbritued.class, fromMonitor(RunbusDisbritued.class)
                .putExtra("title", "接站运营").putExtra("index", 5).putExtra("isStart", true)).setup().get();
        waitFor(() -> list(act.getWindow().getDecorView(), R.id.lv_current_bus) != null);
        // The adapter reference is kept so the wait below can tell when the statistics answer has
        // replaced the list.
        Adapter today = list(act.getWindow().getDecorView(), R.id.lv_current_bus);
        LocalDate from = LocalDate.now().minusDays(1);
        ((TextView) act.findViewById(R.id.tv_runbus_date_start)).setText("开始" + from);
        // The start field reads 开始 followed by yesterday's date, so the statistics cover day
        // offsets -1 through 0.
        click(act, R.id.tv_runbus_statictis);
        waitFor(() -> list(act.getWindow().getDecorView(), R.id.lv_current_bus) != today);

        Map<String, Map<String, Integer>> sums = new LinkedHashMap<>();
        // Counts are summed per project and then per station over day offsets -1 and 0.
        // LinkedHashMap keeps the fixture order, and merge adds up a station that appears on both
        // days.
        for (JsonElement e : server.data().getAsJsonArray("pickupPassengers")) {
            JsonObject passengers = e.getAsJsonObject();
            if (passengers.get("day").getAsInt() >= -1 && passengers.get("day").getAsInt() <= 0) {
                sums.computeIfAbsent(passengers.get("project").getAsString(), k -> new LinkedHashMap<>())
                        .merge(passengers.get("station").getAsString(), passengers.get("count").getAsInt(), Integer::sum);
            }
        }
        Adapter rows = list(act.getWindow().getDecorView(), R.id.lv_current_bus);
        // The screen must show one row per project.
        assertEquals(sums.size(), rows.getCount());
        Map<String, View> views = new LinkedHashMap<>();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, null);
            // Rows are keyed by the project name shown in each row, so the checks below do not
            // depend on row order.
            views.put(text(row, R.id.tv_bus_distributed_buyticket), row);
        }
        Map<String, Integer> up = sums.get("上山乘客");
        View upRow = views.get("上山乘客");
        // A two-station project shows the sum of both stations, with each station's count beside
        // its own name.
        assertEquals(up.get("山北站") + up.get("山南站") + "人", text(upRow, R.id.tv_bus_distributed_ticketnum));
        assertEquals("山北站" + up.get("山北站") + "人", text(upRow, R.id.tv_bus_distributed_shanbei));
        assertEquals("山南站" + up.get("山南站") + "人", text(upRow, R.id.tv_bus_distributed_shannan));
        // three stations: each share beside its own station
        Map<String, Integer> down = sums.get("下山乘客");
        View downRow = views.get("下山乘客");
        int all = down.get("山北站") + down.get("山南站") + down.get("东湖站");
        assertEquals("东湖站" + down.get("东湖站") + "人", text(downRow, R.id.tv_bus_distributed_donghu));
        // Shares are truncated to whole percent: for example, 3 out of 7 is 42.857, shown as 42%.
        assertEquals((int) (down.get("山南站") / (float) all * 100) + "%", text(downRow, R.id.tv_bus_distributed_percent_shannan));
        assertEquals((int) (down.get("东湖站") / (float) all * 100) + "%", text(downRow, R.id.tv_bus_distributed_percent_donghu));
        // a project without stations, shown in that row's recycled view, keeps none of its counts
        GetTodayCarPassenger none = new GetTodayCarPassenger();
        none.setProjectJsonName("下山乘客");
        none.setCarPersonData(new ArrayList<>());
        // The adapter is given the row already filled for 下山乘客 as its recycled view, so each count
        // must be overwritten with 0 and none carried over.
        new BusDistributedAdapter(act, Arrays.asList(none)).getView(0, downRow, null);
        assertEquals("0人", text(downRow, R.id.tv_bus_distributed_ticketnum));
        assertEquals("0人", text(downRow, R.id.tv_bus_distributed_donghu));
        // The 团队购票 project counts tickets, so its unit is 张 instead of 人.
        assertEquals("山南站" + sums.get("团队购票").get("山南站") + "张", text(views.get("团队购票"), R.id.tv_bus_distributed_shannan));
        // the transfer split: each station's own count
        Map<String, Integer> split = sums.get("车站换乘分流统计");
        assertEquals("山南站" + split.get("山南站") + "人", text(views.get("车站换乘分流统计"), R.id.tv_runbus_distributed_shannan));
    }

    /** Without network the loading dialog closes; an answer that comes after the screen's first 5 s still fills the list. */
    @Test
    public void pickupNoNetworkOrLateAnswer() throws Exception {
        // The one-element array carries the activity out of the lambda passed to offline().
        RunbusDisbritued[] screen = new RunbusDisbritued[1];
        offline(() -> {
            screen[0] = Robolectric.buildActivity(RunbusDisbritued.class, fromMonitor(RunbusDisbritued.class)).setup().get();
            waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        });
        RunbusDisbritued act = screen[0];
        // Once the network error has been reported, the loading dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        CountDownLatch due = new CountDownLatch(1);
        // The late answer holds one project: 7 passengers at 山北站 and 5 at 山南站.
        StubServer.Endpoint saved = server.register("GetHistoryCarPassenger", (data, q, path) -> late(due, JsonParser.parseString(
                "{\"GetHistoryCarPassengerResult\":[{\"ProjectJsonName\":\"上山乘客\",\"carPersonData\":"
                        + "[{\"StationName\":\"山北站\",\"PersonNum\":7},{\"StationName\":\"山南站\",\"PersonNum\":5}]}]}")));
        try {
            click(act, R.id.tv_runbus_statictis);
            // The main looper advances 5 s before the answer is let through, so the answer comes
            // after that time.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            due.countDown();
            waitFor(() -> list(act.getWindow().getDecorView(), R.id.lv_current_bus) != null);
            View row = list(act.getWindow().getDecorView(), R.id.lv_current_bus).getView(0, null, null);
            // The row total is 7 + 5 = 12.
            assertEquals("12人", text(row, R.id.tv_bus_distributed_ticketnum));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.register("GetHistoryCarPassenger", saved);
        }
    }

    /** An answer that is no JSON says so and closes the loading dialog. */
    @Test
    public void pickupAnswerNotJson() {
        // The passenger endpoint answers HTML, which cannot be parsed as JSON.
        StubServer.Endpoint saved = server.register("GetHistoryCarPassenger",
                (data, q, path) -> "<html>维护中</html>".getBytes(StandardCharsets.UTF_8));
        try {
            Robolectric.buildActivity(RunbusDisbritued.class, fromMonitor(RunbusDisbritued.class)).setup();
            waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.register("GetHistoryCarPassenger", saved);
        }
    }

    // ---- helpers ----

    /** The answer, once the test has let the screen's fixed wait pass (due counted down). */
    private static Object late(CountDownLatch due, Object answer) {
        try {
            // Blocks the calling thread until the latch opens. After 10 s without it the wait ends
            // anyway, because the return value of await is ignored.
            due.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return answer;
    }

    /** The intent a row of the monitor or statistics tab starts its screen with. */
    private static Intent fromMonitor(Class<?> screen) {
        // Carries the REORDER_TO_FRONT flag, the same as an intent started from those tabs.
        return new Intent(app(), screen).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    /**
     * Starts the lane screen, waits until both the day totals and the lane list have arrived, then
     * advances the main looper by 2 s so the work the screen schedules in that time has run.
     */
    private CurrentBus startLanes() throws Exception {
        CurrentBus act = Robolectric.buildActivity(CurrentBus.class, fromMonitor(CurrentBus.class).putExtra("title", "交通动态监控")).setup().get();
        waitFor(() -> text(act.getWindow().getDecorView(), R.id.tv_current_bus_exit).length() > 0
                && list(act.getWindow().getDecorView(), R.id.lv_current_bus) != null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return act;
    }

    /** Clicks a lane button until the rights have loaded and its dialog shows, then confirms. */
    private static void confirm(View button, String question) {
        // The button is clicked on each poll, because it opens its dialog only after the rights
        // have loaded.
        waitFor(() -> {
            button.performClick();
            Dialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing();
        });
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's question must name the lane and the action, and confirming must close the
        // dialog.
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.tv_dialog_road));
        dialog.getWindow().findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns the fixture's own lane object, not a copy, so the server's edits show through it;
     * returns null when no lane has that name.
     */
    private static JsonObject lane(String name) {
        for (JsonElement e : server.data().getAsJsonArray("lanes")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> points(String phone) {
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("busPoints")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                points.add(e.getAsJsonObject());
            }
        }
        // Sorted by "min" from highest to lowest, that is oldest first: minutes 30, 5, 12 come out
        // as 30, 12, 5.
        points.sort((a, b) -> b.get("min").getAsInt() - a.get("min").getAsInt());
        return points;
    }

    /**
     * The last element after the sort has the smallest "min", so it is the newest point. An
     * unknown phone gives an empty list, and get then throws.
     */
    private static JsonObject latest(String phone) {
        List<JsonObject> points = points(phone);
        return points.get(points.size() - 1);
    }

    /**
     * A point's time is now minus its "min" minutes, so fixture points stay recent on any day.
     */
    private static LocalDateTime time(JsonObject point) {
        return LocalDateTime.now().minusMinutes(point.get("min").getAsInt());
    }

    /** The stations' labels ("name┆n辆"). */
    private static TreeSet<String> labels(BaiduMap map) {
        // Only Text overlays ending in 辆 are station labels. A TreeSet lets the labels be compared
        // without regard to drawing order.
        TreeSet<String> labels = new TreeSet<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Text && ((Text) o).getText().endsWith("辆")) {
                labels.add(((Text) o).getText());
            }
        }
        return labels;
    }

    /**
     * Keeps overlay order and matches on the "ClassInfo" string in each marker's extra info, such
     * as "Car" or "Station".
     */
    private static List<Marker> markers(BaiduMap map, String kind) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && kind.equals(((Marker) o).getExtraInfo().getString("ClassInfo"))) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    /**
     * Returns the first marker whose icon has the given drawable resource id, or null, so waitFor
     * predicates can poll before the marker is drawn.
     */
    private static Marker marker(BaiduMap map, int icon) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getIcon().getResourceId() == icon) {
                return (Marker) o;
            }
        }
        return null;
    }

    /**
     * Returns the view of the first fragment of the given type, or null if none exists yet.
     */
    private static View page(StationDetail act, Class<?> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Null-tolerant so polling predicates can call it before a fragment's view or its list exists;
     * a present view must be a ListView.
     */
    private static Adapter list(View root, int id) {
        View view = root == null ? null : root.findViewById(id);
        return view == null ? null : ((ListView) view).getAdapter();
    }

    /**
     * Unlike list(), this expects the view to exist and to be a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that checks the root itself first and returns the first match, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
