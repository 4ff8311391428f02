/*
 * Sets up the onboarding screen for a signed-in user by wiring a Volley request queue, a Google
 * Play Billing client and a Firebase Realtime Database read. onCreate resets the shared counters,
 * builds the billing client with billingListener as its purchase listener and starts its
 * connection. It then reads the user's databaseInfo node once and queues a CallbackTask. The
 * helper callback objects each receive this activity. savePurchaseInfo writes purchaseType and
 * adminStatus back to the same node, and onDestroy closes whichever billing client the field holds
 * at that moment.
 */
package com.telvavan.dialogoruskor;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.auth.FirebaseAuth;

import app.dialogue.BillingCallbacks;

import org.threeten.bp.format.DateTimeFormatter;

import failures.FailureHandler;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.volley.RequestQueue;

import tasks.CallbackTask;

import results.ResultHandler;

import com.jakewharton.threetenabp.AndroidThreeTen;

import events.DatabaseCallback;

import org.threeten.bp.LocalDateTime;

/**
 * Активити входа с проверкой подписки.
 * Обрабатывает авторизацию, взаимодействие с Firebase и покупки через Google Play Billing.
 *
 * @see BillingClient Управляет покупками через Google Play
 */
public class ExtraLogin extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Static, so these values are shared by every instance and survive the activity being
     * recreated. onCreate resets only checkCount and purchaseStatus; subscriptionStatus,
     * remainingDays, latestDialog and latestStage keep their earlier values.
     */
    public static int subscriptionStatus;
    public static int remainingDays;
    public static int checkCount;
    public static int purchaseStatus, latestDialog, latestStage;
    public String userId;
    public DatabaseReference userRef;
    // Google Play Billing
    public BillingClient billingClient;

    public final int trialDays = 20;

    public final int maxDays = 20;

    /**
     * 7 * 24 * 60 * 60 = 604800 seconds.
     */
    public final int weekSeconds = 7 * 24 * 60 * 60; // Количество секунд для одной недели
    /**
     * Created with the instance, before onCreate runs, so it already exists when the billing
     * client built in onCreate is given it as its purchase listener.
     */
    public final BillingCallbacks billingListener = new BillingCallbacks(this, 1); // для покупок
    public LocalDateTime databaseHelper;
    public RequestQueue navController;
    public int adminStatus;
    public int purchaseType;
    public String purchaseToken;
    public Long purchaseTime;
    public long startTime;
    public long endTime;
    public boolean purchaseChecked;

    public ExtraLogin() {
        // Объект создаётся, но не сохраняется
        new BillingCallbacks(this, 2);
    }

    /**
     * Обрабатывает обновление состояния покупок: пересоздаёт клиент оплаты и показывает сообщение.
     * @param isKorean Объект BillingResult с кодом ответа
     * @param nediaLanguage Список Purchase с информацией о покупках
     */
    @Override
    public final void onPurchasesUpdated(BillingResult isKorean, List nediaLanguage) {
        // Пересоздаём клиент оплаты с этим активити в роли слушателя покупок
        Context applicationContext = getApplicationContext();
        // The new client replaces the field, and onDestroy ends the connection of whichever client
        // is stored there. startConnection is not called in this method.
        BillingClient.Builder builder = BillingClient.newBuilder(applicationContext);
        builder.setListener(this);
        builder.enablePendingPurchases();
        billingClient = builder.build();
        // Only these two response codes produce a toast. Any other code, and the purchase list,
        // are not used here.
        if (isKorean.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Toast.makeText(getApplicationContext(), getString(R.string.subMes6), Toast.LENGTH_SHORT).show();
        } else if (isKorean.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getApplicationContext(), getString(R.string.subMes9), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Инициализация активити и установка макета.
     * Инициализирует Firebase и Billing Client.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before LocalDateTime.now() below, which needs the ThreeTen time-zone data
        // loaded here.
        AndroidThreeTen.init(this);

        setContentView(R.layout.activity_on_boarding);
        // Per-instance flags start cleared on every creation.
        purchaseChecked = false;
        checkCount = 0;
        purchaseStatus = 0;
        adminStatus = 0;
        navController = Volley.newRequestQueue(this);

        // getCurrentUser() is null when nobody is signed in. purchaseToken then keeps its previous
        // value, which is null on a fresh instance.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            purchaseToken = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        }

        // Клиент оплаты со слушателем покупок
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(billingListener);
        builder.enablePendingPurchases();
        billingClient = builder.build();
        // The connection is asynchronous; setup results arrive later in a separate
        // BillingCallbacks created with code 0.
        billingClient.startConnection(new BillingCallbacks(this, 0));

        databaseHelper = LocalDateTime.now();
        // Local time without a zone, in ISO form such as year-month-dayThour:minute:second.
        userId = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(databaseHelper);

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            // The listener fires once, with the snapshot of databaseInfo/<uid>, and does not keep
            // watching for changes.
            userRef = FirebaseDatabase.getInstance().getReference().child("databaseInfo").child(uid);
            userRef.addListenerForSingleValueEvent(new DatabaseCallback(this, 25));
        }

        CallbackTask onBackPressedCallback = new CallbackTask(new ResultHandler(this, 26),
                new FailureHandler(25));
        // Volley runs the request off the main thread. Its outcome goes to ResultHandler on
        // success or to FailureHandler otherwise.
        navController.add(onBackPressedCallback);
    }

    /**
     * Сохраняет информацию о подписке в Firebase.
     */
    public final void savePurchaseInfo() {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

            // updateChildren changes only userStatus and adminStatus, leaving other children of
            // the node as they are. Callers must set purchaseType and adminStatus first; nothing
            // is written when no user is signed in.
            userRef = FirebaseDatabase.getInstance().getReference().child("databaseInfo").child(uid);
            Map<String, Object> updates = new HashMap<>();

            updates.put("userStatus", purchaseType);
            updates.put("adminStatus", adminStatus);
            userRef.updateChildren(updates);
        }
    }

    /**
     * Освобождает ресурсы при уничтожении активити.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate never reached the point where the client is built.
        if (billingClient != null) {
            billingClient.endConnection();
        }

    }

}
