/*
 * Returns the given Preferences copied with rateUsSessionCounter set to the count passed at
 * construction.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class RateUsSessionCounterUpdate(
    private val rateUsSessionCounter: Int
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(rateUsSessionCounter = rateUsSessionCounter)
    }
}
