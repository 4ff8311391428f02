/*
 * Once the billing client connects, asks the Play Billing library for the details of one product.
 * The options' isSubscription flag picks either the subscription product or the one-time product.
 * The answer arrives asynchronously in a ProductDetailsCallback whose mode, 0 for subscriptions
 * and 1 for one-time products, tells it how to build the purchase flow. A disconnect does nothing
 * here.
 */
package app.dialogue;

import java.util.Collections;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.telvavan.dialogoruskor.SubscriptionOptions;

public final class BillingSetupListener implements BillingClientStateListener {
    public final SubscriptionOptions options;

    public BillingSetupListener(SubscriptionOptions subscriptionOptions) {
        this.options = subscriptionOptions;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        SubscriptionOptions subscriptionOptions = this.options;
        QueryProductDetailsParams build = null;
        // This 0 is the callback mode for the subscription query; the one-time query below passes
        // 1 directly.
        int i = 0;
        // Query either the subscription product or the one-time product
        if (subscriptionOptions.isSubscription) {
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(subscriptionOptions.subscriptionProductId);
            // "subs" is the library's product type for subscriptions and is paired here with
            // subscriptionProductId.
            productBuilder.setProductType("subs");
            paramsBuilder.setProductList(Collections.singletonList(productBuilder.build()));
            build = paramsBuilder.build();
            subscriptionOptions.billingClient.queryProductDetailsAsync(build, new ProductDetailsCallback(this, i));
            // Returning here keeps the one-time query below from also being sent.
            return;
        }
        QueryProductDetailsParams.Builder paramsBuilder2 = QueryProductDetailsParams.newBuilder();
        QueryProductDetailsParams.Product.Builder productBuilder2 = QueryProductDetailsParams.Product.newBuilder();
        productBuilder2.setProductId(subscriptionOptions.purchaseProductId);
        // "inapp" is the library's product type for one-time purchases and is paired with
        // purchaseProductId.
        productBuilder2.setProductType("inapp");
        paramsBuilder2.setProductList(Collections.singletonList(productBuilder2.build()));
        build = paramsBuilder2.build();
        subscriptionOptions.billingClient.queryProductDetailsAsync(build, new ProductDetailsCallback(this, 1));
    }
}
