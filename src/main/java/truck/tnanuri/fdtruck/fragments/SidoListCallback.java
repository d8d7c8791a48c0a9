/*
 * Handles the reply to the gungu-level request from clickSidoDetail. A successful list is shown
 * whole as a popup on btn, unlike the dong list, which drops its first entry.
 * SidoListClickListener writes the choice to the start or end side chosen by isStart, and errors
 * or failures only show the call_center toast.
 */
package truck.tnanuri.fdtruck.fragments;

import android.widget.Button;
import android.widget.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.R;
import truck.tnanuri.fdtruck.dialogs.PopupFactory;
import truck.tnanuri.fdtruck.objects.CodeVo;

class SidoListCallback implements Callback<List<CodeVo>>{
    final Button btn;
    final boolean isStart;
    final NewFragmentOrderReg fragment;

    SidoListCallback(NewFragmentOrderReg fragment, Button btn, boolean isStart) {
        this.fragment =  fragment;
        this.btn = btn;
        this.isStart = isStart;
    }

    @Override
    public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
        if (response.isSuccessful()) {
            final List<CodeVo> codes = response.body();
            PopupFactory.getCode(fragment.getActivity(), btn, codes, new SidoListClickListener(this)).show();
        } else
            Toast.makeText(fragment.getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<List<CodeVo>> call, Throwable t) {
        Toast.makeText(fragment.getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
    }
}
