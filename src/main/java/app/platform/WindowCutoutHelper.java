/*
 * On API 28 and above, lets an activity lay out into the display cutout when a settings flag
 * allows it, and reads the ringer mode through a compat helper.
 */
package app.platform;

import android.annotation.TargetApi;
import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.nj;
import com.google.android.gms.internal.ads.yj;

import compat.AudioHelper;
import compat.LayoutParamsHelper;
import globals.AppGlobals;
import settings.AdsSettings;

@TargetApi(28)
public class WindowCutoutHelper extends WindowHelper {
    @Override
    public final void applyDisplayCutout(Activity activity) {
        nj flag = yj.S0;
        if (!((Boolean) AdsSettings.config.flags.get(flag)).booleanValue()) {
            return;
        }
        CachedState cachedState = AppGlobals.shared.store.get();
        // Refreshes the shared state before reading its cached value under the state's own lock.
        cachedState.refresh();
        String str;
        synchronized (cachedState.lock) {
            str = cachedState.cachedValue;
        }
        // Applies only when no cached value exists and the activity is not in multi-window mode.
        if (str == null && !activity.isInMultiWindowMode()) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Mode 1 is the short-edges cutout mode. Attributes are written back only when the
            // mode actually changes.
            if (1 != attributes.layoutInDisplayCutoutMode) {
                LayoutParamsHelper.setCutoutMode(attributes, 1);
                window.setAttributes(attributes);
            }
            // Installs the insets listener even when the mode was already set.
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new DisplayCutoutListener(activity));
        }
    }

    @Override
    public final int getRingerMode(AudioManager audioManager) {
        return AudioHelper.ringerMode(audioManager);
    }
}
