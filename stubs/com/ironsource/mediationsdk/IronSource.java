// Stand-in for the ad SDK's entry point. No ad network exists here: initialisation completes,
// and every banner or interstitial load ends in "no fill", unless a test asks for one interstitial
// that loads but cannot be shown. Each callback is posted on the main
// looper, so it reaches the app after the call that caused it has returned, as the real SDK's do.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.HashMap;
import java.util.Map;

public final class IronSource {

    private static final int ERROR_NO_FILL = 509;

    private static final Map<String, String> metaData = new HashMap<>();
    private static String appKey;
    private static LevelPlayInterstitialListener interstitialListener;
    private static boolean fillNextInterstitial;

    private IronSource() {
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    /** The meta data value the app set under key, or null. */
    public static String getMetaData(String key) {
        return metaData.get(key);
    }

    /** The app key of the last init call, or null before it. */
    public static String getAppKey() {
        return appKey;
    }

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        IronSource.appKey = appKey;
        post(listener::onInitializationComplete);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (banner.getLevelPlayBannerListener() != null) {
                banner.getLevelPlayBannerListener().onAdLoadFailed(noFill("banner"));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /** For tests: the next interstitial load reports ready instead of "no fill". */
    public static void fillNextInterstitial() {
        fillNextInterstitial = true;
    }

    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        boolean fill = fillNextInterstitial;
        fillNextInterstitial = false;
        if (listener != null) {
            post(() -> {
                if (fill) listener.onAdReady(null);
                else listener.onAdLoadFailed(noFill("interstitial"));
            });
        }
    }

    /** No ad network can show anything here, so showing always fails. */
    public static void showInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        if (listener != null) {
            post(() -> listener.onAdShowFailed(new IronSourceError(ERROR_NO_FILL, "No ads to show"), null));
        }
    }

    private static IronSourceError noFill(String adUnit) {
        return new IronSourceError(ERROR_NO_FILL, "No fill for " + adUnit);
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
