package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for a layout that pairs a tab strip with a pager; subclasses fill both views from
 * the inflated layout.
 */
public abstract class TabPagerBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBinding(Object obj, View view, TabLayout tabLayout, ViewPager2 viewPager) {
        // Zero observable fields, so no local field ids are ever reported to onFieldChange.
        super(obj, view, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
