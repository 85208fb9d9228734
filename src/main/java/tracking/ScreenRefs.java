package tracking;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * The activity and fragment currently on screen, held weakly.
 */
public final class ScreenRefs {

    /**
     * Held weakly so a destroyed activity can be collected; get() then returns null.
     */
    public static volatile WeakReference<Activity> activityRef;

    public static volatile WeakReference<Fragment> fragmentRef;

    private ScreenRefs() {}
}
