/*
 * Concrete binding for the native ad layout. The constructor maps a single slot with no id table,
 * so slot 0 is the template view; it then marks itself dirty and requests a rebind. With no
 * variables or fields to bind, executeBindings only resets the flags that hasPendingBindings
 * reads.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.briravio.comicsandcartoon.R;

/**
 * Binding implementation for the native ad layout.
 */
public final class NativeAdBinding extends AbstractNativeAdBinding {

    /**
     * The constructor body replaces this with 1, since field initializers run after the super call
     * but before that body.
     */
    public long mDirtyFlags = -1L;

    public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (TemplateView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.nativeAdView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
        // Returns false for every id, telling callers that this layout accepts no variables.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
}
