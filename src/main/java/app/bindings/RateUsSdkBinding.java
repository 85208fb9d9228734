/*
 * Concrete binding for the rate-us prompt layout with no bound variables. The constructor maps
 * eleven view slots, ten from the id table plus the root layout in slot 0. It passes the dismiss
 * button, the header views and both action controls to the base class, registers itself on the
 * root and schedules a first rebind. After that, executeBindings only clears the flags, and
 * invalidateAll sets them again to request another pass.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briravio.comicsandcartoon.R;

public final class RateUsSdkBinding extends AbstractRateUsSdkBinding {

    /**
     * Each listed id maps to the slot its view takes in the array; for example, the dismiss button
     * goes to slot 10, which the private constructor casts to Button.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.jedy_apps_sdk_rate_us_filter_header_bg, 3);
        sViewsWithIds.put(R.id.jedy_apps_sdk_rate_us_filter_header_icon, 4);
        sViewsWithIds.put(R.id.jedy_apps_sdk_rate_us_filter_title_text, 5);
        sViewsWithIds.put(R.id.jedy_apps_sdk_rate_us_filter_subtitle_text, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.jedy_apps_sdk_rate_us_negative_btn, 8);
        sViewsWithIds.put(R.id.jedy_apps_sdk_rate_us_positive_btn, 9);
        sViewsWithIds.put(R.id.jedy_apps_sdk_rate_us_dismiss_btn, 10);
    }

    /**
     * Bit 1 alone marks a pending pass; the constructor body sets it to 1 after this initializer
     * runs.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, and the value is ignored because no variables are bound.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from a constructor or invalidateAll call until the next executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    public RateUsSdkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // The views are mapped once and shared between the super call and the body
    private RateUsSdkBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root,
                (Button) views[10],
                (View) views[3],
                (ImageView) views[4],
                (ImageView) views[8],
                (ImageButton) views[9]);
        Guideline guideline = (Guideline) views[7];
        Guideline guidelineEnd = (Guideline) views[2];
        Guideline guidelineStart = (Guideline) views[1];
        Button dismissBtn = (Button) views[10];
        View headerBg = (View) views[3];
        ImageView headerIconView = (ImageView) views[4];
        TextView subtitleText = (TextView) views[6];
        TextView titleText = (TextView) views[5];
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        constraintLayout.setTag(null);
        // Lets DataBindingUtil.getBinding return this instance for the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
