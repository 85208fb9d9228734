package app.data

import com.zendavia.jedy_core_sdk.data.models.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the rate-us dialog has been shown, for each emitted Preferences.
 */
class PreferenceFlagFlow(upstream: Flow<Preferences>) : Flow<Boolean> by upstream.map({ it.isRateUsDialogShown })
