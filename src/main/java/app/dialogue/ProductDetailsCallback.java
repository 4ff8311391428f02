package app.dialogue;

import collect.FixedList;
import collect.SingleItemList;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.android.gms.internal.play_billing.zzm;
import com.telvavan.dialogoruskor.SubscriptionOptions;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final int mode;
    public final BillingSetupListener listener;

    public ProductDetailsCallback(BillingSetupListener billingSetupListener, int i) {
        this.mode = i;
        this.listener = billingSetupListener;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void a(ArrayList arrayList) {
        int i = this.mode;
        BillingSetupListener billingSetupListener = this.listener;
        switch (i) {
            case 0:
                // Subscriptions are bought with the token of their first offer
                Iterator<ProductDetails> it = ((ArrayList<ProductDetails>) arrayList).iterator();
                while (it.hasNext()) {
                    ProductDetails productDetails = it.next();
                    String offerToken = ((ProductDetails.SubscriptionOfferDetails) productDetails.h.get(0)).a;
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder(0);
                    paramsBuilder.a = productDetails;
                    if (productDetails.a() != null) {
                        paramsBuilder.b = productDetails.a().b;
                    }
                    paramsBuilder.b = offerToken;
                    zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                    zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                    SingleItemList productList = FixedList.of(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
                    BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder(0);
                    flowBuilder.a = new ArrayList<>(productList);
                    BillingFlowParams flowParams = flowBuilder.a();
                    SubscriptionOptions subscriptionOptions = billingSetupListener.options;
                    subscriptionOptions.billingClient.e(subscriptionOptions, flowParams);
                }
                break;
            default:
                Iterator<ProductDetails> it2 = ((ArrayList<ProductDetails>) arrayList).iterator();
                while (it2.hasNext()) {
                    ProductDetails productDetails2 = it2.next();
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder2 = new BillingFlowParams.ProductDetailsParams.Builder(0);
                    paramsBuilder2.a = productDetails2;
                    if (productDetails2.a() != null) {
                        paramsBuilder2.b = productDetails2.a().b;
                    }
                    zzm.zzc(paramsBuilder2.a, "ProductDetails is required for constructing ProductDetailsParams.");
                    zzm.zzc(paramsBuilder2.b, "offerToken is required for constructing ProductDetailsParams.");
                    SingleItemList productList2 = FixedList.of(new BillingFlowParams.ProductDetailsParams(paramsBuilder2));
                    BillingFlowParams.Builder flowBuilder2 = new BillingFlowParams.Builder(0);
                    flowBuilder2.a = new ArrayList<>(productList2);
                    BillingFlowParams flowParams2 = flowBuilder2.a();
                    SubscriptionOptions subscriptionOptions2 = billingSetupListener.options;
                    subscriptionOptions2.billingClient.e(subscriptionOptions2, flowParams2);
                }
                break;
        }
    }
}
