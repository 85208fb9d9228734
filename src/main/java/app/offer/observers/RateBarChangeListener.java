/*
 * Keeps the rate-us bottom sheet's binding enabled only while the rating bar shows a nonzero
 * rating.
 */
package app.offer.observers;

import android.widget.RatingBar;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;

public final class RateBarChangeListener implements
    RatingBar.OnRatingBarChangeListener {

    public final RateUsBottomSheetDialogFragment fragment;

    public RateBarChangeListener(
        RateUsBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs for user and programmatic changes alike, since fromUser is ignored. A reset to 0
     * disables the binding again.
     */
    @Override
    public final void onRatingChanged(RatingBar ratingBar,
                                      float rating,
                                      boolean fromUser) {

        // enabled only while a rating is given
        fragment.getBinding().setEnabled(rating != 0.0f);
    }
}
