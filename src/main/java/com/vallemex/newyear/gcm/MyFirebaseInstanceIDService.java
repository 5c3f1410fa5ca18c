package com.vallemex.newyear.gcm;

import android.content.Intent;
import android.support.v4.a.c;

import com.vallemex.newyear.PatientPreferences;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseInstanceIDService";
    /**
     * Stores the token from FirebaseInstanceId.a().d() in PatientPreferences, then sends it in an
     * Intent with action "registrationComplete" and extra "token".
     */
    @Override
    public void a() {
        super.a();
        String refreshedToken = FirebaseInstanceId.a().d();
        PatientPreferences patientPreferences = new PatientPreferences(getApplicationContext());
        patientPreferences.setDeviceToken(refreshedToken);
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        c.a(this).a(registrationComplete);
    }
}
