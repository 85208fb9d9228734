/*
 * Base binding for a list-item layout. It holds the image, separator, share button and subtitle
 * views, plus the ImageItem and ImageViewHolder that subclasses store through setItem and
 * setItemState. Passing 0 to the base constructor means it observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapter.ImageListAdapter.ImageViewHolder;

import com.briravio.howtodraw.models.ImageItem;

public abstract class ItemBinding extends ViewDataBinding {

    public static final int NONE = 0;
    public final ImageView image;
    public final View separator;
    public final ImageButton shareButton;
    public final TextView subtitle;
    public ImageItem item;
    public ImageViewHolder itemState;

    public ItemBinding(Object obj, View view, ImageView image, View separator, ImageButton shareButton, TextView subtitle) {
        super(obj, view, 0);
        this.image = image;
        this.separator = separator;
        this.shareButton = shareButton;
        this.subtitle = subtitle;
    }

    public abstract void setItem(ImageItem data);

    public abstract void setItemState(ImageViewHolder state);
}
