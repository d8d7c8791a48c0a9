/*
 * Drives the empty-truck search screen against the server started in Host. setUp logs in, taps the
 * main screen's button and builds the screen from the intent that tap started, then waits for five
 * rows. The first test fills every field of the search panel through popups, a date picker and
 * text fields, and checks the single row the search leaves. The second checks the panel toggle,
 * the no-result label, the entry that clears a field, and the reset by tvClear and onRefresh. The
 * helpers share the screen and list fields, and each click idles the main looper before and after
 * it.
 */
package truck.tnanuri.fdtruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GongChaActivityTest {
    /**
     * Both fields are set afresh by setUp before each test; the adapter's item count on list is
     * how the tests know a server answer has been applied.
     */
    private GongChaActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Host.prepare(Host.DRIVER_PHONE);
        ActivityMain main = Host.startToMain();
        main.findViewById(R.id.btnEmpty).performClick();
        // Host.nextStarted waits until the main screen has started an activity, so the screen is
        // built with whatever extras the button put in its intent.
        screen = Robolectric.buildActivity(GongChaActivity.class, Host.nextStarted(main)).setup().get();
        list = screen.findViewById(R.id.rvNanuri);
        // Rows arrive on the main looper with the server answer; without this wait, the row checks
        // would see an empty adapter.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void filteredSearchShowsOnlyTheMatchingTruck() {
        assertEquals(Arrays.asList("서울", "부산", today(0) + " 09:00", "경기34나5678  5t/윙바디", "이영희", "550,000 원"), row(0));
        // Host.texts skips empty TextViews, so a row with no fee text gives five entries where row
        // 0 gives six.
        assertEquals(Arrays.asList("부산", "서울", today(1) + " 06:00", "부산56다7890  2.5t/탑", "박민수"), row(2));
        click(R.id.fbSearch);
        pick(R.id.tvCarType, 4);      // 윙바디 (code 2)
        pick(R.id.tvCarWeight, 7);    // 5t
        pick(R.id.tvStartSido, 9);    // 경기
        pick(R.id.tvDestSido, 6);     // 대전
        pick(R.id.tvDesiredTime, 14); // 13시
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        click(R.id.tvDesiredDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePicker months count from zero while LocalDate months count from one, hence the minus
        // one.
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, so the date field has its text before the
        // panel is read.
        shadowOf(Looper.getMainLooper()).idle();
        text(R.id.etCarNo).setText("12가");
        text(R.id.etSCharge).setText("200000");
        text(R.id.etECharge).setText("400000");
        // subList(0, 6) keeps only the six picked labels, in layout order; anything after them in
        // the panel is not checked here.
        assertEquals(Arrays.asList(today(1), "13시", "경기", "대전", "윙바디", "5t"), Host.texts(screen.findViewById(R.id.llSearch)).subList(0, 6));
        click(R.id.tvSearch);
        // Only one truck matches every filter; its 300,000 fee lies between the two typed amounts.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("경기", "대전", today(1) + " 13:00", "서울12가3456  5t/윙바디", "김철수", "300,000 원"), row(0));
        // A search does not close the panel.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llSearch).getVisibility());
    }

    @Test
    public void panelToggleNoResultAndResets() {
        View panel = screen.findViewById(R.id.llSearch);
        assertEquals(View.GONE, panel.getVisibility());
        click(R.id.fbSearch);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The toggle's own label follows the panel: 검색창 닫기 while it is open, 공차검색 while it is
        // closed.
        assertEquals(Arrays.asList("검색창 닫기"), Host.texts(screen.findViewById(R.id.fbSearch)));
        click(R.id.fbSearch);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(Arrays.asList("공차검색"), Host.texts(screen.findViewById(R.id.fbSearch)));
        click(R.id.fbSearch);

        // no truck goes to 제주: the label shows, the old rows stay
        pick(R.id.tvDestSido, 17);
        click(R.id.tvSearch);
        // The label's visibility shows that the answer has arrived, because the row count does not
        // change on an empty result.
        Host.waitUntil(() -> text(R.id.tvNoSearch).getVisibility() == View.VISIBLE);
        assertEquals(5, list.getAdapter().getItemCount());

        // entry 0 clears the filter; the first list entry ("전체") of a stored code list means all
        pick(R.id.tvDestSido, 0);
        pick(R.id.tvCarType, 1);
        // Entry 0 leaves the field's text empty, so the field no longer filters.
        assertEquals("", text(R.id.tvDestSido).getText().toString());
        text(R.id.etSCharge).setText("600000");
        click(R.id.tvSearch);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // A result with rows hides the label again.
        assertEquals(View.GONE, text(R.id.tvNoSearch).getVisibility());

        // tvClear and a swipe empty every field and reload everything
        pick(R.id.tvStartSido, 1);
        text(R.id.etCarNo).setText("서울");
        click(R.id.tvClear);
        // After tvClear, only the two button labels remain as visible text in the panel, which
        // shows that every field was emptied.
        assertEquals(Arrays.asList("초기화", "검색"), Host.texts(panel));
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        pick(R.id.tvCarWeight, 3);    // 1t
        click(R.id.tvSearch);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // onRefresh, the swipe handler, drops the 1t filter in the same way and reloads all five
        // rows.
        screen.onRefresh();
        assertEquals(Arrays.asList("초기화", "검색"), Host.texts(panel));
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 5);
    }

    private static String today(int plusDays) {
        // Gives the yyyy.MM.dd form that the screen shows dates in; plusDays 1 is the tomorrow
        // picked in the date dialog.
        return LocalDate.now().plusDays(plusDays).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
    }

    private TextView text(int id) {
        return screen.findViewById(id);
    }

    /** ButterKnife drops a click until the main looper has run after the last one. */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        // The second idle lets work posted by the click, such as showing a popup, run before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the field and the popup list entry at the position. */
    private void pick(int id, int position) {
        click(id);
        // Takes the latest popup Robolectric recorded, so the click must have shown a new one; its
        // content view is cast straight to ListView.
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With a null view, performItemClick still calls the list's item listener with the
        // position as both position and id.
        popup.performItemClick(null, position, position);
    }

    private List<String> row(int position) {
        // A RecyclerView has no child views until it is measured and laid out; the fixed 1080x4000
        // size lays out the rows asked for, so getChildAt follows the adapter positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return Host.texts(list.getChildAt(position));
    }
}
