/*
 * Continuation for Router.shouldShowOfferOnetimePage that keeps the router, two saved lc.g_2
 * values, two ints, the result and the label between suspensions. On resume s stores the result,
 * sets the label's sign bit and calls shouldShowOfferOnetimePage again with only the router and
 * itself.
 */
package app.navigation;

@kb.e_2(
        c = "com.zendavia.jedy_core_sdk.Router",
        f = "Router.kt",
        l = {443, 443, 447, 451, 456, 463, 465, 473, 474, 475,
                482, 484, 496, 499},
        m = "shouldShowOfferOnetimePage"
)
public final class ShouldShowOneTimeContinuation extends kb.c_2 {

    public int label;
    public Router savedRouter;
    public lc.g_2 firstSaved;
    public lc.g_2 secondSaved;
    public int firstNumber;
    public int secondNumber;
    public Object result;
    public final Router router2;

    public ShouldShowOneTimeContinuation(Router router, ib.d_2<? super ShouldShowOneTimeContinuation> completion) {
        super((ib.d_2) completion);
        this.router2 = router;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return Router.shouldShowOfferOnetimePage(this.router2, this);
    }

}
