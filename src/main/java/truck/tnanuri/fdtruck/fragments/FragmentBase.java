/*
 * Base fragment that takes the Realm owned by its host activity at attach time, so subclasses can
 * use the protected realm field from onAttach onward.
 */
package truck.tnanuri.fdtruck.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.Realm;

import truck.tnanuri.fdtruck.ActivityBase;

public class FragmentBase extends Fragment {

    protected Realm realm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an ActivityBase. The Realm is only
        // referenced here, not opened.
        realm = ((ActivityBase) context).realm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment's default onCreateView returns no view, so subclasses with a layout override
        // this method.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
