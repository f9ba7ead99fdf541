/*
 * Enumerates the app's ad placements by screen and format: banners, interstitials and rewarded
 * slots. Each constant carries a string resource id that getLabelRes returns, which callers use to
 * identify the placement.
 */
package pl.dalrivo.bluetoothconsole.ads;

import pl.dalrivo.bluetoothconsole.R;

public enum AdSlot {

    BANNER_CONSOLE                      (0, R.string.admob_banner_console),
    BANNER_DEVICE_DISCOVERY             (0, R.string.admob_banner_device_discovery),
    BANNER_MAIN                         (0, R.string.admob_banner_main),
    BANNER_SETTINGS_STORAGE             (0, R.string.admob_banner_settings_storage),

    INTERSTITIAL_CONSOLE_1              (1, R.string.admob_interstitial_console1),
    INTERSTITIAL_CONSOLE_2              (1, R.string.admob_interstitial_console2),
    INTERSTITIAL_SETTINGS_STORAGE       (1, R.string.admob_interstitial_settings_storage),

    REWARDED_DATA_SLOT                  (2, R.string.admob_rewarded_data_slot),
    REWARDED_SAVE_SLOT                  (2, R.string.admob_rewarded_save_slot);


    /**
     * String resource id passed in by each constant; it is the only value an instance keeps.
     */
    private final int labelRes;


    // The ad type (0 banner, 1 interstitial, 2 rewarded) is not stored
    AdSlot(int adType, int labelRes) {
        // The first constructor argument groups the constants by format but is discarded here, so
        // code cannot ask a slot for its format.
        this.labelRes = labelRes;
    }



    /**
     * Returns a resource id, not text; it must be resolved through a Context.
     */
    public final int getLabelRes() {
        return labelRes;
    }
}
