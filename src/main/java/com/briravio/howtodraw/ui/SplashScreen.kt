package com.briravio.howtodraw.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Router
import app.navigation.RouterRunnable
import app.navigation.addProgressBarToSplashActivity
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.flow.first

/**
 * The launcher: shows the progress bar, then leaves for the screen the router's rules choose.
 */
class SplashScreen : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing starts 500 ms later on the main thread, through RouterRunnable.
        Handler(Looper.getMainLooper()).postDelayed(RouterRunnable(1, this), START_DELAY_MILLIS)
    }

    class StartupJob(private val screen: SplashScreen) {
        suspend fun run() {
            val router = Router.getInstance(screen)
            // The progress bar goes up before the waits below, so it shows while they suspend.
            addProgressBarToSplashActivity(router, screen)
            // The offer rules need the purchase status and the offers' details
            val status = InAppPurchaseManager.skuInfoFlow.first { it is Resource.Success || it is Resource.Error }
            // Each wait ends on the flow's first Success or Error. The splash stays on screen
            // until all three have settled.
            InAppPurchaseManager.subsStatusFlow.first { it is Resource.Success || it is Resource.Error }
            InAppPurchaseManager.inAppStatusFlow.first { it is Resource.Success || it is Resource.Error }
            // A purchased user is offered nothing, as on the resume route
            when {
                // An Error status is not treated as purchased and falls through to the offer
                // checks.
                status is Resource.Success && status.data == PurchaseStatus.PURCHASED -> router.handleOffer(screen, false, true)
                // The one-time page is checked before the regular offer page, so it wins when both
                // apply.
                router.shouldShowOfferOneTimePage() -> router.startOfferOneTimePage(screen, true)
                router.shouldShowOfferPage(screen) -> router.startOfferPage(screen, true)
                else -> router.handleOffer(screen, false, true)
            }
        }
    }

    private companion object {
        const val START_DELAY_MILLIS = 500L
    }
}
