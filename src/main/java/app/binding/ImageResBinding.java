/*
 * Base binding that holds a drawable resource id, which subclasses apply to their views after
 * setImageRes; it observes no fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageResBinding extends ViewDataBinding {

    public int imageRes;

    public ImageResBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void setImageRes(int val);
}
