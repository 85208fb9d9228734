/*
 * Collects the provider's bannerState flow and passes the NativeAd from each Success to the
 * TemplateView. Loading and error states leave the view as it is.
 */
package ads.admob.loader

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import kotlinx.coroutines.flow.FlowCollector

class NativeAdCoroutine(
    private val provider: AdMobAdProvider,
    private val view: TemplateView
) {

    /**
     * Suspends for as long as bannerState keeps being collected.
     */
    suspend operator fun invoke() {
        provider.bannerState.collect(NativeAdCollector(view))
    }


    class NativeAdCollector(
        private val view: TemplateView
    ) : FlowCollector<Resource<NativeAd>> {
        override suspend fun emit(value: Resource<NativeAd>) {
            if (value is Resource.Success) {
                // A later Success hands its new ad to the same view.
                view.setNativeAd(value.data)
            }
        }

    }

}
