/*
 * Robolectric tests for the rate-us bottom sheet and the rate-us filter dialog: which activity a
 * star rating starts, which sentiment lands in preferences, and how many dismiss callbacks each
 * path fires. Each test starts from default preferences, a fresh DataSourceManager and a
 * HostActivity; sheet and filterDialog show a fragment on it, count onDismissCallback calls in
 * callbacks and idle the main looper so the fragment's binding exists before use.
 */
package com.zendavia.jedy_core_sdk.ui

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.data.DataSourceManager
import com.briravio.comicsandcartoon.R
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateUsDialogsTest {

    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate so the app theme is in place when the fragments inflate
            // their views.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var screen: HostActivity
    /**
     * Each path is expected to fire the dismiss callback exactly once.
     */
    private var callbacks = 0

    @Before
    fun setUp() = runBlocking {
        app.dataStore.updateData { Preferences() }
        DataSourceManager.INSTANCE = DataSourceManager(app)
        screen = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun preferences() = runBlocking { DataSourceManager.INSTANCE.getPreferences() }

    private fun sheet(stars: Float) = RateUsBottomSheetDialogFragment().apply {
        onDismissCallback = { callbacks++ }
        show(screen.supportFragmentManager, RateUsBottomSheetDialogFragment.TAG)
        idle()
        // Set the bar, then submit, as a user would; below, 3 stars leads to the feedback email
        // and 5 to the store listing.
        binding.ratingBar.rating = stars
        binding.submitButton.performClick()
        idle()
    }

    private fun filterDialog() = RateUsDialogFragment().apply {
        onDismissCallback = { callbacks++ }
        show(screen.supportFragmentManager, RateUsDialogFragment.TAG)
        idle()
    }

    @Test
    fun threeStarsSendTheFeedbackEmail() {
        val sheet = sheet(3f)

        val email = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertArrayEquals(arrayOf("support@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // Three stars are stored as NEGATIVE.
        assertEquals(Sentiment.NEGATIVE, preferences().userRating)
        assertEquals(1, callbacks)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun fiveStarsOpenTheStoreListing() {
        sheet(5f)

        val store = shadowOf(screen).nextStartedActivity
        assertEquals("market://details?id=" + app.packageName, store.dataString)
        assertEquals(Sentiment.POSITIVE, preferences().userRating)
        // A positive rating also marks the dialog as shown.
        assertTrue(preferences().isRateUsDialogShown)
        assertEquals(1, callbacks)
    }

    @Test
    fun filterDismissOnlyCloses() {
        val dialog = filterDialog()
        dialog.binding.dismissButton.performClick()
        idle()

        assertFalse(dialog.isAdded)
        assertEquals(1, callbacks)
        // Dismissing stores nothing, so userRating keeps its default UNKNOWN.
        assertEquals(Sentiment.UNKNOWN, preferences().userRating)
    }

    @Test
    fun filterNegativeStoresNegativeThenCloses() {
        val dialog = filterDialog()
        dialog.binding.negativeButton.performClick()
        // The job runs in the view's lifecycle scope and waits for the data store
        for (i in 0 until 100) {
            // At most 100 rounds of idling plus 10 ms sleeps, about one second, for the write to
            // finish and the dialog to close.
            idle()
            if (!dialog.isAdded) break
            Thread.sleep(10)
        }

        assertFalse(dialog.isAdded)
        assertEquals(Sentiment.NEGATIVE, preferences().userRating)
        assertEquals(1, callbacks)
    }
}
