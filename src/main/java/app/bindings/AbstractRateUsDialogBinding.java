/*
 * Abstract binding for the rate-us dialog that holds the submit, close and exit buttons, the
 * rating bar and the separator. It also keeps an enabled flag, and its abstract setter lets a
 * subclass record the change and push it to the submit button.
 */
package app.bindings;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for the rate us dialog layout.
 */
public abstract class AbstractRateUsDialogBinding extends ViewDataBinding {

    /**
     * Writing this field directly schedules no rebind; only the subclass setter marks the binding
     * dirty.
     */
    public boolean enabled;

    // UI components
    public final MaterialButton submitButton;
    public final AppCompatButton closeButton;
    public final AppCompatButton exitButton;
    public final RatingBar ratingBar;
    public final View separator;

    public AbstractRateUsDialogBinding(Object bindingComponent, View root,
            MaterialButton submitButton,
            AppCompatButton closeButton,
            AppCompatButton exitButton,
            RatingBar ratingBar,
            View separator) {
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.closeButton = closeButton;
        this.exitButton = exitButton;
        this.ratingBar = ratingBar;
        this.separator = separator;
    }

    // Setter for the bound enabled state of the submit button
    public abstract void setEnabled(boolean enabled);
}
