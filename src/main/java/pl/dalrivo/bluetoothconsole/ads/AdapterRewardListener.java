/*
 * Reacts to rewarded video events for a settings storage list. It enables a button when an ad has
 * loaded and disables it while the ad is open. On a reward it updates a counter in the settings
 * preferences and redraws the list's last row. Other events are ignored.
 */
package pl.dalrivo.bluetoothconsole.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.ref.WeakReference;

import pl.dalrivo.bluetoothconsole.adapter.SettingsStorageAdapter;
import pl.dalrivo.bluetoothconsole.storage.PrefsCountersKt;
import pl.dalrivo.bluetoothconsole.storage.SettingsPrefs;

public final class AdapterRewardListener implements RewardedVideoAdListener {


    // Weak so the listener does not keep the context alive
    private final WeakReference<Context> contextRef;

    /**
     * Adapter whose last row is redrawn after a reward.
     */
    private final SettingsStorageAdapter adapter;
    /**
     * The control that starts the ad; only the load and open events change its enabled state.
     */
    private final View button;


    public AdapterRewardListener(Context ctx, SettingsStorageAdapter adapter, View button) {
        this.contextRef = new WeakReference(ctx);

        this.adapter = adapter;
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

        // If the context has been collected, the reward is dropped and the preferences stay
        // unchanged.
        if( ctx == null ) {
            return;
        }


        SharedPreferences prefs = SettingsPrefs.instance.getPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();

        // Changes go through the editor, so the apply that follows commits them as one batch;
        // apply updates the in-memory preferences at once and writes to disk in the background.
        PrefsCountersKt.incrementSlot(editor, prefs);

        editor.apply();


        // Only the adapter's last row is notified; the other rows are not rebound.
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }


    @Override
    public void onRewardedVideoAdOpened() {
        // The button stays disabled after the ad closes until another ad finishes loading.
        button.setEnabled(false);
    }
}
