/*
 * Tests the notice list screen and the two WebView screens, the notice page a row opens and the
 * board, after Host.prepare readies the server and device. The list is checked for its rows, a row
 * image loaded through Picasso, the stored token sent as the Authorization header of the page a
 * row opens, and the no-result label after a refresh with a refused token. The web tests cover
 * which links the WebViewClient loads itself and which go to another app or close the screen, how
 * back walks the history, and how downloads go to a viewing intent or to DownloadManager. The last
 * test checks that a camera result with no data reaches the file chooser callback through the
 * Media provider. openDetail builds a notice page screen straight from an intent with the url
 * extra.
 */
package truck.tnanuri.fdtruck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import standin.StandInServer;
import truck.tnanuri.fdtruck.utils.SP;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * Start of every notice page URL; the tests append a serial number and sometimes an MCode, and
     * only URLs with this prefix are given the token header.
     */
    private static final String DETAIL = "https://app.freight-board.example/app/board/notice/detail?serialnumber=";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.prepare(Host.DRIVER_PHONE);
    }

    @Test
    public void openNoticeFromTheList() {
        ActivityMain main = Host.startToMain();
        // The notice button starts NoticeActivity; the intent it started is built into a real
        // activity.
        main.findViewById(R.id.btnNotice).performClick();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, Host.nextStarted(main)).setup().get();
        RecyclerView list = notices.findViewById(R.id.rvNanuri);
        // Logging in through the main screen gives three notices, where a screen built with no
        // stored MCode gives two.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The first row is a notice with no picture, so its image view is gone; the date is
        // yesterday's in ISO form.
        assertEquals(Arrays.asList("공지", "연말 배차 운영 안내", "관리자", LocalDate.now().minusDays(1).toString(), "조회12", "댓글0"),
                Host.texts(list.getChildAt(0)));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ivNanuri).getVisibility());
        // Picasso hands its results over after a 200 ms batch delay
        ImageView image = list.getChildAt(1).findViewById(R.id.ivNanuri);
        // Each pass moves the looper clock 300 ms, past Picasso's 200 ms batch, and Host.waitUntil
        // keeps idling and sleeping until the drawable is set.
        Host.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return image.getDrawable() != null;
        });
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // Tapping the second row starts WebViewActivity on the notice with serial 2 and MCode 1.
        list.getChildAt(1).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(notices).getNextStartedActivity()).setup().get();
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview));
        assertEquals(DETAIL + "2&MCode=1", page.getLastLoadedUrl());
        // Logging in saved the token in SP; the web view must send that same string as the
        // Authorization header.
        String token = SP.getData(app, SP.TOKEN, "");
        assertFalse(token.isEmpty());
        assertEquals(Collections.singletonMap("Authorization", token), page.getLastAdditionalHttpHeaders());
    }

    @Test
    public void noResultLabelAndSwipe() {
        // Stores a valid token directly, with no login screens, and builds NoticeActivity without
        // an intent.
        String token = StandInServer.tokenFor(Host.DRIVER_PHONE);
        SP.setData(app, SP.TOKEN, token);
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.rvNanuri);
        View noResult = notices.findViewById(R.id.tvNoSearch);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 2);   // no stored MCode: notices for all
        // The server refuses this token, so the refresh shows tvNoSearch while the two rows
        // already shown stay in place.
        SP.setData(app, SP.TOKEN, "expired");
        notices.onRefresh();
        Host.waitUntil(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());
        // With the valid token back, a second refresh hides the label again once rows return.
        SP.setData(app, SP.TOKEN, token);
        notices.onRefresh();
        Host.waitUntil(() -> noResult.getVisibility() == View.GONE);
    }

    @Test
    public void linkRules() {
        SP.setData(app, SP.TOKEN, "t1");
        Map<String, String> withToken = Collections.singletonMap("Authorization", "t1");
        WebViewActivity web = openDetail();
        WebView view = web.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(view);
        WebViewClient client = page.getWebViewClient();
        // Notice pages, plain http links and other https sites are all taken by the override and
        // loaded by the app itself; only notice pages carry the token header.
        for (String url : new String[]{DETAIL + "1", "http://app.freight-board.example/files/a.pdf", "https://other.example/"}) {
            assertTrue(client.shouldOverrideUrlLoading(view, url));   // loaded once, by the app
            assertEquals(url, page.getLastLoadedUrl());
            assertEquals(url.startsWith(DETAIL) ? withToken : Collections.emptyMap(), page.getLastAdditionalHttpHeaders());
        }
        String store = "https://play.google.com/store/apps/details?id=truck.tnanuri.fdtruck";
        // A store link is not loaded: it is started as an activity whose data is the link.
        assertTrue(client.shouldOverrideUrlLoading(view, store));
        assertEquals(Uri.parse(store), shadowOf(web).getNextStartedActivity().getData());
        // A PDF download is handed to another app through an ACTION_VIEW intent that carries the
        // file URL.
        page.getDownloadListener().onDownloadStart("https://app.freight-board.example/files/a.pdf", "UA", "", "application/pdf", 10);
        Intent download = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app.freight-board.example/files/a.pdf", download.getDataString());
        // With checkActivities on, starting an activity that no app resolves throws; the hwp
        // download must survive that without finishing the screen.
        shadowOf(app).checkActivities(true);   // no app opens the next one: the page stays
        page.getDownloadListener().onDownloadStart("https://app.freight-board.example/files/b.hwp", "UA", "", "application/x-hwp", 10);
        assertFalse(web.isFinishing());

        // back walks the web history (the shadow keeps what it is told was shown), then leaves
        page.pushEntryToHistory(DETAIL + "3&MCode=0");
        page.pushEntryToHistory(DETAIL + "1");
        web.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(web.isFinishing());

        // the list link on the notice page closes the screen
        WebViewActivity second = openDetail();
        WebView secondView = second.findViewById(R.id.webview);
        // A board list link is taken by the override and closes the notice screen instead of
        // loading.
        assertTrue(secondView.getWebViewClient().shouldOverrideUrlLoading(secondView,
                "https://app.freight-board.example/app/board/list/?curPage=1"));
        assertTrue(second.isFinishing());
    }

    @Test
    public void boardLoadsWithTokenAndHandsDownloadsToDownloadManager() {
        SP.setData(app, SP.TOKEN, "t2");
        // BoardActivity opens its fixed list page with the stored token as the header.
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        ShadowWebView page = shadowOf((WebView) board.findViewById(R.id.webview));
        assertEquals("https://app.truckservice.example/app/board/list/R6", page.getLastLoadedUrl());
        assertEquals(Collections.singletonMap("Authorization", "t2"), page.getLastAdditionalHttpHeaders());
        String file = "https://app.truckservice.example/files/plan.pdf";
        // The cookie set for the file URL must be copied into the download request, followed by
        // the user agent, in that order.
        CookieManager.getInstance().setCookie(file, "SESSION=s1");
        // The title is the filename from Content-Disposition with its quotes removed; the second
        // download checks the same parse with a space after the semicolon.
        page.getDownloadListener().onDownloadStart(file, "UA/1", "attachment;filename=\"plan.pdf\"", "application/pdf", 10);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals(Uri.parse(file), shadowOf(request).getUri());
        assertEquals("plan.pdf", shadowOf(request).getTitle());
        assertEquals(Arrays.asList(Pair.create("cookie", "SESSION=s1"), Pair.create("User-Agent", "UA/1")),
                shadowOf(request).getRequestHeaders());
        page.getDownloadListener().onDownloadStart(file, "UA/1", "attachment; filename=\"report.pdf\"", "application/pdf", 10);
        assertEquals("report.pdf", shadowOf(shadowOf(dm).getRequest(1)).getTitle());
    }

    /** The device's media store, asked to scan the camera's output file: it answers with the file's own URI. */
    public static class Media extends SettingsTest.Gallery {
        /**
         * Answers every call with EXTRA_STREAM set to a file URI of the path argument; the method
         * and extras are ignored.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
    }

    @Test
    public void cameraResultWithoutDataGivesTheTakenPhoto() {
        // Registers Media under the MediaStore authority, so the screens' calls about the camera
        // file reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // The same check runs once on the board screen and once on a notice page screen.
        for (Activity screen : new Activity[]{Robolectric.buildActivity(BoardActivity.class).setup().get(), openDetail()}) {
            WebView view = screen.findViewById(R.id.webview);
            Uri[][] picked = new Uri[1][];
            // The callback keeps whatever Uri array the screen delivers.
            shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> picked[0] = uris, null);
            Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
            // The camera intent is the chooser's first initial intent; its EXTRA_OUTPUT is where
            // the photo was to be written.
            Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            // An OK result with an empty intent must give back the camera's output URI as the only
            // picked file.
            shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent());
            assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, picked[0]);
        }
    }

    private WebViewActivity openDetail() {
        // The url extra is the page WebViewActivity loads: the notice with serial 3 and no MCode.
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", DETAIL + "3");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}
