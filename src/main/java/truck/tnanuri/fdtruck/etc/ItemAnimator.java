/*
 * Animates RecyclerView items only as they appear: each appearing item is tilted 90 degrees about
 * its X axis and moved up by half its measured height. Every other animate hook returns false, and
 * the run and end hooks do nothing.
 */
package truck.tnanuri.fdtruck.etc;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

public class ItemAnimator extends RecyclerView.ItemAnimator {


    public ItemAnimator() {
        // Durations are in milliseconds and are stored on the base ItemAnimator.
        setAddDuration(300);
        setRemoveDuration(300);
    }

    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
        // Returning false tells RecyclerView that no animation was scheduled for this item.
        return false;
    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        ViewCompat.setRotationX(viewHolder.itemView, 90);
        // The offset is the negative of half the measured height, using integer division. For
        // example, a 201-pixel item moves up 100 pixels.
        ViewCompat.setTranslationY(viewHolder.itemView, -viewHolder.itemView.getMeasuredHeight()/2);
        return true;
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        return false;
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        return false;
    }

    @Override
    public void runPendingAnimations() {

    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {

    }

    @Override
    public void endAnimations() {

    }

    @Override
    public boolean isRunning() {
        // This always reports that nothing is running.
        return false;
    }
}
