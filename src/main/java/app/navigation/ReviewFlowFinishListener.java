/*
 * Completion listener for the launched review flow. Whatever the result, it first runs the
 * optional onFinished callback and then Router.onReviewFlowFinished for the activity; the result
 * argument is not read.
 */
package app.navigation;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.zx0;

public final class ReviewFlowFinishListener implements z7.a_2 {

    public final qb.a_2<fb.u_2> onFinished;
    public final Router router;
    public final AppCompatActivity activity;

    public ReviewFlowFinishListener(AppCompatActivity activity, Router router, qb.a_2<fb.u_2> onFinished) {
        this.onFinished = onFinished;
        this.router = router;
        this.activity = activity;
    }

    @Override
    public final void a(zx0 result) {
        qb.a_2<fb.u_2> onFinished = this.onFinished;

        // onFinished may be null, in which case only the router step runs.
        if (onFinished != null) {
            onFinished.c();
        }
        Router.onReviewFlowFinished(router, activity);
    }
}
