package rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * What a positive rating leads to.
 */
public final class RatingActions {

    private RatingActions() {
    }

    /**
     * Opens this app's store listing, so the user can leave the rating there. Without a store app
     * the error is only printed.
     */
    public static void onPositiveRating(Context context) {
        try {
            // The market: scheme needs a store app to handle it. Without one, startActivity throws
            // the exception caught below.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
