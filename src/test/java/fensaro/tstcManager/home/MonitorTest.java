/*
 * Robolectric tests cover the screens the monitor tab opens, each started from fromMonitor's
 * intent: the camera list and its player, and the visitor heat map. The camera tests read the stub
 * server's "config" object, where keygather lists cameras split by "|", each "name,value", and
 * rtspurl is the address template the player fills. Tests that remove config keys or answer
 * GetConfig with HTML check that loading still stops, and restore the config in finally blocks.
 * The heat map test finds the map's HeatMap overlay and compares its points.
 */
package fensaro.tstcManager.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;

import org.alraria.sample.activity.AlraRiaActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import fensaro.tstcManager.AppTest;
import fensaro.tstcManager.R;
import fensaro.tstcManager.play.VideoLIstActivity;
import stubserver.StubServer.Endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The monitor tab's screens: camera video and the visitor heat map. */
public class MonitorTest extends AppTest {

    private static Intent fromMonitor(Class<?> screen) {
        // Every screen here is started with this intent: addressed to the screen, with
        // FLAG_ACTIVITY_REORDER_TO_FRONT.
        return new Intent(app(), screen).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    /** The list holds keygather's cameras, each row with its name; a tap plays that row's camera in rtspurl's template. */
    @Test
    public void videoListPlaysTappedCamera() {
        // The count is taken before the screen exists, so the later comparison sees only what
        // building the screen added.
        long queues = queues();
        VideoLIstActivity list = Robolectric.buildActivity(VideoLIstActivity.class, fromMonitor(VideoLIstActivity.class)).setup().get();
        ListView rows = list.findViewById(R.id.VideoList);
        // Loading is done once rows are laid out and the "address2" preference has been stored.
        waitFor(() -> rows.getChildCount() > 0 && !list.getSharedPreferences("Config", Context.MODE_PRIVATE).getString("address2", "").isEmpty());
        // the screen starts its own queue; its configuration call goes through the app's shared one
        assertEquals(queues + 1, queues());
        JsonObject config = server.data().getAsJsonObject("config");
        // Row i shows the text before the comma of camera i, and tapping it sends the text after
        // the comma as the "url" extra.
        String[] cameras = config.get("keygather").getAsString().split("\\|");
        assertEquals(cameras.length, rows.getAdapter().getCount());
        Intent play = null;
        for (int i = 0; i < cameras.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(cameras[i].split(",")[0], ((TextView) row.findViewById(R.id.tv_list)).getText().toString());
            row.performClick();
            // Each tap's intent is consumed here, so play ends up holding the last camera's
            // intent.
            play = shadowOf(list).getNextStartedActivity();
            assertEquals(AlraRiaActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(cameras[i].split(",")[1], play.getStringExtra("url"));
        }

        AlraRiaActivity player = Robolectric.buildActivity(AlraRiaActivity.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.playerView));
        String url = play.getStringExtra("url");
        // The regex is greedy, so everything from the first "{" to the last "}" in the template is
        // replaced by the url.
        assertEquals(config.get("rtspurl").getAsString().replaceAll("\\{.*\\}", url), video.getVideoURIString());
        // Calling the listener directly stands for the video being ready; the progress layout then
        // hides and the state becomes START.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R.id.layout_hide_progress).getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    /** With no camera configuration on the server the list says so and stops loading. */
    @Test
    public void videoListWithoutConfiguration() {
        JsonObject config = server.data().getAsJsonObject("config");
        // The deep copy keeps both removed values so the finally block can add them back.
        JsonObject saved = config.deepCopy();
        config.remove("keygather");
        config.remove("rtspurl");
        try {
            VideoLIstActivity list = Robolectric.buildActivity(VideoLIstActivity.class, fromMonitor(VideoLIstActivity.class)).setup().get();
            // The wait accepts any toast; its exact text is checked afterwards.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("获取失败,请稍后再试", ShadowToast.getTextOfLatestToast());
            assertNull(((ListView) list.findViewById(R.id.VideoList)).getAdapter());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            config.add("keygather", saved.get("keygather"));
            config.add("rtspurl", saved.get("rtspurl"));
        }
    }

    /** An address template the app can't read leaves the list shown and stops loading. */
    @Test
    public void videoListWithUnreadableAddressTemplate() {
        // The one-element array lets the lambda reach the endpoint it replaces. Only the rtspurl
        // key gets HTML bytes, and every other key is passed to the original endpoint.
        Endpoint[] config = new Endpoint[1];
        config[0] = server.register("GetConfig", (data, q, path) ->
                "rtspurl".equals(q.get("key")) ? "<html>error</html>".getBytes(StandardCharsets.UTF_8) : config[0].answer(data, q, path));
        try {
            VideoLIstActivity list = Robolectric.buildActivity(VideoLIstActivity.class, fromMonitor(VideoLIstActivity.class)).setup().get();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // Even though the template cannot be read, the list still holds every keygather
            // camera.
            assertEquals(server.data().getAsJsonObject("config").get("keygather").getAsString().split("\\|").length,
                    ((ListView) list.findViewById(R.id.VideoList)).getAdapter().getCount());
        } finally {
            server.register("GetConfig", config[0]);
        }
    }

    /** A heat point for each area whose entries today outnumber or trail its exits. */
    @Test
    public void heatMapHoldsAreasWithVisitorsIn() {
        // The title extra is MonitorFragment.titles[1].
        Intent intent = fromMonitor(PassengerFlowHeatMap.class).putExtra("title", MonitorFragment.titles[1]);
        PassengerFlowHeatMap screen = Robolectric.buildActivity(PassengerFlowHeatMap.class, intent).setup().get();
        MapView map = screen.findViewById(R.id.mapview);
        // The overlay only appears after the data has loaded, so waiting for it marks the end of
        // loading.
        waitFor(() -> heat(map) != null);
        // data.json: 北坡门 200 in / 95 out, 天池 40/10, 灯杆山 15/0; 游客中心's 60 left again, 停车场 only had visitors yesterday
        assertEquals(Arrays.asList(new LatLng(29.7310, 120.0560), new LatLng(29.7420, 120.0600), new LatLng(29.7500, 120.0620)),
                heat(map).getData());
        assertEquals("客流分布热力图", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Returns the first HeatMap among the map's overlays, or null while none has been added.
     */
    private static HeatMap heat(MapView map) {
        for (Overlay overlay : map.getMap().getOverlays()) {
            if (overlay instanceof HeatMap) {
                return (HeatMap) overlay;
            }
        }
        return null;
    }
}
