/*
 * Receives product details from a BillingSetupListener query and starts a purchase flow for each
 * returned product, on behalf of the SubscriptionOptions activity held by that listener. Mode 0
 * handles subscriptions, which need an offer token; any other mode handles one-time products,
 * which do not. Each product gets its own launchBillingFlow call with single-product flow params,
 * so an empty list launches nothing.
 */
package app.dialogue;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.telvavan.dialogoruskor.SubscriptionOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final int mode;
    public final BillingSetupListener listener;

    public ProductDetailsCallback(BillingSetupListener billingSetupListener, int i) {
        this.mode = i;
        this.listener = billingSetupListener;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, List arrayList) {
        int i = this.mode;
        BillingSetupListener billingSetupListener = this.listener;
        switch (i) {
            case 0:
                // Subscriptions are bought with the token of their first offer
                Iterator<ProductDetails> it = ((ArrayList<ProductDetails>) arrayList).iterator();
                while (it.hasNext()) {
                    ProductDetails productDetails = it.next();
                    // Uses the first subscription offer's token; the offer list must not be empty,
                    // since get(0) on an empty list throws.
                    String offerToken = ((ProductDetails.SubscriptionOfferDetails) productDetails.getSubscriptionOfferDetails().get(0)).getOfferToken();
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                    paramsBuilder.setProductDetails(productDetails);
                    paramsBuilder.setOfferToken(offerToken);
                    // Each flow carries exactly one product, so two returned products give two
                    // separate purchase launches.
                    List<BillingFlowParams.ProductDetailsParams> productList = Collections.singletonList(paramsBuilder.build());
                    BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                    flowBuilder.setProductDetailsParamsList(new ArrayList<>(productList));
                    BillingFlowParams flowParams = flowBuilder.build();
                    SubscriptionOptions subscriptionOptions = billingSetupListener.options;
                    // The SubscriptionOptions instance serves as the Activity over which the
                    // library shows the purchase screen.
                    subscriptionOptions.billingClient.launchBillingFlow(subscriptionOptions, flowParams);
                }
                break;
            default:
                // One-time products are launched with their product details alone, with no offer
                // token set.
                Iterator<ProductDetails> it2 = ((ArrayList<ProductDetails>) arrayList).iterator();
                while (it2.hasNext()) {
                    ProductDetails productDetails2 = it2.next();
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
                    paramsBuilder2.setProductDetails(productDetails2);
                    List<BillingFlowParams.ProductDetailsParams> productList2 = Collections.singletonList(paramsBuilder2.build());
                    BillingFlowParams.Builder flowBuilder2 = BillingFlowParams.newBuilder();
                    flowBuilder2.setProductDetailsParamsList(new ArrayList<>(productList2));
                    BillingFlowParams flowParams2 = flowBuilder2.build();
                    SubscriptionOptions subscriptionOptions2 = billingSetupListener.options;
                    subscriptionOptions2.billingClient.launchBillingFlow(subscriptionOptions2, flowParams2);
                }
                break;
        }
    }
}
