/*
 * On resume, skips the launcher activity, then, if the repository enables resume handling, either
 * consumes the one-shot showOnResume flag or starts the purchase-status observer once the activity
 * is resumed.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

class ResumeRouteContinuation(
    private val router: Router,
    private val context: Context,
    private val activity : Activity,
) {
    suspend operator fun invoke() {
        if (activity::class.java.name == context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className) {
            // Ранний возврат, если уже на главной
            return
        }

        if (router.repository.isShowOnResume()) {
            // A true flag skips exactly one resume and is reset, so the next resume starts the
            // observer.
            if (router.showOnResume) {
                router.showOnResume = false
            } else {
                val appCompatActivity = activity as AppCompatActivity
                appCompatActivity.lifecycleScope.launchWhenResumed {
                    router.purchaseStatusObserverJob(this, appCompatActivity, false)
                }
            }
        }
    }
}
