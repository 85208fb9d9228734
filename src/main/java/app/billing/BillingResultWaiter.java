/*
 * Implements BillingResultListener and only stores the deferred passed to its constructor as
 * continuation.
 */
package app.billing;

public final class BillingResultWaiter implements BillingResultListener {
    public final kotlinx.coroutines.q_2<com.android.billingclient.api.c_2> continuation;

    public BillingResultWaiter(kotlinx.coroutines.r_2 deferred) {
        this.continuation = deferred;
    }
}
