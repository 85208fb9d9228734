/*
 * Loads one native ad and publishes its progress to the provider's bannerState. invoke builds a
 * cold pipeline that first emits Loading. It then suspends on the callback-based AdLoader until an
 * ad arrives and emits that ad wrapped as Success. A failure restarts the whole flow after a
 * one-second pause, so each attempt emits Loading again. Every value reaches bannerState through
 * the state collector.
 */
package ads.admob.loader

import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retry
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NativeAdLoadCoroutine(
    private val provider: AdMobAdProvider
) {
    private class NativeAdFlowMapper(
        private val upstream: Flow<NativeAd>
    ) : Flow<Resource<NativeAd>> {
        override suspend fun collect(collector: FlowCollector<Resource<NativeAd>>) {
            upstream.collect(NativeAdMapCollector(collector))
        }

        private class NativeAdMapCollector(
            private val downstream: FlowCollector<Resource<NativeAd>>
        ) : FlowCollector<NativeAd> {
            override suspend fun emit(value: NativeAd) {
                downstream.emit(Resource.Success(value))
            }
        }
    }

    private class NativeAdLoadBlock(
        private val provider: AdMobAdProvider
    ) {
        suspend fun invoke(collector: FlowCollector<NativeAd>) {
            provider.initializeMobileAds()

            // The exit-dialog unit is used when it is non-empty; an empty string falls back to the
            // banner unit.
            val adUnitId = provider.dataSourceManager.getExitDialogAdUnit().ifEmpty {
                provider.dataSourceManager.getAdUnitBanner()
            }

            val application = provider.application

            // Suspends until either the native-ad callback or the failure listener resumes the
            // continuation, and ignores cancellation while it waits.
            val nativeAd = suspendCoroutine<NativeAd> { continuation ->
                val builder = AdLoader.Builder(application, adUnitId)

                builder.forNativeAd { ad: NativeAd ->
                    continuation.resume(ad)
                }
                builder.withAdListener(LoadFailureListener(continuation))
                builder.withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .build()
                )
                builder.build().loadAd(AdRequest.Builder().build())
            }

            collector.emit(nativeAd)
        }
    }

    class NativeAdDelay {
        /**
         * Waits one second before each retry, and returning true makes every failure eligible for
         * another attempt.
         */
        suspend fun invoke() : Boolean {
            delay(1000L)
            return true
        }
    }

    class NativeAdErrorHandler {
        /**
         * Turns a failure that reaches catch into an Error state, then logs it under the
         * provider's tag.
         */
        suspend fun invoke(collector: FlowCollector<Resource<NativeAd>>, error: Throwable) {
            collector.emit(Resource.Error(error))
            Log.e("AdMobProvider", "Failed to load native ad: $error")
        }
    }

    class NativeAdLoadingEmitter {
        suspend fun invoke(collector: FlowCollector<Resource<NativeAd>>) {
            collector.emit(Resource.Loading)
        }
    }

    class NativeAdStateCollector(
        private val provider: AdMobAdProvider
    ) : FlowCollector<Resource<NativeAd>> {
        /**
         * Overwrites bannerState with each Resource, so observers see Loading followed by Success
         * or Error.
         */
        override suspend fun emit(value: Resource<NativeAd>) {
            provider.bannerState.value = value
        }
    }

    suspend operator fun invoke() {
        val adFlow = flow { NativeAdLoadBlock(provider).invoke(this) }
        val mappedFlow = NativeAdFlowMapper(adFlow)
        val loadingFlow = flow { NativeAdLoadingEmitter().invoke(this); mappedFlow.collect(this) }
        // Retry re-collects loadingFlow from the start, which emits Loading again and re-runs
        // initialization and the load.
        val retriedFlow = loadingFlow.retry { NativeAdDelay().invoke() }
        // Reached only by a failure that retry does not absorb
        val errorFlow = retriedFlow.catch { cause -> NativeAdErrorHandler().invoke(this, cause) }
        val collector = NativeAdStateCollector(provider)

        errorFlow.collect(collector)
    }
}
