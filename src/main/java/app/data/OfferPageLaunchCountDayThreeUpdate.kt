/*
 * Invoking it returns the given Preferences copied with offerPageLaunchCountDayThree set to the
 * count passed at construction.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class OfferPageLaunchCountDayThreeUpdate(
    private val offerPageLaunchCountDayThree: Int
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(offerPageLaunchCountDayThree = offerPageLaunchCountDayThree)
    }
}
