/*
 * Runs a connectivity check at launch by clicking its own retry button in code. When online, it
 * marks the IronSource SDK as child-directed, initializes it with the key from
 * R.string.informationstring, and opens SplashScreen once initialization completes. When offline,
 * it shows the retry button and a toast, so each tap repeats the same check.
 */
package com.ixrarex.vanilla;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InitializationListener;

public class SplashScreenDev extends AppCompatActivity {

    private Button retryButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_dev);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        retryButton = findViewById(R.id.zxcc);
        // Hidden at first and shown only after an offline attempt, so a launch with a connection
        // never shows it.
        retryButton.setVisibility(View.GONE);
        // listener para el botón
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

                if (isConnected) {
                    // Set ahead of IronSource.init so the flag is in place when the SDK starts.
                    IronSource.setMetaData("is_child_directed", "true");
                    IronSource.init(SplashScreenDev.this, getResources().getString(R.string.informationstring), new InitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            // SplashScreen creates and loads banners right away, so it is opened
                            // only after initialization completes.
                            startActivity(new Intent(SplashScreenDev.this, SplashScreen.class));
                            finish();
                        }
                    });

                } else {
                    // Si no hay internet, muestra un Toast y habilita de nuevo el botón para permitir reintento
                    retryButton.setVisibility(View.VISIBLE);
                    Toast.makeText(SplashScreenDev.this, "Internet signal lost", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Simular el clic automático
        findViewById(R.id.zxcc).performClick();


    }
}
