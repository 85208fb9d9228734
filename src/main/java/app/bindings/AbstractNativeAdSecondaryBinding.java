/*
 * Abstract data-binding base for the secondary native ad layout that holds its ad template view in
 * a public final field, which subclasses fill from the mapped views.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Base binding for the secondary native ad layout.
 */
public abstract class AbstractNativeAdSecondaryBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // UI components
    public final TemplateView nativeAdView;

    public AbstractNativeAdSecondaryBinding(Object bindingComponent, View root, TemplateView nativeAdView) {
        // A count of zero observable fields means subclass onFieldChange calls have nothing to
        // react to.
        super(bindingComponent, root, 0);
        this.nativeAdView = nativeAdView;
    }
}
