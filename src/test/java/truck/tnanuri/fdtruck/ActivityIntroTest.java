/*
 * Drives the launcher screen ActivityIntro under Robolectric through each way its start can end: a
 * login that reaches ActivityMain with code lists stored and the drawer filled, an unknown or
 * missing number that shows the login area, mandatory and optional update dialogs, no network, a
 * denied phone-state permission, and a login message shown in a dialog. Every test begins with
 * Host.prepare for the registered driver. Tests that need another number or another server reply
 * call it again, or set StandInServer, before the intro is built, because the intro reads them
 * during setup. Answers that arrive later are awaited with Host.waitUntil. Dialog clicks are
 * followed by idling the main looper so their listeners run.
 */
package truck.tnanuri.fdtruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;
import truck.tnanuri.fdtruck.objects.CodeVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.SP;

@RunWith(RobolectricTestRunner.class)
public class ActivityIntroTest {
    /**
     * Web address that the mandatory-update test gives a resolver, so that its OK button has an
     * activity to open.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=truck.tnanuri.fdtruck";
    /**
     * Application whose shadow records activities started from it, takes permission denials and
     * holds the package manager the update test changes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Tests that need another number call Host.prepare again before they build an activity, so
        // this setting only holds for those that don't.
        Host.prepare(Host.DRIVER_PHONE);
    }

    @Test
    public void startLogsInStoresUserAndCodeListsAndFillsDrawer() {
        ActivityMain main = Host.startToMain();
        String[] keys = {"KOREALOGIS_up_status", "KOREALOGIS_down_status", "KOREALOGIS_ton_status", "KOREALOGIS_type_status"};
        Host.waitUntil(() -> SP.loadList(app, keys[0]) != null && SP.loadList(app, keys[2]) != null
                && SP.loadList(app, keys[3]) != null);
        // Each list must begin with the catch-all entry at index 0 and hold at least one real code
        // after it, so a list of size 1 fails.
        for (String key : keys) {
            List<CodeVo> list = SP.loadList(app, key);
            assertEquals("전체", list.get(0).codeName);
            assertTrue(key, list.size() > 1);
        }
        // The same driver name must appear in the user record read from main's realm and in the
        // drawer's name view.
        assertEquals("김철수", DB.get().getUserDB(main.realm).realmGet$driverName());
        assertEquals("김철수", text(main, R.id.tvName));
        assertEquals("한빛물류센터", text(main, R.id.tvCenterName));
        // The version 1.1.8 shown here is the point that the update tests place the server's
        // version above or below.
        assertEquals("version 1.1.8", text(main, R.id.tvVersion));
    }

    @Test
    public void refusedLoginShowsLoginAreaWhoseButtonsDialAndJoinThenLogsInAgain() throws Exception {
        // A number the server does not know: the intro must stay open, toast the refusal and show
        // the login area.
        Host.prepare("01055500000");
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        Host.waitUntil(() -> intro.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
        assertEquals("등록되지 않은 전화번호입니다. 회원가입 후 이용해 주세요.", ShadowToast.getTextOfLatestToast());
        // The intro has to stay alive so that the login area's buttons can still be pressed.
        assertFalse(intro.isFinishing());

        intro.findViewById(R.id.btn_call).performClick();
        assertDialed();
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.btn_join_member).performClick();
        // The join launch is read twice: once for its request code 100, and once for the intent
        // that is later handed back through receiveResult.
        assertEquals(100, shadowOf(intro).getNextStartedActivityForResult().requestCode);
        Intent join = shadowOf(intro).getNextStartedActivity();
        assertEquals(MemberJoinActivity.class.getName(), join.getComponent().getClassName());
        ActivityController<MemberJoinActivity> page = Robolectric.buildActivity(MemberJoinActivity.class, join).setup();
        assertEquals("회원가입", page.get().getSupportActionBar().getTitle());
        // The join page's web view loads the join page that lies under the HTTPS base of
        // StandInServer.
        assertEquals(StandInServer.httpsUrl() + "mobile/mobileJoin.html", shadowOf(page.get().webView).getLastLoadedUrl());
        String terms = StandInServer.httpsUrl() + "mobile/terms.html";
        // A link inside the page must be reported as handled and be loaded into the same web view.
        assertTrue(page.get().webViewClient.shouldOverrideUrlLoading(page.get().webView, terms));   // loaded once
        assertEquals(terms, shadowOf(page.get().webView).getLastLoadedUrl());
        // Back finishes the join page with result code 100, the code the intro is then given back.
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
        assertEquals(100, shadowOf(page.get()).getResultCode());

        // Registering the number before the result arrives makes the login that the result starts
        // succeed and open ActivityMain.
        StandInServer.addUser("01055500000", "최가입", 10);
        shadowOf(intro).receiveResult(join, 100, null);
        assertEquals(ActivityMain.class.getName(), Host.nextStarted(intro).getComponent().getClassName());
    }

    @Test
    public void noLineNumberShowsLoginArea() throws Exception {
        // A null number must take the same path as an unknown one: login area plus the refusal
        // toast.
        Host.prepare(null);
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        Host.waitUntil(() -> intro.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
        assertEquals("등록되지 않은 전화번호입니다. 회원가입 후 이용해 주세요.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mandatoryUpdateEndsTheApp() {
        // A newer server version together with update code "1" makes both buttons end the app.
        StandInServer.setCurrentVersion("1.2.0");
        StandInServer.setUpdateCode("1");
        // Nothing handles market links: OK opens the store's web page.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Only the web page's VIEW intent gets a resolver here, so the
        // market link cannot open and the button has to fall back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), new ResolveInfo());
        ActivityIntro intro = startToUpdateDialog(DialogInterface.BUTTON_POSITIVE);
        // OK opens the web page and finishes the intro.
        assertEquals(STORE_PAGE, shadowOf(intro).getNextStartedActivity().getDataString());
        assertTrue(intro.isFinishing());

        // A fresh intro against the same server: cancel toasts, finishes and starts nothing.
        intro = startToUpdateDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("앱을 업데이트 하시고 실행하세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateOpensStoreOrGoesOnToLogin() {
        // 1.1.9 makes the update optional. checkActivities stays off, so the market link is
        // recorded even though nothing resolves it.
        StandInServer.setCurrentVersion("1.1.9");
        ActivityIntro intro = startToUpdateDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=truck.tnanuri.fdtruck", shadowOf(intro).getNextStartedActivity().getDataString());
        assertTrue(intro.isFinishing());

        intro = startToUpdateDialog(DialogInterface.BUTTON_NEGATIVE);
        // Cancel goes on to login and opens ActivityMain.
        assertEquals(ActivityMain.class.getName(), Host.nextStarted(intro).getComponent().getClassName());

        // An older server version goes straight to login.
        StandInServer.setCurrentVersion("1.0.9");
        // Resetting first means a null latest dialog proves that this start showed no dialog.
        ShadowAlertDialog.reset();
        Host.startToMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noNetworkToastsAndFinishesWithoutAskingPermissions() {
        // With the network off the intro toasts at once but finishes only after a delay, and it
        // launches nothing.
        Host.setNetwork(false);
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        assertEquals("인터넷 연결을 확인하세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
        // Advancing the paused clock by 2000 ms runs the delayed finish; before that the intro is
        // still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionShowsMessageAndExits() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<ActivityIntro> intro = Robolectric.buildActivity(ActivityIntro.class);
        // setup must end in what Host.exitOf reports as "exit 0", and the permission toast must
        // already have been shown.
        assertEquals("exit 0", Host.exitOf(intro::setup));
        assertEquals("앱을 이용하시려면 권한을 허가하셔야 합니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(intro.get().isFinishing());
    }

    @Test
    public void loginMessageShowsDialogWhoseButtonDials() throws Exception {
        // A number whose login comes back with a message: the message appears in a dialog rather
        // than as a screen change.
        Host.prepare("01055509012");
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        Host.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("이용이 정지된 회원입니다. 고객센터로 문의하세요.", shadowOf(dialog).getMessage());
        // The intro stays: finishing it would take the dialog away with it.
        assertFalse(intro.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's button dials the help line, and the intro itself starts no other activity.
        assertDialed();
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    /**
     * Builds a new intro, waits for the update dialog, checks its text and presses the given
     * button. Resetting first keeps a dialog from an earlier call in the same test from meeting
     * the wait at once. The looper is idled afterwards because AlertDialog posts its button
     * listeners to the main thread, so the caller's assertions would otherwise run before the
     * click is handled.
     */
    private ActivityIntro startToUpdateDialog(int button) {
        ShadowAlertDialog.reset();
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        Host.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("업데이트된 새로운 앱이 있습니다. 업데이트 하시겠습니까?", shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return intro;
    }

    /**
     * Takes the next intent the application recorded as started, so a second call sees the launch
     * after it, and checks that it dials the help line.
     */
    private void assertDialed() {
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:15550100", dial.getDataString());
    }

    /**
     * Text of a TextView in main found by id; a view of another type throws ClassCastException.
     */
    private static String text(ActivityMain main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
