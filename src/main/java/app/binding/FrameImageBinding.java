/*
 * Binds a FrameLayout holding one ImageView to an integer drawable resource id. setImageRes stores
 * the id and sets dirty bit 1, while the constructor and invalidateAll set bit 2. executeBindings
 * clears the flags and, if either bit was set, loads the stored id into the image view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.briravio.comicsandcartoon.R;

public final class FrameImageBinding extends ImageResBinding {

    public final ImageView image;
    public final FrameLayout frame;

    public long mDirtyFlags = -1L;

    public FrameImageBinding(DataBindingComponent component, View view) {
        // A null view-id map means both slots, the frame (0) and the image (1), come from binding
        // tags.
        this(component, view, mapBindings(component, view, 2, null, null));
    }

    private FrameImageBinding(DataBindingComponent component, View view, Object[] objs) {
        super(component, view);
        this.frame = (FrameLayout) objs[0];
        this.frame.setTag(null);
        this.image = (ImageView) objs[1];
        this.image.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 means invalidate-all; unless setImageRes runs first, the first pass applies
            // resource id 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the id of imageRes, the only variable.
        if (variableId == 3) {
            // The Integer is unboxed for setImageRes, so a null value throws NullPointerException.
            setImageRes((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int currentRes = this.imageRes;
        // Mask 3 covers a new id (1) and invalidate-all (2); for example, flags 2 from the
        // constructor apply imageRes.
        if ((dirtyFlags & 3L) != 0) {
            image.setImageResource(currentRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
