/*
 * Lists OfferFeature rows in a layout the caller chooses. setFeatures swaps the whole list and
 * redraws every row, and each bind copies a feature's icon resource and title into views the
 * holder looked up once.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.briravio.comicsandcartoon.R
import com.zendavia.jedy_core_sdk.data.models.OfferFeature

/**
 * The features an offer page lists, one row each in the given item layout.
 */
class OfferFeaturesAdapter(@LayoutRes private val itemLayoutId: Int) :
    RecyclerView.Adapter<OfferFeaturesAdapter.FeatureViewHolder>() {

    private var features: List<OfferFeature> = emptyList()

    fun setFeatures(features: List<OfferFeature>) {
        this.features = features
        // Redraws all rows without animation, since the old and new lists are never compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FeatureViewHolder(
        LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
    )

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = features[position]
        holder.icon.setImageResource(feature.icon)
        holder.title.text = feature.title
    }

    override fun getItemCount() = features.size

    /**
     * The item layout must contain an offer_feature_icon ImageView and an offer_feature_title
     * TextView, or the holder cannot be created.
     */
    class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.offer_feature_icon)
        val title: TextView = view.findViewById(R.id.offer_feature_title)
    }
}
