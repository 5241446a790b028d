package com.ixrarex.vanilla.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.ixrarex.vanilla.R;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Runs a part's dialogs the way a user does, with the main looper idled past each wait. */
final class AddonDialogs {

    private AddonDialogs() {
    }

    /** Taps the part's button and then, once the banner has failed, its dialog's button. */
    static AlertDialog startWait(Button part) {
        part.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.findViewById(R.id.dbfui443).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return first;
    }

    /**
     * Taps the part's button, checks its first dialog, taps that dialog's button once the banner
     * has failed, waits out the 4.6 s spinner and returns the completion dialog.
     */
    static AlertDialog runPart(Button part, String message, String actionText) {
        part.performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Addon", shadowOf(first).getTitle().toString());
        assertEquals(message, shadowOf(first).getMessage().toString());
        Button action = first.findViewById(R.id.dbfui443);
        assertEquals("spinner until the banner ends", View.GONE, action.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(actionText, action.getText().toString());

        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.dsfewfd).getVisibility());
        assertEquals(first, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        assertFalse(first.isShowing());
        AlertDialog completed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Completed", shadowOf(completed).getTitle().toString());
        return completed;
    }
}
