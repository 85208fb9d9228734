/*
 * Binds an image-list card to an ImageItem and an ImageViewHolder. setItem sets bit 1, which makes
 * executeBindings load the item's image and title resources into the image view and the subtitle
 * text. The constructor and invalidateAll set bit 4, which also attaches the click listener to the
 * card. Taps reach onItemClick through ItemClickListener and are passed to whichever holder is set
 * at that moment, together with the current item. A new holder needs no view work, because the
 * holder is read only when a tap happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import adapter.ImageListAdapter.ImageViewHolder;

import com.briravio.comicsandcartoon.R;
import com.briravio.howtodraw.models.ImageItem;

import callback.ItemClickListener;

public final class CardItemBinding extends ItemBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Maps the separator (3), the view with id item_subtitle (4) and the share button (5). Slots 0
     * to 2, the card, the image and the text view stored as subtitle, come from binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final CardView card;
    public final ItemClickListener clickListener;

    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.item_separator, 3);
        VIEW_IDS.put(R.id.item_subtitle, 4);
        VIEW_IDS.put(R.id.item_share_btn, 5);
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: three found by tag and three by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view,
                (ImageView) objs[1],
                (View) objs[3],
                (ImageButton) objs[5],
                (TextView) objs[2]
        );
        // Cast but kept in no field; titles are written to objs[2], which the base class stores as
        // subtitle.
        TextView itemSubtitle = (TextView) objs[4];

        ((ImageView) objs[1]).setTag(null);
        ((TextView) objs[2]).setTag(null);
        this.card = (CardView) objs[0];
        this.card.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Built after the views are assigned so it can call back into this binding; the same
        // instance is attached whenever bit 4 is applied.
        this.clickListener = new ItemClickListener(this);

        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of itemState, 2 the id of item.
        if (variableId == 1) {
            setItemState((ImageViewHolder) variable);
        } else if (variableId == 2) {
            setItem((ImageItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onItemClick(View view) {
        // A tap on the card hands the bound item to its holder.
        ImageViewHolder holder = itemState;
        // Taps that arrive before a holder is set are ignored.
        if (holder != null) {
            holder.onClick(item);
        }
    }

    @Override
    public void executeBindings() {
        long currentDirty;
        synchronized (this) {
            currentDirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        ImageItem currentItem = item;

        // Mask 5 reruns the item bindings for a new item (1) or invalidate-all (4). A new holder
        // (2) alone skips them; for example, dirty 2 gives itemMask 0.
        long itemMask = 5L & currentDirty;
        int imgResId = 0;
        int strResId = 0;

        // The getters run only when an item bit is set and an item is present; otherwise both ids
        // stay 0.
        if (itemMask != 0 && currentItem != null) {
            imgResId = currentItem.getImageRes();
            strResId = currentItem.getTitleRes();
        }

        if (itemMask != 0) {
            image.setImageResource(imgResId);
            subtitle.setText(strResId);
        }

        // The listener is attached only on invalidate-all, that is at construction and after
        // invalidateAll, and not for item or holder changes.
        if ((currentDirty & 4L) != 0) {
            card.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object target, int val) {
        return false;
    }

    @Override
    public void setItemState(ImageViewHolder holder) {
        this.itemState = holder;
        synchronized (this) {
            // Bit 2 triggers nothing in executeBindings; the holder is only stored.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setItem(ImageItem newItem) {
        this.item = newItem;
        synchronized (this) {
            // Bit 1 selects the image and title updates in executeBindings.
            dirtyFlags |= 1L;
        }
        // 2 is the item id checked in setVariable.
        notifyPropertyChanged(2);
        requestRebind();
    }
}
