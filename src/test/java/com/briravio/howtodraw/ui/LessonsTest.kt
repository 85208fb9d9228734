/*
 * Runs the drawing lessons screens under an Application that supplies the R.drawable fields. It
 * covers the home tabs, opening a drawing's steps in numeric order, and the happy-moment count on
 * the last step that leads to the rate-us prompt and the interstitial. It also covers sharing the
 * store link, the rate card on the Other tab, and the failure when the steps screen gets no
 * drawing. The helpers build the home and steps activities and wait for their asynchronous content
 * before returning.
 */
package com.briravio.howtodraw.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.ads.AdManager
import app.data.DataSourceManager
import app.ui.helpers.StepsPagerAdapter
import com.briravio.comicsandcartoon.R
import fields.FieldProvider
import com.briravio.howtodraw.models.ImageItem
import com.google.android.gms.ads.AdActivity
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
@Config(application = LessonsTest.LessonsApp::class)
class LessonsTest {

    /** The Application as the lessons see it: it gives the drawables' fields. */
    class LessonsApp : Application(), FieldProvider {
        /**
         * Reflection over R.drawable gives its public static fields, one per drawable resource.
         */
        override fun getFields() = R.drawable::class.java.fields
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = runBlocking {
        app.setTheme(R.style.AppTheme)
        app.dataStore.updateData { Preferences() }
        DataSourceManager.INSTANCE = DataSourceManager(app)
        InAppPurchaseManager.instance = InAppPurchaseManager(app, DataSourceManager.INSTANCE)
    }

    @After
    fun tearDown() {
        InAppPurchaseManager.instance?.close()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun home(): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tabs are added asynchronously, so the helper waits until at least one exists.
        idleUntil { home.binding.tabLayout.tabCount > 0 }
        return home
    }

    private fun steps(item: ImageItem?): ActivityController<StepsActivity> {
        val intent = Intent(app, StepsActivity::class.java)
        // With a null item the extra is left out, which is how the failing-start test builds its
        // intent.
        if (item != null) intent.putExtra("ARG_IMAGE_ITEM", item)
        val steps = Robolectric.buildActivity(StepsActivity::class.java, intent).setup()
        // Returns the controller only after the adapter is set, so callers can read the pages
        // right away.
        idleUntil { steps.get().viewPagerAdapter != null }
        return steps
    }

    /**
     * The third argument is the name prefix of the drawing's step drawables, as the tap test's
     * item shows with "woman".
     */
    private fun drawing(prefix: String) = ImageItem(0, R.string.title_woman, prefix)

    @Test
    fun homeHasOneTabPerScreenAndTheOtherTab() {
        val tabs = home().binding.tabLayout
        // Two content tabs come before the trailing "Other" tab.
        assertEquals(listOf("Cartoon", "Anime", "Other"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }

    @Test
    fun aTapOnADrawingOpensItsStepsInNumericOrder() {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.image_list)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The home screen starts the steps for a result, so the intent is read from the for-result
        // record.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(StepsActivity::class.java.name, started.intent.component!!.className)
        val item = started.intent.getParcelableExtra<ImageItem>("ARG_IMAGE_ITEM")!!
        assertEquals("woman", item.stepsImagesResName)

        val pages = steps(item).get().viewPagerAdapter as StepsPagerAdapter
        val names = pages.stepIds.map { app.resources.getResourceEntryName(it) }
        // Steps are ordered by their number, not by name: woman10 follows woman9, where a name
        // sort would put it right after woman1.
        assertEquals((1..22).map { "woman$it" }, names)
    }

    @Test
    fun backOnTheLastStepCountsToTheHappyMomentThenPromptsAndShowsTheAd() {
        // As at process start, creating the startup provider sets up the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.briravio.comicsandcartoon.androidx-startup")
        // An earlier step finishes at once, and the happy moment count stays
        val early = steps(drawing("christopher")).get()
        early.onBackPressedDispatcher.onBackPressed()
        assertTrue(early.isFinishing)
        assertEquals(0, runBlocking { DataSourceManager.INSTANCE.getHappyMomentCount() })

        // Capping 2: each back on the last step finishes the screen and counts one, up to 3
        fun lastStep() = steps(drawing("christopher")).get().apply {
            // Jumps straight to the last page without animation; itemCount - 1 is its index.
            binding.viewPager.setCurrentItem(viewPagerAdapter!!.itemCount - 1, false)
        }
        // Three backs on the last step raise the count to 1, 2 and 3, each finishing the screen
        // without a prompt.
        for (count in 1..3) {
            val last = lastStep()
            last.onBackPressedDispatcher.onBackPressed()
            idleUntil { last.isFinishing }
            assertEquals(count, runBlocking { DataSourceManager.INSTANCE.getHappyMomentCount() })
        }

        // Then the rate-us prompt comes, the interstitial after it, and the screen finishes once the
        // ad is closed. Ads load from here on, so the page change before showed none.
        val prompted = lastStep()
        // A fresh provider becomes the shared AdManager.provider, and its close flow is watched
        // below.
        val ads = AdMobAdProvider(app, DataSourceManager.INSTANCE).also { AdManager.provider = it }
        prompted.onBackPressedDispatcher.onBackPressed()
        idleUntil { prompted.supportFragmentManager.findFragmentByTag(RateUsDialogFragment.TAG) != null }
        (prompted.supportFragmentManager.findFragmentByTag(RateUsDialogFragment.TAG) as RateUsDialogFragment)
            .binding.dismissButton.performClick()
        idleUntil { shadowOf(prompted).peekNextStartedActivity() != null }
        val ad = shadowOf(prompted).nextStartedActivity
        assertEquals(AdActivity::class.java.name, ad.component!!.className)
        // The user closes the ad once the screen waits for it
        idleUntil { ads.interstitialCloseFlow.subscriptionCount.value > 0 }
        assertFalse(prompted.isFinishing)
        // Finishing the ad activity plays the user closing the ad, which lets the steps screen
        // finish.
        Robolectric.buildActivity(AdActivity::class.java, ad).setup().get().finish()
        idleUntil { prompted.isFinishing }
        assertTrue(prompted.isFinishing)
        // Once the prompt and the ad have run, the happy moment count is back to 0.
        assertEquals(0, runBlocking { DataSourceManager.INSTANCE.getHappyMomentCount() })
    }

    @Test
    fun theShareItemSharesTheStoreLink() {
        val screen = steps(drawing("woman")).get()
        // RoboMenuItem carries only the share item's id into the handler.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_share_app))
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the Play Store web link built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theRateCardAsksForARatingUntilTheDialogWasShown() {
        val home = home()
        // Index 2 is the Other tab, the third of the three.
        home.binding.viewPager.setCurrentItem(2, false)
        idleUntil { home.supportFragmentManager.fragments.any { it is OtherFragment && it.view != null } }
        val other = home.supportFragmentManager.fragments.first { it is OtherFragment } as OtherFragment
        val rateCard = other.binding.secondCard
        assertEquals(View.VISIBLE, rateCard.visibility)
        rateCard.performClick()
        idleUntil { home.supportFragmentManager.findFragmentByTag(RateUsDialogFragment.TAG) != null }
        assertNotNull(home.supportFragmentManager.findFragmentByTag(RateUsDialogFragment.TAG))

        // Recording the dialog as shown hides the card; the wait shows that the card reacts to the
        // stored flag without the screen being rebuilt.
        runBlocking { DataSourceManager.INSTANCE.markRateUsDialogShown() }
        idleUntil { rateCard.visibility == View.GONE }
        assertEquals(View.GONE, rateCard.visibility)
    }

    @Test
    fun aStepsScreenWithoutItsDrawingFailsToStart() {
        val error = assertThrows(IllegalArgumentException::class.java) { steps(null) }
        // This is the message Kotlin's requireNotNull uses when it is given null, here for the
        // absent ARG_IMAGE_ITEM extra.
        assertEquals("Required value was null.", error.message)
    }
}
