/*
 * Drives the main screen: the drawer opened from the home button, the back key that closes the
 * drawer before asking to leave, and the drawer items that start other screens and outside
 * intents. It also checks the prompts shown at startup. Those prompts depend on the "lc" and "dn"
 * counters in the "sett" preferences, which persist across the fresh MainActivity that each
 * launch() builds within one test, so the sequence of launches in that test matters.
 */
package pl.dalrivo.bluetoothconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static pl.dalrivo.bluetoothconsole.TestSupport.latestDialog;
import static pl.dalrivo.bluetoothconsole.TestSupport.settle;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void drawerOpensStorageAndBackAsksToClose() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.lay_drawer);

        // The home item toggles the drawer; settle runs before each check so the drawer's state is
        // read after the click has taken effect.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        // With the drawer open, back only closes it and leaves the activity running.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        assertTrue(activity.onNavigationItemSelected(new RoboMenuItem(R.id.menu_activity_settings_storage)));
        Intent storage = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsStorageActivity.class.getName(), storage.getComponent().getClassName());
        // The storage screen opens with "strg" 2, the same mode that StorageTest's delete test
        // passes.
        assertEquals(2, storage.getIntExtra("strg", -1));

        // With the drawer closed, back asks first: the negative button keeps the screen and the
        // positive one finishes it.
        activity.onBackPressed();
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(activity);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertTrue(activity.isFinishing());
    }

    private static void handledBy(Intent intent, String packageName) {
        // Registers an activity for the intent so the package manager resolves it; the activity
        // name is the package plus ".Main".
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void drawerLinksMailRateAndShare() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onNavigationItemSelected(new RoboMenuItem(R.id.menu_facebook_dalrivo));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(R.string.link_facebook_dalrivo), view.getDataString());
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.menu_website_dalrivo));
        assertEquals(activity.getString(R.string.link_website_dalrivo), shadowOf(activity).getNextStartedActivity().getDataString());

        // no e-mail app: nothing happens
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.menu_email_dalrivo));
        // With no app resolving the mail intent, selecting the item starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        handledBy(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.getString(R.string.menu_email_app), null)), "mail.app");
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.menu_email_quizall));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.menu_email_app), mail.getData().getSchemeSpecificPart());

        // no store app: the https page instead
        shadowOf(activity.getApplication()).checkActivities(true);
        handledBy(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pl.dalrivo.bluetoothconsole")), "web.browser");
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.menu_rate));
        assertEquals("https://play.google.com/store/apps/details?id=pl.dalrivo.bluetoothconsole", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity.getApplication()).checkActivities(false);
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.menu_rate));
        assertEquals("market://details?id=pl.dalrivo.bluetoothconsole", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onNavigationItemSelected(new RoboMenuItem(R.id.menu_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser whose wrapped ACTION_SEND intent carries the
        // share_content_app text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_content_app), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Starts the main screen once more and returns the prompt it shows, or null. */
    private static AlertDialog launch() {
        // Clearing dialogs first means the latest dialog can only come from this launch; a dialog
        // that is no longer showing counts as no prompt.
        ShadowDialog.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        return prompt != null && prompt.isShowing() ? prompt : null;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the click's handler run, so the assertion sees the dialog dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void launchPromptsFollowTheirThresholds() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sett", 0);
        // Launch by launch: 1 shows nothing and sets "lc" to 1; 2 shows the rate prompt, and its
        // neutral button leaves "dn" at 0; 3 shows it again, and its positive button raises "dn"
        // to 1 and starts the store intent. 4 shows the visit prompt, and its negative button
        // raises "dn" to 2 without starting anything; 5 shows nothing; 6 and 7 show prompts that
        // are dismissed, taking "dn" to 4; 8 shows nothing.
        assertNull(launch());
        assertEquals(1, prefs.getInt("lc", 0));

        AlertDialog rate = launch();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_rate), rate.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(rate, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, prefs.getInt("dn", 0));

        click(launch(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("dn", 0));
        // The store intent is read from the application's shadow because launch() keeps only the
        // prompt, not its activity.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=pl.dalrivo.bluetoothconsole", store.getDataString());

        // facebook from the 4th launch
        AlertDialog facebook = launch();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_visit), facebook.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(facebook, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, prefs.getInt("dn", 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the website prompt needs 6 launches, the share prompt 7, and after those nothing shows
        assertNull(launch());
        click(launch(), DialogInterface.BUTTON_NEGATIVE);
        click(launch(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, prefs.getInt("dn", 0));
        assertNull(launch());
    }
}
