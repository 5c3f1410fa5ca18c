/*
 * Shows a wait dialog with a five-second countdown, requests an interstitial ad two seconds later,
 * and shows the ad once it has loaded. The ad and the dialog live in static fields, so each call
 * to loadAd replaces the previous pair, and the load listener reads whatever those fields hold
 * when it fires. The dialog closes itself when the countdown ends, whether or not an ad arrived.
 * Dialog, Handler and CountDownTimer all need a thread with a Looper, and the calls here post to
 * and run on the main looper.
 */
package com.vallemex.newyear.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallemex.newyearcard.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {
    /**
     * Shared between loadAd and its listener, and overwritten on every call, so an older pending
     * load may report through a listener that now reads the newer ad.
     */
    private static InterstitialAd interstitialAd;
    private static Dialog waitDialog;

    public static void loadAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_full_screen1));
        showWaitDialog(context);
        // The request is posted 2000 ms later on the main looper so the dialog is already up. When
        // loadAd runs on the main thread, setAdListener below completes before this runnable can
        // run, so onAdLoaded cannot be missed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }, 2000);

        // Every override except onAdLoaded only forwards to super, so failures, clicks and closes
        // have no extra effect here.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            // Only when interstitialAd.isLoaded() returns true is the wait dialog dismissed and
            // show() called; otherwise this callback does nothing.
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    if (waitDialog.isShowing() && waitDialog != null) {
                        waitDialog.dismiss();
                    }
                    // show runs even if the countdown already dismissed the dialog; a load that
                    // takes 6 seconds shows the ad after the dialog has gone.
                    interstitialAd.show();
                }
            }
        });
    }

    private static void showWaitDialog(Context context) {

        waitDialog = new Dialog(context);
        waitDialog.setContentView(R.layout.custom_dialog_ad_waiting);

        // Before Lollipop, the dialog's title divider is looked up by its framework resource name
        // and made transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int dividerId = waitDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = waitDialog.findViewById(dividerId);
            divider.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
        }

        // Copies the window's current attributes and then overrides only the width (full), height
        // (content) and gravity (centered).
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(waitDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        waitDialog.show();
        waitDialog.getWindow().setAttributes(lp);

        final TextView waitText = (TextView) waitDialog.findViewById(R.id.tv_ad_wait);
        // Touches outside the dialog do not close it, while the back key still cancels it because
        // cancelable is left at its default.
        waitDialog.setCanceledOnTouchOutside(false);

        // Counts 5000 ms down in 1000 ms ticks. The integer division truncates, so a tick at 4999
        // ms reads "4 Seconds".
        new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                waitText.setText("Please Wait " + millisUntilFinished / 1000 + " Seconds while ad is loading...");
            }

            public void onFinish() {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }
        }.start();

        if (!waitDialog.isShowing())
            waitDialog.show();
    }
}
