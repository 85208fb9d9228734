/*
 * Clears the light-status-bar appearance flag, leaving the other system bar appearance bits
 * unchanged.
 */
package ads.admob.loader;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {

  public static void clearLightStatusBar(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
  }
}
