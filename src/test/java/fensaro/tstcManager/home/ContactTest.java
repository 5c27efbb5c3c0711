/*
 * Robolectric tests open the home activity's contacts page against the stub server and compare
 * what its list adapter renders with rows rebuilt from the server's "contacts" records. contacts()
 * builds the activity, clicks the contacts button until the pager reaches it and waits for an
 * adapter. rows() renders every adapter position as a string, and expected() derives the same
 * strings from server.data(), so most checks compare two lists. Tests that add records or swap the
 * Getcontacts endpoint undo that in finally blocks, because later tests read the same server data.
 */
package fensaro.tstcManager.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fensaro.tstcManager.AppTest;
import fensaro.tstcManager.HomeActiivty;
import fensaro.tstcManager.R;
import fensaro.tstcManager.bean.Info;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The contacts tab against the stub server's Getcontacts: load, cache, search, refresh, call and SMS. */
public class ContactTest extends AppTest {

    /** Opens the contacts tab of the home screen (after a login as admin, whose menu has "reports") and waits for its list. */
    private static HomeActiivty contacts(boolean login) {
        // With login false the activity gets a null intent; the cache test relies on this to see
        // the list an earlier, logged-in build left behind.
        HomeActiivty home = Robolectric.buildActivity(HomeActiivty.class, login ? login("admin", "admin123") : null).setup().get();
        // The click is inside the condition, so each poll repeats it until a listener takes it and
        // the pager has moved to index 2, the contacts page.
        waitFor(() -> home.findViewById(R.id.rg_main_contact).performClick()
                && ((ViewPager) home.findViewById(R.id.viewpager_main)).getCurrentItem() == 2);
        // The adapter only appears once the contacts have loaded, so its presence marks the end of
        // the first load.
        waitFor(() -> list(home).getAdapter() != null);
        return home;
    }

    private static ListView list(HomeActiivty home) {
        return (ListView) home.findViewById(R.id.lv_contact);
    }

    /** The rows as the adapter shows them: "department(n人)" for a header, "name number" for a person. */
    private static List<String> rows(HomeActiivty home) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list(home).getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position, so every
            // row is read whether or not the list has laid it out.
            View row = list(home).getAdapter().getView(i, null, list(home));
            TextView header = (TextView) row.findViewById(R.id.tv_pop);
            // Only header rows contain tv_pop. Their two texts are joined without a separator so
            // they match expected(), e.g. "票务部(3人)" for a department with three people.
            rows.add(header != null ? header.getText() + "" + ((TextView) row.findViewById(R.id.tv_num)).getText()
                    : ((TextView) row.findViewById(R.id.tv_contact_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_contact_tel)).getText());
        }
        return rows;
    }

    /** The rows the server's contact records give: each department in order of first mention, then its people. */
    private static List<String> expected(String search) {
        // LinkedHashMap keeps departments in order of first mention, and each department's people
        // stay in record order.
        Map<String, List<String>> departments = new LinkedHashMap<>();
        for (JsonElement e : StubServer.records(server.data(), "contacts")) {
            JsonObject person = e.getAsJsonObject();
            departments.computeIfAbsent(person.get("department").getAsString(), k -> new ArrayList<>())
                    .add(person.get("name").getAsString() + " " + person.get("phone").getAsString());
        }
        List<String> rows = new ArrayList<>();
        departments.forEach((department, people) -> {
            // Headers appear only without a search; a search leaves just the matching people.
            if (search.isEmpty()) {
                rows.add(department + "(" + people.size() + "人)");
            }
            // The text before the first space is the name. An empty search matches every name, so
            // with search "王" the row "张伟 13809310001" is dropped while an empty search keeps it.
            people.stream().filter(p -> p.split(" ")[0].contains(search)).forEach(rows::add);
        });
        return rows;
    }

    private static int people() {
        return StubServer.records(server.data(), "contacts").size();
    }

    @Test
    public void listsDepartmentsWithHeadCountsAndSearchesByName() {
        HomeActiivty home = contacts(true);
        assertEquals(expected(""), rows(home));
        EditText search = (EditText) home.findViewById(R.id.et_contact);
        // The hint carries the total number of records, e.g. seven records give "全部7联系人".
        assertEquals("全部" + people() + "联系人", search.getHint().toString());

        search.setText("王");
        // The wait ends once the list length moves away from the unfiltered length; only then are
        // the filtered rows compared exactly.
        waitFor(() -> rows(home).size() != expected("").size());
        assertEquals(expected("王"), rows(home));
        search.setText("");
        waitFor(() -> rows(home).size() == expected("").size());
    }

    @Test
    public void refreshAndPullDownReloadFromTheServer() {
        HomeActiivty home = contacts(true);
        JsonObject added = new JsonObject();
        added.addProperty("department", "票务部");
        added.addProperty("name", "周敏");
        added.addProperty("phone", "13309310008");
        // The record goes straight into the server's data, so the next Getcontacts answer includes
        // it and expected("") counts it.
        StubServer.records(server.data(), "contacts").add(added);
        try {
            home.findViewById(R.id.tv_contact_refresh).performClick();
            waitFor(() -> rows(home).equals(expected("")));
        } finally {
            // Once the record is removed, the pull-down below must bring back the original list,
            // which proves that it asks the server again.
            StubServer.records(server.data(), "contacts").remove(added);
        }
        pullDown(home);
        waitFor(() -> rows(home).equals(expected("")));
        // The hint follows the reload back to the original count.
        assertEquals("全部" + people() + "联系人", ((EditText) home.findViewById(R.id.et_contact)).getHint().toString());
    }

    /**
     * Sends one gesture to the refresh layout: down at y 100, moves to 200 and then 700, and up at
     * 700. All four events share a single time stamp.
     */
    private static void pullDown(HomeActiivty home) {
        View pull = home.findViewById(R.id.refresh_contact);
        long time = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_UP, 600}}) {
            // Arguments are down time, event time, action, x 100, y 100 plus the step's offset,
            // and meta state 0.
            pull.dispatchTouchEvent(MotionEvent.obtain(time, time, step[0], 100, 100 + step[1], 0));
        }
    }

    /** A pull while a name is searched reloads nothing and closes its spinner. */
    @Test
    public void pullDownWhileSearchingFinishes() {
        HomeActiivty home = contacts(true);
        ((EditText) home.findViewById(R.id.et_contact)).setText("王");
        waitFor(() -> rows(home).equals(expected("王")));
        pullDown(home);
        View spinner = home.findViewById(R.id.refresh_contact).findViewById(R.id.progress);
        // The spinner shows right after the gesture, which proves the pull started even though the
        // search blocks any reload.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(expected("王"), rows(home));
    }

    @Test
    public void showsTheCachedListAndTheFailureWhenTheServerIsDown() {
        // This first, logged-in load is what fills the cached list used below.
        contacts(true);
        // commit() writes synchronously, so the activity built next already reads the address
        // where the stub server is not listening.
        app().getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).edit().putString("IP", "http://127.0.0.1:1/").commit();
        HomeActiivty home = contacts(false);
        // With every request failing, these rows can only come from the cache of the first load.
        assertEquals(expected(""), rows(home));
        home.findViewById(R.id.tv_contact_refresh).performClick();
        waitFor(() -> "网络加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A failure, an answer without its result and one that isn't JSON each close the dialog with the failure; the cached list stays. */
    @Test
    public void failedAnswersCloseTheDialogAndKeepTheCachedList() {
        HomeActiivty home = contacts(true);
        JsonObject result = new JsonObject();
        result.addProperty("ResponseMsg", "获取失败");
        JsonObject failure = new JsonObject();
        failure.add("GetcontactsResult", result);
        // register returns the endpoint it replaces, which is kept so the finally block can
        // restore it.
        StubServer.Endpoint original = server.register("Getcontacts", (data, query, path) -> failure);
        try {
            // The three answers are a result holding only ResponseMsg, an empty object, and a
            // plain string.
            for (Object answer : new Object[]{failure, new JsonObject(), "busy"}) {
                server.register("Getcontacts", (data, query, path) -> answer);
                // The reset stops the previous round's toast from satisfying this round's wait.
                ShadowToast.reset();
                home.findViewById(R.id.tv_contact_refresh).performClick();
                waitFor(() -> "网络加载失败".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            server.register("Getcontacts", original);
        }
        // A fresh activity without login still shows the full list, so none of the failed answers
        // replaced the cache.
        assertEquals(expected(""), rows(contacts(false)));
    }

    @Test
    public void callAndSmsCheckThePermissionAndTheNumber() {
        HomeActiivty home = contacts(true);
        List<String> rows = rows(home);
        // Rows are found by their rendered text. A landline number with a hyphen is picked to test
        // the number check.
        View mobile = list(home).getAdapter().getView(rows.indexOf("张伟 13809310001"), null, list(home));
        View landline = list(home).getAdapter().getView(rows.indexOf("陈静 0931-8800006"), null, list(home));

        mobile.findViewById(R.id.iv_contact_tel).performClick();
        // This toast appears before any permission is granted.
        assertEquals("没有授权可以拨打电话", ShadowToast.getTextOfLatestToast());

        shadowOf(home).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        mobile.findViewById(R.id.iv_contact_tel).performClick();
        // getNextStartedActivity consumes the intent, so each later call sees only what was
        // started after it.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13809310001", call.getDataString());
        mobile.findViewById(R.id.iv_contact_msg).performClick();
        assertEquals("13809310001", shadowOf(home).getNextStartedActivity().getStringExtra("address"));

        // The earlier permission toast is cleared, so only the landline click can produce this
        // text.
        ShadowToast.reset();
        landline.findViewById(R.id.iv_contact_tel).performClick();
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
    }

    /** A person without a number, in a row last used for another person, shows no number and calls no one. */
    @Test
    public void personWithoutNumberInARecycledRow() {
        HomeActiivty home = contacts(true);
        shadowOf(home).grantPermissions(Manifest.permission.CALL_PHONE);
        List<Info> people = new ArrayList<>();
        for (String[] person : new String[][]{{"张伟", "13809310001"}, {"李娜", null}}) {
            Info info = new Info();
            info.setType("2");
            info.setName(person[0]);
            info.setData(person[1]);
            people.add(info);
        }
        ContactAdapter adapter = new ContactAdapter(home, people);
        // Row 0's view is passed back as the convertView for row 1. The number "13809310001" left
        // by the first person must not survive into the second row.
        View row = adapter.getView(1, adapter.getView(0, null, list(home)), list(home));
        assertEquals("", ((TextView) row.findViewById(R.id.tv_contact_tel)).getText().toString());
        row.findViewById(R.id.iv_contact_tel).performClick();
        // The permission is granted, so no activity starting proves the empty number itself stops
        // the call.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
