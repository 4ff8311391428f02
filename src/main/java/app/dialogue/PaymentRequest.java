/*
 * Volley POST request to the payment-processing script on the pay server. It sends the user's
 * email and a fixed language tag as form parameters. The raw body is decoded into a String and
 * handed to the response listener on delivery. Errors go to the error listener passed to the
 * superclass.
 */
package app.dialogue;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import com.telvavan.dialogoruskor.YooKassaPay;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class PaymentRequest extends Request<String> {
    public final YooKassaPay pay;
    public final Object mLock = new Object();
    public final Response.Listener listener;

    public PaymentRequest(YooKassaPay yooKassaPay, PaymentResponseHandler responseHandler, PaymentResponseHandler errorHandler) {
        // Method 1 is Volley's POST, so the map from getParams is sent as the form body; the URL
        // is the pay server base followed by a fixed path.
        super(1, request.ServerRequest.payServer + "/yk2/payment_process.php", errorHandler);
        this.pay = yooKassaPay;
        this.listener = responseHandler;
    }

    @Override // net.HttpRequest
    public final void deliverResponse(String obj) {
        String str = (String) obj;
        Response.Listener responseListener;
        // Reads the listener under mLock and then calls it outside the lock; delivery is skipped
        // when the listener is null.
        synchronized (this.mLock) {
            responseListener = this.listener;
        }
        if (responseListener != null) {
            responseListener.onResponse(str);
        }
    }

    @Override // net.HttpRequest
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("email2", this.pay.userMail);
        hashMap.put("lang", "rus-kor");
        return hashMap;
    }

    @Override // net.HttpRequest
    public final Response<String> parseNetworkResponse(NetworkResponse rawResponse) {
        String str;
        try {
            // Uses the charset named in the Content-Type header, or ISO-8859-1 when none is named;
            // if that charset is unsupported, the platform default decodes the bytes instead.
            str = new String(rawResponse.data, HttpHeaderParser.parseCharset(rawResponse.headers, "ISO-8859-1"));
        } catch (UnsupportedEncodingException unused) {
            str = new String(rawResponse.data);
        }
        // The cache entry is built from the response headers, so Volley applies their caching
        // rules to this result.
        return Response.success(str, HttpHeaderParser.parseCacheHeaders(rawResponse));
    }
}
