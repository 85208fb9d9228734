/*
 * Abstract binding for the rate-us prompt layout that holds the dismiss button, header background,
 * header icon and the negative and positive controls as public final fields, assigned once in the
 * constructor.
 */
package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the rate us SDK dialog layout.
 */
public abstract class AbstractRateUsSdkBinding extends ViewDataBinding {

    // UI components
    public final Button dismissButton;
    public final View headerBackground;
    public final ImageView headerIcon;
    public final ImageView negativeButton;
    public final ImageButton positiveButton;

    public AbstractRateUsSdkBinding(Object bindingComponent, View root,
            Button dismissButton,
            View headerBackground,
            ImageView headerIcon,
            ImageView negativeButton,
            ImageButton positiveButton) {
        // No observable fields are registered, so the subclass needs no field-change handling.
        super(bindingComponent, root, 0);
        this.dismissButton = dismissButton;
        this.headerBackground = headerBackground;
        this.headerIcon = headerIcon;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }
}
