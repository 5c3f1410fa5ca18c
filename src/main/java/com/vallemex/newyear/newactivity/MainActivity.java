/*
 * Shows the finished card and lets the user restyle and share it. onCreate reads the saved
 * occasion, message and name, then picks a background and a text style. It also wires four
 * buttons: three of them swap which adapter feeds the single ListView picker, and the fourth
 * captures the card layout as a bitmap and hands it to shareCard. In mode 0 the style comes from
 * the "id" intent extra with a default color. When the static selectionMode is nonzero, the style
 * comes from static selections held by CardColorAdapter, FontAdapter and TextColorAdapter. The
 * banner AdView follows the activity lifecycle, and the storage permission request is answered in
 * onRequestPermissionsResult.
 */
package com.vallemex.newyear.newactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallemex.newyear.PatientPreferences;
import com.vallemex.newyear.adapters.CardColorAdapter;
import com.vallemex.newyear.adapters.FontAdapter;
import com.vallemex.newyear.adapters.TextColorAdapter;
import com.vallemex.newyear.ads.InterstitialAdHelper;
import com.vallemex.newyearcard.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so its value outlives this instance and is shared with any code that sets it. A
     * value of 0 means the card comes from the "id" extra, and any other value means the adapters'
     * stored selections are applied.
     */
    public static int selectionMode = 0;
    /**
     * Full-size backgrounds, parallel to thumbnailImages: both hold 24 entries in the same order,
     * so a position picked among the thumbnails indexes the matching card here. For example,
     * position 3 gives newyr28.
     */
    public Integer[] cardImages = { R.drawable.newyr25 , R.drawable.newyr26 , R.drawable.newyr27 , R.drawable.newyr28 , R.drawable.newyr29 , R.drawable.newyr30 , R.drawable.newyr31 , R.drawable.newyr32 ,
            R.drawable.newyr33 , R.drawable.newyr35 , R.drawable.newyr37 , R.drawable.newyr38 , R.drawable.newyr39 , R.drawable.newyr40 , R.drawable.newyr41 , R.drawable.newyr42 , R.drawable.newyr43 ,
            R.drawable.newyr44 , R.drawable.newyr45 , R.drawable.newyr46 , R.drawable.newyr47 , R.drawable.newyr48 , R.drawable.newyr49 , R.drawable.newchristmas4 };
    public Integer[] thumbnailImages = { R.drawable.newyr25_sm , R.drawable.newyr26_sm , R.drawable.newyr27_sm , R.drawable.newyr28_sm , R.drawable.newyr29_sm , R.drawable.newyr30_sm ,
            R.drawable.newyr31_sm , R.drawable.newyr32_sm , R.drawable.newyr33_sm , R.drawable.newyr35_sm , R.drawable.newyr37_sm , R.drawable.newyr38_sm , R.drawable.newyr39_sm ,
            R.drawable.newyr40_sm , R.drawable.newyr41_sm , R.drawable.newyr42_sm , R.drawable.newyr43_sm , R.drawable.newyr44_sm , R.drawable.newyr45_sm , R.drawable.newyr46_sm ,
            R.drawable.newyr47_sm , R.drawable.newyr48_sm , R.drawable.newyr49_sm , R.drawable.newchristmas4_sm };
    /**
     * Asset file names loaded with Typeface.createFromAsset; FontAdapter.selectedFont must lie in
     * 0..9 to index these 10 entries.
     */
    public String[] fontFiles = { "MerryChristmasFlake.ttf" , "MerryChristmasStar.ttf" , "CHRICI__.TTF" , "First_Christmas_DEMO.ttf" , "GrandHotel_Regular.ttf" ,
            "XmasTerpieceSwashes.ttf" , "Kingthings_Christmas.ttf" , "Nightmare_Before_Christmas.ttf" , "WhiteLarch_PERSONAL_USE.ttf" , "XmasTerpiece.ttf"};

    /**
     * Color strings parsed by Color.parseColor. Index 0, "#000000", is the default used in mode 0,
     * and TextColorAdapter.selectedColor must lie in 0..10 for these 11 entries.
     */
    String[] colorValues = { "#000000" , "#ffff80" , "#ff1a1a" , "#ccff99" , "#ff80df" , "#4d79ff" , "#33ffff" , "#990000" , "#800080" , "#ff0000" , "#ffffff"};
    PatientPreferences sessionStore;
    private AdView adView;
    HashMap<String, String> savedValues;
    /**
     * Index into cardImages taken from the "id" extra; it is only assigned in mode 0.
     */
    int cardIndex;
    TextView userNameView;
    RelativeLayout backgroundLayout;
    ListView listView;
    CardColorAdapter cardAdapter;
    FontAdapter fontAdapter;
    TextColorAdapter colorAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);

        backgroundLayout = (RelativeLayout)findViewById(R.id.background);
        userNameView = (TextView)findViewById(R.id.text_user_name);

        sessionStore = new PatientPreferences(MainActivity.this);

        // The keys read below are "occasion", "message" and "name".
        savedValues = sessionStore.getMessageDetails();
        // The banner starts loading here, and the lifecycle overrides below pause, resume and
        // destroy this same view.
        this.adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        String myOccasion = savedValues.get("occasion");
        String myMessage = savedValues.get("message");
        String myUser = savedValues.get("name");

        sessionStore.setAddCount();

        listView = (ListView)findViewById(R.id.listView);


        // getStringExtra returns null when the extra is absent, and the resulting exception is
        // caught and printed. So the interstitial only loads when the caller passed "is_ad_show"
        // as "y", as NextActivity does.
        try {
            if (getIntent().getStringExtra("is_ad_show").equals("y")) {
                InterstitialAdHelper.loadAd(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        final ImageView fab = (ImageView)findViewById(R.id.fab);
        final ImageView saveButton = (ImageView)findViewById(R.id.save_button);
        final ImageView changeFontButton = (ImageView)findViewById(R.id.fab_change_font);
        final ImageView changeTextColorButton = (ImageView)findViewById(R.id.fab_change_text_color);
        final ImageView changeCardDesignButton = (ImageView)findViewById(R.id.fab_change_card_degin);
        final EmojiconTextView occasionTextView = (EmojiconTextView)findViewById(R.id.occasion);
        final EmojiconTextView messageTextView = (EmojiconTextView)findViewById(R.id.occasion_message);
        // NextActivity.fromEditor is a static Boolean that NextActivity sets to true before
        // opening this screen; it is auto-unboxed here.
        occasionTextView.setUseSystemDefault(NextActivity.fromEditor);

        // Each adapter is built once and kept, and the picker buttons below only swap which one
        // the shared ListView shows. The card adapter gets the thumbnails, not the full-size
        // images.
        cardAdapter = new CardColorAdapter(this,thumbnailImages);
        fontAdapter = new FontAdapter(this,fontFiles);
        colorAdapter = new TextColorAdapter(this,colorValues);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(backgroundLayout.getWindowToken(), 0);

        // Request code 200 must match the case in onRequestPermissionsResult. The request is
        // asynchronous, so onCreate keeps going while the system dialog is up.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        200);

        }

        if (selectionMode == 0) {


            // getExtras() must be non-null here, so mode 0 needs an intent carrying "id", which
            // NextActivity supplies from its stored position. The id must lie within 0..23 to
            // index cardImages.
            cardIndex = getIntent().getExtras().getInt("id");


            backgroundLayout.setBackgroundResource(cardImages[cardIndex]);

            messageTextView.setText(myMessage);
            occasionTextView.setText(myOccasion);
            userNameView.setText(myUser);

            // In mode 0 all three texts start in colorValues[0] with the layout's own typeface.
            occasionTextView.setTextColor(Color.parseColor(colorValues[0]));
            messageTextView.setTextColor(Color.parseColor(colorValues[0]));
            userNameView.setTextColor(Color.parseColor(colorValues[0]));


        }else {

            // In any mode other than 0, the background, font and color come from static fields of
            // the three adapters, so this branch shows whatever was last picked there. The name
            // view gets the same font and color as the other two texts.
            backgroundLayout.setBackgroundResource(cardImages[CardColorAdapter.selectedColor]);
            // The font asset is read from disk each time onCreate runs.
            Typeface font = Typeface.createFromAsset(getAssets(), fontFiles[FontAdapter.selectedFont]);
            occasionTextView.setTypeface(font);
            messageTextView.setTypeface(font);

            messageTextView.setText(myMessage);
            occasionTextView.setText(myOccasion);

            occasionTextView.setTextColor(Color.parseColor(colorValues[TextColorAdapter.selectedColor]));
            messageTextView.setTextColor(Color.parseColor(colorValues[TextColorAdapter.selectedColor]));
            userNameView.setText(myUser);
            userNameView.setTypeface(font);
            userNameView.setTextColor(Color.parseColor(colorValues[TextColorAdapter.selectedColor]));
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btntoast(view);
                InterstitialAdHelper.loadAd(MainActivity.this);

                // Enabling the drawing cache before buildDrawingCache lets getDrawingCache return
                // the layout as currently drawn, with the texts over the background. That way the
                // shared image matches the screen.
                backgroundLayout.setDrawingCacheEnabled(true);
                backgroundLayout.buildDrawingCache();

                Bitmap bitmap = backgroundLayout.getDrawingCache();

                // shareCard writes this bitmap into MediaStore before offering the share chooser.
                MainActivity.this.shareCard(bitmap);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        changeFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Change Text Font Style", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                // The shared ListView now lists the 10 font entries in place of whatever picker it
                // showed before.
                listView.setAdapter(fontAdapter);

            }
        });

        changeCardDesignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Select Card ", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                // The same ListView now lists the 24 card thumbnails.
                listView.setAdapter(cardAdapter);

            }
        });

        changeTextColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Change Text Color", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                // The same ListView now lists the 11 text colors.
                listView.setAdapter(colorAdapter);
            }
        });


    }
    /**
     * Saves the bitmap as a new MediaStore image, then sends its content URI through an
     * ACTION_SEND chooser. insertImage returns the new item's URI as a string, or null when the
     * insert fails. On null nothing is shared and no message is shown.
     */
    private void shareCard(Bitmap bitmap){

        String location = MediaStore.Images.Media.insertImage(
                MainActivity.this.getContentResolver(), bitmap, "title", null);
        if (location == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri bmpUri = Uri.parse(location);

        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        // The text pairs the share_message string with a store listing link built from
        // getPackageName(), so the link follows whichever package this build has.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message)+" \n https://play.google.com/store/apps/details?id="+getPackageName());
        intent.setType("image/jpeg");
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share card using:"));
    }
    /**
     * Shows the card_saved_message layout as a long toast pinned to the top centre, created with
     * the application context.
     */
    public void btntoast(View view) {
        Context context = getApplicationContext();
        View layout = getLayoutInflater().inflate(R.layout.card_saved_message, null);
        Toast tt = new Toast(context);
        tt.setView(layout);
        tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        tt.setDuration(Toast.LENGTH_LONG);
        tt.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause() and resumed after super.onResume(), so it is
        // only active between those two points.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Handles the answer to the request made in onCreate and to the repeat request from the dialog
     * below, both with code 200; any other code falls through the switch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 200: {
                // The result arrays are empty when the request was interrupted
                if (grantResults.length == 0) {
                    return;
                }
                // Only the first result is read because each request asks for a single permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("Permigranted","onRequestPermissionsResult: " );
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    // After a denial, this returns true unless the user chose not to be asked
                    // again. In that case the dialog explains, and its OK re-requests with code
                    // 200, which brings the answer back here. When it is false, nothing further
                    // happens.
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("This permission is important to share.")
                                .setTitle("Important permission required");

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {


                                    ActivityCompat.requestPermissions(MainActivity.this,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                            200);

                                //Prompt the user once explanation has been shown
                            }
                        });

                        builder.create().show();
                    }
                }
                return;
            }
        }
    }
}
