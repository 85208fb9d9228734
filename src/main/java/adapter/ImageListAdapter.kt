/*
 * Shows ImageItem rows through a diffing ListAdapter. Each row is inflated as a data-binding
 * layout, and its holder hands the binding both the item and itself, so the layout can call the
 * holder's onClick, which forwards to the adapter's callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import com.briravio.comicsandcartoon.R
import com.briravio.howtodraw.models.ImageItem

/**
 * The drawings of one tab, each a card with its picture and title; a tap calls onItemClick.
 */
class ImageListAdapter(private val onItemClick: (ImageItem) -> Unit) :
    ListAdapter<ImageItem, ImageListAdapter.ImageViewHolder>(DIFF) {

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_image, parent, false)
    )

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ImageViewHolder(private val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ImageItem) {
            binding.setItem(item)
            binding.setItemState(this)
            // Applies the bindings now rather than on the next frame, so a recycled row never
            // briefly shows the previous item.
            binding.executePendingBindings()
        }

        fun onClick(item: ImageItem) {
            onItemClick(item)
        }
    }

    private companion object {
        /**
         * Rows match when stepsImagesResName is equal; a matched row is rebound only if its old
         * and new items are unequal.
         */
        val DIFF = object : DiffUtil.ItemCallback<ImageItem>() {
            override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem) =
                oldItem.stepsImagesResName == newItem.stepsImagesResName

            override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem) = oldItem == newItem
        }
    }
}
