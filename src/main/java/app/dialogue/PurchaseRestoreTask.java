/*
 * Background task that queries existing purchases through the login activity's billing client,
 * first subscriptions and then one-time products. A PurchaseQueryListener answers each query,
 * built with 0 or 1. If either call throws, purchaseStatus is reset to 0 and the second query may
 * not be sent. In every case a runnable is then posted to the login activity's UI thread.
 */
package app.dialogue;

import purchases.PurchaseQueryListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.telvavan.dialogoruskor.ExtraLogin;

public final class PurchaseRestoreTask implements Runnable {
    public final BillingCallbacks callbacks;

    public PurchaseRestoreTask(BillingCallbacks billingCallbacks) {
        this.callbacks = billingCallbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BillingCallbacks billingCallbacks = this.callbacks;
        try {
            BillingClient billingClient = billingCallbacks.login.billingClient;
            QueryPurchasesParams.Builder subsBuilder = QueryPurchasesParams.newBuilder();
            subsBuilder.setProductType("subs");
            billingClient.queryPurchasesAsync(subsBuilder.build(), new PurchaseQueryListener(0));
            BillingClient billingClient2 = billingCallbacks.login.billingClient;
            QueryPurchasesParams.Builder inAppBuilder = QueryPurchasesParams.newBuilder();
            inAppBuilder.setProductType("inapp");
            billingClient2.queryPurchasesAsync(inAppBuilder.build(), new PurchaseQueryListener(1));
        } catch (Exception unused) {
            ExtraLogin.purchaseStatus = 0;
        }
        // This is posted as soon as both queries have been started, not after they answer, because
        // queryPurchasesAsync returns before its listener is called.
        billingCallbacks.login.runOnUiThread(new androidx.activity.f_2(this, 23));
    }
}
