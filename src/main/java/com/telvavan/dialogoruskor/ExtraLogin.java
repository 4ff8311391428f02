package com.telvavan.dialogoruskor;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.d0_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.auth.FirebaseAuth;

import app.dialogue.BillingCallbacks;

import collections.order.SessionManager;

import failures.FailureHandler;

import account.AuthDataHolder;

import database.DatabaseClient;
import database.DatabaseReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import queue.TaskQueue;

import tasks.CallbackTask;

import results.ResultHandler;

import setup.AppInitializer;

import events.DatabaseCallback;

import repository.DialogRepository;

/**
 * Активити входа с проверкой подписки.
 * Обрабатывает авторизацию, взаимодействие с Firebase и покупки через Google Play Billing.
 *
 * @see BillingClient Управляет покупками через Google Play
 */
public class ExtraLogin extends AppCompatActivity implements PurchasesUpdatedListener {
    public static int subscriptionStatus;
    public static int remainingDays;
    public static int checkCount;
    public String userId;
    public DatabaseReference userRef;
    // Google Play Billing
    public BillingClient billingClient;

    public final int trialDays = 20;

    public final int maxDays = 20;

    public final int weekSeconds = 7 * 24 * 60 * 60; // Количество секунд для одной недели
    public final BillingCallbacks billingListener = new BillingCallbacks(this, 1); // для покупок
    public DialogRepository databaseHelper;
    public TaskQueue navController;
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
        BillingClient.Builder builder = new BillingClient.Builder(applicationContext);
        builder.c = this;
        builder.b();
        billingClient = builder.a();
        if (isKorean.a == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Toast.makeText(getApplicationContext(), getString(R.string.subMes6), Toast.LENGTH_SHORT).show();
        } else if (isKorean.a == BillingClient.BillingResponseCode.USER_CANCELED) {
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
        AppInitializer.initialize(this);

        setContentView(R.layout.activity_on_boarding);
        purchaseChecked = false;
        checkCount = 0;
        adminStatus = 0;
        navController = d0_2.l(this);

        if (FirebaseAuth.getInstance().f != null) {
            String uid = ((AuthDataHolder) FirebaseAuth.getInstance().f).userInfo.uid;
            purchaseToken = ((AuthDataHolder) FirebaseAuth.getInstance().f).userInfo.publicId;
        }

        // Клиент оплаты со слушателем покупок
        BillingClient.Builder builder = new BillingClient.Builder(this);
        builder.c = billingListener;
        builder.b();
        billingClient = builder.a();
        billingClient.h(new BillingCallbacks(this, 0));

        databaseHelper = DialogRepository.getInstance();
        userId = SessionManager.getInstance().resolveId(databaseHelper);

        if (FirebaseAuth.getInstance().f != null) {
            String uid = ((AuthDataHolder) FirebaseAuth.getInstance().f).userInfo.uid;
            userRef = DatabaseClient.getInstance().getReference().n("databaseInfo").n(uid);
            userRef.c(new DatabaseCallback(this, 25));
        }

        CallbackTask onBackPressedCallback = new CallbackTask(new ResultHandler(this, 26),
                new FailureHandler(25));
        navController.add(onBackPressedCallback);
    }

    /**
     * Сохраняет информацию о подписке в Firebase.
     */
    public final void savePurchaseInfo() {
        if (FirebaseAuth.getInstance().f != null) {
            String uid = ((AuthDataHolder) FirebaseAuth.getInstance().f).userInfo.uid;

            userRef = DatabaseClient.getInstance().getReference().n("databaseInfo").n(uid);
            Map<String, Object> updates = new HashMap<>();

            updates.put("purchaseType", purchaseType);
            updates.put("adminStatus", adminStatus);
            userRef.q(updates);
        }
    }

    /**
     * Освобождает ресурсы при уничтожении активити.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            billingClient.c();
        }

    }

}
