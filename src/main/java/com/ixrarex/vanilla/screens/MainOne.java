/*
 * Shows the main screen and checks the active network each time its button is tapped. With a
 * connected network, the button opens MainTwo and finishes this screen. Otherwise it shows a short
 * toast and stays. Resume and pause are passed on to IronSource.
 */
package com.ixrarex.vanilla.screens;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrarex.vanilla.R;
import com.ironsource.mediationsdk.IronSource;

/**
 * Main screen, opened by SplashScreen and by Back on MainTwo and MainThree. Its button is the
 * only way into MainTwo.
 */
public class MainOne extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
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
        setContentView(R.layout.activity_main_one);
        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        findViewById(R.id.bbb).setOnClickListener(view -> {

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // With no default network this returns null, so the null check must come first. A
            // network that exists but is not yet connected also counts as offline.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            if (activeNetwork != null && activeNetwork.isConnected()) {

                startActivity(new Intent(MainOne.this, MainTwo.class));
                // Finishing takes MainOne off the back stack, so it is not left underneath
                // MainTwo.
                finish();

            } else {

                Toast.makeText(MainOne.this, "Internet signal lost", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
