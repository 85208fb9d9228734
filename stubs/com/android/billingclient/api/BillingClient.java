/*
 * Stand-in for Google Play Billing's BillingClient (billing 4/5, the versions with SkuDetails; not
 * served here): the members InAppPurchaseManager calls. It is a store on this machine: connecting
 * succeeds, it knows no product and holds no purchase until a test records one (recordProduct,
 * recordPurchase), so by default everything answers "not purchased". Listeners are called at once,
 * on the calling thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    // What the tests recorded: products by sku, purchases by purchase token
    private static final Map<String, SkuDetails> products = new HashMap<>();
    private static final Map<String, Purchase> purchases = new HashMap<>();

    /** The store offers this product from now on; a test's own call. */
    public static synchronized void recordProduct(SkuDetails product) {
        products.put(product.getSku(), product);
    }

    /**
     * The user buys this purchase's product: queries return it from now on, and a billing flow
     * launched for that product completes with it. A test's own call; the product must be recorded.
     */
    public static synchronized void recordPurchase(Purchase purchase) {
        for (String sku : purchase.getSkus()) {
            if (!products.containsKey(sku)) throw new IllegalStateException("Product " + sku + " is not recorded");
        }
        purchases.put(purchase.getPurchaseToken(), purchase);
    }

    /** Forgets every recorded product and purchase; a test's own call. */
    public static synchronized void clearRecords() {
        products.clear();
        purchases.clear();
    }

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    /** Completes with the recorded purchase of the product, or as cancelled by the user. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        Purchase bought = null;
        synchronized (BillingClient.class) {
            for (Purchase purchase : purchases.values()) {
                if (purchase.getSkus().contains(params.skuDetails.getSku())) bought = purchase;
            }
        }
        if (bought == null) {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        } else {
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), new ArrayList<>(Collections.singletonList(bought)));
        }
        return result(BillingResponseCode.OK);
    }

    // The answers of the billing-ktx suspend functions (BillingKtx.kt)

    BillingResult skuDetailsFor(SkuDetailsParams params, List<SkuDetails> found) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        synchronized (BillingClient.class) {
            for (String sku : params.skus) {
                SkuDetails product = products.get(sku);
                if (product != null && product.getType().equals(params.type)) found.add(product);
            }
        }
        return result(BillingResponseCode.OK);
    }

    BillingResult purchasesOf(String skuType, List<Purchase> found) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        synchronized (BillingClient.class) {
            for (Purchase purchase : purchases.values()) {
                SkuDetails product = products.get(purchase.getSkus().get(0));
                if (product.getType().equals(skuType)) found.add(purchase);
            }
        }
        return result(BillingResponseCode.OK);
    }

    BillingResult acknowledge(AcknowledgePurchaseParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        synchronized (BillingClient.class) {
            Purchase purchase = purchases.get(params.getPurchaseToken());
            if (purchase == null) return result(BillingResponseCode.ITEM_NOT_OWNED);
            purchases.put(params.getPurchaseToken(), purchase.acknowledged());
        }
        return result(BillingResponseCode.OK);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A no-op here. Play Billing's build throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A null listener is accepted here. Play Billing's build rejects it.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
