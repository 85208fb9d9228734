package ads.response;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A helper class to manage compatibility tasks.
 */
public final class CompatHelper {

    /**
     * Sets a notification delegate for the {@link NotificationManager}.
     *
     * @param manager The {@link NotificationManager} instance.
     */
    public static void enableNotificationDelegate(final NotificationManager manager) {
        // Each method here calls a platform API added in API level 29, so callers need an SDK
        // check before calling. This one delegates notification posting to the given package.
        manager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * Sets the mandatory system gesture insets for the given {@link WindowInsets.Builder}.
     *
     * @param builder The {@link WindowInsets.Builder} instance.
     * @param insets  The {@link Insets} to set.
     */
    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        // Sets the insets the system keeps for its own gestures on the insets being built.
        builder.setMandatorySystemGestureInsets(insets);
    }

    /**
     * Saves attribute data for a given styleable.
     *
     * @param view        The {@link ViewPager2} instance.
     * @param context     The {@link Context} instance.
     * @param styleable   The styleable array.
     * @param attrs       The {@link AttributeSet} instance.
     * @param a           The {@link TypedArray} instance.
     */
    public static void saveStyleableAttributes(ViewPager2 view, Context context,
                                        int[] styleable, AttributeSet attrs, TypedArray a) {
        // The two zeros pass no default style attribute and no default style resource.
        view.saveAttributeDataForStyleable(context, styleable, attrs, a, 0, 0);
    }
}
