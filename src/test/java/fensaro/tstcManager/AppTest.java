package fensaro.tstcManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.android.volley.CacheDispatcher;

import java.util.function.BooleanSupplier;

import fensaro.tstcManager.login.LoginActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stub server (started once, on pom.xml's stub.port) as the app's server
 * address, waiting for the app's answers, and logging in through the login screen as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so one server is started and shared by every test in the run.
     */
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start(Integer.getInteger("stub.port"));
        }
        // Points the app at the stub before every test, as each test gets fresh preferences.
        app().getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).edit().putString("IP", server.url()).commit();
    }

    /** Each test's application has its own local broadcasts, as each run of the app does, not the receivers of screens from earlier tests. */
    @Before
    public void freshLocalBroadcasts() {
        // Clearing the singleton makes the next getInstance build a new manager.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until done holds (server answers come on other threads), at most 10 s. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs what the main thread has queued, including answers posted back from network
            // threads.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Gives other threads time to answer between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in on the login screen and returns the intent it starts (HomeActiivty), or null after a toast. */
    protected static Intent login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        // Counted before the click so only a new toast marks a failed login.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login).performClick();
        Intent[] home = new Intent[1];
        waitFor(() -> {
            // the login screen also asks for permissions, with an intent that names no class
            for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
                // Drains every started intent, keeping the last one that names a class.
                home[0] = started.getComponent() != null ? started : home[0];
            }
            return home[0] != null || ShadowToast.shownToastCount() > toasts;
        });
        return home[0];
    }

    /** Runs a step with no active network, as NetworkUtils sees it. */
    protected static void offline(Runnable step) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // null is what NetworkUtils treats as no network.
        shadowOf(manager).setActiveNetworkInfo(null);
        try {
            step.run();
        } finally {
            // Restores the earlier network even when step throws.
            shadowOf(manager).setActiveNetworkInfo(connected);
        }
    }

    /** The Volley queues started so far: each runs one cache dispatcher thread. */
    protected static long queues() {
        // Counts live threads, so a queue from an earlier test that is still running counts too.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
    }

    protected static View click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick is true only when a click listener ran, so a view without one fails here.
        assertTrue(view.performClick());
        return view;
    }
}
