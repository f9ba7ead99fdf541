/*
 * Handles rewarded video events for a single button, without an adapter. It enables the button
 * when an ad has loaded and disables it while the ad is open. On a reward it calls
 * advanceMaxDeviceCount on the settings preferences, applies the edit, and then asks the
 * GlobalSettings instance to refresh its adapters. Other events are ignored.
 */
package pl.dalrivo.bluetoothconsole.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.ref.WeakReference;

import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings;
import pl.dalrivo.bluetoothconsole.storage.PrefsCountersKt;
import pl.dalrivo.bluetoothconsole.storage.SettingsPrefs;

public final class ViewRewardListener implements RewardedVideoAdListener {


    // Weak so the listener does not keep the context alive
    private final WeakReference<Context> contextRef;

    /**
     * The control that starts the ad; it is toggled by the load and open events.
     */
    private final View button;


    public ViewRewardListener(Context ctx, View button) {
        this.contextRef = new WeakReference(ctx);
        this.button = button;
    }




    @Override
    public void onRewardedVideoAdLoaded() {
        button.setEnabled(true);
    }


    @Override
    public void onRewardedVideoAdFailedToLoad(int code) { }

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoAdClosed() {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}


    @Override
    public void onRewarded(RewardItem reward) {

        Context ctx = contextRef.get();

        // If the context has been collected, the reward is dropped and nothing is written.
        if( ctx == null ) {
            return;
        }


        SharedPreferences prefs = SettingsPrefs.instance.getPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();

        // The counter change is made through the editor and takes effect only when apply runs on
        // the next line.
        PrefsCountersKt.advanceMaxDeviceCount(editor, prefs);

        editor.apply();
        // Runs after apply, which updates the in-memory preferences at once, so refreshed adapters
        // read the new value.
        GlobalSettings.Companion.getInstance().refreshAdapters();
    }


    @Override
    public void onRewardedVideoAdOpened() {
        // Disabled while the ad is showing and enabled again only when a new ad loads.
        button.setEnabled(false);
    }
}
