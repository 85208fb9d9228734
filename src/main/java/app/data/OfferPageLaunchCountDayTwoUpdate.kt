/*
 * Invoking it returns the given Preferences copied with offerPageLaunchCountDayTwo set to the
 * count passed at construction.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class OfferPageLaunchCountDayTwoUpdate(
    private val offerPageLaunchCountDayTwo: Int
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(offerPageLaunchCountDayTwo = offerPageLaunchCountDayTwo)
    }
}
