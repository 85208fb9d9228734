/*
 * Holds an end time; invoking it returns the given Preferences copied with offerOneTimeEndTime set
 * to that time.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences
import org.threeten.bp.LocalDateTime

internal class OfferOneTimeEndTimeUpdate(
    private val offerOneTimeEndTime: LocalDateTime
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(offerOneTimeEndTime = offerOneTimeEndTime)
    }
}
