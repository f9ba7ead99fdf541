/*
 * Wraps common Android intents and interstitial ad loading as helpers on a Context or Activity.
 * Sharing builds an ACTION_SEND chooser from string resources, and rating the app opens its store
 * page. Opening a store page tries the market: scheme first and falls back to the web page when no
 * app handles it. E-mail goes through a mailto: ACTION_SENDTO intent that is started only if some
 * app resolves it, and sendEmail$default supplies an empty body when the caller leaves it out.
 */
package pl.dalrivo.bluetoothconsole.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.ads.AdSlot;

public final class IntentsKt {
    /**
     * The ad is created for this activity, given the unit id from adId's label string resource,
     * and starts loading. Its listener comes from adListener applied to the ad itself, so the
     * listener can reach the ad it reports on.
     */
    public static final void loadInterstitialAd(Activity receiver$0, AdSlot adId, a.d.a.b<? super InterstitialAd, ? extends AdListener> adListener) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(adId, "adId");
        Intrinsics.checkParameterIsNotNull(adListener, "adListener");
        InterstitialAd interstitial = new InterstitialAd((Context) receiver$0);
        interstitial.setAdUnitId(receiver$0.getString(adId.getLabelRes()));
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(adListener.a(interstitial));
    }

    public static final void rateApp(Context receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // The package name comes from a string resource, not from the context's own package.
        String string = receiver$0.getString(R.string.package_name);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.package_name)");
        openPlayStore(receiver$0, string);
    }

    public static final void shareText(Context receiver$0, int subjectRes, int contentRes) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        String text = receiver$0.getString(contentRes);
        intent.putExtra("android.intent.extra.SUBJECT", receiver$0.getString(subjectRes));
        intent.putExtra("android.intent.extra.TEXT", text);
        receiver$0.startActivity(Intent.createChooser(intent, receiver$0.getString(R.string.share_via)));
    }

    public static final void openUrl(Context receiver$0, String addr) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(addr, "addr");
        // Nothing is caught here, so if no app can view the address, startActivity throws
        // ActivityNotFoundException to the caller.
        receiver$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(addr)));
    }

    public static final void sendEmail(Context receiver$0, String to, String subject, String content) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(to, "to");
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        Intrinsics.checkParameterIsNotNull(content, "content");
        // SENDTO with a mailto: URI limits the choice to apps that handle e-mail.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", to, null));
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // An empty body adds no text extra, so the mail app starts without one.
        if (((CharSequence) content).length() > 0) {
            intent.putExtra("android.intent.extra.TEXT", content);
        }
        // When no app handles mailto, the method returns without doing anything.
        if (intent.resolveActivity(receiver$0.getPackageManager()) != null) {
            receiver$0.startActivity(intent);
        }
    }

    public static void sendEmail$default(Context context, String to, String subject, String content, int mask, Object handler) {
        // Bit value 4 marks the content argument as omitted; to and subject are always passed.
        if ((mask & 4) != 0) {
            content = "";
        }
        sendEmail(context, to, subject, content);
    }

    public static final void shareApp(Context receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // The app name serves as the subject and share_content_app as the body.
        shareText(receiver$0, R.string.app_name, R.string.share_content_app);
    }

    public static final void openPlayStore(Context receiver$0, String packageName) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        try {
            receiver$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the web page
            receiver$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
