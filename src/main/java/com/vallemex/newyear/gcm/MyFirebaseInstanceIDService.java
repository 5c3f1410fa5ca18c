/*
 * Reacts to a new Firebase instance-ID token by saving it in PatientPreferences and announcing it
 * as an in-app local broadcast with the action registrationComplete.
 */
package com.vallemex.newyear.gcm;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.vallemex.newyear.PatientPreferences;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseInstanceIDService";
    /**
     * Stores the token from FirebaseInstanceId.getInstance().getToken() in PatientPreferences,
     * then sends it in an Intent with action "registrationComplete" and extra "token".
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        PatientPreferences patientPreferences = new PatientPreferences(getApplicationContext());
        patientPreferences.setDeviceToken(refreshedToken);
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        // LocalBroadcastManager delivers only to receivers registered inside this app's own
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
