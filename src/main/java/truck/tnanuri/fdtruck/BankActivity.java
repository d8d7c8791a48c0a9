/*
 * Lets the user withdraw part of a balance to the bank account stored on their user record. init
 * fills the form from the intent's balance extra and the stored user, then fetches the bank code
 * list to find the code for the stored bank name. clickWithdraw runs valid(), which reads the form
 * into the string fields and adds the fixed fee, then shows a confirmation and sends the request.
 * The processing flag is set on confirm and cleared in each callback, and while it is set the
 * other handlers and Back do nothing.
 */
package truck.tnanuri.fdtruck;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tapadoo.alerter.OnHideAlertListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.dialogs.Alert;
import truck.tnanuri.fdtruck.dialogs.DialogFactory;
import truck.tnanuri.fdtruck.dialogs.PopupFactory;
import truck.tnanuri.fdtruck.objects.CodeVo;
import truck.tnanuri.fdtruck.objects.ResultVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.PhoneUtil;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.TextUtil;
import truck.tnanuri.fdtruck.utils.Util;

public class BankActivity extends ActivityBase {
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.btnBank)
    Button btnBank;
    @BindView(R.id.pg)
    FrameLayout progress;

    /**
     * These strings are filled by valid() from the form and then read by the confirmation dialog
     * and the request in clickWithdraw, so valid() has to run before either uses them.
     */
    String bankAccount = "";
    String phoneNum = "";
    String totalWithdraw="";
    String withdrawAmount = "";
    /**
     * Stays empty until the bank list loads with a matching name or the user picks a bank, and
     * valid() refuses to go on while it is empty.
     */
    String bankCode = "";
    String balance = "";
    /**
     * Fixed fee added to the typed amount to get totalWithdraw; for example, typing 10000 gives a
     * total of 10500.
     */
    private final String mTax = "500";

    /**
     * Null until getBank() succeeds in init.
     */
    List<CodeVo> bankList;
    /**
     * True from the moment the user confirms until the withdraw call answers; every click handler
     * and onBackPressed return early while it is set.
     */
    protected boolean processing = false;

    @OnClick(R.id.btnShowBalance)
    public void clickShowBalance() {
        if (processing) {
            return;
        }
        // Returns result code 8950 to the caller, the same code sent after a successful
        // withdrawal.
        setResult(8950);
        finish();
    }

    @OnClick(R.id.btnBank)
    public void clickBank() {
        if (processing) {
            return;
        }
        // The menu item's id is used as an index into bankList, so PopupFactory.getCode must give
        // each item its list position as id.
        PopupFactory.getCode(BankActivity.this, btnBank, bankList, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                btnBank.setText(bankList.get(menuItem.getItemId()).codeName);
                bankCode = bankList.get(menuItem.getItemId()).code;
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnWithdraw)
    public void clickWithdraw() {
        // valid() runs before the processing check and stores the parsed form values used in the
        // dialog and request below.
        if (!valid()) {
            return;
        }
        if (processing) {
            return;
        }
        // Remaining balance after amount plus fee; for example, a balance of 20000 and a
        // totalWithdraw of 10500 show 9500.
        String balance_left = TextUtil.InsertComma(String.valueOf(Integer.parseInt(balance) - Integer.parseInt(totalWithdraw))) + "원";
        DialogFactory.getMsgDialog(this, "  잔액: " + TextUtil.InsertComma(balance) + "원" +
                "\n  출금 : " + TextUtil.InsertComma(withdrawAmount) + "원" +
                "\n  수수료 : " + TextUtil.InsertComma(mTax) + "원" +
                "\n  출금후 잔액 : " + balance_left +
                "\n\n  출금하시겠습니까?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set before the call so repeat taps and Back are ignored until a callback clears
                // it.
                processing = true;
                progress.setVisibility(View.VISIBLE);
                // Sends the codes from the local DB, the user id, the bank code, the fee-inclusive
                // total rather than the typed amount, the phone number passed through
                // Util.encryption, and the account number.
                RetrofitClient.get().withdrawBalance(
                        DB.get().getMcode(realm),
                        DB.get().getCcode(realm),
                        DB.get().getUserDB(realm).realmGet$userID(),
                        DB.get().getCarCode(realm),
                        bankCode,
                        totalWithdraw,
                        Util.encryption(phoneNum),
                        bankAccount).enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        processing = false;
                        progress.setVisibility(View.GONE);
                        Toast.makeText(BankActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        if (response.isSuccessful()) {
                            if (response.body().result) {
                                // On success the activity closes only after the alert hides,
                                // handing 8950 back to the caller.
                                Alert.showYes(BankActivity.this, response.body().msg, new OnHideAlertListener() {
                                    @Override
                                    public void onHide() {
                                        setResult(8950);
                                        BankActivity.this.finish();
                                    }
                                });
                            } else {
                                // show dialog
                                Alert.showNo(BankActivity.this, response.body().msg);
                            }
                        } else {
                            Toast.makeText(BankActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                        // Reached for every answered call, success or not, so the form becomes
                        // usable again.
                        processing = false;
                        progress.setVisibility(View.GONE);
                    }
                });
            }
        }).show();

    }

    @Override
    public void onBackPressed() {
        if (processing) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // setOnClickListener also makes the overlay clickable, so while it is shown it takes the
        // touches that would otherwise reach the form beneath it.
        progress.setOnClickListener(null);
        // The balance arrives as a string extra and is later parsed with Integer.parseInt in
        // valid() and clickWithdraw.
        balance = getIntent().getStringExtra("balance");

        tvBalance.setText(TextUtil.InsertComma(balance) + "원");
        etBankNum.setText(DB.get().getUserDB(realm).realmGet$bankACC());
        btnBank.setText(DB.get().getUserDB(realm).realmGet$bankNm());
        // Bank and account fields are disabled, so the withdrawal goes to the bank and account on
        // the stored user record.
        btnBank.setEnabled(false);
        etBankNum.setEnabled(false);
        etPhoneNum.setText(PhoneUtil.getPhoneNum());
        etMoney.requestFocus();
        // The bank code isn't read from the user record; it is looked up by matching the stored
        // bank name against the fetched list.
        RetrofitClient.get().getBank().enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Toast.makeText(BankActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if (response.isSuccessful()) {
                    bankList = response.body();
                    // If no name matches, bankCode stays empty and valid() stops at the bank
                    // check; with duplicate names the last match wins.
                    for (CodeVo cv : bankList) {
                        if (cv.codeName.equals(DB.get().getUserDB(realm).realmGet$bankNm())) {
                            bankCode = cv.code;
                        }
                    }
                } else {
                    Toast.makeText(BankActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Checks the form in order (bank code, account, phone, amount) and shows the first problem as
     * a toast, returning false. As it goes, it stores bankAccount, phoneNum, withdrawAmount and
     * totalWithdraw for clickWithdraw.
     */
    private boolean valid() {
        String msg;
        if (bankCode.length() < 1) {
            msg = "이체할 은행을 선택하세요.";
        } else if (etBankNum.getText().toString().length() < 1) {
            msg = "이체 계좌를 입력하세요.";
        } else {
            bankAccount = etBankNum.getText().toString();
            if (etPhoneNum.getText().toString().length() < 1) {
                msg = "전화번호를 입력하세요.";
            } else {
                phoneNum = etPhoneNum.getText().toString();
                if (etMoney.getText().toString().length() < 1) {
                    msg = "이체 금액을 입력하세요.";
                } else {
                    withdrawAmount = etMoney.getText().toString();
                    try{
                        // A non-numeric amount or balance lands in the catch and gets the same
                        // toast as an amount above the balance.
                        if (Integer.parseInt(etMoney.getText().toString()) > Integer.parseInt(balance)) {
                            Toast.makeText(this, "이체 금액이 잔고보다 클수 없습니다.", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            withdrawAmount = etMoney.getText().toString();
                        }
                    }catch (Exception e){
                        Toast.makeText(this, "이체 금액이 잔고보다 클수 없습니다.", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    try {
                        // The total charged is the typed amount plus the 500 fee.
                        totalWithdraw = String.valueOf(Integer.parseInt(withdrawAmount)+Integer.parseInt(mTax));
                        if (Integer.parseInt(bankAccount) < Integer.parseInt(totalWithdraw)) {
                            Toast.makeText(this, "타행이체 수수료는 500원입니다. 잔고를 확인하세요", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } catch (Exception e) {
                    }

                    try {
                        // An amount that fits the balance can still fail here once the fee is
                        // added; for example, a balance of 10000 and an amount of 10000 give a
                        // total of 10500.
                        if (Integer.parseInt(totalWithdraw) > Integer.parseInt(balance)) {
                            Toast.makeText(this, "출금할 수수료가 부족합니다.", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            withdrawAmount = etMoney.getText().toString();
                        }
                    } catch (Exception e) {
                    }
                    return true;
                }
            }
        }
        // Reached only when one of the empty-field checks has set msg.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        return false;
    }
}
