/*
 * Abstract binding for the progress layout with no view fields of its own; its static inflate
 * builds the concrete binding for that layout.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briravio.comicsandcartoon.R;

/**
 * Base binding for the progress layout.
 */
public abstract class AbstractProgressBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractProgressBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned binding's
     * root view to a container itself.
     */
    public static AbstractProgressBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.progress_bar_layout, null, false);
    }
}
