package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.UserTier
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted Preferences to its user status and forwards it downstream.
internal class UserStatusFlow(
    private val downstream: FlowCollector<UserTier>
): FlowCollector<Preferences> {
    /**
     * Emits only the status field, so downstream receives one tier per Preferences, including
     * repeats of an unchanged tier.
     */
    override suspend fun emit(value: Preferences) {
        downstream.emit(value.userStatus)
    }
}
