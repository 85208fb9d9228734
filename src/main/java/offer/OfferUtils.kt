package offer

import android.content.Context
import app.data.DataSourceManager
import kotlinx.coroutines.runBlocking

object OfferUtils {

    /**
     * Records that the user went on to rate the app, so the prompt counts as done.
     */
    @JvmStatic
    fun setRateUsDone(context: Context) = runBlocking {
        DataSourceManager.INSTANCE.markRateUsDialogShown()
    }
}
