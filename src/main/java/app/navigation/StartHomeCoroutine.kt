/*
 * Starts the activity with the given class name, passing the interstitial-on-start flag, and marks
 * the home activity as launched the first time. It then finishes the calling activity.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

internal class StartHomeCoroutine(
    private val activity: AppCompatActivity,
    private val className: String,
    private val router: Router,
    private val closeActivity: Boolean
){
    suspend fun run(){
        // Class.forName throws if the name cannot be loaded.
        val intent = Intent(activity, Class.forName(className)).apply {
            putExtra(router.interstitialArgKey, closeActivity)
        }
        activity.startActivity(intent)
        if (!router.repository.isHomeActivityLaunched()) {
            router.repository.markHomeActivityLaunched()
        }
        activity.finish()
    }
}
