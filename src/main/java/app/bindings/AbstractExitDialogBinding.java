/*
 * Abstract data-binding base for the exit dialog that exposes the close button as a public final
 * field, set once by the constructor.
 */
package app.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the exit dialog layout.
 */
public abstract class AbstractExitDialogBinding extends ViewDataBinding {

    // UI components
    public final AppCompatButton closeButton;

    public AbstractExitDialogBinding(Object bindingComponent, View root, AppCompatButton closeButton) {
        // The zero means no observable fields are tracked, so no field-change callbacks are
        // registered.
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
    }
}
