/*
 * Returns a copy of the given Preferences with isFirstOfferLaunched set to false.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class FirstOfferLaunchedUpdate() {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(isFirstOfferLaunched = false)
    }
}
