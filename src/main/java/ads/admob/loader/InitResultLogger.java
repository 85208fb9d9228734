package ads.admob.loader;

import adinit.InitListener;
import adinit.InitStatus;

import android.util.Log;

import collections.CollectionUtils;

import coroutines.Continuation;
import coroutines.SafeContinuation;

/**
 * Bridges the init callback to a suspended caller.
 */
public final class InitResultLogger implements InitListener {

    public final Continuation<InitStatus> resultContinuation;

    public InitResultLogger(SafeContinuation continuation) {
        this.resultContinuation = continuation;
    }

    @Override
    public final void onInitComplete(InitStatus result) {
        String concat = "initAdMob ".concat(
            CollectionUtils.joinToString(result.getAdapterStates().entrySet(), "\n", null, null, AdapterStatusFormatter.INSTANCE, 30)
        );
        Log.d("AdMobProvider", concat);
        // Resumes the waiting caller with the status after it has been logged.
        resultContinuation.resumeWith(result);
    }
}
