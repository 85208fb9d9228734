package ads.admob.loader;

import adsdk.AdEventListener;
import adsdk.LoadError;

import coroutines.Continuation;
import coroutines.SafeContinuation;

import nativeads.NativeAdItem;

import results.Result;

/**
 * Resumes a native ad load with a failure; only the failure callback is overridden here.
 */
public final class LoadFailureListener extends AdEventListener {
    public final Continuation<NativeAdItem> continuation;

    public LoadFailureListener(SafeContinuation continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        // The load error message is carried as the exception message.
        Exception exception = new Exception(error.message);
        Result.Failure errorResult = androidx.appcompat.widget.n_2.p(exception);
        continuation.resumeWith(errorResult);
    }
}
