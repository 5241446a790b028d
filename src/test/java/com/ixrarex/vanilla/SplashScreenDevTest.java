/*
 * Robolectric tests for SplashScreenDev. When online, it sets IronSource's child-directed meta
 * data and app key, then opens SplashScreen and finishes once initialisation completes. When
 * offline, it toasts and shows a retry view. Once the network is back, tapping retry goes on the
 * same way.
 */
package com.ixrarex.vanilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenDevTest {

    @Test
    public void onlineLaunchInitialisesTheAdSdkThenOpensTheSplash() {
        // Only create() runs here, and the looper is not idled, so the init callback is still
        // queued.
        SplashScreenDev activity = Robolectric.buildActivity(SplashScreenDev.class).create().get();

        assertEquals("true", IronSource.getMetaData("is_child_directed"));
        assertEquals(activity.getString(R.string.informationstring), IronSource.getAppKey());
        // the splash opens only once initialisation has completed
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // IronSource posts initialisation completion on the main looper, so this idle is what lets
        // the splash start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The retry view zxcc is hidden on the online path.
        assertEquals(View.GONE, activity.findViewById(R.id.zxcc).getVisibility());
    }

    @Test
    public void offlineLaunchOffersRetryThatGoesOnOnceOnline() {
        Network.offline();
        // setup() runs create, start and resume; the following idle delivers anything they posted.
        SplashScreenDev activity = Robolectric.buildActivity(SplashScreenDev.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        View retry = activity.findViewById(R.id.zxcc);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // The network is switched back before the tap. The test then expects the same path as an
        // online launch.
        Network.online();
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
