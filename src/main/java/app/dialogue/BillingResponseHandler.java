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
  public final void a(BillingResult result) {

    // On success (response code = 0) close the screen
    if (result.a == 0) {
      activity.finish();
    }
  }

  @Override
  public final void b() {}

  @Override
  public final void c(BillingResult result) {

    switch (mode) {

      // MODE 0: start the product queries in the background
      case 0:
        if (result.a == 0) {

          Executors.newSingleThreadExecutor()
                   .execute(new BillingQueryTask(this));
        }
        break;

      default:
        int code = result.a;

        if (code == 0) {
          int count = SubscriptionOptions.purchaseCount;

          activity.queryPurchases();

        } else {

          Toast.makeText(
            activity.getApplicationContext(),

            // Error message + debug message appended
            activity.getString(R.string.subMes2)
                + result.b,

            Toast.LENGTH_SHORT
          ).show();
        }

        break;
    }
  }

  @Override
  public final void d(
      BillingResult result, String token) {}
}
