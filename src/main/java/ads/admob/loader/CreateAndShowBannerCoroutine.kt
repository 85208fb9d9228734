package ads.admob.loader

import adrequest.AdViewRequest
import androidx.lifecycle.LifecycleOwner
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import app.data.DataSourceManager
import app.data.UserStatusFlow

internal object CreateAndShowBannerCoroutine {
    // Collects the user tier from the data store and shows or hides the banner accordingly.
    suspend fun invoke(container: AdViewRequest, provider: AdMobAdProvider, lifecycleOwner: LifecycleOwner) {
        // The data store's data flow is collected; this suspends for as long as the flow emits.
        val dataStore = DataSourceManager.INSTANCE.application.dataStore
        val bannerStateCollector = BannerStateCollector(container, provider, lifecycleOwner)
        // Each emitted tier is forwarded to the banner collector, so the banner follows tier
        // changes.
        dataStore.data.collect(UserStatusFlow(bannerStateCollector))
    }
}
