/*
 * Resets the rate-us session counter, then shows the rate dialog on the given activity through the
 * shared Router instance.
 */
package app.navigation

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

internal class RouterActivityContinuation(
    private val router: Router,
    private val activity: Activity
){
    suspend fun run(){
        router.repository.setDisplayRateUsSessionCounter(0)
        val activity = activity as AppCompatActivity
        val instance = Router.getInstance(activity)
        instance.showRateDialog(activity)
    }
}
