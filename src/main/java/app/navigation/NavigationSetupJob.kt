/*
 * Returns at once when shown from an interstitial; otherwise waits for the navigation flag. With
 * uar, the flag goes to setNavigation, and a true flag also shows navigation; a false flag without
 * uar hides it.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity

internal suspend fun Router.navigationSetupJob(activity: AppCompatActivity, uar: Boolean, isShowingFromInterstitial: Boolean) {
    if (isShowingFromInterstitial) return

    val navigationFlag = awaitNavigationFlag()

    if (navigationFlag) {
        if (uar) setNavigation(activity, true)
        showNavigation()
    }
    else if (uar) setNavigation(activity, false)
    else hideNavigation()
}
