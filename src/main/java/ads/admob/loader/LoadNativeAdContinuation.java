/*
 * Resumption object for the provider's loadNativeAd suspend function. It follows the same steps as
 * the other continuations here: it saves the resume value, sets the top bit of resultState and
 * calls loadNativeAd again with itself, returning its result directly.
 */
package ads.admob.loader;

import androidx.lifecycle.q_2;

import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider;

import coroutinebase.ContinuationImpl;
import coroutinebase.DebugMetadata;

import coroutines.Continuation;

@DebugMetadata(c = "com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider", f = "AdMobAdProvider.kt", l = {336}, m = "loadNativeAd")
public final class LoadNativeAdContinuation extends ContinuationImpl {

    public Object result;
    public int resultState;
    public q_2 lifecycleOwner;
    public AdMobAdProvider adProvider;
    public final AdMobAdProvider provider;

    public LoadNativeAdContinuation(
            AdMobAdProvider provider,
            Continuation<? super LoadNativeAdContinuation> completion
    ) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing MIN_VALUE sets the sign bit without touching the lower bits.
        resultState |= Integer.MIN_VALUE;
        // The null middle argument and this continuation go straight into loadNativeAd.
        return AdMobAdProvider.loadNativeAd(
            provider,
            null,
            this
        );
    }
}
