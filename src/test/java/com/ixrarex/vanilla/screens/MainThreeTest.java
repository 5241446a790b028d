/*
 * Robolectric tests for MainThree. A part can be installed only if its m1n flag, written by
 * MainTwo, is set, and only when online. Each part runs through the shared dialog flow and counts
 * on from six of ten. The fifth completed part copies the addon asset and hands it through the
 * FileProvider to an app that takes the mcaddon type, then clears every flag. If no such app
 * exists, the screen toasts and keeps the flags. The tests also cover the rating prompt, which
 * depends on m1n0re, the more-apps page and leaving to MainOne.
 */
package com.ixrarex.vanilla.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.ixrarex.vanilla.Network;
import com.ixrarex.vanilla.R;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainThreeTest {

    /**
     * Ordered by part: index n - 1 holds part n, whose flag is m1n followed by n.
     */
    private static final int[] PARTS = {R.id.idbuttoninstalladdona, R.id.idbuttoninstalladdonb,
            R.id.idbuttoninstalladdonc, R.id.idbuttoninstalladdond, R.id.idbuttoninstalladdone};

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file MainTwo writes. Each test gets a fresh Robolectric application, so
     * it starts empty.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("idatasyss22", Context.MODE_PRIVATE);

    /** Installs the app's FileProvider, as Android does when the app starts. */
    @Before
    public void installProvider() {
        // Without this provider, the content Uri handed out at the end could not be opened through
        // the content resolver.
        Robolectric.buildContentProvider(FileProvider.class).create();
    }

    /** Opens MainThree; with rated, as after Ok on the rating prompt, so the prompt stays away. */
    private MainThree open(boolean rated) {
        // Written before setup, because the rating prompt is already showing once setup returns.
        prefs.edit().putBoolean("m1n0re", rated).commit();
        return Robolectric.buildActivity(MainThree.class).setup().get();
    }

    private void unlockAllParts() {
        for (int n = 1; n <= 5; n++) {
            // Sets the flags MainTwo stores as each of its parts is unlocked.
            prefs.edit().putBoolean("m1n" + n, true).commit();
        }
    }

    private void completeParts(MainThree activity, int first, int last) {
        for (int n = first; n <= last; n++) {
            Button part = activity.findViewById(PARTS[n - 1]);
            AlertDialog completed = AddonDialogs.runPart(part, "Install the Addon", "Install\nAddon");
            // Part n reports n + 5 of ten; for example, part 3 shows 8/10.
            assertEquals("Addon Completed " + (n + 5) + "/10", shadowOf(completed).getMessage().toString());
            completed.findViewById(R.id.dbfui443).performClick();
            assertFalse(completed.isShowing());
            assertEquals("Completed", part.getText().toString());
        }
        // Lets work posted by the last close run before the caller checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] read(InputStream in) throws Exception {
        // Closes the stream it is given, so callers can pass a freshly opened stream inline.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void partsNotUnlockedOnMainTwoCannotBeInstalled() {
        MainThree activity = open(true);
        for (int n = 1; n <= 5; n++) {
            // Each locked part toasts its own number and opens no dialog.
            activity.findViewById(PARTS[n - 1]).performClick();
            assertEquals("The download part " + n + " was not completed on the previous screen",
                    ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With every part unlocked but the network off, the first part shows the connection toast
        // instead of a dialog.
        unlockAllParts();
        Network.offline();
        activity.findViewById(PARTS[0]).performClick();
        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void installingAllPartsHandsTheAddonToTheGameAndClearsTheFlags() throws Exception {
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Import");
        // Registers an activity that takes ACTION_VIEW for the mcaddon type, so the screen finds
        // somewhere to hand the addon.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/mcaddon");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(game, filter);
        unlockAllParts();
        // an earlier copy left in the files folder after the system cleared the cache folder
        try (OutputStream old = context.openFileOutput("devapgame.mcaddon", Context.MODE_PRIVATE)) {
            // These bytes differ from the asset, so the final comparison shows the file was
            // written again from the asset and not reused.
            old.write("old".getBytes());
        }
        MainThree activity = open(true);

        completeParts(activity, 1, 4);
        assertNull("nothing is handed on before part 5", shadowOf(activity).getNextStartedActivity());
        // The flags stay set until part 5, when the hand-off clears them.
        assertTrue(prefs.getBoolean("m1n4", false));
        completeParts(activity, 5, 5);

        Intent handed = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals("application/mcaddon", handed.getType());
        // The read grant lets the receiving app open the provider's content Uri.
        assertTrue((handed.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = handed.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.ixrarex.vanilla.hmodernmap.provider", uri.getAuthority());
        assertEquals("/addonfile/devapgame.mcaddon", uri.getPath());
        // The bytes read back through the resolver must equal the packaged asset.
        assertArrayEquals(read(context.getAssets().open("devapgame.mcaddon")),
                read(context.getContentResolver().openInputStream(uri)));
        for (int n = 1; n <= 5; n++) {
            assertFalse(prefs.getBoolean("m1n" + n, true));
        }
    }

    @Test
    public void aReadyInterstitialThatFailsToShowStillInstallsThePart() {
        unlockAllParts();
        MainThree activity = open(true);
        // This interstitial reports ready but cannot be shown, which exercises the show-failed
        // path while installing.
        IronSource.fillNextInterstitial();

        AddonDialogs.runPart(activity.findViewById(PARTS[0]), "Install the Addon", "Install\nAddon");
    }

    @Test
    public void destroyingTheScreenDuringTheWaitShowsNoCompletionDialog() {
        unlockAllParts();
        ActivityController<MainThree> controller = Robolectric.buildActivity(MainThree.class).setup();
        AlertDialog first = AddonDialogs.startWait(controller.get().findViewById(PARTS[0]));

        // The screen is destroyed during the wait. Idling past 4.6 s must then open no dialog, so
        // the latest is still the first.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));

        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutTheGameTheToastShowsAndTheFlagsStay() {
        unlockAllParts();
        MainThree activity = open(true);

        completeParts(activity, 1, 5);

        // With nothing registered for the mcaddon type, the last part ends in this toast and no
        // flag is cleared.
        assertEquals("Minecraft not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        for (int n = 1; n <= 5; n++) {
            assertTrue(prefs.getBoolean("m1n" + n, false));
        }
    }

    @Test
    public void ratingOkStoresTheFlagOpensTheStoreAndThePromptStaysAway() {
        MainThree activity = open(false);
        // With no stored rating flag, the prompt is the dialog shown on open.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Addon completed", shadowOf(prompt).getTitle().toString());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs.getBoolean("m1n0re", false));
        assertEquals(Uri.parse("market://details?id=com.ixrarex.vanilla.hmodernmap"),
                shadowOf(activity).getNextStartedActivity().getData());
        // A second MainThree, opened after Ok, shows no new prompt, so the latest dialog is
        // unchanged.
        Robolectric.buildActivity(MainThree.class).setup();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingOkOpensTheWebPageWhenNoStoreAppTakesIt() {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With activity checking on, a start that nothing resolves fails, so the store Uri fails
        // and the screen falls back to the http page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Opened without open(), so the rating flag is unset and the prompt appears.
        MainThree activity = Robolectric.buildActivity(MainThree.class).setup().get();

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.ixrarex.vanilla.hmodernmap"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void ratingLaterStoresNothing() {
        MainThree activity = Robolectric.buildActivity(MainThree.class).setup().get();

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // contains() is used rather than getBoolean(), so even a stored false fails this check.
        assertFalse(prefs.contains("m1n0re"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        MainThree activity = open(true);

        activity.findViewById(R.id.idbuttonmoreappsaddon3).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"), page.getData());
    }

    @Test
    public void leavingOpensMainOneOnlineOrByBack() {
        MainThree activity = open(true);
        activity.findViewById(R.id.idbuttongoback).performClick();
        assertEquals(MainOne.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Each case uses a fresh screen, because the first one has already finished.
        MainThree other = open(true);
        other.onBackPressed();
        assertEquals(MainOne.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());

        MainThree offline = open(true);
        // Offline only after setup, so the check on the leave button is what is tested.
        Network.offline();
        offline.findViewById(R.id.idbuttongoback).performClick();
        assertEquals("Internet signal lost", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertFalse(offline.isFinishing());
    }
}
