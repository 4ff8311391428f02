/*
 * Handles Play Billing callbacks for the ExtraLogin activity, with one class filling several
 * listener roles and the mode field choosing the behaviour where it matters. When setup succeeds,
 * it starts a background task that restores existing purchases. A successful acknowledgement in
 * mode 2 sets purchaseStatus to 1, a static field read through ExtraLogin. The disconnect, consume
 * and purchase-update callbacks do nothing.
 */
package app.dialogue;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.telvavan.dialogoruskor.ExtraLogin;

import java.util.List;
import java.util.concurrent.Executors;

public final class BillingCallbacks implements BillingClientStateListener, PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ConsumeResponseListener {
    /**
     * Selects the branch taken by the switch-based callbacks; only mode 2 has an effect in
     * onAcknowledgePurchaseResponse.
     */
    public final int mode;
    public final ExtraLogin login;

    public BillingCallbacks(ExtraLogin extraLogin, int i) {
        this.mode = i;
        this.login = extraLogin;
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        switch (this.mode) {
            case 2:
                // Response code 0 is the library's OK code; any other result leaves purchaseStatus
                // unchanged.
                if (billingResult.getResponseCode() == 0) {
                    ExtraLogin.purchaseStatus = 1;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            // Runs the purchase queries on a new single-thread executor, off the callback thread;
            // a failed setup starts no query.
            Executors.newSingleThreadExecutor().execute(new PurchaseRestoreTask(this));
        }
    }

    @Override // com.android.billingclient.api.ConsumeResponseListener
    public final void onConsumeResponse(BillingResult billingResult, String str) {
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
    }
}
