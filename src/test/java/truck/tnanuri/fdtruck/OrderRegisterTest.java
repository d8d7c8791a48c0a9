/*
 * Exercises the main activity's order-registration tab under Robolectric: place, day, time and
 * option pickers, the checks each pick and each send runs, and the bodies posted for new, edited
 * and copied orders. A static handler on the OkHttp logger keeps each logged body that holds
 * MultiGBN, URL-decoded, in SENT for the tests to inspect. setUp opens tab 1 and keeps the form
 * fragment's view, which click, label, type, pick and time act on. send waits for the success
 * banner, lets it time out and checks the pager is back on the history, and row waits until the
 * list shows a row and total. Edit and copy go through fromDetail, which opens the detail activity
 * and returns to the form.
 */
package truck.tnanuri.fdtruck;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static truck.tnanuri.fdtruck.R.id.*;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.logging.*;

import truck.tnanuri.fdtruck.fragments.NewFragmentOrderReg;

/** The order form (tab 신규등록): its pickers, time rules and checks, and new, edited and copied orders sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // the whole history list on screen
public class OrderRegisterTest {
    /** The order forms the app sends, as RetrofitClient's body log prints them. */
    private static final List<String> SENT = new ArrayList<>();
    /**
     * Held in a static field because java.util.logging keeps loggers only weakly; a collected
     * logger would lose this handler and level.
     */
    private static final Logger OKHTTP = Logger.getLogger("okhttp3.OkHttpClient");

    static {
        // INFO, so OkHttp's body log records pass the logger's level and reach the handler.
        OKHTTP.setLevel(Level.INFO);
        OKHTTP.addHandler(new Handler() {
            @Override public void publish(LogRecord r) {
                // Keeps only bodies with the MultiGBN field and decodes the form encoding as UTF-8
                // so Korean values compare as text; SENT gathers bodies across every test in the
                // JVM, so tests read only the last entry.
                if (r.getMessage().contains("&MultiGBN=")) SENT.add(URLDecoder.decode(r.getMessage(), StandardCharsets.UTF_8));
            }
            @Override public void flush() {}
            @Override public void close() {}
        });
    }

    private ActivityMain main;
    /**
     * Root view of NewFragmentOrderReg, found after tab(1) has run in setUp.
     */
    private View form;

    @Before
    public void setUp() throws Exception {
        Host.prepare(Host.DRIVER_PHONE);
        main = Host.startToMain();
        // The form tab is selected before the scan, so its fragment is attached when the loop
        // looks for it.
        tab(1);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewFragmentOrderReg) form = f.getView();
        }
    }

    private void tab(int i) {
        ((TabLayout) main.findViewById(tabLayout)).getTabAt(i).select();
        // click(0) clicks nothing and only idles the main looper, letting the tab change settle.
        click(0);
    }

    private void click(int id) {
        if (id != 0) form.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toastOf(int id) {
        // Reset first, so a null result means this click gave no toast, not that an older one was
        // read.
        ShadowToast.reset();
        click(id);
        return ShadowToast.getTextOfLatestToast();
    }

    private String label(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void type(int id, String s) {
        ((TextView) form.findViewById(id)).setText(s);
    }

    /** Taps the button and picks the item in its popup; gives the items. */
    private List<String> pick(int id, String item) {
        return Host.pickInPopup(form.findViewById(id), item);
    }

    /** Loading at 서울 강남구 역삼동, unloading at 부산 해운대구 우동. */
    private void pickSeoulToBusan() {
        // Each level is picked after the one above, since the lower buttons refuse with a toast
        // otherwise.
        pick(btnSidoStrat, "서울");
        pick(btnSidoStart_, "강남구");
        pick(btnSidoStart__, "역삼동");
        pick(btnSidoEnd, "부산");
        pick(btnSidoEnd_, "해운대구");
        pick(btnSidoEnd__, "우동");
    }

    /** Sets the time picker the button opens and confirms; gives the toast, if any. */
    private String time(int id, int hour, int minute) {
        ShadowToast.reset();
        click(id);
        // The time picker is a DialogFragment tagged timeDialog on the main activity's manager,
        // not inside the form view.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("timeDialog");
        TimePicker picker = dialog.getDialog().findViewById(time_picker);
        // Setting another hour first makes the later setHour a real change even when the picker
        // already shows the wanted hour; for 9 it goes to 10, then back to 9.
        picker.setHour((hour + 1) % 24);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.getDialog().findViewById(btnOk).performClick();
        // Idles after OK so the form's time check runs and any toast is posted before it is read.
        click(0);
        return ShadowToast.getTextOfLatestToast();
    }

    private boolean shows(String text) {
        // Searches every text in the window, so banners outside the form are found.
        return Host.texts(main.getWindow().getDecorView()).contains(text);
    }

    /** Sends the form; the banner hides and the main screen is back on the history. */
    private void send(String banner) {
        click(btnReg);
        Host.waitUntil(() -> shows(banner));
        // The banner must be gone 1100 ms of looper time later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(shows(banner));
        assertEquals(0, ((ViewPager) main.findViewById(container)).getCurrentItem());
    }

    /** The history's row that shows the texts, once the list holds that many orders. */
    private View row(int orders, String... texts) {
        RecyclerView list = main.findViewById(rv_lookup);
        // One-element array so the lambda can write the match out.
        View[] row = new View[1];
        Host.waitUntil(() -> {
            // Each poll advances 20 ms of looper time, letting the reload and layout go on between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row matches when it holds all given texts, in any order; the last match wins.
                if (Host.texts(list.getChildAt(i)).containsAll(asList(texts))) row[0] = list.getChildAt(i);
            }
            // Waiting on the total too rules out a stale list: row(6, ...) needs the new order
            // counted, not the five from before.
            return row[0] != null && Host.texts(main.findViewById(tvTotal)).contains("총건수:" + orders + "건");
        });
        return row[0];
    }

    /** Opens the row's detail screen and taps copy or edit there; the main screen shows the form. */
    private void fromDetail(View row, int button) {
        // ll_item is the tappable row body; the detail intent is built by hand since Robolectric
        // starts nothing itself.
        row.findViewById(ll_item).performClick();
        Robolectric.buildActivity(MyOrderDetailActivity.class, Host.nextStarted(main)).setup().get().findViewById(button).performClick();
        click(0);
        // Both copy and edit move the pager to the form, item 1.
        assertEquals(1, ((ViewPager) main.findViewById(container)).getCurrentItem());
    }

    @Test
    public void registersAnOrderThatTheHistoryThenShows() {
        pickSeoulToBusan();
        // Both days tomorrow, so no time is refused as before now.
        pick(btnStartDate, "내일");
        pick(btnEndDate, "내일");
        time(btnStartTime, 9, 30);
        time(btnEndTime, 18, 0);
        pick(btnHowStart, "지게차");
        type(etFreightInfo, "의류 박스");
        pick(btnHowPay, "선불");
        pick(btnTon, "5t");
        pick(btnType, "윙바디");
        pick(btnDockcha, "독차");
        pick(btnSingoitem, "일반화물");
        type(etFreightWeigt, "4");
        type(etFreightFee, "500000");
        type(etFreightTax, "20000");
        // Turns round trip on once; the form clears it after sending.
        click(cbRound);
        send("화물이 등록되었습니다.");

        // 323 km and 5h 23m match Distance=323.2 and Time=323 in the body: 323 minutes is 5 hours
        // 23 minutes.
        assertEquals(asList("서울 강남구", "부산 해운대구", "323km", "5h 23m", "의류 박스", "선불   500000", "수수료   20000",
                "5t 윙바디", "독차", "접수"), Host.texts(row(6, "의류 박스")));
        // SENT spans all tests, so only the newest body is this order's.
        String sent = SENT.get(SENT.size() - 1);
        assertTrue(sent, sent.startsWith("Car_Code=1001&CustName=한빛물류센터&TelNo=01055501234&Charge=1&StartAddr=서울강남구역삼동&"));
        // Times go out as text: 9:30 as 9시30분 and 18:00 as 18시, with the minute dropped when it is
        // zero.
        assertTrue(sent, sent.endsWith("&Header=내일&DestHeader=내일&Weight=4&MultiGBN=1&Distance=323.2&Time=323"
                + "&StartTime=9시30분&DestTime=18시&GoodsType=지게차&UnloadType=지게차&SingoItem=1&AlloGBN=3"));
        // After sending, the form is back to its placeholders with an empty fare and the
        // round-trip box cleared.
        assertEquals(asList("시/도", "상차시간", "", "톤"), asList(label(btnSidoStrat), label(btnStartTime), label(etFreightFee), label(btnTon)));
        assertFalse(((CheckBox) form.findViewById(cbRound)).isChecked());
    }

    @Test
    public void editChangesTheOrderAndCopyRegistersANewOne() {
        tab(0);
        // Five orders before anything is sent; editing changes a fare and the count stays 5.
        fromDetail(row(5, "가구 박스"), btnEdit);
        assertEquals("수정", label(btnReg));
        type(etFreightFee, "430000");
        send("화물이 수정되었습니다.");
        // An edit body starts with the order's sequence and status, whereas a new one starts
        // directly with Car_Code.
        assertTrue(SENT.get(SENT.size() - 1).startsWith("OrderSeq=5002&Status=10&Car_Code=1001&"));
        row(5, "가구 박스", "착불   430000");
        // The register button gets its own text back once the edit is sent.
        assertEquals("등록", label(btnReg));

        fromDetail(row(5, "가구 박스"), btnCopy);
        // The copy takes every field from the order, including the edited fare of 430000, while
        // the time buttons show their placeholders.
        assertEquals(asList("01055501234", "서울", "마포구", "합정동", "예약", "상차시간", "수작업", "제주", "제주시", "연동", "예약",
                "하차시간", "수작업", "가구 박스", "1t", "카고", "혼적", "0.8", "왕복", "착불", "430000", "0", "초기화", "등록"),
                Host.texts(form));
        // a new place gives a new distance
        pick(btnSidoEnd, "부산");
        pick(btnSidoEnd_, "해운대구");
        // Two seconds of looper time let the new distance arrive before sending, so the body
        // carries 335.3 and 335.
        Host.runLooperFor(2000);
        send("화물이 등록되었습니다.");
        assertTrue(SENT.get(SENT.size() - 1).startsWith("Car_Code=1001&"));
        assertTrue(SENT.get(SENT.size() - 1).contains("&Distance=335.3&Time=335&"));
        // The copy is a new order, giving six rows, with its source row kept.
        row(6, "가구 박스");
    }

    @Test
    public void copyKeepsAOneDigitHourAndTheWeightFollowsTheTonnage() {
        pickSeoulToBusan();
        pick(btnStartDate, "예약");
        pick(btnEndDate, "예약");
        // 8:30 has a one-digit hour, which must come back from the copy as 8시30분 with no leading
        // zero.
        time(btnStartTime, 8, 30);
        time(btnEndTime, 13, 0);
        type(etFreightInfo, "쌀 포대");
        pick(btnHowPay, "선불");
        pick(btnTon, "1톤미만");
        // The lowest tonnage fixes the weight at 0 and disables it, so none is typed here.
        pick(btnType, "밴");
        pick(btnDockcha, "독차");
        type(etFreightFee, "90000");
        send("화물이 등록되었습니다.");

        fromDetail(row(6, "쌀 포대"), btnCopy);
        assertEquals(asList("8시30분", "13시"), asList(label(btnStartTime), label(btnEndTime)));
        send("화물이 등록되었습니다.");
        assertTrue(SENT.get(SENT.size() - 1).contains("&StartTime=8시30분&DestTime=13시&"));
        // Editing a 1t order after copying the lowest-tonnage one finds the weight field enabled
        // again, so the copy's disabled state does not carry over.
        fromDetail(row(7, "가구 박스"), btnEdit);
        assertTrue(form.findViewById(etFreightWeigt).isEnabled());
    }

    @Test
    public void aCopyTakesItsOwnTimesAndRoundTrip() {
        pick(btnStartDate, "내일");
        pick(btnEndDate, "내일");
        // A 14:00 start left on the form; the copy must replace it with the order's own time, or
        // the 10:00 end would be refused as earlier than the start.
        time(btnStartTime, 14, 0);
        tab(0);
        fromDetail(row(5, "자동차 부품"), btnCopy); // 내일 8시 to 내일 17시, 왕복
        assertTrue(((CheckBox) form.findViewById(cbRound)).isChecked());
        assertNull(time(btnEndTime, 10, 0));
        tab(0);
        fromDetail(row(5, "가구 박스"), btnCopy);
        // The first copied order is round trip and the second is not, so the box follows each
        // source rather than staying checked.
        assertFalse(((CheckBox) form.findViewById(cbRound)).isChecked());
    }

    @Test
    public void timePickerConfirmedUnchangedGivesTheHourItShows() {
        TimeZone zone = TimeZone.getDefault();
        // the picker opens at the local time: here 12:00, its minute already 0
        TimeZone.setDefault(new SimpleTimeZone((int) (43_200_000L - System.currentTimeMillis() % 86_400_000L), "noon"));
        try {
            pick(btnStartDate, "내일");
            pick(btnEndDate, "내일");
            click(btnEndTime);
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("timeDialog")).getDialog().findViewById(btnOk).performClick();
            // OK was tapped with the picker untouched, yet the label still takes the hour it
            // opened at.
            assertEquals("12시", label(btnEndTime));
            // A 9:00 start before that 12:00 end passes, so the untouched end time was stored as
            // well as shown.
            assertNull(time(btnStartTime, 9, 0));
        } finally {
            // Restored in finally so later tests run in the real zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void placePickersGoSidoThenGunguThenDong() {
        assertEquals("시도를 먼저 선택하세요.", toastOf(btnSidoStart_));
        assertEquals("군구를 먼저 선택하세요.", toastOf(btnSidoStart__));
        pick(btnSidoStrat, "서울");
        assertEquals("군구를 먼저 선택하세요.", toastOf(btnSidoStart__));
        // The gungu list depends on the sido picked.
        assertEquals(asList("강남구", "송파구", "마포구", "영등포구"), pick(btnSidoStart_, "강남구"));
        assertEquals(asList("역삼동", "삼성동", "대치동"), pick(btnSidoStart__, "삼성동"));
        // Changing the gungu sends the dong back to its placeholder.
        pick(btnSidoStart_, "송파구");
        assertEquals(asList("서울", "송파구", "읍/면/동"), asList(label(btnSidoStrat), label(btnSidoStart_), label(btnSidoStart__)));
        // Changing the sido sends both lower levels back to placeholders.
        pick(btnSidoStrat, "부산");
        assertEquals(asList("부산", "시/군/구", "읍/면/동"), asList(label(btnSidoStrat), label(btnSidoStart_), label(btnSidoStart__)));
        // 세종 has no gungu: its button hides and the dong list comes at once
        pick(btnSidoEnd, "세종");
        assertEquals(View.GONE, form.findViewById(btnSidoEnd_).getVisibility());
        assertEquals(asList("조치원읍", "연기면", "한솔동", "보람동"), pick(btnSidoEnd__, "한솔동"));
        pick(btnSidoEnd, "대전");
        // A sido with gungu brings the button back and leaves the dong at its placeholder.
        assertEquals(View.VISIBLE, form.findViewById(btnSidoEnd_).getVisibility());
        assertEquals("읍/면/동", label(btnSidoEnd__));
    }

    @Test
    public void popupsSetTheirFields() {
        pick(btnHowStart, "호이스트");
        pick(btnHowEnd, "크레인");
        assertEquals(asList("호이스트", "크레인"), asList(label(btnHowStart), label(btnHowEnd)));
        pick(btnStartDate, "내일");
        // With tomorrow as the start day, the end list has just two items and no today.
        assertEquals(asList("내일", "예약"), pick(btnEndDate, "예약"));
        type(etFreightTax, "1000");
        // This pay method shows an alert, hides the tax row and clears the tax already typed.
        pick(btnHowPay, "인수증");
        assertEquals("인수증의 경우 수수료를 입력할 수 없습니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(View.GONE, form.findViewById(llTax).getVisibility());
        assertEquals("", label(etFreightTax));
        pick(btnHowPay, "착불");
        assertEquals(View.VISIBLE, form.findViewById(llTax).getVisibility());
        pick(btnTon, "1톤미만");
        // The lowest tonnage sets the weight to 0 and disables it, and the type list narrows to
        // four items.
        assertEquals("0", label(etFreightWeigt));
        assertFalse(form.findViewById(etFreightWeigt).isEnabled());
        assertEquals(asList("다마스", "라보", "스타랙스3밴", "밴"), pick(btnType, "밴"));
        assertEquals(asList("1톤미만", "밴"), asList(label(btnTon), label(btnType)));
        pick(btnTon, "2.5t");
        // A new tonnage clears the weight and the type and enables the weight again.
        assertEquals(asList("", "차종"), asList(label(etFreightWeigt), label(btnType)));
        assertTrue(form.findViewById(etFreightWeigt).isEnabled());
        assertEquals(asList("카고", "윙바디", "탑", "냉동탑", "냉장탑", "리프트", "호루", "평판"), pick(btnType, "탑"));
        pick(btnDockcha, "혼적");
        pick(btnSingoitem, "위험물");
        assertEquals(asList("탑", "혼적", "위험물"), asList(label(btnType), label(btnDockcha), label(btnSingoitem)));
    }

    @Test
    public void timesMustFollowNowAndEachOther() {
        pick(btnStartDate, "오늘");
        pick(btnEndDate, "오늘");
        // Today at 0:30 is refused as before now, for both start and end.
        assertEquals("현재시각보다 빠릅니다.", time(btnStartTime, 0, 30));
        assertEquals("현재시각보다 빠릅니다.", time(btnEndTime, 0, 30));
        pick(btnStartDate, "내일");
        pick(btnEndDate, "내일");
        assertNull(time(btnStartTime, 14, 0));
        // An end at 10:00 before the 14:00 start is refused and its label stays the placeholder.
        assertEquals("하차시간이 상차시간보다 빠를수 없습니다.", time(btnEndTime, 10, 0));
        assertEquals("하차시간", label(btnEndTime));
        // a refused time is forgotten with its label
        assertNull(time(btnStartTime, 12, 0));
        // A minute of 45 is stored and shown as 30.
        time(btnEndTime, 16, 45);
        assertEquals(asList("12시", "16시30분"), asList(label(btnStartTime), label(btnEndTime)));
        // A start after the end is refused the same way, and the start label is cleared.
        assertEquals("상차시간이 하차시간보다 늦을수 없습니다.", time(btnStartTime, 17, 0));
        assertEquals("상차시간", label(btnStartTime));
        // With the start cleared, an 11:00 end passes; a 9:00 start then makes an 8:00 end fail
        // again.
        assertNull(time(btnEndTime, 11, 0));
        time(btnStartTime, 9, 0);
        assertEquals("하차시간이 상차시간보다 빠를수 없습니다.", time(btnEndTime, 8, 0));
        assertNull(time(btnStartTime, 12, 0));
        // a day changed after the times is checked on sending
        time(btnStartTime, 0, 0);
        pick(btnSidoStrat, "서울");
        pick(btnStartDate, "오늘");
        assertEquals("현재시각보다 빠릅니다.", toastOf(btnReg));
        pick(btnStartDate, "예약");
        time(btnStartTime, 14, 0);
        time(btnEndTime, 8, 0);
        pick(btnEndDate, "예약");
        // 14:00 to 8:00 passed while the days differed; making them the same day fails at send,
        // which clears the start.
        assertEquals("상차시간이 하차시간보다 늦을수 없습니다.", toastOf(btnReg));
        assertEquals("상차시간", label(btnStartTime));
        // With the start time cleared, sending stops at the missing unloading place, so an empty
        // time is not checked before it.
        assertEquals("하차지를 입력하세요.", toastOf(btnReg));
        // the reset forgets the times too
        click(btnReset);
        pick(btnStartDate, "내일");
        pick(btnEndDate, "내일");
        // After reset, a 9:00 start passes, so the earlier times were cleared.
        assertNull(time(btnStartTime, 9, 0));
    }

    @Test
    public void sendingStopsAtTheFirstMissingOrWrongField() {
        // Each fix moves sending on to the next check, so the toasts follow the order of the
        // checks.
        type(etPhoneNum, "");
        assertEquals("전화번호를 입력하세요.", toastOf(btnReg));
        type(etPhoneNum, "01055501234");
        assertEquals("상차지를 입력하세요.", toastOf(btnReg));
        // This sido has no gungu, so picking it alone completes the loading place.
        pick(btnSidoStrat, "세종");
        assertEquals("상차일을 입력하세요", toastOf(btnReg));
        pick(btnStartDate, "예약");
        assertEquals("하차지를 입력하세요.", toastOf(btnReg));
        pick(btnSidoEnd, "제주");
        assertEquals("하차일을 입력하세요.", toastOf(btnReg));
        pick(btnEndDate, "예약");
        assertEquals("화물정보를 입력하세요", toastOf(btnReg));
        type(etFreightInfo, "철판 3톤 20kg");
        // Units in the cargo text are refused with an alert, not a toast.
        click(btnReg);
        assertEquals("[톤,kg] 이라는 정보는 화물정보 입력란에 작성할 수 없습니다. 수정바랍니다.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        type(etFreightInfo, "철판");
        assertEquals("지불방식을 입력하세요.", toastOf(btnReg));
        pick(btnHowPay, "선불");
        assertEquals("차량 톤수를 입력하세요.", toastOf(btnReg));
        pick(btnTon, "2.5t");
        assertEquals("차량 타입을 입력하세요.", toastOf(btnReg));
        pick(btnType, "카고");
        assertEquals("적재 형태를 입력하세요", toastOf(btnReg));
        pick(btnDockcha, "독차");
        assertEquals("화물중량을 입력하세요.", toastOf(btnReg));
        type(etFreightWeigt, "2.8");
        click(btnReg);
        // A 2.5t car takes at most 2.7 tons: 2.8 is refused and cleared, and 2.7 then passes.
        assertEquals("과적입니다.현재 배차할 수 있는 최대 화물중량은 2.7톤 입니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("", label(etFreightWeigt));
        type(etFreightWeigt, "2.7");
        assertEquals("운송료를 입력하세요.", toastOf(btnReg));
        type(etFreightFee, "1000");
        type(etFreightTax, "2000");
        // A tax above the fare is refused and the tax cleared, so the next send goes on without
        // tax.
        assertEquals("수수료가 운송료보다 높을수 없습니다.", toastOf(btnReg));
        assertEquals("", label(etFreightTax));
        // the server's refusal shows in a banner and the form stays
        type(etFreightFee, "1,000");
        // The grouped fare passes the form's own checks; the server's refusal shows as a banner
        // and the fields stay until reset.
        click(btnReg);
        Host.waitUntil(() -> shows("운송료를 확인해 주세요."));
        assertEquals("철판", label(etFreightInfo));
        // Reset brings every field checked here back to its placeholder or to empty.
        click(btnReset);
        assertEquals(asList("시/도", "시/도", "", "", "결제방법"),
                asList(label(btnSidoStrat), label(btnSidoEnd), label(etFreightInfo), label(etFreightFee), label(btnHowPay)));
    }
}
