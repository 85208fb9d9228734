/*
 * Suspend lambda body whose only work is to call the supplied callback once and finish with Unit,
 * without suspending. j builds a new instance bound to the given completion and runs it at once
 * through s.
 */
package app.navigation;

@kb.e_2(c = "com.zendavia.jedy_core_sdk.Router$showHappyMoment$1$1$1", f = "Router.kt", l = {}, m = "invokeSuspend")
public final class HappyMomentContinuation extends kb.h_2 implements qb.l_2 {

    public final qb.a_2<fb.u_2> callback;

    public HappyMomentContinuation(qb.a_2<fb.u_2> callback, ib.d_2<? super HappyMomentContinuation> completion) {
        super(1, (ib.d_2) completion);
        this.callback = callback;
    }

    @Override
    public final Object j(Object p1) {
        ib.d_2 it = (ib.d_2) p1;
        return new HappyMomentContinuation(this.callback, it).s(fb.u_2.a);
    }

    @Override
    public final Object s(Object result) {
        jb.a_2 coroutineSuspended = jb.a_2.COROUTINE_SUSPENDED;
        androidx.appcompat.widget.n_2.I(result);
        this.callback.c();
        return fb.u_2.a;
    }

}
