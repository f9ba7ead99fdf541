/*
 * Runs one test that follows the start-up path under Robolectric. It resolves the launcher
 * activity, polls until that activity starts the next one, then builds MainActivity from that very
 * intent and opens its drawer. Each screen is checked, printed and passed to draw, which idles the
 * main looper before rendering, so layout and posted work are done first.
 */
package pl.dalrivo.bluetoothconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app from the manifest's launcher intent to the main screen, prints what each
 * screen shows and writes a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsLogoThenMainScreen() throws Exception {
        // Asking the package manager for the launch intent checks the manifest's launcher entry,
        // not just a class chosen by the test.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pl.dalrivo.bluetoothconsole");
        assertNotNull(launch);
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(LogoActivity.class, launcher);

        // The start time is taken before the logo is built, so the 1.5 s check counts the logo's
        // own creation.
        long started = System.currentTimeMillis();
        Activity logo = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen 1: " + launcher.getSimpleName() + " shows the logo");
        draw(logo, "start-1-logo.png");

        Intent next = null;
        // Polls with real 50 ms sleeps for up to 10000 ms, so both this wait and the 1.5 s check
        // use wall-clock time. A hang ends in the assertNotNull failure below instead of a stuck
        // test.
        while (next == null && System.currentTimeMillis() - started < 10000) {
            Thread.sleep(50);
            next = shadowOf(logo).getNextStartedActivity();
        }
        assertNotNull("the logo screen opens the next one", next);
        assertTrue("the logo stays for at least 1.5 s", System.currentTimeMillis() - started >= 1500);
        // ShadowLog keeps android.util.Log output, so this checks that an "Ads" entry starting
        // with "initialized" was logged by the time the logo hands off.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith("initialized")));
        TestSupport.waitFor(logo::isFinishing);

        // Building from the intent the logo started carries over anything it put in that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String title = String.valueOf(main.getSupportActionBar().getTitle());
        // Looks the buttons up by ids 1 and 2 and casts them to Button, so the cast fails if those
        // ids belong to other views.
        String master = ((Button) main.findViewById(1)).getText().toString();
        String slave = ((Button) main.findViewById(2)).getText().toString();
        System.out.println("Screen 2: MainActivity, title \"" + title + "\"");
        System.out.println("  button: " + master);
        System.out.println("  button: " + slave);
        System.out.println("  banner: " + ((TextView) main.findViewById(R.id.ad)).getText());
        assertEquals(main.getString(R.string.app_name), title);
        assertEquals(main.getString(R.string.connect_master), master);
        assertEquals(main.getString(R.string.connect_slave), slave);
        draw(main, "start-2-main.png");

        DrawerLayout drawer = main.findViewById(R.id.lay_drawer);
        // false turns off the animation, so the drawer is fully open after a single idle.
        drawer.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_main)).getMenu();
        System.out.println("  drawer:");
        for (int index = 0; index < menu.size(); index++) {
            System.out.println("    " + menu.getItem(index).getTitle());
        }
        assertEquals(7, menu.size());
        draw(main, "start-3-drawer.png");
    }

    /**
     * Bitmap.createBitmap throws on a zero width or height, so the activity must already be laid
     * out. FileOutputStream fails if the target directory does not exist, and PNG ignores the
     * quality argument of 100.
     */
    private static void draw(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target", name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("  drawn to " + out.getPath());
    }
}
