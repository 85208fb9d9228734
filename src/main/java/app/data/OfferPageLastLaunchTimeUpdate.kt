/*
 * Holds a timestamp; invoking it returns the given Preferences copied with offerPageLastLaunchTime
 * set to that timestamp.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences
import org.threeten.bp.LocalDateTime

internal class OfferPageLastLaunchTimeUpdate(
    private val offerPageLastLaunchTime: LocalDateTime
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(offerPageLastLaunchTime = offerPageLastLaunchTime)
    }
}
