/*
 * Turns numeric codes into an AdViewRequest. sourceMode picks the ad unit and adFormat picks the
 * AdSizeType. If AdManager holds a provider, it then starts CreateAndShowBannerCoroutine in the
 * lifecycle scope of the owner found from the context; otherwise it logs an error.
 */
package app.ads.view

import adloader.AdSizeType
import ads.admob.loader.CreateAndShowBannerCoroutine
import app.ads.AdManager
import adrequest.AdViewRequest
import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView
import app.data.DataSourceManager

class AdViewInitCoroutine(
    private val view: AdView,
    private val sourceMode: Int,
    private val adFormat: Int,
    private val adWidth: Int,
    private val adHeight: Int,
    private val context: Context
) {

    suspend operator fun invoke() {
        // 0 selects the banner unit and 1 the exit-dialog unit. Any other value throws before a
        // request is built or anything is launched.
        val adUnit = when (sourceMode) {
            0 -> DataSourceManager.INSTANCE.getAdUnitBanner()
            1 -> DataSourceManager.INSTANCE.getExitDialogAdUnit()
            else -> throw NoWhenBranchMatchedException()
        }
        // adFormat counts from 1
        val request = when (adFormat) {
            1 -> AdViewRequest(view, AdSizeType.Banner, adUnit)
            2 -> AdViewRequest(view, AdSizeType.FullBanner, adUnit)
            3 -> AdViewRequest(view, AdSizeType.LargeBanner, adUnit)
            4 -> AdViewRequest(view, AdSizeType.Leaderboard, adUnit)
            5 -> AdViewRequest(view, AdSizeType.MediumRectangle, adUnit)
            6 -> AdViewRequest(view, AdSizeType.WideSkyscraper, adUnit)
            // Only format 7 reads adWidth and adHeight; for example, 320 and 50 give Custom(320,
            // 50).
            7 -> AdViewRequest(view, AdSizeType.Custom(adWidth, adHeight), adUnit)
            8 -> AdViewRequest(view, AdSizeType.Fluid, adUnit)
            9 -> AdViewRequest(view, AdSizeType.Adaptive, adUnit)
            else -> throw NoWhenBranchMatchedException()
        }

        val owner = lifecycleOwnerOf(context)
        // The provider is read once into a local, so the null check and the launch see the same
        // value.
        val provider: AdMobAdProvider? = AdManager.provider
        if (provider != null) {
            // The block runs only while the owner is at least STARTED, and it is tied to the
            // owner's lifecycle instead of the caller's coroutine.
            owner.lifecycleScope.launchWhenStarted {
                CreateAndShowBannerCoroutine.invoke(request, provider, owner)
            }
        } else {
            Log.e(
                "AdManager",
                "Manager was not initialized. Please call AdManager.init() method in your Application class"
            )
        }

    }
}
