/*
 * Holds a session count; invoking it returns the given Preferences copied with
 * offerOneTimeStartSessionCounter set to that count.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class OfferOneTimeStartSessionCounterUpdate(
    private val offerOneTimeStartSessionCounter: Int
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(offerOneTimeStartSessionCounter = offerOneTimeStartSessionCounter)
    }
}
