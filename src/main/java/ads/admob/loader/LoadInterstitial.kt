/*
 * Loads an AdMob interstitial in the provider's scope and publishes Loading, Success or Error into
 * _interstitialState. The flow initializes mobile ads, fetches the interstitial ad unit, requests
 * the ad, and attaches one shared full-screen callback before emitting it. The callback links
 * display back to loading: showing or failing to show cancels interstitialJob and resets state to
 * Initial, while dismissal runs the close coroutine and starts the next load.
 */
package ads.admob.loader

import android.util.Log
import adevents.AdEvents
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun AdMobAdProvider.loadInterstitial(
    lifecycleScope: LifecycleCoroutineScope
) {
    val fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            // Cancelling first stops a still-active collector from overwriting the Initial state
            // set next.
            interstitialJob?.cancel()
            _interstitialState.value = Resource.Initial
        }

        override fun onAdImpression() {
            AdEvents.onAdLoaded(application.applicationContext)
        }

        // Ad dismissed: run the close handling and load the next interstitial
        override fun onAdDismissedFullScreenContent() {
            scope.launch {
                InterstitialCloseCoroutine(this@loadInterstitial)()
            }
            // launchWhenStarted holds the reload until the lifecycle is at least STARTED.
            lifecycleScope.launchWhenStarted {
                loadInterstitial(lifecycleScope)
            }
        }

        override fun onAdFailedToShowFullScreenContent(err: AdError) {
            Log.e("AdMobProvider", err.message)
            scope.launch {
                InterstitialCloseCoroutine(this@loadInterstitial)()
            }
            interstitialJob?.cancel()
            _interstitialState.value = Resource.Initial
        }
    }

    // The job is kept so that these callbacks can cancel a load in progress before resetting state to
    // Initial.
    interstitialJob = scope.launch {
        flow {
            initializeMobileAds()
            val adUnit = dataSourceManager.getAdUnitInterstitial()
            val injectedContext = application.applicationContext
            // The ad request is made on the main thread.
            val interstitialAd = withContext(Dispatchers.Main) {
                InterstitialAdRequestCoroutine(injectedContext, adUnit)()
            }
            // The callback is set before emitting, so any ad published as Success already reports
            // its display events here.
            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback)
            emit(interstitialAd)
        }.map<InterstitialAd, Resource<InterstitialAd>> {
            Resource.Success(it)
        }.onStart {
            emit(Resource.Loading)
        }.retry {
            delay(1000)
            true
        }.catch {
            emit(
                Resource.Error(
                    it
                )
            )
            Log.e("AdMobProvider", "Failed to load Interstitial: ${it}")
        }.collect {
            _interstitialState.value = it
        }
    }
}
