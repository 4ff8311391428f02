/*
 * Writes prices from the billing library's product details onto the SubscriptionOptions purchase
 * buttons. Mode 0 reads a one-time product at index 2, and for a signed-in user it also hands the
 * list to PurchaseOfferUpdater after pointing the activity at that user's database node. Any other
 * mode reads three subscriptions at indexes 0 to 2. Both modes read fixed positions, so the list
 * must hold at least three products in that order.
 */
package app.dialogue;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.SubscriptionOptions;

import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
	/**
	 * Selects the branch: 0 for the one-time product, anything else for the three subscriptions.
	 */
	public final int mode;
	public final BillingQueryTask holder;

	public ProductDetailsListener(BillingQueryTask billingQueryTask, int i) {
		this.mode = i;
		this.holder = billingQueryTask;
	}

	@Override
	public final void onProductDetailsResponse(BillingResult billingResult, List arrayList) {
		int i = this.mode;
		BillingQueryTask billingQueryTask = this.holder;
		switch (i) {
			case 0:
				FirebaseUser authUser = FirebaseAuth.getInstance().getCurrentUser();
				BillingResponseHandler billingResponseHandler = billingQueryTask.handler;
				if (authUser != null) {
					FirebaseUser authDataHolder = FirebaseAuth.getInstance().getCurrentUser();
					// The node path is databaseInfo/<uid>; with no signed-in user the read is
					// skipped, but the button text below is still set.
					billingResponseHandler.activity.databaseReference = FirebaseDatabase.getInstance().getReference().child("databaseInfo").child(authDataHolder.getUid());
					billingResponseHandler.activity.databaseReference.addListenerForSingleValueEvent(new PurchaseOfferUpdater(billingQueryTask, arrayList));
				}
				SubscriptionOptions subscriptionOptions = billingResponseHandler.activity;
				StringBuilder sb = new StringBuilder();
				// Needs a one-time offer on the product at index 2; the label is its formatted
				// price, a newline, then a fixed caption.
				sb.append(((ProductDetails) arrayList.get(2)).getOneTimePurchaseOfferDetails().getFormattedPrice());
				sb.append("\nКУПИТЬ");
				subscriptionOptions.payButton5.setText(sb.toString());
				return;
			default:
				BillingResponseHandler billingResponseHandler2 = billingQueryTask.handler;
				String string = billingResponseHandler2.activity.getString(R.string.perMonth);
				StringBuilder sb2 = new StringBuilder();
				ProductDetails productDetails = (ProductDetails) arrayList.get(0);
				// Uses the first pricing phase of the first offer, so a price of 2.99 and a
				// perMonth text of per month give 2.99, newline, per month.
				sb2.append(((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails) productDetails.getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice());
				sb2.append("\n");
				sb2.append(string);
				billingResponseHandler2.activity.payButton0.setText(sb2.toString());
				StringBuilder sb5 = new StringBuilder();
				// The second and third buttons get the same layout with a leading plus line, e.g.
				// +, newline, 4.99, newline, per month.
				sb5.append("+\n");
				StringBuilder sb6 = new StringBuilder();
				ProductDetails productDetails2 = (ProductDetails) arrayList.get(1);
				sb6.append(((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails) productDetails2.getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice());
				sb6.append("\n");
				sb6.append(string);
				sb5.append(sb6.toString());
				billingResponseHandler2.activity.payButton1.setText(sb5.toString());
				StringBuilder sb7 = new StringBuilder();
				sb7.append("+\n");
				StringBuilder sb8 = new StringBuilder();
				ProductDetails productDetails3 = (ProductDetails) arrayList.get(2);
				sb8.append(((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails) productDetails3.getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice());
				sb8.append("\n");
				sb8.append(string);
				sb7.append(sb8.toString());
				billingResponseHandler2.activity.payButton2.setText(sb7.toString());
				return;
		}
	}
}
