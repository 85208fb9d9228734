/*
 * Bridges AdMob's initialization callback into a coroutine. When initialization completes, it logs
 * one line per adapter and then resumes the waiting continuation with the status object.
 */
package ads.admob.loader;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import android.util.Log;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

public final class InitResultLogger implements OnInitializationCompleteListener {

    public final Continuation<InitializationStatus> resultContinuation;

    public InitResultLogger(Continuation<InitializationStatus> continuation) {
        this.resultContinuation = continuation;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus result) {
        // The entries are joined with newlines and no prefix or suffix. A limit of -1 means no
        // truncation, so the "..." marker is never used. Each entry is formatted by
        // AdapterStatusFormatter.
        String message = "initAdMob ".concat(
            CollectionsKt.joinToString(result.getAdapterStatusMap().entrySet(), "\n", "", "", -1, "...", AdapterStatusFormatter.INSTANCE)
        );
        Log.d("AdMobProvider", message);
        // Logging happens before the resume, so the adapter summary is written before the
        // suspended caller continues.
        resultContinuation.resumeWith(result);
    }
}
