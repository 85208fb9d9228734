/*
 * Concrete binding for the exit dialog. The public constructor maps the layout's views into a
 * three-slot array, hands the close button to the base class, tags the root with this binding and
 * schedules a first rebind. It binds no variables, so executeBindings only clears the dirty flags
 * that invalidateAll and the constructor set.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView;
import com.briravio.comicsandcartoon.R;

public final class ExitDialogBinding extends AbstractExitDialogBinding {

    /**
     * Maps each layout id to an array slot: the banner goes to slot 1 and the close button to slot
     * 2, while slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zendavia_dialog_exit_banner, 1);
        sViewsWithIds.put(R.id.zendavia_dialog_exit_close_btn, 2);
    }

    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings report false once the rebind
        // has run.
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

    public ExitDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The views are mapped once and shared between the super call and the body
    private ExitDialogBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (AppCompatButton) views[2]);
        AdView adView = (AdView) views[1];
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        constraintLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this instance from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
