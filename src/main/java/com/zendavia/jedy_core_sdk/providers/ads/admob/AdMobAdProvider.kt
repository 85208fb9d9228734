package com.zendavia.jedy_core_sdk.providers.ads.admob

import adloader.AdSizeType
import adrequest.AdViewRequest
import ads.admob.loader.BannerLoadListener
import ads.admob.loader.InitResultLogger
import android.app.Activity
import android.app.Application
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.data.DataSourceManager
import ads.admob.loader.NativeAdLoadCoroutine
import ads.admob.loader.loadInterstitial
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.suspendCoroutine
import org.threeten.bp.LocalDateTime

/**
 * AdMob ads of the app: an interstitial kept loaded, banners in each AdView for free users, and a
 * native ad for the exit dialog. Loading starts once the app is in the foreground.
 */
class AdMobAdProvider(@JvmField val application: Application, val dataSourceManager: DataSourceManager) {

    /**
     * SupervisorJob on IO: one failed load does not cancel the provider's other work.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var interstitialJob: Job? = null
    val _interstitialState = MutableStateFlow<Resource<InterstitialAd>>(Resource.Initial)
    /**
     * Collectors see only whether an interstitial is ready; the ad object stays inside. Error
     * passes through as is.
     */
    val interstitialStateFlow: Flow<Resource<Unit>> = _interstitialState.map {
        when (it) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> it
            Resource.Loading -> Resource.Loading
            Resource.Initial -> Resource.Initial
        }
    }
    // Emits when a shown interstitial is closed or fails to show.
    val interstitialCloseFlow = MutableSharedFlow<Unit>()
    /**
     * State of the native ad load; it starts at Initial.
     */
    val bannerState = MutableStateFlow<Resource<NativeAd>>(Resource.Initial)

    init {
        // launchWhenStarted on the process lifecycle waits for the app's first start and pauses
        // the load while the app is in the background.
        val lifecycleScope = ProcessLifecycleOwner.get().lifecycleScope
        lifecycleScope.launchWhenStarted { AdMobLoadJob(this@AdMobAdProvider, lifecycleScope)() }
    }

    // Initialises the ad SDK (again a no-op once done) and waits for its adapters' status.
    suspend fun initializeMobileAds(): InitializationStatus = suspendCoroutine {
        // suspendCoroutine resumes once, when the logger passes on the status. A second resume
        // throws; no resume leaves the caller suspended.
        MobileAds.initialize(application, InitResultLogger(it))
    }

    fun loadBanner(lifecycleScope: LifecycleCoroutineScope) {
        // Uses the caller's scope, so the load pauses while that owner is below STARTED and stops
        // when it is destroyed.
        lifecycleScope.launchWhenStarted { NativeAdLoadCoroutine(this@AdMobAdProvider)() }
    }

    /**
     * Shows the loaded interstitial, if any, and stores when it was shown.
     */
    suspend fun showInterstitial(activity: Activity) {
        val state = _interstitialState.value
        // Without a loaded ad, nothing is shown and the last-shown time is left as it was.
        if (state is Resource.Success) {
            state.data.show(activity)
            // The stored time is when show was called, not when the ad closed.
            dataSourceManager.setInterstitialLastTimeShown(LocalDateTime.now())
        }
    }

    /**
     * Adds the request's ad view to its container: a native template for the fluid size, a banner
     * of the asked size otherwise.
     */
    fun createAdView(request: AdViewRequest): View {
        val context = request.bannerContainer.context
        val metrics = context.resources.displayMetrics
        // Fluid gets a TemplateView with no ad unit or listener set here; every other size gets an
        // AdView.
        val view = if (request.adSize == AdSizeType.Fluid) TemplateView(context) else AdView(context).apply {
            setAdUnitId(request.adUnit)
            setAdSize(
                when (val size = request.adSize) {
                    AdSizeType.Banner -> AdSize.BANNER
                    AdSizeType.FullBanner -> AdSize.FULL_BANNER
                    AdSizeType.LargeBanner -> AdSize.LARGE_BANNER
                    AdSizeType.Leaderboard -> AdSize.LEADERBOARD
                    AdSizeType.MediumRectangle -> AdSize.MEDIUM_RECTANGLE
                    AdSizeType.WideSkyscraper -> AdSize.WIDE_SKYSCRAPER
                    is AdSizeType.Custom -> AdSize(size.width, size.height)
                    AdSizeType.Fluid -> AdSize.FLUID
                    AdSizeType.Adaptive -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        context, (metrics.widthPixels / metrics.density).toInt()
                    )
                }
            )
            setAdListener(BannerLoadListener(this@AdMobAdProvider))
        }
        // The view is added here; callers must not add the returned view again, since it already
        // has a parent.
        request.bannerContainer.addView(view)
        return view
    }

    // Pauses, resumes and destroys a banner with the screen it is on.
    class AdViewLifecycleObserver(private val adView: AdView) : DefaultLifecycleObserver {
        /**
         * Add the observer to the lifecycle of the screen holding the view; destroy runs on that
         * screen's onDestroy.
         */
        override fun onResume(owner: LifecycleOwner) = adView.resume()

        override fun onPause(owner: LifecycleOwner) = adView.pause()

        override fun onDestroy(owner: LifecycleOwner) = adView.destroy()
    }
}
