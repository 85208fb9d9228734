/*
 * Runs as a coroutine body that loads the offer page's feature list from OfferUtils and hands it
 * to the features adapter in one step. invoke makes a new instance through create with the
 * supplied completion and runs invokeSuspend with Unit straight away. With no suspension points,
 * the whole body finishes within that call.
 */
package app.offer.observers;

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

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
    c = "com.zendavia.jedy_core_sdk.ui.OfferPageActivity$initOfferFeaturesAdapter$1",
    f = "OfferPageActivity.kt",
    l = {},
    m = "invokeSuspend"
)
public final class OfferPageFeaturesCoroutine extends SuspendLambda implements
    Function2<Object, Object, Object> {

    public final OfferFeaturesAdapter adapter;
    public final OfferPageActivity activity;

    public OfferPageFeaturesCoroutine(
        OfferFeaturesAdapter adapter,
        OfferPageActivity activity,
        Continuation<? super OfferPageFeaturesCoroutine> completion) {
        // Arity 2 fits the scope and continuation pair of Function2.
        super(2, (Continuation) completion);

        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OfferPageFeaturesCoroutine) (Object) create((CoroutineScope) scope,
            (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        // Copies the captured adapter and activity into an instance bound to the new completion.
        return (Continuation<Unit>) (Continuation) new OfferPageFeaturesCoroutine(adapter,
            activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // A failed incoming result is rethrown here, so the adapter is left untouched.
        ResultKt.throwOnFailure(result);

        ArrayList list = OfferUtils.getOfferFeatures(activity);
        adapter.setFeatures(list);

        return Unit.INSTANCE;
    }
}
