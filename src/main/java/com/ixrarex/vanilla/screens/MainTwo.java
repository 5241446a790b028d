/*
 * Runs a five-step addon screen in which every step goes through ad views before it finishes. When
 * the device has a network connection, each addon button opens a dialog that cannot be cancelled.
 * The dialog shows its "Get Addon" button once a banner ad loads or fails to load. Tapping that
 * button moves selectedAddon from n to n+5 and loads an interstitial. When that attempt ends,
 * showAddonDialog runs again, waits 4600 ms, saves a boolean flag, and shows a completion dialog
 * whose Close button relabels the matching screen button. The steps share instance fields:
 * selectedAddon chooses the branch, and the dialog, its views and the banner are overwritten by
 * each dialog that is built.
 */
package com.ixrarex.vanilla.screens;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import com.ixrarex.vanilla.R;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/**
 * Screen with five addon buttons and a back-navigation button; all of its flow state lives in the
 * instance fields below, which every dialog step reads and overwrites.
 */
public class MainTwo extends AppCompatActivity {


    /**
     * Passes each resume to the ad SDK so it can follow the activity in front; it pairs with the
     * onPause call below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called after the framework pause, mirroring the onResume forwarding.
        IronSource.onPause(this);
    }

    /** Dismisses an open part dialog, whose dismiss listener releases its banner. */
    @Override
    protected void onDestroy() {
        // Null until the first addon dialog is built, so this check covers a screen destroyed
        // before any addon was picked.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Opened once in onCreate; this class only writes to it, setting one boolean per addon when
     * that addon's completion runs.
     */
    private SharedPreferences prefs;
    // 1-5: addon picked, 6-10: its "Get Addon" button was pressed
    private int selectedAddon = 0;


    /**
     * Button inside the most recently built dialog. Every dialog build reassigns it, and the
     * banner callbacks and completion steps read the field when they run, so they act on whichever
     * dialog was built last.
     */
    private Button actionButton;

    /**
     * Screen button for addon 1; its listener sets selectedAddon to 1, and the Close button of the
     * first completion dialog relabels and recolors it.
     */
    private Button addonButtonA;


    /**
     * Screen button for addon 2, handled the same way with selectedAddon 2 and the second
     * completion dialog.
     */
    private Button addonButtonB;


    /**
     * Screen button for addon 3, handled with selectedAddon 3 and the third completion dialog.
     */
    private Button addonButtonC;


    /**
     * Screen button for addon 4, handled with selectedAddon 4 and the fourth completion dialog.
     */
    private Button addonButtonD;


    /**
     * Screen button for addon 5, handled with selectedAddon 5 and the fifth completion dialog.
     */
    private Button addonButtonE;

    /**
     * Text view of the current dialog; shown and hidden together with actionButton and
     * loadingProgress.
     */
    private TextView statusText;

    /**
     * Spinner of the current dialog; it is visible while a banner loads or a completion waits, and
     * the action button is hidden during that time.
     */
    private ProgressBar loadingProgress;

    /**
     * Dialog on screen for the current step. The completion step dismisses whatever this holds
     * when its delay ends, then stores the completion dialog here for its Close button to dismiss.
     */
    private AlertDialog dialog;

    /**
     * The builder, inflater and inflated view are replaced on every dialog build and are only used
     * while that build runs.
     */
    private AlertDialog.Builder dialogBuilder;
    private LayoutInflater inflater;
    private View dialogView;


    // ShowAd

    private FrameLayout bannerContainer;

    /**
     * Banner of the latest "Get the Addon" dialog. Its dismiss listener reads this field when the
     * dialog closes, so the banner destroyed is the one stored at that moment.
     */
    private IronSourceBannerLayout bannerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return null without
        // it.
        setContentView(R.layout.activity_main_two);
        // Keeps the display on while this window is shown, including during the 4600 ms waits and
        // the ads.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Private preferences file that receives the completion flags; code elsewhere must open
        // the same name to read them.
        prefs = getSharedPreferences("idatasyss22", MODE_PRIVATE);


        // The completion dialogs later change the text and color of these five buttons through the
        // fields set here.
        addonButtonA = findViewById(R.id.idbuttongetaddona);
        addonButtonB = findViewById(R.id.idbuttongetaddonb);
        addonButtonC = findViewById(R.id.idbuttongetaddonc);
        addonButtonD = findViewById(R.id.idbuttongetaddond);
        addonButtonE = findViewById(R.id.idbuttongetaddone);


        // 1
        addonButtonA.setOnClickListener(view->{


            // getActiveNetworkInfo gives null when there is no default network, and isConnected is
            // false while a network is still connecting; both cases fall to the toast below. All
            // six listeners repeat this check, so a change to the rule has to be made in each of
            // them.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();


            if (activeNetwork != null && activeNetwork.isConnected()) {


                // Must be set before showAddonDialog, which picks its branch from this value; 1
                // builds the first addon's dialog.
                selectedAddon = 1;
                showAddonDialog();


            } else {


                // When offline, only the toast appears; selectedAddon keeps its previous value.
                Toast.makeText(MainTwo.this, "Internet signal lost", Toast.LENGTH_SHORT).show();


            }



        });


        // 2
        addonButtonB.setOnClickListener(view->{

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();


            if (activeNetwork != null && activeNetwork.isConnected()) {



                // 2 selects the second addon's dialog branch.
                selectedAddon = 2;
                showAddonDialog();



            } else {


                Toast.makeText(MainTwo.this, "Internet signal lost", Toast.LENGTH_SHORT).show();


            }


        });


        // 3
        addonButtonC.setOnClickListener(view->{


            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();


            if (activeNetwork != null && activeNetwork.isConnected()) {


                // 3 selects the third addon's dialog branch.
                selectedAddon = 3;
                showAddonDialog();


            } else {


                Toast.makeText(MainTwo.this, "Internet signal lost", Toast.LENGTH_SHORT).show();


            }




        });

        // 4
        addonButtonD.setOnClickListener(view->{


            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();


            if (activeNetwork != null && activeNetwork.isConnected()) {


                // 4 selects the fourth addon's dialog branch.
                selectedAddon = 4;
                showAddonDialog();


            } else {


                Toast.makeText(MainTwo.this, "Internet signal lost", Toast.LENGTH_SHORT).show();


            }



        });

        // 5
        addonButtonE.setOnClickListener(view->{



            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();


            if (activeNetwork != null && activeNetwork.isConnected()) {


                // 5 selects the fifth addon's dialog branch.
                selectedAddon = 5;
                showAddonDialog();


            } else {


                Toast.makeText(MainTwo.this, "Internet signal lost", Toast.LENGTH_SHORT).show();


            }

        });


        // The back-navigation button follows the same connectivity rule as the addon buttons.
        findViewById(R.id.idbuttongoback).setOnClickListener(view->{

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();


            if (activeNetwork != null && activeNetwork.isConnected()) {


                // Opens MainThree and finishes this screen so it does not stay beneath it on the
                // back stack.
                startActivity(new Intent(MainTwo.this, MainThree.class));
                finish();


            } else {


                Toast.makeText(MainTwo.this, "Internet signal lost", Toast.LENGTH_SHORT).show();


            }



        });



    }





    /**
     * Loads an interstitial, then re-enters showAddonDialog once the ad is over or could not
     * load or show. The listener is global to the SDK, so each call replaces the one set by the
     * previous call. selectedAddon must already hold 6-10 when this runs. With 1-5, the re-entry
     * would open another "Get the Addon" dialog instead of completing.
     */
    private void runInterstitial(){


        // Registered before the load below so the callbacks for that load reach this listener.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            // Shows the interstitial as soon as it loads, while the addon dialog is still on
            // screen with its button disabled.
            @Override
            public void onAdReady(AdInfo adInfo) {
                // Ad is ready to be shown
                IronSource.showInterstitial();
            }

            // A failed load still completes the addon: selectedAddon already holds 6-10, so
            // showAddonDialog starts the timed completion with no ad shown.
            @Override
            public void onAdLoadFailed(IronSourceError error) {
                // Handle load failure

                showAddonDialog();
            }

            // Opening, show success and clicks take no action; completion waits for the close or a
            // show failure.
            @Override
            public void onAdOpened(AdInfo adInfo) {



            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
            }

            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
                // Same path as a failed load: the addon completes without the ad being seen.
                showAddonDialog();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            // Closing the ad is the normal route to completion.
            @Override
            public void onAdClosed(AdInfo adInfo) {
                // The interstitial ad has been closed by the user
                showAddonDialog();
            }
        });

        // The load is asynchronous. Until a callback above fires, the dialog still shows its "Get
        // Addon" button, disabled by its tap so that no second load starts.
        IronSource.loadInterstitial();






    }


    /**
     * Branches on selectedAddon: values 1-5 build the "Get the Addon" dialog with a banner for
     * that addon, and values 6-10 run the delayed completion for addon value minus five. Each
     * addon has its own if/else-if pair, and selectedAddon holds a single value, so at most one
     * branch runs per call. Any other value, such as the starting 0, does nothing.
     */
    private void showAddonDialog(){

        if (selectedAddon == 1){

            // Skips the build once the activity is finishing; selectedAddon keeps the value the
            // caller set.
            if (!isFinishing()){


                // Not cancelable, so back presses and outside taps leave it open; it closes only
                // through the dismiss calls in this class.
                dialogBuilder = new AlertDialog.Builder(MainTwo.this);
                dialogBuilder.setCancelable(false);
                inflater = getLayoutInflater();
                // Inflated with no parent; the dialog supplies the container when setView attaches
                // it.
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Addon");
                dialogBuilder.setMessage("Get the Addon");
                dialogBuilder.setView(dialogView);

                // The new layout's views replace the fields, so later banner callbacks and the
                // completion step work on this dialog.
                loadingProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.cbnccc);


                // The newline splits the label over two lines.
                actionButton.setText("Get\nAddon");

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // A tap that arrives after finish starts nothing.
                        if (!isFinishing()){



                            // Mapping n to n+5 (here 1 to 6) turns the next showAddonDialog call
                            // into the completion for addon 1; it must come before
                            // runInterstitial, whose callbacks re-enter that method.
                            selectedAddon = 6;
                            // Disabling stops a second tap from starting another interstitial load
                            // while the first is still pending.
                            view.setEnabled(false);
                            runInterstitial();


                        }

                    }
                });

                // Starting state: the spinner is on, the button is removed from the layout, and
                // the text keeps its space but is hidden, so the action stays unreachable until
                // the banner reports a result.
                loadingProgress.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                statusText.setVisibility(View.INVISIBLE);


                // show ad
                bannerContainer = dialogView.findViewById(R.id.mbnzmbmzmz);


                // A banner of the standard size is created for this activity and stored in the
                // field that the dismiss listener reads.
                bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Index 0 puts the banner first among the container's children, so children
                // declared in the layout draw over it; the banner fills the container's width and
                // wraps its own height.
                bannerContainer.addView(bannerLayout, 0, layoutParams);


                // Either callback below ends the wait, so the button appears whether or not a
                // banner loads.
                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        // The container field is read when the callback fires and may by then
                        // belong to a later dialog.
                        if (bannerContainer != null){
                            bannerContainer.setVisibility(View.VISIBLE);
                        }

                        // Swaps the spinner for the action button and the text.
                        loadingProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                    }

                    // On failure the container keeps the visibility the layout gave it, and the
                    // flow continues without a banner.
                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {

                        loadingProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {



                    }

                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }
                });

                // Starts the asynchronous load whose result drives the callbacks above.
                IronSource.loadBanner(bannerLayout);



                // Each "Get the Addon" dialog destroys the stored banner when it closes, whether
                // the completion step or onDestroy dismisses it.
                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        IronSource.destroyBanner(bannerLayout);
                    }
                });

                // Stored so the completion step and onDestroy can dismiss it.
                dialog = dialogBuilder.create();
                dialog.show();

            }


        } else if (selectedAddon == 6) {


            // Uses the view fields set by the most recent dialog build, so the spinner returns and
            // the button disappears in the dialog still on screen during the wait.
            loadingProgress.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            statusText.setVisibility(View.INVISIBLE);




            // The block runs 4600 ms later on the looper of the thread that posts it; until then
            // the spinner is all the dialog shows.
            new Handler().postDelayed(()->{
                // A screen destroyed during the wait, as on rotation, has no window left for
                // the dialogs below.
                if (isDestroyed()) return;


                // Closing the first dialog fires its dismiss listener, which destroys the banner.
                dialog.dismiss();


                // The flag is saved before the completion dialog is built; apply writes it to
                // storage in the background.
                prefs.edit().putBoolean("m1n1", true).apply();


                // The completion dialog reuses the same layout but sets no dismiss listener,
                // because it creates no banner.
                dialogBuilder = new AlertDialog.Builder(MainTwo.this);
                dialogBuilder.setCancelable(false);
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Completed");
                dialogBuilder.setMessage("Addon Completed 1/5");
                dialogBuilder.setView(dialogView);

                loadingProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.cbnccc);
                bannerContainer = dialogView.findViewById(R.id.mbnzmbmzmz);


                // Only the Close button is shown: the spinner is gone, the text is hidden and the
                // banner container is removed from the layout.
                actionButton.setText("Close");
                loadingProgress.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                bannerContainer.setVisibility(View.GONE);

                // Close marks addon 1 as done on the screen and dismisses this completion dialog
                // through the dialog field.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!isFinishing()){


                            addonButtonA.setText("Completed");
                            addonButtonA.setBackgroundColor(getResources().getColor(R.color.bluedone));
                            dialog.dismiss();


                        }

                    }
                });

                // Replaces the dismissed dialog in the field, so the Close button and onDestroy
                // dismiss this one.
                dialog = dialogBuilder.create();
                dialog.show();



            }, 4600);




        }

        // Addon 2 repeats the addon 1 flow with its own values: dialog value 2, completion value
        // 7, its own preference key and the second screen button.
        if (selectedAddon == 2){


            if (!isFinishing()){


                dialogBuilder = new AlertDialog.Builder(MainTwo.this);
                dialogBuilder.setCancelable(false);
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Addon");
                dialogBuilder.setMessage("Get the Addon");
                dialogBuilder.setView(dialogView);

                loadingProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.cbnccc);


                actionButton.setText("Get\nAddon");

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (!isFinishing()){



                            // 2 maps to 7, the completion value for addon 2.
                            selectedAddon = 7;
                            view.setEnabled(false);
                            runInterstitial();


                        }

                    }
                });

                loadingProgress.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                statusText.setVisibility(View.INVISIBLE);


                // show ad
                bannerContainer = dialogView.findViewById(R.id.mbnzmbmzmz);


                // Overwrites bannerLayout, so the dismiss listener of this dialog destroys this
                // banner.
                bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                bannerContainer.addView(bannerLayout, 0, layoutParams);


                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        if (bannerContainer != null){
                            bannerContainer.setVisibility(View.VISIBLE);
                        }

                        loadingProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {

                        loadingProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {



                    }

                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }
                });

                IronSource.loadBanner(bannerLayout);



                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        IronSource.destroyBanner(bannerLayout);
                    }
                });

                dialog = dialogBuilder.create();
                dialog.show();


            }


        } else if (selectedAddon == 7) {



            // The completion for addon 2 reuses the open dialog's views, as in the addon 1 branch.
            loadingProgress.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            statusText.setVisibility(View.INVISIBLE);




            new Handler().postDelayed(()->{
                // Same guard for a destroyed screen as in the first completion.
                if (isDestroyed()) return;


                dialog.dismiss();


                // Flag for addon 2, saved before the dialog is built.
                prefs.edit().putBoolean("m1n2", true).apply();


                dialogBuilder = new AlertDialog.Builder(MainTwo.this);
                dialogBuilder.setCancelable(false);
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Completed");
                dialogBuilder.setMessage("Addon Completed 2/5");
                dialogBuilder.setView(dialogView);

                loadingProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.cbnccc);
                bannerContainer = dialogView.findViewById(R.id.mbnzmbmzmz);


                actionButton.setText("Close");
                loadingProgress.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                bannerContainer.setVisibility(View.GONE);

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!isFinishing()){


                            // Relabels and recolors the second screen button before dismissing.
                            addonButtonB.setText("Completed");
                            addonButtonB.setBackgroundColor(getResources().getColor(R.color.bluedone));
                            dialog.dismiss();


                        }

                    }
                });

                dialog = dialogBuilder.create();
                dialog.show();



            }, 4600);

        }

        // Addon 3 flow: dialog value 3, completion value 8 and the third screen button.
        if (selectedAddon == 3){


            if (!isFinishing()){


                dialogBuilder = new AlertDialog.Builder(MainTwo.this);
                dialogBuilder.setCancelable(false);
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Addon");
                dialogBuilder.setMessage("Get the Addon");
                dialogBuilder.setView(dialogView);

                loadingProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.cbnccc);


                actionButton.setText("Get\nAddon");

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (!isFinishing()){



                            // 3 maps to 8, the completion value for addon 3.
                            selectedAddon = 8;
                            view.setEnabled(false);
                            runInterstitial();


                        }

                    }
                });

                loadingProgress.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                statusText.setVisibility(View.INVISIBLE);


                // show ad
                bannerContainer = dialogView.findViewById(R.id.mbnzmbmzmz);


                bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                bannerContainer.addView(bannerLayout, 0, layoutParams);


                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        if (bannerContainer != null){
                            bannerContainer.setVisibility(View.VISIBLE);
                        }

                        loadingProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {

                        loadingProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {



                    }

                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }
                });

                IronSource.loadBanner(bannerLayout);



                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        IronSource.destroyBanner(bannerLayout);
                    }
                });

                dialog = dialogBuilder.create();
                dialog.show();


            }


        } else if (selectedAddon == 8) {



            loadingProgress.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            statusText.setVisibility(View.INVISIBLE);




            new Handler().postDelayed(()->{
                // Same guard for a destroyed screen as in the first completion.
                if (isDestroyed()) return;


                dialog.dismiss();


                // Flag for addon 3.
                prefs.edit().putBoolean("m1n3", true).apply();


                dialogBuilder = new AlertDialog.Builder(MainTwo.this);
                dialogBuilder.setCancelable(false);
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Completed");
                dialogBuilder.setMessage("Addon Completed 3/5");
                dialogBuilder.setView(dialogView);

                loadingProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.cbnccc);
                bannerContainer = dialogView.findViewById(R.id.mbnzmbmzmz);


                actionButton.setText("Close");
                loadingProgress.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                bannerContainer.setVisibility(View.GONE);

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!isFinishing()){

                            // Relabels and recolors the third screen button.
                            addonButtonC.setText("Completed");
                            addonButtonC.setBackgroundColor(getResources().getColor(R.color.bluedone));
                            dialog.dismiss();


                        }

                    }
                });

                dialog = dialogBuilder.create();
                dialog.show();



            }, 4600);

        }

        // Addon 4 flow: dialog value 4, completion value 9 and the fourth screen button.
        if (selectedAddon == 4){


            if (!isFinishing()){


                dialogBuilder = new AlertDialog.Builder(MainTwo.this);
                dialogBuilder.setCancelable(false);
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Addon");
                dialogBuilder.setMessage("Get the Addon");
                dialogBuilder.setView(dialogView);

                loadingProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.cbnccc);


                actionButton.setText("Get\nAddon");

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (!isFinishing()){



                            // 4 maps to 9, the completion value for addon 4.
                            selectedAddon = 9;
                            view.setEnabled(false);
                            runInterstitial();


                        }

                    }
                });

                loadingProgress.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                statusText.setVisibility(View.INVISIBLE);


                // show ad
                bannerContainer = dialogView.findViewById(R.id.mbnzmbmzmz);


                bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                bannerContainer.addView(bannerLayout, 0, layoutParams);


                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        if (bannerContainer != null){
                            bannerContainer.setVisibility(View.VISIBLE);
                        }

                        loadingProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {

                        loadingProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {



                    }

                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }
                });

                IronSource.loadBanner(bannerLayout);



                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        IronSource.destroyBanner(bannerLayout);
                    }
                });

                dialog = dialogBuilder.create();
                dialog.show();


            }


        } else if (selectedAddon == 9) {




            loadingProgress.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            statusText.setVisibility(View.INVISIBLE);




            new Handler().postDelayed(()->{
                // Same guard for a destroyed screen as in the first completion.
                if (isDestroyed()) return;


                dialog.dismiss();


                // Flag for addon 4.
                prefs.edit().putBoolean("m1n4", true).apply();


                dialogBuilder = new AlertDialog.Builder(MainTwo.this);
                dialogBuilder.setCancelable(false);
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Completed");
                dialogBuilder.setMessage("Addon Completed 4/5");
                dialogBuilder.setView(dialogView);

                loadingProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.cbnccc);
                bannerContainer = dialogView.findViewById(R.id.mbnzmbmzmz);


                actionButton.setText("Close");
                loadingProgress.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                bannerContainer.setVisibility(View.GONE);

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!isFinishing()){

                            // Relabels and recolors the fourth screen button.
                            addonButtonD.setText("Completed");
                            addonButtonD.setBackgroundColor(getResources().getColor(R.color.bluedone));
                            dialog.dismiss();


                        }

                    }
                });

                dialog = dialogBuilder.create();
                dialog.show();



            }, 4600);

        }

        // Addon 5 flow: dialog value 5, completion value 10 and the fifth screen button.
        if (selectedAddon == 5){


            if (!isFinishing()){


                dialogBuilder = new AlertDialog.Builder(MainTwo.this);
                dialogBuilder.setCancelable(false);
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Addon");
                dialogBuilder.setMessage("Get the Addon");
                dialogBuilder.setView(dialogView);

                loadingProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.cbnccc);


                actionButton.setText("Get\nAddon");

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (!isFinishing()){



                            // 5 maps to 10, the highest value this method handles.
                            selectedAddon = 10;
                            view.setEnabled(false);
                            runInterstitial();


                        }

                    }
                });

                loadingProgress.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                statusText.setVisibility(View.INVISIBLE);


                // show ad
                bannerContainer = dialogView.findViewById(R.id.mbnzmbmzmz);


                // Overwrites bannerLayout, as in the other dialog branches.
                bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                bannerContainer.addView(bannerLayout, 0, layoutParams);


                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        if (bannerContainer != null){
                            bannerContainer.setVisibility(View.VISIBLE);
                        }

                        loadingProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {

                        loadingProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {



                    }

                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }
                });

                IronSource.loadBanner(bannerLayout);



                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        IronSource.destroyBanner(bannerLayout);
                    }
                });

                dialog = dialogBuilder.create();
                dialog.show();


            }


        } else if (selectedAddon == 10) {



            loadingProgress.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            statusText.setVisibility(View.INVISIBLE);




            new Handler().postDelayed(()->{
                // Same guard for a destroyed screen as in the first completion.
                if (isDestroyed()) return;


                dialog.dismiss();


                // Flag for addon 5.
                prefs.edit().putBoolean("m1n5", true).apply();


                dialogBuilder = new AlertDialog.Builder(MainTwo.this);
                dialogBuilder.setCancelable(false);
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Completed");
                dialogBuilder.setMessage("Addon Completed 5/10");
                dialogBuilder.setView(dialogView);

                loadingProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.cbnccc);
                bannerContainer = dialogView.findViewById(R.id.mbnzmbmzmz);


                actionButton.setText("Close");
                loadingProgress.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                bannerContainer.setVisibility(View.GONE);

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!isFinishing()){

                            // Relabels and recolors the fifth screen button.
                            addonButtonE.setText("Completed");
                            addonButtonE.setBackgroundColor(getResources().getColor(R.color.bluedone));
                            dialog.dismiss();


                        }

                    }
                });

                dialog = dialogBuilder.create();
                dialog.show();



            }, 4600);

        }

    }

    /**
     * Back key: the default handling runs first, then MainOne opens and this screen finishes, so
     * leaving by the back key lands on MainOne.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(MainTwo.this, MainOne.class));
        finish();
    }
}
