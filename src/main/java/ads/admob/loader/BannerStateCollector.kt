/*
 * Shows or hides an ad in the request's banner container each time a user tier is emitted. Free
 * users get one ad view, created only while the container is empty. Any other tier has the
 * container cleared and hidden. A banner ad view is tied to the lifecycle owner through an
 * observer and a coroutine launched once the owner is started, then loaded with mediation extras.
 * A template view is filled by a coroutine launched once the owner is created.
 */
package ads.admob.loader

import android.os.Bundle
import android.view.View
import adrequest.AdViewRequest
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleOwner
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.ads.nativetemplates.TemplateView
import com.zendavia.jedy_core_sdk.data.models.UserTier
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider.AdViewLifecycleObserver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.FlowCollector

class BannerStateCollector(
    private val container: AdViewRequest,
    private val provider: AdMobAdProvider,
    private val lifecycleOwner: LifecycleOwner
) : FlowCollector<UserTier> {

    /**
     * Delegates to emitBanner, which does all the work.
     */
    override suspend fun emit(value: UserTier) {
        this.emitBanner(value)
    }

    suspend fun emitBanner(value: UserTier) {
        val bannerContainer = container.bannerContainer

        if (value != UserTier.FREE) {
            // Non-free users get no banner: clear and hide the container.
            if (bannerContainer.visibility == View.VISIBLE) {
                // Only reached while the container is VISIBLE, so an INVISIBLE or GONE container
                // keeps whatever children it has.
                bannerContainer.removeAllViews()
                bannerContainer.visibility = View.GONE
            }
        } else if (bannerContainer.childCount == 0) {
            provider.initializeMobileAds()
            val createdView: View = provider.createAdView(container)
            if (createdView is AdView) {
                // The same observer is added to the owner's lifecycle and handed to a coroutine
                // that starts when the owner reaches the started state.
                val adViewLifecycleObserver = AdViewLifecycleObserver(createdView)
                lifecycleOwner.lifecycle.addObserver(adViewLifecycleObserver)
                lifecycleOwner
                    .lifecycleScope
                    .launchWhenStarted { LifecycleObserverCoroutine(lifecycleOwner, adViewLifecycleObserver)(this) }

                // The mediation extras ask the Facebook adapter for a native banner.
                val bundle = Bundle()
                bundle.putBoolean("native_banner", true)
                val requestBuilder = AdRequest.Builder()
                requestBuilder.addNetworkExtrasBundle(FacebookAdapter::class.java, bundle)
                createdView.loadAd(requestBuilder.build())
            } else if (createdView is TemplateView) {
                lifecycleOwner
                    .lifecycleScope
                    .launchWhenCreated { NativeAdCoroutine(provider, createdView)() }
            }
        }
    }
}
