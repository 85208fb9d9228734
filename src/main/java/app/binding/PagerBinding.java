/*
 * Base binding for layouts that contain a ViewPager2; it keeps a final reference to the pager and
 * observes no fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {

    public final ViewPager2 viewPager;

    public PagerBinding(Object obj, View view, ViewPager2 viewPager) {
        super(obj, view, 0);
        this.viewPager = viewPager;
    }
}
