/*
 * Holds one timestamp and, when invoked, returns a copy of the given Preferences with
 * interstitialLastTimeShown set to it.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences
import org.threeten.bp.LocalDateTime

internal class InterstitialLastTimeShownUpdate(
    private val interstitialLastTimeShown: LocalDateTime
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(interstitialLastTimeShown = interstitialLastTimeShown)
    }
}
