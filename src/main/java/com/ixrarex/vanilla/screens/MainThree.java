/*
 * Runs a five-part install screen. Each part button opens a dialog only when the device is online
 * and its m1n1 to m1n5 flag in prefs is true. That dialog waits for an IronSource banner, then
 * plays an interstitial, waits 4.6 seconds and shows a completion dialog. The single installStep
 * field drives the whole path: a button sets it to 1-5, the dialog's button moves it to 6-10, and
 * the interstitial callbacks re-enter showAddonDialog, which picks its branch from that value.
 * Steps 6-10 act on the view fields that the matching 1-5 branch filled, so that branch must run
 * first. Closing the fifth completion dialog copies a bundled asset into app storage, hands it to
 * another app through an ACTION_VIEW intent and clears all five flags, while back navigation leads
 * to MainOne.
 */
package com.ixrarex.vanilla.screens;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ixrarex.vanilla.R;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

/**
 * Keeps its dialog state in fields rather than locals because the interstitial callbacks and the
 * delayed runnables run after the method that built a dialog has returned, and they must reach the
 * same dialog and views.
 */
public class MainThree extends AppCompatActivity {

    /**
     * Rebuilt for every dialog, both install and completion, and kept in a field so the delayed
     * completion runnable can replace it.
     */
    private AlertDialog.Builder dialogBuilder;

    /**
     * The dialog on screen for the current part; each completion step dismisses it before pointing
     * this field at the new dialog, and the completion dialog's Close button dismisses it through
     * this field.
     */
    private AlertDialog installDialog;

    /**
     * Reassigned on each dialog build, so every dialog gets its own freshly inflated copy of
     * dialog_main_two.
     */
    LayoutInflater inflater;
    View dialogView;
    /**
     * These three point at the views inside the most recently inflated dialog. The step 6-10
     * branches change them before building the next dialog, so at that moment they still act on
     * the install dialog that is open.
     */
    private ProgressBar progressBar;
    private Button actionButton;
    private TextView statusLabel;

    /**
     * Banner of the current install dialog, created once per part and destroyed by that dialog's
     * dismiss listener.
     */
    private IronSourceBannerLayout bannerLayout;

    /**
     * The banner's holder inside the dialog layout, kept so the banner's load callback can reveal
     * it.
     */
    private FrameLayout bannerContainer;

    // 1-5: show the install dialog for a part, 6-10: finish that part after the interstitial
    private int installStep=0;

    /**
     * Holds the per-part flags m1n1 to m1n5, which are read by the part buttons and cleared after
     * the final launch, plus m1n0re, which is set once the rating prompt is accepted.
     */
    private SharedPreferences prefs;

    /**
     * Main-screen part buttons; the Close button of each completion dialog restyles the matching
     * one.
     */
    private Button addonButton1, addonButton2, addonButton3, addonButton4, addonButton5;
    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume on to the IronSource SDK; it is paired with the onPause
        // call below.
        IronSource.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity's pause on to the IronSource SDK.
        IronSource.onPause(this);
    }

    /** Dismisses an open part dialog, whose dismiss listener releases its banner. */
    @Override
    protected void onDestroy() {
        if (installDialog != null) installDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Copies src into dst through file channels, creating dst or truncating it first. A single
     * transferTo call is asked for the whole size of src from offset 0, and any IOException is
     * passed on to the caller.
     */
    public void copyFile(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }
    /**
     * Prepares the staging folder. If addonFolder exists, it deletes the direct entries of
     * addonFolder and the earlier copy in getFilesDir(); if addonFolder does not exist, it only
     * creates it. Entries that are non-empty folders are not removed, since File.delete fails on
     * them.
     */
    private void prepareAddonFolder(File addonFolder)
    {
        if (addonFolder.exists()) {
            // requireNonNull throws when list() returns null, which happens if addonFolder exists
            // but is not a folder.
            if (Objects.requireNonNull(addonFolder.list()).length > 0) {
                String[] fileNames = addonFolder.list();
                for (int i = 0; i < fileNames.length; i++) {
                    File file = new File(addonFolder, fileNames[i]);
                    file.delete();
                }
            }
            // Same name as the asset opened on the final step, so the later copy into
            // getFilesDir() starts from a missing file.
            File file = new File(getFilesDir(), "devapgame.mcaddon");
            if (file.exists()) {
                file.delete();
            }

        } else {
            // mkdirs also creates any missing parents; its result is not checked, and a failure
            // shows up later when the copy into addonFolder throws.
            addonFolder.mkdirs();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_three);

            // Keeps the display on while this screen is visible, which covers the ad loads and the
            // 4.6 second waits.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Nothing in this class ever sets the m1n1 to m1n5 flags to true; the toasts below
            // send the user back to the previous screen for them.
            prefs = getSharedPreferences("idatasyss22", MODE_PRIVATE);

            addonButton1 = findViewById(R.id.idbuttoninstalladdona);
            addonButton2 = findViewById(R.id.idbuttoninstalladdonb);
            addonButton3 = findViewById(R.id.idbuttoninstalladdonc);
            addonButton4 = findViewById(R.id.idbuttoninstalladdond);
            addonButton5 = findViewById(R.id.idbuttoninstalladdone);


            // Each part button runs the same gate: a network check first, then its own flag. Only
            // when both pass does it set installStep to its part number and open the install
            // dialog. For example, with no active network the connectivity toast appears even if
            // m1n1 is true.
            addonButton1.setOnClickListener(v -> {
                ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
                // getActiveNetworkInfo returns null when there is no default network, and the null
                // check treats that as offline.
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if(activeNetInfo != null && activeNetInfo.isConnected()) {
                    if (prefs.getBoolean("m1n1", false)) {
                        // installStep must be set before the call, because showAddonDialog chooses
                        // its branch from this field alone.
                        installStep = 1;
                        showAddonDialog();
                    } else {
                        Toast.makeText(this, "The download part 1 was not completed on the previous screen", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
                }

            });
            // Same gate as the first button, using flag m1n2 and step 2.
            addonButton2.setOnClickListener(v -> {
                ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isConnected()) {
                    if (prefs.getBoolean("m1n2", false)) {
                        installStep = 2;
                        showAddonDialog();
                    } else {
                        Toast.makeText(this, "The download part 2 was not completed on the previous screen", Toast.LENGTH_SHORT).show();
                    }
                }
                 else {
                    Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
                }

            });
            // Same gate, using flag m1n3 and step 3.
            addonButton3.setOnClickListener(v -> {
                ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if(activeNetInfo != null && activeNetInfo.isConnected())
                {
                    if (prefs.getBoolean("m1n3", false)) {
                        installStep = 3;
                        showAddonDialog();
                    } else {
                        Toast.makeText(this, "The download part 3 was not completed on the previous screen", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
                }

            });
            // Same gate, using flag m1n4 and step 4.
            addonButton4.setOnClickListener(v -> {
                ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if(activeNetInfo != null && activeNetInfo.isConnected())
                {
                    if (prefs.getBoolean("m1n4", false)) {
                        installStep = 4;
                        showAddonDialog();
                    } else {
                        Toast.makeText(this, "The download part 4 was not completed on the previous screen", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
                }
            });
            // Same gate, using flag m1n5 and step 5.
            addonButton5.setOnClickListener(v -> {
                ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if(activeNetInfo != null && activeNetInfo.isConnected())
                {
                    if (prefs.getBoolean("m1n5", false)) {
                        installStep = 5;
                        showAddonDialog();
                    } else {
                        Toast.makeText(this, "The download part 5 was not completed on the previous screen", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
                }
            });

            // Leaving through this button is also gated on connectivity; offline it only shows a
            // toast, while the system back key still reaches onBackPressed directly.
            findViewById(R.id.idbuttongoback).setOnClickListener(v -> {
                ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if(activeNetInfo != null && activeNetInfo.isConnected())
                {
                    // Goes through onBackPressed so that this button and the back key share one
                    // route to MainOne.
                    onBackPressed();
                }
                else
                {
                    Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
                }
            });

            // Opens the store's developer listing in whatever app handles that web URL.
            findViewById(R.id.idbuttonmoreappsaddon3).setOnClickListener(v -> {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            });

        // Shown on every creation until Ok stores m1n0re, so Later lets it return on the next
        // creation, including one caused by rotation. The isFinishing check keeps it off an
        // activity that is already closing.
        if (!isFinishing() && !prefs.getBoolean("m1n0re", false)) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_baseline_done_24)
                    .setTitle("Addon completed")
                    .setMessage("Please leave us on PlayStore a 5 Stars review")
                    .setPositiveButton("Ok", (dialog, which) ->
                    {
                        // The flag is written before the store is opened, so the prompt stays away
                        // even if the launch below fails.
                        prefs.edit().putBoolean("m1n0re", true).apply();
                        final String appPackageName = getPackageName();
                        Intent playintent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appPackageName));
                        playintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        try {
                            startActivity(playintent);
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                        }

                    })
                    .setNegativeButton("Later", (dialog, which) -> {

                    })
                    .show();

        }

    }

    /**
     * Registers a fresh interstitial listener before loading, so the callbacks of this load are
     * caught; it replaces any listener left from an earlier part. The ad is shown as soon as it is
     * ready. A load failure, a show failure and closing the ad all continue to showAddonDialog,
     * so a missing ad does not stop the part from finishing.
     */
    private void runInterstitial()
    {

        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                // Showing from onAdReady makes the ad appear as soon as the load finishes, with no
                // further tap; the dialog button has already been disabled by then.
                IronSource.showInterstitial();
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                // installStep already holds 6-10 here, so showAddonDialog takes the completion
                // branch instead of reopening the install dialog.
                showAddonDialog();
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {

            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {

            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                showAddonDialog();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
               // Closing the ad is the usual route into the completion wait.
               showAddonDialog();
            }
        });

        // The load starts only after the listener is in place, since that listener is what shows
        // the ad.
        IronSource.loadInterstitial();
    }

    /**
     * Chooses a branch from installStep alone. Steps 1-5 build the install dialog for a part, and
     * steps 6-10 finish part installStep minus 5 on the dialog that the earlier branch built. The
     * pairs sit in separate if/else-if chains, but installStep holds one value, so only one branch
     * runs per call, and a value outside 1-10 does nothing. For example, 7 fails the 1/6 chain,
     * runs the 7 branch, then fails the 3/8, 4/9 and 5/10 chains.
     */
    private void showAddonDialog()
    {
        // Part 1 install dialog; the parts 2 to 5 branches below repeat it, each with its own next
        // step.
        if(installStep==1)
        {
            // No dialog is built once the activity is finishing.
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled with back or an outside tap, so it only goes away
                // when the completion step, or the screen's destruction, dismisses it.
                dialogBuilder.setCancelable(false);

                inflater = getLayoutInflater();
                // Inflated with a null parent because the dialog supplies the container, so each
                // dialog gets a fresh view tree.
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);

                dialogBuilder.setTitle("Addon");
                dialogBuilder.setMessage("Install the Addon");
                dialogBuilder.setView(dialogView);
                // These lookups search the dialog's own view, not the activity layout.
                progressBar = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusLabel = dialogView.findViewById(R.id.cbnccc);

                // The newline splits the label over two lines.
                actionButton.setText("Install\nAddon");

                // The settings a few lines down override these two, leaving the progress bar shown
                // and the button hidden.
                progressBar.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                // A click moves installStep to 6 before the ad is requested, so each interstitial
                // callback that re-enters showAddonDialog lands in the completion branch.
                // Disabling the button stops a second tap from starting another interstitial while
                // the first is loading.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            installStep = 6;
                            v.setEnabled(false);
                            runInterstitial();
                        }
                    }
                });
                // Until the banner reports loaded or failed, only the progress bar is visible, so
                // the install button cannot be tapped before the banner result arrives.
                progressBar.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                statusLabel.setVisibility(View.INVISIBLE);
                bannerContainer=dialogView.findViewById(R.id.mbnzmbmzmz);
                // A new banner is created for each install dialog and inserted at index 0 of the
                // container, ahead of its other children, at full width.
                bannerLayout = IronSource.createBanner(this,ISBannerSize.BANNER);
                bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                // Both outcomes end the wait the same way, so a failed banner still lets the user
                // go on; only a loaded banner also makes the container visible.
                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        progressBar.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdClicked(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {
                        
                    }
                });

                // The load starts after the listener is attached, so its result reaches the
                // callbacks above.
                IronSource.loadBanner(bannerLayout);
                // Destroys the banner when this dialog closes, whether through the completion
                // step's dismiss or through onDestroy. It reads the bannerLayout field at that
                // moment, which still holds this dialog's banner because completion dialogs create
                // none.
                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        IronSource.destroyBanner(bannerLayout);
                    }
                });
                // create takes the builder's settings as they stand, so the view, the
                // non-cancelable flag and the dismiss listener are all set before it is called.
                installDialog = dialogBuilder.create();

                installDialog.show();
            }
        }
        else if(installStep==6)
        {
            // This branch runs from an interstitial callback. The three view fields still belong
            // to the part 1 install dialog that is open, so this returns that dialog to its
            // waiting look during the delay.
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            statusLabel.setVisibility(View.INVISIBLE);
            // new Handler() binds to the looper of the calling thread and runs the block after
            // 4600 ms, so the completion dialog appears 4.6 seconds after the ad closes or fails.
            new Handler().postDelayed(() -> {
                // A screen destroyed during the wait, as on rotation, has no window left for
                // the dialogs below.
                if (isDestroyed()) return;

                // Dismissing the install dialog fires its listener, which destroys the part's
                // banner before installDialog is pointed at the completion dialog.
                installDialog.dismiss();
                dialogBuilder = new AlertDialog.Builder(MainThree.this);
                dialogBuilder.setCancelable(false);

                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);

                dialogBuilder.setTitle("Completed");
                // The number shown is the step over 10, so part 1 reads 6/10 and part 5 reads
                // 10/10.
                dialogBuilder.setMessage("Addon Completed 6/10");
                dialogBuilder.setView(dialogView);
                // From here the view fields point at the completion dialog's views.
                progressBar = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusLabel = dialogView.findViewById(R.id.cbnccc);
                bannerContainer=dialogView.findViewById(R.id.mbnzmbmzmz);
                actionButton.setText("Close");

                progressBar.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusLabel.setVisibility(View.INVISIBLE);
                // No banner is created for this dialog, so its container is hidden.
                bannerContainer.setVisibility(View.GONE);
                // Close marks the main-screen button as done and dismisses the dialog. The change
                // exists only in the view and nothing is written to prefs, so a recreated screen
                // does not keep it.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            addonButton1.setText("Completed");
                            addonButton1.setBackgroundColor(getResources().getColor(R.color.bluedone));
                            installDialog.dismiss();
                        }
                    }
                });

                // This dialog has no dismiss listener, so closing it touches no banner.
                installDialog = dialogBuilder.create();
                installDialog.show();
            }, 4600);
        }

        // Part 2 install dialog, built like part 1; its button moves installStep to 7.
        if(installStep==2)
        {
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);

                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);

                dialogBuilder.setTitle("Addon");
                dialogBuilder.setMessage("Install the Addon");
                dialogBuilder.setView(dialogView);
                progressBar = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusLabel = dialogView.findViewById(R.id.cbnccc);

                actionButton.setText("Install\nAddon");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            // Step 7 sends the interstitial callbacks to the part 2 completion
                            // branch.
                            installStep = 7;
                            v.setEnabled(false);
                            runInterstitial();
                        }
                    }
                });
                progressBar.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                statusLabel.setVisibility(View.INVISIBLE);

                bannerContainer=dialogView.findViewById(R.id.mbnzmbmzmz);
                bannerLayout = IronSource.createBanner(this,ISBannerSize.BANNER);
                bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        progressBar.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdClicked(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {
                        
                    }
                });
                IronSource.loadBanner(bannerLayout);
                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        IronSource.destroyBanner(bannerLayout);
                    }
                });

                installDialog = dialogBuilder.create();
                installDialog.show();
            }
        }
        else if(installStep==7)
        {
            // Part 2 completion, the same as step 6 except that Close restyles addonButton2.
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            statusLabel.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(() -> {
                if (isDestroyed()) return;

                installDialog.dismiss();
                dialogBuilder = new AlertDialog.Builder(MainThree.this);
                dialogBuilder.setCancelable(false);

                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);

                dialogBuilder.setTitle("Completed");
                dialogBuilder.setMessage("Addon Completed 7/10");
                dialogBuilder.setView(dialogView);
                progressBar = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusLabel = dialogView.findViewById(R.id.cbnccc);
                bannerContainer=dialogView.findViewById(R.id.mbnzmbmzmz);
                actionButton.setText("Close");

                progressBar.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusLabel.setVisibility(View.INVISIBLE);
                bannerContainer.setVisibility(View.GONE);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            addonButton2.setText("Completed");
                            addonButton2.setBackgroundColor(getResources().getColor(R.color.bluedone));
                            installDialog.dismiss();
                        }
                    }
                });
                installDialog = dialogBuilder.create();

                installDialog.show();
            }, 4600);
        }

        // Part 3 install dialog; its button moves installStep to 8.
        if(installStep==3)
        {
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);

                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);

                dialogBuilder.setTitle("Addon");
                dialogBuilder.setMessage("Install the Addon");
                dialogBuilder.setView(dialogView);
                progressBar = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusLabel = dialogView.findViewById(R.id.cbnccc);

                actionButton.setText("Install\nAddon");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            installStep = 8;
                            v.setEnabled(false);
                            runInterstitial();
                        }
                    }
                });
                progressBar.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                statusLabel.setVisibility(View.INVISIBLE);

                bannerContainer=dialogView.findViewById(R.id.mbnzmbmzmz);
                bannerLayout =  IronSource.createBanner(this,ISBannerSize.BANNER);
                bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        progressBar.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdClicked(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {
                        
                    }
                });
                IronSource.loadBanner(bannerLayout);
                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        IronSource.destroyBanner(bannerLayout);
                    }
                });

                installDialog = dialogBuilder.create();
                installDialog.show();
            }
        }
        else if(installStep==8)
        {
            // Part 3 completion; Close restyles addonButton3.
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            statusLabel.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(() -> {
                if (isDestroyed()) return;

                installDialog.dismiss();
                dialogBuilder = new AlertDialog.Builder(MainThree.this);
                dialogBuilder.setCancelable(false);

                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);

                dialogBuilder.setTitle("Completed");
                dialogBuilder.setMessage("Addon Completed 8/10");
                dialogBuilder.setView(dialogView);
                progressBar = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusLabel = dialogView.findViewById(R.id.cbnccc);
                bannerContainer=dialogView.findViewById(R.id.mbnzmbmzmz);
                actionButton.setText("Close");

                progressBar.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusLabel.setVisibility(View.INVISIBLE);
                bannerContainer.setVisibility(View.GONE);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            addonButton3.setText("Completed");
                            addonButton3.setBackgroundColor(getResources().getColor(R.color.bluedone));
                            installDialog.dismiss();
                        }
                    }
                });
                installDialog = dialogBuilder.create();
                installDialog.show();

            }, 4600);
        }

        // Part 4 install dialog; its button moves installStep to 9.
        if(installStep==4)
        {
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);

                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);

                dialogBuilder.setTitle("Addon");
                dialogBuilder.setMessage("Install the Addon");
                dialogBuilder.setView(dialogView);
                progressBar = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusLabel = dialogView.findViewById(R.id.cbnccc);

                actionButton.setText("Install\nAddon");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            installStep = 9;
                            v.setEnabled(false);
                            runInterstitial();
                        }
                    }
                });
                progressBar.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                statusLabel.setVisibility(View.INVISIBLE);

                bannerContainer=dialogView.findViewById(R.id.mbnzmbmzmz);
                bannerLayout = IronSource.createBanner(this,ISBannerSize.BANNER);
                bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }

                        progressBar.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        progressBar.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdClicked(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {
                        
                    }
                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {
                        
                    }
                });
                IronSource.loadBanner(bannerLayout);
                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        IronSource.destroyBanner(bannerLayout);
                    }
                });

                installDialog = dialogBuilder.create();
                installDialog.show();
            }
        }
        else if(installStep==9)
        {
            // Part 4 completion; Close restyles addonButton4.
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            statusLabel.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(() -> {
                if (isDestroyed()) return;

                installDialog.dismiss();
                dialogBuilder = new AlertDialog.Builder(MainThree.this);
                dialogBuilder.setCancelable(false);

                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);

                dialogBuilder.setTitle("Completed");
                dialogBuilder.setMessage("Addon Completed 9/10");
                dialogBuilder.setView(dialogView);
                progressBar = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusLabel = dialogView.findViewById(R.id.cbnccc);
                bannerContainer=dialogView.findViewById(R.id.mbnzmbmzmz);
                actionButton.setText("Close");

                progressBar.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusLabel.setVisibility(View.INVISIBLE);
                bannerContainer.setVisibility(View.GONE);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            addonButton4.setText("Completed");
                            addonButton4.setBackgroundColor(getResources().getColor(R.color.bluedone));
                            installDialog.dismiss();
                        }
                    }
                });

                installDialog = dialogBuilder.create();
                installDialog.show();
            }, 4600);
        }

        // Part 5 install dialog; its button moves installStep to 10, the only step whose Close
        // also launches the addon.
        if(installStep==5)
        {
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);

                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);

                dialogBuilder.setTitle("Addon");
                dialogBuilder.setMessage("Install the Addon");
                dialogBuilder.setView(dialogView);
                progressBar = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusLabel = dialogView.findViewById(R.id.cbnccc);

                actionButton.setText("Install\nAddon");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            installStep = 10;
                            v.setEnabled(false);
                            runInterstitial();
                        }
                    }
                });
                progressBar.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                statusLabel.setVisibility(View.INVISIBLE);

                bannerContainer=dialogView.findViewById(R.id.mbnzmbmzmz);
                bannerLayout = IronSource.createBanner(this,ISBannerSize.BANNER);
                bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        progressBar.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }
                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }
                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }
                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {

                    }
                });
                IronSource.loadBanner(bannerLayout);
                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        IronSource.destroyBanner(bannerLayout);
                    }
                });

                installDialog = dialogBuilder.create();
                installDialog.show();
            }
        }
        else if(installStep==10)
        {
            // Part 5 completion. Besides restyling addonButton5, its Close button builds the addon
            // file and opens it in another app.
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            statusLabel.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(() -> {
                if (isDestroyed()) return;

                installDialog.dismiss();
                dialogBuilder = new AlertDialog.Builder(MainThree.this);
                dialogBuilder.setCancelable(false);

                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);

                dialogBuilder.setTitle("Completed");
                dialogBuilder.setMessage("Addon Completed 10/10");
                dialogBuilder.setView(dialogView);
                progressBar = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusLabel = dialogView.findViewById(R.id.cbnccc);
                bannerContainer=dialogView.findViewById(R.id.mbnzmbmzmz);
                actionButton.setText("Close");

                progressBar.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusLabel.setVisibility(View.INVISIBLE);
                bannerContainer.setVisibility(View.GONE);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            addonButton5.setText("Completed");
                            addonButton5.setBackgroundColor(getResources().getColor(R.color.bluedone));
                            installDialog.dismiss();

                            if(!isFinishing()) {
                                installDialog.dismiss();
                                // The staging folder sits in the cache directory, which the system
                                // may clear, so the file is rebuilt here rather than reused.
                                File addonFolder = new File(getCacheDir(), "addonfile");
                                prepareAddonFolder(addonFolder);
                                // Posting moves the file work to a later pass of the message
                                // queue, after this click handler has returned and the dismiss has
                                // been processed.
                                new Handler().post(() -> {
                                    // prepareAddonFolder has just emptied addonFolder, so this
                                    // file is normally absent and the addon is rebuilt from the
                                    // asset on every launch.
                                    File addonFile = new File(addonFolder + "/devapgame.mcaddon");
                                    if (!addonFile.exists()) {
                                        File assetCopy = new File(getFilesDir(), "devapgame.mcaddon");
                                        AssetManager assetManager = getAssets();
                                        InputStream in;
                                        OutputStream out;
                                        // If the asset cannot be opened or copied, the error is
                                        // swallowed. The copy below then throws on the missing
                                        // source, and with no addonFile nothing is launched and no
                                        // message is shown.
                                        try {
                                            in = assetManager.open(assetCopy.getName());
                                            // MODE_PRIVATE replaces any earlier copy, which
                                            // prepareAddonFolder removes only when the cache
                                            // folder already existed.
                                            out = openFileOutput(assetCopy.getName(), Context.MODE_PRIVATE);
                                            // copyStream leaves both streams open; they are
                                            // flushed and closed here after the full copy.
                                            copyStream(in, out);
                                            in.close();
                                            out.flush();
                                            out.close();
                                        } catch (Exception e) {
                                        }
                                        // The file handed to the other app is the copy in
                                        // addonFolder.
                                        addonFile = new File(addonFolder + "/" + assetCopy.getName());
                                        try {
                                            copyFile(assetCopy, addonFile);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The launch is attempted only when the copy in addonFolder
                                    // exists.
                                    if (addonFile.exists()) {
                                        Intent i;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                            i = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(MainThree.this, getPackageName() + ".provider", addonFile), "application/mcaddon").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        else
                                            i = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(addonFile), "application/mcaddon");
                                        try {
                                            // queryIntentActivities checks that some app accepts
                                            // application/mcaddon data before launching. When none
                                            // does, the toast is shown and the flags stay set, so
                                            // the user can retry without repeating the earlier
                                            // steps.
                                            if (getPackageManager().queryIntentActivities(i, 0).size() > 0) {

                                                // The five flags are cleared before startActivity,
                                                // so after a launch each part button shows its
                                                // not-completed toast until the flag is set to true
                                                // again. If startActivity throws, the catch shows
                                                // the same toast with the flags already cleared.
                                                prefs.edit().putBoolean("m1n1", false).apply();
                                                prefs.edit().putBoolean("m1n2", false).apply();
                                                prefs.edit().putBoolean("m1n3", false).apply();
                                                prefs.edit().putBoolean("m1n4", false).apply();
                                                prefs.edit().putBoolean("m1n5", false).apply();
                                                startActivity(i);
                                            } else
                                                Toast.makeText(MainThree.this, "Minecraft not found", Toast.LENGTH_LONG).show();
                                        } catch (Exception ignored) {
                                            Toast.makeText(MainThree.this, "Minecraft not found", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }

                        }
                    }
                });

                installDialog = dialogBuilder.create();
                installDialog.show();
            }, 4600);
        }

    }

    /**
     * Copies from in to out in chunks of up to 1024 bytes until read returns -1, writing only the
     * count read on each pass. For a 2500-byte asset whose reads each fill as much of the buffer
     * as they can, the passes write 1024, 1024 and 452 bytes. Neither stream is flushed or closed
     * here; the caller does that.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


    @Override
    public void onBackPressed() {
        // By default the super call finishes this activity. MainOne is then started explicitly, so
        // back leads there rather than to whatever lies below in the task.
        super.onBackPressed();
        startActivity(new Intent(this, MainOne.class));
        finish();
    }



}
