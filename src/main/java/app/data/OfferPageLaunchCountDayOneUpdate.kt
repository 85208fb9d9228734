/*
 * Invoking it returns the given Preferences copied with offerPageLaunchCountDayOne set to the
 * count passed at construction.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class OfferPageLaunchCountDayOneUpdate(
    private val offerPageLaunchCountDayOne: Int
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(offerPageLaunchCountDayOne = offerPageLaunchCountDayOne)
    }
}
