/*
 * Shows a payment page in a WebView and, at the same time, sends a payment request over the
 * network for the signed-in user. onCreate reads the current user's id and email from
 * FirebaseAuth, sets up the WebView, and queues a PaymentRequest through Volley. closeMe moves the
 * user on to the subscription options screen.
 */
package com.telvavan.dialogoruskor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import helpers.DatabaseHelper;

import app.dialogue.PaymentRequest;
import app.dialogue.PaymentResponseHandler;
import app.dialogue.WebErrorClient;

public class YooKassaPay extends AppCompatActivity {

    public WebView YooKassaWebView;
    // Database
    public String uID, userMail;

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoo_kassa_pay);

        FirebaseAnalytics.getInstance(YooKassaPay.this);

        // With no signed-in user, uID and userMail stay null, but the WebView and the payment
        // request are still set up.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            uID = FirebaseAuth.getInstance().getCurrentUser().getUid();
            userMail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
            DatabaseHelper.reference("databaseInfo").child(uID);
        }

        YooKassaWebView = (WebView) findViewById(R.id.webViewPrice);
        // WebErrorClient receives this activity and the value 4.
        YooKassaWebView.setWebViewClient(new WebErrorClient(this,4));
        YooKassaWebView.loadUrl("https://www.content.example/yk2/payment_process.php");
        WebSettings webSettings = YooKassaWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.supportZoom();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A cached copy is used when present, otherwise the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        YooKassaWebView.clearHistory();
        YooKassaWebView.clearCache(true);
        // Lets a long press on the WebView open a context menu through this activity.
        registerForContextMenu(YooKassaWebView);

        Intent intent = getIntent();
        Uri uri = intent.getData();

        if (uri != null) {
            List<String> pathSegments = uri.getPathSegments();
            if (!pathSegments.isEmpty()) {
                String lastPath = pathSegments.get(pathSegments.size() - 1);
            }
        }

        // Two separate PaymentResponseHandler instances, each bound to this activity, fill both
        // handler slots of the request.
        PaymentRequest request = new PaymentRequest(this,
                new PaymentResponseHandler(this),
                new PaymentResponseHandler(this));

        // A new request queue is created on each onCreate.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * The View parameter matches the signature of a layout onClick handler. The activity is not
     * finished, so it stays on the back stack.
     */
    public void closeMe(View v){
        Intent goToMainIntent = new Intent(this, SubscriptionOptions.class);
        startActivity(goToMainIntent);
    }

}
