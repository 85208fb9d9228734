/*
 * Concrete binding for the rate-us dialog that drives the submit button's enabled state from the
 * bound enabled variable. It uses two dirty bits: setEnabled sets bit 1, and the constructor and
 * invalidateAll set bit 2. Either bit makes executeBindings push the current enabled value to the
 * submit button, after which the flags read zero. The constructor maps ten view slots, passes five
 * of them to the base class and schedules the first rebind.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.briravio.comicsandcartoon.R;

public final class RateUsDialogBinding extends AbstractRateUsDialogBinding {

    /**
     * Maps layout ids to slots for the eight views found by id; slots 0 and 1 hold the root layout
     * and the submit button, which are not listed.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.zendavia_rate_us_title_text, 4);
        sViewsWithIds.put(R.id.zendavia_rate_us_subtitle_text, 5);
        sViewsWithIds.put(R.id.zendavia_rate_us_separator, 6);
        sViewsWithIds.put(R.id.zendavia_rate_us_rating_bar, 7);
        sViewsWithIds.put(R.id.zendavia_rate_us_close_btn, 8);
        sViewsWithIds.put(R.id.zendavia_rate_us_exit_btn, 9);
    }

    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a setEnabled call that
            // arrives during the work below sets bit 1 again and triggers another pass.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        boolean enabled = this.enabled;

        // Mask 3 covers both bits: after construction the flags are 2, and 2 & 3 = 2, so the
        // button is set even though enabled still holds its default false.
        if ((flags & 3L) != 0L) {
            this.submitButton.setEnabled(enabled);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            // A null value fails here when the Boolean is unboxed.
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Id 4 is the same id that setVariable accepts, so observers of that property are told it
        // changed.
        notifyPropertyChanged(4);
        requestRebind();
    }

    public RateUsDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // The views are mapped once and shared between the super call and the body
    private RateUsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root,
                (MaterialButton) views[1],
                (AppCompatButton) views[8],
                (AppCompatButton) views[9],
                (RatingBar) views[7],
                (View) views[6]);
        Guideline guidelineEnd = (Guideline) views[3];
        Guideline guidelineStart = (Guideline) views[2];
        MaterialButton button = (MaterialButton) views[1];
        AppCompatButton closeBtn = (AppCompatButton) views[8];
        AppCompatButton exitBtn = (AppCompatButton) views[9];
        RatingBar ratingBarView = (RatingBar) views[7];
        View separatorView = (View) views[6];
        TextView subtitleText = (TextView) views[5];
        TextView titleText = (TextView) views[4];
        this.submitButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
