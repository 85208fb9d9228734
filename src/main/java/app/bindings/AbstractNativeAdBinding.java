/*
 * Abstract data-binding base for the native ad layout that exposes its ad template view as a
 * public final field, assigned once in the constructor.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Base binding for the native ad layout.
 */
public abstract class AbstractNativeAdBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // UI components
    public final TemplateView nativeAdView;

    public AbstractNativeAdBinding(Object bindingComponent, View root, TemplateView nativeAdView) {
        // No observable fields are registered here, which is why subclasses ignore field changes.
        super(bindingComponent, root, 0);
        this.nativeAdView = nativeAdView;
    }
}
