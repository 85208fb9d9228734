/*
 * Concrete binding for the progress layout. The constructor maps two slots, the root frame layout
 * in slot 0 and the progress bar id-mapped to slot 1, keeps the frame layout in rootLayout,
 * registers itself on the root view and requests a rebind. Nothing is bound, so executeBindings
 * just clears the dirty flags.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briravio.comicsandcartoon.R;

public final class ProgressBinding extends AbstractProgressBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jedy_apps_sdk_progress_bar_view, 1);
    }

    public long mDirtyFlags = -1L;
    /**
     * Assigned in the private constructor from slot 0 of the mapped views, after the super call.
     */
    public final FrameLayout rootLayout;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A non-zero value makes hasPendingBindings return true until the scheduled
            // executeBindings resets it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value without storing the value.
        return true;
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

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // The views are mapped before the super call, as in the other bindings
    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        ProgressBar progressBar = (ProgressBar) views[1];
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
