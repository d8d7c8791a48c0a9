package truck.tnanuri.fdtruck;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.objects.ResultVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.TextUtil;

/**
 * Balance of the driver's account and its transactions from the first day of last month to today.
 * Withdrawing opens BankActivity; its result 8950 reloads the balance. Leaving returns result
 * 1080 with the balance digits in "money" once a balance has been loaded.
 */
public class BalanceActivity extends ToolBarActivity {
    private static final int REQUEST_BANK = 8950;

    @BindView(R.id.tvPeriod)
    TextView tvPeriod;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;
    @BindView(R.id.lvBalance)
    ListView lvBalance;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Balance digits of the last successful reply, null until then.
     */
    String balance;
    List<String> rows = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle("적립금내역");

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lvBalance.setAdapter(adapter);
        lvBalance.setEmptyView(tvEmpty);

        getBalance();
    }

    private void getBalance() {
        Calendar to = Calendar.getInstance();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -1);
        from.set(Calendar.DAY_OF_MONTH, 1);
        tvPeriod.setText(TextUtil.getTextDate(from) + " ~ " + TextUtil.getTextDate(to));

        loading();
        RetrofitClient.get().getBalance(DB.get().getCarCode(realm), DB.get().getMcode(realm), DB.get().getCcode(realm),
                TextUtil.getDate(from), TextUtil.getDate(to)).enqueue(new Callback<BalanceData>() {
            @Override
            public void onResponse(Call<BalanceData> call, Response<BalanceData> response) {
                dismiss();
                if (response.isSuccessful()) {
                    BalanceData body = response.body();
                    if (body.result) {
                        balance = body.balance;
                        tvBalance.setText(TextUtil.InsertComma(balance) + "원");
                        btnWithdraw.setEnabled(true);
                        rows.clear();
                        if (body.data != null) {
                            for (Row row : body.data) {
                                rows.add(TextUtil.getTextDate(row.date) + "  " + row.memo
                                        + "\n" + TextUtil.InsertComma(row.amount) + "원   잔액 " + TextUtil.InsertComma(row.balance) + "원");
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BalanceActivity.this, body.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BalanceActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceData> call, Throwable t) {
                dismiss();
                Toast.makeText(BalanceActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btnWithdraw)
    public void clickWithdraw() {
        startActivityForResult(new Intent(this, BankActivity.class).putExtra("balance", balance), REQUEST_BANK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BANK && resultCode == 8950) {
            getBalance();
        }
    }

    @Override
    public void onBackPressed() {
        if (balance != null) {
            setResult(1080, new Intent().putExtra("money", balance));
        }
        super.onBackPressed();
    }

    /**
     * Reply of getBalance: {"result":bool,"msg":str,"balance":"digits","data":[Row]}.
     */
    public static class BalanceData extends ResultVo {
        public String balance;
        public List<Row> data;
    }

    /**
     * One transaction: date yyyyMMdd, memo text, amount signed digits (negative = withdrawal),
     * balance digits after it.
     */
    public static class Row {
        public String date;
        public String memo;
        public String amount;
        public String balance;
    }
}
