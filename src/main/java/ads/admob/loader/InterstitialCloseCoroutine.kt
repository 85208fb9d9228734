/*
 * Suspend call that announces an interstitial close by emitting Unit into the provider's close
 * flow.
 */
package ads.admob.loader

import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider

class InterstitialCloseCoroutine(
    private val provider: AdMobAdProvider
) {
    suspend operator fun invoke() {
        provider.interstitialCloseFlow.emit(Unit)
    }
}
