/*
 * Listens to a banner ad load for the AdMob provider. A failure is only logged, while a successful
 * load reports an ad-loaded event using the provider's application context.
 */
package ads.admob.loader;

import adevents.AdEvents;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.content.Context;
import android.util.Log;

import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider;

import kotlin.jvm.internal.Intrinsics;

public final class BannerLoadListener extends AdListener {

    public final AdMobAdProvider provider;

    public BannerLoadListener(AdMobAdProvider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.e("AdMobProvider", "Failed to load banner add: " + error.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        // The application context is used rather than any view or activity context, so the event
        // call holds no short-lived context.
        Context applicationContext = provider.application.getApplicationContext();
        // Throws if the application returns a null context, so AdEvents never receives null.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        AdEvents.onAdLoaded(applicationContext);
    }
}
