/*
 * Final screen of the purchase flow. onCreate resets the static adminStatus to 0, reads the
 * signed-in user's email and queues a CallbackRequest whose result and error go to ResultListener
 * and ErrorListener. savePurchaseInfo writes the static purchaseType and adminStatus to the user's
 * databaseInfo node. Three click handlers open the feedback, subscription and levels screens.
 */
package com.telvavan.dialogoruskor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import handlers.ErrorListener;

import java.util.HashMap;
import java.util.Map;

import listeners.ResultListener;

import com.android.volley.RequestQueue;

import requests.CallbackRequest;

public class YooKassaFinish extends AppCompatActivity {

    // Database
    public DatabaseReference databaseInfoRef;
    public TextView clientTokenText, confirmationUrlText;
    /**
     * Static, so it is shared across instances and readable from other classes. onCreate resets
     * adminStatus but not purchaseType, which keeps its last value.
     */
    public static int adminStatus, purchaseType;

    public RequestQueue resultLauncher;
    public String userMail;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoo_kassa_finish);

        clientTokenText = (TextView) findViewById(R.id.tokenText);
        confirmationUrlText = (TextView) findViewById(R.id.confirmUrlText);

        adminStatus = 0;

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String uID = FirebaseAuth.getInstance().getCurrentUser().getUid();
            userMail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        }
        // A new Volley queue is created on every onCreate and holds the single callback request.
        resultLauncher = Volley.newRequestQueue(this);
        CallbackRequest phoneNumberHintRequest = new CallbackRequest(
                new ResultListener(this,28),
                new ErrorListener(27));
        resultLauncher.add(phoneNumberHintRequest);
    }

    /**
     * Writes only when a user is signed in; otherwise it does nothing. updateChildren changes just
     * the two listed keys.
     */
    public final void savePurchaseInfo () {
        // Database
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String uID = FirebaseAuth.getInstance().getCurrentUser().getUid();
            databaseInfoRef = FirebaseDatabase.getInstance().getReference().child("databaseInfo").child(uID);
            Map<String, Object> purchaseTypeInfo = new HashMap<>();
            purchaseTypeInfo.put("userStatus", purchaseType);
            purchaseTypeInfo.put("adminStatus", adminStatus);
            databaseInfoRef.updateChildren(purchaseTypeInfo);
        }
    }

    /**
     * These handlers take a View, the signature that the android:onClick layout attribute
     * requires.
     */
    public void contactUs(View v){
        Intent feedbackIntent = new Intent(this, Feedback.class);
        startActivity(feedbackIntent);
    }

    public void backSubscription(View v){
        Intent goToMainIntent = new Intent(this, SubscriptionOptions.class);
        startActivity(goToMainIntent);
    }

    public void openLevels(View v){ // continue learning
        Intent goToMainIntent = new Intent(this, Levels.class);
        startActivity(goToMainIntent);
    }


}
