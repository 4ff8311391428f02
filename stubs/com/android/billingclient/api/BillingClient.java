// Stand-in for Google Play Billing's BillingClient: a fixed catalogue, no purchases unless a test records one.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class BillingClient {
    private static final String[][] CATALOGUE = {
            {"dialogo_intelligent_emo", ProductType.SUBS, "Полный доступ на месяц", "990,00 ₽"},
            {"dialogo_intelligent_emo_20", ProductType.SUBS, "Полный доступ на месяц со скидкой 20%", "792,00 ₽"},
            {"dialogo_intelligent_emo_25", ProductType.INAPP, "Полный доступ навсегда со скидкой 25%", "3 600,00 ₽"},
            {"dialogo_intelligent_emo_40", ProductType.SUBS, "Полный доступ на месяц со скидкой 40%", "594,00 ₽"},
            {"dialogo_intelligent_emo_50", ProductType.INAPP, "Полный доступ навсегда со скидкой 50%", "2 400,00 ₽"},
            {"dialogo_intelligent_emo_monthly", ProductType.SUBS, "Полный доступ на месяц", "990,00 ₽"},
            {"dialogo_intelligent_emo_permanent", ProductType.INAPP, "Полный доступ навсегда", "4 800,00 ₽"}};

    private static final Map<String, Purchase> recorded = new TreeMap<>();
    private static Application recordedFor;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static synchronized void recordPurchaseForTest(String productId, int purchaseState, boolean acknowledged) {
        if (productType(productId) == null) {
            throw new IllegalArgumentException("Unknown product: " + productId);
        }
        recorded().put(productId, purchase(productId, purchaseState, acknowledged));
    }

    private static Map<String, Purchase> recorded() {
        Application application = ActivityThread.currentApplication();
        if (application != recordedFor) {
            recordedFor = application;
            recorded.clear();
        }
        return recorded;
    }

    private static Purchase purchase(String productId, int purchaseState, boolean acknowledged) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.0000-" + productId)
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", purchaseState == Purchase.PurchaseState.PENDING ? 4 : 0)
                    .put("purchaseToken", "token." + productId)
                    .put("acknowledged", acknowledged);
            return new Purchase(json.toString(), "bm90LXNpZ25lZC1ieS1hbnkta2V5");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String productType(String productId) {
        for (String[] product : CATALOGUE) {
            if (product[0].equals(productId)) {
                return product[1];
            }
        }
        return null;
    }

    private BillingResult result(int code) {
        return new BillingResult(ready ? code : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (String[] entry : ready ? CATALOGUE : new String[0][]) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                if (entry[0].equals(product.productId) && entry[1].equals(product.productType)) {
                    found.add(new ProductDetails(entry[0], entry[1], entry[2], entry[3]));
                }
            }
        }
        found.sort(Comparator.comparing(ProductDetails::getProductId));
        BillingResult billingResult = result(BillingResponseCode.OK);
        mainHandler.post(() -> listener.onProductDetailsResponse(billingResult, found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Map.Entry<String, Purchase> entry : recorded().entrySet()) {
                if (ready && params.productType.equals(productType(entry.getKey()))) {
                    owned.add(entry.getValue());
                }
            }
        }
        BillingResult billingResult = result(BillingResponseCode.OK);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(billingResult, owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        BillingFlowParams.ProductDetailsParams product = params.productDetailsParamsList.get(0);
        activity.startActivity(new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", product.productDetails.getProductId())
                .putExtra("offerToken", product.offerToken));
        Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = recorded().get(product.productDetails.getProductId());
        }
        boolean owned = purchase != null && purchase.isAcknowledged();
        BillingResult billingResult = result(purchase == null ? BillingResponseCode.USER_CANCELED
                : owned ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.OK);
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                billingResult, purchase == null || owned ? null : Collections.singletonList(purchase)));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Map.Entry<String, Purchase> entry : recorded().entrySet()) {
                Purchase purchase = entry.getValue();
                if (ready && purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    entry.setValue(purchase(entry.getKey(), purchase.getPurchaseState(), true));
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult billingResult = result(code);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(billingResult));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean consumed;
        synchronized (BillingClient.class) {
            consumed = ready && recorded().values().removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        }
        BillingResult billingResult = result(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        mainHandler.post(() -> listener.onConsumeResponse(billingResult, params.purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null || !pendingPurchases) {
                throw new IllegalArgumentException("A purchases listener and pending purchases support are required.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
