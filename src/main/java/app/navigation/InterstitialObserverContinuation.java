/*
 * Holds the state of a suspended emit call on the interstitial collector: the saved collector, the
 * label and the result. On resumption s stores the result, sets the label's sign bit and calls
 * collectorRef.emit with itself, so emit can tell it is resuming rather than starting.
 */
package app.navigation;

@kb.e_2(c = "com.zendavia.jedy_core_sdk.Router$setInterstitialObserver$1$1$1", f = "Router.kt", l = 221, m = "emit")
public final class InterstitialObserverContinuation extends kb.c_2 {

    public InterstitialObserverJob.CollectJob.InterstitialEmitCollector savedCollector;
    public Object result;
    public int label;
    public final InterstitialObserverJob.CollectJob.InterstitialEmitCollector<Object> collectorRef;

    public InterstitialObserverContinuation(InterstitialObserverJob.CollectJob.InterstitialEmitCollector<Object> collector, ib.d_2<? super InterstitialObserverContinuation> completion) {
        super((ib.d_2) completion);
        this.collectorRef = collector;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collectorRef.emit(this);
    }

}
