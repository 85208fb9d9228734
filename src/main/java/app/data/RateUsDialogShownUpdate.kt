/*
 * Returns a copy of the given Preferences with isRateUsDialogShown set to true.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class RateUsDialogShownUpdate() {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(isRateUsDialogShown = true)
    }
}
