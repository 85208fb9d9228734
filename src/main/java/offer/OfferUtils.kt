package offer

import android.content.Context
import app.data.DataSourceManager
import com.briravio.comicsandcartoon.R
import com.zendavia.jedy_core_sdk.data.models.OfferFeature
import kotlinx.coroutines.runBlocking

object OfferUtils {

    /**
     * Records that the user went on to rate the app, so the prompt counts as done.
     */
    @JvmStatic
    fun setRateUsDone(context: Context) = runBlocking {
        // runBlocking holds the calling thread until the store write completes. This includes the
        // main thread when called from the UI.
        DataSourceManager.INSTANCE.markRateUsDialogShown()
    }

    /**
     * The features the offer pages list: the titles and icons arrays pair up by position, and
     * every one of them comes with premium only.
     */
    @JvmStatic
    fun getOfferFeatures(context: Context): ArrayList<OfferFeature> {
        val titles = context.resources.getStringArray(R.array.zendavia_offer_feature_titles)
        val icons = context.resources.obtainTypedArray(R.array.zendavia_offer_feature_icons)
        // A position in the icons array that has no resource gives icon id 0.
        val features = titles.mapIndexedTo(ArrayList()) { index, title ->
            OfferFeature(icons.getResourceId(index, 0), title, true)
        }
        // Recycled only after every id is read, because reading a recycled TypedArray throws.
        icons.recycle()
        return features
    }
}
