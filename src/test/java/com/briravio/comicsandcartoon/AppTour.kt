package com.briravio.comicsandcartoon

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.briravio.howtodraw.ui.MainActivity
import com.briravio.howtodraw.ui.SplashScreen
import com.google.android.gms.ads.AdActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Not a test: starts the app as Android would (App, then the launcher), follows the route it takes
 * to the home screen and prints the visible texts of each screen it reaches, closing the launch
 * interstitial like a user. Asserts nothing.
 * Run: mvn -B -ntp test -Dtest=AppTour -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppTour {

    @Test
    fun tour() {
        // Android creates the manifest's startup provider at process start: the process lifecycle runs
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.briravio.comicsandcartoon.androidx-startup")
        // The splash is the launcher. Each pass prints a screen and then builds the one it
        // started.
        var activity: Activity = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        while (true) {
            // Wait until the screen leaves, for at most five seconds.
            settle { activity.isFinishing }
            println("== ${activity.javaClass.simpleName}: " + texts(activity.window.decorView).joinToString(" | "))
            // No started activity means the route ends here.
            val next = shadowOf(activity).nextStartedActivity ?: break
            // Built from the started intent, so its extras reach the next screen.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            if (activity is MainActivity) {
                // The home screen does not finish, so wait for its tabs instead.
                settle { activity.findViewById<TabLayout>(R.id.tab_layout)?.tabCount ?: 0 > 0 }
                println("== MainActivity: " + texts(activity.window.decorView).joinToString(" | "))
                // The launch interstitial, once loaded, runs in its own activity: the user closes it
                settle { shadowOf(activity).peekNextStartedActivity() != null }
                val ad = shadowOf(activity).nextStartedActivity ?: break
                val adActivity = Robolectric.buildActivity(AdActivity::class.java, ad).setup().get()
                println("== AdActivity: the launch interstitial, closed")
                adActivity.finish()
                // The tour ends at home once the ad is closed.
                break
            }
        }
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves the main looper's clock on by 100 ms, so delayed posts come due; plain
            // idle() would not run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view is skipped together with its children.
        !view.isShown -> emptyList()
        // Blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // Depth-first in child order, so texts print in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
