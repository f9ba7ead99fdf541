/*
 * Lists saved console-settings slots and lets the user apply, save under a name or delete them,
 * with interstitial and rewarded ads around the flow. onCreate picks the title from the "strg"
 * extra (0, 1 or 2) and creates the adapter with that mode. Each onStart launches a background
 * task that reads all slots from ConsoleDatabase and hands them to the adapter; onDestroy cancels
 * the latest task. saveSettings copies a chosen slot into the GlobalSettings singleton and
 * finishes. Saving asks for a name, writes the current global settings to the slot and finishes on
 * success. loadRewardedAd must run before requestRewardedAdLoad or showRewardedAd do anything.
 */
package pl.dalrivo.bluetoothconsole;

import a.d.a.b;
import a.n;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoContextKt;

import pl.dalrivo.bluetoothconsole.adapter.SettingsStorageAdapter;
import pl.dalrivo.bluetoothconsole.ads.AdSlot;
import pl.dalrivo.bluetoothconsole.ads.AdapterRewardListener;
import pl.dalrivo.bluetoothconsole.activity.BaseActivity;
import pl.dalrivo.bluetoothconsole.data.settings.ConsoleSettings;
import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings;
import pl.dalrivo.bluetoothconsole.dialog.PromptDialog;
import pl.dalrivo.bluetoothconsole.storage.ConsoleDatabase;
import pl.dalrivo.bluetoothconsole.storage.ConsoleQueriesKt;
import pl.dalrivo.bluetoothconsole.ui.DialogsKt;
import pl.dalrivo.bluetoothconsole.ui.IntentsKt;
import pl.dalrivo.bluetoothconsole.ui2.SettingsStorageLayout;

public final class SettingsStorageActivity extends BaseActivity {
    /**
     * Private constructor; it only groups LoadSlotsTask here.
     */
    public static final Companion Companion = new Companion();
    /**
     * Set in onCreate; showSaveNameDialog, loadRewardedAd and the load task all read it
     * afterwards.
     */
    private SettingsStorageAdapter slotsAdapter;
    /**
     * Replaced on every onStart, so onDestroy cancels only the most recent task.
     */
    private Companion.LoadSlotsTask loadTask;
    /**
     * Stays null until loadRewardedAd first runs.
     */
    private RewardedVideoAd rewardedAd;

    /**
     * The settings are set on the singleton, pushed to adapters and their boolean values applied,
     * in that order, before the activity finishes.
     */
    public final void saveSettings(ConsoleSettings settings) {
        GlobalSettings globalSettings = GlobalSettings.Companion.getInstance();
        globalSettings.setSettings(settings);
        globalSettings.pushToAdapters();
        globalSettings.applyBooleanSettings();
        finish();
    }

    public final void showSaveNameDialog(final int slot) {
        // Linear search for the slot's id; for example, with slot ids 1 and 3 and slot 2, the
        // iterator runs out, existing is null and the prompt starts empty.
        Iterator it = slotsAdapter.getSlots().iterator();
        Object obj;
        do {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
        } while (((ConsoleSettings) obj).getId() != slot);
        ConsoleSettings existing = (ConsoleSettings) obj;
        String name;
        // A matching slot whose name is null also gives an empty prefill.
        if (existing == null || (name = existing.getName()) == null) {
            name = "";
        }

        // Stores the current settings under the entered name; keeps the dialog open on failure
        final class SaveNameValidator extends Lambda implements b {
            SaveNameValidator() {
                super(1);
            }

            @Override
            public Object a(Object text) {
                return validate((String) text);
            }

            public final boolean validate(String text) {
                // Empty input is rejected before any settings or database change.
                if (text.length() == 0) {
                    return false;
                }
                GlobalSettings globalSettings = GlobalSettings.Companion.getInstance();
                ConsoleSettings settings = globalSettings.getSettings();
                // The name is written onto the shared settings object before saving, so it stays
                // set in memory even when the save reports a duplicate.
                settings.setName(text);
                globalSettings.loadFromAdapters();
                // A non-null result from saveSettings is treated as a name clash.
                if (ConsoleQueriesKt.saveSettings(ConsoleDatabase.companion.getInstance(SettingsStorageActivity.this), slot, settings) != null) {
                    DialogsKt.showErrorDialogWithMessage$default(SettingsStorageActivity.this,
                            R.string.err_save_name_duplicate, null, 2, null);
                    return false;
                }
                Toast.makeText(SettingsStorageActivity.this, R.string.toast_saved_successfully, Toast.LENGTH_SHORT).show();
                SettingsStorageActivity.this.finish();
                return true;
            }
        }
        // The found name is the prefilled text, and the validator's result decides whether the
        // prompt closes.
        PromptDialog.Companion.show(this, R.string.dialog_prompt_save_name_title,
                R.string.dialog_prompt_save_name_positive_button, R.string.dialog_cancel, name,
                new SaveNameValidator()).show();
    }

    /**
     * Only the database is changed here; the adapter's list is reloaded on the next onStart.
     */
    public final void deleteSlot(int slot) {
        ConsoleQueriesKt.deleteSettings(ConsoleDatabase.companion.getInstance(this), slot);
    }

    public final RewardedVideoAd getRewardedAd() {
        return rewardedAd;
    }

    /**
     * Does nothing until loadRewardedAd has created the ad.
     */
    public final void showRewardedAd() {
        RewardedVideoAd ad = rewardedAd;
        if (ad != null) {
            ad.show();
        }
    }

    /**
     * Creates the ad once; each call points its listener at the given button.
     */
    public final void loadRewardedAd(View button) {
        Context context = this;
        // The ad instance is created once and reused on later calls.
        if (rewardedAd == null) {
            rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        }
        // Each call installs a new listener for this context, adapter and button, replacing the
        // previous one.
        rewardedAd.setRewardedVideoAdListener(new AdapterRewardListener(context, slotsAdapter, button));
    }

    public final void requestRewardedAdLoad() {
        RewardedVideoAd ad = rewardedAd;
        if (ad != null) {
            // Skipped if loadRewardedAd has not run. The id string comes from REWARDED_SAVE_SLOT.
            ad.loadAd(getString(AdSlot.REWARDED_SAVE_SLOT.getLabelRes()), new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnkoContextKt.setContentView(new SettingsStorageLayout(), this);
        // AdListenerFactory wraps the interstitial in AdCallbackWrapper, which shows it once it
        // has loaded.
        IntentsKt.loadInterstitialAd(this, AdSlot.INTERSTITIAL_SETTINGS_STORAGE, AdListenerFactory.INSTANCE);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        int titleRes = 0;
        // Callers must start this activity with extras present; a missing "strg" key falls back to
        // 0.
        int mode = extras.getInt("strg", 0);
        switch (mode) {
            case 0:
                titleRes = R.string.settings_storage_title_read;
                break;
            case 1:
                titleRes = R.string.settings_storage_title_write;
                break;
            case 2:
                titleRes = R.string.settings_storage;
                break;
            // Unknown modes leave titleRes at 0.
            default:
                break;
        }
        setTitle(titleRes);
        // The slot list gets view id 1 in the layout
        RecyclerView slotsList = (RecyclerView) findViewById(1);
        slotsList.setLayoutManager(new LinearLayoutManager(this));
        // The same mode that chose the title also configures the adapter.
        slotsAdapter = new SettingsStorageAdapter(this, mode);
        slotsList.setAdapter(slotsAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Companion.LoadSlotsTask task = loadTask;
        if (task != null) {
            // After cancel, AsyncTask skips onPostExecute, so a cancelled load never reaches the
            // adapter.
            task.cancel(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadTask = new Companion.LoadSlotsTask(this);
        // The thread pool executor runs the load alongside other tasks instead of queueing it on
        // the serial default; the params array is empty.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new n[0]);
    }

    public static final class Companion {
        private Companion() {
        }

        // Reads the saved slots off the main thread and hands them to the adapter
        private static final class LoadSlotsTask extends AsyncTask {
            /**
             * A weak reference lets a task that outlives the activity not keep it alive; once
             * cleared, both steps do nothing.
             */
            private final WeakReference<SettingsStorageActivity> activityRef;

            public LoadSlotsTask(SettingsStorageActivity context) {
                activityRef = new WeakReference<>(context);
            }

            protected List<ConsoleSettings> loadSlots(n... params) {
                SettingsStorageActivity activity = activityRef.get();
                if (activity != null) {
                    // The query result is copied into a mutable list for the adapter.
                    return CollectionsKt.toMutableList((Collection) ConsoleQueriesKt.listSettings(ConsoleDatabase.companion.getInstance(activity)));
                }
                return null;
            }

            protected void applySlots(List<ConsoleSettings> slots) {
                SettingsStorageActivity activity = activityRef.get();
                // A missing activity or a null result from loadSlots leaves the current list as it
                // is.
                if (activity == null || slots == null) {
                    return;
                }
                activity.slotsAdapter.setSlots(slots);
            }

            @Override
            public Object doInBackground(Object[] params) {
                return loadSlots((n[]) params);
            }

            @Override
            public void onPostExecute(Object result) {
                applySlots((List) result);
            }
        }
    }
}
