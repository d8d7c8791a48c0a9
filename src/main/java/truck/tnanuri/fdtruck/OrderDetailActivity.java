/*
 * Shows one order taken from the launching Intent's "order" extra and offers one of two server
 * actions on it, dispatch or cancel. Which button shows depends on whether the order's insCarCode
 * equals the stored user's carCode. Each action first asks for confirmation in a dialog, then
 * sends an asynchronous Retrofit call. A true result shows a positive alert whose dismissal
 * finishes the activity, a false result shows the server's message, and an HTTP error or network
 * failure shows a short toast. onCreate must bind the views and set up the toolbar before
 * GetOrderDetail runs, because that method writes into the bound views and sets the order both
 * click handlers read.
 */
package truck.tnanuri.fdtruck;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tapadoo.alerter.OnHideAlertListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.dialogs.Alert;
import truck.tnanuri.fdtruck.dialogs.DialogFactory;
import truck.tnanuri.fdtruck.objects.OrderVo;
import truck.tnanuri.fdtruck.objects.ResultVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.PhoneUtil;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.TextUtil;

public class OrderDetailActivity extends ToolBarActivity {

    /**
     * Assigned only in GetOrderDetail from the Intent extra; both click handlers read orderSeq and
     * statusCode from it, so they depend on onCreate having completed.
     */
    OrderVo order;

    @BindView(R.id.tvCompany)
    TextView tvCompany;

    @BindView(R.id.tvUpLoadNm)
    TextView tvUpLoadNm;

    @BindView(R.id.tvDnLoadNm)
    TextView tvDnLoadNm;

    @BindView(R.id.tvLclInfo)
    TextView tvLclInfo;

    @BindView(R.id.tvFee)
    TextView tvFee;

    @BindView(R.id.tvMoney)
    TextView tvMoney;

    @BindView(R.id.tvCarType)
    TextView tvCarType;

    @BindView(R.id.tvDockcha)
    TextView tvDockcha;

    @BindView(R.id.tvHowtoPay)
    TextView tvHowtoPay;

    @BindView(R.id.tvWeight)
    TextView tvWeight;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnCall)
    Button btnCall;

    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;

    @BindView(R.id.tvUnloadType)
    TextView tvUnloadType;

    @BindView(R.id.tvTelnumber)
    TextView tvTelnumber;

    @BindView(R.id.tvStart)
    TextView tvStart;

    @BindView(R.id.tvEnd)
    TextView tvEnd;

    @BindView(R.id.llSingo)
    LinearLayout llSingo;

    @BindView(R.id.tvSingo)
    TextView tvSingo;

    /**
     * The request is sent only from the dialog's click callback, with the order's sequence, its
     * current status code, the fixed code "40" and the driver name from the stored user record.
     */
    @OnClick(R.id.btnCancel)
    public void clickCancel() {

        DialogFactory.getMsgDialog(this, "화물 정보를 취소하시겠습니까?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                RetrofitClient.get().cancelOrder(order.orderSeq, order.statusCode, "40", DB.get().getUserDB(realm).realmGet$driverName()).enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        // isSuccessful checks only the HTTP status; body().result then separates
                        // server acceptance from refusal, and the server's msg is shown in both
                        // cases.
                        if(response.isSuccessful()) {
                            if(response.body().result) {
                                // finish() runs in onHide, so the screen closes after the success
                                // alert is dismissed rather than as soon as the response arrives.
                                Alert.showYes(OrderDetailActivity.this, response.body().msg, new OnHideAlertListener() {
                                    @Override
                                    public void onHide() {
                                        finish();
                                    }
                                });
                            } else {
                                Alert.showNo(OrderDetailActivity.this, response.body().msg);
                            }
                        } else {
                            Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * Follows the same confirm, send, then alert-or-toast flow as clickCancel, but sends the
     * stored mcode, ccode and car code together with the order's sequence and status code.
     */
    @OnClick(R.id.btnCall)
    public void OrderDispatch() {

        DialogFactory.getBachaDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                RetrofitClient.get()
                        .dispatchOrder(DB.get().getMcode(realm), DB.get().getCcode(realm), order.orderSeq, DB.get().getCarCode(realm), order.statusCode)
                        .enqueue(new Callback<ResultVo>() {
                            @Override
                            public void onFailure(Call<ResultVo> call, Throwable t) {
                                Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                                if(response.isSuccessful()) {
                                    if(response.body().result) {
                                        Alert.showYes(OrderDetailActivity.this, response.body().msg, new OnHideAlertListener() {
                                            @Override
                                            public void onHide() {
                                                finish();
                                            }
                                        });
                                    } else {
                                        Alert.showNo(OrderDetailActivity.this, response.body().msg);
                                    }
                                } else {
                                    Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).show();

    }

    /**
     * Copies the parcelled order into every bound view; a null extra or a null orderTelNo makes
     * the dereferences below throw NullPointerException.
     */
    private void GetOrderDetail() {

        order = getIntent().getParcelableExtra("order");
        tvCompany.setText(order.orderCustName);
        tvUpLoadNm.setText(order.startAddr);
        tvTelnumber.setText(order.orderTelNo);
        tvDnLoadNm.setText(order.destAddr);
        tvLclInfo.setText(order.goodsName);
        tvStart.setText("[" + order.header + "]");
        tvEnd.setText("[" + order.destHeader + "]");

        // The singo row is hidden both when the name is null and when it is empty, so only a
        // non-empty name is ever displayed.
        if(order.singoItemName != null) {
            if (order.singoItemName.length() > 0) {
                tvSingo.setText(order.singoItemName);
            } else {
                llSingo.setVisibility(View.GONE);
            }
        } else {
            llSingo.setVisibility(View.GONE);
        }

        // When multiGBN (or weight below) is null or empty the view is left untouched and keeps
        // whatever text the layout gives it.
        if(!TextUtils.isEmpty(order.multiGBN)) {
            tvDockcha.setText("[" + order.multiGBN + "]");
        }

        // Both amounts are formatted by TextUtil.InsertComma; the take amount is additionally
        // wrapped in parentheses.
        tvFee.setText(TextUtil.InsertComma(order.getChargeAMT()));
        tvMoney.setText("(" + TextUtil.InsertComma(order.getTakeAMT()) + ")");
        tvHowtoPay.setText("[" + order.payGBN + "]");
        tvCarType.setText(order.carTypeName + " " + order.carWeight);

        // A unit suffix is appended, so a weight of "2.5" is shown as "2.5t".
        if(!TextUtils.isEmpty(order.weight)) {
            tvWeight.setText(order.weight + "t");
        }

        tvGoodsType.setText(order.goodsType);
        tvUnloadType.setText(order.unloadType);
        // "-" and both brackets are stripped, e.g. "(02)123-4567" becomes "021234567"; this value
        // replaces the text set above and is the number dialed.
        String telNo = order.orderTelNo.replace("-", "").replace("(", "").replace(")", "");

        // The listener captures the stripped telNo, so tapping the number passes PhoneUtil.call
        // only the characters left after removal.
        tvTelnumber.setText(telNo);
        tvTelnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtil.call(telNo);
            }
        });

        // intValue() unboxes both codes so their numbers are compared, not object identity; a null
        // on either side throws NullPointerException. On a match dispatch is hidden and cancel
        // shown, otherwise the layout's own visibility stands.
        if(DB.get().getUserDB(realm).realmGet$carCode().intValue() == order.insCarCode.intValue()) {
            btnCall.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and ButterKnife.bind must precede GetOrderDetail, or the bound view
        // fields it writes to would still be null.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle("화물상세내역");
        GetOrderDetail();
    }
}
