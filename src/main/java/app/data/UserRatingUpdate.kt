/*
 * Returns the given Preferences copied with userRating set to the Sentiment value passed at
 * construction.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.Sentiment

internal class UserRatingUpdate(
    private val userRating: Sentiment
) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(userRating = userRating)
    }
}
