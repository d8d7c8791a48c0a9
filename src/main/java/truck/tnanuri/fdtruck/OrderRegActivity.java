/*
 * Collects a freight order from a form, checks it and sends it to a server with Retrofit. Province
 * and sub-district pickers store names in fields, and each change resolves that end to coordinates
 * through getLocation. Each resolved coordinate triggers calculate, which fetches the distance and
 * travel time kept for the order. Other popups and edit fields fill the remaining strings. valid
 * copies the edit text into fields and rejects the first missing or bad entry, and clickReg sends
 * all fields only when it passes.
 */
package truck.tnanuri.fdtruck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tapadoo.alerter.OnHideAlertListener;

import java.io.UnsupportedEncodingException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.dialogs.Alert;
import truck.tnanuri.fdtruck.dialogs.DialogFactory;
import truck.tnanuri.fdtruck.dialogs.PopupFactory;
import truck.tnanuri.fdtruck.objects.CalculateVo;
import truck.tnanuri.fdtruck.objects.CallCenterVo;
import truck.tnanuri.fdtruck.objects.CodeVo;
import truck.tnanuri.fdtruck.objects.LocationVo;
import truck.tnanuri.fdtruck.objects.ResultVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.RetrofitEzlogos;
import truck.tnanuri.fdtruck.utils.SP;
import truck.tnanuri.fdtruck.utils.Util;
import truck.tnanuri.fdtruck.widgets.CleardEditText;

public class OrderRegActivity extends ToolBarActivity
{
    /**
     * ButterKnife binds these views in onCreate, so every view field below is null until that
     * call.
     */
    @BindView(R.id.etPhoneNum)
    CleardEditText etPhoneNum;



    @BindView(R.id.btnSidoStrat)
    Button btnSidoStrat;
    @BindView(R.id.btnSidoEnd)
    Button btnSidoEnd;

    @BindView(R.id.btnStartTime)
    Button btnStartTime;
    @BindView(R.id.btnEndTime)
    Button btnEndTime;
    @BindView(R.id.etFreightInfo)
    CleardEditText etFreightInfo;
    @BindView(R.id.etFreightWeigt)
    CleardEditText etFreightWeigt;
    @BindView(R.id.btnDockcha)
    Button btnDockcha;

    @BindView(R.id.btnTon)
    Button btnTon;
    @BindView(R.id.btnType)
    Button btnType;
    @BindView(R.id.btnHowPay)
    Button btnHowPay;
    @BindView(R.id.etFreightFee)
    CleardEditText etFreightFee;
    @BindView(R.id.etFreightTax)
    CleardEditText etFreightTax;
    @BindView(R.id.btnSidoStart_)
    Button btnSidoStart_;
    @BindView(R.id.btnSidoEnd_)
    Button btnSidoEnd_;

    /**
     * Start coordinates from the last successful getLocation answer for the loading place. They
     * stay null until then and are passed to getDistanceTime as they are.
     */
    private String sLnt;
    private String sLng;

    /**
     * Same for the unloading place, set only by calculateEnd.
     */
    private String eLnt;
    private String eLng;

    /**
     * Set only by a successful calculate answer. If none arrived before registration, clickReg
     * sends the empty strings.
     */
    private String distance = "";
    private String time = "";

    /**
     * Values sent by clickReg. Popups set the picker values, and valid copies the edit-field
     * values just before sending.
     */
    private String phoneNum = "";
    private String freigtInfo = "";
    private String freigtWeight = "";
    private String dockcha = "";
    /**
     * up and down hold the chosen province names, and up_ and down_ hold the sub-district picked
     * in clickSidoDetail. The underscored pair is reset to empty whenever its province changes,
     * and valid never requires it.
     */
    private String up = "";
    String up_ = "";
    private String down = "";
    String down_ = "";
    private String startTime = "";
    private String endTime = "";
    private String fee = "";
    private String howPay = "";
    private String carTon = "";
    private String carType = "";
    private String tax = "";


    private void calculate()
    {
        // Uses whatever coordinates calculateStart and calculateEnd last stored, and runs again on
        // each of their answers. Those stay null until a lookup succeeds. A failed or unsuccessful
        // response leaves distance and time unchanged, and clickReg sends them as they are.
        RetrofitEzlogos.get().getDistanceTime(sLnt, sLng, eLnt, eLng, "json").enqueue(new Callback<CalculateVo>() {
            @Override
            public void onFailure(Call<CalculateVo> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<CalculateVo> call, Response<CalculateVo> response) {

                if (response.isSuccessful()) {
                    CalculateVo vo =  response.body();
                    distance = vo.distance;
                    time = vo.time;
                }
            }
        });
    }


    final void calculateEnd()
    {

        // Sejong is looked up by its full name alone, because its sub-district button is disabled.
        // Other provinces send the province, a space and the sub-district. Right after a province
        // pick, the sub-district has just been reset, so the query is the province followed by a
        // space.
        String location = "";
        if (down.equals("세종"))
        {
            location = "세종특별자치시";
        } else
        {
            location = down + " " + down_;
        }

        // Only a successful answer replaces eLnt and eLng and starts a new distance request.
        // Otherwise the earlier coordinates remain.
        RetrofitEzlogos.get().getLocation(location).enqueue(new Callback<LocationVo>() {
            @Override
            public void onFailure(Call<LocationVo> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {

                if (response.isSuccessful()) {
                    LocationVo vo =  response.body();

                    eLnt = vo.latitude;
                    eLng = vo.longitude;
                    calculate();
                }
            }
        });
    }

    /**
     * Loading-side twin of calculateEnd. It resolves up and up_ into sLnt and sLng and then calls
     * calculate.
     */
    final void calculateStart()
    {

        String location = "";
        if (up.equals("세종"))
        {
            location = "세종특별자치시";
        } else
        {
            location = up + " " + up_;
        }
        RetrofitEzlogos.get().getLocation(location).enqueue(new Callback<LocationVo>() {
            @Override
            public void onFailure(Call<LocationVo> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {

                if (response.isSuccessful()) {
                    LocationVo vo =  response.body();
                    sLnt = vo.latitude;
                    sLng = vo.longitude;
                    calculate();
                }
            }
        });
    }

    /**
     * Fetches the sub-district codes for a province and shows them in a popup anchored on button.
     * A network failure or an unsuccessful answer shows the call_center toast, and nothing
     * changes. Both callers catch the declared exception.
     */
    private void clickSidoDetail(String sidoName, final boolean isUpload, final Button button) throws UnsupportedEncodingException

    {
        RetrofitClient.get().getLocationDetail(sidoName).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Toast.makeText(OrderRegActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {

                if (response.isSuccessful()) {
                    List<CodeVo> list = response.body();
                    PopupFactory.getCode(OrderRegActivity.this, button, list, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // isUpload is true for the loading side (up_) and false for the
                            // unloading side (down_).
                            if (isUpload) {
                                up_ = String.valueOf(item.getTitle());
                                button.setText(up_);
                            } else {
                                down_ = String.valueOf(item.getTitle());
                                button.setText(down_);
                            }

                            // Both ends are resolved again even though only one sub-district
                            // changed. Each success reruns calculate, so up to two distance
                            // requests go out, and the last answer to arrive sets distance and
                            // time.
                            calculateStart();
                            calculateEnd();

                            return true;
                        }
                    }).show();
                } else {
                    Toast.makeText(OrderRegActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks for the call-center record for the code from getCcode and fills the phone field with
     * its telNo. A body with result false leaves the field as it is, and the user can still type a
     * number, which valid reads.
     */
    private void getNum() {
        RetrofitClient.get().getCallCenterList(DB.get().getCcode(realm)).enqueue(new Callback<ActivityMain.CallCenterData>() {
            @Override
            public void onFailure(Call<ActivityMain.CallCenterData> call, Throwable t) {
                Toast.makeText(OrderRegActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ActivityMain.CallCenterData> call, Response<ActivityMain.CallCenterData> response) {
                if (response.isSuccessful()) {
                    ActivityMain.CallCenterData body = response.body();

                    if (body.result) {

                        CallCenterVo data = body.data;
                        phoneNum = data.telNo;
                        etPhoneNum.setText(data.telNo);
                    }
                } else {
                    Toast.makeText(OrderRegActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void init()
    {
        // Returning true consumes every editor action, not only DONE. valid reads the field again,
        // so this copy of freigtInfo only matters until then.
        etFreightInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    freigtInfo = textView.getText().toString();
                    Util.hideKeyboard(OrderRegActivity.this);
                }

                return true;
            }
        });

        // Giving the first picker focus at start keeps the edit fields from holding the initial
        // focus.
        btnSidoStrat.setFocusable(true);
        btnSidoStrat.setFocusableInTouchMode(true);
        btnSidoStrat.requestFocus();
    }

    /**
     * Cuts to one decimal place downward. For example, 2.75 gives floor(27.5)/10 = 2.7, and 5.59
     * gives 5.5.
     */
    private double roundDown1(double d) {
        return Math.floor(d * 10) / 10;
    }

    /**
     * Words and unit marks that may not appear in the freight description. valid matches them as
     * case-sensitive substrings in array order and reports the first hit. For "5kg", the entry "g"
     * is found before "kg", so the message names [g]. Some entries occur twice, and only the first
     * copy can be reported.
     */
    private final String[] filterString = new String[]{
            "TON","ton", "Ton", "tOn", "toN", "TOn", "ToN", "tON", "중량", "무게",
            "밀리그램", "그램", "킬로그램", "킬로톤", "그레인", "온스",
            "파운드", "돈", "냥",
            "mg", "g", "kg", "gr", "kt", "oz", "lb",
            "Mg", "G", "Kg", "Gr", "Kt", "Oz", "Lb",
            "MG", "KG", "GR", "KT", "OZ", "LB",
            "mG", "kG", "gR", "kT", "oZ",
            "lB", "ℓ",
            "kl",
            "cc","ug","mg","kt","kg","ul","ml","dl"
    };

    /**
     * Checks the form in a fixed order and stops at the first problem with a toast or dialog.
     * Fields after that point are not copied from their views in that call. Picker values are
     * checked only for emptiness, and each text field is copied into its field as its check
     * passes.
     */
    private boolean valid() {
        if (etPhoneNum.getText().toString().length() < 1) {
            Toast.makeText(OrderRegActivity.this, "전화번호를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            phoneNum = etPhoneNum.getText().toString();
        }

        if (TextUtils.isEmpty(up)) {
            Toast.makeText(OrderRegActivity.this, "상차지를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(startTime)) {
            Toast.makeText(OrderRegActivity.this, "상차 시간을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(down)) {
            Toast.makeText(OrderRegActivity.this, "하차지를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(OrderRegActivity.this, "하차 시간을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (etFreightInfo.getText().toString().length() < 1) {
            Toast.makeText(OrderRegActivity.this, "화물정보를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            freigtInfo = etFreightInfo.getText().toString();

            String stopCause = null;

            for ( String ban : filterString )
            {
                if (freigtInfo.contains(ban))
                {
                    stopCause = ban;
                    break;
                }
            }


            // On a banned entry the field is cleared and focused, so the whole description must be
            // typed again.
            if (stopCause != null)
            {
                freigtInfo = "";
                etFreightInfo.setText(freigtInfo);
                etFreightInfo.requestFocus();
                DialogFactory.getMsgDialog(OrderRegActivity.this, "[" + stopCause + "] 이라는 정보는 화물정보 입력란에 작성할 수 없습니다.수정바랍니다.").show();
                return false;
            }
        }

        if (TextUtils.isEmpty(howPay)) {
            Toast.makeText(OrderRegActivity.this, "지불방식을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(carTon)) {
            Toast.makeText(OrderRegActivity.this, "차량 톤수를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(carType)) {
            Toast.makeText(OrderRegActivity.this, "차량 타입을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(dockcha)) {
            Toast.makeText(OrderRegActivity.this, "적재 형태를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (etFreightWeigt.getText().toString().length() < 1) {
            Toast.makeText(OrderRegActivity.this, "화물중량을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            freigtWeight = etFreightWeigt.getText().toString();

            // The overload check runs only when the ton label contains a lowercase t. The number
            // before the first t is the capacity, and the limit is 10% above it. For carTon "5t"
            // the limit is 5.0 * 1.10 = 5.5, so 5.6 is rejected and 5.5 passes.
            if (carTon.contains("t")) {
                double increaseRate = 1.10; // 10.0%
                double mWeight = Double.parseDouble(freigtWeight);
                int index = carTon.indexOf('t');

                double mCarLoading = Double.parseDouble(carTon.substring(0, index));
                double warningPoint = mCarLoading * increaseRate;
                if (mWeight > warningPoint) {
                    freigtWeight = "";
                    etFreightWeigt.setText(freigtWeight);
                    etFreightWeigt.requestFocus();
                    // The message shows the limit rounded down. For "2.5t", the exact limit 2.75
                    // is printed as 2.7, while a weight of 2.74 still passes.
                    DialogFactory.getMsgDialog(OrderRegActivity.this, "과적입니다.현재 배차할 수 있는 최대 화물중량은 " + roundDown1(warningPoint) + "톤 입니다.").show();
                    return false;
                }
            }
        }

        if (etFreightFee.getText().toString().length() < 1) {
            Toast.makeText(OrderRegActivity.this, "운송료를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            fee = etFreightFee.getText().toString();
        }

        if (etFreightTax.getText().toString().length() < 1) {
            Toast.makeText(OrderRegActivity.this, "수수료를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            tax = etFreightTax.getText().toString();
        }

        return true;
    }

    /**
     * Sends only after valid has copied every field. Each place goes first as province and
     * sub-district joined with no separator, then as each part alone, and up appears once more
     * later in the list. dockcha is sent as the code from Util.getCodeFromDockcha, and distance
     * and time as the last calculate answer left them, possibly empty.
     */
    @OnClick(R.id.btnReg)
    public void clickReg() {
        if (valid()) {
            RetrofitClient.get().regOrder(
                    DB.get().getCarCode(realm),
                    DB.get().getUserDB(realm).realmGet$centerName(),
                    phoneNum,
                    howPay,
                    up + up_,
                    up,
                    up_,
                    "",
                    down + down_,
                    down,
                    down_,
                    "",
                    DB.get().getUserDB(realm).realmGet$centerTelno(),
                    freigtInfo,
                    carType,
                    carTon,
                    fee,
                    tax,
                    "",
                    up,
                    startTime,
                    endTime,
                    freigtWeight,
                    Util.getCodeFromDockcha(dockcha),
                    distance,
                    time
            ).enqueue(new Callback<ResultVo>() {

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    Toast.makeText(OrderRegActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    if (response.isSuccessful()) {
                        // On result true, the server message is shown, and once the alert hides
                        // the activity returns result code 8950 to its caller and closes. On
                        // result false, the message is shown and the form stays open for changes.
                        if (response.body().result) {
                            Alert.showYes(OrderRegActivity.this, response.body().msg, new OnHideAlertListener() {
                                @Override
                                public void onHide() {
                                    OrderRegActivity.this.setResult(8950);
                                    OrderRegActivity.this.finish();
                                }
                            });
                        } else {
                            Alert.showNo(OrderRegActivity.this, response.body().msg);
                        }
                    } else {
                        Toast.makeText(OrderRegActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @OnClick(R.id.btnDockcha)
    public void clickbtnDockcha() {
        // Stores the chosen title itself. The dockcha code is derived only when the order is sent.
        PopupFactory.getDockcha(this, btnDockcha, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                dockcha = String.valueOf(item.getTitle());
                btnDockcha.setText(dockcha);

                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnEndTime)
    public void clickbtnEndTime() {
        PopupFactory.getEndTime(this, btnEndTime, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Stores the title as shown. valid requires this value before the order can be
                // sent.
                endTime = String.valueOf(item.getTitle());
                btnEndTime.setText(endTime);

                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnHowPay)
    public void clickbtnHowPay() {
        // Retries the distance request with whatever coordinates are stored before the pay method
        // is chosen. A successful answer overwrites distance and time.
        calculate();

        PopupFactory.getHowPay(this, btnHowPay, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // howPay keeps the code that getCodeFromPay returns for the title, while the
                // button shows the title.
                howPay = KoreaLogis.get().getCodeFromPay(String.valueOf(item.getTitle()));
                btnHowPay.setText(String.valueOf(item.getTitle()));

                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnSidoEnd)
    public void clickbtnSidoEnd() {
        PopupFactory.getSido(this, btnSidoEnd, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                down = String.valueOf(item.getTitle());
                btnSidoEnd.setText(down);
                btnSidoEnd.setText(down);

                // Sejong has no sub-district choice here. Its button is disabled, and calculateEnd
                // queries the full city name instead.
                if (down.equals("세종")) {
                    btnSidoEnd_.setEnabled(false);
                } else {
                    btnSidoEnd_.setEnabled(true);
                }
                // The old province's sub-district and place no longer apply.
                down_ = "";
                btnSidoEnd_.setText(R.string.sido_);
                calculateEnd();

                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnSidoEnd_)
    public void clickbtnSidoEnd_() {
        // The sub-district list needs a province, and down is empty only before the first province
        // pick.
        if (!TextUtils.isEmpty(down)) {
            try {
                clickSidoDetail(down, false, btnSidoEnd_);
            } catch (UnsupportedEncodingException e) {
            }
        } else {
            Toast.makeText(OrderRegActivity.this, "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnSidoStart_)
    public void clickbtnSidoStart_() {
        // Same rule as the unloading side. isUpload is true here, so the pick goes into up_.
        if (!TextUtils.isEmpty(up)) {
            try {
                clickSidoDetail(up, true, btnSidoStart_);
            } catch (UnsupportedEncodingException e) {
            }
        } else {
            Toast.makeText(OrderRegActivity.this, "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnSidoStrat)
    public void clickbtnSidoStrat() {
        PopupFactory.getSido(this, btnSidoStrat, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Same steps as clickbtnSidoEnd for the loading side. It stores the name, toggles
                // the sub-district button for Sejong, clears up_ and resolves the start
                // coordinates.
                up = String.valueOf(item.getTitle());
                btnSidoStrat.setText(up);

                if (up.equals("세종")) {
                    btnSidoStart_.setEnabled(false);
                } else {
                    btnSidoStart_.setEnabled(true);
                }
                up_ = "";
                btnSidoStart_.setText(R.string.sido_);
                calculateStart();

                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnStartTime)
    public void clickbtnStartTime() {
        PopupFactory.getStartTime(this, btnStartTime, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Stores the title as shown. valid requires this value before the end time is
                // checked.
                startTime = String.valueOf(item.getTitle());
                btnStartTime.setText(startTime);

                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnTon)
    public void clickbtnTon() {
        // Ton labels come from the list loaded under this key and are shown through the same code
        // popup as sub-districts.
        final List tons = SP.loadList(this, "KOREALOGIS_ton_status");

        PopupFactory.getCode(this, btnTon, tons, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                carTon = String.valueOf(item.getTitle());
                btnTon.setText(carTon);

                // A label with t or T is a tonnage, so the weight field is cleared and opened for
                // input. Otherwise the field is fixed at 0 and disabled, which still passes
                // valid's non-empty weight check.
                if (carTon.contains("t") || carTon.contains("T")) {
                    etFreightWeigt.setText("");
                    etFreightWeigt.setEnabled(true);
                } else   // 톤 단위가 아니면 중량을 0으로 고정
                {
                    etFreightWeigt.setText("0");
                    etFreightWeigt.setEnabled(false);

                }
                return true;
            }
        }).show();

    }

    @OnClick(R.id.btnType)
    public void clickbtnType() {
        final List types = SP.loadList(this, "KOREALOGIS_type_status");

        PopupFactory.getCode(this, btnType, types, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The item id is used as an index into types, so this needs the popup to give each
                // item its list position as id. carType keeps the code, while the button shows the
                // title.
                carType = ((CodeVo) types.get(item.getItemId())).code;
                btnType.setText(String.valueOf(item.getTitle()));

                return true;
            }
        }).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and bind must run before getNum and init
        // because both use bound views.
        setContentView(R.layout.activity_order_reg);

        ButterKnife.bind(this);

        initToolbar();

        getSupportActionBar().setTitle("오더등록");

        // getNum answers asynchronously, and its setText replaces anything typed into the phone
        // field before the answer arrives.
        getNum();

        init();
    }
}
