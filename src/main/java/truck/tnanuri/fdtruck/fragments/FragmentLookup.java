/*
 * Shows a driver's order history for a chosen date range and set of status codes, with a count and
 * total charge. onCreateView binds the views and registers with the event bus, then builds the
 * sort popup and initView sets the default dates, an empty list and the adapter. getOrderList
 * sends the current startDate, endDate and orderStatus to the history service, and updateView
 * swaps mList, refreshes the adapter and recomputes the totals. A reload is triggered by onStart,
 * a valid date pick, the popup's OK button, swipe-to-refresh, the bus event and a return from the
 * order detail screen. The local broadcast bypasses the service and hands a list straight to
 * updateView.
 */
package truck.tnanuri.fdtruck.fragments;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.ActivityMain;
import truck.tnanuri.fdtruck.BalanceActivity;
import truck.tnanuri.fdtruck.MyOrderDetailActivity;
import truck.tnanuri.fdtruck.R;
import truck.tnanuri.fdtruck.constants.IntentFilters;
import truck.tnanuri.fdtruck.etc.BusProvider;
import truck.tnanuri.fdtruck.etc.FontSet;
import truck.tnanuri.fdtruck.etc.ItemAnimator;
import truck.tnanuri.fdtruck.objects.OrderVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.ResourceUtil;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.SP;
import truck.tnanuri.fdtruck.utils.TextUtil;
import truck.tnanuri.fdtruck.utils.Util;

public class FragmentLookup extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener{
    private OrderAdapter adapter;

    /**
     * Date strings from TextUtil.getDate; they are sent as the query range and parsed as integers
     * when the pickers compare them.
     */
    private String startDate;
    private String endDate;
    private List<OrderVo> mList;
    private FontSet fontSet;
    @BindView(R.id.lyMiddle)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_date_start)
    Button btnDateStart;
    @BindView(R.id.btn_date_end)
    Button btnDateEnd;
    @BindView(R.id.rv_lookup)
    RecyclerView rvLookup;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.btnSort)
    Button btnSort;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTotalAmt)
    TextView tvTotalAmt;
    @BindView(R.id.pg)
    FrameLayout progress;
   /**
    * Calendars that seed each picker's initial day and are moved only when a pick passes
    * validation.
    */
   private Calendar mCalendarEndDate, mCalendarStartDate;
    private LocalBroadcastManager broadcastManager;
    /**
     * Pipe-joined status codes built by setOrderStatus; it stays empty until the popup's OK is
     * pressed, so the first fetches send an empty status.
     */
    private String orderStatus = "";
    /**
     * Checked state of the four status boxes; they start true so the popup opens with every box
     * checked, and they outlive the popup's check boxes.
     */
    private boolean b01 = true, b02 = true, b03 = true, b04 = true;
    View popupView;
    CheckBox sortCheckBox1;
    CheckBox sortCheckBox2;
    CheckBox sortCheckBox3;
    CheckBox sortCheckBox4;
    PopupWindow popupWindow;


    @OnClick(R.id.btn_date_start)
    public void ClickStartDate(){
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                // Both dates go through the same TextUtil.getDate formatting and are compared as
                // whole numbers, so the later day gives the larger value.
                Integer sDate = Integer.parseInt(TextUtil.getDate(c));
                Integer eDate = Integer.parseInt(endDate);
                if(sDate > eDate){
                    Toast.makeText(getActivity(), "시작일이 종료일보다 미래일수 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                       // Even when the order is right, the span is checked with
                       // Util.getBetweenDay; a result below -180 is refused with a toast, and the
                       // range and list stay unchanged.
                       if(Util.getBetweenDay(c, Util.getCalendar(endDate)) < -180){
                           Toast.makeText(getActivity(), "180일까지 조회가 가능합니다.", Toast.LENGTH_SHORT).show();
                       }else {
                           // State changes only here, after both checks pass: the calendar, button
                           // label and startDate are updated, then the list is reloaded with the
                           // new range.
                           mCalendarStartDate.set(year, monthOfYear, dayOfMonth);
                           btnDateStart.setText(TextUtil.getTextDate(mCalendarStartDate));
                           startDate = TextUtil.getDate(mCalendarStartDate);
                           getOrderList();
                       }
                }
            }

        }, mCalendarStartDate.get(Calendar.YEAR), mCalendarStartDate.get(Calendar.MONTH), mCalendarStartDate.get(Calendar.DAY_OF_MONTH));

        dpd.show();
    }

    @OnClick(R.id.btn_date_end)
    public void ClickEndDate (){
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                // Mirrors the start picker: the end date is refused if it falls before startDate
                // or if the range fails the 180-day check.
                Integer sDate = Integer.parseInt(startDate);
                Integer eDate = Integer.parseInt(TextUtil.getDate(c));
                if(sDate > eDate){
                    Toast.makeText(getActivity(), "종료일이 시작일보다 과거일수 없습니다.", Toast.LENGTH_SHORT).show();
                } else if (Util.getBetweenDay(Util.getCalendar(startDate), c) < -180) {
                    Toast.makeText(getActivity(), "180일까지 조회가 가능합니다.", Toast.LENGTH_SHORT).show();
                } else {
                    mCalendarEndDate.set(year, monthOfYear, dayOfMonth);
                    btnDateEnd.setText(TextUtil.getTextDate(mCalendarEndDate));
                    endDate = TextUtil.getDate(mCalendarEndDate);

                    getOrderList();
                }
            }

        }, mCalendarEndDate.get(Calendar.YEAR), mCalendarEndDate.get(Calendar.MONTH), mCalendarEndDate.get(Calendar.DAY_OF_MONTH));

        // The end picker cannot go past today; the extra second keeps today itself selectable.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
        dpd.show();
    }
    @OnClick(R.id.btnSort)
    public void clickSort(){
        // Opens the popup built in initPopup, anchored to the sort button and moved 800 pixels
        // upward by the negative y offset.
        popupWindow.showAsDropDown(btnSort, 0, -800 );

    }

    private void initPopup(){
        // The popup is built once per view creation, and each box takes its initial state from the
        // matching flag, so earlier choices carry over into a new view.
        popupView = getLayoutInflater().inflate(R.layout.popup_sort, null);

        sortCheckBox1 = (CheckBox) popupView.findViewById(R.id.cb01);
        sortCheckBox1.setChecked(b01);
        sortCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                b01 = isChecked;
                // Unchecking the last checked box re-checks it. Called from this listener,
                // setChecked does not fire it again, so the flag is set back here too.
                if (!checkSelectionExists()) {
                    sortCheckBox1.setChecked(true);
                    b01 = true;
                }
            }
        });
        // Boxes two to four repeat the first box's guard, so no click can leave all four
        // unchecked.
        sortCheckBox2 = (CheckBox) popupView.findViewById(R.id.cb02);
        sortCheckBox2.setChecked(b02);
        sortCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                b02 = isChecked;
                if (!checkSelectionExists()) {
                    sortCheckBox2.setChecked(true);
                    b02 = true;
                }
            }
        });
        sortCheckBox3 = (CheckBox) popupView.findViewById(R.id.cb03);
        sortCheckBox3.setChecked(b03);
        sortCheckBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                b03 = isChecked;
                if (!checkSelectionExists()) {
                    sortCheckBox3.setChecked(true);
                    b03 = true;
                }
            }
        });
        sortCheckBox4 = (CheckBox) popupView.findViewById(R.id.cb04);
        sortCheckBox4.setChecked(b04);
        sortCheckBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                b04 = isChecked;
                if (!checkSelectionExists()) {
                    sortCheckBox4.setChecked(true);
                    b04 = true;
                }
            }
        });

        Button btnOk = (Button) popupView.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking a box only changes the flags; the filter is applied when OK rebuilds
                // orderStatus from them and refetches.
                popupWindow.dismiss();
                setOrderStatus();
                getOrderList();
            }
        });
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets a touch outside the popup close it, and in that case the new box states are not
        // applied until OK is pressed later.
        popupWindow.setOutsideTouchable(true);
    }

    // at least one status filter must stay checked
    private boolean checkSelectionExists() {
        return (sortCheckBox1.isChecked() || sortCheckBox2.isChecked() || sortCheckBox3.isChecked() || sortCheckBox4.isChecked());
    }

    @OnClick(R.id.tv_bank)
    public void clickBank(){
        Intent intent = new Intent( getActivity(), BalanceActivity.class ) ;
        // Request code 1080 is matched in onActivityResult to refresh the balance text.
        startActivityForResult( intent, 1080);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 626 is the code used when opening an order's detail screen, so any return from it
        // reloads the list, whatever the result code.
        if (requestCode == 626)
            getOrderList();
        // The balance screen must answer with result code 1080 and a "money" extra; the amount is
        // formatted with TextUtil.InsertComma before it is shown.
        if (requestCode == 1080 && resultCode == 1080)
            tvBank.setText("적립금잔액 : " + TextUtil.InsertComma(data.getStringExtra("money")) + "원");

    }

    public static FragmentLookup newInstance () {
        return new FragmentLookup();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lookup, container, false);
        ButterKnife.bind(this, view);
        // Registration here is paired with the unregister in onDestroy; while registered, reflesh
        // receives order-registration events.
        BusProvider.getInstance().register(this);

        // initPopup must run before the sort button can be clicked, and fontSet must be set before
        // the adapter built in initView creates row holders that read it.
        initPopup();

        fontSet = new FontSet(getActivity());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        SP.getData(getActivity(), "KOREALOGIS_dockcha", "전체");


        initView();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    private void initView() {

            // If the stored user or balance cannot be read, the exception is swallowed and tvBank
            // keeps its layout text.
            try{
        tvBank.setText ("적립금잔액 :" + DB.get ().getUserDB (realm).getRemainAMT ());
            }catch(Exception e){

            }

        mCalendarStartDate = Calendar.getInstance();
        final int year = mCalendarStartDate.get(Calendar.YEAR);
        // The default start is the first day of the previous month. In January the month becomes
        // -1, which a lenient Calendar rolls back to December of the previous year.
        final int month = mCalendarStartDate.get(Calendar.MONTH) - 1;
        mCalendarStartDate.set(year, month, 1);
        startDate = TextUtil.getDate(mCalendarStartDate);
        btnDateStart.setText(TextUtil.getTextDate(mCalendarStartDate));

        mCalendarEndDate = Calendar.getInstance();
        final int endYear = mCalendarEndDate.get(Calendar.YEAR);
        final int endMonth = mCalendarEndDate.get(Calendar.MONTH);
        final int day = mCalendarEndDate.get(Calendar.DAY_OF_MONTH);
        // The default end is today; only the date part is used after formatting.
        mCalendarEndDate.set(endYear, endMonth, day);
        endDate = TextUtil.getDate(mCalendarEndDate);
        btnDateEnd.setText(TextUtil.getTextDate(mCalendarEndDate));

        // mList must exist before the adapter is attached, because getItemCount and
        // getItemViewType read its size.
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvLookup.setLayoutManager(layoutManager);
        rvLookup.setNestedScrollingEnabled(true);
        rvLookup.setItemAnimator(new ItemAnimator());
        adapter = new OrderAdapter();
        rvLookup.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction(IntentFilters.INTENT_FILTER_UPDATE);
        // The receiver is active only between onStart and onStop, and each start also refetches
        // the list.
        broadcastManager.registerReceiver(orderReceiver, filter);
        getOrderList();
    }

    @Override
    public void onStop() {
        super.onStop();
        broadcastManager.unregisterReceiver(orderReceiver);
    }

    BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast list replaces the shown rows as it is; a missing extra becomes null,
            // which updateView turns into an empty list.
            ArrayList<OrderVo> list = intent.getParcelableArrayListExtra("orderVo");
            updateView(list);
        }
    };

    private void getOrderList() {
        // The overlay stays up until a response or failure arrives; if the fragment is no longer
        // attached by then, the callbacks return early without touching the views.
        progress.setVisibility(View.VISIBLE);
        String carCode = DB.get().getCarCode(realm);
        // The query uses the stored member, company and car codes plus the current date range and
        // orderStatus. The "2" is passed as given.
        RetrofitClient.get().getHistory(DB.get().getMcode(realm), DB.get().getCcode(realm), carCode, startDate, endDate, "2", orderStatus)
                .enqueue(new Callback<ActivityMain.OrderData>() {
                    @Override
                    public void onFailure(Call<ActivityMain.OrderData> call, Throwable t) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Call<ActivityMain.OrderData> call, Response<ActivityMain.OrderData> response) {
                        if (getActivity() == null) return;
                        if(response.isSuccessful()){
                            ActivityMain.OrderData data = response.body();
                            List<OrderVo> orderList = new ArrayList<>();
                            // A successful HTTP response whose result flag is false is shown as an
                            // empty list, not as an error.
                            if (data.result) {
                                orderList = data.data;
                            }

                            updateView(orderList);

                        }else{
                            Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    private void updateView(List<OrderVo> list) {
        // Null input is treated as empty, so the adapter shows its placeholder row and the totals
        // read zero.
        if (list == null) list = new ArrayList<>();
        mList = list;
        adapter.notifyDataSetChanged();
        int total = 0;
        for (OrderVo orderVo : mList) {
            // The total is an int sum of chargeAMT; for example, orders of 30000 and 45000 give
            // 75000, which is formatted through InsertComma.
            total += orderVo.chargeAMT;
        }
        tvTotal.setText("총건수:" + mList.size() + "건");
        tvTotalAmt.setText("총운송료:" + TextUtil.InsertComma(String.valueOf(total))+ "원");
    }

    @Subscribe
    public void reflesh(NewFragmentOrderReg.OkOrderReg okOrderReg){
        getOrderList();
    }

    @Override
    public void onRefresh() {
        getOrderList();
        // The swipe spinner is stopped at once; the progress overlay shown by getOrderList marks
        // the load instead.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows one placeholder row when mList is empty and one order card per item otherwise; both
     * choices are read from mList's size on each call.
     */
    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
        private final int VIEW_EMPTY = 0;
        private final int VIEW_ORDER = 1;

        @Override
        public int getItemViewType(int position) {
            // The type depends only on whether the list is empty, not on position, so every row
            // shares one type.
            if (mList.size() == 0) return VIEW_EMPTY;
            else return VIEW_ORDER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_EMPTY) {
                View v = LayoutInflater.from(getActivity())
                        .inflate(R.layout.row_empty, parent, false);
                return new ViewHolder(v);
            } else {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.row_history_new,
                        parent, false);
                return new ViewHolderNor(v);
            }
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The placeholder row has nothing to bind; only order rows are filled.
            if (getItemViewType(position) == VIEW_ORDER) {
                if (holder instanceof ViewHolderNor) {
                    final ViewHolderNor newHolder = (ViewHolderNor) holder;
                    final OrderVo order = mList.get(position);
                    // For Sejong the place is shown by dong instead of gungu, and the same rule is
                    // applied to the destination below.
                    if ("세종".equals(order.startSido)) {
                        newHolder.tvUpLoadNm.setText(order.startSido + " " + order.startDong);
                    } else {
                        newHolder.tvUpLoadNm.setText(order.startSido + " " + order.startGungu);
                    }

                    // A zero travel time hides distance and time. Routes with Jeju in either
                    // address show the ferry label instead of a blank.
                    if (order.time == 0){
                        if (order.startAddr.contains("제주") || order.destAddr.contains("제주"))
                            newHolder.tvDistance.setText("선편이동");
                        else
                            newHolder.tvDistance.setText("");
                        newHolder.tvTime.setText("");
                    } else {
                        newHolder.tvDistance.setText(TextUtil.getDistance(order.distance));
                        newHolder.tvTime.setText(TextUtil.getTimeforAct(order.time));
                    }

                    if ("세종".equals(order.destSido)) {
                        newHolder.tvDnLoadNm.setText(order.destSido + " " + order.destDong);
                    } else {
                        newHolder.tvDnLoadNm.setText(order.destSido + " " + order.destGungu);
                    }

                    newHolder.tvGoods.setText(order.goodsName);
                    newHolder.tvPay.setText(order.payGBN + "   " + order.getChargeAMT());

                    newHolder.tvCarType.setText(order.carWeight + " " + order.carTypeName);
                    // Fee visibility is reset on every bind because holders are reused, and a row
                    // with no fee would otherwise keep an earlier row's fee line.
                    newHolder.tvFee.setVisibility(View.GONE);
                    if (order.takeAMT != 0) {
                        newHolder.tvFee.setVisibility(View.VISIBLE);
                        newHolder.tvFee.setText("수수료   " + order.getTakeAMT());
                    }

                    // The first two characters of the header choose the icon; an empty header or
                    // an unknown code hides the icon but keeps its space through INVISIBLE.
                    if(!"".equals(order.header) && getOrderStatusImage (order.header.substring (0, 2)) != 0 ) {
                        newHolder.ivStartTime.setVisibility(View.VISIBLE);
                        newHolder.ivStartTime.setImageResource (getOrderStatusImage (order.header.substring (0, 2)));

                    } else
                        newHolder.ivStartTime.setVisibility(View.INVISIBLE);

                    if(!"".equals(order.destHeader) && getOrderStatusImage (order.destHeader.substring (0, 2)) != 0 ) {
                        newHolder.ivEndTime.setVisibility(View.VISIBLE);
                        newHolder.ivEndTime.setImageResource (getOrderStatusImage (order.destHeader.substring (0, 2)));

                    } else
                        newHolder.ivEndTime.setVisibility(View.INVISIBLE);

                    newHolder.tvMix.setText(order.multiGBN);
                    newHolder.ivMix.setBackgroundResource(ResourceUtil.getDockchalist(order.multiGBN));
                    newHolder.ivStart.setBackgroundResource(ResourceUtil.getUploadMethod(order.goodsType));
                    newHolder.ivEnd.setBackgroundResource(ResourceUtil.getUploadMethod(order.unloadType));
                    // The listener is set again on every bind so that it captures this row's
                    // order; the detail screen's return with code 626 reloads the list.
                    newHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                            intent.putExtra("history", order);
                            startActivityForResult(intent, 626);
                        }
                    });
                    newHolder.tvMemo.setText(order.status);
                    newHolder.tvMemo.setBackgroundColor(Util.getColorStatus(order.status));
                }
            }
        }

        /**
         * Maps a two-character timing code to its drawable; any other code returns 0, which
         * callers treat as no icon.
         */
        private int getOrderStatusImage(String code){
            switch (code){
                case "즉시" :
                    return R.drawable.order_status2;
                case "오늘" :
                    return R.drawable.order_status1;
                case "내일" :
                    return R.drawable.order_status3;
                case "예약" :
                    return R.drawable.order_status4;

            }
            return 0;
        }

        @Override
        public int getItemCount() {
            // An empty list still reports one item so the placeholder row is drawn.
            if (mList.size() == 0)
                return 1;
            else
                return mList.size();
        }

        public class ViewHolderNor extends ViewHolder {

            @BindView(R.id.tvUpLoadNm) TextView tvUpLoadNm;
            @BindView(R.id.tvDnLoadNm) TextView tvDnLoadNm;
            @BindView(R.id.tvPay) TextView tvPay;
            @BindView(R.id.tvDistance) TextView tvDistance;
            @BindView(R.id.tvTime) TextView tvTime;
            @BindView(R.id.tvGoods) TextView tvGoods;
            @BindView(R.id.tvCarType) TextView tvCarType;
            @BindView(R.id.tvFee) TextView tvFee;
            @BindView(R.id.tvMix) TextView tvMix;
            @BindView(R.id.tvMemo) TextView tvMemo;
            @BindView(R.id.ll_item) CardView itemLayout;
            @BindView(R.id.ivMix) ImageView ivMix;
            @BindView(R.id.ivStartTime) ImageView ivStartTime;
            @BindView(R.id.ivEndTime) ImageView ivEndTime;
            @BindView(R.id.ivStart) ImageView ivStart;
            @BindView(R.id.ivEnd) ImageView ivEnd;

            /**
             * Sizes and colours come from fontSet once, when the holder is created, so a rebind
             * does not reapply them.
             */
            public ViewHolderNor(View v) {
                super(v);
                ButterKnife.bind(this, v);

                tvUpLoadNm.setTextSize(fontSet.getUpLoadNmSize());
                tvDnLoadNm.setTextSize(fontSet.getDnLoadNmSize());
                tvGoods.setTextSize(fontSet.getGoodsSize());
                tvFee.setTextSize(fontSet.getFeeSize());
                tvPay.setTextSize(fontSet.getPaySize());
                tvCarType.setTextSize(fontSet.getCarTypeSize());

                tvUpLoadNm.setTextColor(fontSet.getUpLoadNmColor());
                tvDnLoadNm.setTextColor(fontSet.getDnLoadNmColor());
                tvGoods.setTextColor(fontSet.getGoodsColor());
                tvFee.setTextColor(fontSet.getFeeColor());
                tvPay.setTextColor(fontSet.getPayColor());
                tvCarType.setTextColor(fontSet.getCarTypeColor());

            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }
    }
    // builds a "|"-separated list of the checked status codes
    private void setOrderStatus(){
        StringBuilder sb = new StringBuilder();
        if (b01) sb.append("10|");
        if (b02) sb.append("12|");
        if (b03) sb.append("30|");
        if (b04) sb.append("40|");
        try {
            // Drops the trailing pipe: boxes one and three checked give "10|30|" and then "10|30".
            // With nothing checked, substring(0, -1) throws and the catch leaves the status empty.
            orderStatus = sb.toString().substring(0, sb.toString().length() - 1);
        }
        catch (Exception e){
            orderStatus = "";
        }
    }

}
