/*
 * Tests the order screens: starting the app with an order extra, taking and cancelling on the
 * order detail screen, the OrderRegActivity form and the order of its checks, and FragmentOrderReg
 * hosted in the main screen for copy, edit and time picking. Results are checked on screen through
 * toasts, dialogs and banner text awaited in the window. They are also checked on the server, by
 * reading order history through the app's RetrofitClient with execute on the test thread. The
 * helpers take either an Activity or a View, so the same tap, type, choose and refused calls serve
 * both the activity forms and the fragment's view. Server answers arrive on the main looper, so
 * each step idles it or waits through Host.
 */
package truck.tnanuri.fdtruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;
import truck.tnanuri.fdtruck.fragments.FragmentOrderReg;
import truck.tnanuri.fdtruck.objects.OrderVo;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.SP;

@RunWith(RobolectricTestRunner.class)
public class OlderOrderScreensTest {
    @Before
    public void setUp() throws Exception {
        Host.prepare(Host.DRIVER_PHONE);
    }

    @Test
    public void appStartedWithAnOrderOpensItAndTakesIt() throws Exception {
        StandInServer.setFrontNotice(false); // nextStarted gives the latest start; no notice after the order
        // The first open order of car code 1002 rides as an extra on the launcher screen, which
        // must pass it through the main screen to OrderDetailActivity.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityIntro.class).putExtra("order", openOrders("1002").get(0));
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class, start).setup().get();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, Host.nextStarted(intro)).setup().get();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, Host.nextStarted(main)).setup().get();
        assertEquals("부산해운대구우동 600,000 윙바디 5t", text(detail, R.id.tvUpLoadNm) + " " + text(detail, R.id.tvFee) + " " + text(detail, R.id.tvCarType));
        // For this order the cancel button is hidden and the call button shown; the cancel test
        // checks the opposite case.
        assertEquals(View.GONE, detail.findViewById(R.id.btnCancel).getVisibility());
        tap(detail, R.id.btnCall);
        confirm("배차 받으시겠습니까?");
        awaitBannerThenHide(detail, "배차되었습니다.");
        assertTrue(detail.isFinishing());
        // Once taken, the order no longer appears among the open orders for 1002.
        assertTrue(openOrders("1002").isEmpty());
    }

    @Test
    public void orderDetailCancelsOwnOrderAndShowsRefusals() throws Exception {
        OrderVo own = openOrders("1001").get(0);
        // Runs the login so that later requests carry a token; the detail screen is then built on
        // its own from the order extra.
        Host.startToMain();
        OrderDetailActivity detail = detail(own);
        assertEquals(View.GONE, detail.findViewById(R.id.btnCall).getVisibility());
        tap(detail, R.id.btnCancel);
        confirm("화물 정보를 취소하시겠습니까?");
        awaitBannerThenHide(detail, "화물이 취소되었습니다.");
        assertTrue(detail.isFinishing());
        // A second detail screen built from the same, now cancelled, order gets the server's
        // refusal in the banner and stays open.
        OrderDetailActivity stale = detail(own);
        tap(stale, R.id.btnCancel);
        confirm("화물 정보를 취소하시겠습니까?");
        awaitBannerThenHide(stale, "이미 취소된 화물입니다.");
        assertFalse(stale.isFinishing());
    }

    @Test
    public void orderRegActivityRegistersAndReturns8950() throws Exception {
        OrderRegActivity reg = startOrderReg();
        // The phone field already holds the server's number, since startOrderReg waited for it.
        assertEquals("02-555-0100", text(reg, R.id.etPhoneNum));
        choose(reg, R.id.btnSidoStrat, "서울");
        choose(reg, R.id.btnSidoStart_, "강남구");
        choose(reg, R.id.btnSidoEnd, "부산");
        choose(reg, R.id.btnSidoEnd_, "해운대구");
        choose(reg, R.id.btnStartTime, "오늘");
        choose(reg, R.id.btnEndTime, "내일");
        type(reg, R.id.etFreightInfo, "전자제품 박스");
        choose(reg, R.id.btnHowPay, "선불");
        choose(reg, R.id.btnTon, "5t");
        choose(reg, R.id.btnType, "윙바디");
        choose(reg, R.id.btnDockcha, "혼적");
        type(reg, R.id.etFreightWeigt, "4");
        type(reg, R.id.etFreightFee, "500000");
        type(reg, R.id.etFreightTax, "20000");
        // the unloading province changed after the payment: address and distance follow it
        choose(reg, R.id.btnSidoEnd, "세종");
        // Two seconds of looper time let the address and distance answers for 세종 arrive before
        // registering, because nothing on screen shows that they have.
        Host.runLooperFor(2000);
        tap(reg, R.id.btnReg);
        awaitBannerThenHide(reg, "화물이 등록되었습니다.");
        assertTrue(reg.isFinishing());
        // The screen sets this result code for its caller after a successful registration.
        assertEquals(8950, shadowOf(reg).getResultCode());
        List<OrderVo> open = openOrders("1001");
        OrderVo o = open.get(open.size() - 1);
        // The saved order has the final 세종 destination and the distance that goes with it; carType
        // is saved as the code 2, not as the title.
        assertEquals("서울강남구 세종 오늘 내일 선불 2 혼적 02-555-0100 117.3", o.startAddr + " " + o.destAddr + " " + o.header
                + " " + o.destHeader + " " + o.payGBN + " " + o.carType + " " + o.multiGBN + " " + o.orderTelNo + " " + o.distance);
    }

    @Test
    public void orderRegActivityValidStopsAtFirstProblem() throws Exception {
        OrderRegActivity reg = startOrderReg();
        // Each refused step taps register and reads the toast about the first missing field; the
        // fields are filled in form order, so each tap gives the next problem.
        refused(reg, "상차지를 입력하세요.");
        choose(reg, R.id.btnSidoStrat, "서울");
        choose(reg, R.id.btnSidoStart_, "강남구");
        // Choosing 세종 for loading disables the district button and resets its label to 시/군/구.
        choose(reg, R.id.btnSidoStrat, "세종");
        assertFalse(reg.findViewById(R.id.btnSidoStart_).isEnabled());
        assertEquals("시/군/구", text(reg, R.id.btnSidoStart_));
        refused(reg, "상차 시간을 입력하세요.");
        choose(reg, R.id.btnStartTime, "즉시");
        choose(reg, R.id.btnSidoEnd, "부산");
        choose(reg, R.id.btnEndTime, "오늘");
        type(reg, R.id.etFreightInfo, "철근 5kg");
        // A freight text with g in it, as in 5kg, is refused with a dialog and the field is
        // emptied.
        dialogShown(reg, "[g] 이라는 정보는 화물정보 입력란에 작성할 수 없습니다.수정바랍니다.");
        assertEquals("", text(reg, R.id.etFreightInfo));
        type(reg, R.id.etFreightInfo, "철근 묶음");
        refused(reg, "지불방식을 입력하세요.");
        choose(reg, R.id.btnHowPay, "착불");
        choose(reg, R.id.btnTon, "1톤미만");
        // 1톤미만 sets the weight to 0 and disables the field.
        assertEquals("0", text(reg, R.id.etFreightWeigt));
        assertFalse(reg.findViewById(R.id.etFreightWeigt).isEnabled());
        choose(reg, R.id.btnTon, "2.5t");
        choose(reg, R.id.btnType, "카고");
        choose(reg, R.id.btnDockcha, "독차");
        type(reg, R.id.etFreightWeigt, "2.8");
        type(reg, R.id.etFreightFee, "삼십만");
        // A weight of 2.8 is over the 2.7 maximum the dialog names for 2.5t, so it is refused and
        // emptied; the fee typed just before is not a number.
        dialogShown(reg, "과적입니다.현재 배차할 수 있는 최대 화물중량은 2.7톤 입니다.");
        assertEquals("", text(reg, R.id.etFreightWeigt));
        type(reg, R.id.etFreightWeigt, "2.7");
        // With the weight accepted, the next toast asks for the field filled with 0 below.
        refused(reg, "수수료를 입력하세요.");
        type(reg, R.id.etFreightTax, "0");
        tap(reg, R.id.btnReg);
        // Every field is now filled, but the non-numeric fee makes registration fail with the
        // banner, and the form stays open.
        awaitBannerThenHide(reg, "운송료를 확인해 주세요.");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void fragmentOrderRegCopiesAnOrderAndRegistersItThroughV3() throws Exception {
        ActivityMain main = Host.startToMain();
        View form = hostForm(main);
        tap(form, R.id.btnStartTime);
        // A start time picked before the copies is overwritten by them, as the 14시 start of the
        // final order shows.
        pickTime(main, 20);
        tap(detail(main, history("30").get(0)), R.id.btnCopy); // 내일 8시 to 내일 17시, 왕복
        // The round-trip checkbox follows the copied order.
        assertTrue(((CheckBox) form.findViewById(R.id.cbRound)).isChecked());
        tap(form, R.id.btnEndTime);
        pickTime(main, 10);
        // The end time picked between the copies shows as 10시 until the next copy replaces it with
        // the source's own time.
        assertEquals("10시", text(form, R.id.btnEndTime));
        OrderVo source = history("10").get(0);
        tap(detail(main, source), R.id.btnCopy);
        // Copying an order in status 10 leaves the form in register mode, with the copied 역삼동 in
        // the third start field.
        assertEquals("역삼동 등록", text(form, R.id.btnSidoStart__) + " " + text(form, R.id.btnReg));
        assertFalse(((CheckBox) form.findViewById(R.id.cbRound)).isChecked());
        choose(form, R.id.btnSidoEnd_, "해운대구");
        // Only the destination district changes; two seconds of looper time let the new address
        // and distance answers arrive.
        Host.runLooperFor(2000);
        tap(form, R.id.btnReg);
        awaitBannerThenHide(main, "화물이 등록되었습니다.");
        // A successful registration empties the freight field.
        assertEquals("", text(form, R.id.etFreightInfo));
        List<OrderVo> open = openOrders("1001");
        OrderVo o = open.get(open.size() - 1);
        // The new order is the third open order for 1001; its fields come from the copy, except
        // the changed destination and distance, and 편도 because the copied order was not a round
        // trip.
        assertEquals(3, open.size());
        assertEquals(source.goodsName + " 서울강남구역삼동 14시 9시30분 지게차 일반화물 부산해운대구 323.2 편도", o.goodsName + " " + o.startAddr + " "
                + o.startTime + " " + o.destTime + " " + o.goodsType + " " + o.singoItemName + " " + o.destAddr + " " + o.distance + " " + o.alloGBN);
    }

    @Test
    public void fragmentOrderRegRegistersANewOrderAfterAnEdit() throws Exception {
        ActivityMain main = Host.startToMain();
        View form = hostForm(main);
        // Edit fills the form with the order, and the first register updates it; the same form
        // then takes a new order.
        tap(detail(main, history("10").get(0)), R.id.btnEdit);
        tap(form, R.id.btnReg);
        awaitBannerThenHide(main, "화물이 수정되었습니다.");
        choose(form, R.id.btnSidoStrat, "서울");
        choose(form, R.id.btnStartDate, "예약");
        choose(form, R.id.btnSidoEnd, "부산");
        choose(form, R.id.btnEndDate, "예약");
        type(form, R.id.etFreightInfo, "의자");
        choose(form, R.id.btnHowPay, "선불");
        choose(form, R.id.btnTon, "1톤미만");
        choose(form, R.id.btnType, "다마스");
        choose(form, R.id.btnDockcha, "독차");
        type(form, R.id.etFreightFee, "100000");
        tap(form, R.id.btnReg);
        awaitBannerThenHide(main, "화물이 등록되었습니다.");
        // The edit added no order, so the new registration makes three open orders.
        assertEquals(3, openOrders("1001").size());
    }

    @Test
    public void fragmentOrderRegRefusesTimesWhenPicked() throws Exception {
        ActivityMain main = Host.startToMain();
        View form = hostForm(main);
        tap(form, R.id.btnEndTime);
        pickTime(main, 14);
        assertEquals("14시", text(form, R.id.btnEndTime));
        tap(form, R.id.btnStartTime);
        pickTime(main, 15);
        // A start time later than the end time already picked is refused with a toast, and the
        // start label returns to 상차시간.
        assertEquals("상차시간이 하차시간보다 늦을수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("상차시간", text(form, R.id.btnStartTime));
        choose(form, R.id.btnSidoStrat, "서울");
        // The refused time counts as not given, so register asks for the start time.
        refused(form, "상차 시간을 입력하세요.");
    }

    // ----- helpers -----

    /** The driver's orders in 접수, oldest first. */
    private static List<OrderVo> openOrders(String carCode) throws Exception {
        // execute runs the request on the test thread, so the answer is read at once without the
        // looper; reversing puts the newest order last, where the register tests read it.
        List<OrderVo> open = RetrofitClient.get().getHistory("1", "10", carCode, "20000101", "20991231", "2", "10").execute().body().data;
        Collections.reverse(open);
        return open;
    }

    /** The driver 1001's orders in the status, newest first. */
    private static List<OrderVo> history(String status) throws Exception {
        return RetrofitClient.get().getHistory("1", "10", "1001", "", "", "", status).execute().body().data;
    }

    private static MyOrderDetailActivity detail(Activity main, OrderVo order) {
        return Robolectric.buildActivity(MyOrderDetailActivity.class, new Intent(main, MyOrderDetailActivity.class).putExtra("history", order)).setup().get();
    }

    private static OrderDetailActivity detail(OrderVo order) {
        return Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order", order)).setup().get();
    }

    private static OrderRegActivity startOrderReg() {
        ActivityMain main = Host.startToMain();
        // The form reads the ton and type lists that the main screen saves in SP, so it is built
        // only after both are there.
        Host.waitUntil(() -> SP.loadList(main, "KOREALOGIS_ton_status") != null && SP.loadList(main, "KOREALOGIS_type_status") != null);
        OrderRegActivity reg = Robolectric.buildActivity(OrderRegActivity.class, new Intent(main, OrderRegActivity.class)).setup().get();
        // The phone field is filled from a server answer; text in it marks the form as ready.
        Host.waitUntil(() -> text(reg, R.id.etPhoneNum).length() > 0);
        return reg;
    }

    private static View hostForm(ActivityMain main) {
        FragmentOrderReg fragment = FragmentOrderReg.newInstance();
        // commitNow attaches the fragment at once, so getView already returns its view.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static void pickTime(ActivityMain main, int hour) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("timeDialog");
        TimePicker picker = dialog.getDialog().findViewById(R.id.time_picker);
        // Setting another hour first makes the second setHour a real change even if the picker
        // already shows that hour, so the time listener is called.
        picker.setHour((hour + 1) % 24);
        picker.setHour(hour);
        dialog.getDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(Object screen, int id) {
        // Accepts an Activity or a View, so the helpers work on activity forms and the fragment's
        // view alike.
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
    }

    private static String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    private static void type(Object screen, int id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    private static void tap(Object screen, int id) {
        view(screen, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void refused(Object screen, String toast) {
        tap(screen, R.id.btnReg);
        // ShadowToast reports only the latest toast, so the check reflects this tap only if the
        // tap showed one.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void dialogShown(Object screen, String message) {
        tap(screen, R.id.btnReg);
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitBannerThenHide(Activity activity, String message) {
        // The banner is found as text anywhere in the window, and the screen must not be finishing
        // while it shows.
        Host.waitUntil(() -> Host.texts(activity.getWindow().getDecorView()).contains(message));
        assertFalse(activity.isFinishing());
        // Moves the clock 1.1 s so the banner hides and any finish that follows it runs before the
        // callers check isFinishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Taps the view and chooses the title in the popup menu it shows. */
    private static void choose(Object screen, int id, String title) {
        // pickInPopup waits for the popup, which may come only after a server answer, and fails if
        // the title is not among its items.
        Host.pickInPopup(view(screen, id), title);
    }
}
