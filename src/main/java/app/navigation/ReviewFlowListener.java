/*
 * Handles the result of the review-info request. On success it starts
 * PlayCoreDialogWrapperActivity with the review info's confirmation intent and a result receiver
 * tied to a task completion source. It then attaches a ReviewFlowFinishListener to that task, so
 * the finish path runs when the flow reports back. On failure the same finish path runs at once:
 * the optional callback, then Router.onReviewFlowFinished.
 */
package app.navigation;

import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.b60;
import com.google.android.gms.internal.ads.j31;
import com.google.android.gms.internal.ads.zf2;
import com.google.android.gms.internal.ads.zx0;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewFlowListener implements z7.a_2 {

    public final androidx.appcompat.widget.l_2 reviewManager;
    public final AppCompatActivity activity;
    public final qb.a_2<fb.u_2> onFinished;
    public final Router router;

    public ReviewFlowListener(androidx.appcompat.widget.l_2 reviewManager, AppCompatActivity activity, qb.a_2<fb.u_2> onFinished, Router router) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.onFinished = onFinished;
        this.router = router;
    }

    @Override
    public final void a(zx0 result) {
        boolean isSuccessful = result.e();
        AppCompatActivity activity = this.activity;
        qb.a_2<fb.u_2> onFinished = this.onFinished;
        Router router = this.router;

        if (isSuccessful) {
            Object obj = result.d();

            // The cast assumes a successful result carries the review info; any other type throws
            // ClassCastException.
            x7.a_2 reviewInfo = (x7.a_2) obj;

            androidx.appcompat.widget.l_2 reviewManager = this.reviewManager;

            j31 taskCompletionSource = new j31();

            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            Handler handler = (Handler) reviewManager.s;

            // The receiver wraps the review manager's handler together with the completion source,
            // so the reply from the wrapper activity completes the task read below.
            x7.c_2 receiverWrapper = new x7.c_2(handler, taskCompletionSource);
            intent.putExtra("result_receiver", receiverWrapper);
            activity.startActivity(intent);
            zx0 receivedInfo = (zx0) taskCompletionSource.r;

            ReviewFlowFinishListener finishListener = new ReviewFlowFinishListener(activity, router, onFinished);

            b60 task = (b60) receivedInfo.s;
            zf2 executor = z7.e_2.a;

            z7.f_2 cmp = new z7.f_2<>(executor, finishListener);
            // The finish listener runs through the executor held in z7.e_2.a once the task
            // completes.
            task.c(cmp);
            receivedInfo.b();
        } else {
            // This branch covers a failed request: with a null callback only
            // Router.onReviewFlowFinished runs.
            if (onFinished != null) {
                onFinished.c();
            }
            Router.onReviewFlowFinished(router, activity);
        }
    }
}
