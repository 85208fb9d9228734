/*
 * Runs as a coroutine body that fills an offer-features adapter with the feature list that
 * OfferUtils builds for the one-time offer activity. invoke builds a fresh instance through create
 * with the given completion and runs it at once with Unit. invokeSuspend then does all the work in
 * one step, with no suspension points.
 */
package app.offer.observers;

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity;

import java.util.ArrayList;

import adapters.OfferFeaturesAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import offer.OfferUtils;

@DebugMetadata(
    c = "com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity$initOfferFeaturesAdapter$1",
    f = "OfferOneTimePageActivity.kt",
    l = {},
    m = "invokeSuspend"
)
public final class OfferOneTimeFeaturesCoroutine extends SuspendLambda implements
    Function2<Object, Object, Object> {

    public final OfferFeaturesAdapter adapter;
    public final OfferOneTimePageActivity activity;

    // Arity 2 matches Function2, which takes a scope and a continuation. The adapter and activity
    // are captured so that create can copy them.
    public OfferOneTimeFeaturesCoroutine(
        OfferFeaturesAdapter adapter,
        OfferOneTimePageActivity activity,
        Continuation<? super OfferOneTimeFeaturesCoroutine> completion) {
        super(2, (Continuation) completion);

        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call creates a new instance bound to the given completion, reusing the captured
        // adapter and activity.
        return ((OfferOneTimeFeaturesCoroutine) (Object) create((CoroutineScope) scope,
            (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OfferOneTimeFeaturesCoroutine(adapter,
            activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Rethrows if the incoming result is a failure, before any list is built.
        ResultKt.throwOnFailure(result);

        ArrayList list = OfferUtils.getOfferFeatures(activity);
        adapter.setFeatures(list);

        return Unit.INSTANCE;
    }
}
