/*
 * Listener for the payment request. Network errors are shown as a short toast over the pay
 * activity, and a successful body is parsed as JSON and its email2 field read.
 */
package app.dialogue;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.telvavan.dialogoruskor.YooKassaPay;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentResponseHandler implements Response.Listener, Response.ErrorListener {
    public final YooKassaPay pay;

    public PaymentResponseHandler(YooKassaPay yooKassaPay) {
        this.pay = yooKassaPay;
    }

    @Override // net.FailureListener
    public final void onErrorResponse(VolleyError requestError) {
        // Duration 0 is Toast.LENGTH_SHORT; the text is the error's toString().
        Toast.makeText(this.pay, requestError.toString(), 0).show();
    }

    @Override // net.ResponseListener
    public final void onResponse(Object obj) {
        String str = (String) obj;
        try {
            // A body that is not JSON or lacks email2 throws JSONException, which is caught, so
            // the callback ends quietly.
            new JSONObject(str).getString("email2");
        } catch (JSONException unused) {
        }
    }
}
