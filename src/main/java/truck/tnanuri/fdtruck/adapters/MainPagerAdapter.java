/*
 * Supplies the two tabs of a pager. Position 0 gets a lookup fragment and any other position gets
 * a registration fragment, with titles taken from a parallel array.
 */
package truck.tnanuri.fdtruck.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import truck.tnanuri.fdtruck.fragments.FragmentLookup;
import truck.tnanuri.fdtruck.fragments.NewFragmentOrderReg;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private String[] mTabTitle = {"등록화물정보", "신규등록"};
    /**
     * Must equal the length of mTabTitle, since getPageTitle indexes that array by position.
     */
    private static final int TAB_COUNT = 2;

    private FragmentLookup mFragmentLookup;
    private NewFragmentOrderReg mFragmentOrderReg;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        // Each call builds a new fragment and the field keeps the latest one. The pager calls this
        // only for pages its FragmentManager does not already hold, so restored pages never pass
        // through here.
        switch (i) {
            case 0:
                mFragmentLookup = FragmentLookup.newInstance();
                fragment = mFragmentLookup;
                break;
            default:
                mFragmentOrderReg = NewFragmentOrderReg.newInstance();
                fragment = mFragmentOrderReg;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitle[position];
    }
}
