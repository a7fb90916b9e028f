/*
 * Turns light status-bar and navigation-bar appearance on or off through a WindowInsetsController.
 * Each call passes one flag as its mask, so other appearance bits keep their values.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.WindowInsetsController;

public abstract class LightBarsHelper {

    public static void setLightStatusBar(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController
                .APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBar(WindowInsetsController controller) {
        // A value of 0 under the status-bar mask clears only that flag.
        controller.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBar(WindowInsetsController controller) {
        // Value and mask are the same flag, so only the light-navigation bit is set.
        controller.setSystemBarsAppearance(WindowInsetsController
                .APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBar(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
