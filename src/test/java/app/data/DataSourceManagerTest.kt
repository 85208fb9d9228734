/*
 * Exercises DataSourceManager against a real preferences DataStore and Remote Config values set
 * per test. A remote value overrides the shipped default unless ConfigFlags forces local defaults,
 * and an unknown rating mode falls back. Written timestamps survive a protobuf round trip. The
 * rate-us session counter is stored only after the home activity was marked launched. Each test
 * starts from empty Preferences, and tearDown resets the remote values and the flag because both
 * are process-wide.
 */
package app.data

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import flags.ConfigFlags
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class DataSourceManagerTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var manager: DataSourceManager

    @Before
    fun setUp() = runBlocking {
        // The store is reset before the manager is built, so no preference written by an earlier
        // test leaks into this one.
        application.dataStore.updateData { Preferences() }
        manager = DataSourceManager(application)
        // Drains any main-looper tasks posted while the manager was constructed, before a test
        // reads from it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        ConfigFlags.useLocalDefaults = false
    }

    @Test
    fun remoteValueOverridesDefaultUnlessLocalDefaultsAreForced() = runBlocking {
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("display_rateus_mode" to "3"))
        assertEquals(RatingDialogType.CUSTOM_RATING_DIALOG, manager.getRatingDialogType())

        ConfigFlags.useLocalDefaults = true
        // With the flag set, the remote "3" is ignored and the shipped default mode is returned
        // instead.
        assertEquals(RatingDialogType.RATE_US_FILTER, manager.getRatingDialogType())
    }

    @Test
    fun unknownModeNumberFallsBack() = runBlocking {
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("display_rateus_mode" to "99"))
        // A mode number with no matching type yields IN_APP_REVIEW rather than an error.
        assertEquals(RatingDialogType.IN_APP_REVIEW, manager.getRatingDialogType())
    }

    @Test
    fun writtenPreferenceIsReadBackFromTheStore() = runBlocking {
        // Nanoseconds are included, so the round trip must keep sub-second precision as well.
        val firstLaunch = LocalDateTime.of(2026, 12, 1, 9, 30, 15, 250_000_000)
        manager.setFirstLaunchTime(firstLaunch)
        manager.setLastOfferShowTime(firstLaunch.plusDays(1))

        assertEquals(firstLaunch, manager.getFirstLaunchTime())
        // The bytes the store keeps on disk, decoded anew
        val bytes = ProtoBuf.encodeToByteArray(Preferences.serializer(), manager.getPreferences())
        val stored = ProtoBuf.decodeFromByteArray(Preferences.serializer(), bytes)
        assertEquals(firstLaunch, stored.firstLaunchTime)
        assertEquals(firstLaunch.plusDays(1), stored.offerPageLastLaunchTime)
    }

    @Test
    fun sessionCounterIsNotWrittenBeforeHomeActivityLaunched() = runBlocking {
        manager.setDisplayRateUsSessionCounter(4)
        // Before markHomeActivityLaunched the write of 4 is dropped, so the counter still reads
        // its default of 0.
        assertEquals(0, manager.getDisplayRateUsSessionCounter())
        assertFalse(manager.isHomeActivityLaunched())

        manager.markHomeActivityLaunched()
        manager.setDisplayRateUsSessionCounter(4)
        assertTrue(manager.isHomeActivityLaunched())
        assertEquals(4, manager.getDisplayRateUsSessionCounter())
    }
}
