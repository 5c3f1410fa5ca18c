/*
 * A screen that shows a grid of card thumbnails under a banner ad, and on opening also starts the
 * interstitial helper and a rewarded video ad. The ad count stored in PatientPreferences decides
 * the interstitial: the value "1" only logs, and any other value starts the wait dialog and the
 * interstitial load. The rewarded ad is requested at the end of onCreate and follows the activity
 * through pause, resume and destroy. The menu entries open Play Store pages through VIEW intents,
 * and every menu selection first starts an interstitial load.
 */
package com.vallemex.newyear.newactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import com.vallemex.newyear.PatientPreferences;
import com.vallemex.newyear.adapters.CardAdapter;
import com.vallemex.newyear.ads.InterstitialAdHelper;
import com.vallemex.newyearcard.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class CardSelection extends AppCompatActivity {

    private AdView bannerView;
    private RewardedVideoAd rewardedAd;
    /**
     * Built from cardImages, so grid positions follow that array's order.
     */
    CardAdapter cardAdapter;
    Toolbar toolbar;
    PatientPreferences preferenceStore;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_selection_grid);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("        Select Card");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        this.bannerView = (AdView) findViewById(R.id.adView);

        // Kept in a field so showRewardedAd reuses the same request for the rewarded unit.
        adRequest = new AdRequest.Builder().build();

        this.bannerView.loadAd(adRequest);
        // cardImages is an instance field initializer, which runs when the activity object is
        // constructed, so the array is already filled here.
        cardAdapter = new CardAdapter(this, cardImages);
        gridView.setAdapter(cardAdapter);
        MobileAds.initialize(getApplicationContext(),getString(R.string.app_id));
        // Use an activity context to get the rewarded video instance.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        preferenceStore = new PatientPreferences(this);
        // Read as a string and compared below with "1".
        String showStatus  = preferenceStore.getAddCount();
        // Every callback is empty, so load results and rewards are ignored; an ad that finishes
        // loading later is never shown from here.
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        // Only the exact string "1" skips the interstitial; any other value, such as "0", opens
        // the wait dialog at once.
        if(showStatus.equals("1"))
        {
            Log.i("Ads","onAdOpened");
        }
        else{
            InterstitialAdHelper.loadAd(this);
        }
        // If the shared rewarded instance already holds a loaded ad it is shown now; otherwise
        // this starts the load.
        showRewardedAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Opens this app's own Play Store listing, built from the package name. When no app can handle
     * the URL, a toast is shown instead.
     */
    private void openRateUsPage() {
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(CardSelection.this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the same listing URL as openRateUsPage, so both menu entries land on the same page.
     */
    private void openAllCardsPage() {
        try {

            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(CardSelection.this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad before the activity's own teardown.
        rewardedAd.destroy(this);
        super.onDestroy();
    }

    /**
     * When rewardedAd.isLoaded() is false, this requests the rewarded_video unit with the same
     * adRequest the banner used; otherwise it calls show(). It is only invoked once, at the end of onCreate.
     */
    public void showRewardedAd() {
        if (!rewardedAd.isLoaded()) {
            rewardedAd.loadAd(getString(R.string.rewarded_video),adRequest);
        } else {
            rewardedAd.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Runs before the id is checked, so every selection, including ones passed on to super
        // such as home/up, opens the wait dialog and an interstitial.
        InterstitialAdHelper.loadAd(this);
        if (id == R.id.rate_us) {
            openRateUsPage();
            return true;
        }
        else if(id == R.id.allcard){
            openAllCardsPage();
            return true;
        }
        else if(id == R.id.more_app) {
            try {
                // Opens a Play Store search with a fixed query rather than a single listing.
                Uri uri = Uri.parse("https://play.google.com/store/search?q=vallemex&hl=en");
                Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(CardSelection.this, " unable to find market app", Toast.LENGTH_LONG).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The 24 thumbnail drawables, in the order the grid displays them.
     */
    public Integer[] cardImages = {
            R.drawable.newyr25_sm, R.drawable.newyr26_sm,
            R.drawable.newyr27_sm, R.drawable.newyr28_sm, R.drawable.newyr29_sm,
            R.drawable.newyr30_sm, R.drawable.newyr31_sm, R.drawable.newyr32_sm,
            R.drawable.newyr33_sm, R.drawable.newyr35_sm, R.drawable.newyr37_sm,
            R.drawable.newyr38_sm, R.drawable.newyr39_sm, R.drawable.newyr40_sm,
            R.drawable.newyr41_sm, R.drawable.newyr42_sm, R.drawable.newyr43_sm,
            R.drawable.newyr44_sm, R.drawable.newyr45_sm, R.drawable.newyr46_sm,
            R.drawable.newyr47_sm, R.drawable.newyr48_sm, R.drawable.newyr49_sm,
            R.drawable.newchristmas4
    };



    @Override
    protected void onPause() {
        super.onPause();
        Log.w("MainActivity", "onPause");
        // Forwards the activity's pause to the rewarded ad; onResume does the matching resume.
        rewardedAd.pause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        rewardedAd.resume(this);
    }
}
