/*
 * Concrete binding for the secondary native ad layout. A one-slot mapping with no id table gives
 * the template view in slot 0, which goes to the base class. The constructor then flags the
 * binding dirty and requests a rebind, and executeBindings later clears that flag because nothing
 * else needs binding.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.briravio.comicsandcartoon.R;

/**
 * Binding implementation for the secondary native ad layout.
 */
public final class NativeAdSecondaryBinding extends AbstractNativeAdSecondaryBinding {

    public long mDirtyFlags = -1L;

    public NativeAdSecondaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (TemplateView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.nativeAdView.setTag(null);
        // Registers this binding on the root view so DataBindingUtil can look it up later.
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
