package ads.admob.loader

import android.os.Bundle
import android.view.View
import androidx.activity.result.c_2
import androidx.datastore.preferences.protobuf.y0_2
import androidx.lifecycle.v_2
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.internal.ads.qh0
import com.zendavia.jedy_core_sdk.data.models.UserTier
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import com.zendavia.jedy_core_sdk.providers.ads.admob.`AdMobAdProvider$setLifecycleForAdview$defaultLifecycleObserver$1`
import host.BannerHost
import j4.e_2
import j4.g_2
import kotlinx.coroutines.flow.FlowCollector

class BannerStateCollector(
    private val container: c_2,
    private val provider: AdMobAdProvider,
    private val lifecycleOwner: v_2
) : FlowCollector<UserTier> {

    override suspend fun emit(value: UserTier) {
        this.emitBanner(value)
    }

    suspend fun emitBanner(value: UserTier) {
        val container = container as BannerHost
        val q1 = container.bannerContainer

        // Any tier other than FREE removes the banner; only FREE users get one.
        if (value != UserTier.FREE) {
            // Non-free users get no banner: clear and hide the container.
            if (q1.visibility == 0) {
                q1.removeAllViews()
                q1.visibility = View.GONE
            }
        } else if (q1.childCount == 0) {
            AdMobAdProvider.collectAdEvents(provider)
            val createdView: View = AdMobAdProvider.createAdView(provider, container)
            if (createdView is g_2) {
                val createdView2 = createdView
                // The observer is added to the lifecycle and also handed to a coroutine scoped to
                // the same owner.
                val adViewLifecycleObserver = `AdMobAdProvider$setLifecycleForAdview$defaultLifecycleObserver$1`(createdView2)
                lifecycleOwner.w().a(adViewLifecycleObserver)
                y0_2
                    .j(lifecycleOwner)
                    .e(LifecycleObserverCoroutine(lifecycleOwner, adViewLifecycleObserver, null))

                // The flag is set before the bundle reads it, so the mediation extras always carry
                // native_banner as true.
                qh0.z = true
                val bundle = Bundle()
                bundle.putBoolean("native_banner", qh0.z)
                val a2 = e_2.a_2()
                a2.a(bundle, FacebookAdapter::class.java)
                createdView2.b(e_2(a2))
            } else if (createdView is TemplateView) {
                val tempView = createdView
                y0_2
                    .j(lifecycleOwner)
                    .d(NativeAdCoroutine(provider, tempView, null))
            }
        }
    }
}
