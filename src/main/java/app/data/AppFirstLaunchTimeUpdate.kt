/*
 * Returns a copy of the given Preferences with firstLaunchTime set to the time fixed at
 * construction.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences
import org.threeten.bp.LocalDateTime

internal class AppFirstLaunchTimeUpdate(
    private val firstLaunchTime: LocalDateTime
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(firstLaunchTime = firstLaunchTime)
    }
}
