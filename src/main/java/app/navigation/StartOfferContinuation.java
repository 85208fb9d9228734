/*
 * Continuation for Router.startOfferPageActivity that keeps the activity, a flag, the result and
 * the label across its one suspension point. On resume s stores the result, sets the label's sign
 * bit and re-enters startOfferPageActivity with null and false for the other arguments.
 */
package app.navigation;

import androidx.appcompat.app.AppCompatActivity;

@kb.e_2(c = "com.zendavia.jedy_core_sdk.Router", f = "Router.kt", l = 290, m = "startOfferPageActivity")
public final class StartOfferContinuation extends kb.c_2 {

    public AppCompatActivity activity;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final Router router;

    public StartOfferContinuation(Router router, ib.d_2<? super StartOfferContinuation> completion) {
        super((ib.d_2) completion);
        this.router = router;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return Router.startOfferPageActivity(null, this.router, this, false);
    }

}
