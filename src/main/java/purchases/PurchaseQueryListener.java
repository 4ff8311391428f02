package purchases;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.telvavan.dialogoruskor.ExtraLogin;

import java.util.List;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public PurchaseQueryListener(int productType) {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()) {
                ExtraLogin.purchaseStatus = 1;
            }
        }
    }
}
