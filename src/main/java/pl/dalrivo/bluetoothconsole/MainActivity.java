/*
 * Builds the main screen, sets up a drawer toggled from the action bar's home button, bumps a
 * launch counter and may show an ad prompt. The Bluetooth entry point checks the adapter first. If
 * Bluetooth is off, it asks the system to enable it with request code 1 and keeps the chosen mode
 * in discoveryRequested, so onActivityResult can later start DeviceDiscoveryActivity or
 * ConsoleActivity. Drawer items open storage settings, links, email, rating and sharing. Back
 * presses close an open drawer first and otherwise ask for confirmation before leaving.
 */
package pl.dalrivo.bluetoothconsole;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import a.n;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;

import org.jetbrains.anko.AnkoContextKt;

import pl.dalrivo.bluetoothconsole.activity.BaseActivity;
import pl.dalrivo.bluetoothconsole.helpers.AdPrompts;
import pl.dalrivo.bluetoothconsole.storage.PrefsCountersKt;
import pl.dalrivo.bluetoothconsole.storage.SettingsPrefs;
import pl.dalrivo.bluetoothconsole.ui.DialogsKt;
import pl.dalrivo.bluetoothconsole.ui.IntentsKt;
import pl.dalrivo.bluetoothconsole.ui2.MainActivityLayout;

public final class MainActivity extends BaseActivity {
    /**
     * Assigned in onCreate; the home button and back handling both use it, so the layout must
     * provide the lay_drawer view.
     */
    private DrawerLayout drawerLayout;
    /**
     * Holds the asMaster choice across the enable-Bluetooth request, because the result arrives in
     * a separate onActivityResult callback.
     */
    private boolean discoveryRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnkoContextKt.setContentView(new MainActivityLayout(), this);

        drawerLayout = (DrawerLayout) findViewById(R.id.lay_drawer);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The menu icon, tinted with backgroundColor, replaces the default up arrow so the
            // home button acts as the drawer toggle.
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_menu);
            DrawableCompat.setTint(upArrow, getResources().getColor(R.color.backgroundColor));
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        SharedPreferences prefs = SettingsPrefs.instance.getPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();

        // The counter is written through the same editor, so the single apply below persists it.
        // The returned count and the device number are passed to createAdDialog.
        int launchCount = PrefsCountersKt.incrementLaunchCount(editor, prefs);
        int deviceNumber = PrefsCountersKt.getDeviceNumber(prefs);
        editor.apply();

        // createAdDialog may return null, and then no prompt is shown.
        android.support.v7.app.AlertDialog prompt = AdPrompts.companion.createAdDialog(this, launchCount, deviceNumber);
        if (prompt != null) {
            prompt.show();
        }
    }

    /**
     * asMaster true leads to DeviceDiscoveryActivity; false leads to ConsoleActivity with the
     * "mstr" extra set to true.
     */
    public final void connectOrEnableBluetooth(boolean asMaster) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null when the device has no Bluetooth; the error is shown and
        // discoveryRequested is left unchanged.
        if (bluetoothAdapter == null) {
            DialogsKt.showErrorDialogWithMessage$default(this, R.string.err_bluetooth_unavailable, null, 2, null);
            return;
        }

        // Stored before the enable request so the same choice is available when the result comes
        // back.
        discoveryRequested = asMaster;
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is the only code onActivityResult acts on.
            startActivityForResult(enableBtIntent, 1);
        } else {
            startTargetActivity(discoveryRequested);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button toggles the drawer on the start side and returns true to consume the
        // event.
        if (id == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true for every handled drawer item and false for any unknown id.
     */
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_activity_settings_storage: {
                Intent intent = new Intent(this, SettingsStorageActivity.class);
                // Mode 2 makes SettingsStorageActivity use the settings_storage title and is also
                // handed to its SettingsStorageAdapter.
                intent.putExtra("strg", 2);
                startActivity(intent);
                return true;
            }
            case R.id.menu_facebook_dalrivo: {
                String link = getString(R.string.link_facebook_dalrivo);
                IntentsKt.openUrl(this, link);
                return true;
            }
            case R.id.menu_website_dalrivo: {
                String link = getString(R.string.link_website_dalrivo);
                IntentsKt.openUrl(this, link);
                return true;
            }
            case R.id.menu_email_quizall: {
                String link = getString(R.string.menu_email_app);
                // The Kotlin default mask 4 makes sendEmail use its own default for the third
                // parameter, which is passed here as null.
                IntentsKt.sendEmail$default(this, link, "", null, 4, null);
                return true;
            }
            case R.id.menu_email_dalrivo: {
                String link = getString(R.string.menu_email_dalrivo);
                IntentsKt.sendEmail$default(this, link, "", null, 4, null);
                return true;
            }
            case R.id.menu_rate:
                IntentsKt.rateApp(this);
                return true;
            case R.id.menu_share:
                IntentsKt.shareApp(this);
                return true;

            default:
                return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored.
        if (requestCode != 1) {
            return;
        }
        // Only RESULT_OK continues to the target screen; a refusal or cancel shows
        // err_bluetooth_off.
        if (resultCode == RESULT_OK) {
            startTargetActivity(discoveryRequested);
        } else {
            DialogsKt.showErrorDialogWithMessage$default(this, R.string.err_bluetooth_off, null, 2, null);
        }
    }

    @Override
    public void onBackPressed() {
        // When drawerLayout.isDrawerOpen(START) holds, drawerLayout.closeDrawer takes the back press and the close
        // dialog is not shown.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        // Leaves the app once the user confirms the close dialog
        final class CloseAppAction extends Lambda implements Function2 {
            CloseAppAction() {
                super(2);
            }

            @Override
            public Object invoke(Object dialog, Object which) {
                // which arrives boxed as a Number and is unboxed; onConfirm ignores both
                // arguments, and invoke returns n.a as the lambda result.
                onConfirm((DialogInterface) dialog, ((Number) which).intValue());
                return n.a;
            }

            public final void onConfirm(DialogInterface dialog, int which) {
                // Calling onBackPressed here would only reopen this dialog; the helper goes
                // straight to the parent's back handling.
                callSuperOnBackPressed();
            }
        }
        // Mask 32 lets showTwoButtonDialog use its default for the argument after the confirm
        // action, which is passed as null.
        DialogsKt.showTwoButtonDialog$default(this, R.string.dialog_msg_close_app,
                R.string.dialog_title_close_app, R.string.dialog_close,
                R.string.dialog_cancel, new CloseAppAction(), null, 32, null);
    }

    /**
     * Gives CloseAppAction a path to the parent class's back behaviour, skipping this class's
     * override.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    private void startTargetActivity(boolean master) {
        Intent intent;
        // Only the ConsoleActivity branch sets the "mstr" extra.
        if (master) {
            intent = new Intent(this, DeviceDiscoveryActivity.class);
        } else {
            intent = new Intent(this, ConsoleActivity.class);
            intent.putExtra("mstr", true);
        }
        startActivity(intent);
    }
}
