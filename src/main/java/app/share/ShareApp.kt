package app.share

import android.app.Activity
import android.content.Intent

/**
 * Offers the app's store link to any app that takes plain text.
 */
fun shareApp(activity: Activity) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        // The link is built from the running package name, so each build shares its own listing.
        putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}")
    }
    // The chooser is shown every time, even when the user has a default app.
    activity.startActivity(Intent.createChooser(intent, "Share Via"))
}
