package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.n_2;
import androidx.databinding.DataBindingComponent;

import com.briravio.comicsandcartoon.R;

public final class FrameImageBinding extends ImageResBinding {

    public final ImageView image;
    public final FrameLayout frame;

    public long mDirtyFlags = -1L;

    public FrameImageBinding(DataBindingComponent component, View view) {
        // No id map; both views are located by layout tags only.
        Object[] objs = q(view, 2, null);
        super(component, view);
        this.frame = (FrameLayout) objs[0];
        this.frame.setTag(null);
        this.image = (ImageView) objs[1];
        this.image.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 is the initial bind, bit 1 a new image resource.
            mDirtyFlags = 2L;
        }
        s();
    }

    @Override
    public void n() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int currentRes = this.imageRes;
        // Mask 3 applies the resource on first bind even if it was never set, so 0 is passed then.
        if ((dirtyFlags & 3L) != 0) {
            n_2.x(image, currentRes);
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean r(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 3 is the property id reported for imageRes.
        k(3);
        s();
    }
}
