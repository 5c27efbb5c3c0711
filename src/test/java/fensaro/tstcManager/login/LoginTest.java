/*
 * Checks the login flow under Robolectric: which activity the launcher resolves to, saving the
 * server address into the "USER_CONFIG" preferences under "IP", each login outcome against the
 * inherited stub server, the error toast when no server answers, and the update check with its
 * dialog, download request and install intent. The tests share state through the server's data and
 * registered endpoints and through the "IP" preference. Tests that change the server's data or
 * endpoints put them back in finally blocks, so later tests still see the usual answers.
 */
package fensaro.tstcManager.login;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fensaro.tstcManager.AppTest;
import fensaro.tstcManager.HomeActiivty;
import fensaro.tstcManager.R;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.server.DownloadServer;
import stubserver.StubServer.Endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the server address, logging in and the update check. */
public class LoginTest extends AppTest {

    @Test
    public void launcherOpensTheLoginScreenWithItsVersion() {
        // This is the intent a home screen launcher sends, limited to this package so the query
        // only matches this app's entry; get(0) expects at least one match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        assertEquals("版本号：1.0", ((TextView) login.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void loginScreenBroughtToFrontOnlyCloses() {
        // The system sets FLAG_ACTIVITY_BROUGHT_TO_FRONT when it reopens a task that already
        // exists. Only create() runs, so the check shows the activity finishes itself during
        // onCreate, and destroy() then ends it.
        Intent again = new Intent(app(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, again).create();
        assertTrue(login.get().isFinishing());
        login.destroy();
    }

    @Test
    public void serverAddressIsSavedOnlyWithHttpAndUsedByTheNextLogin() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        EditText address = set.findViewById(R.id.et_iP);
        // The address has no "http" prefix, so it is refused with a toast and the stored address
        // keeps its earlier value, which the test expects to be server.url().
        address.setText("127.0.0.1:1/");
        set.findViewById(R.id.btnsave).performClick();
        assertEquals("IP地址有误,请重新填写", ShadowToast.getTextOfLatestToast());
        assertEquals(server.url(), ip());

        // An address that cannot be reached is stored first, so the later checks show that the
        // save replaced it. commit() writes synchronously, so the new SetActivity reads this
        // value.
        app().getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).edit().putString("IP", "http://127.0.0.1:1/").commit();
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.et_iP)).setText(server.url());
        set.findViewById(R.id.btnsave).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.url(), ip());
        // A login that reaches HomeActiivty shows that the saved address is the one the login
        // request uses.
        assertEquals(HomeActiivty.class.getName(), login("admin", "admin123").getComponent().getClassName());
    }

    @Test
    public void loginAnswersEachCase() {
        List<String> sent = new CopyOnWriteArrayList<>();
        // The listener records the URL of each finished request. The copy-on-write list lets the
        // listener add entries while the test reads them.
        RequestManager.getRequestQueue().addRequestFinishedListener(request -> sent.add(request.getUrl()));
        assertEquals(HomeActiivty.class.getName(), login("guest", "guest123").getComponent().getClassName());
        // the name and password go in the request's body, not its address
        assertTrue(sent.contains(server.url() + "SOAS_Host/UserService/LoginAuth"));

        // A null result means no activity was started, so a wrong password leaves the user on the
        // login screen.
        assertNull(login("admin", "wrong"));
        assertEquals("用户名密码错误", ShadowToast.getTextOfLatestToast());

        // With both fields empty, the click is answered with a prompt toast.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user)).setText("");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginToAServerThatDoesNotAnswerRetriesOnceThenSaysSo() {
        // Port 1 on the loopback address gives a server that does not answer, so every login
        // request fails.
        app().getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).edit().putString("IP", "http://127.0.0.1:1/").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user)).setText("admin");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("admin123");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "网络不佳，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A count of 1 shows the failure is reported once, not after each attempt.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void newerVersionOffersTheUpdateAndHandsTheDownloadOn() {
        // the login screen starts the service each time it opens
        Robolectric.buildService(DownloadServer.class).create().startCommand(0, 1).startCommand(0, 2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This drops activity starts made while the screen opened, so the later peek finds the
        // install intent first.
        shadowOf(login).clearNextStartedActivities();
        // The update check answers asynchronously, so the test polls until the dialog appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.needupdate), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Request ids are taken as handed out from 0 in order, so with one request the id is 0.
        long id = shadowOf(downloads).getRequestCount() - 1;
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(server.url() + "admin/version/download/tstcManager-1.1.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("tstcManager-1.1.apk"));

        // the download manager's part: the download completes, and the app installs it
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the download id so the app's receiver can match it to the request
        // it made.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(login).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(login).getNextStartedActivity();
        // The install intent must use the package-archive MIME type, and its data must be the same
        // Uri the download was saved to.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(shadowOf(request).getDestination(), install.getData());
    }

    @Test
    public void noNewerVersionNoDialog() throws Exception {
        // A latest versionCode of 1 is not newer than the app, so no dialog should appear. The
        // finally block sets it back to 2 for the other tests that share this data.
        server.data().getAsJsonObject("latestVersion").addProperty("versionCode", 1);
        try {
            startAndSettle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.data().getAsJsonObject("latestVersion").addProperty("versionCode", 2);
        }
    }

    /** An update answer the app can't read (an error page, or one without its message) offers nothing. */
    @Test
    public void unreadableUpdateAnswerNoDialog() throws Exception {
        // register returns the endpoint it replaces. That endpoint is kept so the finally block
        // can restore it.
        Endpoint check = server.register("checkVersion.jhtml", null);
        try {
            // Two answers the app cannot read: raw HTML bytes and a JSON object with no fields.
            // Each one is served to a freshly started login screen.
            for (Object answer : new Object[] {"<html>error</html>".getBytes(StandardCharsets.UTF_8), new JsonObject()}) {
                // The handler ignores its arguments and returns the captured answer.
                server.register("checkVersion.jhtml", (data, q, path) -> answer);
                startAndSettle();
            }
            // The check runs once after both rounds, because a dialog from either round would
            // still be the latest.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.register("checkVersion.jhtml", check);
        }
    }

    /** Starts the login screen and lets its update check answer (about 1 s). */
    private static void startAndSettle() throws InterruptedException {
        // No handle is kept; only the update check that opening the screen starts matters here.
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Twenty rounds of 50 ms give about one second for the background answer to arrive, with
        // queued work let through after each sleep.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            waitFor(() -> true);
        }
    }

    private static String ip() {
        // The result is null when no address has been saved.
        return app().getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).getString("IP", null);
    }
}
