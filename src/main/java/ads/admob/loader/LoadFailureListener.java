/*
 * Turns an ad load failure into a failed coroutine resumption. The load error's message becomes an
 * Exception, which the suspended caller receives as a thrown exception.
 */
package ads.admob.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.coroutines.Continuation;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.ResultKt;

public final class LoadFailureListener extends AdListener {
    public final Continuation<NativeAd> continuation;

    public LoadFailureListener(Continuation<NativeAd> continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Exception exception = new Exception(error.getMessage());
        // createFailure wraps the exception so resumeWith treats it as a failure rather than a
        // NativeAd value. This class resumes only from onAdFailedToLoad.
        Object errorResult = ResultKt.createFailure(exception);
        continuation.resumeWith(errorResult);
    }
}
