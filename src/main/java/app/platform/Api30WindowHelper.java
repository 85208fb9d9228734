/*
 * Returns cutout mode 0 whenever a settings flag is on, otherwise the parent helper's mode.
 */
package app.platform;

import android.annotation.TargetApi;
import android.content.Context;

import com.google.android.gms.internal.ads.nj;
import com.google.android.gms.internal.ads.yj;

import settings.AdsSettings;

@TargetApi(30)
public final class Api30WindowHelper extends WindowCutoutHelper {
    @Override
    public final int getCutoutMode(Context context) {
        nj flag = yj.m7;
        // The flag is unboxed directly, so a null from get throws NullPointerException.
        if (((Boolean) AdsSettings.config.flags.get(flag)).booleanValue()) {
            return 0;
        }
        return super.getCutoutMode(context);
    }
}
