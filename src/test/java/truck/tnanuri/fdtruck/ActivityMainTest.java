/*
 * Checks ActivityMain after a full login: the front notice it launches, the two tabs and their
 * pager, the drawer buttons, the profile picture, the store update hint and the back-press exit
 * rules. setUp logs in through Host.startToMain and keeps the first intent main started, which the
 * first two tests expect to be the front notice for seq 3. Native graphics mode lets the tests
 * read real pixels of the loaded profile bitmap. Robolectric draws no frames, so drawer slides are
 * completed by frame(). Image loads are awaited through the Glide Request that is kept as the
 * ImageView's tag.
 */
package truck.tnanuri.fdtruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import standin.StandInServer;
import truck.tnanuri.fdtruck.etc.BusProvider;
import truck.tnanuri.fdtruck.fragments.FragmentLookup;
import truck.tnanuri.fdtruck.fragments.NewFragmentOrderReg;
import truck.tnanuri.fdtruck.realmObjects.UserVo;
import truck.tnanuri.fdtruck.utils.SP;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityMainTest {
    /**
     * Activity reached by login in setUp; every test works on this one, unless it builds fresh
     * mains of its own.
     */
    private ActivityMain main;
    private DrawerLayout drawer;
    /**
     * First intent main started after login, taken in setUp so that later reads of main's started
     * activities come after it.
     */
    private Intent notice;

    @Before
    public void setUp() throws Exception {
        Host.prepare(Host.DRIVER_PHONE);
        main = Host.startToMain();
        drawer = main.findViewById(R.id.drawerLayout);
        notice = Host.nextStarted(main);
    }

    @Test
    public void mainScreenAfterLogin() {
        assertEquals(FrontNoticeActivity.class.getName(), notice.getComponent().getClassName());
        // The notice launch carries seq 3 and the relative detail path as string extras.
        assertEquals("3", notice.getStringExtra("seq"));
        assertEquals("/app/board/notice/detail?serialnumber=3", notice.getStringExtra("url"));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals("등록화물정보", tabs.getTabAt(0).getText());
        assertEquals("신규등록", tabs.getTabAt(1).getText());
        // The lookup page, tab 0, is the one shown first.
        assertTrue(page() instanceof FragmentLookup);
        // The served square picture, cropped to a circle: corners clear, centre filled.
        Bitmap photo = profileAfterLoad(main);
        // Alpha is the top byte of an ARGB pixel, so >>> 24 gives 0 for the transparent corner and
        // 0xff for the opaque centre.
        assertEquals(0, photo.getPixel(0, 0) >>> 24);
        assertEquals(0xff, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2) >>> 24);
        // click runs frame() as well, so the drawer's slide has finished before isDrawerOpen is
        // checked.
        click(R.id.btnDrawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first three texts in the drawer's scroll view must be name, centre and version, in
        // that order.
        assertEquals(Arrays.asList("김철수", "한빛물류센터", "version 1.1.8"),
                Host.texts(main.findViewById(R.id.scrollview)).subList(0, 3));
    }

    @Test
    public void frontNoticeLoadsWithTokenAndReviewBoxDecidesWhetherItOpensAgain() {
        // The notice intent kept in setUp is replayed into FrontNoticeActivity.
        FrontNoticeActivity front = Robolectric.buildActivity(FrontNoticeActivity.class, notice).setup().get();
        WebView web = front.findViewById(R.id.webview);
        // The relative url extra must come out joined to the web base.
        assertEquals("https://app.example/app/board/notice/detail?serialnumber=3", shadowOf(web).getLastLoadedUrl());
        // The token must be non-empty; otherwise the header check below would match an empty
        // header and prove nothing.
        String token = SP.getData(main, SP.TOKEN, "");
        assertFalse(token.isEmpty());
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        String link = "https://app.example/app/board/notice/detail?serialnumber=2";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));   // loaded once, with the token
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // no app opens the download: no crash
        // The download listener is called directly for a file type no app opens; the test only
        // needs this call to return without throwing.
        shadowOf(web).getDownloadListener().onDownloadStart("https://app.example/files/a.hwp", "UA", "", "application/x-hwp", 10);
        CheckBox review = front.findViewById(R.id.cb_review);
        // The review box toggles the stored seq: the first click stores this notice's 3, the
        // second stores 0, and the third stores 3 again before close.
        review.performClick();
        assertEquals("3", SP.getData(main, SP.NOTICE_SEQ, ""));
        review.performClick();
        assertEquals("0", SP.getData(main, SP.NOTICE_SEQ, ""));
        review.performClick();
        front.findViewById(R.id.btn_close).performClick();
        assertTrue(front.isFinishing());

        // The stored seq is the current one: nothing opens by the time the other answers are in.
        ActivityMain again = Robolectric.buildActivity(ActivityMain.class).setup().get();
        profileAfterLoad(again);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).getNextStartedActivity());
        // An older stored seq, 2, makes the next main open the notice for seq 3 again.
        SP.setData(main, SP.NOTICE_SEQ, "2");
        ActivityMain other = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals("3", Host.nextStarted(other).getStringExtra("seq"));
    }

    @Test
    public void updateHintShowsOnlyForNewerStoreVersion() {
        // Running AsyncTask work on the calling thread lets the store check finish inside setup(),
        // so the hint can be asserted straight after it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // With the front notice off, the next activity started after the tap is the store page.
        StandInServer.setFrontNotice(false);
        StandInServer.setCurrentVersion("1.2.0");
        // 1.2.0 is newer than the app's 1.1.8, so both the message and the store icon show.
        ActivityMain newer = mainWithUpdateHint(View.VISIBLE);
        newer.findViewById(R.id.ivUpDateStore).performClick();
        Intent store = shadowOf(newer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=truck.tnanuri.fdtruck", store.getDataString());

        // An equal version hides both.
        StandInServer.setCurrentVersion("1.1.8");
        mainWithUpdateHint(View.GONE);
        // The store address is read from a system property. Pointing it at a page that does not
        // exist must also hide the hint, and the finally block puts the old value back for later
        // tests.
        String page = System.getProperty(StandInServer.PROP_STORE_URL);
        System.setProperty(StandInServer.PROP_STORE_URL, StandInServer.httpUrl() + "store/none");
        try {
            mainWithUpdateHint(View.GONE);
        } finally {
            System.setProperty(StandInServer.PROP_STORE_URL, page);
        }
    }

    @Test
    public void drawerButtonsOpenTheirScreensAndCloseTheDrawer() {
        // Five buttons but four screens: the last button, call centre, opens no screen from main
        // and instead dials, which is checked after the loop.
        int[] buttons = {R.id.btnNotice, R.id.btnBalance, R.id.btnEmpty, R.id.btnSetting, R.id.btnCallCenter};
        Class<?>[] screens = {NoticeActivity.class, BalanceActivity.class, GongChaActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(R.id.btnDrawer);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            click(buttons[i]);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            // i < screens.length skips the screen check for the call-centre button at index 4.
            if (i < screens.length) {
                assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // The call-centre dial is recorded as started from the application, so the test reads it
        // there and not from main.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:00000000", dial.getDataString());
        // The chat button opens its web link with ACTION_VIEW.
        click(R.id.btnKaKao);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://pf.kakao.com/_JCzwl/chat", chat.getDataString());
    }

    @Test
    public void profileOpensPhotoScreenAndReloadsAfterUploadWithIconOnError() throws Exception {
        ImageView profile = main.findViewById(R.id.btnProfile);
        profileAfterLoad(main);
        // The tap can be preceded by other launches in main's queue, so requests are taken until
        // ActivityPhoto's comes up.
        click(R.id.btnProfile);
        IntentForResult photo;
        do {
            photo = shadowOf(main).getNextStartedActivityForResult();
        } while (!photo.intent.getComponent().getClassName().equals(ActivityPhoto.class.getName()));
        // 444 is the request code that the result is later delivered with.
        assertEquals(444, photo.requestCode);
        // Another device uploads a file that is no picture: the reload can't decode it.
        new OkHttpClient().newCall(new okhttp3.Request.Builder().url(StandInServer.httpUrl() + "app/user/upload")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("Car_Code", "1001")
                        .addFormDataPart("uploadFile", "p.jpg", RequestBody.create(MediaType.parse("image/jpeg"), "no picture"))
                        .build()).build()).execute().close();
        // The old Request is kept so that the wait can tell the reload's new Request apart from
        // it.
        Object before = profile.getTag();
        shadowOf(main).receiveResult(photo.intent, 444, null);
        // The reload has to end failed, because the uploaded body cannot be decoded as a picture.
        Host.waitUntil(() -> profile.getTag() != before && ((Request) profile.getTag()).isFailed());
        // On failure the view shows the round launcher icon; sameAs compares the two bitmaps pixel
        // by pixel.
        Bitmap icon = BitmapFactory.decodeResource(main.getResources(), R.mipmap.ic_launcher_round);
        assertTrue(icon.sameAs(((BitmapDrawable) profile.getDrawable()).getBitmap()));
    }

    @Test
    public void tabsFollowTapsAndBusEvents() {
        // A TabLayout's first child is the strip holding the tab views, so the strip's child 1 is
        // the second tab. Idling after the click lets the pager settle.
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page() instanceof NewFragmentOrderReg);
        // Posting OkOrderReg on the bus must switch back to tab 0. It is an inner class, so it is
        // built from the visible NewFragmentOrderReg.
        BusProvider.getInstance().post(((NewFragmentOrderReg) page()).new OkOrderReg(1));
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(page() instanceof FragmentLookup);
        // A copy from an order's detail screen, opened from the history list.
        RecyclerView list = main.findViewById(R.id.rv_lookup);
        // The history list fills only after its answer arrives, so the wait comes before the first
        // row is clicked.
        Host.waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // Copying from the detail screen, which is a separate activity, must switch main to the
        // new-order tab.
        Robolectric.buildActivity(MyOrderDetailActivity.class, detail).setup().get().findViewById(R.id.btnCopy).performClick();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(page() instanceof NewFragmentOrderReg);
    }

    @Test
    public void backClosesDrawerThenExitsOnlyOnSecondPressWithinTwoSeconds() {
        // Toast counts are taken relative to the toasts shown before this test.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.btnDrawer);
        // With the drawer open, back only closes it and shows no toast.
        main.onBackPressed();
        frame();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(toasts, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertEquals("한번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next back counts as a first press again:
        // it toasts and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // After the first press the user record is still stored.
        assertNotNull(Realm.getDefaultInstance().where(UserVo.class).findFirst());
        // A press within the window finishes main without a toast and removes the stored UserVo.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertNull(Realm.getDefaultInstance().where(UserVo.class).findFirst());
    }

    @Test
    public void secondBackWithAlarmOffEndsTheApp() {
        // With the alarm setting off, the second back press ends the process, reported as "exit
        // 0", and does not only finish main.
        SP.setData(main, "KOREALOGIS_setting_alarm", false);
        main.onBackPressed();
        assertEquals("exit 0", Host.exitOf(main::onBackPressed));
        assertTrue(main.isFinishing());
    }

    /** The pager's page in view; it must be the one the current item names. */
    private Fragment page() {
        // The visible fragment is the one whose user-visible hint is set. The pager item must then
        // be 0 for FragmentLookup and 1 for any other fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                assertEquals(main.viewPager.getCurrentItem(), f instanceof FragmentLookup ? 0 : 1);
                return f;
            }
        }
        // Null when no fragment is marked visible.
        return null;
    }

    /**
     * Builds a fresh main and checks that the version message and the store icon share the
     * expected visibility.
     */
    private static ActivityMain mainWithUpdateHint(int visibility) {
        ActivityMain shown = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals(visibility, shown.findViewById(R.id.tvVersionMsg).getVisibility());
        assertEquals(visibility, shown.findViewById(R.id.ivUpDateStore).getVisibility());
        return shown;
    }

    /**
     * Waits until the Request in the tag is complete and returns the bitmap shown. A failed load
     * never counts as complete, which is why the failure test waits on isFailed instead.
     */
    private static Bitmap profileAfterLoad(ActivityMain activity) {
        ImageView profile = activity.findViewById(R.id.btnProfile);
        Host.waitUntil(() -> profile.getTag() instanceof Request && ((Request) profile.getTag()).isComplete());
        return ((BitmapDrawable) profile.getDrawable()).getBitmap();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        frame();
    }

    /** Robolectric draws no frames: the drawer's slide is run on as a frame would run it. */
    private void frame() {
        // Advancing the clock runs the drawer's scheduled steps. computeScroll then continues the
        // drawer's settle as a drawn frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        drawer.computeScroll();
        // The final idle runs whatever the settle posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
