/*
 * Returns a copy of the given Preferences with isHomeActivityLaunched set to true.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class HomeActivityLaunchedUpdate() {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(isHomeActivityLaunched = true)
    }
}
