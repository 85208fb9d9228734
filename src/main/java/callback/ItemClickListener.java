package callback;

import android.view.View;

/**
 * A click listener that hands the click to the binding that set it.
 */
public final class ItemClickListener implements View.OnClickListener {

    public interface ItemClickCallback {
        void onItemClick(View view);
    }

    private final ItemClickCallback callback;

    /**
     * The callback is fixed at construction and receives every click with its view.
     */
    public ItemClickListener(ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(view);
    }
}
