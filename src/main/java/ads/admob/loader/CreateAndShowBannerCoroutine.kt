package ads.admob.loader

import androidx.activity.result.c_2
import androidx.lifecycle.v_2
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.DataStoreHolder
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import app.data.DataSourceManager
import app.data.UserStatusFlow
import w0.q_2

internal object CreateAndShowBannerCoroutine {
    // Collects the user tier from the data store and shows or hides the banner accordingly.
    suspend fun invoke(container: c_2, provider: AdMobAdProvider, lifecycleOwner: v_2) {
        // The data store is cast to q_2 so its e flow can be collected; this suspends for as long
        // as the flow emits.
        val userStatusFlow = DataStoreHolder.getDataStore(DataSourceManager.getInstance().context) as q_2
        val bannerStateCollector = BannerStateCollector(container, provider, lifecycleOwner)
        // Each emitted tier is forwarded to the banner collector, so the banner follows tier
        // changes.
        userStatusFlow.e.collect(UserStatusFlow(bannerStateCollector))
    }
}
