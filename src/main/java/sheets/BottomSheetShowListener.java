/*
 * Registered as the show listener of the same BottomSheetDialog it holds, it sets that dialog's
 * behavior to STATE_EXPANDED when the dialog appears, so the sheet does not stop at its collapsed
 * peek height.
 */
package sheets;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the bottom sheet fully expanded once its dialog is shown.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
