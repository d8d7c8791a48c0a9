/*
 * Builds a freight order form in which the user picks start and destination areas at three levels,
 * day labels and times, payment, vehicle tonnage and type, load form and handling methods, then
 * registers a new order or edits a copied one through RetrofitClient. Picking a district or
 * neighbourhood, or opening the pay popup, geocodes the province plus district text of both ends,
 * and each geocode answer starts a distance and time lookup whose results go out with the order.
 * An Otto event from MyOrderDetailActivity fills the form from an OrderVo, and its isEdit flag
 * decides whether clickReg calls editOrder or regOrder. valid must pass before any request is
 * sent. After the server accepts and the alert closes, an onRegOkListener event is posted and
 * initData resets the form.
 */
package truck.tnanuri.fdtruck.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.tapadoo.alerter.OnHideAlertListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.KoreaLogis;
import truck.tnanuri.fdtruck.MyOrderDetailActivity;
import truck.tnanuri.fdtruck.R;
import truck.tnanuri.fdtruck.dialogs.Alert;
import truck.tnanuri.fdtruck.dialogs.DialogFactory;
import truck.tnanuri.fdtruck.dialogs.DialogTimePicker;
import truck.tnanuri.fdtruck.dialogs.PopupFactory;
import truck.tnanuri.fdtruck.etc.BusProvider;
import truck.tnanuri.fdtruck.objects.CalculateVo;
import truck.tnanuri.fdtruck.objects.CodeVo;
import truck.tnanuri.fdtruck.objects.LocationVo;
import truck.tnanuri.fdtruck.objects.OrderVo;
import truck.tnanuri.fdtruck.objects.ResultVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.PhoneUtil;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.RetrofitEzlogos;
import truck.tnanuri.fdtruck.utils.TextUtil;
import truck.tnanuri.fdtruck.utils.Util;
import truck.tnanuri.fdtruck.widgets.CleardEditText;

/**
 * The form state lives in string fields that the pickers write and that valid, clickReg and
 * initData read. The buttons only mirror these strings, so setting a button's text alone does not
 * change what is sent.
 */
public class FragmentOrderReg extends FragmentBase {

    @BindView(R.id.btnSidoStrat)
    Button btnSidoStrat;
    @BindView(R.id.btnSidoStart_)
    Button btnSidoStart_;
    @BindView(R.id.btnSidoStart__)
    Button btnSidoStart__;
    @BindView(R.id.btnSidoEnd)
    Button btnSidoEnd;
    @BindView(R.id.btnSidoEnd_)
    Button btnSidoEnd_;
    @BindView(R.id.btnSidoEnd__)
    Button btnSidoEnd__;
    @BindView(R.id.btnHowPay)
    Button btnHowPay;
    @BindView(R.id.btnTon)
    Button btnTon;
    @BindView(R.id.btnType)
    Button btnType;
    @BindView(R.id.btnReg)
    Button btnReg;

    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;
    @BindView(R.id.btnStartTime)
    Button btnStartTime;
    @BindView(R.id.btnDockcha)
    Button btnDockcha;
    @BindView(R.id.btnHowStart)
    Button btnHowStart;
    @BindView(R.id.btnHowEnd)
    Button btnHowEnd;
    @BindView(R.id.btnEndTime)
    Button btnEndTime;

    @BindView(R.id.etFreightInfo)
    CleardEditText etFreightInfo;
    @BindView(R.id.etFreightWeigt)
    CleardEditText etFreightWeigt;
    @BindView(R.id.etFreightFee)
    CleardEditText etFreightFee;
    @BindView(R.id.etFreightTax)
    CleardEditText etFreightTax;

    @BindView(R.id.cbRound)
    CheckBox cbRound;

    @BindView(R.id.btnSingoitem)
    Button btnSingoitem;
    @BindView(R.id.llTax)
    LinearLayout llTax;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.etPhoneNum)
    CleardEditText etPhoneNum;

    private final String[] filter = new String[]{"오늘", "내일", "예약", "즉시"};

    private String phoneNum = "";
    private String freigtInfo = "";
    private String freigtWeight = "";
    private String dockcha = "";
    /**
     * up, up_ and up__ hold the start province, district and neighbourhood names, and down, down_
     * and down__ hold the destination ones. Picking a higher level clears the lower levels.
     */
    private String up = "";
    String up_ = "";
    String up__ = "";
    private String down = "";
    String down_ = "";
    String down__ = "";
    /**
     * Day labels picked from the date popups. When the two are equal, the time pickers refuse a
     * start later than the end.
     */
    private String header = "";
    private String destHeader = "";
    private String fee = "";
    private String howPay = "";
    private String carTon = "";
    private String carType = "";
    /**
     * Coordinates written only by the geocode callbacks. They are null until the first answer, and
     * initData resets them to "".
     */
    private String sLnt;
    private String sLng;
    private String eLnt;
    private String eLng;
    /**
     * Text returned by the distance lookup, sent unchanged as the order's distance and time.
     */
    private String distance = "";
    private String time = "";
    /**
     * Display labels built by the time pickers, such as "14시30분", and sent as the order's times.
     */
    private String startTime = "";
    private String destTime = "";
    /**
     * The default "00" parses to 0, so any end time passes the check before a start time has been
     * chosen.
     */
    private String startT = "00";
    /**
     * startT and endT hold hour + "" + halfHour as text, so 9h with halfHour 1 is "91" and 14h
     * with halfHour 0 is "140".
     * The end default "231" parses to the same value as 23h with halfHour 1, so any start pick passes the
     * check before an end time has been chosen.
     */
    private String endT = "231";

    public static FragmentOrderReg newInstance() {
        return new FragmentOrderReg();
    }

    /**
     * Set only by copy. The edit branch of clickReg reads its orderSeq, so editing needs a copy
     * event first.
     */
    private OrderVo mOrderVo;
    private String howStart = "미정";
    private String howEnd = "미정";

    private String tax = "";
    /**
     * Chooses editOrder over regOrder in clickReg. copy sets it from isEdit, and initData clears
     * it.
     */
    boolean editing;
    /**
     * Code of the chosen item, sent as is. "0" is the value before any pick and after initData.
     */
    private String singoItem = "0";
    private String singoItemName = "";


    /**
     * Otto calls this for an OnClickCopy post while the fragment is registered, between
     * onCreateView and onDestroy. It loads the order into the state fields first and then mirrors
     * them onto the widgets.
     */
    @Subscribe
    public void copy(MyOrderDetailActivity.OnClickCopy onClickCopy) {
        mOrderVo = onClickCopy.orderVo;
        freigtInfo = mOrderVo.goodsName;
        freigtWeight = mOrderVo.weight;
        dockcha = mOrderVo.multiGBN;
        up = mOrderVo.startSido;
        up_ = mOrderVo.startGungu;
        up__ = mOrderVo.startDong;
        down = mOrderVo.destSido;
        down_ = mOrderVo.destGungu;
        down__ = mOrderVo.destDong;
        // The amounts pass through String.valueOf so they sit in the same text form the user would
        // type. valid later reads them back from the edit texts.
        fee = String.valueOf(mOrderVo.chargeAMT);
        howPay = mOrderVo.payGBNCode;
        carTon = mOrderVo.carWeight;
        carType = mOrderVo.carType;
        tax = String.valueOf(mOrderVo.takeAMT);
        howStart = mOrderVo.goodsType;
        howEnd = mOrderVo.unloadType;
        startTime = mOrderVo.startTime;
        destTime = mOrderVo.destTime;
        // The times are read back as the pickers store them, "8시30분" as "81" and "14시" as "140".
        // An order without a time gives the defaults.
        startT = "".equals(startTime) ? "00" : startTime.replace("시", "").replace("30분", "1") + (startTime.contains("30분") ? "" : "0");
        endT = "".equals(destTime) ? "231" : destTime.replace("시", "").replace("30분", "1") + (destTime.contains("30분") ? "" : "0");
        singoItem = mOrderVo.singoItem;
        // Only the first two characters are kept. An empty header leaves the previous header value
        // in place rather than clearing it.
        if (mOrderVo.header.length() > 0) {
            header = mOrderVo.header.substring(0, 2);
        }

        if (mOrderVo.destHeader.length() > 0) {
            destHeader = mOrderVo.destHeader.substring(0, 2);
        }
        distance = String.valueOf(mOrderVo.distance);
        time = String.valueOf(mOrderVo.time);
        // The edit texts receive the copied values because valid rereads fee, freight info, weight
        // and tax from them, not from the fields.
        etFreightFee.setText(fee);
        etFreightInfo.setText(freigtInfo);
        etFreightWeigt.setText(freigtWeight);
        etFreightTax.setText(tax);

        btnSidoStrat.setText(up);
        btnSidoStart_.setText(up_);
        btnSidoStart__.setText(up__);
        btnSidoEnd.setText(down);
        btnSidoEnd_.setText(down_);
        btnSidoEnd__.setText(down__);
        btnHowStart.setText(howStart);
        btnHowEnd.setText(howEnd);

        btnStartDate.setText(header);
        btnEndDate.setText(destHeader);
        btnStartTime.setText(startTime);
        btnEndTime.setText(destTime);
        // Only an alloGBN of exactly "왕복" checks the round box. Otherwise the box is cleared.
        if (mOrderVo.alloGBN.equals("왕복")) {
            cbRound.setChecked(true);
        } else {
            cbRound.setChecked(false);
        }
        // The button shows the pay name while howPay keeps the code. llTax visibility is changed
        // only by the pay popup, not here.
        btnHowPay.setText(mOrderVo.payGBN);
        btnTon.setText(carTon);
        btnType.setText(mOrderVo.carTypeName);
        btnDockcha.setText(dockcha);
        btnSingoitem.setText(mOrderVo.singoItemName);
        // Returns the scroll position to the top so the refilled form is seen from its first
        // field.
        scrollView.scrollTo(0, 0);

        // The button label and the editing flag change together, so "수정" always means the next
        // submit calls editOrder.
        if (mOrderVo.isEdit) {
            btnReg.setText("수정");
            editing = true;
        } else {
            btnReg.setText("등록");
            editing = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_order_reg, container, false);
        ButterKnife.bind(this, v);
        // Registering after ButterKnife.bind means a copy event only arrives once the widgets it
        // writes to are bound.
        BusProvider.getInstance().register(this);
        init();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so the bus stops delivering copy events to
        // this fragment.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Both geocode lookups start before the popup opens, so the distance and time can be ready
     * while the user chooses.
     */
    @OnClick(R.id.btnHowPay)
    public void clickbtnHowPay() {
        calculateStart();
        calculateEnd();
        PopupFactory.getHowPay(getActivity(), btnHowPay, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The title is mapped to a pay code through KoreaLogis.getCodeFromPay. howPay
                // stores that code, and the button shows the title.
                howPay = KoreaLogis.get().getCodeFromPay(String.valueOf(item.getTitle()));
                btnHowPay.setText(String.valueOf(item.getTitle()));
                // For "인수증", any typed tax is cleared after a message and the tax row is hidden.
                // Any other choice shows the row again.
                if (String.valueOf(item.getTitle()).equals("인수증")) {
                    if(etFreightTax.getText().toString().length()>0){
                        DialogFactory.getMsgDialog(getActivity(),"인수증의 경우 수수료를 입력할 수 없습니다.").show();
                        etFreightTax.getText().clear();
                    }

                    llTax.setVisibility(View.GONE);
                } else {
                    llTax.setVisibility(View.VISIBLE);
                }
                return true;
            }
        }).show();
    }

    /**
     * Geocodes the start area. For example, up "서울" and up_ "강남구" give "서울 강남구", while "세종" uses
     * the fixed full name because its district button is disabled. On success it stores the
     * coordinates and calls calculate. On failure nothing changes, and the earlier coordinates
     * stay.
     */
    final void calculateStart() {
        String finalAddress = "";
        if (up.equals("세종")) {
            finalAddress = "세종특별자치시";
        } else {
            finalAddress = up + " " + up_;
        }

        RetrofitClient.get().getLocation(finalAddress).enqueue(new Callback<LocationVo>() {
            @Override
            public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {

                if (response.isSuccessful()) {
                    LocationVo locationVo = response.body();
                    sLnt = locationVo.latitude;
                    sLng = locationVo.longitude;
                    calculate();
                }
            }

            @Override
            public void onFailure(Call<LocationVo> call, Throwable t) {

            }
        });
    }

    /**
     * Does the same as calculateStart for the destination, using down and down_ and writing eLnt
     * and eLng.
     */
    final void calculateEnd() {
        String finalAddress = "";
        if (down.equals("세종")) {
            finalAddress = "세종특별자치시";
        } else {
            finalAddress = down + " " + down_;
        }


        RetrofitClient.get().getLocation(finalAddress).enqueue(new Callback<LocationVo>() {
            @Override
            public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {

                if (response.isSuccessful()) {
                    LocationVo locationVo = response.body();
                    eLnt = locationVo.latitude;
                    eLng = locationVo.longitude;
                    calculate();
                }
            }

            @Override
            public void onFailure(Call<LocationVo> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the four stored coordinates and "json". A side not yet geocoded goes with whatever its
     * fields hold: null before any answer, or "" after initData.
     */
    private void calculate() {


        // distance and time are set only when this call succeeds. Until then clickReg sends
        // whatever they held before, such as "" or the copied values. Each geocode answer calls
        // it again, so they follow the latest area picks.
        RetrofitEzlogos.get().getDistanceTime(sLnt, sLng, eLnt, eLng, "json").enqueue(new Callback<CalculateVo>() {
            @Override
            public void onResponse(Call<CalculateVo> call, Response<CalculateVo> response) {

                if (response.isSuccessful()) {
                    CalculateVo calculateVo = response.body();
                    distance = calculateVo.distance;
                    time = calculateVo.time;
                }
            }

            @Override
            public void onFailure(Call<CalculateVo> call, Throwable t) {

            }
        });
    }

    /**
     * valid must run first, because it copies phone, freight info, weight, fee and tax from the
     * edit texts into the fields read below.
     */
    @OnClick(R.id.btnReg)
    public void clickReg() {
        if (!valid()) return;
        Call<ResultVo> resultVoCall = null;
        Callback<ResultVo> resultVoCallback;
        if (editing) {
            // Full addresses are joined without spaces, so "서울", "강남구" and "역삼동" give "서울강남구역삼동".
            // The parts are sent separately as well. Center name and phone come from the user
            // record in the local database, and the load form is sent as a code from
            // Util.getCodeFromDockcha.
            resultVoCall = RetrofitClient.get().editOrder(mOrderVo.orderSeq, "10", DB.get().getCarCode(realm), DB.get().getUserDB(realm).realmGet$centerName(), phoneNum, howPay, up + up_ + up__, up, up_, up__, down + down_ + down__, down, down_, down__
                    , DB.get().getUserDB(realm).realmGet$centerTelno(), freigtInfo, carType, carTon, fee, tax, "", up, header, destHeader, freigtWeight, Util.getCodeFromDockcha(dockcha), distance, time, startTime, destTime, howStart,
                    howEnd,singoItem, getRound());
            resultVoCallback = new Callback<ResultVo>() {
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().result) {
                            // The reset waits until the success alert hides. The form stays filled
                            // while the message is shown, and then the event is posted and the
                            // fields cleared.
                            Alert.showYes(getActivity(), response.body().msg, new OnHideAlertListener() {
                                @Override
                                public void onHide() {
                                    BusProvider.getInstance().post(new onRegOkListener());
                                    initData();
                                }
                            });
                        } else {
                            // The server refused the request. Its message is shown, and the form
                            // is kept for correction.
                            Alert.showNo(getActivity(), response.body().msg);
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    // Only the edit branch logs the failure. The register branch below shows a
                    // toast alone.
                    Log.i("zest", t.toString());
                    Toast.makeText(getActivity(), "에러 입니다. 로그를 확인하세요", Toast.LENGTH_SHORT).show();
                }
            };
        } else {
            resultVoCall = RetrofitClient.get().regOrder(DB.get().getCarCode(realm), DB.get().getUserDB(realm).realmGet$centerName(), phoneNum, howPay, up + up_ + up__, up, up_, up__, down + down_ + down__, down, down_, down__,
                    DB.get().getUserDB(realm).realmGet$centerTelno(), freigtInfo, carType, carTon, fee, tax, "", up, header, destHeader, freigtWeight, Util.getCodeFromDockcha(dockcha), distance, time, startTime, destTime, howStart, howEnd, singoItem, getRound());
            resultVoCallback = new Callback<ResultVo>() {
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().result) {
                            Alert.showYes(getActivity(), response.body().msg, new OnHideAlertListener() {
                                @Override
                                public void onHide() {
                                    BusProvider.getInstance().post(new onRegOkListener());
                                    initData();
                                }
                            });
                        } else {
                            Alert.showNo(getActivity(), response.body().msg);
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            };
        }

        // A single enqueue serves both branches. resultVoCall is always assigned by one of them.
        resultVoCall.enqueue(resultVoCallback);
    }

    /**
     * Maps the round checkbox to the value sent with the order. copy checks the box only for
     * alloGBN "왕복".
     */
    private String getRound() {
        if (cbRound.isChecked()) {
            return "3";
        } else {
            return "1";
        }
    }


    /**
     * An event with no data, posted after the server accepts a registration or edit, once the
     * alert has hidden.
     */
    public static class onRegOkListener {

    }

    /**
     * Picking a province clears district and neighbourhood, in both state and labels, so a stale
     * lower level is never sent. This pick starts no geocode by itself.
     */
    @OnClick(R.id.btnSidoStrat)
    public void clickbtnSidoStrat() {
        PopupFactory.getSido(getActivity(), btnSidoStrat, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                up = String.valueOf(item.getTitle());
                btnSidoStrat.setText(up);

                if (up.equals("세종")) {
                    btnSidoStart_.setEnabled(false);
                } else {
                    btnSidoStart_.setEnabled(true);
                }
                up_ = "";
                btnSidoStart_.setText(R.string.sido_);
                up__ = "";
                btnSidoStart__.setText(R.string.sido__);


                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnSidoStart_)
    public void clickbtnSidoStart_() {
        // The district list depends on the province, so the popup is refused until up is set.
        if (!TextUtils.isEmpty(up)) {
            try {
                clickSidoDetail(up, true, btnSidoStart_);
            } catch (UnsupportedEncodingException e) {

            }
        } else {
            Toast.makeText(getActivity(), "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnSidoStart__)
    public void clickbtnSidoStart__() {
        // The neighbourhood list needs both province and district. Only here does the encoding
        // exception show a toast, with the joined names.
        if (!TextUtils.isEmpty(up_)) {
            try {
                clickSidoDetail2(up, up_, true, btnSidoStart__);
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(getActivity(), up + up_, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "군구를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnSidoEnd)
    public void clickbtnSidoEnd() {
        // Mirrors the start province picker for the destination, clearing down_ and down__.
        PopupFactory.getSido(getActivity(), btnSidoEnd, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                down = String.valueOf(item.getTitle());
                btnSidoEnd.setText(down);
                if (down.equals("세종")) {
                    btnSidoEnd_.setEnabled(false);
                } else {
                    btnSidoEnd_.setEnabled(true);
                }
                down_ = "";
                btnSidoEnd_.setText(R.string.sido_);
                down__ = "";
                btnSidoEnd__.setText(R.string.sido__);

                return true;
            }
        }).show();
    }


    @OnClick(R.id.btnSidoEnd_)
    public void clickbtnSidoEnd_() {
        // Same guard as the start district, here requiring the destination province.
        if (!TextUtils.isEmpty(down)) {
            try {
                clickSidoDetail(down, false, btnSidoEnd_);
            } catch (UnsupportedEncodingException e) {

            }
        } else {
            Toast.makeText(getActivity(), "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnSidoEnd__)
    public void clickbtnSidoEnd__() {
        // Same guard as the start neighbourhood. Here the encoding exception is caught silently.
        if (!TextUtils.isEmpty(down_)) {
            try {
                clickSidoDetail2(down, down_, false, btnSidoEnd__);
            } catch (UnsupportedEncodingException e) {

            }
        } else {
            Toast.makeText(getActivity(), "군구를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the districts of sido and shows them anchored on button. isStart decides which
     * side's fields receive the pick. Either way the neighbourhood is cleared and both ends are
     * geocoded, so calculate runs once per answer.
     */
    private void clickSidoDetail(String sido, final boolean isStart, final Button button) throws UnsupportedEncodingException {

        RetrofitClient.get().getLocationDetail(sido).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {

                if (response.isSuccessful()) {
                    List<CodeVo> codes = response.body();
                    PopupFactory.getCode(getActivity(), button, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (isStart) {
                                up_ = String.valueOf(item.getTitle());
                                button.setText(up_);
                                up__ = "";
                                btnSidoStart__.setText(R.string.sido__);
                                calculateStart();
                                calculateEnd();
                            } else {
                                down_ = String.valueOf(item.getTitle());
                                button.setText(down_);
                                down__ = "";
                                btnSidoEnd__.setText(R.string.sido__);
                                calculateStart();
                                calculateEnd();
                            }
                            return true;
                        }
                    }).show();

                } else {
                    Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fetches the neighbourhoods of sido and gungu. The geocode address uses only province and
     * district, so a neighbourhood pick repeats the same lookups for both ends.
     */
    private void clickSidoDetail2(String sido, String gungu, final boolean isStart, final Button button) throws UnsupportedEncodingException {

        RetrofitClient.get().getLocationDetail2(sido, gungu).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {

                if (response.isSuccessful()) {
                    List<CodeVo> codes = response.body();
                    // The first returned entry is dropped and never offered in the popup.
                    codes.remove(0);
                    PopupFactory.getCode(getActivity(), button, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (isStart) {
                                up__ = String.valueOf(item.getTitle());
                                button.setText(up__);
                                calculateStart();
                                calculateEnd();
                            } else {
                                down__ = String.valueOf(item.getTitle());
                                button.setText(down__);
                                calculateStart();
                                calculateEnd();
                            }
                            return true;
                        }
                    }).show();

                } else {
                    Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The popup is anchored on the start time button but sets the day label. Changing the label
     * does not recheck times already chosen.
     */
    @OnClick(R.id.btnStartDate)
    public void clickbtnStartDate() {
        PopupFactory.getStartTime(getActivity(), btnStartTime, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                header = String.valueOf(item.getTitle());
                btnStartDate.setText(header);
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnEndDate)
    public void clickbtnEndDate() {
        PopupMenu popupMenu = null;
        // When the start label is "내일", the end date comes from the getEndTime_ menu. Any other
        // start label uses getEndTime.
        if (header.equals("내일")) {
            popupMenu = PopupFactory.getEndTime_(getActivity(), btnEndTime, new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    destHeader = String.valueOf(item.getTitle());
                    btnEndDate.setText(destHeader);
                    return true;
                }
            });
        } else {
            popupMenu = PopupFactory.getEndTime(getActivity(), btnEndTime, new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    destHeader = String.valueOf(item.getTitle());
                    btnEndDate.setText(destHeader);
                    return true;
                }
            });
        }
        popupMenu.show();

    }

    @OnClick(R.id.btnDockcha)
    public void clickbtnDockcha() {
        // The distance and time lookup starts here and after each geocode answer. It uses the
        // coordinates from the most recent geocode calls, not from calls still pending.
        calculate();
        PopupFactory.getDockcha(getActivity(), btnDockcha, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The title is stored as shown and only turned into a code when the order is sent.
                dockcha = String.valueOf(item.getTitle());
                btnDockcha.setText(dockcha);
                return true;
            }
        }).show();
    }

    /**
     * Loads tonnage choices for the user's code from the local database and shows them as a popup.
     */
    @OnClick(R.id.btnTon)
    public void clickbtnTon() {
        RetrofitClient.get().getTon(DB.get().getMcode(realm)).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {

                if (response.isSuccessful()) {
                    List<CodeVo> codes = response.body();
                    PopupFactory.getCode(getActivity(), btnTon, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            carTon = String.valueOf(item.getTitle());
                            btnTon.setText(carTon);

                            // A tonnage containing "t", such as "5t", enables and clears the
                            // weight field. Any other value fixes the weight at "0" and disables
                            // the field, and valid then skips its overload check.
                            if (carTon.contains("t")) {
                                etFreightWeigt.setText("");
                                etFreightWeigt.setEnabled(true);
                            } else {
                                etFreightWeigt.setText("0");
                                etFreightWeigt.setEnabled(false);
                            }
                            // A tonnage change clears the vehicle type, so the type must be picked
                            // again for the new tonnage.
                            carType = "";
                            btnType.setText("차종");
                            return true;
                        }
                    }).show();

                } else {
                    Log.w("zest", "톤실패");
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Log.w("zest", t.toString());
            }
        });

    }

    @OnClick(R.id.btnType)
    public void clickbtnType() {
        RetrofitClient.get().getType(DB.get().getMcode(realm)).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {

                if (response.isSuccessful()) {
                    final List<CodeVo> codes = response.body();
                    // The first returned entry is dropped. For under-one-ton labels, the list is
                    // then replaced by four fixed entries.
                    codes.remove(0);
                    if (carTon.equals("1톤미만") || carTon.equals("1t미만") || carTon.equals("1T미만")) {
                        codes.clear();
                        codes.add(new CodeVo("86", "다마스", false));
                        codes.add(new CodeVo("87", "라보", false));
                        codes.add(new CodeVo("94", "스타랙스3밴", false));
                        codes.add(new CodeVo("89", "밴", false));
                    }
                    PopupFactory.getCode(getActivity(), btnType, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The item id is used as an index into codes, so the popup ids must
                            // follow list positions.
                            carType = codes.get(item.getItemId()).code;
                            btnType.setText(String.valueOf(item.getTitle()));
                            Log.i("zest", carType + item.getTitle());
                            // Choosing any of the four fixed codes forces the tonnage label to
                            // "1톤미만", keeping tonnage and type consistent.
                            if (carType.equals("86") || carType.equals("87") || carType.equals("94") || carType.equals("89")) {
                                carTon = "1톤미만";
                                btnTon.setText(carTon);
                            }
                            return true;
                        }
                    }).show();

                } else {
                    Log.w("zest", "타입실패");
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Log.w("zest", t.toString());
            }
        });
    }


    @OnClick(R.id.btnStartTime)
    public void clickStartTime() {
        DialogTimePicker dialog = DialogTimePicker.newInstance(new DialogTimePicker.onTimeSelectListenr() {
            @Override
            public void onSelect(int hour, int halfHour) {
                // Comparing the concatenated strings as integers orders times correctly only while
                // halfHour is a single digit. For example, 9h30 gives "91" and 10h gives "100", so 91 <
                // 100.
                // The start-before-end check applies only when both day labels are equal. With
                // different day labels, any pair of times is accepted. A refused time is not kept.
                if (header.equals(destHeader)) {

                    if (Integer.parseInt(endT) < Integer.parseInt(hour + "" + halfHour)) {
                        Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Stored only after the check, so a refused pick leaves both startT and startTime
                // as they were.
                startT = hour + "" + halfHour;

                StringBuilder sb = new StringBuilder();
                // An hour of 0 is displayed as TextUtil.getCurrentHH() rather than "0", but startT
                // still records it as "0" plus halfHour.
                if (hour == 0) {
                    sb.append(TextUtil.getCurrentHH());
                } else {
                    sb.append(hour);
                }
                sb.append("시");

                // Only halfHour == 1 adds "30분" to the label. Any other halfHour shows the hour
                // alone.
                if (halfHour == 1) {
                    sb.append("30분");
                }

                // For example, hour 14 with halfHour 1 gives "14시30분", and hour 9 with halfHour 0
                // gives "9시".
                startTime = sb.toString();
                btnStartTime.setText(startTime);
            }
        });

        dialog.show(getActivity().getSupportFragmentManager(), "timeDialog");
    }

    @OnClick(R.id.btnEndTime)
    public void clidkEndTime() {
        DialogTimePicker dialog = DialogTimePicker.newInstance(new DialogTimePicker.onTimeSelectListenr() {
            @Override
            public void onSelect(int hour, int halfHour) {
                // Mirror of the start check. With start "91" (9h30) on the same day, picking 9h
                // with halfHour 0 gives 90 < 91 and is refused.
                if (destHeader.equals(header)) {

                    if (Integer.parseInt(hour + "" + halfHour) < Integer.parseInt(startT)) {
                        Toast.makeText(getActivity(), "하차시간이 상차시간보다 빠를수 없습니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                endT = hour + "" + halfHour;
                StringBuilder sb = new StringBuilder();
                // An hour of 0 is labelled with TextUtil.getCurrentHH() here too, while endT keeps
                // "0" plus halfHour.
                if (hour == 0) {
                    sb.append(TextUtil.getCurrentHH());
                } else {
                    sb.append(hour);
                }
                sb.append("시");
                if (halfHour == 1) {
                    sb.append("30분");
                }
                destTime = sb.toString();
                btnEndTime.setText(destTime);
            }
        });

        dialog.show(getActivity().getSupportFragmentManager(), "timeDialog");
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns false. Each
     * passed check copies its edit text into a field, so a late failure still leaves the earlier
     * fields updated.
     */
    private boolean valid() {

        if (etPhoneNum.getText().toString().length() < 1) {
            Toast.makeText(getActivity(), "전화번호를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        phoneNum = etPhoneNum.getText().toString();

        if (TextUtils.isEmpty(up)) {
            Toast.makeText(getActivity(), "상차지를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(header)) {
            Toast.makeText(getActivity(), "상차 시간을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(down)) {
            Toast.makeText(getActivity(), "하차지를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(destHeader)) {
            Toast.makeText(getActivity(), "하차 시간을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (etFreightInfo.getText().toString().length() < 1) {
            Toast.makeText(getActivity(), "화물정보를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }
        freigtInfo = etFreightInfo.getText().toString();


        List<String> list = new ArrayList<>();
        Pattern p = null;
        // Case-insensitive alternatives are tried left to right, so "3ton 5kg" yields "ton" and
        // "kg". Since a single T is one alternative, any letter t also matches: "steel" yields
        // [t].
        p = Pattern.compile("TON|ton|Ton|tOn|toN|TOn|tON|ToN|GR|Gr|gR|gr|KG|Kg|kG|kg|LB|Lb|lB|lb|OZ|Oz|oZ|oz|T|t|그레인|파운드|그램|그렘|무게|온스|중량|키로|킬로|톤수|냥|돈|톤|통|퉁", Pattern.CASE_INSENSITIVE);

        Matcher m = p.matcher(etFreightInfo.getText());
        while (m.find()) {
            list.add(m.group());
        }

        String[] result = list.toArray(new String[list.size()]);

        // Joins the matches with commas. For example, ton and kg become "ton,kg" in the dialog.
        String badword = "";
        for (int i = 0; i < result.length; i++) {
            if (i == 0) {
                badword += result[i];
            } else {
                badword += "," + result[i];
            }
        }

        if (badword.length() > 0) {
            etFreightInfo.requestFocus();
            DialogFactory.getMsgDialog(getActivity(), "[" + badword + "] 이라는 정보는 화물정보 입력란에 작성할 수 없습니다. 수정바랍니다.").show();
            return false;
        }

        if (TextUtils.isEmpty(howPay)) {
            Toast.makeText(getActivity(), "지불방식을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(carTon)) {
            Toast.makeText(getActivity(), "차량 톤수를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(carType)) {
            Toast.makeText(getActivity(), "차량 타입을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(dockcha)) {
            Toast.makeText(getActivity(), "적재 형태를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (etFreightWeigt.getText().toString().length() < 1) {
            Toast.makeText(getActivity(), "화물중량을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        freigtWeight = etFreightWeigt.getText().toString();

        // The limit is 1.1 times the number before the first 't'. "5t" allows 5.5, so a weight of
        // 6 is refused. "2.5t" allows 2.75, which the message shows as 2.7.
        if (carTon.contains("t")) {
            double weight = Double.parseDouble(freigtWeight);
            String ton = carTon.substring(0, carTon.indexOf('t'));
            double carweight = Double.parseDouble(ton) * 1.1;
            if (weight > carweight) {
                freigtWeight = "";
                etFreightWeigt.setText(freigtWeight);
                etFreightWeigt.requestFocus();
                carweight = roundDown1(carweight);
                DialogFactory.getMsgDialog(getActivity(), "과적입니다.현재 배차할 수 있는 최대 화물중량은 " + carweight + "톤 입니다.").show();
                return false;
            }
        }

        if (etFreightFee.getText().toString().length() < 1) {
            Toast.makeText(getActivity(), "운송료를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        fee = etFreightFee.getText().toString();
        tax = etFreightTax.getText().toString();
        // An empty or non-numeric fee or tax makes parseInt throw. The comparison is then skipped,
        // and validation passes.
        try {
            Integer feeInt = Integer.parseInt(fee);
            Integer taxInt = Integer.parseInt(tax);
            if (feeInt < taxInt) {
                Toast.makeText(getActivity(), "수수료가 운송료보다 높을수 없습니다.", Toast.LENGTH_SHORT).show();
                tax = "";
                etFreightTax.setText(tax);
                etFreightTax.requestFocus();
                return false;
            }
        } catch (Exception e) {

        }

        return true;
    }

    /**
     * Truncates to one decimal: 2.75 gives floor(27.5) / 10 = 2.7.
     */
    private double roundDown1(double d) {
        return Math.floor(d * 10.0d) / 10.0d;
    }

    /**
     * Clears the state fields and restores the default labels. up__, down__, their buttons, the
     * date buttons, the phone field and the llTax visibility are left as they were.
     */
    private void initData() {
        freigtInfo = "";
        freigtWeight = "";
        dockcha = "";
        up = "";
        up_ = "";
        down = "";
        down_ = "";
        header = "";
        destHeader = "";
        fee = "";
        howPay = "";
        carTon = "";
        carType = "";
        sLnt = "";
        sLng = "";
        eLnt = "";
        eLng = "";
        distance = "";
        time = "";
        startTime = "";
        destTime = "";
        // The same defaults as the field initializers, so the time checks start open again.
        startT = "00";
        endT = "231";
        howStart = "미정";
        howEnd = "미정";
        singoItem = "0";
        editing = false;
        btnReg.setText("등록");
        cbRound.setChecked(false);
        etFreightFee.setText("");
        etFreightInfo.setText("");
        etFreightWeigt.setText("");
        etFreightTax.setText("");
        btnSidoStrat.setText(R.string.sido);
        btnSidoStart_.setText(R.string.sido_);
        btnSidoEnd.setText(R.string.sido);
        btnSidoEnd_.setText(R.string.sido_);
        btnStartTime.setText("상차시간");
        btnEndTime.setText("하차시간");
        btnHowPay.setText("결제방법");
        btnTon.setText("톤");
        btnType.setText("차종");
        btnHowStart.setText("미정");
        btnHowEnd.setText("미정");
        btnDockcha.setText("적재형태");
        btnSingoitem.setText("미정");
        scrollView.scrollTo(0, 0);
    }

    @OnClick(R.id.btnHowStart)
    public void clickHowStart() {
        PopupFactory.getHowStart(getActivity(), btnHowStart, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Picking the start method also sets the end method. The end picker below changes
                // only the end method.
                howStart = String.valueOf(item.getTitle());
                howEnd = String.valueOf(item.getTitle());
                btnHowStart.setText(howStart);
                btnHowEnd.setText(howEnd);
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnHowEnd)
    public void clickHowEnd() {
        PopupFactory.getHowStart(getActivity(), btnHowEnd, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                howEnd = String.valueOf(item.getTitle());
                btnHowEnd.setText(howEnd);
                return true;
            }
        }).show();
    }

    /**
     * Resets the form through initData, which also clears editing, so the next submit registers a
     * new order.
     */
    @OnClick(2131296325)
    public void clickRegGongCha() {
        //일단 초기화
        initData();
    }

    @OnClick(R.id.btnSingoitem)
    public void clickbtnSingoitem() {
        // Fetches the item list and stores the picked item's code while showing its name. An
        // unsuccessful response or a failure leaves the selection unchanged, with no message.
        RetrofitClient.get().getSingoCode("0", "SINGO_ITEM_NEW").enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {

                if (response.isSuccessful()) {
                    final List<CodeVo> codes = response.body();
                    PopupFactory.getCode(getActivity(), btnSingoitem, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            singoItem = codes.get(item.getItemId()).code;
                            btnSingoitem.setText(codes.get(item.getItemId()).codeName);
                            return true;
                        }
                    }).show();

                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {

            }
        });
    }

    private void init() {
        // Prefills the phone field from PhoneUtil. valid still reads the field, so the user can
        // change it.
        etPhoneNum.setText(PhoneUtil.getPhoneNum());
        etFreightInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done stores the text and hides the keyboard. Returning true marks every editor
                // action as handled, including ones other than Done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    freigtInfo = v.getText().toString();
                    Util.hideKeyboard(getActivity());
                }
                return true;
            }
        });
    }
}
