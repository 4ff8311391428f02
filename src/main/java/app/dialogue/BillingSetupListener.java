package app.dialogue;

import collect.FixedList;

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
        int i = 0;
        // Query either the subscription product or the one-time product
        if (subscriptionOptions.isSubscription) {
            QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder(0);
            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder(0);
            productBuilder.a = subscriptionOptions.subscriptionProductId;
            productBuilder.b = "subs";
            paramsBuilder.a(FixedList.of(productBuilder.a()));
            build = new QueryProductDetailsParams(paramsBuilder);
            subscriptionOptions.billingClient.f(build, new ProductDetailsCallback(this, i));
            return;
        }
        QueryProductDetailsParams.Builder paramsBuilder2 = new QueryProductDetailsParams.Builder(0);
        QueryProductDetailsParams.Product.Builder productBuilder2 = new QueryProductDetailsParams.Product.Builder(0);
        productBuilder2.a = subscriptionOptions.inAppProductId;
        productBuilder2.b = "inapp";
        paramsBuilder2.a(FixedList.of(productBuilder2.a()));
        build = new QueryProductDetailsParams(paramsBuilder2);
        subscriptionOptions.billingClient.f(build, new ProductDetailsCallback(this, 1));
    }
}
