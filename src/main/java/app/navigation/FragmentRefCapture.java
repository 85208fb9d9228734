/*
 * Counterpart of the activity capture for fragments. A non-null fragment is stored weakly in
 * ScreenRefs.fragmentRef, while null sets the field itself to null instead of wrapping it, which
 * is how the tracker and bridge reset it.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import tracking.ScreenRefs;

public final class FragmentRefCapture extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final FragmentRefCapture INSTANCE = new FragmentRefCapture();

    public FragmentRefCapture() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Fragment fragment = (Fragment) p1;

        ScreenRefs.fragmentRef = fragment != null ? new WeakReference<>(fragment) : null;
        return kotlin.Unit.INSTANCE;
    }

}
