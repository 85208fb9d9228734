package com.zendavia.jedy_core_sdk.providers.ads.admob

import ads.admob.loader.loadInterstitial
import androidx.lifecycle.LifecycleCoroutineScope

// Runs the provider's two loading steps in order for the given lifecycle
class AdMobLoadJob(private val provider: AdMobAdProvider, private val lifecycleScope: LifecycleCoroutineScope) {
    /**
     * Suspends until both loads are issued; interstitial always starts before the banner, never
     * concurrently.
     */
    suspend operator fun invoke() {
        // loadInterstitial is called first.
        provider.loadInterstitial(lifecycleScope)
        // loadBanner only launches a coroutine, so this returns before the native ad has loaded.
        provider.loadBanner(lifecycleScope)
    }
}
