/*
 * Robolectric tests for SplashScreen. It shows a spinner and a banner. When the banner's load
 * fails, it swaps the spinner for the continue button. On continue, it waits for the
 * interstitial's callbacks, then opens MainOne, finishes and destroys the banner. A tap on
 * continue while offline toasts and stays.
 */
package com.ixrarex.vanilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixrarex.vanilla.screens.MainOne;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void continueShowsOnceTheBannerFailsAndOpensMainOneAfterTheInterstitial() {
        SplashScreen activity = Robolectric.buildActivity(SplashScreen.class).create().get();
        View spinner = activity.findViewById(R.id.dsfewfd);
        View continueButton = activity.findViewById(R.id.dif94);
        ViewGroup bannerContainer = activity.findViewById(R.id.mbnzmbmzmz);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, continueButton.getVisibility());
        // The banner view is already in its container after create, before any load callback
        // arrives.
        assertEquals(1, bannerContainer.getChildCount());

        // Idling delivers the banner's posted load failure, which is what hides the spinner and
        // shows continue.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, continueButton.getVisibility());

        continueButton.performClick();
        // Nothing starts during the click itself: MainOne opens only after the posted interstitial
        // callback runs at the next idle.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainOne.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("the banner is destroyed", 0, bannerContainer.getChildCount());
    }

    @Test
    public void continueOpensMainOneWhenTheReadyInterstitialFailsToShow() {
        SplashScreen activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This load reports ready, but showing still fails, so the show-failed path is checked to
        // reach MainOne too.
        IronSource.fillNextInterstitial();

        activity.findViewById(R.id.dif94).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainOne.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void continueOfflineShowsTheToastAndStays() {
        SplashScreen activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The network goes offline only after the first idle, so only the continue tap sees it.
        Network.offline();

        activity.findViewById(R.id.dif94).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
