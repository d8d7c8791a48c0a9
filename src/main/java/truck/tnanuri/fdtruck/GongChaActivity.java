/*
 * Builds a filter screen and a result list for a server search. onCreate binds the views, initView
 * loads the car type and weight code lists from shared storage and attaches the adapter, and
 * getList sends the current filters and swaps the returned records into carFreeList. The popup and
 * date-picker handlers only change filter fields and their labels. Nothing is fetched until the
 * search button, the clear button or a swipe-to-refresh calls getList. The adapter is an inner
 * class that reads carFreeList directly, so the request callback and the rows share that one
 * field.
 */
package truck.tnanuri.fdtruck;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

import truck.tnanuri.fdtruck.dialogs.PopupFactory;
import truck.tnanuri.fdtruck.etc.ItemAnimator;
import truck.tnanuri.fdtruck.objects.CarFreeVo;
import truck.tnanuri.fdtruck.objects.CodeVo;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.SP;
import truck.tnanuri.fdtruck.utils.TextUtil;
import truck.tnanuri.fdtruck.utils.Util;

public class GongChaActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.parant)
    LinearLayout linearLayout;
    @BindView(R.id.refleshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;
    @BindView(R.id.tvDesiredDate)
    TextView tvDesiredDate;
    @BindView(R.id.tvDesiredTime)
    TextView tvDesiredTime;
    @BindView(R.id.tvStartSido)
    TextView tvStartSido;
    @BindView(R.id.tvDestSido)
    TextView tvDestSido;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvCarWeight)
    TextView tvCarWeight;
    @BindView(R.id.etCarNo)
    EditText etCarNo;
    @BindView(R.id.etSCharge)
    EditText etSCharge;
    @BindView(R.id.etECharge)
    EditText etECharge;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.fbSearch)
    FloatingTextButton fbSearch;

    /**
     * Holds the last picked date so the picker reopens on it. It is created on the first date
     * click and onRefresh does not reset it.
     */
    private Calendar mCalendarDesiredDate;

    /**
     * Code lists read from shared storage in initView; the car type and weight popups build their
     * entries from them.
     */
    List<CodeVo> carTypeCodes;
    List<CodeVo> weightCodes;
    /**
     * Rows shown by the adapter. getList repoints this field on each successful result, and the
     * adapter reads the field on every call, so it always sees the latest list.
     */
    List<CarFreeVo.CarFreeVoResult> carFreeList;

    /**
     * Filter values sent by getList, where an empty string means unset. Each list popup writes an
     * empty string when its first entry is chosen, and onRefresh writes it to all six.
     */
    String carTypeCode = "";
    String carWeightCode = "";
    String startSidoCode = "";
    String destSidoCode = "";
    String desiredDate = "";
    String desiredTime = "";

    NanuriAdapter nanuriAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gongcha);
        // Binding must come before initView and every handler, because they all use the bound view
        // fields.
        ButterKnife.bind(this);

        initToolbar();
        getSupportActionBar().setTitle("공차정보");

        refreshLayout.setOnRefreshListener(this);

        // initView must run before getList, because the response callback clears carFreeList and
        // notifies nanuriAdapter, and both are created there.
        initView();
        getList();
    }

    /**
     * Reads every filter at call time, including the three text fields, and queues the request
     * asynchronously, so the list changes only when the response arrives. The login token comes
     * from shared storage, with an empty string when none is stored.
     */
    private void getList() {
        // the desired time is sent without its hour suffix
        Call<CarFreeVo> call = RetrofitClient.get()
                .getCarFreeList(SP.getData(this, "KOREALOGIS_login_token", ""), carTypeCode,
                        carWeightCode, startSidoCode, destSidoCode, desiredDate, desiredTime.replace("시", ""), etCarNo.getText().toString(),
                        etSCharge.getText().toString(), etECharge.getText().toString());

        call.enqueue(new Callback<CarFreeVo>() {
            @Override
            public void onResponse(Call<CarFreeVo> call, Response<CarFreeVo> response) {
                // On Android, Retrofit runs this callback on the main thread, so views can be
                // updated directly. A non-2xx status changes nothing on screen.
                if (response.isSuccessful()) {
                    CarFreeVo itemList = response.body();
                    // A successful response whose result flag is false shows the no-result text
                    // but leaves the earlier rows on screen.
                    if (itemList.result) {
                        // The old list is emptied, then the field is pointed at the new list.
                        // Because the adapter reads the field, notifyDataSetChanged redraws from
                        // the new data.
                        carFreeList.clear();
                        carFreeList = itemList.getData();
                        nanuriAdapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.GONE);
                    } else
                        tvNoSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CarFreeVo> call, Throwable t) {
                // Network or parsing failures only show a toast; the rows and the no-result text
                // keep their current state.
                Toast.makeText(GongChaActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        weightCodes = SP.loadList(this, "KOREALOGIS_ton_status");
        carTypeCodes = SP.loadList(this, "KOREALOGIS_type_status");
        // Starts empty so the adapter reports zero rows until the first response arrives.
        carFreeList = new ArrayList<>();

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvLookup.setLayoutManager(llm);
        rvLookup.setItemAnimator(new ItemAnimator());
        nanuriAdapter = new NanuriAdapter();
        rvLookup.setAdapter(nanuriAdapter);
    }
    @OnClick(R.id.tvCarType)
    public void clickCarType() {
        // The click handler below treats entry 0 as clearing the filter, so only entries from 1
        // onward are real choices.
        final String[] CarTypeList = PopupFactory.getCodeByArrayData(carTypeCodes, "차종 선택");
        final ListPopupWindow popup = new ListPopupWindow(this);

        popup.setAnchorView(tvCarType);
        // The height is in pixels, so the popup's on-screen size depends on screen density.
        popup.setHeight(1200);
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CarTypeList));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tvCarType.setText(null);
                    carTypeCode = "";
                } else {
                    tvCarType.setText(CarTypeList[position]);
                    // Car type sends a code looked up by the shown name. The weight, time and
                    // region popups send the shown text itself.
                    carTypeCode = PopupFactory.getCodeByName(carTypeCodes, CarTypeList[position]);
                }
                popup.dismiss();
            }
        });
        popup.show();
    }
    @OnClick(R.id.tvCarWeight)
    public void clickCarWeight() {
        final String[] CarWeightList = PopupFactory.getCodeByArrayData(weightCodes, "톤수 선택");
        final ListPopupWindow popup = new ListPopupWindow(this);

        popup.setAnchorView(tvCarWeight);
        popup.setHeight(1200);
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CarWeightList));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tvCarWeight.setText(null);
                    carWeightCode = "";
                } else {
                    tvCarWeight.setText(CarWeightList[position]);
                    // Unlike car type, the displayed label itself becomes the weight filter value.
                    carWeightCode = CarWeightList[position];
                }
                popup.dismiss();
            }
        });
        popup.show();
    }

    @OnClick(R.id.tvClear)
    public void clickClear() {
        // Does the same reset as swipe-to-refresh: all filters are cleared, then a fresh fetch
        // runs.
        onRefresh();
    }

    @OnClick(R.id.tvDesiredDate)
    public void clickDesiredDate() {
        // Defaults to today on first use; later opens start from the last picked date.
        if (mCalendarDesiredDate == null) {
            mCalendarDesiredDate = Calendar.getInstance();

            int year = mCalendarDesiredDate.get(Calendar.YEAR);
            int month = mCalendarDesiredDate.get(Calendar.MONTH);
            int day = mCalendarDesiredDate.get(Calendar.DAY_OF_MONTH);

            mCalendarDesiredDate.set(year, month, day);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based like Calendar's, so it is stored unchanged.
                mCalendarDesiredDate.set(year, month, dayOfMonth);

                // Two formats are kept: one for the request and one for the label. Picking a date
                // does not start a search by itself.
                desiredDate = TextUtil.getDate(mCalendarDesiredDate);
                tvDesiredDate.setText(TextUtil.getTextDate(mCalendarDesiredDate));
            }
        }, mCalendarDesiredDate.get(Calendar.YEAR), mCalendarDesiredDate.get(Calendar.MONTH), mCalendarDesiredDate.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }
    @OnClick(R.id.tvDesiredTime)
    public void clickDesiredTime() {
        final ListPopupWindow popup = new ListPopupWindow(this);

        popup.setAnchorView(tvDesiredTime);
        popup.setHeight(1200);
        // Entry 0 clears the time filter. Other entries are stored with their suffix, which
        // getList strips before sending.
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PopupFactory.ArrTime));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tvDesiredTime.setText(null);
                    desiredTime = "";
                } else {
                    tvDesiredTime.setText(PopupFactory.ArrTime[position]);
                    desiredTime = PopupFactory.ArrTime[position];
                }
                popup.dismiss();
            }
        });
        popup.show();
    }

    @OnClick(R.id.tvStartSido)
    public void clickStartSido() {
        final ListPopupWindow popup = new ListPopupWindow(this);

        popup.setAnchorView(tvStartSido);
        popup.setHeight(1200);
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PopupFactory.StartSido));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tvStartSido.setText(null);
                    startSidoCode = "";
                } else {
                    tvStartSido.setText(PopupFactory.StartSido[position]);
                    // Region filters carry the displayed name, not a looked-up code.
                    startSidoCode = PopupFactory.StartSido[position];
                }
                popup.dismiss();
            }
        });
        popup.show();
    }
    @OnClick(R.id.tvDestSido)
    public void clickDestSido() {
        final ListPopupWindow popup = new ListPopupWindow(this);

        popup.setAnchorView(tvDestSido);
        popup.setHeight(1200);
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PopupFactory.DestSido));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tvDestSido.setText(null);
                    destSidoCode = "";
                } else {
                    tvDestSido.setText(PopupFactory.DestSido[position]);
                    destSidoCode = PopupFactory.DestSido[position];
                }
                popup.dismiss();
            }
        });
        popup.show();
    }

    @OnClick(R.id.fbSearch)
    public void clickSearch() {
        // Toggles the filter panel and sets the button title to match the new state.
        if (llSearch.getVisibility() == View.VISIBLE) {
            Util.hideAnimationRow(llSearch);
            fbSearch.setTitle("공차검색");
        } else {
            Util.showAnimationRow(llSearch);
            fbSearch.setTitle("검색창 닫기");
        }
    }

    @OnClick(R.id.tvSearch)
    public void clickSearching() {
        // Searches with whatever filters are set now, without clearing them.
        getList();
    }

    @Override
    public void onRefresh() {
        // Only filter values and labels are reset. mCalendarDesiredDate keeps its date, so the
        // picker still reopens on the last choice.
        carTypeCode = "";
        carWeightCode = "";
        startSidoCode = "";
        destSidoCode = "";
        desiredDate = "";
        desiredTime = "";

        tvDesiredDate.setText(null);
        tvDesiredTime.setText(null);
        tvStartSido.setText(null);
        tvDestSido.setText(null);
        tvCarType.setText(null);
        tvCarWeight.setText(null);
        etCarNo.setText(null);
        etSCharge.setText(null);
        etECharge.setText(null);

        // The refresh spinner stops right after the request is queued, not when the response
        // arrives.
        getList();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Non-static inner class, so it can read carFreeList and use the activity as its inflation
     * context.
     */
    public class NanuriAdapter extends RecyclerView.Adapter<NanuriAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself.
            View view = LayoutInflater.from(GongChaActivity.this).inflate(R.layout.row_gongcha, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            CarFreeVo.CarFreeVoResult item = carFreeList.get(position);
            holder.tvStartSido.setText(item.getStart_Sido());
            holder.tvDestSido.setText(item.getDest_Sido());
            // Date and time are formatted separately and joined with one space. The info line
            // below is car number, two spaces, then weight/type.
            String date = TextUtil.getTextDate(item.getDesired_Date()) + " " + TextUtil.getTextTime(item.getDesired_Time());
            holder.tvGongChaDate.setText(date);
            holder.tvGonChaInfo.setText(item.getCar_No() + "  " + item.getCar_Weight() + "/" + item.getCar_Type());
            // A null charge shows empty text instead of a formatted amount.
            holder.tvPrice.setText(item.getCharge_Amt() != null ? TextUtil.InsertComma(item.getCharge_Amt()) + " 원" : "");
            holder.tvDriverName.setText(item.getDriver_Name());
        }

        @Override
        public int getItemCount() {
            // Uses the size of whichever list the field points to now, so it stays in step after
            // getList swaps lists.
            return carFreeList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ll_item)
            CardView itemLayout;
            @BindView(R.id.tvStartSido)
            TextView tvStartSido;
            @BindView(R.id.tvDestSido)
            TextView tvDestSido;
            @BindView(R.id.tvGongChaDate)
            TextView tvGongChaDate;
            @BindView(R.id.tvGonChaInfo)
            TextView tvGonChaInfo;
            @BindView(R.id.tvPrice)
            TextView tvPrice;
            @BindView(R.id.tvDriverName)
            TextView tvDriverName;

            public ViewHolder(View view) {
                super(view);
                // Binding with the row view fills the fields above from that row's children.
                ButterKnife.bind(this, view);
            }

        }
    }
}
