/*
 * Unless the router's repository disables it, inflates a progress view and adds it on top of the
 * activity's content container, or makes it the whole content when no container is found.
 */
package app.navigation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.bindings.AbstractProgressBinding

internal suspend fun addProgressBarToSplashActivity(router: Router, activity: Activity) {
    if (router.repository.isProgressBarDisabled()) {
        return
    }
    val inflater = activity.layoutInflater
    val binding = AbstractProgressBinding.inflate(inflater)
    val progressBar = binding.root
    // The safe cast gives null when the content view is missing or is not a ViewGroup, which sends
    // control to setContentView.
    val root = activity.findViewById<View>(android.R.id.content) as? ViewGroup
    if (root != null) {
        root.addView(progressBar)
    } else {
        activity.setContentView(progressBar)
    }
}
