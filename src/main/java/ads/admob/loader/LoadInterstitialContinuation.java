/*
 * Resumption object for the provider's loadInterstitial suspend function. On resume it stores the
 * incoming value, sets the sign bit of resultState and re-enters the static loadInterstitial with
 * itself as the continuation, returning that call's result unchanged.
 */
package ads.admob.loader;

import androidx.lifecycle.q_2;

import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider;

import coroutinebase.ContinuationImpl;
import coroutinebase.DebugMetadata;

import coroutines.Continuation;

@DebugMetadata(c = "com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider", f = "AdMobAdProvider.kt", l = {260}, m = "loadInterstitial")
public final class LoadInterstitialContinuation extends ContinuationImpl {

    public Object result;

    public int resultState;

    public q_2 lifecycleOwner;

    public AdMobAdProvider adProvider;

    public final AdMobAdProvider provider;

    public LoadInterstitialContinuation(AdMobAdProvider provider, Continuation<? super LoadInterstitialContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set here; any lower bits of resultState are preserved.
        resultState |= Integer.MIN_VALUE;

        // loadInterstitial receives null as its middle argument and this object as the
        // continuation.
        Object continuation = AdMobAdProvider.loadInterstitial(provider, null, this);
        return continuation;
    }
}
