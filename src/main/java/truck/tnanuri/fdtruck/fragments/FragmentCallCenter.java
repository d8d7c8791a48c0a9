/*
 * Shows the call-centre business record. When the view is created, the fragment binds its text
 * views with ButterKnife, then asks the server through RetrofitClient for the record tied to the
 * code that DB reads from the shared Realm. It fills the views from the reply. A failed call or a
 * non-2xx reply shows a short toast, while a reply whose result flag is false leaves the views as
 * laid out. The bank button opens BankActivity.
 */
package truck.tnanuri.fdtruck.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.ActivityMain;
import truck.tnanuri.fdtruck.BankActivity;
import truck.tnanuri.fdtruck.R;
import truck.tnanuri.fdtruck.objects.CallCenterVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.RetrofitClient;

public class FragmentCallCenter extends FragmentBase {

    @BindView(R.id.tv_subject)
    TextView tv_subject;

    @BindView(R.id.tv_subject_num)
    TextView tv_subject_num;

    @BindView(R.id.tv_owner)
    TextView tv_owner;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_bussiness)
    TextView tv_bussiness;

    @BindView(R.id.tv_business_type)
    TextView tv_business_type;

    @BindView(R.id.tv_tel_num)
    TextView tv_tel_num;

    @BindView(R.id.tv_fax_num)
    TextView tv_fax_num;


    /**
     * This must run after ButterKnife.bind, because the reply is written into the bound views.
     */
    private void init() {
        // realm is set in FragmentBase.onAttach, which the lifecycle runs before onCreateView
        // calls this method.
        Call<ActivityMain.CallCenterData> call = RetrofitClient.get().getCallCenterList(DB.get().getCcode(realm));
        call.enqueue(new Callback<ActivityMain.CallCenterData>() {
            @Override
            public void onResponse(Call<ActivityMain.CallCenterData> call, Response<ActivityMain.CallCenterData> response) {
                // The fragment may have been detached while the request was in flight. In that
                // case getActivity() returns null and the reply is ignored instead of updating a
                // screen that is gone.
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    ActivityMain.CallCenterData gData = response.body();
                    // body() is read only after isSuccessful(). When result is false, the view
                    // update is skipped without a toast.
                    if(gData.result){
                        initView(gData.data);

                    }
                }else
                    Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ActivityMain.CallCenterData> call, Throwable t) {
                if (getActivity() == null) return;
                // A network or parsing failure shows the same message as a non-2xx reply.
                Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the eight CallCenterVo fields one to one into their text views.
     */
    private void initView(CallCenterVo info) {
        tv_subject.setText(info.compName);
        tv_subject_num.setText(info.bussRegNo);
        tv_owner.setText(info.owner);
        tv_address.setText(info.bussAddr);
        tv_bussiness.setText(info.bussItem);
        tv_business_type.setText(info.bussType);
        tv_tel_num.setText(info.telNo);
        tv_fax_num.setText(info.faxNo);
    }


    /**
     * The argument bundle is empty because this fragment takes no parameters.
     */
    public static FragmentCallCenter newInstance() {
        Bundle args = new Bundle();
        FragmentCallCenter fragment = new FragmentCallCenter();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_callcenter, container, false);
        ButterKnife.bind(this, contentView);
        // init is called after bind so the views exist before any reply can arrive.
        init();
        return contentView;
    }

    @OnClick(R.id.btn_bank)
    public void clickBank() {
        startActivity(new Intent(getActivity(), BankActivity.class));
    }
}
