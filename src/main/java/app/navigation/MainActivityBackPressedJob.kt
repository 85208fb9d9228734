/*
 * Registers a back-press handler only on the home activity, and only when the repository's
 * back-press mode isn't DISABLED. In BANNER mode it shows the exit dialog if the banner state is a
 * success, and otherwise finishes the activity. In RATE_US mode it shows the rate dialog and
 * finishes once the dialog completes.
 */
package app.navigation

import app.ads.AdManager
import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.events.logBundleEvent
import com.zendavia.jedy_core_sdk.data.models.BannerMode
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment

internal suspend fun Router.mainActivityBackPressedJob(activity: Activity) {
    val backPressMode = repository.getBackPressMode()
    val homeActivityClassName = getHomeActivityClassName(activity)

    // The cast requires the home activity to be an AppCompatActivity. Passing the activity as
    // lifecycle owner removes the callback when the activity is destroyed.
    if (homeActivityClassName == activity::class.java.name && backPressMode != BannerMode.DISABLED) {
        (activity as AppCompatActivity).onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity.lifecycleScope.launchWhenResumed {
                    if (backPressMode == BannerMode.BANNER) {
                        val bannerState = AdManager.provider?.bannerState
                            ?: throw IllegalStateException("Manager was not initialized. Please call AdManager.init() method in your Application class")
                        if (bannerState.value is Resource.Success) {
                            val fm = activity.supportFragmentManager
                            // Reusing a fragment already registered under the tag, and checking
                            // isAdded, keeps repeated presses from stacking duplicate exit
                            // dialogs.
                            val dialog = fm.findFragmentByTag(ExitDialogFragment.TAG) as? ExitDialogFragment ?: ExitDialogFragment()
                            if (!dialog.isAdded) dialog.show(fm, ExitDialogFragment.TAG)

                            logBundleEvent("exit_dialog_displayed", "type" to backPressMode.name)
                        }
                        else activity.finish()
                    }
                    else if (backPressMode == BannerMode.RATE_US) {
                        showRateDialog(activity, null) {
                            activity.finish()
                        }

                        logBundleEvent("exit_dialog_displayed", "type" to backPressMode.name)
                    }
                }
            }
        })
    }
}
