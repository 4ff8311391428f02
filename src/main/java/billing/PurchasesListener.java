package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.telvavan.dialogoruskor.SubscriptionOptions;

import java.util.List;

public final class PurchasesListener implements PurchasesResponseListener {
    public PurchasesListener(int productType) {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()) {
                SubscriptionOptions.purchaseCount++;
            }
        }
    }
}
