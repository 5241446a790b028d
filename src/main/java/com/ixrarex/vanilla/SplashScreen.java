package com.ixrarex.vanilla;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrarex.vanilla.screens.MainOne;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/**
 * Waits for a banner load before offering the continue button. Pressing it loads an interstitial
 * and opens MainOne once that ad closes or fails to load or show.
 */
public class SplashScreen extends AppCompatActivity {

    private FrameLayout bannerContainer;
    private IronSourceBannerLayout bannerLayout;
    private Button continueButton;
    private ProgressBar loadingProgress;

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded to the ad SDK, paired with IronSource.onPause below.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        continueButton = findViewById(R.id.dif94);
        loadingProgress = findViewById(R.id.dsfewfd);

        loadingProgress.setVisibility(View.VISIBLE);
        // Hidden until the banner reports loaded or failed, so the interstitial cannot be
        // requested before the banner attempt ends.
        continueButton.setVisibility(View.GONE);





        continueButton.setOnClickListener(v -> {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null with no active network, and the null check covers
            // that case.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected){// verificamos si hay conexion a internet, si no ni siquiera cargamos la pantalla

                // The listener is attached before loadInterstitial so the load result is not
                // missed.
                IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                    // The ad is shown as soon as it is ready, and moving on then waits for
                    // onAdClosed or onAdShowFailed.
                    @Override
                    public void onAdReady(AdInfo adInfo) {
                        //callback ad is ready
                        IronSource.showInterstitial();

                    }

                    // A failed load still opens the next screen.
                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        //callback load failed
                        nextscreen();

                    }

                    @Override
                    public void onAdOpened(AdInfo adInfo) {
                        //callback ad was opened

                    }

                    @Override
                    public void onAdShowSucceeded(AdInfo adInfo) {
                        //callback ad started playing

                    }

                    @Override
                    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                        //callback ad could not be played
                        nextscreen();

                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {
                        //callback user clicked ad

                    }

                    // After a shown ad, the next screen opens once the user closes it.
                    @Override
                    public void onAdClosed(AdInfo adInfo) {
                        //callback user finished watching ad
                        nextscreen();

                    }
                });

                // Disabled so that further taps start no second load while this one runs.
                continueButton.setEnabled(false);
                IronSource.loadInterstitial();
            }else {

                // Offline, nothing is loaded and the button stays visible for another try.
                Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }
        });


        bannerContainer = findViewById(R.id.mbnzmbmzmz);
        bannerLayout = IronSource.createBanner(SplashScreen.this, ISBannerSize.BANNER);
        bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));


        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (bannerContainer != null) bannerContainer.setVisibility(View.VISIBLE);

                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                    continueButton.setVisibility(View.VISIBLE); // Mostrar el botón
                }



            }

            // Failure reveals the button too, so it appears whether or not the banner loads.
            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                // Manejo de error: muestra el botón para que el usuario pueda continuar
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                    continueButton.setVisibility(View.VISIBLE); // Mostrar el botón
                }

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



        // Loading starts only after the listener is set, so both banner callbacks are received.
        IronSource.loadBanner(bannerLayout);


    }
    /** Releases the banner when the user leaves without continuing, as by Back. */
    @Override
    protected void onDestroy() {
        IronSource.destroyBanner(bannerLayout);
        super.onDestroy();
    }

    /**
     * Destroys the banner before leaving, and finish() drops this screen so Back does not return
     * to it.
     */
    private void nextscreen(){
        IronSource.destroyBanner(bannerLayout);
        startActivity(new Intent(SplashScreen.this, MainOne.class));
        finish();
    }
}
