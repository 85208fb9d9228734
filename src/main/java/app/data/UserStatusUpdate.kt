/*
 * Returns the given Preferences copied with userStatus set to the UserTier value passed at
 * construction.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.UserTier

internal class UserStatusUpdate(
    private val userStatus: UserTier
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(userStatus = userStatus)
    }
}
