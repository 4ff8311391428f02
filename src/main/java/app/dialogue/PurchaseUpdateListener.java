/*
 * Handles the outcome of a Play Billing purchase flow for the SubscriptionOptions screen. On
 * success, each returned purchase is passed to consumeAsync. A purchase in the purchased state
 * then has its original JSON checked against its signature with an RSA key. A verified purchase
 * that is not yet acknowledged is acknowledged through the activity's queryListener. Pending and
 * unspecified states, and all other outcomes except user cancellation, are shown as short toasts.
 */
package app.dialogue;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.telvavan.dialogoruskor.SubscriptionOptions;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
	public final SubscriptionOptions subscription;

	public PurchaseUpdateListener(SubscriptionOptions subscriptionOptions) {
		this.subscription = subscriptionOptions;
	}

	@Override
	public final void onPurchasesUpdated(BillingResult billingResult, List list) {
		int responseCode = billingResult.getResponseCode();
		SubscriptionOptions subscriptionOptions = this.subscription;
		// Code 0 is OK; code 0 with a null list falls through to the generic error toast below.
		if (responseCode == 0 && list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Purchase purchase2 = (Purchase) it.next();
				String optString = purchase2.getPurchaseToken();
				// A purchase without a token throws IllegalArgumentException, so later purchases
				// in the list are not handled.
				if (optString != null) {
					ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(optString).build();
					// Consumption starts before the purchase state is checked, and
					// BillingResponseHandler mode 3 receives the result.
					BillingResponseHandler handler = new BillingResponseHandler(subscriptionOptions, 3);
					subscriptionOptions.billingClient.consumeAsync(consumeParams, handler);
					int optInt = purchase2.getPurchaseState();
					if (optInt == Purchase.PurchaseState.PURCHASED) {
						String str = purchase2.getOriginalJson();
						String str2 = purchase2.getSignature();
						String str3 = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
						boolean isValid = false;
						try {
							// isValid stays false if the JSON, key or signature text is empty, so
							// the purchase is reported as invalid.
							if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str3) && !TextUtils.isEmpty(str2)) {
								PublicKey generatePublic;
								try {
									// A malformed key becomes an IOException, which the outer
									// catch treats as a failed check; a missing RSA provider is
									// rethrown unchecked.
									generatePublic = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(str3, 0)));
								} catch (NoSuchAlgorithmException e) {
									throw new RuntimeException(e);
								} catch (InvalidKeySpecException e) {
									throw new IOException("Invalid key specification: " + e);
								}
								byte[] signatureBytes;
								try {
									signatureBytes = Base64.decode(str2, 0);
								} catch (IllegalArgumentException e) {
									// Signature text that is not valid Base64 leaves
									// signatureBytes null, and the purchase counts as invalid.
									signatureBytes = null;
								}
								if (signatureBytes != null) {
									try {
										Signature instance = Signature.getInstance("SHA1withRSA");
										instance.initVerify(generatePublic);
										// Verifies SHA1withRSA over the JSON bytes in the platform
										// default charset, and these must equal the bytes that
										// were signed.
										instance.update(str.getBytes());
										isValid = instance.verify(signatureBytes);
									} catch (NoSuchAlgorithmException e) {
										throw new RuntimeException(e);
									} catch (InvalidKeyException | SignatureException e2) {
										isValid = false;
									}
								}
							}
						} catch (IOException e) {
							isValid = false;
						}
						if (!isValid) {
							Toast.makeText(subscriptionOptions.getApplicationContext(), "Error : invalid Purchase", 0).show();
						} else if (purchase2.isAcknowledged()) {
							Toast.makeText(subscriptionOptions, "Already_Subscribed", 0).show();
						} else {
							String optString2 = purchase2.getPurchaseToken();
							if (optString2 == null) {
								throw new IllegalArgumentException("Purchase token must be set");
							}
							AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(optString2).build();
							// Only verified, unacknowledged purchases reach this call.
							subscriptionOptions.billingClient.acknowledgePurchase(acknowledgePurchaseParams, subscriptionOptions.queryListener);
						}
					} else {
						int optInt2 = purchase2.getPurchaseState();
						if (optInt2 == Purchase.PurchaseState.PENDING) {
							Toast.makeText(subscriptionOptions, "Subscription PENDING", 0).show();
						} else {
							// state 0 stands for an unspecified purchase state
							int purchaseState = purchase2.getPurchaseState();
							if (purchaseState == 0) {
								Toast.makeText(subscriptionOptions, "UNSPECIFIED_STATE", 0).show();
							}
						}
					}
				} else {
					throw new IllegalArgumentException("Purchase token must be set");
				}
			}
		} else if (responseCode == 7) {
			Toast.makeText(subscriptionOptions, "Already Subscribed", 0).show();
		} else {
			String str4;
			if (responseCode == -2) {
				str4 = "FEATURE_NOT_SUPPORTED";
			} else if (responseCode == 3) {
				str4 = "BILLING_UNAVAILABLE";
			} else {
				// Code 1 is user cancellation, which ends silently without a toast.
				if (responseCode == 1) {
					return;
				}
				if (responseCode == 5) {
					str4 = "DEVELOPER_ERROR";
				} else if (responseCode == 4) {
					str4 = "ITEM_UNAVAILABLE";
				} else if (responseCode == 12) {
					str4 = "NETWORK_ERROR";
				} else if (responseCode == -1) {
					str4 = "SERVICE_DISCONNECTED";
				} else {
					// Unlisted codes, including 0 with a null list, show the debug message from
					// the billing result.
					str4 = "Error " + billingResult.getDebugMessage();
				}
			}
			Toast.makeText(subscriptionOptions, str4, 0).show();
		}
	}
}
