/*
 * Follows a withdrawal from the drawer's balance button through BalanceActivity to BankActivity,
 * checking its confirm dialog, the server's answer and the result codes against the balance
 * StandInServer holds under 1001. A second test covers the input checks made before any dialog,
 * and the server's refusal when the screen's balance is stale. The last three tests host
 * FragmentCallCenter in a bare ActivityBase: one reads its filled card, one points the API at a
 * socket that never answers and waits for the failure toast, and one removes the fragment before
 * its request fails.
 */
package truck.tnanuri.fdtruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import standin.StandInServer;
import truck.tnanuri.fdtruck.fragments.FragmentCallCenter;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    @Before
    public void setUp() throws Exception {
        Host.prepare(Host.DRIVER_PHONE);
    }

    @Test
    public void withdrawFromDrawerBalanceScreen() {
        ActivityMain main = Host.startToMain();
        main.findViewById(R.id.btnBalance).performClick();
        Intent toBalance = Host.nextStarted(main);
        assertEquals(BalanceActivity.class.getName(), toBalance.getComponent().getClassName());
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, toBalance).setup().get();
        TextView tvBalance = balance.findViewById(R.id.tvBalance);
        // The balance is shown with grouping commas, and the list holds 4 entries by the time it
        // has loaded.
        Host.waitUntil(() -> tvBalance.getText().toString().equals("184,500원"));
        assertEquals(4, balance.lvBalance.getAdapter().getCount());

        balance.findViewById(R.id.btnWithdraw).performClick();
        ShadowActivity.IntentForResult toBank = shadowOf(balance).getNextStartedActivityForResult();
        assertEquals(BankActivity.class.getName(), toBank.intent.getComponent().getClassName());
        // The balance is passed to the bank screen as an unformatted string extra.
        assertEquals("184500", toBank.intent.getStringExtra("balance"));
        BankActivity bank = Robolectric.buildActivity(BankActivity.class, toBank.intent).setup().get();
        // bankCode fills once the saved account has loaded, and the bank name, account number and
        // phone are filled with it.
        Host.waitUntil(() -> bank.bankCode.equals("004"));
        assertEquals("국민은행", bank.btnBank.getText().toString());
        assertEquals("123-45-678901", bank.etBankNum.getText().toString());
        assertEquals(Host.DRIVER_PHONE, bank.etPhoneNum.getText().toString());

        bank.etMoney.setText("10000");
        bank.findViewById(R.id.btnWithdraw).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Worked amounts: 184,500 balance, 10,000 withdrawn and a 500 fee give 184,500 − 10,000 −
        // 500 = 174,000 remaining.
        assertEquals("  잔액: 184,500원\n  출금 : 10,000원\n  수수료 : 500원\n  출금후 잔액 : 174,000원\n\n  출금하시겠습니까?",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The progress view goes back to GONE once the server has answered.
        Host.waitUntil(() -> bank.progress.getVisibility() == View.GONE);
        assertTrue(Host.texts(bank.getWindow().getDecorView()).contains("출금 신청이 완료되었습니다. 잔액은 174000원입니다."));
        assertFalse(bank.isFinishing());
        // The success text stays up for about a second before the screen finishes with result
        // 8950; 1100 ms passes that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(bank.isFinishing());
        assertEquals(8950, shadowOf(bank).getResultCode());
        assertEquals(174000, StandInServer.balanceOf(1001));

        // Handing 8950 back makes the balance screen reload: 174,000 and a fifth list entry.
        shadowOf(balance).receiveResult(toBank.intent, 8950, null);
        Host.waitUntil(() -> tvBalance.getText().toString().equals("174,000원"));
        assertEquals(5, balance.lvBalance.getAdapter().getCount());
        // Back returns result 1080 with the new balance, unformatted, as the money extra.
        balance.onBackPressed();
        assertEquals(1080, shadowOf(balance).getResultCode());
        assertEquals("174000", shadowOf(balance).getResultIntent().getStringExtra("money"));
    }

    @Test
    public void withdrawRulesAndRefusal() {
        Host.startToMain();
        // Built directly with a balance extra, without going through BalanceActivity.
        BankActivity bank = Robolectric.buildActivity(BankActivity.class,
                new Intent().putExtra("balance", "184500")).setup().get();
        Host.waitUntil(() -> bank.bankCode.equals("004"));
        assertEquals("이체 금액을 입력하세요.", refusal(bank, ""));
        assertEquals("이체 금액이 잔고보다 클수 없습니다.", refusal(bank, "184501"));
        // An amount beyond int range is refused as over the balance, not as bad input.
        assertEquals("이체 금액이 잔고보다 클수 없습니다.", refusal(bank, "99999999999"));
        // 184,100 plus the 500 fee is 184,600, which is over 184,500, so the fee check refuses it.
        assertEquals("출금할 수수료가 부족합니다.", refusal(bank, "184100"));
        // Phone, account and bank are cleared one after another. Each new message shows that the
        // bank is checked before the account, and the account before the phone.
        bank.etPhoneNum.setText("");
        assertEquals("전화번호를 입력하세요.", refusal(bank, "1000"));
        bank.etBankNum.setText("");
        assertEquals("이체 계좌를 입력하세요.", refusal(bank, "1000"));
        bank.bankCode = "";
        assertEquals("이체할 은행을 선택하세요.", refusal(bank, "1000"));

        // The screen's balance is older than the server's: the server refuses, the screen stays.
        BankActivity stale = Robolectric.buildActivity(BankActivity.class,
                new Intent().putExtra("balance", "300000")).setup().get();
        Host.waitUntil(() -> stale.bankCode.equals("004"));
        // 200,000 fits the screen's 300,000 but not the server's 184,500.
        stale.etMoney.setText("200000");
        stale.findViewById(R.id.btnWithdraw).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitUntil(() -> stale.progress.getVisibility() == View.GONE);
        List<String> texts = Host.texts(stale.getWindow().getDecorView());
        // The server's refusal names its own balance.
        assertTrue(texts.toString(), texts.contains("잔액이 부족합니다. (잔액 184500원)"));
        // After a refusal there is no delayed finish, and the server's balance is unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(stale.isFinishing());
        assertEquals(184500, StandInServer.balanceOf(1001));
    }

    @Test
    public void callCenterCardOpensBank() {
        Host.startToMain();
        // A bare ActivityBase hosts the card. commitNow adds it to the content root at once, so
        // its views exist before the wait.
        ActivityBase host = Robolectric.buildActivity(ActivityBase.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentCallCenter.newInstance()).commitNow();
        TextView subject = host.findViewById(R.id.tv_subject);
        // The subject fills only once the card's request has been answered.
        Host.waitUntil(() -> subject.getText().length() > 0);
        // Texts are listed in view order: centre, registration number, representative, address,
        // business type, category, two numbers and the button label.
        assertEquals("[한빛물류센터, 123-45-67890, 정대표, 서울 강남구 역삼동 100, 화물운송주선, 운수업, 02-555-0100, 02-555-0101, 출금 신청]",
                String.valueOf(Host.texts(host.findViewById(android.R.id.content))));
        host.findViewById(R.id.btn_bank).performClick();
        assertEquals(BankActivity.class.getName(), Host.nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void callCenterRequestToAStalledServerFailsInTime() throws Exception {
        Host.startToMain();
        // A listening socket on a free port accepts connections but never answers, so the request
        // can only end by timing out.
        try (ServerSocket stalled = new ServerSocket(0)) {
            System.setProperty(StandInServer.PROP_API_URL, "https://127.0.0.1:" + stalled.getLocalPort() + "/");
            ActivityBase host = Robolectric.buildActivity(ActivityBase.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, FragmentCallCenter.newInstance()).commitNow();
            // Up to 45 seconds are allowed for the call_center toast to appear.
            Host.waitUntil(() -> ShadowToast.showedToast(host.getString(R.string.call_center)), 45000);
        }
    }

    @Test
    public void callCenterLeftBeforeItsRequestFailsStaysQuiet() {
        Host.startToMain();
        // Port 1 is expected to have no listener, so the request fails rather than hangs.
        System.setProperty(StandInServer.PROP_API_URL, "https://127.0.0.1:1/");
        ActivityBase host = Robolectric.buildActivity(ActivityBase.class).setup().get();
        FragmentCallCenter card = FragmentCallCenter.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        // The card is removed before its failure arrives; running the looper for 1000 ms must not
        // throw from the detached fragment.
        host.getSupportFragmentManager().beginTransaction().remove(card).commitNow();
        Host.runLooperFor(1000);
    }

    /** Taps withdraw with the amount and returns the toast; no confirm dialog may open. */
    private static String refusal(BankActivity bank, String money) {
        // Resetting first means a null latest dialog proves this tap opened no dialog.
        ShadowAlertDialog.reset();
        bank.etMoney.setText(money);
        bank.findViewById(R.id.btnWithdraw).performClick();
        // Idling runs anything the tap posted before the dialog check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        return ShadowToast.getTextOfLatestToast();
    }
}
