/*
 * Starts the billing lookups for SubscriptionOptions. run fires two purchase queries and two
 * product-detail queries on the activity's billing client, and each is answered later by its own
 * listener tagged 0 or 1. The detail listeners also receive this task, so they can reach the
 * handler and the activity. Whatever happens in the queries, a callback is posted to the UI thread
 * at the end.
 */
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

  /**
   * Route to the SubscriptionOptions screen, whose billing client and product ID lists feed every
   * query below.
   */
  public final BillingResponseHandler handler;

  public BillingQueryTask(BillingResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    // An exception while building or issuing a query skips the rest and lands in the catch. The
    // catch zeroes the shared static purchaseCount and shows the updateNoDialogo text. Queries
    // issued before the failure still complete.
    try {

      BillingResponseHandler rh = handler;
      SubscriptionOptions options = rh.activity;
      // options and screen are the same activity object, so all four queries go through one
      // billing client.
      SubscriptionOptions screen = rh.activity;

      // Query active subscriptions
      BillingClient client = options.billingClient;
      QueryPurchasesParams.Builder subsQuery = QueryPurchasesParams.newBuilder();
      subsQuery.setProductType("subs");
      // Returns at once; results arrive later in PurchasesListener, so nothing after this line can
      // rely on purchase data.
      client.queryPurchasesAsync(subsQuery.build(), new PurchasesListener(0));

      // Query one-time purchases
      BillingClient client1 = screen.billingClient;
      QueryPurchasesParams.Builder inappQuery = QueryPurchasesParams.newBuilder();
      inappQuery.setProductType("inapp");
      client1.queryPurchasesAsync(inappQuery.build(), new PurchasesListener(1));

      // Prepare list of permanent product IDs
      ArrayList permProducts =
        new ArrayList();

      // Each ID becomes one entry typed inapp, kept in list order; the unchecked cast assumes the
      // field holds strings.
      for (String productId : (ArrayList<String>) screen.permanentProducts) {
        QueryProductDetailsParams.Product.Builder productBuilder =
          QueryProductDetailsParams.Product.newBuilder();
        productBuilder.setProductId(productId);
        // Set product type to in-app
        productBuilder.setProductType("inapp");
        permProducts.add(productBuilder.build());
      }

      // Query product details for permanent items
      QueryProductDetailsParams.Builder permParamsBuilder =
        QueryProductDetailsParams.newBuilder();
      permParamsBuilder.setProductList(permProducts);
      QueryProductDetailsParams permParams =
        permParamsBuilder.build();
      // Tag 0 marks the details of the one-time products, and tag 1 below marks the subscriptions.
      screen.billingClient.queryProductDetailsAsync(
        permParams,
        new ProductDetailsListener(this, 0)
      );

      // Prepare subscription product list
      ArrayList subProducts =
        new ArrayList();

      for (String productId : (ArrayList<String>) screen.subscriptionProducts) {
        QueryProductDetailsParams.Product.Builder productBuilder =
          QueryProductDetailsParams.Product.newBuilder();
        productBuilder.setProductId(productId);
        // Set type as subscription
        productBuilder.setProductType("subs");
        subProducts.add(productBuilder.build());
      }

      // Query subscription product details
      QueryProductDetailsParams.Builder subParamsBuilder =
        QueryProductDetailsParams.newBuilder();
      subParamsBuilder.setProductList(subProducts);
      QueryProductDetailsParams subParams =
        subParamsBuilder.build();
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
