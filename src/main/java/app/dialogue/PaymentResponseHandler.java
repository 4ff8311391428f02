package app.dialogue;

import net.FailureListener;
import net.RequestError;
import net.ResponseListener;

import android.widget.Toast;

import com.telvavan.dialogoruskor.YooKassaPay;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentResponseHandler implements ResponseListener, FailureListener {
    public final YooKassaPay pay;

    public PaymentResponseHandler(YooKassaPay yooKassaPay) {
        this.pay = yooKassaPay;
    }

    @Override // net.FailureListener
    public final void onErrorResponse(RequestError requestError) {
        Toast.makeText(this.pay, requestError.toString(), 0).show();
    }

    @Override // net.ResponseListener
    public final void onResponse(Object obj) {
        String str = (String) obj;
        try {
            new JSONObject(str).getString("email2");
        } catch (JSONException unused) {
        }
    }
}
