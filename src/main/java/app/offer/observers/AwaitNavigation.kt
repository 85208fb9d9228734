/*
 * Suspends until the Router's close job, when one exists, completes.
 */
package app.offer.observers

import app.navigation.Router
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity

suspend fun OfferPageActivity.awaitNavigation() {
    val router = Router.getInstance(this)
    router.closeJob?.join()
}
