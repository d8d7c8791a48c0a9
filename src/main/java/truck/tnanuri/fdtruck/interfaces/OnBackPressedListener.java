/*
 * Declares a single back-press callback for classes to implement.
 */
package truck.tnanuri.fdtruck.interfaces;

public interface OnBackPressedListener
{
    void onBackPressed();
}
