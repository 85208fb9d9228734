package adrequest

import adloader.AdSizeType
import android.view.ViewGroup

/**
 * One banner to show: the container it goes into, its size and its ad unit.
 */
class AdViewRequest(
    val bannerContainer: ViewGroup,
    val adSize: AdSizeType,
    val adUnit: String
)
