/*
 * Turns the callback-based interstitial load into one suspend call. Invoking it starts a load with
 * a default request and suspends until the nested callback resumes the coroutine. The callback
 * resumes it with the loaded ad or throws an Exception carrying the load error's message.
 */
package ads.admob.loader

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class InterstitialAdRequestCoroutine(
    private val context: Context,
    private val adUnitId : String
) {
    class InterstitialAdResultCallback(
        private val continuation: Continuation<InterstitialAd>
    ) : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            continuation.resume(ad)
        }
        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resumeWithException(Exception(error.message))
        }
    }

    /**
     * Each call starts a new load, and the wait cannot be cancelled, because suspendCoroutine
     * ignores cancellation of the calling coroutine.
     */
    suspend operator fun invoke(): InterstitialAd = suspendCoroutine { continuation ->
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), InterstitialAdResultCallback(continuation))
    }
}
