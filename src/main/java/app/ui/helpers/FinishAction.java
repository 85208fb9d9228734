/*
 * A no-argument Kotlin function that finishes the given StepsActivity and returns Unit, handed to
 * the happy-moment job as its finishing action.
 */
package app.ui.helpers;

import com.briravio.howtodraw.ui.StepsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishAction extends Lambda implements Function0 {
    public final StepsActivity activity;

    public FinishAction(StepsActivity stepsActivity) {
        super(0);
        this.activity = stepsActivity;
    }

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
