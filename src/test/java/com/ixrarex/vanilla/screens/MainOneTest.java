/*
 * Robolectric tests of MainOne's button. Online, it opens MainTwo and finishes. Offline, it shows
 * the toast, starts nothing and stays open.
 */
package com.ixrarex.vanilla.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixrarex.vanilla.Network;
import com.ixrarex.vanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainOneTest {

    @Test
    public void buttonOpensMainTwoOnline() {
        MainOne activity = Robolectric.buildActivity(MainOne.class).setup().get();

        // No looper idle is needed: the listener starts MainTwo during the click itself.
        activity.findViewById(R.id.bbb).performClick();

        assertEquals(MainTwo.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonShowsTheToastOffline() {
        MainOne activity = Robolectric.buildActivity(MainOne.class).setup().get();
        // Going offline after setup is enough, because the network is read when the button is
        // tapped, not in onCreate.
        Network.offline();

        activity.findViewById(R.id.bbb).performClick();

        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
