/*
 * Acts as the billing client's setup, acknowledge and consume listener for SubscriptionOptions,
 * with mode choosing what a finished setup does. Mode 0 starts BillingQueryTask on a background
 * executor; any other mode refreshes purchases or shows an error toast.
 */
package app.dialogue;

import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.SubscriptionOptions;

import java.util.concurrent.Executors;

public final class BillingResponseHandler
  implements BillingClientStateListener,
             AcknowledgePurchaseResponseListener,
             ConsumeResponseListener {

  // Mode determines execution path in c()
  public final int mode;

  public final SubscriptionOptions activity;

  public BillingResponseHandler(SubscriptionOptions activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onAcknowledgePurchaseResponse(BillingResult result) {

    // On success (response code = 0) close the screen
    if (result.getResponseCode() == 0) {
      // Response code 0 is the library's OK code; any other result leaves the screen open and is
      // not reported.
      activity.finish();
    }
  }

  @Override
  public final void onBillingServiceDisconnected() {}

  @Override
  public final void onBillingSetupFinished(BillingResult result) {

    switch (mode) {

      // MODE 0: start the product queries in the background
      case 0:
        // Queries start only after a successful connection; a failed setup in mode 0 does nothing
        // further.
        if (result.getResponseCode() == 0) {

          // A fresh single-thread executor keeps the four billing queries off the main thread.
          Executors.newSingleThreadExecutor()
                   .execute(new BillingQueryTask(this));
        }
        break;

      default:
        int code = result.getResponseCode();

        if (code == 0) {
          int count = SubscriptionOptions.purchaseCount;

          // Non-zero modes refresh through the activity's queryPurchases instead of the full
          // product lookup.
          activity.queryPurchases();

        } else {

          // The toast joins the localized subMes2 text directly to the library's debug message,
          // with no separator added.
          Toast.makeText(
            activity.getApplicationContext(),

            // Error message + debug message appended
            activity.getString(R.string.subMes2)
                + result.getDebugMessage(),

            Toast.LENGTH_SHORT
          ).show();
        }

        break;
    }
  }

  @Override
  public final void onConsumeResponse(
      BillingResult result, String token) {}
}
