/*
 * Returns a copy of the given Preferences with happyMomentSessionCounter replaced by the count
 * fixed at construction.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class HappyMomentSessionCounterUpdate(
    private val happyMomentSessionCounter: Int
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(happyMomentSessionCounter = happyMomentSessionCounter)
    }
}
