/*
 * Continuation for Router.shouldShowOfferPage that keeps the router, a saved value, two ints, the
 * result and the label between suspensions. On resume s records the result, sets the label's sign
 * bit and calls shouldShowOfferPage again with itself and a null second argument.
 */
package app.navigation;

@kb.e_2(c = "com.zendavia.jedy_core_sdk.Router", f = "Router.kt", l = {372, 378, 382, 384, 392, 393, 394, 401, 403, 411,
        413, 420, 427}, m = "shouldShowOfferPage")
public final class ShouldShowOfferContinuation extends kb.c_2 {

    public Router savedRouter;
    public Object savedValue;
    public int firstNumber;
    public int secondNumber;
    public Object result;
    public int label;
    public final Router router2;

    public ShouldShowOfferContinuation(Router router, ib.d_2<? super ShouldShowOfferContinuation> completion) {
        super((ib.d_2) completion);
        this.router2 = router;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return Router.shouldShowOfferPage(this.router2, null, this);
    }

}
