/*
 * Robolectric tests of MainTwo's five unlock parts. Each part runs through the shared dialog flow,
 * stores its m1n flag as soon as its completion dialog shows, and marks its button Completed in
 * the bluedone colour. A ready interstitial that cannot show still unlocks. Destroying the screen
 * mid-wait shows no completion dialog. Offline taps toast and write nothing. The idbuttongoback
 * button opens MainThree, while Back opens MainOne.
 */
package com.ixrarex.vanilla.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;

import com.ixrarex.vanilla.Network;
import com.ixrarex.vanilla.R;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTwoTest {

    /**
     * Button ids in part order; index n - 1 holds part n.
     */
    private static final int[] PARTS = {R.id.idbuttongetaddona, R.id.idbuttongetaddonb,
            R.id.idbuttongetaddonc, R.id.idbuttongetaddond, R.id.idbuttongetaddone};
    // part 5 reads "5/10", as the screen writes it
    private static final String[] COMPLETED = {"1/5", "2/5", "3/5", "4/5", "5/10"};

    /**
     * JUnit makes a new instance per test, so each test method gets its own freshly set-up screen.
     */
    private final MainTwo activity = Robolectric.buildActivity(MainTwo.class).setup().get();
    /**
     * The file MainThree reads, so the flags stored here unlock its install parts.
     */
    private final SharedPreferences prefs = activity.getSharedPreferences("idatasyss22", Context.MODE_PRIVATE);

    @Test
    public void unlockingEachPartStoresItsFlagAndMarksItsButton() {
        for (int n = 1; n <= 5; n++) {
            Button part = activity.findViewById(PARTS[n - 1]);
            // Unlock dialogs read Get the Addon, with a two-line Get Addon button.
            AlertDialog completed = AddonDialogs.runPart(part, "Get the Addon", "Get\nAddon");

            assertEquals("Addon Completed " + COMPLETED[n - 1], shadowOf(completed).getMessage().toString());
            // The flag is already stored while the completion dialog is up, before Close is
            // tapped.
            assertTrue(prefs.getBoolean("m1n" + n, false));
            Button close = completed.findViewById(R.id.dbfui443);
            assertEquals("Close", close.getText().toString());
            close.performClick();
            assertFalse(completed.isShowing());
            assertEquals("Completed", part.getText().toString());
            // The background must be a ColorDrawable for this cast. Its colour is compared with
            // the bluedone resource.
            assertEquals(activity.getColor(R.color.bluedone), ((ColorDrawable) part.getBackground()).getColor());
        }
    }

    @Test
    public void aReadyInterstitialThatFailsToShowStillUnlocksThePart() {
        // The ready interstitial is queued before any part is tapped, so the first part's load
        // picks it up.
        IronSource.fillNextInterstitial();

        AddonDialogs.runPart(activity.findViewById(PARTS[0]), "Get the Addon", "Get\nAddon");

        assertTrue(prefs.getBoolean("m1n1", false));
    }

    @Test
    public void destroyingTheScreenDuringTheWaitShowsNoCompletionDialog() {
        // A separate controller is used, so the screen can be driven through pause, stop and
        // destroy.
        ActivityController<MainTwo> controller = Robolectric.buildActivity(MainTwo.class).setup();
        AlertDialog first = AddonDialogs.startWait(controller.get().findViewById(PARTS[0]));

        controller.pause().stop().destroy();
        // Idles past the 4.6 s wait after destruction. The latest dialog must still be the first
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));

        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unlockingOfflineShowsTheToastAndStoresNothing() {
        Network.offline();

        activity.findViewById(R.id.idbuttongetaddona).performClick();

        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // An empty map shows no key at all was written, not just the part 1 flag.
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void goOnOpensMainThreeAndBackOpensMainOne() {
        // This button goes on to MainThree and finishes MainTwo.
        activity.findViewById(R.id.idbuttongoback).performClick();
        assertEquals(MainThree.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        MainTwo other = Robolectric.buildActivity(MainTwo.class).setup().get();
        // Back is handled by starting MainOne and finishing, not by returning through the back
        // stack.
        other.onBackPressed();
        assertEquals(MainOne.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
