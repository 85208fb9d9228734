/*
 * Receives a billing result and a purchase list, checks both are non-null, and passes them
 * together as one PurchasesResult to the stored continuation's o method.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchasesResultRelay implements PurchasesListener {
    public final kotlinx.coroutines.q_2<PurchasesResult> continuation;

    public PurchasesResultRelay(kotlinx.coroutines.r_2 deferred) {
        this.continuation = deferred;
    }

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.c_2 billingResult, List<Purchase> list) {
        // A null result or list throws before the continuation is touched.
        intrinsics.NullChecks.checkParameter(billingResult, "billingResult");
        intrinsics.NullChecks.checkParameter(list, "purchases");
        this.continuation.o(new PurchasesResult(billingResult, list));
    }
}
