/*
 * Binds a ConstraintLayout holding a ViewPager2 and an ad view, and exposes only the pager through
 * PagerBinding. The constructor locates the views with mapBindings and VIEW_IDS, clears the root's
 * binding tag and tags the view with this binding. With no variables or observed fields, the
 * single dirty bit only tracks that a rebind was requested: the constructor and invalidateAll set
 * it, executeBindings clears it and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView;
import com.briravio.comicsandcartoon.R;

public final class PagerAdBinding extends PagerBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.viewpager, 1);
        VIEW_IDS.put(R.id.ad_view, 2);
    }

    public PagerAdBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root found by its tag, then the pager and the ad view found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }

    private PagerAdBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ViewPager2) bindings[1]);
        // The ad view is cast but not kept, so this binding gives no reference to it.
        AdView adView = (AdView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A single pending bit forces the first bind; executeBindings only clears it because
            // nothing is bound.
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
