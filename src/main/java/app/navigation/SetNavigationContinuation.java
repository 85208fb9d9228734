/*
 * Continuation for Router.setNavigation that carries the router, activity, two flags, the result
 * and the label across its suspension points. On resume s stores the result, sets the label's sign
 * bit and re-enters setNavigation with itself, passing null and false for the other arguments.
 */
package app.navigation;

import androidx.appcompat.app.AppCompatActivity;

@kb.e_2(c = "com.zendavia.jedy_core_sdk.Router", f = "Router.kt", l = {112, 114, 117, 130, 132, 140, 154}, m = "setNavigation")
public final class SetNavigationContinuation extends kb.c_2 {

    public Router savedRouter;
    public AppCompatActivity activity;
    public boolean firstFlag;
    public boolean secondFlag;
    public Object result;
    public int label;
    public final Router router2;

    public SetNavigationContinuation(Router router, ib.d_2<? super SetNavigationContinuation> completion) {
        super((ib.d_2) completion);
        this.router2 = router;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return Router.setNavigation(this.router2, null, false, false, this);
    }

}
