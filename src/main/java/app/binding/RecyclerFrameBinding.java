/*
 * Binds a FrameLayout root that wraps a RecyclerView and exposes both views. The constructor finds
 * the root by its binding tag and the list by the image_list id, tags the view with this binding
 * and requests a first pass. Nothing is bound to data, so the dirty flag only records a pending
 * rebind: the constructor and invalidateAll set it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.comicsandcartoon.R;

public final class RecyclerFrameBinding extends RecyclerBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final FrameLayout frameLayout;

    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.image_list, 1);
    }

    public RecyclerFrameBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root (0), found by tag, and the list (1), found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }

    private RecyclerFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[1]);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Initial bind pending; executeBindings clears it since there are no expressions to
            // apply.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
