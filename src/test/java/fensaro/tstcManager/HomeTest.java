/*
 * Drives the home screen through the login that AppTest performs against the stub server. home
 * opens the screen for a user once the menu list is ready, tab finds a tab's fragment, and tap
 * clicks a list row and returns the started screen's intent, or null when the denial toast
 * appears. The admin test expects every tab, page and row to open; the guest test expects denial
 * toasts and unchanged selections wherever its menu lacks a right; the last test checks the
 * two-step back exit.
 */
package fensaro.tstcManager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fensaro.tstcManager.bean.CarSourceActivity;
import fensaro.tstcManager.home.CarActivity;
import fensaro.tstcManager.home.FootfallActivity;
import fensaro.tstcManager.home.HomeFragment;
import fensaro.tstcManager.home.MonitorFragment;
import fensaro.tstcManager.home.PassengerComparisonActivity;
import fensaro.tstcManager.home.PassengerFlowHeatMap;
import fensaro.tstcManager.home.StatisticsFragment;
import fensaro.tstcManager.play.VideoLIstActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tabs and rows as the login's menu rights allow them, and leaving with back twice. */
public class HomeTest extends AppTest {

    /**
     * Toast text shown when the menu list lacks the right for a tab, page or row; waits and
     * assertions compare the latest toast with it.
     */
    private static final String DENIED = "暂无权限查看";

    /** Logs in and opens the home screen with the intent the login starts, once its menu list has come from the cache. */
    static HomeActiivty home(String user) {
        // The password is the user name followed by "123"; the home screen is built with the
        // intent the login started.
        HomeActiivty home = Robolectric.buildActivity(HomeActiivty.class, login(user, user + "123")).setup().get();
        // the statistics tab only needs the list to have come
        waitFor(() -> click(home, R.id.rg_main_statement) != null && pager(home, R.id.viewpager_main).getCurrentItem() == 3);
        // Returns to the first tab so each test starts on pager item 0.
        click(home, R.id.rg_main_home);
        return home;
    }

    private static ViewPager pager(Activity activity, int id) {
        return (ViewPager) activity.findViewById(id);
    }

    /**
     * Searches the home screen's attached fragments by class; a missing tab fails with the class's
     * simple name.
     */
    private static <T extends Fragment> T tab(HomeActiivty home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Taps a tab's list row (row 0 is the list's pull-down head): the screen it starts, or null when it shows the denial. */
    private static Intent tap(Fragment tab, int row) {
        // Both list tabs use a list with this id.
        ListView list = (ListView) tab.getView().findViewById(R.id.lv_state);
        // Clears earlier toasts so an old denial cannot end the wait.
        ShadowToast.reset();
        // until the tab has its menu list a tap does nothing or says "获取权限失败"
        waitFor(() -> list.performItemClick(null, row, row) && (shadowOf(tab.getActivity()).peekNextStartedActivity() != null
                || DENIED.equals(ShadowToast.getTextOfLatestToast())));
        // peekNextStartedActivity in the wait leaves the intent queued; this call takes it, or
        // gives null when the tap only showed the denial.
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        // Only the started component's class name is compared.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void adminOpensEveryTabRowAndPage() {
        HomeActiivty home = home("admin");
        // The tab order matches pager items 0 to 3.
        int[] tabs = {R.id.rg_main_home, R.id.rg_main_map, R.id.rg_main_contact, R.id.rg_main_statement};
        for (int i = 0; i < tabs.length; i++) {
            click(home, tabs[i]);
            assertEquals(i, pager(home, R.id.viewpager_main).getCurrentItem());
        }
        HomeFragment homeTab = tab(home, HomeFragment.class);
        // each tab reads the menu list for itself: until it has come, a page button does nothing
        waitFor(() -> homeTab.getView().findViewById(R.id.rb_statistic_golden).performClick() && homeTab.getCurrentItem() == 3);

        MonitorFragment monitor = tab(home, MonitorFragment.class);
        // Row 0 is the list head, so data rows start at 1.
        assertOpens(VideoLIstActivity.class, tap(monitor, 1));
        Intent heatMap = tap(monitor, 2);
        assertOpens(PassengerFlowHeatMap.class, heatMap);
        // The heat map screen gets its title as an intent extra.
        assertEquals("客流分布热力图", heatMap.getStringExtra("title"));

        StatisticsFragment statistics = tab(home, StatisticsFragment.class);
        Class<?>[] screens = {PassengerComparisonActivity.class, FootfallActivity.class, CarSourceActivity.class,
                CarSourceActivity.class, CarActivity.class};
        // Expected index extras per row: the two CarSourceActivity rows carry 2 and 3, and the car
        // screen carries 2 again.
        int[] indexes = {0, 1, 2, 3, 2};
        for (int row = 1; row <= screens.length; row++) {
            Intent started = tap(statistics, row);
            assertOpens(screens[row - 1], started);
            // Titles are checked against the fragment's own static titles array in row order.
            assertEquals(StatisticsFragment.titles[row - 1], started.getStringExtra("title"));
            assertEquals(indexes[row - 1], started.getIntExtra("index", -1));
        }
    }

    @Test
    public void guestIsDeniedWhatItsMenuLacks() {
        // guest: operative, operative/travelling, operative/passengervolume, reports
        HomeActiivty home = home("guest");
        click(home, R.id.rg_main_map);
        // A denied tab shows the toast, leaves the pager on item 0 and re-checks the home button.
        assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager(home, R.id.viewpager_main).getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.rg_main_home)).isChecked());
        click(home, R.id.rg_main_contact);
        // The contact tab is allowed for guest and switches to item 2.
        assertEquals(2, pager(home, R.id.viewpager_main).getCurrentItem());

        HomeFragment homeTab = tab(home, HomeFragment.class);
        ShadowToast.reset();
        waitFor(() -> homeTab.getView().findViewById(R.id.rb_statistic_channel).performClick()
                && DENIED.equals(ShadowToast.getTextOfLatestToast()));
        // A denied page leaves the home tab on page 0 with the sales button checked.
        assertEquals(0, homeTab.getCurrentItem());
        assertTrue(((RadioButton) homeTab.getView().findViewById(R.id.rb_statistic_sales)).isChecked());

        MonitorFragment monitor = tab(home, MonitorFragment.class);
        // The video list row is denied, while the heat map row opens.
        assertNull(tap(monitor, 1));
        assertOpens(PassengerFlowHeatMap.class, tap(monitor, 2));

        StatisticsFragment statistics = tab(home, StatisticsFragment.class);
        assertOpens(PassengerComparisonActivity.class, tap(statistics, 1));
        // Only the comparison row is open to guest; rows 2 to 5 show the denial.
        for (int row = 2; row <= 5; row++) {
            assertNull(tap(statistics, row));
        }
    }

    @Test
    public void backTwiceClosesEveryScreenThroughExitApplication() {
        HomeActiivty home = home("guest");
        // A second activity registered with ExitApplication, to check that the exit reaches
        // screens other than home.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ExitApplication.getInstance().addActivity(other);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only shows the quit hint; nothing finishes yet.
        assertEquals(app().getString(R.string.quitApp), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing() || other.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second back finishes both home and the registered activity.
        assertTrue(home.isFinishing() && other.isFinishing());
    }
}
