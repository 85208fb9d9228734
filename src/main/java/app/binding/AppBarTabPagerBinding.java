/*
 * Binds a layout whose ConstraintLayout root holds an app bar, a tab layout, a ViewPager2 and an
 * ad view. Only the tab layout and pager are exposed, through TabPagerBinding. The constructor
 * finds the views with mapBindings and VIEW_IDS, tags the root view with this binding and requests
 * a first pass. No variables or observed fields are bound, so the dirty flag only records that a
 * rebind is pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView;
import com.briravio.comicsandcartoon.R;

public final class AppBarTabPagerBinding extends TabPagerBinding {

    /**
     * Maps layout view ids to slots in the array built by mapBindings; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Starts with all bits set until the constructor assigns 1; after that it is read and written
     * only inside blocks synchronized on this binding.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.appbar, 1);
        VIEW_IDS.put(R.id.tab_layout, 2);
        VIEW_IDS.put(R.id.viewpager, 3);
        VIEW_IDS.put(R.id.ad_view, 4);
    }

    public AppBarTabPagerBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root, found by its binding tag, plus the four ids in VIEW_IDS; the null
        // argument means the layout has no included bindings.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private AppBarTabPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TabLayout) bindings[2], (ViewPager2) bindings[3]);
        // The ad view and app bar are cast from the array but kept in no field, so this binding
        // gives no reference to them.
        AdView adView = (AdView) bindings[4];
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marks the initial bind pending so the first executeBindings call runs.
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
            // Any nonzero value counts as pending; after executeBindings the flag is 0 until
            // invalidateAll runs again.
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
