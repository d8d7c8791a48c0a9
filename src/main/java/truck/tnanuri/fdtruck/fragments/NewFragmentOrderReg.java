/*
 * Drives a form for entering a freight order and sending it to the server as a new or edited
 * order. Popup and picker handlers write the user's choices into the string fields, and the region
 * buttons load district lists through SidoListCallback and SidoDetailCallback. Each settled place
 * is geocoded so calculate() can fill distance and time. clickReg runs valid() and then regOrder,
 * or editOrder when copy() has set editMode; on success it posts OkOrderReg on the bus and
 * initData() resets fields and widgets. copy() receives an order over the same bus, which is
 * registered in onCreateView and unregistered in onDestroy.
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

public class NewFragmentOrderReg extends FragmentBase {

    @BindView(R.id.llTax)
    LinearLayout llTax;

    @BindView(R.id.etPhoneNum)
    CleardEditText etPhoneNum;

    @BindView(R.id.btnHowStart)
    Button btnHowStart;

    @BindView(R.id.btnHowEnd)
    Button btnHowEnd;

    @BindView(R.id.etFreightInfo)
    CleardEditText etFreightInfo;

    @BindView(R.id.etFreightWeigt)
    CleardEditText etFreightWeigt;

    @BindView(R.id.btnDockcha)
    Button btnDockcha;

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

    @BindView(R.id.btnStartDate)
    Button btnStartDate;

    @BindView(R.id.btnEndDate)
    Button btnEndDate;

    @BindView(R.id.btnStartTime)
    Button btnStartTime;

    @BindView(R.id.btnEndTime)
    Button btnEndTime;

    @BindView(R.id.btnHowPay)
    Button btnHowPay;

    @BindView(R.id.etFreightFee)
    CleardEditText etFreightFee;

    @BindView(R.id.btnTon)
    Button btnTon;

    @BindView(R.id.btnType)
    Button btnType;

    @BindView(R.id.btnReg)
    Button btnReg;

    @BindView(R.id.etFreightTax)
    CleardEditText etFreightTax;

    @BindView(R.id.btnSingoitem)
    Button btnSingoitem;

    @BindView(R.id.cbRound)
    CheckBox cbRound;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private final String[] filter = {"오늘", "내일", "예약", "즉시"};

    /**
     * Edit boxes and popup choices are copied into these strings. valid() refreshes phoneNum,
     * freigtInfo, freigtWeight, fee and tax from their boxes just before clickReg sends them.
     */
    private String phoneNum = "", freigtInfo = "", freigtWeight = "", dockcha = "", up = "";

    /**
     * Loading gungu and dong, next to up for the sido; copy() fills them from startGungu and
     * startDong. They are package-private so SidoListClickListener and SidoDetailClickListener can
     * write them, and picking a new sido or gungu clears the levels below it.
     */
    String up_ = "", up__ = "";

    /**
     * header and destHeader hold the chosen loading and unloading day titles. The time checks
     * treat "오늘" and "즉시" as the current day and compare start with end only when both days are
     * equal.
     */
    private String down = "", header = "", destHeader = "";

    /**
     * Unloading gungu and dong, handled like up_ and up__.
     */
    String down_ = "", down__ = "";

    /**
     * howPay holds the code from KoreaLogis.getCodeFromPay, not the shown title. carType holds a
     * CodeVo code, while carTon holds the popup title text whose "t" enables the weight rules.
     */
    private String fee = "", howPay = "", carTon = "", carType = "";

    /**
     * sLnt/sLng and eLnt/eLng are the last geocoded coordinates of each end and stay null until
     * the first geocode or initData(). distance and time are filled by calculate(). startTime and
     * destTime are the labels shown on the time buttons, such as "14시30분".
     */
    private String sLnt,sLng,eLnt, eLng,distance = "",time = "",startTime = "",destTime = "",howStart = "미정",howEnd = "미정";

    /**
     * startT and endT store a picked time as the hour followed by a half-hour digit and are
     * compared as integers. For example, 14 and 1 give "141". "00" and "231" are the values
     * restored after rejecting a time and by initData().
     */
    private String startT = "00",endT = "231",tax = "";

    /**
     * The order last received by copy(). editOrder reads its orderSeq, and that branch is reached
     * only after copy() has set editMode.
     */
    private OrderVo item ;

    /**
     * True only when copy() received an order with isEdit set. It makes clickReg call editOrder
     * instead of regOrder, and initData() clears it.
     */
    boolean editMode;

    /**
     * Code chosen from clickbtnSingoitem's list; "0" after initData().
     */
    private String singoItem = "0";

    /**
     * Requests distance and travel time for the coordinates stored right now. Each geocoding
     * answer calls it again, so the values follow the latest places.
     */
    private void calculate(){
        // The four coordinates are read when the request is built, so an answer reflects the pair
        // stored at that moment. An unsuccessful or failed call leaves distance and time
        // unchanged.
        RetrofitEzlogos.get().getDistanceTime(sLnt,sLng,eLnt,eLng,"json").enqueue(new Callback<CalculateVo>() {
            @Override
            public void onResponse(Call<CalculateVo> call, Response<CalculateVo> response) {
                if(response.isSuccessful()){
                    CalculateVo vo = response.body();
                    distance = vo.distance;
                    time = vo.time;
                }
            }

            @Override
            public void onFailure(Call<CalculateVo> call, Throwable t) {

            }
        });
    }

    /**
     * Geocodes the unloading place as down, a space and down_, i.e. sido plus gungu; down__ is not
     * part of the query. For "세종", whose gungu button is hidden, the full city name is sent
     * instead.
     */
    final void calculateEnd(){
        String end ;
        if(down.equals("세종")) end = "세종특별자치시" ;
        else end = down + " " + down_;
        RetrofitClient.get().getLocation(end).enqueue(new Callback<LocationVo>() {

            @Override
            public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {
                if(response.isSuccessful()){
                    LocationVo vo = response.body() ;
                    // Only a successful answer replaces eLnt/eLng and triggers calculate();
                    // otherwise the old coordinates remain.
                    eLnt = vo.latitude;
                    eLng = vo.longitude;
                    calculate();
                }
            }

            @Override
            public void onFailure(Call<LocationVo> call, Throwable t) {

            }
        });
    }

    /**
     * Counterpart of calculateEnd for the loading place, built from up and up_.
     */
    final void calculateStart(){
        String start ;
        if (up.equals("세종"))  start = "세종특별자치시" ;
        else start = up + " " + up_;

        RetrofitClient.get().getLocation(start).enqueue(new Callback<LocationVo>() {

            @Override
            public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {
                if(response.isSuccessful()){
                    LocationVo vo = response.body() ;
                    sLnt = vo.latitude;
                    sLng = vo.longitude;
                    calculate();
                }
            }

            @Override
            public void onFailure(Call<LocationVo> call, Throwable t) {
            }
        });
    }

    private void clickSidoDetail(String sido,boolean isStart, final Button btn) throws UnsupportedEncodingException {
        // Loads the gungu list for sido. SidoListCallback shows it anchored on btn and writes the
        // choice to up_ or down_, depending on isStart.
        RetrofitClient.get().getLocationDetail(sido).enqueue(new SidoListCallback(this,btn,isStart));
    }

    private void clickSidoDetail2(String sido, String gugun,boolean isStart, final Button btn) throws UnsupportedEncodingException {
        // Loads the dong list for sido and gungu. SidoDetailCallback shows it and writes the
        // choice to up__ or down__.
        RetrofitClient.get().getLocationDetail2(sido, gugun).enqueue(new SidoDetailCallback(this,btn,isStart));
    }

    /**
     * Sent as the last argument of both regOrder and editOrder: "3" when cbRound is checked, "1"
     * otherwise.
     */
    private String getRound(){
        String round;
        if(cbRound.isChecked()) round="3";
        else round="1";
        return round;
    }

    private void init() {
        // Prefills the phone box with the number from PhoneUtil, which valid() later copies into
        // phoneNum.
        etPhoneNum.setText(PhoneUtil.getPhoneNum());
        etFreightInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME done action copies the text into freigtInfo and hides the keyboard,
                // and returning true consumes every editor action. valid() rereads the box anyway,
                // so a missed done action loses nothing.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    freigtInfo = v.getText().toString();
                    Util.hideKeyboard(getActivity());
                }
                return true;
            }
        });
    }

    /**
     * Restores every field to its starting value and each widget to its placeholder label. header
     * and destHeader become "오늘" to match the date buttons. The gungu buttons and the tax row are
     * made visible again, because choosing "세종" or "인수증" may have hidden them.
     */
    private void initData() {
        freigtInfo="";freigtWeight="";dockcha="";up="";up_="";up__="";
        down="";down_="";down__="";header="오늘";
        destHeader="오늘";fee="";howPay="";carTon="";
        carType="";sLnt="";sLng="";eLnt="";eLng="";distance="";time="";
        startTime="";destTime="";howStart="미정";howEnd="미정";
        singoItem="0";
        startT="00";endT="231";
        editMode=false;
        btnReg.setText("등록");
        cbRound.setChecked(false);
        etFreightFee.setText("");
        etFreightInfo.setText("");
        etFreightWeigt.setText("");
        etFreightTax.setText("");

        btnSidoStrat.setText(R.string.sido);
        btnSidoStart_.setText(R.string.sido_);
        if(btnSidoStart_.getVisibility() == View.GONE)btnSidoStart_.setVisibility(View.VISIBLE);
        btnSidoStart__.setText(R.string.sido__);
        btnSidoEnd.setText(R.string.sido);
        btnSidoEnd_.setText(R.string.sido_);
        if(btnSidoEnd_.getVisibility() == View.GONE)btnSidoEnd_.setVisibility(View.VISIBLE);
        btnSidoEnd__.setText(R.string.sido__);
        btnStartDate.setText("오늘");
        btnEndDate.setText("오늘");
        btnStartTime.setText("상차시간");
        btnEndTime.setText("하차시간");
        btnHowPay.setText("결제방법");
        btnTon.setText("톤");
        btnType.setText("차종");
        btnHowStart.setText("미정");
        btnHowEnd.setText("미정");
        btnDockcha.setText("적재형태");
        btnSingoitem.setText("미정");
        if (llTax.getVisibility() == View.GONE) llTax.setVisibility(View.VISIBLE);
        scrollView.scrollTo(0, 0);
    }

    public static NewFragmentOrderReg newInstance() {
        return new NewFragmentOrderReg();
    }

    /**
     * Truncates to one decimal place. For example, 2.75 becomes 27.5, floors to 27 and returns
     * 2.7, so the limit shown to the user never exceeds the real one.
     */
    private double roundDown1(double d){
        d = Math.floor(d*10)/10;
        return d;
    }

    /**
     * Checks the form from top to bottom and stops at the first problem, showing a toast or dialog
     * and returning false. Along the way it copies phoneNum, freigtInfo, freigtWeight, fee and tax
     * from their boxes, so clickReg must call it before reading them.
     */
    private boolean valid(){
        if (etPhoneNum.getText().toString().length()<1) {
            Toast.makeText(getActivity(), "전화번호를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        phoneNum = etPhoneNum.getText().toString();
        if (TextUtils.isEmpty(up)) {
            Toast.makeText(getActivity(), "상차지를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(header)) {
            Toast.makeText(getActivity(), "상차일을 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The time checks run only when a start time was picked, i.e. the button no longer shows
        // its placeholder. Times compare as integers of hour plus half-hour digit: 9:30 is "91"
        // and 10:00 is "100", so 100 > 91 passes. Hours of 10 and up give three digits, which
        // keeps that order correct.
        if(!("상차시간").equals(btnStartTime.getText().toString())){
            if (((header.equals("오늘"))|| header.equals("즉시"))&&Integer.parseInt(startT)<=Integer.parseInt(TextUtil.getCurrentHH_())) {
                Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                return false;
            }

            // When both days match, the end must come strictly after the start. A failed check
            // resets the start button and startT to "00".
            if (header.equals(destHeader)&&Integer.parseInt(endT)<=Integer.parseInt(startT)) {
                Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                btnStartTime.setText("상차시간");
                startT = "00";
                return false;
            }
        }

        if (TextUtils.isEmpty(down)) {
            Toast.makeText(getActivity(), "하차지를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(destHeader)) {
            Toast.makeText(getActivity(), "하차일을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Mirror of the start checks for the end time. A rejected end resets to its placeholder
        // and "231".
        if(!("하차시간").equals(btnEndTime.getText().toString())){
            if (((destHeader.equals("오늘"))|| destHeader.equals("즉시"))&&Integer.parseInt(endT)<=Integer.parseInt(TextUtil.getCurrentHH_())) {
                Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (destHeader.equals(header)&&Integer.parseInt(endT)<=Integer.parseInt(startT)) {
                Toast.makeText(getActivity(), "하차시간이 상차시간보다 빠를수 없습니다.", Toast.LENGTH_SHORT).show();
                btnEndTime.setText("하차시간");
                endT = "231";
                return false;
            }
        }

        if (etFreightInfo.getText().toString().length()<1) {
            Toast.makeText(getActivity(), "화물정보를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }
        freigtInfo=etFreightInfo.getText().toString();

        // Any weight word or unit in the cargo description blocks submission. Matching is
        // case-insensitive and by substring, so "5톤" is caught through "톤", and any word
        // containing "gr" or "lb" is caught too.
        int flags = Pattern.CASE_INSENSITIVE;// match ignore case
        List<String> matchList = new ArrayList<>();// initialize list
        Pattern regex = Pattern.compile("TON|ton|Ton|tOn|toN|TOn|tON|ToN|GR|Gr|gR|gr|KG|Kg|kG|kg|LB|Lb|lB|lb|OZ|Oz|oZ|oz|그레인|파운드|그램|그렘|무게|온스|중량|키로|킬로|톤수|냥|돈|톤|퉁", flags);// make new pattern
        Matcher regexMatcher = regex.matcher(etFreightInfo.getText().toString());// make new matcher with given example String
        while (regexMatcher.find()) {
            matchList.add(regexMatcher.group());// add to list all matched word
        }
        String[] result = matchList.toArray(new String[matchList.size()]);// size of list can be different so, we use dynamic array data type("ArrayList")
        String msg = "";

        // Joins the matches with commas, e.g. "kg,톤". An empty match list leaves msg empty and the
        // check passes.
        for (int i = 0; i < result.length; i++) {
            if(i==0) msg=msg+result[i];
            else {
                msg=msg+","+result[i];
            }
        }

        if(msg.length()>0) {
            etFreightInfo.requestFocus();
            DialogFactory.getMsgDialog(getActivity(),"["+msg+"] 이라는 정보는 화물정보 입력란에 작성할 수 없습니다. 수정바랍니다.").show();
            return false;
        }

        // howPay, carTon, carType and dockcha come only from popups, so these checks fail until
        // each one has been chosen.
        if(TextUtils.isEmpty(howPay)||"".equals(howPay)){
            Toast.makeText(getActivity(), "지불방식을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(carTon)||"".equals(carTon)){
            Toast.makeText(getActivity(), "차량 톤수를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(carType)||"".equals(carType)){
            Toast.makeText(getActivity(), "차량 타입을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(dockcha)||"".equals(dockcha)) {
            Toast.makeText(getActivity(), "적재 형태를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A tonnage without "t" leaves this box at "0" and disabled (see clickbtnTon), so it still
        // passes this check.
        if (etFreightWeigt.getText().toString().length() < 1) {
            Toast.makeText(getActivity(), "화물중량을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else
            freigtWeight = etFreightWeigt.getText().toString();

        // the weight may exceed the truck's tonnage by at most 10%
        if (carTon.contains("t")) {
            // The number before the first "t" is the tonnage. For "5t" the limit is 5 × 1.1 = 5.5,
            // so 5.5 passes and 5.6 is rejected. For "2.5t" the limit is 2.75, shown as 2.7 after
            // roundDown1.
            double weight = Double.parseDouble(freigtWeight);
            int tPos = carTon.indexOf('t');
            double maxWeight = Double.parseDouble(carTon.substring(0, tPos)) * 1.1;
            if (weight > maxWeight) {
                freigtWeight = "";
                etFreightWeigt.setText(freigtWeight);
                etFreightWeigt.requestFocus();
                DialogFactory.getMsgDialog(getActivity(), "과적입니다.현재 배차할 수 있는 최대 화물중량은 " + roundDown1(maxWeight) + "톤 입니다.").show();
                return false;
            }
        }

        if (etFreightFee.getText().toString().length() < 1) {
            Toast.makeText(getActivity(), "운송료를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else
            fee = etFreightFee.getText().toString();

        tax = etFreightTax.getText().toString();

        // An empty or non-numeric tax makes parseInt throw; the exception is caught, the
        // comparison is skipped and the form is accepted. With fee 50000 and tax 60000, the tax
        // box is cleared and focused instead.
        try{
            if (Integer.parseInt(fee) < Integer.parseInt(tax)) {
                Toast.makeText(getActivity(), "수수료가 운송료보다 높을수 없습니다.", Toast.LENGTH_SHORT).show();
                tax = "";
                etFreightTax.setText(tax);
                etFreightTax.requestFocus();
                return false;
            }
        }catch (Exception e){
        }

        return true;
    }

    @OnClick(R.id.btnHowEnd)
    public void clickHowEnd(){
        // Sets only the unloading method. clickHowStart overwrites it whenever the loading method
        // is chosen again.
        PopupFactory.getHowStart(getActivity(), btnHowEnd,new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                howEnd = String.valueOf(menuItem.getTitle());
                btnHowEnd.setText(howEnd);
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnHowStart)
    public void clickHowStart(){

        // Choosing the loading method also copies it into the unloading method, replacing any
        // earlier end choice. The user can change the end afterwards with btnHowEnd.
        PopupFactory.getHowStart(getActivity(), btnHowStart,new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                howStart=String.valueOf(menuItem.getTitle());
                howEnd=String.valueOf(menuItem.getTitle());
                btnHowStart.setText(howStart);
                btnHowEnd.setText(howEnd);
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnReg)
    public void clickReg() {
        // Nothing is sent unless valid() passes, and valid() also refreshes the fields read below.
        if (valid()) {
            if(editMode) {
                // A rejected pick resets the button to its placeholder but leaves the old label in
                // startTime or destTime. These placeholder checks clear them so a rejected time is
                // not sent.
                if(("상차시간").equals(btnStartTime.getText().toString())) startTime = "";
                if(("하차시간").equals(btnEndTime.getText().toString())) destTime = "";
                // editOrder takes the same arguments as regOrder, preceded by the copied order's
                // orderSeq and "10". The full addresses are sido, gungu and dong joined without
                // separators, and dockcha is sent as its code from Util.getCodeFromDockcha.
                RetrofitClient.get().editOrder(item.orderSeq, "10", DB.get().getCarCode(realm), DB.get().getUserDB(realm).realmGet$centerName(),
                        phoneNum, howPay, up + up_ + up__,
                        up, up_, up__, down + down_ + down__, down, down_, down__,
                        DB.get().getUserDB(realm).realmGet$centerTelno(), freigtInfo, carType, carTon, fee, tax, "", up,
                        header, destHeader, freigtWeight, Util.getCodeFromDockcha(dockcha),distance, time,
                        startTime, destTime,howStart, howEnd, singoItem, getRound()).enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        if (response.isSuccessful()) {
                            if (response.body().result) {
                                Alert.showYes(getActivity(), response.body().msg, new OnHideAlertListener() {
                                    @Override
                                    public void onHide() {
                                        // The bus event is posted and the form is reset only after
                                        // the success alert is dismissed.
                                        BusProvider.getInstance().post(new OkOrderReg(1));
                                        initData();
                                    }
                                });
                            } else {
                                // Shows the server's rejection message and keeps the form for
                                // correction.
                                Alert.showNo(getActivity(), response.body().msg);
                            }
                        } else
                            Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        Toast.makeText(getActivity(), "에러 입니다. 로그를 확인하세요", Toast.LENGTH_SHORT).show();
                    }
                });
            }else{
                // Same placeholder clearing as the edit branch, for a new order.
                if(("상차시간").equals(btnStartTime.getText().toString())) startTime = "";
                if(("하차시간").equals(btnEndTime.getText().toString())) destTime = "";
                RetrofitClient.get().regOrder(DB.get().getCarCode(realm), DB.get().getUserDB(realm).realmGet$centerName(),
                        phoneNum, howPay, up + up_ + up__,
                        up, up_, up__, down + down_ + down__, down, down_, down__,
                        DB.get().getUserDB(realm).realmGet$centerTelno(), freigtInfo, carType, carTon, fee, tax, "", up,
                        header, destHeader, freigtWeight, Util.getCodeFromDockcha(dockcha), distance, time, startTime, destTime
                ,howStart,howEnd,singoItem, getRound()).enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        if (response.isSuccessful()) {
                            if (response.body().result) {
                                Alert.showYes(getActivity(), response.body().msg, new OnHideAlertListener() {
                                    @Override
                                    public void onHide() {
                                        BusProvider.getInstance().post(new OkOrderReg(1));
                                        initData();
                                    }
                                });
                            } else {
                                Alert.showNo(getActivity(), response.body().msg);
                            }
                        } else
                            Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @OnClick(R.id.btnRegGongCha)
    public void clickRegGongCha() {
        // Clears the whole form, including editMode, without sending anything.
        initData();
    }

    @OnClick(R.id.btnStartTime)
    public void clickStartTime() {
        // halfHour is 1 for half past.
        DialogTimePicker.newInstance(new DialogTimePicker.onTimeSelectListenr() {
            @Override
            public void onSelect(int hour, int halfHour) {

                // For "오늘" or "즉시", the pick must be later than TextUtil.getCurrentHH_() compared
                // as an integer; other days accept any time. For example, hour 14 with halfHour 1
                // becomes "141".
                if(!((header.equals("오늘"))||header.equals("즉시"))
                        ||Integer.parseInt(hour+""+halfHour)>Integer.parseInt(TextUtil.getCurrentHH_())){

                     // When both days match, the start must be strictly before endT. With endT
                     // still at its default "231", every pick below 23:30 passes and 23:30 itself
                     // is rejected.
                     if(header.equals(destHeader)&&Integer.parseInt(endT)<=Integer.parseInt(hour+""+halfHour)){
                        Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnStartTime.setText("상차시간");
                        startT = "00";
                        return;
                    }

                    startT = hour+""+halfHour;
                     StringBuilder builder = new StringBuilder();
                     // Hour 0 is labelled with TextUtil.getCurrentHH() rather than 0. The label
                     // then gets "시" and, for half past, "30분", e.g. "14시30분".
                     if(hour==0) builder.append(TextUtil.getCurrentHH());
                     else builder.append(hour);
                     builder.append("시");
                     if(halfHour==1) builder.append("30분");
                     startTime = builder.toString();
                     btnStartTime.setText(startTime);
                }else {
                   Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                }
            }
        }).show(getActivity().getSupportFragmentManager(),"timeDialog");

    }

    @OnClick(R.id.btnDockcha)
    public void clickbtnDockcha() {
        // Requests distance and time with whatever coordinates are stored before the load-type
        // popup opens.
        calculate();
        PopupFactory.getDockcha(getActivity(), btnDockcha, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                dockcha = String.valueOf(menuItem.getTitle());
                btnDockcha.setText(dockcha);
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnEndDate)
    public void clickbtnEndDate() {
        // A "내일" loading day uses getEndTime_ for the unloading-day popup, and any other day uses
        // getEndTime. Both popups are anchored on btnEndTime and store the chosen title in
        // destHeader.
        if(header.equals("내일")) {
            PopupFactory.getEndTime_(getActivity(), btnEndTime, new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    destHeader = String.valueOf(menuItem.getTitle());
                    btnEndDate.setText(destHeader);
                    return true;
                }
            }).show();
        }
        else {
            PopupFactory.getEndTime(getActivity(), btnEndTime, new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    destHeader = String.valueOf(menuItem.getTitle());
                    btnEndDate.setText(destHeader);
                    return true;
                }
            }).show();
        }
    }

    @OnClick(R.id.btnHowPay)
    public void clickbtnHowPay() {
        // Starts geocoding both ends, so distance and time are refreshed while the payment popup
        // is open.
        calculateStart();
        calculateEnd();
        PopupFactory.getHowPay(getActivity(), btnHowPay, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                howPay = KoreaLogis.get().getCodeFromPay(String.valueOf(menuItem.getTitle()));
                btnHowPay.setText(String.valueOf(menuItem.getTitle()));
                // Choosing "인수증" clears any tax entry (with a dialog if one was typed) and hides
                // the tax row; any other choice shows the row again.
                if(String.valueOf(menuItem.getTitle()).equals("인수증")) {
                    if(etFreightTax.getText().toString().length()>0) {
                        DialogFactory.getMsgDialog(getActivity(), "인수증의 경우 수수료를 입력할 수 없습니다.").show();
                        etFreightTax.getText().clear();
                    }
                    llTax.setVisibility(View.GONE);
                }else {
                    llTax.setVisibility(View.VISIBLE);
                }
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnSidoEnd)
    public void clickbtnSidoEnd() {
        PopupFactory.getSido(getActivity(), btnSidoEnd, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Choosing a sido always clears the gungu and dong below it, both fields and
                // labels, since they belonged to the previous sido. For "세종" the gungu button is
                // also hidden.
                down = String.valueOf(menuItem.getTitle());
                btnSidoEnd.setText(down);
                if (down.equals("세종")) {
                    btnSidoEnd_.setVisibility(View.GONE);
                    down_ = "";
                } else
                    btnSidoEnd_.setVisibility(View.VISIBLE);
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
        // The gungu list can be loaded only after a sido is chosen.
        if (!TextUtils.isEmpty(down))
            try {
                clickSidoDetail(down, false, btnSidoEnd_);
            } catch (UnsupportedEncodingException e) {
            }
        else
            Toast.makeText(getActivity(), "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnSidoEnd__)
    public void clickbtnSidoEnd__() {
        // The dong list normally needs a gungu. For "세종", whose gungu button is hidden, the list
        // is requested with the empty down_.
        if (!TextUtils.isEmpty(down_)) {
            try {
                clickSidoDetail2(down, down_, false, btnSidoEnd__);
            } catch (UnsupportedEncodingException e) {
            }
        } else if (down.equals("세종")) {
            if(!"".equals(down_)) return;
            try {
                clickSidoDetail2(down, down_, false, btnSidoEnd__);
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(getActivity(), down + down_, Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(getActivity(), "군구를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnSidoStart_)
    public void clickbtnSidoStart_() {
        // Start-side counterparts of the end handlers above, reading up and up_ and writing
        // through isStart true.
        if (!TextUtils.isEmpty(up))
            try {
                clickSidoDetail(up, true, btnSidoStart_);
            } catch (UnsupportedEncodingException e) {
            }
        else
            Toast.makeText(getActivity(), "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnSidoStart__)
    public void clickbtnSidoStart__() {
        if (!TextUtils.isEmpty(up_)) {
            try {
                clickSidoDetail2(up, up_, true, btnSidoStart__);
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(getActivity(), up + up_, Toast.LENGTH_SHORT).show();
            }
        } else if (up.equals("세종")) {
            if(!"".equals(up_)) return;
            try {
                clickSidoDetail2(up, up_, true, btnSidoStart__);
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(getActivity(), up + up_, Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(getActivity(), "군구를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnSidoStrat)
    public void clickbtnSidoStrat() {
        PopupFactory.getSido(getActivity(), btnSidoStrat, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                up = String.valueOf(menuItem.getTitle());
                btnSidoStrat.setText(up);
                if (up.equals("세종")) {
                    btnSidoStart_.setVisibility(View.GONE);
                    up_ = "";
                } else
                    btnSidoStart_.setVisibility(View.VISIBLE);
                up_ = "";
                btnSidoStart_.setText(R.string.sido_);
                up__ = "";
                btnSidoStart__.setText(R.string.sido__);
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnSingoitem)
    public void clickbtnSingoitem() {
        // The list is fetched again on each click. menuItem.getItemId() is used as an index into
        // codes to store the item's code and show its codeName.
        RetrofitClient.get().getSingoCode("0", "SINGO_ITEM_NEW").enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if (response.isSuccessful()) {
                    final List<CodeVo> codes = response.body();
                    PopupFactory.getCode(getActivity(), btnSingoitem, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            singoItem = codes.get(menuItem.getItemId()).code;
                            btnSingoitem.setText(codes.get(menuItem.getItemId()).codeName);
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

    @OnClick(R.id.btnStartDate)
    public void clickbtnStartDate() {
        PopupFactory.getStartTime(getActivity(), btnStartTime,new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                header = String.valueOf(menuItem.getTitle());
                btnStartDate.setText(header);
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnTon)
    public void clickbtnTon() {
        RetrofitClient.get().getTon(DB.get().getMcode(realm)).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if (response.isSuccessful()) {
                    final List<CodeVo> codes = response.body();
                    PopupFactory.getCode(getActivity(), btnTon, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            carTon = String.valueOf(menuItem.getTitle());
                            btnTon.setText(carTon);

                            // A tonnage containing "t" makes the weight box editable and empty.
                            // Any other tonnage sets it to "0" and locks it, so valid() accepts it
                            // and skips the overload check.
                            if (carTon.contains("t")) {
                                etFreightWeigt.setText("");
                                etFreightWeigt.setEnabled(true);
                            } else {
                                etFreightWeigt.setText("0");
                                etFreightWeigt.setEnabled(false);
                            }

                            // The car type is cleared because clickbtnType builds its list from
                            // the chosen tonnage.
                            carType = "";
                            btnType.setText("차종");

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

    @OnClick(R.id.btnType)
    public void clickbtnType() {
        RetrofitClient.get().getType(DB.get().getMcode(realm)).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if (response.isSuccessful()) {
                    final List<CodeVo> codes = response.body();
                    // Drops the first entry of the server list before it is shown.
                    codes.remove(0);

                    // For an under-1-ton tonnage, written with 톤, t or T, the list is replaced by
                    // four fixed types with codes 86, 87, 94 and 89.
                    if (carTon.equals("1톤미만")
                            ||carTon.equals("1t미만")
                            ||carTon.equals("1T미만"))
                    {
                        codes.clear();
                        codes.add(new CodeVo("86","다마스",false));
                        codes.add(new CodeVo("87", "라보", false));
                        codes.add(new CodeVo("94", "스타랙스3밴", false));
                        codes.add(new CodeVo("89", "밴", false));
                    }

                    PopupFactory.getCode(getActivity(), btnType, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            carType = codes.get(menuItem.getItemId()).code;
                            btnType.setText(String.valueOf(menuItem.getTitle()));
                            // Picking one of those four codes from any list forces the tonnage to
                            // "1톤미만", so tonnage and type stay consistent.
                            if (carType.equals("86") || carType.equals("87") || carType.equals("94") || carType.equals("89")) {
                                carTon = "1톤미만";
                                btnTon.setText(carTon);
                            }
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

    @OnClick(R.id.btnEndTime)
    public void clidkEndTime() {

        DialogTimePicker.newInstance(new DialogTimePicker.onTimeSelectListenr() {
            @Override
            public void onSelect(int hour, int halfHour) {

                // Mirrors clickStartTime for the end. A same-day end must be later than now and
                // strictly after startT; with startT at its default "00", every pick except 0:00
                // passes the second check.
                if(!((destHeader.equals("오늘"))||destHeader.equals("즉시"))
                        ||Integer.parseInt(hour+""+halfHour)>Integer.parseInt(TextUtil.getCurrentHH_())){

                    if(destHeader.equals(header)&&Integer.parseInt(hour + "" + halfHour)<=Integer.parseInt(startT)) {
                        Toast.makeText(getActivity(), "하차시간이 상차시간보다 빠를수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnEndTime.setText("하차시간");
                        endT = "231";
                        return;
                    }

                    endT=hour+""+halfHour;
                    StringBuilder builder = new StringBuilder();
                    if(hour==0) builder.append(TextUtil.getCurrentHH());
                    else builder.append(hour);
                    builder.append("시");
                    if(halfHour==1) builder.append("30분");
                    destTime = builder.toString();
                    btnEndTime.setText(destTime);
                }else {
                    Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                }
            }
        }).show(getActivity().getSupportFragmentManager(), "timeDialog");
    }

    @Subscribe
    public void copy(MyOrderDetailActivity.OnClickCopy copy) {
        // Fills every field and widget from the order posted by MyOrderDetailActivity. editMode
        // follows item.isEdit, so the same event either copies an order as a new one or opens it
        // for editing.
        item = copy.orderVo;

        freigtInfo = item.goodsName;
        freigtWeight = item.weight;
        dockcha = item.multiGBN;
        up = item.startSido;
        up_ = item.startGungu;
        up__ = item.startDong;
        down = item.destSido;
        down_ = item.destGungu;
        down__ = item.destDong;
        fee = String.valueOf(item.chargeAMT);
        howPay = item.payGBNCode;
        carTon = item.carWeight;
        carType = item.carType;
        tax = String.valueOf(item.takeAMT);
        // An empty goodsType or unloadType maps to the "미정" default used by the method buttons.
        if(item.goodsType.equals("")) howStart="미정";
        else howStart=item.goodsType;
        if(item.unloadType.equals("")) howEnd="미정";
        else howEnd=item.unloadType;

        // As in the sido popups, a "세종" order hides the gungu button and drops its gungu.
        if("세종".equals(item.startSido)) {
            btnSidoStart_.setVisibility(View.GONE);
            up_ = "";
        }else
            btnSidoStart_.setVisibility(View.VISIBLE);

    if("세종".equals(item.destSido)) {
        btnSidoEnd_.setVisibility(View.GONE);
        down_ = "";
    }else
        btnSidoEnd_.setVisibility(View.VISIBLE);

        //시간
        startTime = item.startTime;
        destTime =item.destTime;

        // Times compared for an earlier order go back to their defaults, then the label is parsed
        // into startT as the picker stores it: "14시30분" becomes "141", "8시30분" "81", "14시" "140"
        // and "8시" "80".
        startT = "00"; endT = "231";
        if(!"".equals(startTime)) {
            startT = startTime.replace("시","");
            startT = startT.replace("30분","1");
            if(!startTime.contains("30분")) startT += "0";
            Log.e("테스트",startT);
        }
            // Same parsing for endT.
            if(!"".equals(destTime)) {
                endT = destTime.replace("시","");
                endT = endT.replace("30분","1");
                if(!destTime.contains("30분")) endT += "0";
                Log.e("테스트",endT);
            }

        // An empty singoItem is stored and shown as "미정".
        if(item.singoItem.equals("")) {
            singoItem = "미정";
            btnSingoitem.setText(singoItem);
        }
        else {
            singoItem = item.singoItem;
            btnSingoitem.setText(item.singoItemName);
        }

        // Keeps only the first two characters of the stored day, the length of each picker choice
        // such as "오늘". An empty value leaves the previous header in place.
        if(item.header.length()>0) header = item.header.substring(0, 2);

        if (item.destHeader.length()>0)  destHeader = item.destHeader.substring(0, 2);

        // distance and time are taken from the order, so they are sent unchanged unless a later
        // geocode replaces them.
        distance = String.valueOf(item.distance);
        time = String.valueOf(item.time);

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
        // When item.unloadDate or item.uploadDate has exactly 10 characters, the button shows its
        // placeholder. valid() then skips that time check, and clickReg sends the time empty.
        btnStartTime.setText(item.unloadDate.length()==10?"상차시간":startTime);
        btnEndTime.setText(item.uploadDate.length()==10?"하차시간":destTime);

        // Any value other than 왕복 clears the box.
        if(item.alloGBN.equals("왕복")) cbRound.setChecked(true);
        else cbRound.setChecked(false);

        // A "인수증" payment hides and clears the tax row, as in clickbtnHowPay.
        if("인수증".equals(item.payGBN)) {
            llTax.setVisibility(View.GONE);
            etFreightTax.getText().clear();
        }else
            llTax.setVisibility(View.VISIBLE);

        btnHowPay.setText(item.payGBN);
        btnTon.setText(carTon);
        // Same weight-field rule as the tonnage popup in clickbtnTon.
        etFreightWeigt.setEnabled(carTon.contains("t"));
        btnType.setText(item.carTypeName);
        btnDockcha.setText(dockcha);

        scrollView.scrollTo(0, 0);

        if (item.isEdit) {
            btnReg.setText("수정");
            editMode = true;
        }else{
            btnReg.setText("등록");
            editMode = false;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_order_reg, container, false);
        // Views must be bound before init() touches etPhoneNum and etFreightInfo. Registering here
        // lets copy() receive orders posted while the fragment is registered.
        ButterKnife.bind(this, view);
        BusProvider.getInstance().register(this);
        init();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering copy events to a destroyed fragment.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Bus event posted after a successful register or edit; this class always posts it with check
     * 1. As a non-static inner class, each instance also refers to the fragment that created it.
     */
    public class OkOrderReg {
        public int check = 0 ;

        public OkOrderReg(int check) {
            this.check = check;
        }
    }
}
