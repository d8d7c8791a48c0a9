/*
 * Shows one freight order handed in as the Parcelable extra "history" and lets the user cancel,
 * edit or copy it. onCreate binds the views, reads the order into mHistory and then calls init,
 * which fills every field from it, so mHistory must be set before init runs. Cancel asks for
 * confirmation and sends a Retrofit request, finishing only after a positive result alert is
 * dismissed. Edit and copy both post the same OnClickCopy event carrying the order on the event
 * bus and close the screen; they differ only in the isEdit flag they set first.
 */
package truck.tnanuri.fdtruck;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tapadoo.alerter.OnHideAlertListener;

import retrofit2.Call;
import retrofit2.Response;

import truck.tnanuri.fdtruck.dialogs.Alert;
import truck.tnanuri.fdtruck.dialogs.DialogFactory;
import truck.tnanuri.fdtruck.etc.BusProvider;
import truck.tnanuri.fdtruck.objects.OrderVo;
import truck.tnanuri.fdtruck.objects.ResultVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.PhoneUtil;
import truck.tnanuri.fdtruck.utils.ResourceUtil;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.TextUtil;

public class MyOrderDetailActivity extends ToolBarActivity {

    public static final String STATUS_CODE_WAITING = "10";

    public static final String STATUS_CODE_DRIVING = "12";

    public static final String STATUS_CODE_DONE = "30";//완료코드

    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.tvTelnumber)
    TextView tvTelnumber;
    @BindView(R.id.btnTel)
    Button btnTel;
    @BindView(R.id.ivStartTime)
    ImageView ivStartTime;
    @BindView(R.id.ivEndTime)
    ImageView ivEndTime;
    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.iv03)
    ImageView iv03;
    @BindView(R.id.llDriver)
    LinearLayout llDriver;

    @BindView(R.id.tvState)
    TextView tvState;

    @BindView(R.id.tvDriver)
    TextView tvDriver;

    @BindView(R.id.tvUpLoadNm)
    TextView tvUpLoadNm;

    @BindView(R.id.tvDnLoadNm)
    TextView tvDnLoadNm;

    @BindView(R.id.tvLclInfo)
    TextView tvLclInfo;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvCarType01)
    TextView tvCarType01;

    @BindView(R.id.tvWeight)
    TextView tvWeight;

    @BindView(R.id.tvCarType)
    TextView tvCarType;

    @BindView(R.id.tvDockcha)
    TextView tvDockcha;

    @BindView(R.id.tvRound)
    TextView tvRound;

    @BindView(R.id.tvHowtoPay)
    TextView tvHowtoPay;

    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;

    @BindView(R.id.tvUnloadType)
    TextView tvUnloadType;

    @BindView(R.id.tvRegDate)
    TextView tvRegDate;

    @BindView(R.id.tvDoneDate)
    TextView tvDoneDate;

    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnCopy)
    Button btnCopy;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.llSingo)
    LinearLayout llSingo;

    @BindView(R.id.tvSingo)
    TextView tvSingo;


    private OrderVo mHistory;


    @OnClick(R.id.btnCancel)
    public void clickCancel() {
        DialogFactory.getMsgDialog(this, "취소하시겠습니까?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The driver name from the stored user record goes with the cancel request, along
                // with the order's sequence, its current status code and the fixed code "40".
                String name = DB.get().getUserDB(realm).realmGet$driverName();
                RetrofitClient.get().cancelOrder(mHistory.orderSeq, mHistory.statusCode, "40", name).enqueue(new retrofit2.Callback<ResultVo>() {
                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        Toast.makeText(MyOrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        // Only a 2xx reply is read: body().result chooses between a success alert
                        // that closes the screen when hidden and a failure alert that leaves it
                        // open. Non-2xx replies and network failures both show the call_center
                        // toast.
                        if (response.isSuccessful()) {
                            if (response.body().result) {
                                Alert.showYes(MyOrderDetailActivity.this, response.body().msg, new OnHideAlertListener() {
                                    @Override
                                    public void onHide() {
                                        finish();
                                    }
                                });
                            } else {
                                Alert.showNo(MyOrderDetailActivity.this, response.body().msg);
                            }
                        } else {
                            Toast.makeText(MyOrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).show();
    }

    @OnClick(R.id.btnEdit)
    public void clickEdit() {
        // The receiver tells edit from copy by this flag, which is set on the same object that is
        // posted.
        mHistory.isEdit = true;
        BusProvider.getInstance().post(new OnClickCopy(mHistory));
        finish();
    }

    @OnClick(R.id.btnCopy)
    public void clickCopy() {
        mHistory.isEdit = false;
        // Identical to clickEdit apart from isEdit being false.
        BusProvider.getInstance().post(new OnClickCopy(mHistory));
        Log.i("appdebug","여기여기는 들어와");
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder_detail_new);
        ButterKnife.bind(this);

        initToolbar();
        getSupportActionBar().setTitle("화물상세내역");

        // Without this extra, mHistory is null and init fails on its first field read.
        mHistory = getIntent().getParcelableExtra("history");
        init();
    }

    /**
     * Maps a two-character header prefix to a drawable in two steps: label to index, then index to
     * resource. For example 즉시 gives index 1 and order_status2. An unknown label keeps index -1,
     * hits the default case and returns 0, which the callers in init treat as hiding the image.
     */
    private int getOrderStatusImage(String status) {
        int orderStatus = -1;
        switch (status) {
            case "오늘":
                orderStatus = 0;
                break;
            case "즉시":
                orderStatus = 1;
                break;
            case "내일":
                orderStatus = 2;
                break;
            case "예약":
                orderStatus = 3;
                break;
        }

        int resId = 0;
        switch (orderStatus) {
            case 0:
                resId = R.drawable.order_status1;
                break;
            case 1:
                resId = R.drawable.order_status2;
                break;
            case 2:
                resId = R.drawable.order_status3;
                break;
            case 3:
                resId = R.drawable.order_status4;
                break;
            default:
                break;
        }
        return resId;
    }

    private void init() {
        // Driver, car and phone are filled only when a driver is assigned; otherwise those views
        // keep their layout values, and driverMobile must be non-null whenever driver is set.
        String driver = mHistory.driver;
        //화물이력 상세
        if (driver != null) {
            //기사가 할당받은 경우
            tvDriver.setText(driver);

            //차량번호 / 차량톤수 / 차량타입
            tvCarNo.setText(mHistory.carNo+"/"+mHistory.alloCarWeight+"/"+mHistory.alloCarType);

            //전화번호에서 '-' 과 '(', ')' 를 뺀다.
            final String driverPhone = mHistory.driverMobile.replace("-", "").replace("(", "").replace(")", "");
            // Dashes and parentheses are already stripped, so a value like (01)23-45 is shown and
            // dialed as 012345.
            tvTelnumber.setText(driverPhone);
            btnTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PhoneUtil.call(driverPhone);
                }
            });

        }

        // Any status other than 완료, 운행 and 취소 falls to the last branch, the only one that reveals
        // the edit and cancel buttons; 취소 and that branch also hide the driver panel.
        if (mHistory.status.equals("완료")) {
            tvState.setText("완료");
            tvState.setBackgroundColor(0xFF0F3D40);
        } else if (mHistory.status.equals("운행")) {
            tvState.setText("운행");
            tvState.setBackgroundColor(0xFF157776);
        } else if (mHistory.status.equals("취소")) {
            tvState.setText("취소");
            tvState.setBackgroundColor(0xFF973F40);
            llDriver.setVisibility(View.GONE);
        } else {
            tvState.setText("접수");
            tvState.setBackgroundColor(0xFF5E5E5E);
            llDriver.setVisibility(View.GONE);
            btnEdit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }

        // Runs whether or not a driver is assigned, so a null driver leaves the view empty. The
        // fields after it are copied straight from the order: dates of exactly ten characters get
        // a second line 미정, and longer ones are split at the space.
        tvDriver.setText(mHistory.driver);
        //운송차주 이름이 나타난다.

        tvUpLoadNm.setText(mHistory.startAddr);
        //출발지 상차지 주소가 나타나고

        tvDnLoadNm.setText(mHistory.destAddr);
        // 하차지

        tvLclInfo.setText(mHistory.goodsName);
        //화물정보가 나타날것이다.


        tvStart.setText(mHistory.unloadDate.length() == 10 ? mHistory.unloadDate + "\n미정" : mHistory.unloadDate.replace(" ", "\n"));
        //상차지 일시

        tvEnd.setText(mHistory.uploadDate.length() == 10 ? mHistory.uploadDate + "\n미정" : mHistory.uploadDate.replace(" ", "\n"));
        //하차지 일시

        if (!TextUtils.isEmpty(mHistory.multiGBN)) {
            // Text and icon are set only for a non-empty value.
            tvDockcha.setText(mHistory.multiGBN);
            iv02.setBackgroundResource(ResourceUtil.getDockcha(mHistory.multiGBN));
        }

        // alloGBN must be non-null; only 왕복 writes text, and other values leave the layout's
        // default.
        if (mHistory.alloGBN.equals("왕복")) {
            tvRound.setText("왕복");
            //왕복 여부
        }


        tvFee.setText(TextUtil.InsertComma(mHistory.getChargeAMT()));
        //콤마 처리

        tvMoney.setText(TextUtil.InsertComma(mHistory.getTakeAMT()));
        //콤마 처리

        tvHowtoPay.setText(mHistory.payGBN);
        //지불방법

        tvCarType.setText(mHistory.carWeight);
        tvCarType01.setText(mHistory.carTypeName);

        // The unit suffix is appended to the raw value, so 5 is shown as 5t.
        tvWeight.setText(mHistory.weight + "t");

        // A non-empty header needs at least two characters for substring(0, 2). When its prefix
        // maps to no drawable, the image is made invisible but keeps its space; otherwise the
        // mapped drawable is shown.
        if (!"".equals(mHistory.header)) {
            if (getOrderStatusImage(mHistory.header.substring(0, 2)) == 0) {
                ivStartTime.setVisibility(View.INVISIBLE);
            } else {
                ivStartTime.setImageResource(getOrderStatusImage(mHistory.header.substring(0, 2)));
            }
        }

        // Same rule as header, for the destination image.
        if (!"".equals(mHistory.destHeader)) {
            if (getOrderStatusImage(mHistory.destHeader.substring(0, 2)) == 0) {
                ivEndTime.setVisibility(View.INVISIBLE);
            } else {
                ivEndTime.setImageResource(getOrderStatusImage(mHistory.destHeader.substring(0, 2)));
            }
        }

        // goodsType and unloadType must be non-null; an empty value is shown as 미정.
        if (mHistory.goodsType.length() == 0) {
            tvGoodsType.setText("미정");
        } else {
            tvGoodsType.setText(mHistory.goodsType);
        }

        iv01.setBackgroundResource(ResourceUtil.getUploadMethod(mHistory.goodsType));

        tvUnloadType.setText(mHistory.unloadType.length() == 0 ? "미정" : mHistory.unloadType);

        iv01.setBackgroundResource(ResourceUtil.getUploadMethod(mHistory.goodsType));

        // A zero drawable removes the unload icon from the layout; the following
        // setBackgroundResource(0) then only clears its background.
        if (ResourceUtil.getUploadMethod(mHistory.unloadType) == 0) {
            iv03.setVisibility(View.GONE);
        }

        iv03.setBackgroundResource(ResourceUtil.getUploadMethod(mHistory.unloadType));

        //등록일시, 완료일시

        tvRegDate.setText(mHistory.orderDate);
        tvDoneDate.setText(mHistory.compDate);


        // The report row is shown only for a non-empty item name; otherwise the whole row is
        // removed from the layout.
        if (mHistory.singoItemName != null && mHistory.singoItemName.length() > 0) {
            tvSingo.setText(mHistory.singoItemName);
        } else {
            llSingo.setVisibility(View.GONE);
        }
    }

    /**
     * Bus event wrapping the order being edited or copied; as a non-static inner class, each
     * instance also holds a reference to this activity.
     */
    public class OnClickCopy {
        public OrderVo orderVo;

        public OnClickCopy(OrderVo orderVo) {
            this.orderVo = orderVo;
        }
    }

}
