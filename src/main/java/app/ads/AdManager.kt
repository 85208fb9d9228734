package app.ads

import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider

/**
 * Holds the app's ad provider; the Application sets it at start-up.
 */
object AdManager {
    @JvmField
    var provider: AdMobAdProvider? = null
}
