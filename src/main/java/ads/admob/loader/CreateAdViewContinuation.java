/*
 * Resumption object for the provider's createAdView suspend function. When resumed, it records the
 * incoming value, sets the top bit of resultState and calls the static createAdView again with
 * itself as the continuation, returning whatever that call returns.
 */
package ads.admob.loader;

import adsdk.BannerView;

import android.view.ViewGroup;

import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider;

import coroutinebase.ContinuationImpl;
import coroutinebase.DebugMetadata;

import coroutines.Continuation;

@DebugMetadata(c = "com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider", f = "AdMobAdProvider.kt", l = {192}, m = "createAdView")
public final class CreateAdViewContinuation extends ContinuationImpl {

    public Object result;

    public int resultState;

    public BannerView bannerAd;

    public AdMobAdProvider adProvider;

    public BannerView adView;

    public ViewGroup container;

    public final AdMobAdProvider provider;

    public CreateAdViewContinuation(AdMobAdProvider provider, Continuation<? super CreateAdViewContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit, so the lower bits of resultState
        // are unchanged.
        resultState |= Integer.MIN_VALUE;

        // The null second argument and this continuation are handed straight back to createAdView;
        // its result, including any suspension marker, passes through unchanged.
        Object it = AdMobAdProvider.createAdView(
            provider,
            null,
            this
        );
        return it;
    }
}
