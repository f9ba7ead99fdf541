/*
 * Splash screen that shows the logo full screen without a title, initializes the Google Mobile Ads
 * SDK on a worker thread, then opens MainActivity and finishes itself.
 */
package pl.dalrivo.bluetoothconsole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;

import org.jetbrains.anko.AnkoContextKt;

import pl.dalrivo.bluetoothconsole.activity.BaseActivity;
import pl.dalrivo.bluetoothconsole.ui2.LogoLayout;

public final class LogoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this precedes setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AnkoContextKt.setContentView(new LogoLayout(), this);
        (new Thread((Runnable) (new Runnable() {
            @Override
            public final void run() {
                try {
                    long startTime = System.currentTimeMillis();
                    MobileAds.initialize((Context) LogoActivity.this, LogoActivity.this.getString(R.string.admob_app_id));
                    long finishInitTime = System.currentTimeMillis();
                    // keep the logo on screen for at least 1.5 s in total
                    long remaining = 1500L - (finishInitTime - startTime);
                    // If init takes 400 ms, remaining is 1100 and the thread sleeps that long; if
                    // init takes 2000 ms, remaining is -500 and it moves on at once.
                    if (remaining > 0L) {
                        Thread.sleep(remaining);
                    }
                    LogoActivity.this.startActivity(new Intent((Context) LogoActivity.this, MainActivity.class));
                    LogoActivity.this.finish();
                } catch (Throwable thrown) {
                    // rethrowUnchecked throws the caught Throwable itself, so checked ones such as
                    // InterruptedException leave run() unwrapped; the outer throw is there only
                    // for the compiler.
                    throw rethrowUnchecked(thrown);
                }
            }

            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }))).start();
    }
}
