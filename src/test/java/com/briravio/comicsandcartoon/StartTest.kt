package com.briravio.comicsandcartoon

import android.os.Looper
import com.briravio.howtodraw.ui.MainActivity
import com.briravio.howtodraw.ui.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest {

    @Test
    fun launcherRoutesAFreshInstallHomeWithTheLaunchInterstitial() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (!splash.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("ARG_LAUNCH_INTERSTITIAL_SHOW", false))
    }
}
