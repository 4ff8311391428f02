package app.dialogue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.SubscriptionOptions;

import billing.PurchasesListener;

import java.util.ArrayList;

public final class BillingQueryTask
  implements Runnable {

  public final BillingResponseHandler handler;

  public BillingQueryTask(BillingResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    try {

      BillingResponseHandler rh = handler;
      SubscriptionOptions options = rh.activity;
      SubscriptionOptions screen = rh.activity;

      // Query active subscriptions
      BillingClient client = options.billingClient;
      QueryPurchasesParams.Builder subsQuery = new QueryPurchasesParams.Builder(0);
      subsQuery.a = "subs";
      client.queryPurchasesAsync(subsQuery.a(), new PurchasesListener(0));

      // Query one-time purchases
      BillingClient client1 = screen.billingClient;
      QueryPurchasesParams.Builder inappQuery = new QueryPurchasesParams.Builder(0);
      inappQuery.a = "inapp";
      client1.queryPurchasesAsync(inappQuery.a(), new PurchasesListener(1));

      // Prepare list of permanent product IDs
      ArrayList permProducts =
        new ArrayList();

      for (String productId : (ArrayList<String>) screen.permanentProducts) {
        QueryProductDetailsParams.Product.Builder productBuilder =
          new QueryProductDetailsParams.Product.Builder(0);
        productBuilder.a = productId;
        // Set product type to in-app
        productBuilder.b = "inapp";
        permProducts.add(productBuilder.a());
      }

      // Query product details for permanent items
      QueryProductDetailsParams.Builder permParamsBuilder =
        new QueryProductDetailsParams.Builder(0);
      permParamsBuilder.setProductList(permProducts);
      QueryProductDetailsParams permParams =
        new QueryProductDetailsParams(permParamsBuilder);
      screen.billingClient.queryProductDetailsAsync(
        permParams,
        new ProductDetailsListener(this, 0)
      );

      // Prepare subscription product list
      ArrayList subProducts =
        new ArrayList();

      for (String productId : (ArrayList<String>) screen.subscriptionProducts) {
        QueryProductDetailsParams.Product.Builder productBuilder =
          new QueryProductDetailsParams.Product.Builder(0);
        productBuilder.a = productId;
        // Set type as subscription
        productBuilder.b = "subs";
        subProducts.add(productBuilder.a());
      }

      // Query subscription product details
      QueryProductDetailsParams.Builder subParamsBuilder =
        new QueryProductDetailsParams.Builder(0);
      subParamsBuilder.setProductList(subProducts);
      QueryProductDetailsParams subParams =
        new QueryProductDetailsParams(subParamsBuilder);
      screen.billingClient.queryProductDetailsAsync(
        subParams,
        new ProductDetailsListener(this, 1)
      );

    } catch (Exception ex) {

      // Reset purchase count
      SubscriptionOptions.purchaseCount = 0;

      // Show UI error message
      handler.activity.statusText
        .setText(R.string.updateNoDialogo);
    }

    // Run UI callback on main thread
    handler.activity.runOnUiThread(
      new androidx.activity.f_2(this, 24)
    );
  }
}
