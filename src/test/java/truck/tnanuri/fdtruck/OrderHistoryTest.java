/*
 * Drives the main activity's order-history tab under Robolectric, starting each test from a
 * logged-in main screen whose first list load has finished. setUp keeps the FragmentLookup's view.
 * The helpers row, text and colour read that view's RecyclerView rows, labels and background
 * colours, and waitList holds reads until the progress view pg is GONE. The tests follow taps into
 * BalanceActivity and MyOrderDetailActivity and hand their results back with receiveResult so the
 * list reloads. Other tests drive the status popup, the pull-down refresh and the date pickers,
 * where pick sets a day counted from today.
 */
package truck.tnanuri.fdtruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static truck.tnanuri.fdtruck.R.drawable.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;

import standin.StandInServer;
import truck.tnanuri.fdtruck.fragments.FragmentLookup;

/** Order history tab and order detail, from the app's start. A tall screen lays out every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderHistoryTest {
    private ActivityMain main;
    /**
     * Root view of the history fragment, set in setUp and read by every helper; if no
     * FragmentLookup were attached it stays null and the first findViewById throws.
     */
    private View lookup;

    @Before
    public void setUp() throws Exception {
        Host.prepare(Host.DRIVER_PHONE);
        main = Host.startToMain();
        // Scans every attached fragment rather than looking one up by id or tag; if several were
        // FragmentLookup, the last one found wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentLookup) lookup = f.getView();
        }
        // Every test starts after the first load, so row() finds laid-out children.
        waitList();
    }

    @Test
    public void historyListAsOpenedAfterLogin() {
        // The default start day is day 1 of the previous month; Calendar.add takes January back to
        // December of the year before.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -1);
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Only the first six texts are compared: the raw balance as first shown, the two date
        // buttons, the filter button, the count and the fare sum.
        assertEquals(Arrays.asList("적립금잔액 :184500원", day(first), day(Calendar.getInstance()), "상태",
                "총건수:5건", "총운송료:2,120,000원"), Host.texts(lookup).subList(0, 6));
        // Row 0 lists distance, duration and a fee line; row 1 has one label where those sit and
        // no fee line, so row text lists differ in length.
        assertEquals(Arrays.asList("서울 강남구", "부산 강서구", "309km", "5h 9m", "전자제품 20파레트", "선불   650000",
                "수수료   30000", "5t 윙바디", "독차", "접수"), Host.texts(row(0)));
        assertEquals(Arrays.asList("서울 마포구", "제주 제주시", "선편이동", "가구 박스", "착불   420000", "1t 카고", "혼적", "접수"),
                Host.texts(row(1)));
        // One line per list item, with columns in the order of views; the first two are ImageView
        // drawables and the other three are backgrounds, hence the k < 2 branch.
        int[][] icons = {
                {order_status1, order_status3, list_alone, icon_auto, icon_auto},
                {order_status4, order_status4, list_mix, icon_hand, icon_hand},
                {order_status2, order_status1, list_alone, icon_crane, icon_crane},
                {order_status1, order_status1, list_mix, icon_hand, icon_hand},
                {order_status3, order_status3, list_alone, icon_auto, icon_nohand}};
        String[] states = {"접수", "접수", "운행", "취소", "완료"};
        // ARGB ints read from the tvMemo background through colour(), which casts to
        // ColorDrawable, so a drawable-resource background would throw ClassCastException.
        int[] colours = {0xFF5E5E5E, 0xFF5E5E5E, 0xFF157776, 0xFF973F40, 0xFF0F3D40};
        int[] views = {R.id.ivStartTime, R.id.ivEndTime, R.id.ivMix, R.id.ivStart, R.id.ivEnd};
        for (int i = 0; i < 5; i++) {
            for (int k = 0; k < 5; k++) {
                View v = row(i).findViewById(views[k]);
                // Robolectric's drawable shadow records the resource id it was built from, so
                // icons are compared by resource, not by pixels.
                assertEquals(icons[i][k], shadowOf(k < 2 ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId());
            }
            assertEquals(states[i], text(row(i), R.id.tvMemo));
            assertEquals(colours[i], colour(row(i), R.id.tvMemo));
        }

        // The balance screen's intent is taken from the main activity's started intents and built
        // by hand, since Robolectric launches nothing itself.
        lookup.findViewById(R.id.tv_bank).performClick();
        Intent balance = Host.nextStarted(main);
        BalanceActivity screen = Robolectric.buildActivity(BalanceActivity.class, balance).setup().get();
        Host.waitUntil(() -> screen.balance != null);
        screen.onBackPressed();
        // Robolectric delivers no result on its own: receiveResult passes the finished screen's
        // code and intent to the main activity, after which the label shows the amount with digit
        // grouping, unlike the raw text at login.
        shadowOf(main).receiveResult(balance, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("적립금잔액 : 184,500원", text(lookup, R.id.tv_bank));
    }

    @Test
    public void cancellingAnOrderFromItsDetail() {
        // Row 2 is the order in the running state; its detail shows the driver block and hides the
        // cancel button.
        row(2).performClick();
        MyOrderDetailActivity driving = Robolectric.buildActivity(MyOrderDetailActivity.class, Host.nextStarted(main)).setup().get();
        assertEquals(0xFF157776, colour(driving.getWindow().getDecorView(), R.id.tvState));
        assertEquals(Arrays.asList("운행", "이영희", "경기34나5678/11t/카고", "01055505678"),
                Host.texts(driving.findViewById(android.R.id.content)).subList(0, 4));
        assertEquals(View.GONE, driving.findViewById(R.id.btnCancel).getVisibility());

        // Row 0 is still in the received state, so its detail hides the driver block and offers
        // edit and cancel.
        row(0).performClick();
        Intent open = Host.nextStarted(main);
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, open).setup().get();
        View content = detail.findViewById(android.R.id.content);
        // The loading and unloading lines are today and tomorrow, each joined to its time by a
        // newline, so the expectations follow the day the test runs.
        assertEquals(Arrays.asList("접수", LocalDate.now() + "\n14:00", "서울강남구역삼동", LocalDate.now().plusDays(1) + "\n09:30",
                "부산강서구명지동", "전자제품 20파레트", "독차", "편도", "5t", "윙바디", "4.5t", "선불", "650,000", "30,000"),
                Host.texts(content).subList(0, 14));
        assertEquals(0xFF5E5E5E, colour(content, R.id.tvState));
        assertEquals(View.GONE, detail.findViewById(R.id.llDriver).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnEdit).getVisibility());

        detail.findViewById(R.id.btnCancel).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("취소하시겠습니까?", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("화물이 취소되었습니다."));
        assertFalse(detail.isFinishing());
        // The detail closes itself after a delay: it is not finishing right after the message, but
        // is once 1100 ms of looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(detail.isFinishing());

        // Only the result code is handed back; the list reloads and row 0 takes the cancelled
        // state and colour, while the count stays at 5, so cancelled orders still count.
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), null);
        waitList();
        assertEquals("취소", text(row(0), R.id.tvMemo));
        assertEquals(0xFF973F40, colour(row(0), R.id.tvMemo));
        assertEquals("총건수:5건", text(lookup, R.id.tvTotal));
    }

    @Test
    public void statusFilterAndDateRules() throws Exception {
        lookup.findViewById(R.id.btnSort).performClick();
        // The status popup is a PopupWindow, read from the application shadow rather than from the
        // fragment's views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // After all four boxes are toggled, only cb04 is checked by assertion, and the list holds
        // just the one cancelled order.
        for (int id : new int[]{R.id.cb01, R.id.cb02, R.id.cb03, R.id.cb04}) popup.findViewById(id).performClick();
        assertTrue(((CheckBox) popup.findViewById(R.id.cb04)).isChecked());
        popup.findViewById(R.id.btnOk).performClick();
        waitList();
        assertEquals("총건수:1건", text(lookup, R.id.tvTotal));
        assertEquals("취소", text(row(0), R.id.tvMemo));

        // Reuses the earlier content view reference; adding cb03 brings in the finished order,
        // giving two rows whose fares sum to 570,000.
        lookup.findViewById(R.id.btnSort).performClick();
        popup.findViewById(R.id.cb03).performClick();
        popup.findViewById(R.id.btnOk).performClick();
        waitList();
        assertEquals("총운송료:570,000원", text(lookup, R.id.tvTotalAmt));
        assertEquals("완료", text(row(1), R.id.tvMemo));

        SwipeRefreshLayout swipe = lookup.findViewById(R.id.lyMiddle);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull-down calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // pg turns visible as soon as the refresh listener runs, and the reload keeps the
        // two-status filter, so the count is 2.
        assertEquals(View.VISIBLE, lookup.findViewById(R.id.pg).getVisibility());
        waitList();
        assertEquals("총건수:2건", text(lookup, R.id.tvTotal));

        // Kept to check that none of the three refused picks changes the start button.
        String start = text(lookup, R.id.btn_date_start);
        // A start one day after the end, which defaults to today, is refused.
        pick(R.id.btn_date_start, 1);
        assertEquals("시작일이 종료일보다 미래일수 없습니다.", ShadowToast.getTextOfLatestToast());
        // 181 days back is past the 180-day limit measured from today's end date.
        pick(R.id.btn_date_start, -181);
        assertEquals("180일까지 조회가 가능합니다.", ShadowToast.getTextOfLatestToast());
        // 200 days back puts the end before the start, which still holds its first-of-last-month
        // default.
        pick(R.id.btn_date_end, -200);
        assertEquals("종료일이 시작일보다 과거일수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(start, text(lookup, R.id.btn_date_start));

        // Exactly 180 days back is accepted, so the limit is inclusive; the end at 170 days back
        // leaves a ten-day range with no orders, which shows the empty-list message as the only
        // text.
        pick(R.id.btn_date_start, -180);
        waitList();
        pick(R.id.btn_date_end, -170);
        waitList();
        assertEquals(day(daysFromNow(-170)), text(lookup, R.id.btn_date_end));
        assertEquals("총건수:0건", text(lookup, R.id.tvTotal));
        assertEquals(Arrays.asList("조회된 화물이 없습니다."), Host.texts(lookup.findViewById(R.id.rv_lookup)));
    }

    @Test
    public void historyLeftBeforeItsRequestFailsStaysQuiet() {
        // Points the API property at an address where the request fails, adds and removes the
        // fragment at once, then runs the looper for a second; the test passes if the late failure
        // throws nothing once the fragment is gone.
        System.setProperty(StandInServer.PROP_API_URL, "https://127.0.0.1:1/");
        ActivityBase host = Robolectric.buildActivity(ActivityBase.class).setup().get();
        FragmentLookup left = FragmentLookup.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        Host.runLooperFor(1000);
    }

    private void pick(int button, int days) {
        // Idles first so earlier toasts and loads settle, then idles again after OK so the
        // fragment's date checks, toast and reload are posted before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        lookup.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = daysFromNow(days);
        // Calendar and DatePicker both count months from zero, so the field passes through
        // unchanged.
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Negative days go into the past; Calendar.add rolls over months and years.
     */
    private static Calendar daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private static String day(Calendar c) {
        // Same pattern as the date buttons, with month and day zero-padded to two digits.
        return new SimpleDateFormat("yyyy.MM.dd").format(c.getTime());
    }

    private void waitList() {
        // A load is over when pg is GONE; the extra idle runs what the adapter posted, so rows are
        // laid out.
        Host.waitUntil(() -> lookup.findViewById(R.id.pg).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int i) {
        // Indexes laid-out children, not adapter positions; the tall-screen qualifier keeps every
        // row laid out, so the two coincide here.
        return ((RecyclerView) lookup.findViewById(R.id.rv_lookup)).getChildAt(i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int colour(View parent, int id) {
        return ((ColorDrawable) parent.findViewById(id).getBackground()).getColor();
    }
}
