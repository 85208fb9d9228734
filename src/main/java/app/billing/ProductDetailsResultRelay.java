/*
 * Implements ProductDetailsListener and only stores the deferred passed to its constructor as
 * continuation.
 */
package app.billing;

public final class ProductDetailsResultRelay implements ProductDetailsListener {
    public final kotlinx.coroutines.q_2<ProductDetailsResult> continuation;

    public ProductDetailsResultRelay(kotlinx.coroutines.r_2 deferred) {
        this.continuation = deferred;
    }
}
