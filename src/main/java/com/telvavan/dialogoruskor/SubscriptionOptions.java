/*
 * Shows the paid options screen: it fills text cards with HTML from string resources, logs an
 * analytics event on open, connects a Google Play BillingClient and sends one Volley request whose
 * response and error handlers receive this activity. Purchase buttons store the chosen product id,
 * purchaseType and isSubscription in public fields, then open a billing connection with a listener
 * that is handed this activity. The billing listeners and handlers read and write those public
 * fields, so a tap must set them before the connection is opened. saveUserStatus copies
 * purchaseType and the static adminStatus to the signed-in user's database node.
 */
package com.telvavan.dialogoruskor;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.android.volley.toolbox.Volley;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import app.dialogue.BillingResponseHandler;
import app.dialogue.BillingSetupListener;
import app.dialogue.PurchaseUpdateListener;

import org.threeten.bp.LocalDateTime;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import errors.ErrorHandler;

import handlers.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.android.volley.RequestQueue;

import request.ServerRequest;

import org.threeten.bp.format.DateTimeFormatter;

import com.jakewharton.threetenabp.AndroidThreeTen;

public class SubscriptionOptions extends AppCompatActivity {

    public String selectedTag;

    public Button payButton0;
    public Button payButton1;
    public Button payButton2;
    public Button payButton3;
    public Button payButton4;
    public Button payButton5;

    public TextView payCard1;
    public TextView payCard2;
    public TextView payCard3;
    public TextView payCard4;

    public TextView payCardNonRus;
    public TextView statusText;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The ThreeTen backport must load its time-zone data before LocalDateTime.now() is used
        // further down, so it is initialised before anything else.
        AndroidThreeTen.init(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscription_options);

        // purchaseCount is static, so it outlives any one instance of this screen; it is reset to
        // zero each time the screen is created.
        purchaseCount = 0;

        // The product lists are final and filled here, so each new instance of the activity starts
        // with exactly these three entries in each list.
        permanentProducts.add(perm50ProductId);
        permanentProducts.add(perm25ProductId);
        permanentProducts.add(permProductId);

        subscriptionProducts.add(month40ProductId);
        subscriptionProducts.add(month20ProductId);
        subscriptionProducts.add("dialogo_intelligent_emo");

        payCard1 = findViewById(R.id.textView47);
        payCard2 = findViewById(R.id.payCard2);
        payCard3 = findViewById(R.id.payCard3);
        payCard4 = findViewById(R.id.payCard4);

        statusText = findViewById(R.id.statusText);
        payButton0 = findViewById(R.id.payButton0);
        payButton1 = findViewById(R.id.payButton1);
        payButton2 = findViewById(R.id.payButton2);
        payButton3 = findViewById(R.id.payButton3);
        payButton4 = findViewById(R.id.payButton4);
        payButton5 = findViewById(R.id.payButton5);

        payCardNonRus = findViewById(R.id.payCardNonRus);

        String whyPaidText = getResources().getString(R.string.whyPaidText);
        TextView whyPaidPayment = findViewById(R.id.whyPaidText);
        // Html.fromHtml renders the markup stored in the string resource, so tags in the text show
        // as formatting rather than raw characters.
        whyPaidPayment.setText(Html.fromHtml(whyPaidText));

        final String line1=getResources().getString(R.string.payCard1);
        final String line2=getResources().getString(R.string.payCard2);
        final String line3=getResources().getString(R.string.payCard3);
        final String line4=getResources().getString(R.string.payCard4);
        payCard1.setText(Html.fromHtml(line1));
        payCard2.setText(Html.fromHtml(line2));
        payCard3.setText(Html.fromHtml(line3));
        payCard4.setText(Html.fromHtml(line4));

        payCardNonRus.setText(Html.fromHtml(getResources().getString(R.string.payCardNonRus)));

     //	Tracking open_Subscript_optin
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("open_Subscript_optin" , 1);
        mFirebaseAnalytics.logEvent("open_Subscript_optin", bundle);

        // connect to BillingClient
        BillingClient.Builder billingBuilder = BillingClient.newBuilder(this);
        // purchaseListener is built in a field initializer, which runs before onCreate, so it is
        // already non-null here; the listener must be set before build().
        billingBuilder.setListener(purchaseListener);
        // The Billing Library requires pending purchases to be enabled before build() is called.
        billingBuilder.enablePendingPurchases();
        billingClient = billingBuilder.build();
        // startConnection is asynchronous; the result arrives later through the handler, which is
        // given this activity and the value 0.
        billingClient.startConnection(new BillingResponseHandler(this, 0));

        remoteConfig = LocalDateTime.now();

        // Stores the time as ISO text, with the date and time parts joined by a "T".
        remoteConfigValue = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(remoteConfig);

        final ConstraintLayout payRussiaLayout=findViewById(R.id.payRussiaLayout);
        final TextView payRussiaConfirm=findViewById(R.id.payRussiaConfirm);
        final ConstraintLayout subscriptionButtonsLayout=findViewById(R.id.subscriptionButtonsLayout);

        String currentEmail=FirebaseAuth.getInstance().getCurrentUser().getEmail();

        Locale locale;
        // From API 24 the first entry of the locale list is used; older versions read the single
        // locale field. getCountry() gives the region code, or an empty string if the locale has
        // none.
        locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N? getApplicationContext().getResources().getConfiguration().getLocales().get(0):getApplicationContext().getResources().getConfiguration().locale;
        String mycountry = locale.getCountry();

        adminStatus = 0;

        // userEmail is set only for a signed-in user and otherwise stays null.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            userEmail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        }

        // queue the request whose callbacks are handled by this activity
        requestQueue = Volley.newRequestQueue(this);
        // The response and error for this request go to the two handlers, and ResponseHandler gets
        // this activity so it can update the screen.
        ServerRequest serverRequest = new ServerRequest(new ResponseHandler(this, 27), new ErrorHandler(26));
        requestQueue.add(serverRequest);

    }


    /**
     * Wraps text in a font tag for Html.fromHtml; colorText(o, "Hi", "#00FF00") returns <font
     * color=#00FF00>Hi</font>.
     */
    public static String colorText(SubscriptionOptions options, String htmlText, String color){

        String go = "<font color="+color+">"+ htmlText +"</font>";
        return go;
    }

    HashMap<String,String> purchaseFinalResult =new HashMap<>();
    /**
     * Starts at 0, becomes 1 after paySubs and 2 after payPurchase; saveUserStatus stores it as
     * userStatus.
     */
    public int purchaseType = 0;
    /**
     * Compared against requiredCoins in paySubs; this file sets it only to its starting value of
     * zero.
     */
    public int coins=0;
    public int requiredCoins=0;

    //userDatabaseData
     public DatabaseReference databaseReference;
     //TransactionData
     HashMap<String,Object> transactionMap= new HashMap<>();
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // endConnection releases the link to the Play billing service opened in onCreate.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * This screen is not finished, so pressing back from the chat screen returns here.
     */
    public void closeSubscription(View view) {
        Intent chatActivityIntent = new Intent(this, SpeakitDialogs.class);
        startActivity(chatActivityIntent);
    }

    public void openYooKassa(View view) {
        Intent chatActivityIntent = new Intent(this, YooKassaPay.class);
        startActivity(chatActivityIntent);
    }

    /*For Google Billing Library*/

    public FirebaseAnalytics mFirebaseAnalytics;
    // init billing client
    public BillingClient billingClient;

    /**
     * 864000 is ten days of 86400 seconds; twentyDaySeconds and twoDaySeconds follow the same
     * rule.
     */
    public final int tenDaySeconds = 864000;
    public final int twentyDaySeconds = 1728000;

    public final int shortLimit = 240;

    public final int longLimit = 480;
    public final int twoDaySeconds = 172800;

    /**
     * Stays null until payPurchase matches one of its tags.
     */
    public String purchaseProductId = null;
    public String subscriptionProductId = null;
    public final String monthlyProductId = "dialogo_intelligent_emo_monthly";

    public final String month20ProductId = "dialogo_intelligent_emo_20";
    public final String month40ProductId = "dialogo_intelligent_emo_40";

    public final String perm50ProductId = "dialogo_intelligent_emo_50";
    public final String perm25ProductId = "dialogo_intelligent_emo_25";
    public final String permProductId = "dialogo_intelligent_emo_permanent";

    public final ArrayList<String> permanentProducts = new ArrayList<>();

    public final ArrayList<String> subscriptionProducts = new ArrayList<>();
    public boolean isSubscription;
    public String purchaseTag;
    public static int adminStatus=0;

    public LocalDateTime remoteConfig;
    public String remoteConfigValue;

    public static int purchaseCount;
    public String pendingPurchase;
    public String userEmail;
    public RequestQueue requestQueue;

    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this);
    public final BillingResponseHandler queryListener = new BillingResponseHandler(this, 2);

    public final void queryPurchases(){

        // Every call starts a new connection attempt, even when the client is already connected;
        // BillingSetupListener receives this activity so it can read the selected product fields.
        billingClient.startConnection(new BillingSetupListener(this));

    }

    /**
     * Returns 1 when the client was ready and queryPurchases was started, or -1 when it was not
     * ready and a reconnect was started with handler value 1; 0 is never returned.
     */
    public int requestSkuForPurchase(String productId) {
        int success = 0;
        if (billingClient.isReady()) {
            queryPurchases();
            success = 1;
        } else {
            billingClient.startConnection(new BillingResponseHandler(this, 1));
            success = -1;
        }
        return success;
    }

    public void paySubs(View view) {

        ArrayList<String> SKU_INAPP = new ArrayList<>();
        // The tapped view must carry a tag, because toString() on a null tag throws.
        selectedTag = view.getTag().toString();

        purchaseType=1;
        isSubscription=false;
        // These values are reset before the tag is matched, so an unknown tag changes only the
        // fields set above and starts nothing.
        requiredCoins =0;

        if (selectedTag.equals("month")){

            subscriptionProductId = monthlyProductId;
            requiredCoins =0;
            isSubscription = true;

            // For ints, coins > required - 1 means coins >= required; with required 0, any balance
            // of zero or more goes on to billing.
            if (coins > (requiredCoins - 1)) {
                queryPurchases();
            }

        }else if (selectedTag.equals("month20")){

            subscriptionProductId = month20ProductId;
            requiredCoins = 55;
            isSubscription = true;

            if (coins > (requiredCoins - 1)) {
                queryPurchases();
            }else {

                // Example: with requiredCoins 55 and coins 40, the toast reports that 15 more
                // coins are needed.
                Toast coinsToast = Toast.makeText(  this, getString(R.string.you_need) + " " + (requiredCoins - coins) + " " + getString(R.string.you_need_coins), Toast.LENGTH_SHORT);
                View toastTheme = coinsToast.getView();
                // getView() can return null on newer Android versions, and in that case the custom
                // background and text colour are skipped.
                if (toastTheme != null) {
                toastTheme.setBackgroundResource(R.drawable.bott_round_1);
                TextView toastMsg = toastTheme.findViewById(android.R.id.message);
                toastMsg.setTextColor(getResources().getColor(R.color.GreenText));
                }
                coinsToast.setGravity(Gravity.CENTER_HORIZONTAL, 0,0);
                coinsToast.show();


            }


        }else if (selectedTag.equals("month40")){

            subscriptionProductId = month40ProductId;
            requiredCoins = 65;
            isSubscription = true;

            if (coins > (requiredCoins - 1)) {
                queryPurchases();
            }else {

                Toast coinsToast = Toast.makeText(  this, getString(R.string.you_need) + " " + (requiredCoins - coins) + " " + getString(R.string.you_need_coins), Toast.LENGTH_SHORT);
                View toastTheme = coinsToast.getView();
                if (toastTheme != null) {
                toastTheme.setBackgroundResource(R.drawable.bott_round_1);
                TextView toastMsg = toastTheme.findViewById(android.R.id.message);
                toastMsg.setTextColor(getResources().getColor(R.color.GreenText));
                }
                coinsToast.setGravity(Gravity.CENTER_HORIZONTAL, 0,0);
                coinsToast.show();

            }

        }

    }

    public void openPlaystore(View view) {

        Intent playstoreIntent = new Intent(Intent.ACTION_VIEW);
        // Opens the Play Store page for the account's subscriptions in whichever app handles the
        // link.
        playstoreIntent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
        startActivity(playstoreIntent);

    }

    public void onBonusOptionClick (View view) {


        // The tag names the bonus, and BonusMain receives it in the selectedBonus extra.
        String whichPromo = view.getTag().toString();

        Intent bonusIntent = new Intent (getApplicationContext(),BonusMain.class);
        bonusIntent.putExtra("selectedBonus", whichPromo);
        startActivity(bonusIntent);


    }

    public void payPurchase(View view) {

        purchaseType=2;
        purchaseTag = view.getTag().toString();

        // If no tag matches, purchaseProductId keeps its previous value, which is null on a first
        // call, and billing is still requested; unlike paySubs, there is no coin check.
        if (purchaseTag.equals("perm50")) {

            purchaseProductId = perm50ProductId;
            isSubscription = false;

        } else if (purchaseTag.equals("perm25")) {

            purchaseProductId = perm25ProductId;
            isSubscription = false;

        } else if (purchaseTag.equals("perm")) {

            purchaseProductId = permProductId;
            isSubscription = false;
        }

        ArrayList<String> SKU_INAPP1 = new ArrayList<>();
        SKU_INAPP1.add(purchaseProductId);
        int code = requestSkuForPurchase(purchaseProductId);

    }

    public final void saveUserStatus() {
        if(FirebaseAuth.getInstance().getCurrentUser() != null) {
            String accountId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            // The data is written under databaseInfo, using the user's uid as the child key.
            databaseReference = FirebaseDatabase.getInstance().getReference().child("databaseInfo").child(accountId);
            HashMap<String,Object> dataMap= new HashMap<>();
            dataMap.put("userStatus",purchaseType);
            dataMap.put("adminStatus", adminStatus);
            // updateChildren writes only these two keys and leaves other children of the user's
            // node as they are.
            databaseReference.updateChildren(dataMap);
        }
    }

    public void openContact (View view) {
        Intent feedbackIntent = new Intent (SubscriptionOptions.this, Feedback.class);
        // The extra tells Feedback which screen opened it.
        feedbackIntent.putExtra("FROM_ACTIVITY","subscription");
        startActivity(feedbackIntent);
    }


}
