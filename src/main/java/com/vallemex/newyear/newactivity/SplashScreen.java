package com.vallemex.newyear.newactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vallemex.newyearcard.R;
import com.google.android.gms.ads.MobileAds;

public class SplashScreen extends AppCompatActivity {

    boolean finished = false;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        // Initializes the ads SDK once, before any screen that loads ads.
        MobileAds.initialize(getApplicationContext() , getString(R.string.app_id));



        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 4000 ms off the UI thread. It then opens CardSelection and finishes,
                    // so Back does not return to the splash. After Back during the wait it opens nothing.
                    Thread.sleep(4000);
                    if (isFinishing()) {
                        return;
                    }
                    Intent intent = new Intent(SplashScreen.this, CardSelection.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e)
                {
                }

            }
        }).start();
    }
}
